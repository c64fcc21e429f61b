/*
 * Shows the report-order page as three tabbed child lists (pending, in progress and finished),
 * paged by a ViewPager through CommPagerAdapter. initTab builds the children, links the TabLayout
 * to the pager, installs custom tab views and keeps the selected tab's label styled. Leaving a tab
 * stops any record playback. refreshView and clearListData fan out to the three children by their
 * fixed positions.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.menu.order_manage.DealingOrderFragment;
import com.zenvavan.badge.fragment.v2.menu.order_manage.FinishOrderFragment;
import com.zenvavan.badge.fragment.v2.menu.order_manage.NoDealOrderFragment;
import com.zenvavan.badge.utils.MediaPlayerUtils;

import java.util.ArrayList;

/**
 * 抽检、报事菜单-报事工单
 */
public class OrderWorkFragment extends BaseFragment {
    @BindView(R.id.viewPagerOrderManage)
    ViewPager viewPagerOrderManage;
    @BindView(R.id.tabLayoutOrderManage)
    TabLayout tabLayoutOrderManage;

    private CommPagerAdapter pagerAdapter;
    /**
     * Children in tab order: 0 is NoDealOrderFragment, 1 is DealingOrderFragment and 2 is
     * FinishOrderFragment. The list stays empty until init runs, so refreshView and clearListData
     * do nothing before then.
     */
    private ArrayList<Fragment> fragments;

    public OrderWorkFragment() {
        fragments = new ArrayList<>();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void init() {
        initTab();
    }

    private void initTab() {
        NoDealOrderFragment noDealOrderFragment = new NoDealOrderFragment();
        DealingOrderFragment dealingOrderFragment = new DealingOrderFragment();
        FinishOrderFragment finishOrderFragment = new FinishOrderFragment();
        fragments.add(noDealOrderFragment);
        fragments.add(dealingOrderFragment);
        fragments.add(finishOrderFragment);
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("待接单"));
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("处理中"));
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("已完成"));
        // Titles are passed in the same order as the fragments list.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"待接单", "处理中", "已完成"});
        // With three pages, a limit of 2 keeps every page alive from any position, so all three
        // children can be refreshed or cleared directly.
        viewPagerOrderManage.setOffscreenPageLimit(2);
        viewPagerOrderManage.setAdapter(pagerAdapter);
        tabLayoutOrderManage.setupWithViewPager(viewPagerOrderManage);
        // Each tab gets the adapter's custom view. Its parent is the tab's own container, which is
        // tagged with the tab index so the click listener can compare it with the selected
        // position.
        for (int i = 0; i < tabLayoutOrderManage.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutOrderManage.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tab.getCustomView() != null) {
                    final View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TextView tabTextView = (TextView) tabView.findViewById(R.id.textTabItem);
                            int position = (int) tabView.getTag();
                            // Restyles only the clicked tab's label: selected style if it is the
                            // current tab, muted style otherwise.
                            if (position == tabLayoutOrderManage.getSelectedTabPosition()) {
                                tabTextView.setTextColor(0xff000000);
                                tabTextView.getPaint().setFakeBoldText(true);
                            } else {
                                tabTextView.setTextColor(0xff969799);
                                tabTextView.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }
        tabLayoutOrderManage.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab, true);
            }

            // Together with onTabSelected, this moves the selected style from the old tab to the
            // new one.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab, false);
                // 暂停播放录音
                MediaPlayerUtils.getInstance().stopPlayRecord();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is normally already selected once linked to the pager, and selecting it again
        // reports a reselection rather than onTabSelected, so its label is styled explicitly.
        tabLayoutOrderManage.getTabAt(0).select();
        selectTabOption(tabLayoutOrderManage.getTabAt(0), true);
    }

    /**
     * Changes only the label text of the custom view. The index must be 0 to 2 and init must have
     * run, because the tab and its custom view are dereferenced without checks.
     */
    public void refreshTabTitle(int index, String title) {
        TabLayout.Tab tab = tabLayoutOrderManage.getTabAt(index);
        View tabView = (View) tab.getCustomView().getParent();
        TextView tabTextView = (TextView) tabView.findViewById(R.id.textTabItem);
        tabTextView.setText(title);
    }

    /**
     * The label is found inside the tab container reached through the custom view's parent; check
     * picks the selected or the muted style.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean check) {
        View tabView = (View) tab.getCustomView().getParent();
        TextView tabTextView = (TextView) tabView.findViewById(R.id.textTabItem);
        if (check) {
            tabTextView.setTextColor(0xff000000);
            tabTextView.getPaint().setFakeBoldText(true);
        } else {
            tabTextView.setTextColor(0xff969799);
            tabTextView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void refreshView() {
        // The size check skips the fan-out until initTab has filled all three children. The casts
        // follow the fixed tab order.
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(0) != null) {
                ((NoDealOrderFragment) fragments.get(0)).refreshView();
            }
            if (fragments.get(1) != null) {
                ((DealingOrderFragment) fragments.get(1)).refreshView();
            }
            if (fragments.get(2) != null) {
                ((FinishOrderFragment) fragments.get(2)).refreshView();
            }
        }
    }

    @Override
    public void clearListData() {
        // Same guard and order as refreshView, forwarding the clear to each child.
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(0) != null) {
                ((NoDealOrderFragment) fragments.get(0)).clearListData();
            }
            if (fragments.get(1) != null) {
                ((DealingOrderFragment) fragments.get(1)).clearListData();
            }
            if (fragments.get(2) != null) {
                ((FinishOrderFragment) fragments.get(2)).clearListData();
            }
        }
    }
}
