/*
 * Loads the project's buildings, lets the user pick one, fetches that building's Wi-Fi scan
 * records and ranks each distinct MAC address by how many blocks report it and how close their
 * readings are. The building-list result fills buildingList and the picker's options1Items in the
 * same order. A confirmed picker choice sets building, and the start button passes it to
 * getWifiInfoList. onGetWifiListSuccess groups records by MAC and then by blockId, scores each MAC
 * and splits the MACs into red, orange and black lists, which are joined into the list the adapter
 * shows. The title bar's right button sends the red and orange MACs to removeBlackList, and on
 * success the same building is queried again.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.WifiBelongsMacAdapter;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.AddBlackListConfirmDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity.BuildingEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity.SpaceEntity;
import com.zenvavan.badge.entity.WifiBelongsBlockEntity;
import com.zenvavan.badge.entity.WifiBelongsMacEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.presenter.UploadWifiInfoPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Serves as the presenter's view; mPresenter is created and attached in init, so no presenter call
 * can be made before init has run.
 */
public class OptimizeWifiActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textBuilding)
    TextView textBuilding;
    @BindView(R.id.recyclerOptimize)
    RecyclerView recyclerOptimize;
    @BindView(R.id.layoutCountInfo)
    LinearLayout layoutCountInfo;
    @BindView(R.id.textRed)
    TextView textRed;
    @BindView(R.id.textOrange)
    TextView textOrange;
    @BindView(R.id.textBlack)
    TextView textBlack;
    private WifiBelongsMacAdapter adapter;
    /**
     * This list is the adapter's data source. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps showing the current ranking.
     */
    private List<WifiBelongsMacEntity> wifiBelongsMacEntityList = new ArrayList<>();
    /**
     * Buildings from the last building-list response. Index i here matches index i of
     * options1Items, and the picker's selected index relies on that.
     */
    private List<BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Set only in the picker's select callback. It is passed to getWifiInfoList both for the start
     * button and for the reload after a removal.
     */
    private String building;//楼栋名称
    //定义地址选择器
    private OptionsPickerView buildingPicker;//楼栋选择器
    //定义数据源
    private List<String> options1Items = new ArrayList<>();
    //楼盘被选择的下标位置
    private int selectOptions1 = 0;
    /**
     * Set just before the building-list request so that hideLoading dismisses the progress dialog
     * once for that request. Other requests close the dialog in their own result or error
     * handlers.
     */
    private boolean isNeedDismiss = false;
    /**
     * Red holds entries with removeLevel 3, orange those with removeLevel 2, and black all others.
     * The three lists are rebuilt on every Wi-Fi list result, and only red and orange are sent for
     * removal.
     */
    private List<WifiBelongsMacEntity> wifiBelongsMacEntityList1 = new ArrayList<>();//红色列表
    private List<WifiBelongsMacEntity> wifiBelongsMacEntityList2 = new ArrayList<>();//橙色列表
    private List<WifiBelongsMacEntity> wifiBelongsMacEntityList3 = new ArrayList<>();//黑色列表

    @Override
    protected int setLayoutId() {
        return R.layout.activity_optimize_wifi;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getAddressData below sends the first request.
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);
        //设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        // The adapter must exist before any Wi-Fi result arrives, because
        // sortWifiBelongsMacEntityList calls notifyDataSetChanged on it.
        initRecyclerView(recyclerOptimize);
        getAddressData();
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
                // The right title button is the only entry point to removing interfering MACs.
                deleteBlackWifi();
            }
        });
    }

    /**
     * 删除wifi黑名单
     */
    private void deleteBlackWifi() {
        // An empty list means no ranked result with any MAC has been shown yet, so there is
        // nothing to remove.
        if (wifiBelongsMacEntityList.size() == 0) {
            Toasty.warning(OptimizeWifiActivity.this, "请先筛选干扰信号列表").show();
            return;
        }
        // Black entries are never sent for removal, so without red or orange entries the request
        // would carry an empty array.
        if (wifiBelongsMacEntityList1.size() == 0 && wifiBelongsMacEntityList2.size() == 0) {
            Toasty.warning(OptimizeWifiActivity.this, "暂无干扰信号").show();
            return;
        }
        AddBlackListConfirmDialog addBlackListConfirmDialog = new AddBlackListConfirmDialog(OptimizeWifiActivity.this, R.style.commonDialog);
        addBlackListConfirmDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                removeWifiBlackListRequest();
            }
        });
        addBlackListConfirmDialog.setCancelable(false);
        addBlackListConfirmDialog.show();
        addBlackListConfirmDialog.setContent("确认删除所有干扰信号吗?");
    }

    /**
     * Builds a JSON array of MAC strings, red entries first and then orange, for example
     * ["a","b","c"], and posts it as the JSON request body. onRemoveBlackListSuccess then reloads
     * the list.
     */
    private void removeWifiBlackListRequest() {
        JSONArray jsonArray = new JSONArray();
        for (WifiBelongsMacEntity wifiBelongsMacEntity : wifiBelongsMacEntityList1) {
            jsonArray.put(wifiBelongsMacEntity.mac);
        }
        for (WifiBelongsMacEntity wifiBelongsMacEntity : wifiBelongsMacEntityList2) {
            jsonArray.put(wifiBelongsMacEntity.mac);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
        mPresenter.removeBlackList(body);
    }


    private void initRecyclerView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(OptimizeWifiActivity.this));
        rv.setNestedScrollingEnabled(false);
        // The adapter receives the same list object that sortWifiBelongsMacEntityList refills,
        // which is why that method mutates it instead of replacing it.
        adapter = new WifiBelongsMacAdapter(OptimizeWifiActivity.this, wifiBelongsMacEntityList);
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.layoutSelectBuilding, R.id.textStartOptimize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(OptimizeWifiActivity.this);
                // options1Items stays empty until a building-list response with a matching space
                // has been processed.
                if (options1Items.size() > 0) {
                    selectBuilding();
                } else {
                    Toasty.warning(OptimizeWifiActivity.this, "楼栋数据出错").show();
                }
                break;
            case R.id.textStartOptimize:
                // Sends the building last confirmed in the picker. The result comes back through
                // onGetWifiListSuccess or through one of the error callbacks.
                mPresenter.getWifiInfoList(building);
                break;
        }
    }

    /**
     * 获取楼盘与单元
     */
    private void getAddressData() {
        isNeedDismiss = true;
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * 选择楼栋
     */
    private void selectBuilding() {
        // A new picker is built each time the selector is opened, and selectOptions1 re-selects
        // the last confirmed index.
        buildingPicker = new OptionsPickerBuilder(OptimizeWifiActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 can index buildingList directly because options1Items was filled from
                // it in the same order.
                if (buildingList.size() > 0) {
                    selectOptions1 = options1;
                    building = buildingList.get(options1).resourceName;
                    String tx = building;
                    textBuilding.setText(tx);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line)).setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)//显示个数
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_building, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.txt_confirm);
                        TextView ivCancel = v.findViewById(R.id.txt_cancel);
                        //增加确认按钮点击事件
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, so a choice is stored only on confirm. Cancel and
                                // tapping outside leave building as it was.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        //增加自定义头布局取消按钮事件
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        buildingPicker.setPicker(options1Items);//一级选择器
        buildingPicker.setSelectOptions(selectOptions1);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        // The flag makes only the building-list request close the dialog here. For the other
        // requests this callback does nothing, and their dialog closes in the success or error
        // handlers.
        if (isNeedDismiss) {
            isNeedDismiss = false;
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(String message) {
        // The progress dialog is closed on every failure, because hideLoading may leave it open.
        dismissProgressDialog();
        Toasty.error(OptimizeWifiActivity.this, message, Toasty.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        dismissProgressDialog();
        // With a connection the server's message is shown; otherwise a fixed network warning is
        // shown instead.
        if (Utils.isNetworkConnected(OptimizeWifiActivity.this)) {
            Toasty.error(OptimizeWifiActivity.this, error, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(OptimizeWifiActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {
        //空间列表
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = baseObjectEntity.data;
        if (projectBuildingUnitFloorEntity != null) {
            //楼盘列表
            SpaceEntity buildingSpace = getBuildingSpace(projectBuildingUnitFloorEntity.children);
            // Only the first child whose resourceType is 200 is used. Its children replace
            // buildingList.
            if (buildingSpace != null) {
                buildingList.clear();
                for (BuildingEntity spaceEntity : buildingSpace.children) {
                    buildingList.add(spaceEntity);
                }
                // Fills the picker names from the freshly filled buildingList.
                getBuildingData();
            } else {
                Toasty.warning(OptimizeWifiActivity.this, "没有房屋空间").show();
            }
        }
    }

    /**
     * This and the other empty callbacks belong to the shared contract and are not used by this
     * screen.
     */
    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String error) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> baseObjectEntity) {

    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> baseObjectEntity) {
        // A null or empty data list closes the dialog here and shows a warning that names the
        // building, since no ranking follows. A non-empty list is ranked, and the dialog closes at
        // the end of sortWifiBelongsMacEntityList.
        if (baseObjectEntity != null) {
            List<WifiInfoEntity> wifiInfoEntityList = baseObjectEntity.data;
            if (wifiInfoEntityList != null && wifiInfoEntityList.size() > 0) {
                wifiBelongsMac(wifiInfoEntityList);
            } else {
                dismissProgressDialog();
                Toasty.warning(OptimizeWifiActivity.this, "未查询到" + building + "下wifi列表").show();
            }
        }
    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> baseObjectEntity) {

    }

    @Override
    public void onStartDeviceValidError(String error) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {

    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity baseObjectEntity) {
        Toasty.success(OptimizeWifiActivity.this, "干扰信号已删除").show();
        // Re-querying rebuilds all three lists, so the removed MACs drop out of the display if the
        // server no longer returns them.
        mPresenter.getWifiInfoList(building);
    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> baseObjectEntity) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> baseObjectEntity) {

    }

    /**
     * Builds one entry per distinct MAC. Each entry holds its records grouped by blockId, its
     * blockIdSize (the number of distinct blocks reporting the MAC) and its lessTenCount (the
     * number of other blocks with a reading within 10 of the MAC's strongest one).
     */
    private void wifiBelongsMac(List<WifiInfoEntity> wifiInfoEntityList) {
        List<String> macList = new ArrayList<>();//wifi的mac地址列表
        for (WifiInfoEntity wifiInfoEntity : wifiInfoEntityList) {
            macList.add(wifiInfoEntity.wifiMacAddress);
        }
        // Deduplicates the MACs. Because a HashSet has no set order, the order of MACs within each
        // colour list is unspecified.
        HashSet setMacList = new HashSet<>(macList);
        macList.clear();
        macList.addAll(setMacList);
        List<WifiBelongsMacEntity> wifiBelongsMacEntities = new ArrayList<>();
        for (String mac : macList) {
            WifiBelongsMacEntity wifiBelongsMacEntity = new WifiBelongsMacEntity();
            wifiBelongsMacEntity.mac = mac;
            List<WifiInfoEntity> blockIdContainMacWifiInfoList = new ArrayList<>();
            // Each group holds at least one record, since the MAC was taken from these records.
            // That keeps getMaxLevelEntity from reading an empty list.
            for (WifiInfoEntity wifiInfoEntity : wifiInfoEntityList) {
                if (mac.equals(wifiInfoEntity.wifiMacAddress)) {
                    blockIdContainMacWifiInfoList.add(wifiInfoEntity);
                }
            }
            List<WifiBelongsBlockEntity> wifiBelongsBlockEntityList = wifiBelongsBlock(blockIdContainMacWifiInfoList);
            wifiBelongsMacEntity.wifiBelongsBlockEntities = wifiBelongsBlockEntityList;
            wifiBelongsMacEntities.add(wifiBelongsMacEntity);
        }
        for (WifiBelongsMacEntity item : wifiBelongsMacEntities) {
            //得到拥有mac的blockId的集合
            List<WifiBelongsBlockEntity> wifiBelongsBlockEntityList = item.wifiBelongsBlockEntities;
            //得到blockId的数量
            int blockIdSize = filterBlockIdCount(wifiBelongsBlockEntityList);
            item.blockIdSize = blockIdSize;
            //得到信号强度相差小于10的数量
            int lessTenCount = calculateLessTenCount(wifiBelongsBlockEntityList);
            item.lessTenCount = lessTenCount;
            // Example: a MAC seen in 9 blocks gets level 3 (red). One seen in 5 blocks with
            // lessTenCount 4 gets level 2 (orange). One seen in 5 blocks with lessTenCount 3, or
            // in only 3 blocks, gets no level here and lands in black unless its starting value is
            // 3 or 2.
            if (blockIdSize >= 8) {
                item.removeLevel = 3;
            } else if (blockIdSize >= 4 && lessTenCount >= 4) {
                item.removeLevel = 2;
            }
        }
        sortWifiBelongsMacEntityList(wifiBelongsMacEntities);
    }

    //得到每个mac包含的blockId下的所有WiFi信息列表
    private List<WifiBelongsBlockEntity> wifiBelongsBlock(List<WifiInfoEntity> blockIdContainMacWifiInfoList) {
        List<String> blockIdList = new ArrayList<>();
        for (WifiInfoEntity item : blockIdContainMacWifiInfoList) {
            blockIdList.add(item.blockId);
        }
        HashSet setBlockIdList = new HashSet(blockIdList);
        blockIdList.clear();
        blockIdList.addAll(setBlockIdList);
        List<WifiBelongsBlockEntity> wifiBelongsBlockEntities = new ArrayList<>();
        for (String blockId : blockIdList) {
            WifiBelongsBlockEntity wifiBelongsBlockEntity = new WifiBelongsBlockEntity();
            wifiBelongsBlockEntity.blockId = blockId;
            List<WifiInfoEntity> blockIdList1 = new ArrayList<>();
            for (WifiInfoEntity wifiInfoEntity : blockIdContainMacWifiInfoList) {
                if (blockId.equals(wifiInfoEntity.blockId)) {
                    blockIdList1.add(wifiInfoEntity);
                }
            }
            wifiBelongsBlockEntity.wifiInfoEntities = blockIdList1;
            wifiBelongsBlockEntities.add(wifiBelongsBlockEntity);
        }
        return wifiBelongsBlockEntities;
    }

    //得到这些blockId中信号最强的wifi信息
    private WifiInfoEntity getMaxLevelEntity(List<WifiBelongsBlockEntity> wifiBelongsBlockEntityList) {
        List<WifiInfoEntity> allWifiInfoList = new ArrayList<>();
        for (WifiBelongsBlockEntity wifiBelongsBlockEntity : wifiBelongsBlockEntityList) {
            for (WifiInfoEntity wifiInfoEntity : wifiBelongsBlockEntity.wifiInfoEntities) {
                allWifiInfoList.add(wifiInfoEntity);
            }
        }
        sortByLevel(allWifiInfoList);
        return allWifiInfoList.get(0);
    }


    private void sortByLevel(List<WifiInfoEntity> allWifiInfoList) {
        Collections.sort(allWifiInfoList, new Comparator<WifiInfoEntity>() {
            @Override
            public int compare(WifiInfoEntity o1, WifiInfoEntity o2) {
                // Descending order by wifiLevel; for example, levels 3, 7, 5 become 7, 5, 3.
                return o2.wifiLevel - o1.wifiLevel;//从大到小排序
            }
        });
    }

    /**
     * Each entry goes to exactly one colour list. The shown list is red, then orange, then black,
     * and the counters show each list's size.
     */
    private void sortWifiBelongsMacEntityList(List<WifiBelongsMacEntity> wifiBelongsMacEntityList) {
        wifiBelongsMacEntityList1.clear();
        wifiBelongsMacEntityList2.clear();
        wifiBelongsMacEntityList3.clear();
        for (WifiBelongsMacEntity wifiBelongsMacEntity : wifiBelongsMacEntityList) {
            if (wifiBelongsMacEntity.removeLevel == 3) {
                wifiBelongsMacEntityList1.add(wifiBelongsMacEntity);
            } else if (wifiBelongsMacEntity.removeLevel == 2) {
                wifiBelongsMacEntityList2.add(wifiBelongsMacEntity);
            } else {
                wifiBelongsMacEntityList3.add(wifiBelongsMacEntity);
            }
        }
        // Refilled in place so that the adapter, which holds this same list, sees the new order.
        this.wifiBelongsMacEntityList.clear();
        this.wifiBelongsMacEntityList.addAll(wifiBelongsMacEntityList1);
        this.wifiBelongsMacEntityList.addAll(wifiBelongsMacEntityList2);
        this.wifiBelongsMacEntityList.addAll(wifiBelongsMacEntityList3);
        adapter.notifyDataSetChanged();
        // Returns to the top so the red entries are visible after each refresh.
        recyclerOptimize.scrollToPosition(0);
        layoutCountInfo.setVisibility(View.VISIBLE);
        textRed.setText("红色：" + wifiBelongsMacEntityList1.size());
        textOrange.setText("橙色：" + wifiBelongsMacEntityList2.size());
        textBlack.setText("黑色：" + wifiBelongsMacEntityList3.size());
        dismissProgressDialog();
    }

    /**
     * Counts the blocks, other than the block holding the strongest reading, that have at least
     * one reading within 10 of it. The break counts each block at most once. Example: the
     * strongest reading is 60 in block A. Block B reads 45 and 52, and |60-52| = 8, so B counts
     * once. Block C reads 40, a gap of 20, so it does not count. The result is 1.
     */
    private int calculateLessTenCount(List<WifiBelongsBlockEntity> wifiBelongsBlockEntityList) {
        WifiInfoEntity maxLevelEntity = getMaxLevelEntity(wifiBelongsBlockEntityList);
        int lessCount = 0;
        for (int i = 0; i < wifiBelongsBlockEntityList.size(); i++) {
            WifiBelongsBlockEntity wifiBelongsBlockEntity = wifiBelongsBlockEntityList.get(i);
            // Skipping the strongest reading's own block keeps it from counting itself.
            if (!maxLevelEntity.blockId.equals(wifiBelongsBlockEntity.blockId)) {
                for (WifiInfoEntity wifiInfoEntity : wifiBelongsBlockEntity.wifiInfoEntities) {
                    if (Math.abs(maxLevelEntity.wifiLevel - wifiInfoEntity.wifiLevel) <= 10) {
                        lessCount = lessCount + 1;
                        break;
                    }
                }
            }
        }
        return lessCount;
    }

    /**
     * Counts distinct blockIds. The blocks built by wifiBelongsBlock are already distinct, so the
     * count equals the list's size.
     */
    private int filterBlockIdCount(List<WifiBelongsBlockEntity> wifiBelongsBlockEntityList) {
        List<String> blockIdList = new ArrayList<>();
        for (WifiBelongsBlockEntity item : wifiBelongsBlockEntityList) {
            blockIdList.add(item.blockId);
        }
        HashSet setList = new HashSet(blockIdList);
        blockIdList.clear();
        blockIdList.addAll(setList);
        return blockIdList.size();
    }

    /**
     * 得到楼盘空间
     *
     * @param spaceEntities 房屋空间列表
     */
    private SpaceEntity getBuildingSpace(List<SpaceEntity> spaceEntities) {
        // Returns the first space whose resourceType is 200, or null if none matches.
        // onGetBuildingListSuccess shows a warning for null.
        for (SpaceEntity spaceEntity : spaceEntities) {
            if (200 == spaceEntity.resourceType) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * 得到楼盘数据
     */
    private void getBuildingData() {
        // Appends each building's resourceName in buildingList order, so picker index i names
        // buildingList.get(i).
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }
    }
}
