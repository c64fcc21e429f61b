/*
 * Lists the project's area divisions and opens a map screen to draw a new area or edit an existing
 * one. Loading runs as two chained presenter calls. getAreaDivideAndBeaconData fetches the region
 * map, and its success callback then requests the area list. onGetAreaDivideListSuccess marks each
 * area as done when the map holds points for its id. Pull-to-refresh and a RESULT_OK return from
 * either map screen restart the same chain. After each list result or error, dealNoDataOption ends
 * the refresh and switches between the list and the empty view.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.adapter.AreaDivideAdapter;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 区域划分列表
 *
 */
public class AreaDivideActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    /**
     * These fields are assigned directly by AreaDivideActivity_ViewBinding, which is why they are
     * package-visible rather than private.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAreaDivide)
    RecyclerView recyclerAreaDivide;

    private AreaDivideAdapter adapter;
    /**
     * Backing list shared with AreaDivideAdapter. It is cleared and refilled in place so the
     * adapter keeps the same reference, and click positions index into it directly.
     */
    private List<AreaDivideBean> areaDivideList = new ArrayList<>();
    /**
     * Region data from the first step of the load chain; getIsHasDone reads it, so it has to
     * arrive before the area list. It stays null until a non-null response comes back, and while
     * it is null every area counts as not done.
     */
    public AreaDivideAndBeaconBean areaDivideAndBeaconBean;
    /**
     * Makes showLoading show the progress dialog once. init sets it to true and showLoading resets
     * it, so later loads such as pull-to-refresh run without the dialog.
     */
    private boolean isShowProgress = false;//是否显示加载动画

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_divide;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before any request so that its callbacks can reach
        // this view.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).
                statusBarColor(R.color.white).fitsSystemWindows(true).init();
        initTitleBar();
        initRefresh();
        initRecyclerView(recyclerAreaDivide);
        isShowProgress = true;
        getAreaDivideAndBeaconData();
    }

    private void initRefresh() {
        // This static setter changes the default header for SmartRefreshLayout as a whole, not
        // only for this screen's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能,暂无上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts the full two-step chain, so the region data is refreshed before
                // the area list and the done flags are recomputed against it.
                getAreaDivideAndBeaconData();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AreaDivideAdapter(this, areaDivideList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes areaDivideList directly, which lines up with the adapter
                // because both use the same list.
                AreaDivideBean areaDivideBean = areaDivideList.get(position);
                // The list is copied into an ArrayList because the declared List type cannot go to
                // putExtra, while ArrayList is Serializable. Either map screen receives every
                // area, not just the tapped one.
                ArrayList<AreaDivideBean> areaDivideAllList = new ArrayList<>();
                areaDivideAllList.addAll(areaDivideList);
                // Areas that already have region points open the edit screen, and areas without
                // points open the drawing screen. Both use request code 1000, which
                // onActivityResult checks.
                if (areaDivideBean.isHasDone) {
                    Intent intent = new Intent(AreaDivideActivity.this, MapAreaDrawEditActivity.class);
                    intent.putExtra("areaDivideBean", areaDivideBean);
                    intent.putExtra("areaDivideAllList", areaDivideAllList);
                    AreaDivideActivity.this.startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent(AreaDivideActivity.this, MapAreaDrawActivity.class);
                    intent.putExtra("areaDivideBean", areaDivideBean);
                    intent.putExtra("areaDivideAllList", areaDivideAllList);
                    AreaDivideActivity.this.startActivityForResult(intent, 1000);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entry point of the load chain. getAreaDivideList is called only from this request's success
     * callback, so the area list is always fetched after asking for region data.
     */
    public void getAreaDivideAndBeaconData() {
        mPresenter.getAreaDivideAndBeaconData(SPHelper.getProjectId());
    }

    private void getAreaDivideList() { //拉取该项目的区域划分列表
        mPresenter.getAreaDivideList(SPHelper.getProjectId());
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a map screen reloads. Backing out leaves the current list
        // and its done flags unchanged.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            getAreaDivideAndBeaconData();
        }
    }

    @Override
    public void showLoading() {
        if (isShowProgress) {
            isShowProgress = false;
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Errors also call dealNoDataOption, so the refresh header closes and the empty view matches
     * whatever list is already loaded.
     */
    @Override
    public void onError(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        dealNoDataOption();
    }

    @Override
    public void onNetError(String message) {
        // With a connection, the server's message is shown; without one, a fixed network-error
        // message is shown instead.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        dealNoDataOption();
    }

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> response) {
        if (response != null) {
            List<AreaDivideBean> areaDivideList = response.data;
            // The list is cleared before data is checked for null, so a response with null data
            // empties the screen and shows the no-data view.
            this.areaDivideList.clear();

            if (areaDivideList != null) {
                this.areaDivideList.addAll(areaDivideList);
            }
            // Done flags are recomputed on every load from the region map fetched in the previous
            // step of the chain.
            for (AreaDivideBean areaDivideBean : this.areaDivideList){
                areaDivideBean.isHasDone = getIsHasDone(areaDivideBean.id);
            }
            adapter.notifyDataSetChanged();
            dealNoDataOption();
        }
    }

    /**
     * Returns true only when the region map holds a non-empty point list for areaId. An id mapped
     * to three points gives true; a missing id, an empty list or no region data gives false.
     */
    private boolean getIsHasDone(String areaId){
        if (areaDivideAndBeaconBean != null && areaDivideAndBeaconBean.areaRegionMap != null) {
            HashMap<String, List<AreaDivideAndBeaconBean.LatLngBean>> areaRegionMap = areaDivideAndBeaconBean.areaRegionMap;
            List<AreaDivideAndBeaconBean.LatLngBean> areaRegionList = areaRegionMap.get(areaId);
            if (areaRegionList != null && areaRegionList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> response) {
        if (response != null) {
            // A null response keeps the earlier region data, and the area list is still requested
            // below.
            areaDivideAndBeaconBean = response.data;
        }
        getAreaDivideList();
    }

    /**
     * These callbacks belong to the shared BeaconContract.View and do nothing on this screen.
     */
    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> response) {
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> response) {
    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity response) {
    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity response) {
    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity response) {
    }

    private void dealNoDataOption() {
        // Finishes the pull-to-refresh with no delay. It runs on success and on errors alike, so
        // the header closes after each load.
        refreshLayout.finishRefresh(0);
        // An empty list hides the whole refresh layout, and the list inside it, in favour of
        // layoutNoData.
        if (areaDivideList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
