/*
 * Shows two tabs, labelled 待检查 (pending check) and 已检查 (checked), each backed by a child fragment
 * in a ViewPager. init calls initTab, which builds the fragment list and the adapter, links the
 * TabLayout to the pager, gives each tab a custom view, and marks the selected tab in black bold
 * and the others in grey. refreshView and clearListData pass the call on to both child fragments
 * by list position. onHiddenChanged refreshes the page each time the fragment is shown again.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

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

import java.util.ArrayList;

/**
 * Description：执行动态
 */
public class TaskTrendsFragment extends BaseFragment {

    @BindView(R.id.viewPagerTaskTrends)
    ViewPager viewPagerTaskTrends;
    @BindView(R.id.tabTaskTrendsLayout)
    TabLayout tabTaskTrendsLayout;
    private CommPagerAdapter pagerAdapter;
    /**
     * Order is fixed: index 0 is NoCheckSpecialFragment and index 1 is FinishedCheckFragment.
     * refreshView and clearListData cast by these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        initTab();
    }

    private void initTab() {
        NoCheckSpecialFragment noCheckSpecialFragment = new NoCheckSpecialFragment();
        FinishedCheckFragment finishedCheckFragment = new FinishedCheckFragment();
        fragments.add(noCheckSpecialFragment);
        fragments.add(finishedCheckFragment);

        // setupWithViewPager below removes these tabs and rebuilds the list from the adapter. The
        // custom views are therefore applied afterwards, to the tabs that exist after that call.
        tabTaskTrendsLayout.addTab(tabTaskTrendsLayout.newTab().setText("待检查"));
        tabTaskTrendsLayout.addTab(tabTaskTrendsLayout.newTab().setText("已检查"));
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments,
                new String[]{"待检查", "已检查"});

        // A limit of 2 covers both pages, so switching tabs never destroys the other child
        // fragment's view.
        viewPagerTaskTrends.setOffscreenPageLimit(2);
        viewPagerTaskTrends.setAdapter(pagerAdapter);
        tabTaskTrendsLayout.setupWithViewPager(viewPagerTaskTrends);

        // Each tab gets the adapter's custom view. Its parent is the tab's own view, which is
        // tagged with its index so the click listener can compare it with the selected position.
        // For example, tag 1 with position 1 gives black bold text, and tag 1 with position 0
        // gives grey.
        for (int i = 0; i < tabTaskTrendsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabTaskTrendsLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = tabView.findViewById(R.id.textTabItem);
                            if ((int) tabView.getTag() == tabTaskTrendsLayout.getSelectedTabPosition()) {
                                textTabItem.setTextColor(0xff000000);
                                textTabItem.getPaint().setFakeBoldText(true);
                            } else {
                                textTabItem.setTextColor(0xff969799);
                                textTabItem.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }

        // Selection changes restyle the tab through selectTabOption. A reselect needs no restyle,
        // so it is left empty.
        tabTaskTrendsLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // After setupWithViewPager, tab 0 is normally already selected, so select() reports a
        // reselect, which is ignored. The explicit selectTabOption call makes sure the first tab
        // starts out black and bold.
        tabTaskTrendsLayout.getTabAt(0).select();

        selectTabOption(tabTaskTrendsLayout.getTabAt(0), true);
    }

    /**
     * Precondition: the tab must already have the custom view that initTab set, or getCustomView()
     * returns null.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelected) {
        View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);
        if (isSelected) {
            textTabItem.setTextColor(0xff000000);
            textTabItem.getPaint().setFakeBoldText(true);
        } else {
            textTabItem.setTextColor(0xff969799);
            textTabItem.getPaint().setFakeBoldText(false);
        }
    }


    /**
     * 刷新Tab的文字
     *
     * @param index
     * @param text
     */
    public void refreshTabTitle(int index, String text) {
        // index must be 0 or 1, and initTab must have run first; getTabAt returns null for other
        // indexes.
        TabLayout.Tab tab = tabTaskTrendsLayout.getTabAt(index);
        View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);
        textTabItem.setText(text);
    }

    @Override
    public void refreshView() {
        // The size check ensures both positions exist before the casts by position.
        if (fragments != null && fragments.size() > 1) {
            if (fragments.get(0) != null) {
                ((NoCheckSpecialFragment) fragments.get(0)).refreshView();
            }

            if (fragments.get(1) != null) {
                ((FinishedCheckFragment) fragments.get(1)).refreshView();
            }
        }
    }

    @Override
    public void clearListData() {
        if (fragments != null && fragments.size() > 1) {
            if (fragments.get(0) != null) {
                ((NoCheckSpecialFragment) fragments.get(0)).clearListData();
            }

            if (fragments.get(1) != null) {
                ((FinishedCheckFragment) fragments.get(1)).clearListData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hide/show changes call this method, so the first display after init does not
        // refresh here. Hiding sets ClickUtils.lastClickTimeTaskTrends back to 0.
        if (!hidden) {
            //显示的时候刷新页面
            refreshView();
        } else {
            ClickUtils.lastClickTimeTaskTrends = 0;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_trends;
    }
}
