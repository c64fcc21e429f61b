/*
 * Shows a unit's per-floor work durations as a bar list with a two-mark scale. getFloorTimeInfo
 * asks BuildingDataPresenter for the unit and date held by the hosting
 * BuildingWorkDetailInfoActivity. The answer arrives in onGetUnitWorkTimeInfoSuccess, which pairs
 * each floor resource with its duration by id, sizes the axis line to the row count, and derives
 * the scale from the longest duration through getStandardMinute. The presenter is created in init,
 * so init must run before any request. The host activity must be a BuildingWorkDetailInfoActivity,
 * both for requests and for the loading dialog.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.FloorWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.BuildingWorkDetailInfoActivity;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingFloorCoverTimeAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuildingFloorTimeInfoFragment extends BaseMvpFragment<BuildingDataPresenter>
        implements BuildingDataContract.View {
    /**
     * Holds one entry per floor, in the order of the response's childrenResources; it is cleared
     * and refilled on every successful response.
     */
    private List<FloorWorkTimeBean> timeList = new ArrayList<>();
    private BuildingFloorCoverTimeAdapter adapter;
    @BindView(R.id.textDeathTimeCover)
    TextView textDeathTimeCover;
    @BindView(R.id.layoutLine)
    RelativeLayout layoutLine;
    @BindView(R.id.layoutNoTimeData)
    LinearLayout layoutNoTimeData;
    @BindView(R.id.recyclerFloorWorkTime)
    RecyclerView recyclerFloorWorkTime;
    @BindView(R.id.layoutTimeInfo)
    RelativeLayout layoutTimeInfo;
    @BindView(R.id.text60)
    TextView text60;
    @BindView(R.id.text30)
    TextView text30;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_building_floor_time_info;
    }

    @Override
    protected void init() {
        // attachView lets the presenter call back this fragment's View methods, including the
        // loading and error hooks below.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerFloorWorkTime.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerFloorWorkTime.setLayoutManager(linearLayoutManager);
        recyclerFloorWorkTime.setNestedScrollingEnabled(false);
        adapter = new BuildingFloorCoverTimeAdapter(getActivity(), timeList);
        recyclerFloorWorkTime.setAdapter(adapter);
        // Keeps no recycled holders for view type 1, so rows of that type are inflated fresh
        // instead of reused.
        recyclerFloorWorkTime.getRecycledViewPool().setMaxRecycledViews(1, 0);
    }

    public void getFloorTimeInfo() {
        // The not-real-time notice is shown before the request is sent.
        textDeathTimeCover.setText("系统需计算数据，以下非实时情况");
        mPresenter.getUnitWorkTimeInfo(SPHelper.getProjectId(), ((BuildingWorkDetailInfoActivity) getActivity()).unitId,
                ((BuildingWorkDetailInfoActivity) getActivity()).selectDate);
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
    public void onError(String error) {
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        // When there is no connection, a fixed network-error message is shown; otherwise the
        // presenter's own error text is shown.
        boolean isNetworkConnected = Utils.isNetworkConnected(getActivity());
        if (!isNetworkConnected) {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Of the data callbacks, only onGetUnitWorkTimeInfoSuccess does any work here; the others are
     * left empty.
     */
    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> buildingCoverRateBeanBaseObjectEntity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> buildingHighFrequencyWorkDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {

    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> stringBaseObjectEntity) {
        if (stringBaseObjectEntity != null) {
            BuildingWorkTimeDetailInfoBean data = stringBaseObjectEntity.data;
            // Stores the response data in the static ConfigManager.infoBean, even when it is null.
            ConfigManager.infoBean = data;
            // The list is cleared before the null check, so a response without data leaves
            // timeList empty.
            timeList.clear();
            if (data != null) {
                //楼层集合
                List<BuildingWorkTimeDetailInfoBean.TimeChildResourceBean> childrenResources = data.childrenResources;
                //每个楼层对应的时长集合
                List<BuildingWorkTimeDetailInfoBean.TimeChildBean> children = data.children;

                //组合数据
                for (BuildingWorkTimeDetailInfoBean.TimeChildResourceBean bean : childrenResources) {
                    FloorWorkTimeBean floorWorkTimeBean = new FloorWorkTimeBean();
                    floorWorkTimeBean.floor = bean.resourceName;
                    // A floor whose id is "a" gets the workTimes of the first child whose
                    // resourceId is "a", or 0 when none matches.
                    floorWorkTimeBean.time = getWorkTime(bean.id, children);
                    timeList.add(floorWorkTimeBean);
                }

                // The line is 21 dp per floor row plus 2 dp, converted to pixels for the device
                // density; with 10 floors that is 212 dp.
                int lineViewHeight = timeList.size() * DensityUtils.dip2px(getActivity(), 21)
                        + DensityUtils.dip2px(getActivity(), 2);
                layoutLine.getLayoutParams().height = lineViewHeight;

                //坐标轴上每格对应的分钟数
                long maxMinuteValue = getStandardMinute();
                // The adapter receives the half-scale value, which is the same number shown in
                // text30.
                adapter.setStandardMinute(maxMinuteValue);
                adapter.notifyDataSetChanged();
            } else {
                // Called here only for its side effect: with an empty timeList it shows the
                // no-data layout and hides the chart, and its return value of 2 is not passed to
                // the adapter.
                getStandardMinute();
                adapter.notifyDataSetChanged();
            }
        }
    }

    //获取楼层对应的时长
    public long getWorkTime(String id, List<BuildingWorkTimeDetailInfoBean.TimeChildBean> children) {
        // Linear search that returns the workTimes of the first child with a matching resourceId,
        // and 0 when children is null or nothing matches, so floors without a record show zero. id
        // must not be null, since equals is called on it.
        if (children != null) {
            for (BuildingWorkTimeDetailInfoBean.TimeChildBean bean : children) {
                if (id.equals(bean.resourceId)) {
                    return bean.workTimes;
                }
            }
        }
        return 0;
    }

    //用取最大值方法，动态设置坐标轴上每格值
    private long getStandardMinute() {
        // Copying the durations into a set drops duplicates, and the descending sort then leaves
        // the largest at index 0.
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            list.add(timeList.get(i).time);
        }
        //去掉重复的时长
        Set<Long> reqID = new HashSet<>(list);
        list.clear();
        list.addAll(reqID);
        sortByValue(list);
        long num;
        if (list.size() > 0) {
            layoutNoTimeData.setVisibility(View.GONE);
            layoutTimeInfo.setVisibility(View.VISIBLE);
            // Rounds the largest value from Utils.getMinute2 up to an even number and halves it.
            // For example, 7 gives num 4, text60 "8" and text30 "4"; 10 gives num 5, text60 "10"
            // and text30 "5".
            num = Utils.getMinute2(list.get(0));
            if (num % 2 == 0) {
                num = num / 2;
                text60.setText("" + (num + num));
            } else {
                num = (num + 1) / 2;
                text60.setText("" + (num + num));
            }
            text30.setText("" + num);
        } else {
            layoutNoTimeData.setVisibility(View.VISIBLE);
            layoutTimeInfo.setVisibility(View.GONE);
            // With no floors, the no-data layout replaces the chart and 2 is returned.
            num = 2;
        }
        return num;
    }

    //把每个层对应的时长从大到小排序
    private void sortByValue(List<Long> list) {
        //从大到小排序
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                // Subtracting o1 from o2 puts larger values first: with o1 = 5 and o2 = 9 the
                // result is 4, so 9 sorts ahead of 5.
                return (int) (o2 - o1);
            }
        });
    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> listBaseObjectEntity) {
    }

    @Override
    public void onGetBuildingCoverRateListError(String code) {
    }

    @Override
    public void clearListData() {

    }
}
