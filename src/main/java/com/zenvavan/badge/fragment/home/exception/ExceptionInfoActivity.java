/*
 * Hosts five ExceptionFragment pages in a ViewPager with a matching tab strip, one page per
 * exception filter, starting on the first tab. Tab titles and fragment flags come from two
 * parallel arrays, and the left title-bar button closes the screen.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;

import java.util.ArrayList;

public class ExceptionInfoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int index = 0;
    /**
     * titleArr and flagArr are parallel: entry i gives tab i its title and its fragment flag, so
     * both arrays must stay the same length and order.
     */
    private String[] titleArr = new String[]{"全部", "出界", "长停", "重合", "离线"};
    /**
     * -1 loads every type, and 0 to 3 match the ruleType values that ExceptionFragment maps to its
     * count fields.
     */
    private int[] flagArr = new int[]{-1, 0, 1, 2, 3};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exception_info;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white)
                .statusBarColor(R.color.white).fitsSystemWindows(true).init();
        initTitleBar();
        for (int i = 0; i < titleArr.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleArr[i]));
            ExceptionFragment fragment = ExceptionFragment.getInstance(flagArr[i]);
            fragments.add(fragment);
        }
        pagerAdapter = new CommPagerAdapter
                (getSupportFragmentManager(), fragments, titleArr);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager keeps up to three pages on each side of the current one alive, so from the
        // middle tab all five fragments are kept and switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // index 0 opens on the "全部" (all) page.
        tabLayout.getTabAt(index).select();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
