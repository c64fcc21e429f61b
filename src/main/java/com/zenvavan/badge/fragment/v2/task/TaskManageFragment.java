/*
 * Shows three child fragments as swipeable pages under a tab strip whose tabs use custom title
 * views: the selected title is drawn black and bold, the others grey. init builds the fragment
 * list, the pager adapter and the custom tab views, and a selection listener restyles tabs as the
 * selection changes. refreshView passes a refresh to the children at positions 0 to 2 in that
 * fixed order. onHiddenChanged calls it each time this fragment is shown again and resets a click
 * timer in ClickUtils when the fragment is hidden. The order of the fragments list must match the
 * tab titles and the casts in refreshView.
 */
package com.zenvavan.badge.fragment.v2.task;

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

public class TaskManageFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private CommPagerAdapter pagerAdapter;
    /**
     * Filled once in initTab; index 0 is the inspection page, 1 the task page, 2 the work-order
     * page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_manage;
    }

    @Override
    protected void init() {
        initTab();
    }

    private void initTab() {
        InspectDetailFragment detailFragment = new InspectDetailFragment();
        CleanerTaskFragment taskFragment = new CleanerTaskFragment();
        WorkOrderFragment orderFragment = new WorkOrderFragment();
        fragments.add(detailFragment);
        fragments.add(taskFragment);
        fragments.add(orderFragment);

        tabLayout.addTab(tabLayout.newTab().setText("智慧巡检"));
        tabLayout.addTab(tabLayout.newTab().setText("一线任务"));
        tabLayout.addTab(tabLayout.newTab().setText("工单管理"));

        // The titles array is given in the same order as fragments, so each tab's title lines up
        // with its page.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"智慧巡检", "一线任务", "工单管理"});
        // With three pages, a limit of 2 keeps every page alive from any position, so each child
        // survives swiping and can be refreshed directly.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets its adapter-built custom view. The custom view's parent (the tab's own
        // view) is tagged with the tab index, so the click handler can compare that index to the
        // selection.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tabAt.getCustomView() != null) {
                    View inflate = (View) tabAt.getCustomView().getParent();
                    inflate.setTag(i);
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = inflate.findViewById(R.id.textTabItem);
                            // Styles the tapped tab's title black and bold if its tagged index
                            // equals the current selected position, otherwise grey and normal
                            // weight.
                            if ((int) inflate.getTag() == tabLayout.getSelectedTabPosition()) {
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

        // Tab 0 may already be selected, in which case select() fires only onTabReselected, which
        // does nothing. The explicit selectTabOption call makes sure the first title is styled
        // either way.
        tabLayout.getTabAt(0).select();
        selectTabOption(tabLayout.getTabAt(0), true);
    }

    /**
     * Requires that the tab already has its custom view from initTab; the title TextView is found
     * through that view's parent.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSel) {
        TextView titleTextView = ((View) tab.getCustomView().getParent()).findViewById(R.id.textTabItem);
        if (isSel) {
            titleTextView.setTextColor(0xff000000);
            titleTextView.getPaint().setFakeBoldText(true);
        } else {
            titleTextView.setTextColor(0xff969799);
            titleTextView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * postion must be 0 to 2; any other value makes getTabAt return null and the next line throw
     * NullPointerException.
     */
    public void refreshTabTitle(int postion, String title) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(postion);
        View inflate = (View) tabAt.getCustomView().getParent();
        TextView titleTextView = inflate.findViewById(R.id.textTabItem);
        titleTextView.setText(title);
    }

    @Override
    public void refreshView() {
        // The casts depend on initTab's insertion order; reordering the fragments list without
        // changing these would throw ClassCastException.
        InspectDetailFragment detailFragment = (InspectDetailFragment) fragments.get(0);
        detailFragment.refreshView();

        CleanerTaskFragment taskFragment = (CleanerTaskFragment) fragments.get(1);
        taskFragment.refreshView();

        WorkOrderFragment orderFragment = (WorkOrderFragment) fragments.get(2);
        orderFragment.refreshView();
    }

    @Override
    public void clearListData() {

    }

    /**
     * Becoming visible triggers a refresh of all three pages; hiding resets
     * ClickUtils.lastClickTime4 to 0.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            refreshView();
        }else{
            ClickUtils.lastClickTime4=0;
        }
    }
}
