/*
 * Shows a paged list of badge devices for the current project, opens an item for editing or the
 * title bar's right action for adding, and reloads from page one when either screen returns
 * RESULT_OK. init attaches a StagePresenter, sets up the title bar, refresh layout and list, then
 * requests page one; results arrive through the StageContract.View callbacks, of which only the
 * device-list success and the two error callbacks do work here. pageNum, isNeedClear and
 * isAllLoaded are shared by all paths: reset sets page one and the clear flag, the first
 * successful page clears the list and drops the flag so later pages append, a short page ends
 * paging, and errors step the page back. After every handled response dealNoData closes the
 * refresh indicators and switches between the empty layout and the list.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.adapter.DeviceAdapter;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoDevice)
    LinearLayout layoutNoDevice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDevice)
    RecyclerView recyclerDevice;

    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<DeviceBean> deviceList=new ArrayList<>();
    /**
     * pageSize also serves as the end-of-data test: any page whose size differs from 30 marks
     * everything as loaded.
     */
    private int pageNum=1,pageSize=30;
    private DeviceAdapter adapter;
    /**
     * Once set, load-more only closes the footer and shows a notice until reset clears it.
     */
    private boolean isAllLoaded=false;
    /**
     * True from a reset until the next successful list response; starting true lets the first load
     * replace the list the same way a refresh does.
     */
    private boolean isNeedClear=true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getDeviceList runs at the end of init.
        mPresenter=new StagePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        initRefresh();
        initRecyclerView(recyclerDevice);
        getDeviceList();
    }

    private void initRefresh(){
        // This creator is registered statically on SmartRefreshLayout, so it applies process-wide
        // rather than to this layout alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page one; the old items stay visible until the
                // response clears them.
                reset();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page one returned 12 items, fewer than 30, so isAllLoaded is true and
                // no further request is made.
                if (isAllLoaded){
                    refreshLayout.finishLoadMore();
                    Toasty.normal(DeviceManageActivity.this,"数据已全部加载").show();
                }else {
                    // Moves to the next page, appended because isNeedClear stays false until the
                    // next reset. If page one has not loaded since the reset, it is requested again.
                    if (!isNeedClear){
                        pageNum=pageNum+1;
                    }
                    getDeviceList();
                }
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerDevice) {
        recyclerDevice.setHasFixedSize(true);
        recyclerDevice.setLayoutManager(new LinearLayoutManager(this));
        recyclerDevice.setNestedScrollingEnabled(false);
        adapter = new DeviceAdapter(this, deviceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into deviceList, the list the
                // adapter was given.
                DeviceBean deviceBean=deviceList.get(position);
                Intent intent=new Intent(DeviceManageActivity.this,DeviceEditActivity.class);
                // Passing DeviceBean as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("deviceBean",deviceBean);
                // Request code 1000 is shared with the add screen, so onActivityResult handles
                // both returns the same way.
                startActivityForResult(intent,1000);
            }
        });
        recyclerDevice.setAdapter(adapter);
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList(){
        // The page number and size come from the fields, so callers set pageNum before calling.
        mPresenter.getDeviceList(SPHelper.getProjectId(),"O5igCvd3,0Qaw8CRT,6lSGyp6A",pageNum,pageSize);
    }

    /**
     * The flags are set before the request so the response clears the list, and clearing
     * isAllLoaded re-enables load-more.
     */
    private void reset(){
        isNeedClear=true;
        pageNum=1;
        isAllLoaded=false;
        getDeviceList();
    }

    private void initTitleBar(){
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
                // Same request code as the edit screen, so a successful add also reloads from page
                // one.
                startActivityForResult(new Intent(DeviceManageActivity.this,DeviceAddActivity.class),1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 1000 reloads; a cancelled screen leaves the list as it
        // is.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==1000){
                reset();
            }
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
    public void onError(String msg) {
        Toasty.error(this,msg,Toast.LENGTH_SHORT,true).show();
        // Both error callbacks do the same three things: show the message, step the page back and
        // refresh the empty or list state, which also closes the spinners.
        rollbackPage();
        dealNoData();
    }

    @Override
    public void onNetError(String msg) {
        // A server message is shown only when a network connection exists; otherwise a generic
        // network notice replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT,true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT,true).show();
        }
        rollbackPage();
        dealNoData();
    }

    /**
     * Returns to the last loaded page after a failed load-more, so the same page is asked again.
     */
    private void rollbackPage(){
        // Example: pages 1 to 3 loaded, load-more asks for page 4 and fails, so pageNum returns to
        // 3 and the next load-more asks for 4 again. When isNeedClear is still true the request
        // was for page one, so nothing is changed.
        if (!isNeedClear && pageNum>1){
            pageNum=pageNum-1;
        }
    }

    private void dealNoData(){
        // Both indicators are closed with no delay, whichever one started the request.
        refreshLayoutFinish();
        // When the list is empty the whole refresh layout is hidden, so pull-to-refresh cannot be
        // used while the empty layout shows.
        if (deviceList.size()==0){
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> baseObjectEntity) {
        // A null response is ignored completely: the list, flags and views stay as they were.
        if (baseObjectEntity!=null){
            List<DeviceBean> newDeviceList=baseObjectEntity.data;
            // The list is cleared only when a response arrives, not when reset is called, so stale
            // items stay visible while loading.
            if (isNeedClear){
                deviceList.clear();
                isNeedClear=false;
            }
            if (newDeviceList !=null){
                // The raw page size is tested before filtering. Example: 30 returned with 2
                // filtered out gives 28 shown, and isAllLoaded stays false.
                if (newDeviceList.size()!=pageSize){
                    isAllLoaded=true;
                }
                // Outside test mode, devices whose non-empty nickName contains "test"
                // (case-sensitive) are dropped; devices with an empty or null name are kept.
                boolean isTestModel= SPHelper.getIsTestModel();
                if (!isTestModel){
                    for (int i = 0; i < newDeviceList.size(); i++) {
                        DeviceBean deviceBean=newDeviceList.get(i);
                        String name=deviceBean.nickName;
                        if (!TextUtils.isEmpty(name)){
                            if (!name.contains("test")){
                                deviceList.add(deviceBean);
                            }
                        }else {
                            deviceList.add(deviceBean);
                        }
                    }
                }else {
                    deviceList.addAll(newDeviceList);
                }
                adapter.notifyDataSetChanged();
            }
            dealNoData();
        }
    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> baseObjectEntity) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> baseObjectEntity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> baseObjectEntity) {

    }


    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> baseObjectEntity) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> baseObjectEntity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> baseObjectEntity) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> baseObjectEntity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> baseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> baseObjectEntity) {

    }

    private void refreshLayoutFinish(){
        // A delay of 0 closes the header and footer at once.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

}
