/*
 * Shows an area overview screen: a date bar above a pager whose first tab is always the building
 * page, followed by an optional garage tab and an optional public-area tab. The tab set is decided
 * by a chain of presenter requests: the garage count, then the public-area count, then, if there
 * are no garages, the clean-device list, then, if there is still no public tab, the area
 * clean-device list. Each success or error callback either sets isHasGarageTab/isHasPublicTab and
 * starts the next request, or calls initTab to build the pages. Changing the date updates
 * selectDate and the label, then asks every child page to refresh. The refresh and clear methods
 * cast pages by index from the two flags, so the fragments order must match them.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaBuildingGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaGarageGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaPublicGeneralFragment;
import com.zenvavan.badge.mvp.contract.WorkGeneralContract;
import com.zenvavan.badge.mvp.presenter.WorkGeneralPresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGeneralFragment extends BaseMvpFragment<WorkGeneralPresenter> implements WorkGeneralContract.View {
    @BindView(R.id.tabAreaGeneralLayout) TabLayout tabAreaGeneralLayout;          //标签布局
    @BindView(R.id.viewPagerAreaGeneral) ViewPager viewPagerAreaGeneral;          //标签容器
    /**
     * Made visible only when the presenter reports a task change; hidden whenever the selected
     * date is not today.
     */
    @BindView(R.id.textTaskChangeNotice) TextView textTaskChangeNotice;
    @BindView(R.id.textDate) TextView textDate;                                   //选择日期
    @BindView(R.id.image_add_one_day) ImageView image_add_one_day;                //加上一天
    /**
     * Disabled while the selected date is today, so the user can never step past today.
     */
    @BindView(R.id.layout_add_one_day) RelativeLayout layout_add_one_day;

    /**
     * Page order is building first, then garage if isHasGarageTab, then public if isHasPublicTab;
     * the index casts below rely on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();  //所有标签页面
    private CommPagerAdapter pagerAdapter;                      //适配器
    /**
     * Always held as yyyy-MM-dd, because both the device date and the SimpleDateFormat results use
     * that pattern; split("-") and parse calls below depend on it.
     */
    public String selectDate;                                   //选择日期
    /**
     * Set to false by refreshView and never set back, so after the first refresh no request shows
     * the progress dialog.
     */
    private boolean isShowProgress = true;                      //是否显示加载框
    /**
     * Decides whether the chain stops after the public-area count (garages exist) or goes on to
     * ask for the clean-device list.
     */
    private int garageCount = 0;                                //车库数量
    private int publicCount = 0;                                //公区数量
    /**
     * Any value above zero also turns the garage tab on, even when garageCount is zero.
     */
    private int cleanDeviceCount = 0;                           //清洁设备数量
    /**
     * Any value above zero turns the public tab on.
     */
    private int publicCleanDeviceCount = 0;                     //公区清洁设备数量
    /**
     * Both flags are reset to false before each new request chain and are only set to true by
     * counts that come back above zero.
     */
    private boolean isHasGarageTab = false;                     //true-有车库标签 false-无车库标签
    private boolean isHasPublicTab = false;                     //true-有公共标签 false-无公共标签

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_general;
    }

    @Override
    protected void init() {
        // The presenter must be attached before initDate runs, because setAddOneDayClickOption
        // calls mPresenter for today's date.
        mPresenter = new WorkGeneralPresenter();
        mPresenter.attachView(this);

        //初始化日期
        initDate();

        // With no stored project id no request is made, so initTab never runs and the pager stays
        // empty.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isHasGarageTab = false;
            mPresenter.getGarageAreaCount(SPHelper.getProjectId(),"128");//获取车库数
        }
    }

    /****************************************标签布局****************************************/
    private void initTab() {
        // The request chain can run again after refreshView or a project switch, so old pages,
        // tabs and the adapter are dropped before the set is rebuilt.
        if (fragments.size() > 0) {
            fragments.clear();
            tabAreaGeneralLayout.removeAllTabs();
            viewPagerAreaGeneral.setAdapter(null);
        }

        // The building page is added on every build, so index 0 is always an
        // AreaBuildingGeneralFragment.
        AreaBuildingGeneralFragment areaBuildingGeneralFragment = new AreaBuildingGeneralFragment();
        fragments.add(areaBuildingGeneralFragment);
        tabAreaGeneralLayout.addTab(tabAreaGeneralLayout.newTab().setText("楼栋"));

        if (isHasGarageTab) {
            //有车库
            AreaGarageGeneralFragment areaGarageGeneralFragment = new AreaGarageGeneralFragment();
            fragments.add(areaGarageGeneralFragment);
            tabAreaGeneralLayout.addTab(tabAreaGeneralLayout.newTab().setText("车库"));
        }

        if (isHasPublicTab) {
            //有公区
            AreaPublicGeneralFragment areaPublicGeneralFragment = new AreaPublicGeneralFragment();
            fragments.add(areaPublicGeneralFragment);
            tabAreaGeneralLayout.addTab(tabAreaGeneralLayout.newTab().setText("公区"));
        }

        // The title array passed to the adapter must have one entry per page in fragments. The
        // offscreen limit equals the page count, so every page stays alive; for example, garage
        // only gives two pages, two titles and a limit of 2.
        if (isHasGarageTab && isHasPublicTab) {
            //有车库和公区
            pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"楼栋", "车库", "公区"});
            viewPagerAreaGeneral.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            tabAreaGeneralLayout.setupWithViewPager(viewPagerAreaGeneral);
            viewPagerAreaGeneral.setOffscreenPageLimit(3);
        } else {
            if (isHasGarageTab) {
                //只有车库
                pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"楼栋", "车库"});
                viewPagerAreaGeneral.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                tabAreaGeneralLayout.setupWithViewPager(viewPagerAreaGeneral);
                viewPagerAreaGeneral.setOffscreenPageLimit(2);
            } else if (isHasPublicTab) {
                //只有公区
                pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"楼栋", "公区"});
                viewPagerAreaGeneral.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                tabAreaGeneralLayout.setupWithViewPager(viewPagerAreaGeneral);
                viewPagerAreaGeneral.setOffscreenPageLimit(2);
            } else {
                //只有楼栋
                pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"楼栋"});
                viewPagerAreaGeneral.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                tabAreaGeneralLayout.setupWithViewPager(viewPagerAreaGeneral);
                viewPagerAreaGeneral.setOffscreenPageLimit(1);
            }
        }

        // Each tab gets the adapter's custom view. The view's parent is the tab's own view, which
        // stores its index as a tag so the click listener can compare it with the selected
        // position.
        for (int i = 0; i < tabAreaGeneralLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabAreaGeneralLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(pagerAdapter.getTabView(getActivity(), i));
            if (tab.getCustomView() != null) {
                View customView = (View) tab.getCustomView().getParent();
                customView.setTag(i);
                // On a click, the text is restyled as selected (black, bold) or unselected (gray,
                // normal), depending on whether this tab's index is the currently selected
                // position.
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textTabItem = customView.findViewById(R.id.textTabItem);
                        if ((int) customView.getTag() == tabAreaGeneralLayout.getSelectedTabPosition()) {
                            //当前显示
                            textTabItem.setTextColor(Color.rgb(0, 0, 0));
                            textTabItem.getPaint().setFakeBoldText(true);
                        } else {
                            //当前未显示
                            textTabItem.setTextColor(Color.rgb(150, 151, 153));
                            textTabItem.getPaint().setFakeBoldText(false);
                        }
                    }
                });
            }
        }

        // Keeps the tab text style in step with selection when the user swipes or taps.
        tabAreaGeneralLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中标签
                selectTabOption(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中标签
                selectTabOption(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Reports a page view to analytics: one shared event ID plus one ID per position. The
        // position is an index, so position 1 is the garage page or the public page depending on
        // the flags.
        viewPagerAreaGeneral.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    clickAgentCount("100");
                    clickAgentCount("46");
                } else if (position == 1) {
                    clickAgentCount("100");
                    clickAgentCount("47");
                } else if (position == 2) {
                    clickAgentCount("100");
                    clickAgentCount("48");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认第一个选中的样式
        tabAreaGeneralLayout.getTabAt(0).select();
        // Selecting a tab that is already selected only triggers onTabReselected, which does
        // nothing here, so the selected style for the first tab is applied directly.
        selectTabOption(tabAreaGeneralLayout.getTabAt(0),true);
    }

    /**
     * Does nothing if the tab has no custom view or the view has no parent yet; otherwise it
     * applies black bold text when selected and gray normal text when not.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView()!=null && tab.getCustomView().getParent()!=null) {
            View customView = (View) tab.getCustomView().getParent();
            TextView textTabItem = customView.findViewById(R.id.textTabItem);
            if (isSelected) {
                //显示
                textTabItem.setTextColor(Color.rgb(0, 0, 0));
                textTabItem.getPaint().setFakeBoldText(true);
            } else {
                //未显示
                textTabItem.setTextColor(Color.rgb(150, 151, 153));
                textTabItem.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 刷新标签标题
     * @param position
     * @param title
     */
    public void refreshTabTitle(int position, String title) {
        // Expects initTab to have run, so that the tab at position exists and has a custom view
        // with a textTabItem.
        TextView textTabItem = ((View) tabAreaGeneralLayout.getTabAt(position).getCustomView().getParent()).findViewById(R.id.textTabItem);
        textTabItem.setText(title);
    }

    /**
     * Silent refresh: the flags are cleared and the whole tab-deciding chain restarts, so the tab
     * set is rebuilt from fresh counts.
     */
    @Override
    public void refreshView() {
        //刷新数据
        isShowProgress = false;
        //重新获取车库数量
        isHasGarageTab = false;
        isHasPublicTab = false;
        mPresenter.getGarageAreaCount(SPHelper.getProjectId(),"128");
        //判断日期是否为当天切任务有更改才获取数据进行提示
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {
            mPresenter.isTaskHasChange(SPHelper.getProjectId());
        }
    }

    /**
     * Sends the event with one property, built from the project name and the lower-cased username
     * joined by a slash.
     */
    public void clickAgentCount(String eventID) {
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name",
                SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), eventID, map);
    }

    /**
     * 清空列表数据
     */
    @Override
    public void clearListData() {
        // Chooses which page types to clear from the two flags. Only the branch where both flags
        // are set reads indexes without checking the list size first.
        if (isHasGarageTab && isHasPublicTab) {
            //楼栋、车库和公区全有的情况
            ((AreaBuildingGeneralFragment) fragments.get(0)).clearListData();
            ((AreaGarageGeneralFragment) fragments.get(1)).clearListData();
            ((AreaPublicGeneralFragment) fragments.get(2)).clearListData();
        } else {
            if (isHasGarageTab) {
                //只有楼栋和车库的情况
                if (fragments!=null && fragments.size()>0) {
                    ((AreaBuildingGeneralFragment) fragments.get(0)).clearListData();
                }
                if (fragments!=null && fragments.size()>1) {
                    ((AreaGarageGeneralFragment) fragments.get(1)).clearListData();
                }
            } else {
                if (isHasPublicTab) {
                    //只有楼栋和公区的情况
                    if (fragments!=null && fragments.size()>0) {
                        ((AreaBuildingGeneralFragment) fragments.get(0)).clearListData();
                    }
                    if (fragments!=null && fragments.size()>1) {
                        ((AreaPublicGeneralFragment) fragments.get(1)).clearListData();
                    }
                } else {
                    //楼栋、车库和公区全无的情况
                    if (fragments!=null && fragments.size()>0) {
                        ((AreaBuildingGeneralFragment) fragments.get(0)).clearListData();
                    }
                }
            }
        }
    }

    /**
     * The date can change before the request chain has built any pages; in that case there is
     * nothing to refresh.
     */
    private void refreshViewData() {
        if (fragments.isEmpty()) {
            return;
        }
        if (isHasGarageTab && isHasPublicTab) {
            //楼栋、车库和公区全有的情况
            ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
            ((AreaGarageGeneralFragment) fragments.get(1)).refreshView();
            ((AreaPublicGeneralFragment) fragments.get(2)).refreshView();
        } else {
            if (isHasGarageTab) {
                //只有楼栋和车库的情况
                ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                ((AreaGarageGeneralFragment) fragments.get(1)).refreshView();
            } else {
                if (isHasPublicTab) {
                    //只有楼栋和公区的情况
                    ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                    ((AreaPublicGeneralFragment) fragments.get(1)).refreshView();
                } else {
                    //楼栋、车库和公区全无的情况
                    ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                }
            }
        }
    }

    /**
     * When the fragment is shown again, the task-change check runs for today, then the screen
     * either reloads the tab chain after a project switch or refreshes the existing pages.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //判断日期是否为当天切任务有更改才获取数据进行提示
            if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {
                mPresenter.isTaskHasChange(SPHelper.getProjectId());
            }

            if (ConfigManager.isChangedProject) {
                //切换了项目
                ConfigManager.isChangedProject = false;
                if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
                    isHasGarageTab = false;
                    isHasPublicTab = false;
                    mPresenter.getGarageAreaCount(SPHelper.getProjectId(),"128");//获取车库数
                }
            } else if (!fragments.isEmpty()) {
                if (isHasGarageTab && isHasPublicTab) {
                    //楼栋、车库和公区全有的情况
                    //全部刷新
                    ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                    ((AreaGarageGeneralFragment) fragments.get(1)).refreshView();
                    ((AreaPublicGeneralFragment) fragments.get(2)).refreshView();
                } else {
                    if (isHasGarageTab) {
                        //只有楼栋和车库的情况
                        //全部刷新
                        ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                        ((AreaGarageGeneralFragment) fragments.get(1)).refreshView();
                    } else {
                        if (isHasPublicTab) {
                            //只有楼栋和公区的情况
                            //全部刷新
                            ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                            ((AreaPublicGeneralFragment) fragments.get(1)).refreshView();
                        } else {
                            //楼栋、车库和公区全无的情况
                            //全部刷新
                            ((AreaBuildingGeneralFragment) fragments.get(0)).refreshView();
                        }
                    }
                }
            }
        } else {
            // When the fragment is hidden, this shared click timestamp in ClickUtils is reset to
            // 0.
            ClickUtils.lastClickTime6 = 0;
        }
    }

    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // Each date action needs a network connection; without one, an error toast is shown and
        // the date is not changed.
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                if (Utils.isNetworkConnected(getActivity())) {
                    selectDate();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_add_one_day:
                if (Utils.isNetworkConnected(getActivity())) {
                    dateAddOneDay();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_reduce_one_day:
                if (Utils.isNetworkConnected(getActivity())) {
                    dateReduceOneDay();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    /******************************************** 日期 ********************************************/
    private void initDate() {
        // Starts the screen on today's date and updates the plus-one-day button, which is disabled
        // because the date is today.
        String todayYMD = BasisTimesUtils.getDeviceTimeOfYMD();         //今天时间yyyy-MM-dd
        String week = BasisTimesUtils.getWeek(todayYMD);
        textDate.setText(getChineseDate(todayYMD) + " " + week);
        selectDate = todayYMD;                                          //选择日期
        setAddOneDayClickOption(todayYMD);
    }

    /**
     * Splits yyyy-MM-dd into its three parts and runs each through parseInt, which drops leading
     * zeros; for example, month "03" and day "05" become 3月 and 5日.
     */
    private String getChineseDate(String time) {
        String[] str = time.split("-");
        return Integer.parseInt(str[0]) + "年" + Integer.parseInt(str[1]) + "月" + Integer.parseInt(str[2]) + "日";
    }

    /**
     * The current selectDate opens the picker. DatePicker months run from zero, so 1 is subtracted
     * here and 1 is added back in onDateSet.
     */
    private void selectDate() {
        String[] strs = selectDate.split("-");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The new date is rebuilt in yyyy-MM-dd form before the label, the plus
                        // button state and the child pages are updated.
                        String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                        String week = BasisTimesUtils.getWeek(date);
                        textDate.setText(getChineseDate(date) + " " + week);
                        selectDate = date;

                        //是否可选中
                        setAddOneDayClickOption(date);

                        //加载数据
                        refreshViewData();
                    }
                }, year, month, day);

        //限制最大的选择日期
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        // The maximum date is today's device date, so only today or earlier can be picked.
        datePickerDialog.show();
    }

    /**
     * 处理加一天可否被选中逻辑
     * @param date
     */
    private void setAddOneDayClickOption(String date) {
        // On today, the plus button is greyed out and a task-change check is requested. On any
        // other day, the plus button is enabled and the change notice is hidden.
        String todayYMD = BasisTimesUtils.getDeviceTimeOfYMD();         //今天时间yyyy-MM-dd
        boolean isToday = ifDateIsToday(todayYMD, date);
        if (isToday) {
            //是今日
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);

            //判断日期是否为当天切任务有更改才获取数据进行提示
            mPresenter.isTaskHasChange(SPHelper.getProjectId());
        } else {
            //不是今日
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
            textTaskChangeNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 日期是否为今天
     * @param todayYMD
     * @param selectDate
     * @return
     */
    public boolean ifDateIsToday(String todayYMD, String selectDate){
        // Both strings are parsed to midnight of their day and compared by millisecond value. Any
        // parse failure, including a null selectDate, is caught and counts as not today.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date today = dateFormat.parse(todayYMD);            //今天日期
            Date select = dateFormat.parse(selectDate);         //所选日期

            if(select.getTime() == today.getTime()){
                return true;
            }
        } catch(Exception e){
            return false;
        }
        return false;
    }

    /**
     * Calendar handles month and year rollover; for example, stepping back from the 1st gives the
     * last day of the previous month. There is no lower limit on how far back the date can go.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String date = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;

        setAddOneDayClickOption(date);

        //加载数据
        refreshViewData();
    }

    /**
     * This is only reachable while the plus button is enabled, that is, on a day before today, so
     * the result is at most today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String date = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;

        setAddOneDayClickOption(date);

        //加载数据
        refreshViewData();
    }

    /******************************************** 网络请求逻辑 ********************************************/
    @Override
    public void showLoading() {
        // Only shows the dialog while isShowProgress is true, and it casts the host to
        // MainNewActivity, so this fragment must be hosted by that activity.
        if (isShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errorInfo) {
        Toasty.error(getActivity(), errorInfo, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errorInfo) {
        // Shows the server's message while a network is available, and a fixed offline message
        // when there is none.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), errorInfo, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetGarageAreaCountError(String errorInfo) {
        // A failed garage count counts as zero garages, and the chain moves on to the public-area
        // count.
        garageCount = 0;
        mPresenter.getPublicAreaCount(SPHelper.getProjectId(),"9");
    }

    @Override
    public void onGetGarageAreaCountSuccess(BaseObjectEntity<Integer> response) {
        // A null response leaves garageCount at its previous value; the garage tab flag is only
        // set when the count is above zero.
        if (response!=null) {
            garageCount = response.data;
            if (garageCount > 0) {
                //车库数大于0
                isHasGarageTab = true;
            }
        }
        mPresenter.getPublicAreaCount(SPHelper.getProjectId(),"9");
    }

    @Override
    public void onGetPublicAreaCountError(String errorInfo) {
        // Garages already justify a garage tab, so the clean-device request is skipped and the
        // tabs are built at once.
        if (garageCount > 0) {
            //有车库-加载标签
            initTab();
        } else {
            //无车库-获取清洁设备列表
            mPresenter.getCleanDeviceList(SPHelper.getProjectId(),BasisTimesUtils.getDeviceTimeOfYMD());
        }
    }

    @Override
    public void onGetPublicAreaCountSuccess(BaseObjectEntity<Integer> response) {
        // A count above zero sets the public tab. The next step is then chosen by garageCount, in
        // the same way as the error path.
        if (response!=null) {
            publicCount = response.data;
            if (publicCount > 0) {
                //公区数大于0
                isHasPublicTab = true;
            }
        }

        if (garageCount > 0) {
            //有车库-加载标签
            initTab();
        } else {
            //无车库-获取清洁设备列表
            mPresenter.getCleanDeviceList(SPHelper.getProjectId(),BasisTimesUtils.getDeviceTimeOfYMD());
        }
    }

    @Override
    public void onGetCleanDeviceListError(String errorInfo) {
        // If the public tab is already known, the area clean-device request is skipped and the
        // tabs are built.
        if (isHasPublicTab) {
            //有公区-加载标签
            initTab();
        } else {
            //无公区-获取公区清洁数量
            mPresenter.getAreaCleanDeviceList(SPHelper.getProjectId(),BasisTimesUtils.getDeviceTimeOfYMD());
        }
    }

    @Override
    public void onGetCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> response) {
        // A non-empty clean-device list enables the garage tab even when the garage count was
        // zero.
        if (response!=null && response.data!=null) {
            cleanDeviceCount = response.data.size();
            if (cleanDeviceCount > 0) {
                //有清洁设备-显示车库标签
                isHasGarageTab = true;
            }
        }

        if (isHasPublicTab) {
            //有公区-加载标签
            initTab();
        } else {
            //无公区-获取公区清洁数量
            mPresenter.getAreaCleanDeviceList(SPHelper.getProjectId(),BasisTimesUtils.getDeviceTimeOfYMD());
        }
    }

    @Override
    public void onGetPublicCleanDeviceListError(String errorInfo) {
        // The last step in the chain: on error, the tabs are built from whatever flags were set so
        // far.
        initTab();
    }

    @Override
    public void onGetPublicCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> response) {
        // A non-empty list enables the public tab; in every case the chain ends by building the
        // tabs.
        if (response!=null && response.data!=null) {
            publicCleanDeviceCount = response.data.size();
            if (publicCleanDeviceCount > 0) {
                //有公区
                isHasPublicTab = true;
            }
        }

        //加载标签
        initTab();
    }

    @Override
    public void onGetIsTaskHasChangeSuccess(BaseObjectEntity<Boolean> response) {
        // The Boolean in data decides whether the task-change notice is shown; a null response
        // leaves the notice as it was.
        if (response != null) {
            if (response.data) {
                textTaskChangeNotice.setVisibility(View.VISIBLE);
            } else {
                textTaskChangeNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The remaining contract callbacks are left empty. This fragment acts only on the count,
     * clean-device and task-change results.
     */
    @Override
    public void onGetPublicAreaCoverRateError(String errorInfo) {

    }

    @Override
    public void onGetPublicAreaCoverRateSuccess(BaseObjectEntity<List<AreaPublicWorkDetailBean>> response) {

    }

    @Override
    public void onGetPublicPersonWorkCoverDetailSuccess(BaseObjectEntity<PersonWorkCoverInfoBean> response) {

    }

    @Override
    public void onGetPublicKeyAreaCoverRateSuccess(BaseObjectEntity<String> response) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListError(String errorInfo) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListSuccess(BaseObjectEntity<List<PublicPersonWorkInfoBean>> response) {

    }

    @Override
    public void onGetGarageAreaCoverRateError(String errorInfo) {

    }

    @Override
    public void onGetGarageAreaCoverRateSuccess(BaseObjectEntity<List<GarageCoverInfoBean>> response) {

    }
}
