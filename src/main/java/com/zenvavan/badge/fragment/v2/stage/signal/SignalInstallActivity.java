/*
 * Shows a screen for recording where a signal device is installed, collecting photos of it and
 * saving both to the server through the presenter. init attaches the presenter, builds the photo
 * grid, fills fields from an optional serializable installBean extra and requests the project's
 * building tree. That tree arrives in onGetBuildingListSuccess and is flattened into three
 * parallel lists that feed a building, unit and floor picker. Each photo is compressed in
 * onActivityResult and posted to the upload URL. Only when a URL comes back is it added to both
 * the URL list and the grid's selection list, keeping them index-aligned. Saving sends the chosen
 * floor id and the comma-joined URLs as JSON.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.EventBusUtils;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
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
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SignalInstallActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    /**
     * Holds the grid's selection list and local file list; it is created in initSelectImage, so it
     * must exist before setDataDetail adds to it.
     */
    private AddPicUtils addPicUtils;
    public GridImageAdapter gridImageAdapter;
    /**
     * Most recently compressed photo; it is set just before uploadPicRequest and read back in the
     * upload callback to build the local preview.
     */
    private File uploadFile;
    /**
     * Server URLs of the photos, kept in the same order as addPicUtils.selectList so that deleting
     * one position removes the matching URL.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();
    /**
     * Created on the main thread when the activity is constructed, so delayed runnables posted
     * here run on the UI thread.
     */
    private Handler handler = new Handler();
    private OptionsPickerView buildingPicker;
    /**
     * Buildings that have at least one unit with a floor-type child; their positions match
     * options1Items.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Picker columns: building names, then the unit names for each building, then the child names
     * for each unit; the outer indices of all three line up with buildingList.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last confirmed picker indices, used to preselect the wheels when the picker reopens.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;
    private String building;
    private String unit;
    private String floor;
    /**
     * Sent as resourceId on save; it comes from installBean when editing and is replaced by the
     * chosen floor's id from the picker.
     */
    private String floorId;
    /**
     * Existing record passed in by the caller; when it is null no id is sent, so the save is a new
     * install.
     */
    private SignalInfoBean.SignalInstallBean installBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_install;
    }

    @Override
    protected void init() {
        // The presenter is attached before any request so its callbacks reach this view.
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
        installBean = (SignalInfoBean.SignalInstallBean) getIntent().getSerializableExtra("installBean");
        // Must run before setDataDetail, because that method adds the existing photos to
        // addPicUtils and gridImageAdapter.
        initSelectImage(recyclerPick, 5);
        setDataDetail();
        // The result arrives in onGetBuildingListSuccess; until then the option lists are empty
        // and selectLocation refuses to open the picker.
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * Prefills the title, location text, floor id and photos from installBean. Each stored image
     * string is used both as the URL sent on save and as the preview path, so existing photos are
     * resent unless the user deletes them.
     */
    private void setDataDetail() {
        if (installBean != null) {
            mTitleBar.setTitle(installBean.aliasName);
            textLocation.setText(installBean.installLocation);
            floorId = installBean.resourceId;
            List<String> installImageList = installBean.installImageList;
            if (installImageList != null) {
                for (int i = 0; i < installImageList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(installImageList.get(i));
                    uploadImageUrlList.add(installImageList.get(i));
                    addPicUtils.selectList.add(localMedia);
                    addPicUtils.picPathList.add(new File(installImageList.get(i)));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Bound by the generated view binding through debounced click listeners.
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
     * Checks run in order: a location must be chosen, then at least one photo, then at least
     * three, while the grid allows at most five.
     */
    public void doSave() {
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
        try {
            JSONObject jsonObject = new JSONObject();
            // Only an edit carries the existing record id.
            if (installBean != null) {
                jsonObject.put("id", installBean.id);
            }
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("resourceId", floorId);

            // Joins the URLs with commas and no trailing comma, e.g. [a, b, c] becomes a,b,c.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < uploadImageUrlList.size(); i++) {
                if (i == uploadImageUrlList.size() - 1) {
                    stringBuffer.append(uploadImageUrlList.get(i));
                } else {
                    stringBuffer.append(uploadImageUrlList.get(i) + ",");
                }
            }
            jsonObject.put("installImage", stringBuffer.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The presenter gets a ready JSON body; the result comes back through
            // onInstallSignalDeviceSuccess or the error callbacks.
            mPresenter.installSignalDevice(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one compressed file as the multipart field named file, with bearer token, project id
     * and source headers and 15-second connect, write and read timeouts. Each callback branch
     * dismisses the progress dialog that onImagePickBefore opened.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder
                .addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toasty.error(SignalInstallActivity.this, "图片上传失败，请检查网络").show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        // The photo is added only when the parsed response has a non-empty
                        // data.url; otherwise an error toast is shown.
                        UploadPicBean uploadPicBean = new Gson().fromJson(json, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null) {
                            if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                                dismissProgressDialog();
                                // URL and preview are appended together so uploadImageUrlList and
                                // selectList keep the same positions; the preview uses the
                                // uploadFile field set in onSuccess, not the file passed in.
                                uploadImageUrlList.add(uploadPicBean.data.url);
                                addPicUtils.picPathList.add(uploadFile);
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(uploadFile.getPath());
                                addPicUtils.selectList.add(localMedia);
                                gridImageAdapter.setList(addPicUtils.selectList);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                dismissProgressDialog();
                                Toasty.error(SignalInstallActivity.this, "照片上传失败，请稍后重试").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.error(SignalInstallActivity.this, "照片上传失败，请稍后重试").show();
                        }
                    }
                });
    }

    /**
     * Sets up AddPicUtils with a limit of maxnum, gives the adapter addPicUtils.selectList and
     * lays thumbnails out in three columns. Later code passes that same list to setList again
     * before notifying the adapter.
     */
    public void initSelectImage(RecyclerView recyclerView, int maxnum) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxnum;
        addPicUtils.mode = false;
        addPicUtils.setOnPicDeleteListener(new AddPicUtils.OnPicDeleteListener() {
            @Override
            public void onPicDelete(int position) {
                // Removes the URL at the deleted photo's position, relying on the two lists
                // staying aligned.
                uploadImageUrlList.remove(position);
            }

            @Override
            public void onImagePickBefore() {
                // The dialog appears after 100 ms; the cancel, compress-error and upload callbacks
                // dismiss it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("图片上传中...");
                    }
                }, 100);
            }
        });
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxnum);
        recyclerView.setAdapter(gridImageAdapter);
        recyclerView.setLayoutManager(new FullyGridLayoutManager2(this, 3, GridLayoutManager.VERTICAL, false));
        // Tapping a thumbnail opens PhotoScanActivity at that index with the full path list from
        // addPicUtils.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                int mediaType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                // video (2) and audio (3) items are not previewed
                if (mediaType != 2 && mediaType != 3) {
                    Intent intent = new Intent(this, PhotoScanActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("mUrlList", addPicUtils.getUrlList());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188: // picture selector request code
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> obtainSelectorList = PictureSelector.obtainSelectorList(data);
                    if (obtainSelectorList.size() > 0) {
                        String compressPath = !TextUtils.isEmpty(obtainSelectorList.get(0).getCompressPath()) ? obtainSelectorList.get(0).getCompressPath() : obtainSelectorList.get(0).getRealPath();
                        List<String> pathList = new ArrayList<>();
                        pathList.add(compressPath);
                        // Luban compresses the single path; the filter skips compression for empty
                        // paths and GIFs.
                        Luban.with(this)
                                .load(pathList)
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
                                    public void onSuccess(int index, File file) {
                                        // Stored before uploading because the upload callback
                                        // reads uploadFile to build the preview.
                                        uploadFile = file;
                                        uploadPicRequest(file);
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        dismissProgressDialog();
                                        Toasty.error(SignalInstallActivity.this, "照片上传失败，请稍后重试").show();
                                    }
                                }).launch();
                    }
                } else {
                    // Any non-OK result, such as backing out of the camera, shows a cancel warning
                    // and closes the dialog.
                    Toasty.warning(this, "取消拍照").show();
                    dismissProgressDialog();
                }
                break;
        }
    }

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

            }
        });
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> mBaseObjectEntity) {
        // A response without data leaves the option lists empty, so the location picker stays
        // closed.
        if (mBaseObjectEntity.data != null) {
            dealSpaceEntity(mBaseObjectEntity.data);
        }
    }

    @Override
    public void onGetBuildingListError(String message) {

    }

    @Override
    public void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> mBaseObjectEntity) {

    }

    @Override
    public void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> mBaseObjectEntity) {

    }

    @Override
    public void onInstallSignalDeviceSuccess(BaseObjectEntity mBaseObjectEntity) {
        Toasty.success(this, "保存成功").show();
        MessageCountEvent eventEntity = new MessageCountEvent("10");
        EventBusUtils.sendEvent(new Event<>(eventEntity));
        finish();
    }

    /**
     * Takes the first building-type space and keeps each building that has a unit with at least
     * one floor-type child. Kept units have their children reversed in place, so children F1, F2,
     * F3 show as F3, F2, F1. It then sets each building's childrenNew to its units with non-empty
     * children, which the picker callback indexes, and builds the option lists.
     */
    private void dealSpaceEntity(ProjectBuildingUnitFloorEntity mSpaceEntity) {
        ProjectBuildingUnitFloorEntity.SpaceEntity floorSpace = getBuildingSpace(mSpaceEntity.children);
        if (floorSpace != null) {
            buildingList.clear();
            if (floorSpace.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : floorSpace.children) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntities = new ArrayList<>();
                    if (buildingEntity.children != null) {
                        for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                            List<ProjectBuildingUnitFloorEntity.FloorEntity> floorEntities = new ArrayList<>();
                            if (unitEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                    if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                        floorEntities.add(floorEntity);
                                    }
                                }
                                if (floorEntities.size() > 0) {
                                    // Reversal mutates the response objects, so the picker and the
                                    // saved floor id both use the reversed order.
                                    Collections.reverse(unitEntity.children);
                                    unitEntities.add(unitEntity);
                                }
                            }
                        }
                        if (unitEntities.size() > 0) {
                            buildingList.add(buildingEntity);
                        }
                    }
                }
            }
            // 去空unit
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                // This filter matches the one getBuildingData uses for the second column, so
                // picker index options2 addresses the same unit in childrenNew.
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = buildingEntity.children;
                List<ProjectBuildingUnitFloorEntity.UnitEntity> newUnitEntityList = new ArrayList<>();
                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : unitEntityList) {
                    if (unitEntity.children != null && unitEntity.children.size() > 0) {
                        // Blank unit names get the same placeholder that getBuildingData shows in
                        // the unit column.
                        if (TextUtils.isEmpty(unitEntity.resourceName)) {
                            unitEntity.resourceName = "未知";
                        }
                        newUnitEntityList.add(unitEntity);
                    }
                }
                buildingEntity.childrenNew = newUnitEntityList;
            }
            getBuildingData();
        }
    }

    /**
     * Returns the first top-level space whose type is BUILDING_SPACE_TYPE, or null, in which case
     * dealSpaceEntity loads nothing.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : list) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Fills the three picker columns from buildingList. The third column lists every child of a
     * unit, not only floor-type ones, in the reversed order set in dealSpaceEntity.
     */
    private void getBuildingData() {
        //选项1
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }

        //选项2
        for (int i = 0; i < buildingList.size(); i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {
                if (buildingList.get(i).children.get(j).children != null && buildingList.get(i).children.get(j).children.size() > 0) {
                    String title = buildingList.get(i).children.get(j).resourceName;
                    if (!TextUtils.isEmpty(title)) {
                        options2Items_01.add(title);
                    } else {
                        options2Items_01.add("未知");
                    }
                    ArrayList<String> options3Items_01_01 = new ArrayList<>();
                    for (int k = 0; k < buildingList.get(i).children.get(j).children.size(); k++) {
                        options3Items_01_01.add(buildingList.get(i).children.get(j).children.get(k).resourceName);
                    }
                    options3Items_01.add(options3Items_01_01);
                }
            }

            if (options3Items_01.size() > 0) {
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }
        }
    }

    /**
     * Builds a fresh three-wheel picker on every call, preselects the last confirmed indices and
     * shows it. The confirm button in the custom layout calls returnData, which delivers the wheel
     * positions to onOptionsSelect.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2 indexes childrenNew, which matches options2Items; when the chosen unit
                // has no children list, a warning is shown and nothing changes.
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;

                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;
                        // Names are joined without separators, e.g. building A, unit 2 and floor
                        // 5F show as A25F.
                        String item = building + unit + floor;
                        textLocation.setText(item);
                    }
                } else {
                    Toasty.warning(SignalInstallActivity.this, "数据有误").show();
                }
            }
        })

                .setDividerColor(getResources().getColor(R.color.line))
                //设置选中项文字颜色
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {

                    @Override
                    public void customLayout(View view) {
                        final TextView tvSubmit = (TextView) view.findViewById(R.id.txt_confirm);
                        final TextView tvCancel = (TextView) view.findViewById(R.id.txt_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        buildingPicker.setPicker(options1Items, options2Items, options3Items);//三级选择器
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    private void selectLocation() {
        hideSoftKeyboard(SignalInstallActivity.this);
        // The lists are filled only after a successful building response, so an empty one means no
        // usable building data.
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            selectBuildingUnitFloor();
        } else {
            Toasty.warning(this, "楼栋数据出错").show();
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
        Toasty.error(this, message, Toasty.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {
        // Shows the server message when the device is online and a generic network message when it
        // is offline.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }
    }
}
