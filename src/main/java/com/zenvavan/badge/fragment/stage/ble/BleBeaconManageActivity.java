/*
 * Shows a paged, pull-to-refresh list of Bluetooth beacons for the saved project, and opens the
 * add screen from the title bar or the edit screen from a list row. init attaches a StagePresenter
 * and requests page one. Results return through the StageContract.View callbacks, and only the
 * beacon-list, error and loading callbacks act here. pageNum, isNeedClear and isAllLoaded are
 * shared by the refresh and load-more listeners and by those callbacks. A reset replaces the list
 * only when its first response arrives, and a page shorter than pageSize ends paging.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.adapter.BleBeaconAdapter;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 蓝牙信标管理
 */
public class BleBeaconManageActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoDevice)
    LinearLayout layoutNoDevice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDevice)
    RecyclerView recyclerDevice;

    /**
     * Adapter reads beaconList directly, so each change to that list must be followed by
     * notifyDataSetChanged.
     */
    private BleBeaconAdapter adapter;
    /**
     * All rows loaded since the last reset; emptied only when the first response after a reset
     * comes back.
     */
    private List<BleBeaconBean> beaconList = new ArrayList<>();
    /**
     * 1-based page sent with each request; advanced before a load-more request and stepped back if
     * that request fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server; any response with a different count is treated as the last
     * page.
     */
    private int pageSize = 20;
    /**
     * Set by a page of fewer than pageSize items, including zero; only reset clears it.
     */
    private boolean isAllLoaded = false;// 数据已全部加载,不能再加载
    /**
     * Stays true from a reset until the next successful response, so a failed refresh keeps the
     * old rows on screen.
     */
    private boolean isNeedClear = true;// 是否需要清空

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ble_beacon_manage;
    }

    @Override
    protected void init() {
        // The presenter must be attached here because getBeaconList at the end of init calls it
        // directly.
        mPresenter = new StagePresenter();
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
        // The adapter must exist before the first request so the success callback has something to
        // notify.
        initRecyclerView(recyclerDevice);
        getBeaconList();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // The header creator is registered through a static method, so it is shared by
        // SmartRefreshLayout instances in general rather than set on refreshLayout alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        });
        // 支持下拉刷新
        refreshLayout.setEnableRefresh(true);
        // 支持上拉加载
        refreshLayout.setEnableLoadMore(true);
        // 刷新时触发
        refreshLayout.setOnRefreshListener(refreshLayout ->
                reset()
        );

        // 加载更多时触发
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once the last page has been seen, load-more only closes the footer and tells the
            // user, without sending a request.
            if (isAllLoaded) {
                refreshLayout.finishLoadMore();
                Toasty.normal(this, "数据已全部加载").show();
            } else {
                // Until a response has arrived since the last reset, page one is still the one to
                // load.
                pageNum = isNeedClear ? 1 : pageNum + 1;
                // Example: with pages 1 and 2 shown, pageNum becomes 3 before this call; if the
                // request fails, onError steps it back to 2.
                getBeaconList();
            }
        });
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView(RecyclerView recycler) {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        // 设置适配器
        adapter = new BleBeaconAdapter(this, beaconList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到编辑页面
                BleBeaconBean beaconBean = beaconList.get(position);
                Intent intent = new Intent(BleBeaconManageActivity.this, BleBeaconEditActivity.class);
                intent.putExtra("beaconBean", beaconBean);
                // The add screen uses the same request code 1000, so onActivityResult handles both
                // screens alike.
                startActivityForResult(intent, 1000);
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * 获取信标列表
     */
    private void getBeaconList() {
        String projectId = SPHelper.getProjectId();
        // Sends the current pageNum and pageSize together with a fixed string; the answer comes
        // back later through onGetBleBeaconDeviceListSuccess, onError or onNetError.
        mPresenter.getBleBeaconDeviceList(projectId, "rORXQDvM", pageNum, pageSize);
    }

    /**
     * 重置
     */
    private void reset() {
        // The list is not cleared here; old rows stay visible until the first response, which
        // clears them because this flag is set.
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getBeaconList();
    }

    /**
     * 设置titleBar
     */
    private void initTitleBar() {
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
                // 添加信标设备
                Intent intent = new Intent(BleBeaconManageActivity.this, BleBeaconAddActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled child screen leaves the list and the page position
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                reset();// 刷新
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
    public void onError(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        // Only a failed load-more has advanced pageNum, so only then is it stepped back. A failed
        // reset keeps pageNum at 1 and isNeedClear true, so the next success still replaces the
        // list.
        if (!isNeedClear) {
            pageNum--;
        }
        // With no rows, the no-device view takes the place of the refresh layout; otherwise the
        // list is shown.
        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // Both header and footer are closed at once, since either a refresh or a load-more can end
        // here.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onNetError(String message) {
        // If the device still reports a connection, the server's message is shown; otherwise a
        // fixed network-failure message is shown.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        // Same page rollback and visibility handling as onError.
        if (!isNeedClear) {
            pageNum--;
        }
        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Left empty: this activity calls only getBleBeaconDeviceList on the presenter, so the
     * callbacks for other requests do nothing here.
     */
    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {
    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> entity) {
    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {
    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {
    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> entity) {
    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> entity) {
    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {
    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {
    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {
        if (entity != null) {
            List<BleBeaconBean> beaconBeanList = entity.data;
            // The first response after a reset replaces the old rows; clearing the flag makes
            // later load-more responses append.
            if (isNeedClear) {
                beaconList.clear();
                isNeedClear = false;
            }
            // A null data list adds nothing and does not end paging.
            if (beaconBeanList != null) {
                // With pageSize 20, responses of 20 and then 7 items give 27 rows and set
                // isAllLoaded. Exactly 40 items need a third request that returns 0 items before
                // it is set.
                if (beaconBeanList.size() != pageSize) {
                    isAllLoaded = true;
                }
                beaconList.addAll(beaconBeanList);
                adapter.notifyDataSetChanged();
            }
            // Checked after the clear, so a refresh that returns no items switches to the
            // no-device view.
            if (beaconList.size() == 0) {
                layoutNoDevice.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoDevice.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {
    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {
    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {
    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {
    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {
    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {
    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {
    }
}
