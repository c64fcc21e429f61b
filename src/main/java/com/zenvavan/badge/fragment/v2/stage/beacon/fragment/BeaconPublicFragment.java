/*
 * Lists the beacon areas of the current project for areaType 3 with pull-to-refresh, and opens the
 * public scan or detail screen for a tapped row. init attaches a BeaconPresenter, wires refresh
 * and the RecyclerView, then sends the first request. Results return through the
 * BeaconContract.View callbacks. Pull-down and an OK result from a started screen both ask again.
 * Success and both error paths redraw from the shared beaconList, whose size picks between
 * layoutNoDevice and the list.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.adapter.BeaconAdapter;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconAddPublicActivity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconDetailPublicActivity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconManageNewActivity;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by BeaconManageNewActivity, since the loading callbacks cast getActivity() to
 * that class.
 */
public class BeaconPublicFragment extends BaseMvpFragment<BeaconPresenter> implements BeaconContract.View {

    /**
     * Made visible whenever beaconList holds no rows after a load or an error.
     */
    @BindView(R.id.layoutNoDevice)
    LinearLayout layoutNoDevice;

    /**
     * Hidden with the list while beaconList is empty, so pull-down works only while rows are
     * showing.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDevice)
    RecyclerView recyclerDevice;


    private BeaconAdapter adapter;
    /**
     * Shared with the adapter from construction onward. It is always refilled in place, never
     * replaced.
     */
    private List<BeaconBean> beaconList = new ArrayList<>();

    /**
     * Only showLoading reads it. The dialog opens while it is true, and showLoading or refreshView
     * sets it back to false.
     */
    private boolean isShowProgress = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_beacon_public;
    }

    @Override
    protected void init() {
        // Attached here, before any request, because getBeaconList uses mPresenter without a null
        // check.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);

        initRefresh();
        //公共区域-关联信潮-列表
        initRecyclerView(recyclerDevice);
        // Called after initRecyclerView, so adapter is set before the success callback runs
        // notifyDataSetChanged.
        getBeaconList();
    }

    //下拉刷新
    private void initRefresh() {
        // The setter is static, so the header choice applies to all SmartRefreshLayout instances
        // app-wide.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshLayout.setEnableRefresh(true);
        // Nothing in the request pages the result, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBeaconList();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is disabled so scroll events stay in this list instead of going to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new BeaconAdapter(getActivity(), beaconList);
        adapter.setOnSubBeaconClickListener(new BeaconAdapter.OnSubBeaconClickListener() {
            @Override
            public void onScanClick(int i) {
                // i has to be in range for beaconList, the list the adapter draws, or get throws.
                BeaconBean bean = beaconList.get(i);
                //扫描
                Intent intent = new Intent(getActivity(), BeaconAddPublicActivity.class);
                intent.putExtra("id", bean.id);
                intent.putExtra("beaconAreaName", bean.beaconAreaName);
                // Uses the same request code 1000 as the detail screen, so both lead to a reload
                // on OK.
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onBeaconClick(int i) {
                BeaconBean bean = beaconList.get(i);
                //详情
                Intent intent = new Intent(getActivity(), BeaconDetailPublicActivity.class);
                // Passing the bean as an extra requires BeaconBean to be Serializable or
                // Parcelable.
                intent.putExtra("beaconBean", bean);
                startActivityForResult(intent, 1000);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK on code 1000. Any other result leaves the rows as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getBeaconList();
        }
    }

    /**
     * 获取公共区域-关联信潮-列表
     */
    private void getBeaconList() {
        try {
            // Builds a body such as {"projectId":<stored id>,"areaType":3}. Only the area type
            // differs from the garage list's request.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("areaType", 3);
            // Sent as a JSON body through OkHttp. A JSONException from put is only printed, and no
            // request goes out.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.getBeaconAreaList(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshView() {
        // Resets the flag so the next showLoading opens no dialog.
        isShowProgress = false;
    }

    @Override
    public void showLoading() {
        // The flag is consumed as the dialog opens, so each setting shows at most one dialog.
        if (isShowProgress) {
            isShowProgress = false;
            ((BeaconManageNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Always dismisses through the host activity, even if no dialog was opened.
     */
    @Override
    public void hideLoading() {
        ((BeaconManageNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        // Rows already loaded stay visible after an error. The empty layout appears only if
        // beaconList was already empty.
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();

        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // finishRefresh(0) stops the pull-down spinner right away after a failure.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String error) {
        // With a connection reported, the supplied text is shown. Without one, a fixed
        // network-failure message is used instead.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }

        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(0);
    }

    //获取公共区域-关联信潮-列表
    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> data) {
        if (data != null) {
            // data.data can be null. beaconList is cleared first, so a null list ends up empty.
            // For example, 2 returned rows show the list, while null or an empty list shows
            // layoutNoDevice.
            List<BeaconBean> list = data.data;
            beaconList.clear();
            if (list != null) {
                beaconList.addAll(list);
                adapter.notifyDataSetChanged();
            }
            if (beaconList.size() == 0) {
                layoutNoDevice.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoDevice.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // Ends the first load or a pull-down with no delay.
            refreshLayout.finishRefresh(0);
        }
    }

    //region 接口未用的

    @Override
    public void clearListData() {

    }

    /**
     * These contract callbacks stay empty because only getBeaconAreaList is requested from the
     * presenter here.
     */
    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> data) {

    }


    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> data) {

    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity data) {

    }


    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity data) {

    }
    //endregion

}
