/*
 * Lets the user pick a building, unit and floor and attach photos, then checks both before
 * submitting. init attaches the presenter and asks for the building list. Its success callback
 * feeds dealSpaceEntity, which filters the space tree and fills three index-aligned option lists
 * that the location picker reads. Photos come back through onActivityResult, are compressed with
 * Luban and uploaded one at a time. Only an upload that returns a url adds the photo to
 * addPicUtils.selectList, which the grid shows and doSave counts.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.mvp.presenter.SignalDeployPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.FullyGridLayoutManager2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view: only the building-list reply does work here, and the other signal
 * callbacks have empty bodies.
 */
public class TopSignalActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;

    private AddPicUtils addPicUtils;
    public GridImageAdapter gridImageAdapter;
    /**
     * Server urls of uploaded photos, appended in the same branch that adds the matching local
     * file to addPicUtils.selectList.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();

    /**
     * Names and id of the chosen building, unit and floor, all set together when a picker
     * selection is confirmed.
     */
    private String floorId, building, unit, floor;

    /**
     * Buildings kept by dealSpaceEntity. Index k here is the same building as index k in
     * options1Items, options2Items and options3Items, which the picker's select listener relies
     * on.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    private OptionsPickerView buildingPicker;
    /**
     * Three picker levels: building names, unit names per building, and floor names per unit per
     * building.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Last confirmed picker indices, starting at 0, used to reopen the picker on the previous
     * choice.
     */
    private int selectOptions1 = 0, selectOptions2 = 0, selectOptions3 = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_top;
    }

    @Override
    protected void init() {
        // The presenter has to be attached before getBuildingList, since the reply is delivered
        // back through this view's callbacks.
        mPresenter = new SignalDeployPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();

        // Creates addPicUtils with a limit of 5 photos; doSave reads addPicUtils, so this must run
        // before any confirm tap.
        initSelectImage(recyclerPick, 5);
        // The reply arrives in onGetBuildingListSuccess or onGetBuildingListError.
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * Both bound views route here, and the view id chooses between opening the location picker and
     * validating for save.
     */
    @OnClick({R.id.layoutAddLocation, R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAddLocation:
                selectLocation();
                break;
            case R.id.textConfirm:
                doSave();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: no location, then no photos, then fewer
     * than 3. For example, with a location set and 2 uploaded photos the at-least-3 warning shows;
     * 3 to 5 photos go on to doLastRequestSubmit.
     */
    public void doSave(){
        if (TextUtils.isEmpty(textLocation.getText().toString())) {
            Toasty.warning(this, "请选择位置").show();
            return;
        }

        if (addPicUtils.selectList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }

        if (addPicUtils.selectList.size() < 3) {
            Toasty.warning(this, "至少拍摄3张照片").show();
            return;
        }
        doLastRequestSubmit();
    }

    private void doLastRequestSubmit(){

    }

    /**
     * Sends one file as the multipart field "file" to the upload url from ApiConfig. The stored
     * token goes in a Bearer header, and connect, write and read timeouts are 15 s each (15 * 1000
     * ms). The progress dialog opened by the compress callback is closed in the error callback and
     * in each response branch.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder builder = OkHttpUtils.post();

        String uploadUrl = ApiConfig.get_OSS_API_URL();

        builder.url(uploadUrl);
        builder.addFile("file", file.getName(), file);
        builder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .build()
                .connTimeOut(15 * 1000)
                .writeTimeOut(15 * 1000)
                .readTimeOut(15 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Toasty.warning(TopSignalActivity.this, "照片上传失败，请检查网络").show();
                    }

                    // A photo counts only after the server returns a non-empty url. The url is
                    // stored and the local file joins the grid's list; any other reply leaves
                    // selectList and the doSave count unchanged.
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        UploadPicBean uploadPicBean = gson.fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null) {
                            if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                                uploadImageUrlList.add(uploadPicBean.data.url);
                                dismissProgressDialog();
                                // The grid shows the local compressed file by its path, not the
                                // returned url.
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(file.getPath());
                                addPicUtils.selectList.add(localMedia);
                                gridImageAdapter.setList(addPicUtils.selectList);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                dismissProgressDialog();
                                Toasty.warning(TopSignalActivity.this, "照片上传失败，请检查网络").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.warning(TopSignalActivity.this, "照片上传失败，请检查网络").show();
                        }
                    }
                });
    }

    /**
     * Builds the AddPicUtils that holds the picked photos and a grid adapter given its selectList,
     * both capped at maxSelectNum, laid out as a three-column vertical grid.
     */
    public void initSelectImage(RecyclerView recyclerView, int maxSelectNum) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelectNum;
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        //设置传入的 已存在的照片,无论是本地的,还是网络上的
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(gridImageAdapter);
        // 设置网格布局管理器
        recyclerView.setLayoutManager(new FullyGridLayoutManager2(this, 3, GridLayoutManager.VERTICAL, false));
        // Tapping a cell previews it by its media type. The default branch, though written first,
        // runs only when neither case 2 nor case 3 matches; it opens PhotoScanActivity at the
        // tapped position with the url list from addPicUtils.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    default:
                        // 预览图片
                        Intent intent = new Intent(TopSignalActivity.this, PhotoScanActivity.class);
                        intent.putExtra("currentPosition", position);
                        intent.putExtra("mUrlList", addPicUtils.getUrlList());
                        startActivity(intent);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(
                                PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled, and its data is read as a PictureSelector result list.
        switch (requestCode) {
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Only the first returned item is used, through its compressed path, so
                        // each pick uploads at most one photo.
                        String photoPathStr = selectList.get(0).getCompressPath();
                        List<String> list = new ArrayList<>();
                        list.add(photoPathStr);
                        // Luban leaves files of 100 KB or less uncompressed, and the filter keeps
                        // empty paths and .gif files out of compression.
                        Luban.with(this).load(list).ignoreBy(100).filter(path -> !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"))).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The dialog shown here is closed inside uploadPicRequest's
                                // callbacks, not in this listener.
                                showProgressDialog("照片上传中...");
                                uploadPicRequest(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toasty.warning(TopSignalActivity.this, "照片处理失败").show();
                            }
                        }).launch();
                    }
                } else {
                    // Any result code other than RESULT_OK, such as a cancelled capture, warns and
                    // closes any open progress dialog.
                    Toasty.warning(this, "取消拍照").show();
                    dismissProgressDialog();
                }
                break;
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The left title button closes the screen; title and right taps do nothing.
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
        // When the device is connected the server's message is shown; otherwise a generic network
        // warning replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this,message,Toast.LENGTH_SHORT,true).show();
        } else {
            Toasty.error(this,"网络异常，请稍后重试",Toast.LENGTH_SHORT,true).show();
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {
        // With null data the option lists stay empty, so selectLocation later shows its
        // building-data warning instead of the picker.
        if (baseObjectEntity.data != null) {
            dealSpaceEntity(baseObjectEntity.data);
        }
    }


    /**
     * Keeps only buildings that have at least one unit with a child of the floor type, then builds
     * each kept building's childrenNew and calls getBuildingData. For example, take building A
     * with unit U1 (children F1 and F2, both floor type) and unit U2 (null children). A is kept,
     * U1's children become F2, F1, and childrenNew is [U1]. The options become [A], [[U1]] and
     * [[[F2, F1]]].
     */
    private void dealSpaceEntity(ProjectBuildingUnitFloorEntity organizeSpaceEntity) {
        ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity = getBuildingSpace(organizeSpaceEntity.children);
        // With no building space nothing is filled, so the picker stays unavailable.
        if (spaceEntity != null) {
            buildingList.clear();
            //只保留含有楼层的楼栋
            if (spaceEntity.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : spaceEntity.children) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = new ArrayList<>();
                    if (buildingEntity.children != null) {
                        for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                            //单元下的楼层
                            List<ProjectBuildingUnitFloorEntity.FloorEntity> floorList = new ArrayList<>();
                            if (unitEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                    //类型为15是楼层
                                    if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                        floorList.add(floorEntity);
                                    }
                                }
                                if (floorList.size() > 0) {
                                    //单元下的楼层反转排序
                                    Collections.reverse(unitEntity.children);
                                    unitList.add(unitEntity);
                                }
                            }
                        }
                        if (unitList.size() > 0) {
                            buildingList.add(buildingEntity);
                        }
                    }
                }
            }
            //楼栋下的单元过滤掉没有楼层的
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> children = buildingEntity.children;
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : children) {
                    if (unitEntity.children != null && unitEntity.children.size() > 0) {
                        if (TextUtils.isEmpty(unitEntity.resourceName)) {
                            unitEntity.resourceName = "未知";
                        }
                        unitEntityList.add(unitEntity);
                    }
                }
                // childrenNew uses the same filter and order as getBuildingData's unit loop, so
                // picker index options2 points at the same unit in both.
                buildingEntity.childrenNew = unitEntityList;
            }
            getBuildingData();
        }
    }

    /**
     * 获取楼栋空间实体
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        // Returns the first entry whose type is the building space type, or null when none
        // matches.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity space : list) {
            if (space.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return space;
            }
        }
        return null;
    }

    /**
     * Appends to the option lists and never clears them. Units with null or empty children are
     * skipped, and blank unit names show as "未知". A building adds second and third level entries
     * only if at least one of its units was included.
     */
    private void getBuildingData() {
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }

        for (int k = 0; k < buildingList.size(); k++) {
            ArrayList<String> unitList = new ArrayList<>();
            ArrayList<ArrayList<String>> floorList = new ArrayList<>();

            for (int m = 0; m < buildingList.get(k).children.size(); m++) {
                if (buildingList.get(k).children.get(m).children != null && buildingList.get(k).children.get(m).children.size() > 0) {
                    String unit = buildingList.get(k).children.get(m).resourceName;
                    if (!TextUtils.isEmpty(unit)) {
                        unitList.add(unit);
                    } else {
                        unitList.add("未知");
                    }

                    ArrayList<String> floorList2 = new ArrayList<>();
                    for (int w = 0; w < buildingList.get(k).children.get(m).children.size(); w++) {
                        String floor = buildingList.get(k).children.get(m).children.get(w).resourceName;
                        floorList2.add(floor);
                    }
                    floorList.add(floorList2);
                }
            }

            // Every building in buildingList has a unit with non-empty children, so this branch
            // always adds and the three option lists stay index-aligned.
            if (floorList.size() > 0) {
                options2Items.add(unitList);
                options3Items.add(floorList);
            }
        }
    }

    /**
     * 挑选楼栋单元楼层
     */
    private void selectBuildingUnitFloor() {
        // Builds a new three-level picker on each call over the current option lists and opens it
        // at the last confirmed indices.
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Indexes childrenNew, which lines up with options2Items. With the A/U1 example,
                // confirming (0, 0, 0) sets building A, unit U1 and floor F2 and shows "AU1F2",
                // since the names are joined with no separator. A null floor list only warns, and
                // an empty one does nothing.
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;

                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        // floorId comes from the same floor entry as the floor name.
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;

                        String location = building + unit + floor;
                        textLocation.setText(location);
                    }
                } else {
                    Toasty.warning(TopSignalActivity.this, "数据有误").show();
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2F)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the current wheel positions to the select
                                // listener before the dialog closes; cancel closes without
                                // reporting.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        buildingPicker.setPicker(options1Items, options2Items, options3Items);//三级选择器
        // Restores the last confirmed position; on the first open all three indices are 0.
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();

        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    private void selectLocation() {
        hideSoftKeyboard(this);
        // The picker opens only when all three option levels have data; otherwise, for example
        // when the reply had no building space, a warning shows.
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            selectBuildingUnitFloor();
        } else {
            Toasty.warning(this, "楼栋数据出错").show();
        }
    }

    @Override
    public void onGetBuildingListError(String message) {

    }

    // This screen only asks for the building list, so the other replies never come.
    @Override
    public void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> baseObjectEntity) {
    }

    @Override
    public void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> baseObjectEntity) {
    }

    @Override
    public void onInstallSignalDeviceSuccess(BaseObjectEntity baseObjectEntity) {
    }
}
