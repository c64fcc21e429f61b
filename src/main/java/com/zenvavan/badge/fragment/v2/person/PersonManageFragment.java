/*
 * Hosts three child fragments in a ViewPager tied to a TabLayout, where each tab carries a custom
 * view from CommPagerAdapter whose text turns black and bold when the tab is selected and grey
 * otherwise. init builds all of this once the views are bound. A request to jump to the third tab
 * that arrives before binding is kept in a flag and applied at the end of initTab. Showing the
 * fragment again refreshes all three children.
 */
package com.zenvavan.badge.fragment.v2.person;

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
import com.zenvavan.badge.fragment.statistics.PersonStatisticsFragment;
import com.zenvavan.badge.utils.ClickUtils;

import java.util.ArrayList;

public class PersonManageFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * The order here must match the title array and tab indices, because refreshView casts
     * positions 0, 1 and 2 back to their concrete types and skipToStatisticsTab targets index 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private CommPagerAdapter pagerAdapter;
    /**
     * Set when skipToStatisticsTab runs before tabLayout is bound; initTab reads it and clears it.
     */
    private boolean isSkipToStatisticsTab = false;


    @Override
    protected void init() {
        initTab();
    }

    private void initTab() {
        PersonStatisticsFragment personStatisticsFragment = new PersonStatisticsFragment();
        PersonActionExceptionFragment personActionExceptionFragment = new PersonActionExceptionFragment();
        PersonClockInStatisticsFragment personClockInStatisticsFragment = new PersonClockInStatisticsFragment();
        fragments.add(personStatisticsFragment);
        fragments.add(personActionExceptionFragment);
        fragments.add(personClockInStatisticsFragment);
        tabLayout.addTab(tabLayout.newTab().setText("人员分析"));
        tabLayout.addTab(tabLayout.newTab().setText("行为异常"));
        tabLayout.addTab(tabLayout.newTab().setText("考勤统计"));
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"人员分析", "行为异常", "考勤统计"});
        // A limit of 2 with three pages keeps every page retained, whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the three
        // tabs added above, so the custom views are attached only after this call.
        tabLayout.setupWithViewPager(viewPager);
        int count = tabLayout.getTabCount();
        TabLayout.Tab tab;
        for (int i = 0; i < count; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view; its index is stored as a tag
                    // so the click listener can compare it with the selected position.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textView = (TextView) tabView.findViewById(R.id.textTabItem);
                            // This restyles only this tab's text, according to whether its stored
                            // index equals the currently selected position.
                            if ((Integer) tabView.getTag() == tabLayout.getSelectedTabPosition()) {
                                textView.setTextColor(Color.BLACK);
                                textView.getPaint().setFakeBoldText(true);
                            } else {
                                textView.setTextColor(0xff969799);
                                textView.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }
        // A selection change restyles both the newly selected tab and the previously selected one
        // through selectTabOption; reselecting a tab leaves its styling as it is.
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

        // The target tab may already be selected, and then select() fires no onTabSelected, so the
        // selected style is also applied directly.
        if (isSkipToStatisticsTab) {
            isSkipToStatisticsTab = false;
            tabLayout.getTabAt(2).select();
            selectTabOption(tabLayout.getTabAt(2), true);
        } else {
            tabLayout.getTabAt(0).select();
            selectTabOption(tabLayout.getTabAt(0), true);
        }
    }

    /**
     * Selects the third tab at once if the views are bound; otherwise it records the request so
     * that initTab opens on that tab instead of the first.
     */
    public void skipToStatisticsTab(){
        if (tabLayout != null){
            tabLayout.getTabAt(2).select();
        } else {
            isSkipToStatisticsTab = true;
        }
    }

    /**
     * Expects the tab to have a custom view; the text is found inside the tab's parent view by
     * R.id.textTabItem.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelected) {
        View tabView = (View) tab.getCustomView().getParent();
        TextView textView = (TextView) tabView.findViewById(R.id.textTabItem);
        if (isSelected) {
            textView.setTextColor(Color.BLACK);
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTextColor(0xff969799);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_manage;
    }

    @Override
    public void refreshView() {
        ((PersonStatisticsFragment) fragments.get(0)).refreshView();
        ((PersonActionExceptionFragment) fragments.get(1)).refreshView();
        ((PersonClockInStatisticsFragment) fragments.get(2)).refreshView();
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh; hiding resets the shared click timestamp
        // instead.
        if (hidden == false) {
            refreshView();
        } else {
            ClickUtils.lastClickTime = 0;
        }
    }
}
