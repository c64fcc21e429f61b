/*
 * Shows the beacon areas of area type 1 for the current project, filtered by a building chosen
 * from a dialog. init attaches a presenter, sets up pull-to-refresh and the list, then requests
 * the project's building tree. When that tree arrives, the building names and ids are stored after
 * an all-buildings entry and the beacon list is requested. Every beacon-list reload goes through
 * getBeaconList, whether it comes from a pull, a new building choice or a successful return from
 * the detail or add screen. Each response replaces the shown list and switches between the list
 * and an empty-state layout. Loading dialogs go through the host activity, which must be
 * BeaconManageNewActivity or the casts fail.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.adapter.BeaconAdapter;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconAddActivity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconDetailActivity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconManageNewActivity;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.DensityUtils;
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

public class BeaconBuildingFragment extends BaseMvpFragment<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.textBuilding)
    TextView textBuilding;
    @BindView(R.id.layoutNoDevice)
    LinearLayout layoutNoDevice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDevice)
    RecyclerView recyclerDevice;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_beacon_building;
    }

    /**
     * Shared with the adapter by reference; it is cleared and refilled in place so the adapter
     * sees each new result.
     */
    private List<BeaconBean> beaconList = new ArrayList<>();

    private BeaconAdapter adapter;

    /**
     * Index into both building arrays; 0 is the all-buildings entry added by getAddressData, so
     * the first load has no building filter.
     */
    private int selectBuildingPosition = 0;//楼栋选择

    /**
     * Parallel arrays: name i labels the building whose id is entry i of the id array. Both stay
     * null until the building list arrives.
     */
    public String[] allBuildingNameArr;
    public String[] allBuildingIdArr;
    /**
     * Filled in step with the names list, starting with an empty id for the all-buildings entry.
     */
    private List<String> buildingResourceIdList = new ArrayList<>();
    private List<String> buildingResourceNameList = new ArrayList<>();

    /**
     * 加载数据前是否显示加载中弹框
     */
    private boolean isShowProgress = false;

    @Override
    protected void init() {
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);

        initRefresh();

        initRecyclerView(recyclerDevice);

        // Must run after the presenter is attached and the list is set up, because its response
        // leads to the first beacon request and fills the adapter.
        getAddressData();
    }

    private void initRefresh() {
        //设置默认 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);////全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        refreshLayout.setEnableRefresh(true);
        // Load-more stays off because the request carries no paging fields; a pull reloads the
        // whole list for the current building.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBeaconList();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerRoom) {
        recyclerRoom.setHasFixedSize(true);
        recyclerRoom.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerRoom.setNestedScrollingEnabled(false);
        // The adapter keeps this same list object, which is why results are copied into it instead
        // of assigned.
        adapter = new BeaconAdapter(getActivity(), beaconList);
        adapter.setOnSubBeaconClickListener(new BeaconAdapter.OnSubBeaconClickListener() {
            @Override
            public void onBeaconClick(int position) {
                BeaconBean beaconBean = beaconList.get(position);

                Intent intent = new Intent(getActivity(), BeaconDetailActivity.class);
                intent.putExtra("beaconBean", beaconBean);

                // The detail screen and the add screen both use request code 1000, so a successful
                // return from either reloads the list in onActivityResult.
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onScanClick(int position) {
                BeaconBean beaconBean = beaconList.get(position);
                Intent intent = new Intent(getActivity(), BeaconAddActivity.class);
                intent.putExtra("id", beaconBean.id);
                intent.putExtra("beaconAreaName", beaconBean.beaconAreaName);
                startActivityForResult(intent, 1000);
            }
        });
        recyclerRoom.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getBeaconList();
        }
    }

    @OnClick(R.id.layoutSelectBuilding)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectBuilding:
                selectBuilding();
                break;
        }
    }

    private void selectBuilding() {
        // The arrays exist only after the building list has loaded with a building space; until
        // then a warning is shown instead of the dialog.
        if (allBuildingNameArr != null && allBuildingNameArr.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
            builder.setTitle("楼栋筛选");
            // The current choice is pre-checked; tapping a row closes the dialog, stores the
            // index, updates the label and reloads the list for that building.
            builder.setSingleChoiceItems(allBuildingNameArr, selectBuildingPosition, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { // which 下标从0开始

                    dialog.dismiss();
                    selectBuildingPosition = which;
                    textBuilding.setText(allBuildingNameArr[selectBuildingPosition]);
                    getBeaconList();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();

            final ListView listView = dialog.getListView();
            if (listView != null) {
                listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        int height = v.getHeight();
                        // Caps the list at the screen height minus 200dp. On a 2000px screen where
                        // 200dp converts to 600px, a list taller than 1400px is set to 1400px.
                        // Setting the height causes another layout, but the height then no longer
                        // exceeds the cap, so this stops.
                        int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(getActivity(), 200);
                        if (height > maxHeight) {
                            // Set listview height
                            ViewGroup.LayoutParams params = listView.getLayoutParams();
                            params.height = maxHeight;
                            listView.setLayoutParams(params);
                        }
                    }
                });
            }

            dialog.setCanceledOnTouchOutside(true);
        } else {
            Toasty.warning(getActivity(), "暂无楼栋资源").show();
        }
    }

    private void getBeaconList() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (allBuildingIdArr != null && allBuildingIdArr.length > 0) {
                // The all-buildings entry has an empty id, so choosing it sends no building
                // filter, only the project and the area type.
                if (!TextUtils.isEmpty(allBuildingIdArr[selectBuildingPosition])) {
                    jsonObject.put("firstResourceId", allBuildingIdArr[selectBuildingPosition]);// 楼栋id
                }
            }

            jsonObject.put("projectId", SPHelper.getProjectId());// 项目id
            jsonObject.put("areaType", 1);// 1 楼栋

            // The JSON is posted as the request body; if building the JSON throws, the trace is
            // printed and no request is sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.getBeaconAreaList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshView() {
        // Clears the pending-dialog flag so the next load runs without a loading dialog.
        isShowProgress = false;
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void showLoading() {
        // Shows the dialog at most once each time the flag is set. getAddressData sets it just
        // before the building request, so later calls, including pull refreshes, rely on the
        // refresh header instead.
        if (isShowProgress) {
            isShowProgress = false;
            ((BeaconManageNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((BeaconManageNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String e) {
        Toasty.error(getActivity(), e, Toast.LENGTH_SHORT, true).show();

        // The current list is kept on failure; the empty-state layout appears only if nothing is
        // loaded yet.
        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // A delay of 0 ends the pull animation at once so the header does not keep spinning after
        // a failure.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String error) {
        // As in onError, the list is kept, and an offline device gets a generic message instead of
        // the error text.
        if (Utils.isNetworkConnected(getActivity())) {//有网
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

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> response) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> response) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> response) {
        ProjectBuildingUnitFloorEntity entity = response.data;
        if (entity != null) {
            // Only the first child whose resourceType equals Constants.BUILDING_SPACE_TYPE is
            // used; its children are the buildings.
            ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity = entity.children != null ? getBuildingSpace(entity.children) : null;
            if (spaceEntity != null) {
                List<ProjectBuildingUnitFloorEntity.BuildingEntity> children = spaceEntity.children;
                if (children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity child : children) {
                        // Appended after the all-buildings entry, so with buildings A and B the
                        // ids become empty, idA and idB, and index 1 selects A in both arrays.
                        buildingResourceNameList.add(child.resourceName);
                        buildingResourceIdList.add(child.id);
                    }

                    allBuildingNameArr = buildingResourceNameList.toArray(new String[buildingResourceNameList.size()]);
                    allBuildingIdArr = buildingResourceIdList.toArray(new String[buildingResourceIdList.size()]);
                }
            } else {
                Toasty.warning(getActivity(), "没有房屋空间").show();
            }
        }

        // Runs even when no building data came back, so the unfiltered list still loads.
        getBeaconList();
    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> response) {
        if (response != null) {
            List<BeaconBean> list = response.data;
            // Cleared before the null check, so a response without data leaves the list empty and
            // shows the empty-state layout.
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

            refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity response) {

    }

    /**
     * Returns the first matching space, or null when none matches; the caller has already checked
     * that the list is not null.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> entity) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : entity) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    private void getAddressData() {
        // Seeds index 0 with an empty id so that choosing it sends no building filter.
        buildingResourceNameList.add("全部楼栋");
        buildingResourceIdList.add("");

        // Set just before the building request so that the request can show the loading dialog
        // once.
        isShowProgress = true;
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }
}
