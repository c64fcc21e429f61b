/*
 * Lets the user pick a building, unit and floor and attach photos, then uploads each photo and
 * collects the returned URLs. init requests the project's building tree; the reply goes through
 * dealSpaceEntity, which filters and reorders it, and then into getBuildingData, which flattens it
 * into the three parallel option lists the picker reads. Photos returned from the gallery are
 * compressed and added to picPathList, which doSave checks and then uploads with one request per
 * file. When the number of URLs reaches the number of files, the progress dialog closes and the
 * final submit step runs.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BottomSignalActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;

    @BindView(R.id.textLocation)
    TextView textLocation;

    private AddPicUtils addPicUtils;
    public GridImageAdapter gridImageAdapter;

    private String savePath = "";
    /**
     * Filled by upload callbacks in the order replies arrive, not in photo order; cleared at the
     * start of each save so that its size can be compared with picPathList.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();


    /**
     * Buildings that have at least one unit containing a floor-type node; index i here lines up
     * with index i in the three option lists.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Parallel picker data. For building 0 with unit U1 (floors F1, F2) and unit U2 (floor F3),
     * options1Items[0] is the building name, options2Items[0] is [U1, U2] and options3Items[0] is
     * [[F1, F2], [F3]].
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerView buildingPicker;
    /**
     * Last confirmed picker positions, used to reopen the picker on the same row; each starts at
     * 0, the first row of its level.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;

    /**
     * Set together when a selection is confirmed, all from the picked floor node and its parents;
     * floorId is that floor's id.
     */
    private String floorId;
    private String floor;
    private String building;
    private String unit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_bottom;
    }

    @Override
    protected void init() {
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

        // Allows at most five photos, shown in a three-column grid.
        initSelectImage(recyclerPick, 5);

        // The reply arrives in onGetBuildingListSuccess, which builds the picker data; until then
        // selectLocation finds empty option lists and shows a warning.
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    @OnClick({R.id.layoutAddLocation, R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textConfirm:
                doSave();
                break;
            case R.id.layoutAddLocation:
                selectLocation();
                break;
        }
    }

    /**
     * Checks run in order: a location must be chosen, then at least one photo, then at least
     * three. For example, two photos pass the second check and stop at the third. Uploads then
     * start together, one per file in picPathList, under a single progress dialog.
     */
    public void doSave() {
        if (TextUtils.isEmpty(textLocation.getText().toString())) {
            Toasty.warning(this, "请选择位置").show();
            return;
        }
        if (addPicUtils.picPathList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }
        if (addPicUtils.picPathList.size() < 3) {
            Toasty.warning(this, "至少拍摄3张照片").show();
            return;
        }
        showProgressDialog("照片上传中...");
        // Cleared before the uploads start so that the completion check counts only this round's
        // URLs.
        uploadImageUrlList.clear();
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            uploadPicRequest(addPicUtils.picPathList.get(i));
        }
    }

    private void doLastRequestSubmit() {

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

    /**
     * The passed message is shown only while a network is connected; otherwise a generic network
     * message replaces it.
     */
    @Override
    public void onNetError(String error) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {
        ProjectBuildingUnitFloorEntity entity = data.data;
        // A null payload is ignored, which leaves the option lists empty and the location picker
        // unavailable.
        if (entity != null) {
            dealSpaceEntity(entity);
        }
    }

    @Override
    public void onGetBuildingListError(String error) {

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

    //筛选出布控点类型
    private void dealSpaceEntity(ProjectBuildingUnitFloorEntity entity) {
        // Only the first child whose type is the building-space type is used; if there is none,
        // nothing is built.
        ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity = getBuildingSpace(entity.children);
        if (spaceEntity != null) {
            buildingList.clear();
            if (spaceEntity.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : spaceEntity.children) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = new ArrayList<>();
                    if (buildingEntity.children != null) {
                        for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                            List<ProjectBuildingUnitFloorEntity.FloorEntity> floorList = new ArrayList<>();
                            if (unitEntity.children != null) {
                                // floorList only decides whether the unit counts: a unit qualifies
                                // when at least one of its floors has the floor type, and it then
                                // keeps all of its original floors.
                                for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                    //布控点信号必须在楼层绑定 15为楼层
                                    if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                        floorList.add(floorEntity);
                                    }
                                }
                                if (floorList.size() > 0) {
                                    // Reverses the unit's floor list in place, so childrenNew and
                                    // the level-three option list both later see the floors in the
                                    // same reversed order and picker indices match.
                                    Collections.reverse(unitEntity.children);
                                    unitList.add(unitEntity);
                                }
                            }
                        }
                        if (unitList.size() > 0) {
                            // A building is kept whole, with all of its original units, as soon as
                            // any unit qualifies; its units are filtered again in the pass below.
                            buildingList.add(buildingEntity);
                        }
                    }
                }
            }
            // Second pass: builds childrenNew from the units whose floor list is non-empty and
            // renames blank units to 未知. getBuildingData skips the same units, so a level-two
            // picker index points straight into childrenNew.
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> childrenUnitList = buildingEntity.children;
                List<ProjectBuildingUnitFloorEntity.UnitEntity> newChildrenUnitList = new ArrayList<>();
                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : childrenUnitList) {
                    if (unitEntity.children != null && unitEntity.children.size() > 0) {
                        if (TextUtils.isEmpty(unitEntity.resourceName)) {
                            unitEntity.resourceName = "未知";
                        }
                        newChildrenUnitList.add(unitEntity);
                    }
                }
                buildingEntity.childrenNew = newChildrenUnitList;
            }
            getBuildingData();
        }
    }

    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> children) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity childrenEntity : children) {
            if (childrenEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return childrenEntity;
            }
        }
        return null;
    }

    private void getBuildingData() {
        // The option lists are added to here, not reset, so each call appends to whatever earlier
        // calls added.
        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            options1Items.add(buildingList.get(i).resourceName);
        }

        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            ArrayList<String> CityList = new ArrayList<>();//该楼栋的单元列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该楼栋的所有楼层列表（第三级）

            for (int m = 0; m < buildingList.get(i).children.size(); m++) {//遍历该楼栋的所有单元
                // Units with a null or empty floor list get no entry at either lower level.
                if (buildingList.get(i).children.get(m).children != null && buildingList.get(i).children.get(m).children.size() > 0) {
                    String CityName = buildingList.get(i).children.get(m).resourceName;
                    if (!TextUtils.isEmpty(CityName)) {
                        CityList.add(CityName);//添加单元
                    } else {
                        CityList.add("未知");//添加未知
                    }
                    ArrayList<String> City_AreaList = new ArrayList<>();//该单元的所有楼层列表

                    for (int n = 0; n < buildingList.get(i).children.get(m).children.size(); n++) {//遍历该单元的所有楼层
                        String AreaName = buildingList.get(i).children.get(m).children.get(n).resourceName;
                        City_AreaList.add(AreaName);//添加该单元所有楼层数据
                    }
                    Province_AreaList.add(City_AreaList);//添加该楼栋所有楼层数据
                }
            }
            // A building adds level-two and level-three entries only when it has a unit with
            // floors. Every building kept by dealSpaceEntity has one, which keeps all three lists
            // the same length.
            if (Province_AreaList.size() > 0) {
                options2Items.add(CityList);
                options3Items.add(Province_AreaList);
            }
        }
    }

    /**
     * A new picker is built on each call, loaded with the three option lists and opened at the
     * last confirmed positions.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2 indexes childrenNew and options3 indexes that unit's floor list,
                // matching how the option lists were built. A unit with a null floor list shows a
                // data warning instead of changing the selection.
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;
                        //返回的分别是三个级别的选中位置
                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;
                        // The names are joined with no separator; building A, unit B and floor C
                        // show as ABC.
                        String text = building + unit + floor;
                        textLocation.setText(text);
                    }
                } else {
                    Toasty.warning(BottomSignalActivity.this, "数据有误").show();
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel positions to onOptionsSelect
                                // before the picker closes. Cancel closes the picker without
                                // calling it, so the previous selection stays.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        buildingPicker.setPicker(options1Items, options2Items, options3Items);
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
        // All three option lists must be non-empty; they stay empty until the building reply has
        // been processed.
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            selectBuildingUnitFloor();
        } else {
            Toasty.warning(this, "楼栋数据出错").show();
        }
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

    /**
     * Posts one file as the multipart field "file" to the upload endpoint, with the stored token
     * as a bearer header and 15-second connect, write and read timeouts. A reply counts as success
     * only when it parses and carries a non-empty data.url.
     */
    private void uploadPicRequest(File imageFile) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String uploadUrl = ApiConfig.get_OSS_API_URL();
        postFormBuilder.url(uploadUrl);
        postFormBuilder.addFile("file", imageFile.getName(), imageFile);
        postFormBuilder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .build()
                .connTimeOut(15 * 1000)
                .writeTimeOut(15 * 1000)
                .readTimeOut(15 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        Toasty.warning(BottomSignalActivity.this, "照片上传失败，请检查网络").show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null) {
                            if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                                uploadImageUrlList.add(uploadPicBean.data.url);
                                // Completion is detected by count. With three files, the third
                                // successful reply closes the dialog and calls
                                // doLastRequestSubmit, whatever order the replies arrived in.
                                if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                                    dismissProgressDialog();
                                    doLastRequestSubmit();
                                }
                            } else {
                                // A failed upload closes the dialog and shows a warning, while
                                // requests already sent for the other files keep running.
                                dismissProgressDialog();
                                Toasty.warning(BottomSignalActivity.this, "照片上传失败，请检查网络").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.warning(BottomSignalActivity.this, "照片上传失败，请检查网络").show();
                        }
                    }
                });
    }

    /**
     * Connects AddPicUtils with the grid adapter: the adapter shows addPicUtils.selectList, taps
     * on its add item go to addPicUtils.onAddPicClickListener, and both are capped at
     * maxSelectNum.
     */
    public void initSelectImage(RecyclerView view, int maxSelectNum) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelectNum;
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        view.setAdapter(gridImageAdapter);
        view.setLayoutManager(new FullyGridLayoutManager2(this, 3, RecyclerView.VERTICAL, false));
        // Tapping a thumbnail previews it by media kind: video and audio open the library's
        // external players, and anything else opens PhotoScanActivity at the tapped position with
        // every image URL.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();

                int mimeType = PictureMimeType.getMimeType(pictureType);
                switch (mimeType) {
                    case 2:
                        //视频
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case 3:
                        //音频
                        PictureSelector.create(this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        Intent intent = new Intent(this, PhotoScanActivity.class);
                        intent.putExtra("currentPosition", position);//跳转过去看到第几张图片
                        intent.putExtra("mUrlList", addPicUtils.getUrlList());//所有图片集合
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected media are added to selectList for display, but only the first item of each
        // returned batch is compressed and added to picPathList, which is the list doSave counts
        // and uploads.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                addPicUtils.selectList.addAll(selectList);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
                if (selectList.size() > 0) {
                    String compressPath = !TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : selectList.get(0).getRealPath();
                    List<String> paths = new ArrayList<>();
                    paths.add(compressPath);
                    // Luban leaves files under 100 KB uncompressed, and the filter keeps blank
                    // paths and GIFs out of compression.
                    Luban.with(this)
                            .load(paths)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // This runs asynchronously, so a photo becomes uploadable only
                                    // after compression finishes. A compression error adds
                                    // the uncompressed file.
                                    addPicUtils.picPathList.add(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 压缩过程中出现问题
                                    addPicUtils.picPathList.add(new File(compressPath));
                                }
                            }).launch();
                }
            } else {
                // A cancelled or failed pick leaves both photo lists unchanged.
                Toasty.warning(this, "取消拍照").show();
                dismissProgressDialog();
            }

        }
    }
}
