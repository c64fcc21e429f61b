/*
 * Shows which resources of a unit the selected workers covered on a chosen date within a time
 * window, with the date, unit and workers taken from the hosting BuildingWorkDetailInfoActivity.
 * The window comes either from a dialog of preset durations or from a horizontal row of recently
 * used custom durations. Those recent durations are kept through SPHelper as one comma-joined
 * string, newest first, and trimmed to three once three are stored. Both choices set
 * selectDuration and then call getFloorCoverInfo, which builds a JSON body for
 * BuildingDataPresenter. Replies come back through the BuildingDataContract.View callbacks: cover
 * detail success fills the list, while both error callbacks fall back to the empty-state view.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.SelectWorkDurationDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.BuildingWorkDetailInfoActivity;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingFloorCoverInfoAdapter;
import com.zenvavan.badge.fragment.v2.building.adapter.TimeDurationInfoAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingTimeInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.TimeDurationInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkDurationBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by BuildingWorkDetailInfoActivity, because the date, unit id, worker list and
 * progress dialog are all reached by casting getActivity() to it.
 */
public class BuildingFloorCoverInfoFragment extends BaseMvpFragment<BuildingDataPresenter> implements BuildingDataContract.View {

    /**
     * Bounds of the all-time window; when the selected date is today, the end bound is replaced by
     * the device's current time.
     */
    public static final String DEFAULT_START_TIME = "06:00:00";
    public static final String DEFAULT_END_TIME = "17:00:00";
    /**
     * Value of selectDuration meaning no custom window, which makes getFloorCoverInfo send allTime
     * true; selectWorkDuration compares the dialog choice against this same text.
     */
    public static final String DEFAULT_DURATION = "全部时段";

    @BindView(R.id.textDeathTime)
    TextView textDeathTime;
    @BindView(R.id.textDuration)
    TextView textDuration;
    @BindView(R.id.recyclerTimeDurationInfo)
    RecyclerView recyclerTimeDurationInfo;
    @BindView(R.id.recyclerBuildingCover)
    RecyclerView recyclerBuildingCover;
    @BindView(R.id.refreshCoverLayout)
    SmartRefreshLayout refreshCoverLayout;
    @BindView(R.id.layoutNoCoverData)
    LinearLayout layoutNoCoverData;

    /**
     * Rows of the cover list, cleared and rebuilt on each successful cover detail response; its
     * size alone decides the empty-state toggle in noDataOption.
     */
    private List<BuildingTimeInfoBean> coverInfoList = new ArrayList<>();
    private BuildingFloorCoverInfoAdapter coverInfoAdapter;

    /**
     * Chips of recent custom durations; the list is cleared and refilled in place and never
     * reassigned, and each refill ends with notifyDataSetChanged on its adapter.
     */
    private List<TimeDurationInfoBean> timeDurationList = new ArrayList<>();
    private TimeDurationInfoAdapter timeDurationInfoAdapter;

