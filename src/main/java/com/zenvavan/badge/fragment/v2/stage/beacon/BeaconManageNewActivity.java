/*
 * Runs the beacon management screen: a title bar whose left button closes it, and a three-page
 * ViewPager (buildings, public areas, garage) driven by a TabLayout. init attaches a presenter,
 * makes the system bars white with dark icons, wires the title bar and then builds the tabs. Each
 * tab gets a custom view whose text is black and bold when selected and grey and normal otherwise,
 * and a tab listener keeps that styling in step with the selection. Presenter results appear here
 * only as loading dialogs and error toasts, because every data callback is empty.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.beacon.fragment.BeaconBuildingFragment;
import com.zenvavan.badge.fragment.v2.stage.beacon.fragment.BeaconGarageFragment;
import com.zenvavan.badge.fragment.v2.stage.beacon.fragment.BeaconPublicFragment;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 信标设备管理
 */
public class BeaconManageNewActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Pages in tab order: index 0 is the building page, 1 the public-area page and 2 the garage
     * page, matching the titles given to the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as a field because it also supplies the custom view for each tab in the loop below.
     */
    private CommPagerAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_beacon_manage_new;
    }

    @Override
    protected void init() {
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();

        initTab();
    }

    /**
     * @des 初始化 tab
     */
    private void initTab() {
        BeaconPublicFragment beaconPublicFragment = new BeaconPublicFragment();
        BeaconBuildingFragment beaconBuildingFragment = new BeaconBuildingFragment();
        BeaconGarageFragment beaconGarageFragment = new BeaconGarageFragment();

        // The add order, not the construction order, fixes the page positions, so it must match
        // the title array on the adapter line.
        fragments.add(beaconBuildingFragment);
        fragments.add(beaconPublicFragment);
        fragments.add(beaconGarageFragment);

        tabLayout.addTab(tabLayout.newTab().setText("楼栋"));//第一个标签项 tab
        tabLayout.addTab(tabLayout.newTab().setText("公区"));//第二个标签项 tab
        tabLayout.addTab(tabLayout.newTab().setText("车库"));//第三个标签项 tab

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"楼栋", "公区", "车库"});
        // With three pages, a limit of three keeps every page alive while swiping, so no fragment
        // is torn down and rebuilt when the user changes tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Linking the pager makes the tab layout rebuild its tabs from the adapter's page titles,
        // so the custom views are set in the loop after this call rather than on the tabs added
        // above.
        tabLayout.setupWithViewPager(viewPager);//绑定上面两个控件
        // 为每个 tab 设置自定义视图，点击时按选中状态刷新文字样式
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(BeaconManageNewActivity.this, i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own container, so the position tag and
                    // click listener go there and a tap anywhere in the tab reaches this code.
                    final View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = tabView.findViewById(R.id.textTabItem);
                            // The tag holds the tab index, so this comparison tells whether the
                            // tapped tab is the one currently selected.
                            int position = (int) tabView.getTag();
                            if (position == tabLayout.getSelectedTabPosition()) {
                                textTabItem.setTextColor(Color.BLACK);
                                TextPaint paint = textTabItem.getPaint();
                                paint.setFakeBoldText(true);
                            } else {
                                textTabItem.setTextColor(Color.parseColor("#969799"));
                                TextPaint paint = textTabItem.getPaint();
                                paint.setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }


        // Selection changes drive the styling through selectTabOption; reselecting a tab needs no
        // change, so that callback is empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Calling select() on a tab that is already selected only reports a reselection, which is
        // ignored above, so the first tab is also styled directly and always starts black and
        // bold.
        tabLayout.getTabAt(0).select();
        selectTabOption(tabLayout.getTabAt(0), true);
    }

    /**
     * The tab must already have a custom view that contains R.id.textTabItem, otherwise this
     * lookup throws a NullPointerException. Selected text is black with faux bold, and unselected
     * text is #969799 with bold off.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelect) {
        TextView textTabItem = ((View) tab.getCustomView().getParent()).findViewById(R.id.textTabItem);
        if (isSelect) {// 设置text颜色
            textTabItem.setTextColor(Color.BLACK);
            TextPaint paint = textTabItem.getPaint();
            paint.setFakeBoldText(true);
        } else {
            textTabItem.setTextColor(Color.parseColor("#969799"));
            TextPaint paint = textTabItem.getPaint();
            paint.setFakeBoldText(false);
        }
    }

    private void refreshTabList() {
        ((BeaconPublicFragment) fragments.get(0)).refreshView();
        ((BeaconBuildingFragment) fragments.get(1)).refreshView();
        ((BeaconGarageFragment) fragments.get(2)).refreshView();
    }

    private void initTitleBar() {
        //监听Titlebar事件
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

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String e) {
        Toasty.error(this, e, Toast.LENGTH_SHORT, true).show();

    }

    @Override
    public void onNetError(String error) {
        // With a connection present, the error text from the request is shown as it is; without
        // one, a generic network message replaces it.
        if (Utils.isNetworkConnected(this)) {//有网
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    /**
     * The data callbacks below are empty, so any result delivered to this activity as the view is
     * dropped.
     */
    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> response) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> response) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> response) {
    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> response) {

    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity response) {

    }
}
