/*
 * Shows per-floor working time for one building unit passed in through the intent, as a list
 * scaled against a reference line. init attaches the presenter, reads the BuildingRoundBean extra,
 * sets up the RecyclerView and then fills timeList from the unit's floor data. Floor 1 is always
 * skipped, and a basement floor is skipped when its bright flag is off. getStandardMinute derives
 * the top and half reference minutes from the longest time and stores that maximum in
 * maxMinuteValue. getMaxPosition then looks up that maximum so the list can scroll to the longest
 * floor. The presenter callbacks only report loading and errors, and none of the data callbacks
 * act.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.FloorWorkTimeAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.FloorWorkTimeBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.cover.round.bean.BuildingRoundBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 楼层工作时长（新）
 */
public class FloorWorkTimeNewActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {
    @BindView(R.id.text60)
    TextView                     text60;
    @BindView(R.id.text30)
    TextView                     text30;
    @BindView(R.id.recyclerFloorWorkTime)
    RecyclerView                 recyclerFloorWorkTime;
    private BuildingRoundBean    buildingRoundBean;
    /**
     * The same list instance is handed to FloorWorkTimeAdapter, so rows appear by adding here and
     * notifying the adapter rather than by passing a new list.
     */
    private List<FloorWorkTimeBean> timeList     = new ArrayList<>();
    /**
     * Longest raw time among the shown floors; it is written by getStandardMinute and read by
     * getMaxPosition, so it only holds a real value after the former has run.
     */
    private long                    maxMinuteValue;
    private FloorWorkTimeAdapter    adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_floor_work_time_new;
    }

    @Override
    protected void init() {
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        // This may be null if the extra is absent, in which case getRealWorkTime returns without
        // adding any rows.
        buildingRoundBean = (BuildingRoundBean) getIntent().getSerializableExtra("buildingRoundBean");
        //设置沉浸式状态
        ImmersionBar.with(this).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).navigationBarDarkIcon(
                true).navigationBarColor(R.color.white).init();
        // This must run before getRealWorkTime, which calls adapter.notifyDataSetChanged and needs
        // the adapter to exist.
        initRecyclerView();
        getRealWorkTime();
    }

    /**
     * 获取真实的工作时长
     */
    private void getRealWorkTime() {
        if (buildingRoundBean == null) {
            return;
        }
        AreaCoverDetailBean.UnitDataBean unitDataBean = buildingRoundBean.unitDataBean;

        if (unitDataBean == null) {
            return;
        }

        List<AreaCoverDetailBean.FloorDataBean> floorDataList = unitDataBean.floorData;

        // Each kept floor becomes one row, in the order of floorData. The -1 and -2 floors are
        // kept only when the matching bright flag on the building is set, and every other floor
        // except 1 is kept unconditionally.
        for (int i = 0; i < floorDataList.size(); i++) {
            AreaCoverDetailBean.FloorDataBean floorDataBean = floorDataList.get(i);
            if (floorDataBean.floorName.equals("1层")) {
                //把1层直接过滤掉
                continue;
            }
            if (floorDataBean.floorName.equals("-1层")) {
                if (!buildingRoundBean.isFirstBright) {
                    //-1层没有亮，也直接过滤掉
                    continue;
                }
                else {
                    FloorWorkTimeBean workTimeBean = new FloorWorkTimeBean();
                    workTimeBean.floor = floorDataBean.floorName;
                    workTimeBean.time = floorDataBean.times;
                    timeList.add(workTimeBean);
                }
            }
            else if (floorDataBean.floorName.equals("-2层")) {
                if (!buildingRoundBean.isSecondBright) {
                    //-2层没有亮，也直接过滤掉
                    continue;
                }
                else {
                    FloorWorkTimeBean workTimeBean = new FloorWorkTimeBean();
                    workTimeBean.floor = floorDataBean.floorName;
                    workTimeBean.time = floorDataBean.times;
                    timeList.add(workTimeBean);
                }
            }
            else {
                FloorWorkTimeBean workTimeBean = new FloorWorkTimeBean();
                workTimeBean.floor = floorDataBean.floorName;
                workTimeBean.time = floorDataBean.times;
                timeList.add(workTimeBean);
            }
        }
        // Notifies even when nothing was added, so an empty list is still drawn before the early
        // return below.
        adapter.notifyDataSetChanged();
        if (timeList.isEmpty()) {
            return;
        }
        // getStandardMinute must come before getMaxPosition because it sets maxMinuteValue, which
        // getMaxPosition matches against.
        long standardMinute = getStandardMinute();
        //找到最大时长的下标
        int maxPosition = getMaxPosition();
        recyclerFloorWorkTime.scrollToPosition(maxPosition);
        // The adapter receives the half value, not the top value; for example it gets 45 when the
        // top line is 90.
        adapter.setStandardMinute(standardMinute);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first row whose time equals maxMinuteValue, so with ties the
     * earliest floor wins; it returns 0 if nothing matches.
     */
    private int getMaxPosition() {
        for (int i = 0; i < timeList.size(); i++) {
            long time = timeList.get(i).time;
            if (maxMinuteValue == time) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取标准线的分钟  以30分钟为间距
     */
    private long getStandardMinute() {
        //剔除重复的时长
        List<Long> temp = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            temp.add(timeList.get(i).time);
        }

        List<Long> listWithoutDuplicates = new ArrayList<>(new HashSet<>(temp));
        temp.clear();
        temp.addAll(listWithoutDuplicates);
        //排列
        sortByValue(temp);
        //拿到最大时长
        maxMinuteValue = temp.get(0);
        //转成分钟
        long minute = ((int) (Utils.getMinute2(maxMinuteValue) / 30) + 1) * 30;
        //短的时间
        long minutes = minute / 2;
        text60.setText(minute + "");
        text30.setText(minutes + "");
        return minutes;
    }

    /**
     * 按照时长来降序排列
     */
    private void sortByValue(List<Long> repo) {
        // Subtracting s1 from s2 puts larger values first.
        Collections.sort(repo, new Comparator<Long>() {
            @Override
            public int compare(Long s1, Long s2) {
                return (int) (s2 - s1);
            }
        });
    }

    /**
     * The adapter is built on timeList itself, and the RecyclerView is configured before the
     * adapter is attached.
     */
    private void initRecyclerView() {
        recyclerFloorWorkTime.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerFloorWorkTime.setLayoutManager(layoutManager);
        recyclerFloorWorkTime.setNestedScrollingEnabled(false);
        adapter = new FloorWorkTimeAdapter(this, timeList);
        recyclerFloorWorkTime.setAdapter(adapter);
    }

    @OnClick({R.id.layoutClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutClose:
                finish();
                break;
        }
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
    public void onError(String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String e) {
        // When a network is connected the given message is shown; otherwise a fixed "network
        // error, try again later" toast replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, e, Toast.LENGTH_SHORT, true).show();
        }
        else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * These data callbacks are required by AreaCoverContract.View; this screen takes its floor
     * data from the intent, so each body is empty.
     */
    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> complexBeanBaseObjectEntity) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> coverInfoDetailBean) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> coverDetailBean) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> coverDetailAllBean) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> mapInPostBean) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> personBean) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> gpsTrackBean) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> personWorkTime) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> time) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> totalMetre) {

    }

}
