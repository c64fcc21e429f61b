/*
 * Shows the current project's use-policy list. init attaches an UploadWifiInfoPresenter, styles
 * the system bars and title bar, and builds the RecyclerView over itemList before requesting the
 * list with a JSON body. The presenter replies through UploadWifiInfoContract.View callbacks; only
 * the loading, use-policy-list and two error callbacks do anything here, and the others are empty.
 * itemList is the same list the adapter reads, so each reply refills it in place and notifies the
 * adapter. After every reply or error, the empty-state layout and the list are toggled so that one
 * is shown and the other hidden.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.view.View;
import android.widget.LinearLayout;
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
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.adapter.UsePolicyAdapter;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.presenter.UploadWifiInfoPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集使用方案列表
 */
public class CollectionUsePolicyActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {
    /**
     * These fields are filled by the view binding, so they are null before binding and after
     * unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerUsePolicy)
    RecyclerView recyclerUsePolicy;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    /**
     * Created in initRecyclerView; onGetUsePolicyListSuccess calls it, so the list must be built
     * before the request goes out.
     */
    private UsePolicyAdapter adapter;

    /**
     * The adapter holds this exact instance, so it is only cleared and refilled; reassigning it
     * would leave the adapter showing stale rows.
     */
    private List<UsePolicyBean> itemList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection_use_policy;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before getUsePolicyList runs at the end of
        // init, which calls it directly.
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        initRecyclerView(recyclerUsePolicy);
        //获取使用方案详情列表
        getUsePolicyList();
    }

    //获取使用方案详情列表
    private void getUsePolicyList() {
        try {
            // Asks for page 1 with a page size of 1000, so up to 1000 policies arrive in one
            // reply; no later pages are ever requested.
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("projectId", SPHelper.getProjectId());
            jsonParam.put("current", 1);
            jsonParam.put("pageSize", 1000);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonParam.toString());
            mPresenter.getUsePolicyList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化RecyclerView
    private void initRecyclerView(RecyclerView recyclerViewToDo) {
        // The RecyclerView's size is declared independent of its contents, and nested scrolling is
        // turned off for it.
        recyclerViewToDo.setHasFixedSize(true);
        recyclerViewToDo.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewToDo.setNestedScrollingEnabled(false);
        adapter = new UsePolicyAdapter(this, itemList);
        recyclerViewToDo.setAdapter(adapter);
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            // The left button closes the screen; title and right-button clicks do nothing.
            @Override
            public void onLeftClick(View view) {
                CollectionUsePolicyActivity.this.finish();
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
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * The callbacks from here down to onDoCollectionCheckSuccess belong to the shared contract but
     * have no use on this screen, so they are empty.
     */
    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> data) {

    }

    @Override
    public void onStartDeviceValidError(String uid) {

    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String message) {

    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> wifiListEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> wifiGarageAreaListEntity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {

    }

    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> data) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> data) {

    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> data) {
        // A null reply leaves the previous items in place and skips the notify, but the visibility
        // check below still runs on whatever itemList holds.
        if (data != null) {
            List<UsePolicyBean> list = data.data;
            itemList.clear();
            // A reply whose data list is null or empty leaves itemList empty, so the no-data
            // layout is shown below.
            if (list != null && list.size() > 0) {
                itemList.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }

        if (itemList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerUsePolicy.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            recyclerUsePolicy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onError(String message) {
        // On a server error the list is hidden even if an earlier reply had filled it.
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        layoutNoData.setVisibility(View.VISIBLE);
        recyclerUsePolicy.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String message) {
        // When a connection exists, the message passed in is shown; otherwise a fixed
        // network-error message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        layoutNoData.setVisibility(View.VISIBLE);
        recyclerUsePolicy.setVisibility(View.GONE);
    }
}
