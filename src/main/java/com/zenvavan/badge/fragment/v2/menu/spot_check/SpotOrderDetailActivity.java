/*
 * Shows the detail of one spot-check order. It reads the order passed in the intent, asks
 * OrderSpotPresenter for that order's detail, fills the header text views, and builds one or two
 * tabbed pages from the returned position and standard check item lists. Each successful load
 * replaces detailBean, which the page fragments read back from this activity, and rebuilds the
 * fragments and tabs from scratch. Reloads go through refreshData, which remembers which tab to
 * select once the new detail arrives. Load errors stop pull-to-refresh on the current pages, and
 * leaving returns RESULT_OK only when the last detail reported no unfinished items.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.graphics.Color;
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
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.mvp.presenter.OrderSpotPresenter;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SpotOrderDetailActivity extends BaseMvpActivity<OrderSpotPresenter> implements OrderSpotContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;//标题栏

    @BindView(R.id.textOrderName)
    TextView textOrderName;//抽检任务
    @BindView(R.id.textPublishTime)
    TextView textPublishTime;//抽检开始时间
    @BindView(R.id.textEndTime)
    TextView textEndTime;//抽检结束时间
    @BindView(R.id.textAssignName)
    TextView textAssignName;//负责人
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private CommPagerAdapter pagerAdapter;
    /**
     * Holds the pages in tab order. initTab rebuilds this list on every load, and
     * finishRefreshOption relies on the same order, with the position page first when it is
     * present.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab index to select after the next load; initTab only applies it when both tabs exist.
     */
    private int selection;
    /**
     * True when the last loaded detail had zero unfinished position items and zero unfinished
     * standard items; it decides whether leaving reports RESULT_OK.
     */
    private boolean isAllFinished = false;
    /**
     * Order passed in by the caller under the key "spotBean"; only its id is used, to request the
     * detail.
     */
    private OrderSpotBean spotBean;
    /**
     * Last successfully loaded detail. It is public so the page fragments can read their item
     * lists from the hosting activity, and it stays null until the first load succeeds.
     */
    public SpotOrderDetailBean detailBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spot_order_detail;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before refreshData sends the first request,
        // because responses come back through this view's callbacks.
        mPresenter = new OrderSpotPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//顶部状态栏字体颜色
                .navigationBarDarkIcon(true)//底部导航栏字体颜色
                .navigationBarColor(R.color.white)   //底部导航栏颜色
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        spotBean = (OrderSpotBean) getIntent().getSerializableExtra("spotBean");

        initTitleBar();
        // Starts the first load with the first tab as the tab to select.
        refreshData(0);
    }

    /**
     * Records the tab to select and requests the detail. The tab is applied later in initTab, so a
     * caller passing 1 keeps the second tab selected after the reload. With no order in the
     * intent, nothing is requested and the screen stays empty.
     */
    public void refreshData(int position){
        selection = position;
        if (spotBean != null){
            mPresenter.getSpotOrderDetail(spotBean.id);
        }
    }

    private void initTab(SpotOrderDetailBean orderDetailBean) {
        // Drops the pages, tabs and adapter from an earlier load so that repeated loads do not
        // stack duplicate tabs.
        if (fragments.size() > 0) {
            fragments.clear();
            tabLayout.removeAllTabs();
            viewPager.setAdapter(null);
        }
        // When both lists are empty, no page is built and the pager is left without an adapter.
        if (orderDetailBean.positionCheckItemList.size() == 0
                && orderDetailBean.standardCheckItemList.size() == 0) {
            return;
        }
        // Each tab title is the check type followed by its unfinished count; for example, a count
        // of 3 gives a title ending in "·3". The same strings are passed to the adapter.
        if (orderDetailBean.positionCheckItemList.size() != 0
                && orderDetailBean.standardCheckItemList.size() != 0) {
            SpotPositionFragment spotPositionFragment = new SpotPositionFragment();
            SpotStandardFragment spotStandardFragment = new SpotStandardFragment();
            fragments.add(spotPositionFragment);
            fragments.add(spotStandardFragment);

            tabLayout.addTab(tabLayout.newTab().setText("点位抽检·" + (orderDetailBean.positionNotCompleteNum)));
            tabLayout.addTab(tabLayout.newTab().setText("规范抽检·" + (orderDetailBean.standardNotCompleteNum)));
            pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                    new String[]{"点位抽检·" + (orderDetailBean.positionNotCompleteNum), "规范抽检·" + (orderDetailBean.standardNotCompleteNum)});
            // The offscreen limit equals the page count, so every page stays alive while the user
            // swipes between them.
            viewPager.setOffscreenPageLimit(2);
        } else if (orderDetailBean.positionCheckItemList.size() != 0) {
            SpotPositionFragment spotPositionFragment = new SpotPositionFragment();
            fragments.add(spotPositionFragment);
            tabLayout.addTab(tabLayout.newTab().setText("点位抽检·" + (orderDetailBean.positionNotCompleteNum)));
            pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                    new String[]{"点位抽检·" + (orderDetailBean.positionNotCompleteNum)});
            viewPager.setOffscreenPageLimit(1);
        } else if (orderDetailBean.standardCheckItemList.size() != 0) {
            SpotStandardFragment spotStandardFragment = new SpotStandardFragment();
            fragments.add(spotStandardFragment);
            tabLayout.addTab(tabLayout.newTab().setText("规范抽检·" + (orderDetailBean.standardNotCompleteNum)));
            pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                    new String[]{"规范抽检·" + (orderDetailBean.standardNotCompleteNum)});
            viewPager.setOffscreenPageLimit(1);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The adapter supplies a custom view for each tab. Its parent is the tab's own
                // view, which this loop tags with the tab index.
                tab.setCustomView(pagerAdapter.getTabView(this, i));

                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    // Clicking a tab restyles its label by comparing the stored index with the
                    // currently selected position.
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = tabView.findViewById(R.id.textTabItem);
                            if ((int) tabView.getTag() == tabLayout.getSelectedTabPosition()) {
                                textTabItem.setTextColor(Color.BLACK);
                                textTabItem.getPaint().setFakeBoldText(true);
                            } else {
                                textTabItem.setTextColor(0xFF969799);
                                textTabItem.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab, false);
                // Leaving a tab stops any recording being played through the shared
                // MediaPlayerUtils instance.
                MediaPlayerUtils.getInstance().stopPlayRecord();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Only with two tabs can the stored selection differ from 0; with one tab, index 0 is the
        // only choice. selectTabOption is called directly because selecting a tab that is already
        // selected fires onTabReselected, which does nothing here.
        if (orderDetailBean.positionCheckItemList.size() != 0
                && orderDetailBean.standardCheckItemList.size() != 0) {
            tabLayout.getTabAt(selection).select();
            selectTabOption(tabLayout.getTabAt(selection), true);
        } else if (orderDetailBean.positionCheckItemList.size() != 0) {
            tabLayout.getTabAt(0).select();
            selectTabOption(tabLayout.getTabAt(0), true);
        } else if (orderDetailBean.standardCheckItemList.size() != 0) {
            tabLayout.getTabAt(0).select();
            selectTabOption(tabLayout.getTabAt(0), true);
        }
    }

    /**
     * Replaces the label text of the tab at the given index. The tab must exist and must have a
     * custom view.
     */
    public void refreshTabTitle(int count, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(count);
        View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);
        textTabItem.setText(title);
    }

    private void selectTabOption(TabLayout.Tab tab, boolean isOption) {
        // Skips tabs whose custom view is missing or not yet attached to a tab view.
        if (tab.getCustomView() == null || tab.getCustomView().getParent() == null) {
            return;
        }
        View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);
        // A selected label is black and bold; any other label uses colour 0xFF969799 without bold.
        // These are the same styles the tab click listener applies.
        if (isOption) {
            textTabItem.setTextColor(Color.BLACK);
            textTabItem.getPaint().setFakeBoldText(true);
        } else {
            textTabItem.setTextColor(0xFF969799);
            textTabItem.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller that every item is finished; otherwise the activity finishes
        // with the default result.
        if (isAllFinished){
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 标题栏点击事件
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Follows the same exit rule as onBackPressed.
                if (isAllFinished){
                    setResult(RESULT_OK);
                }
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
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // Stops any pull-to-refresh spinner that may have started this request.
        finishRefreshOption();
    }

    private void finishRefreshOption(){
        // 详情尚未加载成功时没有可结束刷新的页面
        if (detailBean == null) {
            return;
        }
        // Finds each page by the same layout initTab uses: the position page is at index 0 when
        // present, and the standard page is at index 1 with two tabs or at index 0 when it is
        // alone.
        if (detailBean.positionCheckItemList.size() != 0
                && detailBean.standardCheckItemList.size() != 0){
            SpotPositionFragment spotPositionFragment = (SpotPositionFragment) fragments.get(0);
            SpotStandardFragment spotStandardFragment = (SpotStandardFragment) fragments.get(1);
            spotPositionFragment.getRefreshPosition().finishRefresh(0);
            spotStandardFragment.getRefreshStandard().finishRefresh(0);
        }else if (detailBean.positionCheckItemList.size() != 0){
            SpotPositionFragment spotPositionFragment = (SpotPositionFragment) fragments.get(0);
            spotPositionFragment.getRefreshPosition().finishRefresh(0);
        }else if (detailBean.standardCheckItemList.size() != 0){
            SpotStandardFragment spotStandardFragment = (SpotStandardFragment) fragments.get(0);
            spotStandardFragment.getRefreshStandard().finishRefresh(0);
        }
    }

    @Override
    public void onNetError(String msg) {
        // When the device is connected, the presenter's message is shown; without a connection, a
        // fixed network-error message is shown instead.
        if (Utils.isNetworkConnected(this)){
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        finishRefreshOption();
    }

    /**
     * This callback and the other empty ones below are required by OrderSpotContract.View; this
     * screen only handles the detail load.
     */
    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity baseEntity) {

    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity baseEntity) {

    }

    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> detailBeanBaseEntity) {
        if (detailBeanBaseEntity != null
                && detailBeanBaseEntity.data != null) {
            detailBean = detailBeanBaseEntity.data;
            textOrderName.setText(detailBean.taskName);
            textPublishTime.setText(detailBean.startTime);
            textEndTime.setText(detailBean.endTime);
            textAssignName.setText(detailBean.userName);
            // isAllFinished is recomputed on every load, so a reload can also clear it.
            if (detailBean.positionNotCompleteNum == 0
                    && detailBean.standardNotCompleteNum == 0){
                isAllFinished = true;
            }else {
                isAllFinished = false;
            }

            // Tabs are built only after detailBean is set, because the new fragments read it when
            // they initialise.
            initTab(detailBean);
        }
    }

    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> listBaseEntity) {

    }

    @Override
    public void onGetSpotOrderListError(String msg) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> reformDetailBeanBaseEntity) {

    }
}
