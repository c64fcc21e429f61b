/*
 * Shows, in a horizontal list, the work time of each floor of one building unit passed in through
 * the intent, measured against two labels derived from the largest time. init builds the
 * presenter, title bar and list before getRealWorkTime filters the unit's floors into timeList,
 * the list handed to the adapter. getStandardMinute then sets maxMinuteValue and the labels and
 * returns half of the top label value as the adapter's standard minute, and getMaxPosition uses
 * maxMinuteValue to scroll to the floor with the largest time, so those two must run in that
 * order. The presenter callbacks are left empty.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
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

public class FloorWorkTimeActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View  {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.text60)
    TextView text60;
    @BindView(R.id.text30)
    TextView text30;
    @BindView(R.id.recyclerFloorWorkTime)
    RecyclerView recyclerFloorWorkTime;

    private FloorWorkTimeAdapter adapter;
    /**
     * The same list instance is given to the adapter in initRecyclerView, and getRealWorkTime
     * fills it in place before notifying.
     */
    private List<FloorWorkTimeBean> timeList = new ArrayList<>();
    /**
     * Read from the "buildingRoundBean" intent extra; when it or its unitDataBean is null, the
     * list stays empty.
     */
    private BuildingRoundBean buildingRoundBean;  //楼幢信息bean

    /**
     * Written by getStandardMinute and read by getMaxPosition; it is 0 when no floor was added.
     */
    private long maxMinuteValue; //最大值分钟数

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_floor_work_time;
    }

    @Override
    protected void init() {
        mPresenter = new AreaCoverPresenter();
        // Attaching makes this activity the presenter's view, so any presenter result arrives in
        // the AreaCoverContract.View callbacks below.
        mPresenter.attachView(this);
        buildingRoundBean = (BuildingRoundBean) getIntent().getSerializableExtra("buildingRoundBean");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // initRecyclerView has to stay ahead of getRealWorkTime, which calls notifyDataSetChanged
        // on the adapter it creates.
        initTitleBar();
        initRecyclerView();
        getRealWorkTime();
    }

    private void getRealWorkTime() {
        // Without the extra or its unit data nothing is added, and the labels keep their layout
        // text because getStandardMinute is never reached.
        if(buildingRoundBean != null) {
            if(buildingRoundBean.unitDataBean != null) {
                List<AreaCoverDetailBean.FloorDataBean> floorDataBeanList = buildingRoundBean.unitDataBean.floorData;
                // floorData and every floorName are used directly, so they must be non-null. Floor
                // "1层" is never listed, "-1层" only when isFirstBright is set, "-2层" only when
                // isSecondBright is set, and every other floor always; for example floors 1层, 2层
                // and -1层 with isFirstBright false give one entry, 2层.
                for(int i = 0;i < floorDataBeanList.size();i++) {
                    AreaCoverDetailBean.FloorDataBean floorDataBean = floorDataBeanList.get(i);
                    if(!floorDataBean.floorName.equals("1层")) {
                        if(floorDataBean.floorName.equals("-1层")) {
                            if(buildingRoundBean.isFirstBright) {
                                FloorWorkTimeBean floorWorkTimeBean = new FloorWorkTimeBean();
                                floorWorkTimeBean.floor = floorDataBean.floorName;
                                floorWorkTimeBean.time = floorDataBean.times;
                                timeList.add(floorWorkTimeBean);
                            }
                        } else if(floorDataBean.floorName.equals("-2层")) {
                            if(buildingRoundBean.isSecondBright) {
                                FloorWorkTimeBean floorWorkTimeBean = new FloorWorkTimeBean();
                                floorWorkTimeBean.floor = floorDataBean.floorName;
                                floorWorkTimeBean.time = floorDataBean.times;
                                timeList.add(floorWorkTimeBean);
                            }
                        } else {
                            FloorWorkTimeBean floorWorkTimeBean = new FloorWorkTimeBean();
                            floorWorkTimeBean.floor = floorDataBean.floorName;
                            floorWorkTimeBean.time = floorDataBean.times;
                            timeList.add(floorWorkTimeBean);
                        }
                    }
                }
                // 添加楼层完毕， 计算标准值
                adapter.notifyDataSetChanged();
                // getStandardMinute must run before getMaxPosition, because it sets the
                // maxMinuteValue that the position search compares against.
                long realTime = getStandardMinute();
                int maxPosition = getMaxPosition();
                recyclerFloorWorkTime.scrollToPosition(maxPosition);
                // The standard minute is applied after the first notify, so the second notify
                // redraws the rows with it.
                adapter.setStandardMinute(realTime);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the index of the first entry whose time equals maxMinuteValue, or 0 when none
     * matches, as with an empty list; times 30, 90, 90 give index 1.
     */
    private int getMaxPosition() {
        for(int i = 0 ; i < timeList.size();i++) {
            if(maxMinuteValue == timeList.get(i).time) {
                return i;
            }
        }
        return 0;
    }

    private long getStandardMinute() {
        List<Long> minuteList = new ArrayList<>();
        for(int i = 0;i < timeList.size();i++) {
            minuteList.add(timeList.get(i).time);
        }
        // Passing through a HashSet drops duplicate times before sorting; only index 0 is read
        // afterwards.
        HashSet<Long> hashSet = new HashSet<>(minuteList);
        minuteList.clear();
        minuteList.addAll(hashSet);
        sortByValue(minuteList);
        // After the descending sort index 0 holds the largest time, and an empty list yields 0.
        maxMinuteValue = minuteList.isEmpty() ? 0 : minuteList.get(0);
        long maxValue = Utils.getMinute2(maxMinuteValue);
        long realStandardValue = 1;
        // The value from Utils.getMinute2 is rounded up to an even number so its half is whole: 7
        // becomes 8, giving labels 8 and 4 and a return of 4, while 6 gives 6 and 3.
        if(maxValue > 1) {
            if (maxValue % 2 != 0) {
                maxValue = maxValue + 1;
            }
            realStandardValue = maxValue / 2;
            text60.setText(maxValue+"");
            text30.setText(realStandardValue+"");
        } else {
            // Any value of 1 or less falls back to labels 2 and 1, with 1 returned.
            text60.setText("2");
            text30.setText("1");
        }
        return realStandardValue;
    }

    private void sortByValue(List<Long> minuteList) {
        Collections.sort(minuteList,new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                // Subtracts o1 from o2 so larger values sort first.
                return (int)(o2 - o1);
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is built on timeList while it is still empty; rows appear once
        // getRealWorkTime fills it and notifies.
        recyclerFloorWorkTime.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerFloorWorkTime.setLayoutManager(linearLayoutManager);
        recyclerFloorWorkTime.setNestedScrollingEnabled(false);
        adapter = new FloorWorkTimeAdapter(this,timeList);
        recyclerFloorWorkTime.setAdapter(adapter);
    }

    /*
     * 初始化顶部标题栏
     * */
    private void initTitleBar() {
        // Only the left title-bar button acts, closing the screen; title and right clicks do
        // nothing.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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
    public void onError(String message) {
        Toasty.error(this,message,Toast.LENGTH_SHORT,true).show();
    }

    @Override
    public void onNetError(String message) {
        // Shows the server's message while the device reports a connection, otherwise a fixed
        // network-error message.
        boolean isNetConnected = Utils.isNetworkConnected(this);
        if(isNetConnected){
            Toasty.error(this,message,Toast.LENGTH_SHORT,true).show();
        }else{
            Toasty.error(this,"网络异常，请稍后重试",Toast.LENGTH_SHORT,true).show();
        }
    }

    /**
     * This screen uses none of the presenter's data results; these empty methods only satisfy
     * AreaCoverContract.View.
     */
    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> pagerBean) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> pagerBean) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> pagerBean) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> pagerBean) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> pagerBean) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> pagerBean) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> pagerBean) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> pagerBean) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> pagerBean) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> pagerBean) {

    }


}
