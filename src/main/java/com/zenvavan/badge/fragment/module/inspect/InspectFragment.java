/*
 * Shows the inspection screen: a date row above a two-page pager whose tabs hold a pending-task
 * list and a completed-task list. init attaches the presenter, builds the two tab fragments, the
 * pager and the tab styling, then seeds the selected date from the device date; initTab must run
 * before any refresh because it fills the fragments list that every refresh method indexes.
 * selectDate is public state in year-month-day form that the date picker reads and rewrites.
 * Picking a date, resuming or calling refreshView asks both tab fragments to reload in full, while
 * becoming visible again calls their refreshList; the module contract's data callbacks are empty,
 * and only the loading and error hooks act.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：巡检的fragment
 */
public class InspectFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View {

    private CommPagerAdapter pagerAdapter;
    /**
     * The order is fixed by initTab: index 0 is the InspectTabLeftFragment for pending tasks and
     * index 1 the InspectTabRightFragment for completed tasks, and the casts in the refresh
     * methods depend on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.textDate)
    TextView textDate;
    /**
     * Holds the chosen day as three dash-separated numbers, year first; selectDate and
     * getChineseDate both split it on dashes and parse each part, so any other format throws.
     */
    public String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inspect;
    }

    @Override
    protected void init() {
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        initTab();
        initDate();
    }

    private void initDate() {
        String systemDate = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(systemDate));
        selectDate = systemDate;
    }

    @OnClick({R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                //选择日期
                selectDate();
                break;
        }
    }

    private void selectDate() {
        // DatePickerDialog wants a zero-based month, so the stored month is decremented here and
        // incremented again in onDateSet; a stored "03" opens the dialog on month 2, and choosing
        // that month writes back Utils.parseNumber(3).
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(day);
                textDate.setText(getChineseDate(date));
                selectDate = date;
                // Both tab lists are reloaded only after selectDate and the label have been
                // updated to the new day.
                refreshView();
            }
        }, year, month, day);
        // Caps the picker at the device's current day, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * Turns the year-month-day string into the label shown in textDate: the first part is printed
     * as-is before 年, while the month and day pass through Utils.parseNumber before 月 and 日.
     */
    private String getChineseDate(String value) {
        String[] split = value.split("-");
        int monthNum = Integer.parseInt(split[0]);
        int dateNum = Integer.parseInt(split[1]);
        int dayNum = Integer.parseInt(split[2]);
        return monthNum + "年" + Utils.parseNumber(dateNum) + "月"
                + Utils.parseNumber(dayNum) + "日";
    }

    private void initTab() {
        InspectTabLeftFragment inspectTabLeftFragment = new InspectTabLeftFragment();
        InspectTabRightFragment inspectTabRightFragment = new InspectTabRightFragment();
        fragments.add(inspectTabLeftFragment);
        fragments.add(inspectTabRightFragment);

        tabLayout.addTab(tabLayout.newTab()
                .setText("待执行"));
        tabLayout.addTab(tabLayout.newTab()
                .setText("已完成"));

        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"待执行", "已完成"});
        // Keeps up to two pages on each side alive, so both tab fragments stay created while the
        // other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the adapter's custom view; its parent is the tab's own container, which
        // both the click styling here and selectTabOption search for textTabItem.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tabAt.getCustomView() != null) {
                    View tabView = (View) tabAt.getCustomView().getParent();
                    // The tag stores the tab's index so the click listener can compare it with the
                    // currently selected position.
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTab = tabView.findViewById(R.id.textTabItem);
                            if ((int) tabView.getTag() == tabLayout.getSelectedTabPosition()) {
                                //选中
                                textTab.setTextColor(0xFF1DC3B9);
                                textTab.getPaint().setFakeBoldText(true);
                            } else {
                                //取消选中
                                textTab.setTextColor(0xFF969799);
                                textTab.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }

        // Selection styling is driven from here: the newly selected tab's label gets the highlight
        // colour in bold, the tab losing selection gets the muted colour in regular weight, and
        // reselecting changes nothing.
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

        // When tab 0 is already selected, select() only reports a reselection, which the listener
        // above ignores, so selectTabOption is called directly to make sure the first tab starts
        // highlighted.
        tabLayout.getTabAt(0).select();
        selectTabOption(tabLayout.getTabAt(0), true);
    }

    private void selectTabOption(TabLayout.Tab tab, boolean isSelect) {
        // Requires a tab whose custom view was set in initTab; a tab without one would throw here.
        TextView textView = ((View) tab.getCustomView().getParent()).findViewById(R.id.textTabItem);
        if (isSelect) {
            //选中
            textView.setTextColor(0xFF1DC3B9);
            textView.getPaint().setFakeBoldText(true);
        } else {
            //取消选中
            textView.setTextColor(0xFF969799);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    public void refreshAllList() {
        InspectTabLeftFragment fragment = (InspectTabLeftFragment) fragments.get(0);
        fragment.refreshAllList();
        InspectTabRightFragment fragment1 = (InspectTabRightFragment) fragments.get(1);
        fragment1.refreshAllList();
    }

    /**
     * index follows tab order, 0 for pending and 1 for completed; an index with no tab makes
     * getTabAt return null and this throws. Only the label text changes, not its styling.
     */
    public void refreshTabTitle(int index, String title) {
        View customView = (View) tabLayout.getTabAt(index).getCustomView().getParent();
        TextView tag = customView.findViewById(R.id.textTabItem);
        tag.setText(title);
    }

    /**
     * These contract callbacks do nothing here; no method of this class sends a request through
     * the presenter.
     */
    @Override
    public void clearListData() {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> entity) {

    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> entity) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> entity) {

    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void refreshView() {
        InspectTabLeftFragment fragment = (InspectTabLeftFragment) fragments.get(0);
        fragment.refreshAllList();
        InspectTabRightFragment fragment1 = (InspectTabRightFragment) fragments.get(1);
        fragment1.refreshAllList();
    }

    /**
     * Showing the fragment again calls refreshList on both tabs rather than refreshAllList; hiding
     * it resets the static ClickUtils.lastClickTime3 to 0, a value shared with every other user of
     * ClickUtils.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            InspectTabLeftFragment fragment = (InspectTabLeftFragment) fragments.get(0);
            fragment.refreshList();
            InspectTabRightFragment fragment1 = (InspectTabRightFragment) fragments.get(1);
            fragment1.refreshList();
        } else {
            ClickUtils.lastClickTime3 = 0;
        }
    }

    /**
     * Each resume reloads both tab lists in full, so coming back to this screen from another
     * activity shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新
        InspectTabLeftFragment fragment = (InspectTabLeftFragment) fragments.get(0);
        fragment.refreshAllList();
        InspectTabRightFragment fragment1 = (InspectTabRightFragment) fragments.get(1);
        fragment1.refreshAllList();
    }

    /**
     * Assumes the host activity is a MainNewActivity; any other host makes this cast throw.
     */
    @Override
    public void showLoading() {
        ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errorMsg) {
        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errorMsg) {
        // The passed message is ignored; network failures always show the same fixed text asking
        // the user to try again later.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }
}