    /**
     * Options passed to the duration dialog; their isSelected flags are kept in step with
     * whichever window is currently chosen.
     */
    private List<WorkDurationBean> durationBeanList = new ArrayList<>();
    /**
     * Either DEFAULT_DURATION or a start-end string such as 8:00-9:00; getFloorCoverInfo reads it
     * on every request.
     */
    public String selectDuration = DEFAULT_DURATION;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_building_floor_cover_info;
    }

    @Override
    protected void init() {

        // The presenter is attached before anything else so that every later request in this
        // fragment has a view to report to.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);

        //初始化时段列表数据
        initTimeDurationRecyclerView(recyclerTimeDurationInfo);
        //初始化楼栋覆盖详情数据
        initRecyclerView(recyclerBuildingCover);
        //初始化刷新
        initRefresh();

        // Both adapters must already exist here, because this call ends with notifyDataSetChanged;
        // passing false leaves every chip unselected, which matches the initial DEFAULT_DURATION.
        getTimeDurationInfoData(false);
        // Fills the dialog options with the first one preselected. No cover request is sent during
        // init, so the list stays empty until getFloorCoverInfo runs through a refresh, a window
        // choice or an outside call.
        getDurationList();
    }

    @OnClick({R.id.layoutSelectDuration})
    public void onViewClicked(View view) {

        // Only layoutSelectDuration is bound, so any other id falls through with no effect.
        switch (view.getId()) {

            case R.id.layoutSelectDuration:                 //弹窗框选择时长
                selectDuration();
                break;
        }
    }

    /**
     * Rebuilds durationBeanList from Utils.getWorkDuration() with only index 0 selected; an empty
     * source leaves the dialog with no options.
     */
    private void getDurationList() {

        durationBeanList.clear();
        List<String> durations = Utils.getWorkDuration();

        for (int i = 0; i < durations.size(); i++) {

            WorkDurationBean bean = new WorkDurationBean();
            bean.duration = durations.get(i);
            if (i == 0) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
            durationBeanList.add(bean);
        }
    }

    /**
     * The dialog reports a pick as an index into durationBeanList, which selectWorkDuration then
     * applies; tapping outside or pressing back dismisses it without changing anything.
     */
    private void selectDuration() {

        SelectWorkDurationDialog dialog = new SelectWorkDurationDialog(getActivity());
        dialog.builder()
                .setDataList(durationBeanList)
                .setOnWorkDurationSelectListener(new SelectWorkDurationDialog.OnWorkDurationSelectListener() {
                    @Override
                    public void onWorkDurationSelect(int position) {

                        selectWorkDuration(position);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Applies a dialog pick. It logs two analytics events, stores the choice in selectDuration,
     * updates the chip row, label and request, and then moves the dialog's selection flag to
     * position.
     */
    private void selectWorkDuration(int position) {

        clickAgentCount("100");
        clickAgentCount("36");

        String timeDuration = durationBeanList.get(position).duration;
        selectDuration = timeDuration;

        // A custom window is moved to the front of the stored recent list and its chip becomes
        // selected. DEFAULT_DURATION instead reloads the chips with none selected, since no chip
        // stands for it.
        if (!timeDuration.equals("全部时段")) {
            //自定义时长处理
            selectWorkDurationOption(position);
        } else {
            setAllTimeDurationInfoNotSelected();
        }

        textDuration.setText(timeDuration);
        // This must follow the assignment to selectDuration, because the request body is built
        // from that field.
        getFloorCoverInfo();

        for (int i = 0; i < durationBeanList.size(); i++) {

            WorkDurationBean bean = durationBeanList.get(i);
            if (i == position) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }
    }

    /**
     * Keeps the stored recent list ordered newest first, then rebuilds the chips with the choice
     * highlighted.
     */
    public void selectWorkDurationOption(int position) {

        String timeDuration = durationBeanList.get(position).duration;

        // Recent durations are stored as one string with entries separated by commas, newest
        // first.
        String durationInfo = SPHelper.getTimeDurationInfo();
        if (!TextUtils.isEmpty(durationInfo)) {

            String[] infos = durationInfo.split(",");
            // With exactly three stored, an existing entry moves to the front, while a new one is
            // prepended and the third entry is dropped. For example, stored
            // 8:00-9:00,9:00-10:00,10:00-11:00 with a pick of 11:00-12:00 becomes
            // 11:00-12:00,8:00-9:00,9:00-10:00.
            if (infos.length == 3) {
                //存满了
                if (isTimeInList(timeDuration, infos)) {
                    //置顶
                    int index = getSameTimePosition(timeDuration, infos);
                    // Index 0 means the entry is already first, so storage is left as it is.
                    // Otherwise, picking 9:00-10:00 from 8:00-9:00,9:00-10:00,10:00-11:00 removes
                    // index 1 and reinserts it, giving 9:00-10:00,8:00-9:00,10:00-11:00.
                    if (index != 0) {
                        List<String> list = new ArrayList<>(Arrays.asList(infos));
                        //去掉当前项
                        list.remove(index);
                        //置顶
                        list.add(0, timeDuration);

                        // Rejoins the entries with commas and no trailing separator.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {

                            if (i == list.size() - 1) {
                                stringBuffer.append(list.get(i));
                            } else {
                                stringBuffer.append(list.get(i) + ",");
                            }
                        }
                        SPHelper.setTimeDurationInfo(stringBuffer.toString());
                    }

                } else {
                    // Keeps only the first two stored entries behind the new one.
                    List<String> list = new ArrayList<>(Arrays.asList(infos));
                    String durationList = timeDuration + ",";
                    durationList += (list.get(0) + ",");
                    durationList += list.get(1);

                    SPHelper.setTimeDurationInfo(durationList);
                }
            } else {
                //没存满
                if (isTimeInList(timeDuration, infos)) {
                    //如果存在
                    int index = getSameTimePosition(timeDuration, infos);
                    // Same move-to-front as the three-entry case, applied to whatever number of
                    // entries is stored.
                    if (index != 0) {
                        List<String> list = new ArrayList<>(Arrays.asList(infos));
                        //去掉当前项
                        list.remove(index);
                        //置顶
                        list.add(0, timeDuration);

                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {

                            if (i == list.size() - 1) {
                                stringBuffer.append(list.get(i));
                            } else {
                                stringBuffer.append(list.get(i) + ",");
                            }
                        }
                        SPHelper.setTimeDurationInfo(stringBuffer.toString());
                    }

                } else {
                    // With any count other than three, a new entry is simply prepended and nothing
                    // is dropped.
                    String durationList = timeDuration + ",";
                    durationList += durationInfo;
                    SPHelper.setTimeDurationInfo(durationList);
                }
            }
        } else {
            // Nothing is stored yet, so the choice becomes the only entry.
            SPHelper.setTimeDurationInfo(timeDuration);
        }

        // Every branch above leaves the chosen duration first in storage, so rebuilding with true
        // highlights exactly its chip.
        getTimeDurationInfoData(true);
    }

    /**
     * Uses exact string equality, so 8:00-9:00 and 8:00 - 9:00 count as different entries.
     */
    private boolean isTimeInList(String timeDuration, String[] infos) {

        for (int i = 0; i < infos.length; i++) {

            if (infos[i].equals(timeDuration)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 both for a match at the front and for no match at all; callers check isTimeInList
     * first, so only the first meaning reaches them.
     */
    private int getSameTimePosition(String timeDuration, String[] infos) {

        int position = 0;
        for (int i = 0; i < infos.length; i++) {

            if (infos[i].equals(timeDuration)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void initRefresh() {

        // The header creator is set through a static method, so it applies to SmartRefreshLayout
        // as a whole rather than to this layout alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        refreshCoverLayout.setEnableRefresh(true);
        // Only pull-down is used. A pull re-sends the request with the current selectDuration, and
        // the animation ends in noDataOption, which runs from the cover detail success and from
        // both error callbacks.
        refreshCoverLayout.setEnableLoadMore(false);
        refreshCoverLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getFloorCoverInfo();
            }
        });
    }

    private void initTimeDurationRecyclerView(RecyclerView recyclerView) {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The chip row scrolls sideways while the cover list scrolls vertically.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        timeDurationInfoAdapter = new TimeDurationInfoAdapter(getActivity(), timeDurationList);
        timeDurationInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A chip tap both selects that custom window and sends a new cover request at
                // once.
                selectTimeDurationInfo(position);
            }
        });

        recyclerView.setAdapter(timeDurationInfoAdapter);
    }

    /**
     * Only the tapped chip ends up selected. The request is sent inside setTextWorkDuration before
     * the flags change, but it reads only selectDuration, so the order does not affect the body.
     */
    private void selectTimeDurationInfo(int position) {

        setTextWorkDuration(position);

        for (int i = 0; i < timeDurationList.size(); i++) {

            if (i == position) {
                timeDurationList.get(i).isSelected = true;
            } else {
                timeDurationList.get(i).isSelected = false;
            }
        }
        timeDurationInfoAdapter.notifyDataSetChanged();
    }

    private void setTextWorkDuration(int position) {

        String timeDuration = timeDurationList.get(position).duration;

        selectDuration = timeDuration;
        textDuration.setText(timeDuration);
        getFloorCoverInfo();

        // Keeps the dialog in step by selecting the option whose text equals the chip's text; if
        // none matches, every dialog option ends up unselected.
        for (int i = 0; i < durationBeanList.size(); i++) {

            WorkDurationBean bean = durationBeanList.get(i);
            if (bean.duration.equals(timeDuration)) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }
    }

    /**
     * Used when the dialog picks DEFAULT_DURATION: it reloads the chips from storage in their
     * stored order with every isSelected false, and leaves storage unchanged.
     */
    private void setAllTimeDurationInfoNotSelected() {

        timeDurationList.clear();

        String durationInfo = SPHelper.getTimeDurationInfo();
        if (!TextUtils.isEmpty(durationInfo)) {

            String[] durations = durationInfo.split(",");

            for (int i = 0; i < durations.length; i++) {

                String duration = durations[i];
                TimeDurationInfoBean bean = new TimeDurationInfoBean();
                bean.duration = duration;

                // Each stored entry needs a '-' so that index 1 exists; for example, 8:00 - 9:00
                // gives start 8:00 and end 9:00 after trimming.
                String[] strDuration = duration.split("-");
                bean.startDuration = strDuration[0].trim();
                bean.endDuration = strDuration[1].trim();
                bean.isSelected = false;
                timeDurationList.add(bean);
            }
        }
        timeDurationInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the chips from storage. With true, the first and newest chip is selected and the
     * others cleared; with false, every chip keeps the default false. An empty store leaves no
     * chips.
     */
    private void getTimeDurationInfoData(boolean ifSelected) {

        timeDurationList.clear();
        String durationInfo = SPHelper.getTimeDurationInfo();

        if (!TextUtils.isEmpty(durationInfo)) {

            String[] durations = durationInfo.split(",");

            for (int i = 0; i < durations.length; i++) {

                String duration = durations[i];
                TimeDurationInfoBean bean = new TimeDurationInfoBean();
                bean.duration = duration;

                String[] strDuration = duration.split("-");
                bean.startDuration = strDuration[0].trim();
                bean.endDuration = strDuration[1].trim();

                if (ifSelected) {
                    if (i == 0) {
                        bean.isSelected = true;
                    } else {
                        bean.isSelected = false;
                    }
                }
                timeDurationList.add(bean);
            }
        }

        timeDurationInfoAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter is given coverInfoList, which the success callback clears and refills before
        // it calls notifyDataSetChanged.
        coverInfoAdapter = new BuildingFloorCoverInfoAdapter(getActivity(), coverInfoList);
        recyclerView.setAdapter(coverInfoAdapter);
    }

    public void getFloorCoverInfo() {

        // This notice is set on every call, before the body is built and whatever the outcome.
        textDeathTime.setText("系统需计算数据，以下非实时情况");

        try {

            JSONObject object = new JSONObject();
            // The body holds the project from SPHelper plus the date, unit and workers from the
            // host activity.
            object.put("projectId", SPHelper.getProjectId());
            object.put("recordDate", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate);
            object.put("unitId", ((BuildingWorkDetailInfoActivity) getActivity()).unitId);

            // An empty worker list still sends userIds, as an empty array.
            JSONArray array = new JSONArray();
            for (WorkPersonInfoBean bean : ((BuildingWorkDetailInfoActivity) getActivity()).workPersonList) {
                array.put(bean.userId);
            }

            object.put("userIds", array);

            // DEFAULT_DURATION sends allTime true with a window that starts on the selected date
            // at 06:00:00.
            if (selectDuration.equals(DEFAULT_DURATION)) {
                //全部时段（allTime = true）

                object.put("startTime", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate + " " + DEFAULT_START_TIME);
                object.put("allTime", true);

                //如果当前选择的日期为当前日期，则结束时间为当前系统时间
                if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), ((BuildingWorkDetailInfoActivity) getActivity()).selectDate)) {

                    // For today, the window ends at the device's current time instead of 17:00:00.
                    // ifDateIsToday returns false on any parse failure, which falls back to
                    // 17:00:00.
                    String currentTime = BasisTimesUtils.getCurrentTime();
                    object.put("endTime", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate + " " + currentTime);

                } else {
                    object.put("endTime", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate + " " + DEFAULT_END_TIME);
                }

            } else {

                //以下为自定义时段
                String[] times = selectDuration.replace(" ", "").split("-");

                // For example, 8:00 - 9:00 loses its spaces to become 8:00-9:00, then splits into
                // 8:00 and 9:00, so start is the date plus 8:00:00, end is the date plus 9:00:00,
                // and allTime is false.
                object.put("startTime", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate + " " + times[0] + ":00");
                object.put("endTime", ((BuildingWorkDetailInfoActivity) getActivity()).selectDate + " " + times[1] + ":00");
                object.put("allTime", false);
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // Sent as a UTF-8 application/json body.
            RequestBody body = RequestBody.create(JSON, object.toString());
            mPresenter.getBuildingCoverDetail(body);

        } catch (JSONException e) {
            // On a JSONException the request is never sent, so no reply callback follows and a
            // pull-to-refresh already in progress is not ended here.
            e.printStackTrace();
        }
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showLoading() {

        ((BuildingWorkDetailInfoActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {

        ((BuildingWorkDetailInfoActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {

        // Shows the message, then re-evaluates the empty state, which also ends any running
        // refresh.
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        noDataOption();
    }

    @Override
    public void onNetError(String msg) {

        // With a connection the server's message is shown; without one, a fixed network-error text
        // is shown instead.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        noDataOption();
    }

    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> entity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {

    }

    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> entity) {

    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> entity) {

    }

    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> entity) {

        // A null entity or null data leaves the previous rows in place, but noDataOption below
        // still runs, so the refresh spinner stops.
        if (entity != null) {
            if (entity.data != null) {

                List<BuildingWorkDetailInfoBean.ResourceBean> resourceList = entity.data.resources;
                List<String> finishList = entity.data.coverIds;

                // Clearing happens only once data is non-null; a null resources list then leaves
                // the list empty and shows the empty-state view.
                coverInfoList.clear();

                if (resourceList != null) {
                    for (int i = 0; i < resourceList.size(); i++) {

                        BuildingTimeInfoBean bean = new BuildingTimeInfoBean();
                        bean.resourceId = resourceList.get(i).id;
                        bean.resourceName = resourceList.get(i).resourceName;
                        //判断当前楼栋是否完成该项
                        if (isCovered(resourceList.get(i).id, finishList)) {
                            bean.isCovered = true;
                        } else {
                            bean.isCovered = false;
                        }
                        coverInfoList.add(bean);
                    }
                }
                coverInfoAdapter.notifyDataSetChanged();
            }
        }
        noDataOption();
    }

    private void noDataOption() {

        // Shows either the refresh layout that wraps the list or the empty view, decided only by
        // the size of coverInfoList.
        if (coverInfoList.size() > 0) {
            layoutNoCoverData.setVisibility(View.GONE);
            refreshCoverLayout.setVisibility(View.VISIBLE);
        } else {
            layoutNoCoverData.setVisibility(View.VISIBLE);
            refreshCoverLayout.setVisibility(View.GONE);
        }

        // Ends a pull-to-refresh with zero delay.
        refreshCoverLayout.finishRefresh(0);
    }

    /**
     * Linear search through finishList; a null list means nothing is covered. resourceId is the
     * receiver of equals, so it must be non-null.
     */
    public boolean isCovered(String resourceId, List<String> finishList) {

        if (finishList != null) {

            for (String id : finishList) {
                if (resourceId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> entity) {

    }

    @Override
    public void onGetBuildingCoverRateListError(String msg) {

    }

    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> entity) {

    }

    public boolean ifDateIsToday(String today, String recordDate) {

        // Both strings are parsed with the same yyyy-MM-dd pattern and compared to the
        // millisecond, which for two parsed dates means the same calendar day. Any parse error
        // returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = format.parse(today);
            Date date2 = format.parse(recordDate);

            if (date2.getTime() == date1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void clickAgentCount(String count) {
        Map<String, Object> map = new HashMap<>();
        // Tags the event with the project name and the lowercased username joined by '/', so
        // project P with user ABC gives P/abc.
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        // count is used as the analytics event id; selectWorkDuration sends 100 and 36 on each
        // dialog pick.
        MobclickAgent.onEventObject(getActivity(), count, map);
    }
}
