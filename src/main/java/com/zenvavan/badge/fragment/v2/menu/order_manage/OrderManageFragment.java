/*
 * Shows three order lists (orders awaiting acceptance, orders in progress and finished orders) as
 * pages of a ViewPager linked to a TabLayout. init calls initTab, which builds the three child
 * fragments, the adapter and a custom view for each tab; after that, selection changes restyle the
 * tab text through selectTabOption and stop any voice playback. The fragments list is shared
 * state. refreshView, clearListData and refreshNoDealOrderView reach the children by index and
 * cast them, so indices 0, 1 and 2 must stay the no-deal, dealing and finish fragments in that
 * order. Showing the fragment again reloads all three lists, and hiding it resets a click
 * timestamp and stops playback.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;

import java.util.ArrayList;

/**
 * 订单管理
 */
public class OrderManageFragment extends BaseFragment {
    /**
     * Assigned from the inflated layout by OrderManageFragment_ViewBinding, and set back to null
     * by its unbind.
     */
    @BindView(R.id.viewPagerOrderManage)
    ViewPager viewPagerOrderManage;
    @BindView(R.id.tabLayoutOrderManage)
    TabLayout tabLayoutOrderManage;

    /**
     * Child pages in tab order. initTab appends three entries each time it runs, and the
     * index-based casts in the methods below depend on that order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter; // tab和ViewPager适配器

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_manage;
    }


    @Override
    protected void init() {
        initTab();
    }

    /**
     * 初始化Tab和ViewPager
     */
    private void initTab() {
        //创建三个orderfragment
        NoDealOrderFragment noDealOrderFragment = new NoDealOrderFragment();
        DealingOrderFragment dealingOrderFragment = new DealingOrderFragment();
        FinishOrderFragment finishOrderFragment = new FinishOrderFragment();
        //加入集合
        fragments.add(noDealOrderFragment);
        fragments.add(dealingOrderFragment);
        fragments.add(finishOrderFragment);

        //增加到TabLayout上
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("待接单"));
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("处理中"));
        tabLayoutOrderManage.addTab(tabLayoutOrderManage.newTab().setText("已完成"));

        //对Viewpager操作
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"待接单", "处理中", "已完成"});
        // With three pages, a limit of 2 keeps both other pages alive whichever one is shown, so
        // no list is torn down and reloaded on a swipe.
        viewPagerOrderManage.setOffscreenPageLimit(2);
        viewPagerOrderManage.setAdapter(pagerAdapter);
        //对TabLayout操作
        tabLayoutOrderManage.setupWithViewPager(viewPagerOrderManage);

        // setupWithViewPager rebuilds the tabs from the adapter's pages. This loop then gives each
        // of those tabs the adapter's custom view and skips any tab where no custom view ends up
        // set.
        for (int i = 0; i < tabLayoutOrderManage.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutOrderManage.getTabAt(i);
            if (tab != null) {
                final View tabView = pagerAdapter.getTabView(getActivity(), i);
                tab.setCustomView(tabView);
                if (tab.getCustomView() == null) {
                    continue;
                }
                // The custom view's parent is the tab's own item view; its tag records the
                // position so the click handler can compare it with the selection.
                final View tabItem = (View) tab.getCustomView().getParent();
                tabItem.setTag(i);
                // On a tap, the handler compares the tagged position with the currently selected
                // tab: a match gets black bold text, anything else gets the unselected color at
                // normal weight.
                tabItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView item = tabItem.findViewById(R.id.textTabItem);
                        int position = (int) tabItem.getTag();
                        if (position == tabLayoutOrderManage.getSelectedTabPosition()) {
                            item.setTextColor(Color.BLACK);
                            item.getPaint().setFakeBoldText(true);
                        } else {
                            item.setTextColor(0xff969799 & 0xffffffff);
                            item.getPaint().setFakeBoldText(false);
                        }
                    }
                });
            }
        }

        // Selection changes drive all later text styling; leaving a tab also stops any recording
        // playback started from that page.
        tabLayoutOrderManage.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab, false);
                MediaPlayerUtils.getInstance().stopPlayRecord();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //默认选中第一个
        tabLayoutOrderManage.getTabAt(0).select();
        // select() fires no callback when tab 0 is already selected, so the first tab is styled
        // explicitly here as well.
        selectTabOption(tabLayoutOrderManage.getTabAt(0), true);
    }


    /**
     * Finds textTabItem under the parent of the tab's custom view, so the tab must already have
     * the custom view set in initTab. Selected means black and fake-bold; otherwise the unselected
     * color at normal weight.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelect) {
        View tabView = tab.getCustomView();
        tabView = (View) tabView.getParent();
        TextView item = tabView.findViewById(R.id.textTabItem);
        if (isSelect) {
            item.setTextColor(Color.BLACK);
            item.getPaint().setFakeBoldText(true);
        } else {
            item.setTextColor(0xff969799 & 0xffffffff);
            item.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Casts indices 0 to 2 without a size check, so it requires initTab to have filled the list;
     * on an empty list get(0) throws.
     */
    @Override
    public void refreshView() {
        ((NoDealOrderFragment) fragments.get(0)).refreshView();
        ((DealingOrderFragment) fragments.get(1)).refreshView();
        ((FinishOrderFragment) fragments.get(2)).refreshView();
    }

    @Override
    public void clearListData() {
        // A size greater than 2 guarantees that indices 0, 1 and 2 exist before each is cast and
        // cleared.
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

    /**
     * Reloads only the first page, the orders awaiting acceptance, once at least one child exists.
     */
    public void refreshNoDealOrderView() {
        if (fragments != null && fragments.size() > 0) {
            ((NoDealOrderFragment) fragments.get(0)).refreshView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads every list. Becoming hidden zeroes the order-manage click
        // timestamp in ClickUtils and stops any recording playback.
        if (!hidden) {
            refreshView();
        } else {
            ClickUtils.lastClickTimeOrderManage = 0;
            MediaPlayerUtils.getInstance().stopPlayRecord();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
