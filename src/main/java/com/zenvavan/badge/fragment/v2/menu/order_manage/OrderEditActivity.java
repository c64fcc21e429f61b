/*
 * Runs a form for filling in or editing a work order: the user picks a space kind (building,
 * garage or public area) and a location inside it, a handling person, up to five photos, a
 * description whose length is shown against 30, and an optional voice note, then submits. Space
 * and person data come from OrderPresenter, with JSON cached in SPHelper used when a request
 * fails, and dealSpaceEntity plus the get*Data methods turn that data into picker columns. On
 * submit, every photo that is not already a remote URL from the edited order is uploaded in its
 * own request, and once a URL exists for each photo, doLastRequestSubmit posts the order JSON
 * through the presenter. A failed photo upload saves the form as an OrderAddEntity draft and
 * closes the screen, while a successful create deletes drafts for this user and project. The
 * callbacks share state held in fields: the location parts for each space kind, the selected
 * person, the recording path and URL, and the two parallel photo lists in AddPicUtils.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.SelectAddOrderMapDialog;
import com.zenvavan.badge.dialog.SelectPersonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.OrderAddEntity;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.PictureUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.FullyGridLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.kareluo.imaging.IMGEditActivity;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderEditActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textPerson)
    TextView textPerson;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.editSuggestion)
    EditText editSuggestion;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;
    @BindView(R.id.layoutDoRecord)
    LinearLayout layoutDoRecord;
    @BindView(R.id.layoutDoPlay)
    LinearLayout layoutDoPlay;
    @BindView(R.id.layoutRecordSuccess)
    RelativeLayout layoutRecordSuccess;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorder;
    /**
     * Holds two parallel photo lists. selectList (LocalMedia) feeds the grid, and picPathList
     * (File) is what gets uploaded or cached. Every add in this class appends to both, so their
     * indices line up.
     */
    private AddPicUtils addPicUtils;
    public GridImageAdapter gridImageAdapter;
    /**
     * Remote URL of the voice note. It is set only when uploadRecordRequest gets a non-empty url
     * back, and it is the value doLastRequestSubmit sends as voiceUrl.
     */
    private String recordUrl = "";
    /**
     * Local path of the latest recording, or the order's voiceUrl when an order is being edited.
     * doPlayRecord falls back to it when recordUrl is empty, and the draft stores it.
     */
    private String recordFilePath = "";
    /**
     * Output path handed to the image editor. It has to live in a field because the request-1000
     * result branch rebuilds the photo from this path, not from the returned Intent.
     */
    private String savePath = "";
    /**
     * Remote photo URLs collected during one submit. Its size is compared against
     * picPathList.size() to decide when every photo is ready.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();
    /**
     * Lets only the first failed photo upload save the draft and close the screen. Later failures
     * in the same session do nothing.
     */
    private boolean isFirstCache = true;
    /**
     * Order passed in through the "orderBean" intent extra. It is null when the form starts empty.
     */
    private OrderBean orderBean;
    /**
     * Decides which set of location fields insertDataToDb and doLastRequestSubmit read, and which
     * picker selectLocation opens.
     */
    private int spaceType = 1;//1、楼栋2、车库3、公区
    /**
     * Cleaners of the project, taken from the presenter or from cached JSON. It feeds the person
     * dialog and is where the duty cleaner is looked up.
     */
    private List<PersonInfoBean> taskPersonList = new ArrayList<>();
    /**
     * Buildings kept by dealSpaceEntity, in the same order as the first picker column, so the
     * picker index op1 indexes this list directly.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    //楼栋
    private List<String> options1Items = new ArrayList<>();
    /**
     * Second picker column: options2Items.get(i) holds the unit names of building i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third picker column: options3Items.get(i).get(j) holds the floor names of unit j in building
     * i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last confirmed building picker positions. They are restored when the picker reopens and set
     * back to 0 by resetMapLastSelection.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;
    /**
     * Parts of the chosen building location. floorId is sent as resourceId, and building + unit +
     * floor joined without a separator becomes positionName.
     */
    private String building, unit, floor, floorId;
    private OptionsPickerView buildingPicker;
    //车库
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    /**
     * First garage column: one name per entry in garageAreaList.
     */
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    /**
     * Second garage column: the child names of each garage entry, aligned by index with
     * garageAreaOptions1Items.
     */
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();
    private int selectGarageAreaOptions1 = 0;
    private int selectGarageAreaOptions2 = 0;
    /**
     * Chosen garage name, area name and area id. The two names joined form positionName, and the
     * id is sent as resourceId.
     */
    private String garageResourceName, garageAreaResourceName, selectGarageAreaId;
    private OptionsPickerView garageAreaPicker;
    //公区
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> publicAreaList = new ArrayList<>();
    /**
     * Single picker column, with one public area name per entry in publicAreaList.
     */
    private List<String> publicAreaOptions1Items = new ArrayList<>();
    private int selectPublicAreaOptions = 0;
    /**
     * Chosen public area id and name. The name alone is used as positionName.
     */
    private String selectPublicAreaId, publicResourceName;
    private OptionsPickerView publicAreaPicker;
    //保洁员信息
    private PersonInfoBean selectPersonBean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_edit;
    }

    /**
     * The call order matters. initSelectImage must run before setDataByOrderBean, because the
     * latter writes existing photos into addPicUtils and gridImageAdapter. The presenter must be
     * attached before getAddressAndPersonData sends its requests.
     */
    @Override
    protected void init() {
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // May be null, in which case setDataByOrderBean changes nothing and every field keeps its
        // default, including spaceType 1.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        initTitleBar();
        initEdit();
        initSelectImage(recyclerPick, 5);
        setDataByOrderBean();
        getAddressAndPersonData();//获取地址、人员数据
        getRecordPermissions();//获取录音权限
    }

    /**
     * Installs the press-and-hold recorder on layoutDoRecord. It runs only after the record
     * permission is fully granted, and each grant sets the touch listener again.
     */
    private void initRecordView(){
        voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制");
        voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制");
        layoutDoRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Switches to the recording panel as soon as the finger goes down, before the
                // recorder widget sees the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recordingViewOption();
                }
                // Every touch event is passed to the recorder widget, and its return value decides
                // whether the touch is consumed.
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // The local path is stored before the upload starts, so the note can still
                        // be played from the file if the upload fails.
                        recordFilePath = voiceFilePath;
                        uploadRecordRequest(new File(voiceFilePath));
                    }

                    @Override
                    public void onVoiceRecordTooShort() {
                        // A recording that is too short returns to the prepare panel, leaving
                        // recordFilePath and recordUrl untouched.
                        recordPrepareViewOption();
                    }

                    @Override
                    public void onVoiceRecordCancel() {
                        recordPrepareViewOption();
                    }

                    @Override
                    public void onVoiceStartRecording() {
                        // Stops any voice note that is playing, so playback and a new recording
                        // never run together.
                        MediaPlayerUtils.getInstance().stopPlayRecord();
                    }
                });
            }
        });
    }
    //录音录制权限
    private void getRecordPermissions() {
        // Runs at start-up and again on each tap of the record area. Only a full grant builds the
        // recorder. A partial grant or a denial only shows a warning, with a different message
        // when the user has chosen not to be asked again.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            Toasty.warning(OrderEditActivity.this, "录音权限未授权").show();
                        } else {
                            initRecordView();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            Toasty.warning(OrderEditActivity.this, "被永久拒绝授权，请手动授予录音权限").show();
                        } else {
                            Toasty.warning(OrderEditActivity.this, "获取录音权限失败").show();
                        }
                    }
                });
    }
    //录音准备界面
    private void recordPrepareViewOption() {
        // Exactly one of the three record panels is visible at a time. This state shows only the
        // record button.
        layoutDoPlay.setVisibility(View.GONE);
        layoutDoRecord.setVisibility(View.VISIBLE);
        layoutRecordSuccess.setVisibility(View.GONE);
    }
    //录音界面
    private void recordingViewOption() {
        // Shown from ACTION_DOWN until the recording ends, is cancelled or uploads.
        layoutDoPlay.setVisibility(View.VISIBLE);
        layoutDoRecord.setVisibility(View.GONE);
        layoutRecordSuccess.setVisibility(View.GONE);
    }
    //录音完成界面
    private void recordCompleteViewOption() {
        // Shown once a recording exists. Tapping it plays the note, and imageRemove clears it.
        layoutDoPlay.setVisibility(View.GONE);
        layoutDoRecord.setVisibility(View.GONE);
        layoutRecordSuccess.setVisibility(View.VISIBLE);
    }
    //上传录音接口
    private void uploadRecordRequest(File file) {
        // Posts the audio as multipart field "file" to the OSS endpoint, with the bearer token,
        // project id and source headers. The connect, write and read timeouts are 15000 ms each.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ApiConfig.get_OSS_API_URL());
        builder.addFile("file", file.getName(), file);
        builder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000).writeTimeOut(15000).readTimeOut(15000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed upload still shows the complete panel. recordUrl stays empty, so
                // playback uses the local file, and the submitted voiceUrl is empty.
                recordCompleteViewOption();
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed into UploadPicBean. If data or its url is missing,
                // recordUrl is left as is and the panels are not changed.
                UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                }.getType());
                if (uploadPicBean != null) {
                    if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                        recordUrl = uploadPicBean.data.url;
                        recordCompleteViewOption();
                    }
                }
            }
        });
    }
    //获取地址、人员数据
    private void getAddressAndPersonData() {
        // Both results arrive asynchronously through the onGetBuildingList* and
        // onGetTaskPersonList* callbacks. Until one of them fills the option lists, selectLocation
        // only shows a warning.
        mPresenter.getBuildingList(SPHelper.getProjectId());//项目结构、地址数据
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);//查询所有清洁员

    }

    private void initEdit() {
        editSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text on every change. For example, 12
                // characters display as "12/30".
                int textNumber = editSuggestion.getText().toString().length();
                textInputNumber.setText(textNumber + "/30");
            }
        });
    }

    /**
     * Wires the photo grid to AddPicUtils. The adapter gets AddPicUtils' add-button listener and
     * its selectList, is capped at maxSelectNumber (5 from init), and lays items out three per
     * row.
     */
    public void initSelectImage(RecyclerView recyclerView, int maxSelectNumber) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelectNumber;
        addPicUtils.mode = false;
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(addPicUtils.maxSelectNum);
        recyclerView.setAdapter(gridImageAdapter);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> mediaList = gridImageAdapter.getData();
            // Guards the get(position) below against an empty list.
            if (mediaList.size() <= 0) return;
            LocalMedia media = mediaList.get(position);
            String pictureType = media.getMimeType();
            int mediaType = PictureMimeType.getMimeType(pictureType);
            // 2: video, 3: audio; everything else is previewed as an image
            if (mediaType != 2 && mediaType != 3) {
                // Opens the preview at the tapped position, with the URL list built by
                // AddPicUtils.
                Intent intent = new Intent(OrderEditActivity.this, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", addPicUtils.getUrlList());
                startActivity(intent);
            }
        });
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                // Only the first selected item is used, even if more were returned.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    // Uses the compressed path when the selector produced one, and the real file
                    // path otherwise.
                    String mPath = !TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : selectList.get(0).getRealPath();
                    List<String> compressImgPaths = new ArrayList<>();
                    compressImgPaths.add(mPath);
                    // Luban leaves files under 100 KB uncompressed. Paths for which the filter
                    // returns false, meaning empty paths or .gif files, are also not compressed.
                    Luban.with(OrderEditActivity.this).load(compressImgPaths).ignoreBy(100)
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
                                public void onSuccess(int size, File view) {
                                    Intent intent = new Intent(OrderEditActivity.this, IMGEditActivity.class);
                                    try {
                                        Uri uri = Uri.fromFile(view);
                                        // The timestamped name keeps successive edits from
                                        // overwriting each other in PictureUtils.PHOTO_DIR.
                                        String imgName = "image_check_" + System.currentTimeMillis() + ".png";
                                        File compressDir = new File(PictureUtils.PHOTO_DIR, imgName);
                                        savePath = compressDir.getPath();
                                        intent.putExtra("IMAGE_URI", uri);
                                        intent.putExtra("IMAGE_SAVE_PATH", savePath);
                                        // The editor writes its result to savePath, and the
                                        // requestCode 1000 branch reads it from there.
                                        startActivityForResult(intent, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int size, Throwable throwable) {
                                    // A compression failure only shows a warning. Nothing is added
                                    // to the lists.
                                    Toasty.warning(OrderEditActivity.this, "照片压缩失败").show();
                                }
                            }).launch();
                }
            } else {
                // Any non-OK selector result is treated as a cancelled capture, and any open
                // progress dialog is closed.
                Toasty.warning(this, "取消拍照").show();
                dismissProgressDialog();
            }

        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Appends to both lists together. The LocalMedia drives the grid, and the File is
                // what doSubmit uploads and insertDataToDb caches.
                LocalMedia media = new LocalMedia();
                media.setPath(savePath);
                addPicUtils.selectList.add(media);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
                File fileImgUrl = new File(savePath);
                addPicUtils.picPathList.add(fileImgUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down, so a voice note does not keep playing
        // after the screen closes.
        MediaPlayerUtils.getInstance().stopPlayRecord();
        super.onDestroy();
    }
    /**
     * Uploads one photo with the same multipart request as the voice note. doSubmit may start
     * several of these at once, so URLs are appended in the order the responses arrive, not in
     * picPathList order.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ApiConfig.get_OSS_API_URL());
        builder.addFile("file", file.getName(), file);
        builder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000).writeTimeOut(15000).readTimeOut(15000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the first error acts. It closes the dialog, saves the form as a draft and
                // finishes the activity, with a toast saying the order will be uploaded once a
                // network is available.
                if (isFirstCache) {
                    isFirstCache = false;
                    dismissProgressDialog();
                    insertDataToDb();
                    Toasty.success(OrderEditActivity.this, "当前无网络，有网络会自动上传").show();
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                }.getType());
                if (uploadPicBean != null) {
                    if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                        // For example, with 3 photos where 1 is already a remote URL from the
                        // order, the list starts at size 1. The second successful response brings
                        // it to 3, which equals picPathList.size(), and the order is submitted.
                        uploadImageUrlList.add(uploadPicBean.data.url);
                        if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                            dismissProgressDialog();
                            doLastRequestSubmit();
                        }
                    } else {
                        // A response without a url closes the dialog, and the list never reaches
                        // the full count, so no order is sent for this tap.
                        dismissProgressDialog();
                        Toasty.warning(OrderEditActivity.this, "照片上传失败").show();
                    }
                } else {
                    dismissProgressDialog();
                    Toasty.warning(OrderEditActivity.this, "照片上传失败").show();
                }
            }
        });
    }
    //缓存到数据库
    private void insertDataToDb() {
        // Writes a draft only if at least one of these is present: description, photo, floor id,
        // garage area id or public area id. A fully empty form writes nothing.
        String content = editSuggestion.getText().toString();
        int picSize = addPicUtils.picPathList.size();
        if (!TextUtils.isEmpty(content) || picSize > 0 || !TextUtils.isEmpty(floorId)
                || !TextUtils.isEmpty(selectGarageAreaId) || !TextUtils.isEmpty(selectPublicAreaId)) {
            OrderAddEntity orderAddEntity = new OrderAddEntity();
            orderAddEntity.setProjectId(SPHelper.getProjectId());
            orderAddEntity.setSpaceType(spaceType);
            // Only the current space kind's fields are stored. For example, building "B2", unit
            // "U1" and floor "F5" give positionName "B2U1F5".
            if(spaceType == 1){
                orderAddEntity.setResourceId(floorId);
                orderAddEntity.setBuilding(building);
                orderAddEntity.setUnit(unit);
                orderAddEntity.setFloor(floor);
                orderAddEntity.setPositionName(building + unit + floor);
            }else if(spaceType == 2){
                orderAddEntity.setResourceId(selectGarageAreaId);
                orderAddEntity.setGarageResourceName(garageResourceName);
                orderAddEntity.setGarageAreaResourceName(garageAreaResourceName);
                orderAddEntity.setPositionName(garageResourceName + garageAreaResourceName);
            }else if(spaceType == 3){
                orderAddEntity.setResourceId(selectPublicAreaId);
                orderAddEntity.setPublicResourceName(publicResourceName);
                orderAddEntity.setPositionName(publicResourceName);
            }
            orderAddEntity.setOrderDesc(content);
            orderAddEntity.setRecordFilePath(recordFilePath);
            orderAddEntity.setUsername(SPHelper.getUsername());
            // Joins the absolute paths with commas and no trailing comma. For example, /p/a.png
            // and /p/b.png become "/p/a.png,/p/b.png".
            StringBuffer sbImage = new StringBuffer();
            for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
                String compressPath = addPicUtils.picPathList.get(i).getAbsolutePath();
                if (i == addPicUtils.picPathList.size() - 1) {
                    sbImage.append(compressPath);
                } else {
                    sbImage.append(compressPath + ",");
                }
            }
            orderAddEntity.setPaths(sbImage.toString());
            // The handler is stored only when one has been chosen. Otherwise the check-user fields
            // stay unset.
            if(selectPersonBean != null) {
                orderAddEntity.setCheckUserId(selectPersonBean.userId);
                orderAddEntity.setCheckUsername(selectPersonBean.name);
            }
            DatabaseUtils.getInstance().insertOrderAddEntity(orderAddEntity);
        }
    }

    /**
     * Prefills the form from an existing order. It uses addPicUtils and gridImageAdapter, so it
     * depends on initSelectImage having run first.
     */
    private void setDataByOrderBean(){
        if(orderBean != null){
            if(!TextUtils.isEmpty(orderBean.orderDesc)){
                editSuggestion.setText(orderBean.orderDesc);
            }
            // resourceType 9 selects space kind 3, and 10 selects kind 2. Any other value falls
            // back to kind 1.
            if(orderBean.resourceType == 9){
                spaceType = 3;
                textMap.setText("公区");
                selectPublicAreaId = orderBean.resourceId;
                publicResourceName = orderBean.positionName;
                textLocation.setText(orderBean.positionName);
            }else if(orderBean.resourceType == 10){
                spaceType = 2;
                textMap.setText("车库");
                selectGarageAreaId = orderBean.resourceId;
                // Only the id is kept. The name parts are blanked, and the shown text comes from
                // the order's positionName until a new garage area is picked.
                garageResourceName = ""; garageAreaResourceName = "";
                textLocation.setText(orderBean.positionName);
            }else{
                spaceType = 1;
                textMap.setText("楼栋");
                floorId = orderBean.resourceId;
                // Same as the garage case: floorId is kept and the name parts are emptied until
                // the picker sets them again.
                building = ""; unit = ""; floor = "";
                textLocation.setText(orderBean.positionName);
            }
            // A fresh bean carrying only name and userId, the two fields the rest of this class
            // reads.
            selectPersonBean = new PersonInfoBean();
            selectPersonBean.name = orderBean.orderConsumerName;
            selectPersonBean.userId = orderBean.orderConsumerId;
            textPerson.setText(selectPersonBean.name);
            // Each existing photo URL is added as a LocalMedia path and as a File built from the
            // same string. getRemotePhotoUrl later matches that File and returns the URL, so these
            // photos are not uploaded again.
            if(orderBean.producerPhotoUrls != null){
                for(int i = 0;i < orderBean.producerPhotoUrls.size();i++){
                    LocalMedia media = new LocalMedia();
                    media.setPath(orderBean.producerPhotoUrls.get(i));
                    addPicUtils.selectList.add(media);
                    addPicUtils.picPathList.add(new File(orderBean.producerPhotoUrls.get(i)));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
            // The order's voice URL goes into recordFilePath while recordUrl stays empty. Playback
            // therefore uses playRecordByFilePath, and the submitted voiceUrl is empty unless a
            // new note is uploaded.
            recordFilePath = orderBean.voiceUrl;
            if(!TextUtils.isEmpty(recordFilePath)){
                recordCompleteViewOption();
            }
        }
    }

    /**
     * Builds the create-order JSON from the shared fields and posts it through the presenter as an
     * application/json UTF-8 body. It is called only once uploadImageUrlList holds a URL for every
     * photo, and onCreateOrderSuccess handles the reply.
     */
    private void doLastRequestSubmit() {
        String content = editSuggestion.getText().toString();
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", SPHelper.getProjectId());
            object.put("orderDesc", content);
            object.put("voiceUrl", recordUrl);
            // selectPersonBean is non-null here because doSubmit returns early when no handler is
            // chosen.
            object.put("cleanerId", selectPersonBean.userId);
            if(spaceType == 1){
                object.put("resourceId", floorId);
                object.put("positionName", building + unit + floor);
            }else if(spaceType == 2){
                object.put("resourceId", selectGarageAreaId);
                object.put("positionName", garageResourceName + garageAreaResourceName);
            }else if(spaceType == 3){
                object.put("resourceId", selectPublicAreaId);
                object.put("positionName", publicResourceName);
            }
            // Photo URLs are sent in the order they were collected: remote ones first, in
            // picPathList order, then uploaded ones in response order.
            JSONArray array = new JSONArray();
            for (int i = 0; i < uploadImageUrlList.size(); i++) {
                array.put(uploadImageUrlList.get(i));
            }
            object.put("producerPhotoUrls", array);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, object.toString());
            mPresenter.createOrder(requestBody);//上传工单
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks location text, then handler, then at least one photo, stopping at the first one that
     * fails. It then collects a URL for each photo and submits immediately when none needs
     * uploading.
     */
    public void doSubmit() {
        String location = textLocation.getText().toString();
        if(TextUtils.isEmpty(location)){
            Toasty.warning(OrderEditActivity.this, "请选择位置").show();
            return;
        }
        if(selectPersonBean == null){
            Toasty.warning(OrderEditActivity.this, "请选择处理人").show();
            return;
        }
        int localSize = addPicUtils.picPathList.size();
        if (localSize == 0) {
            Toasty.warning(OrderEditActivity.this, "请先上传照片").show();
            return;
        }
        // The dialog stays open while uploads run. Every upload success path, failure path and the
        // all-remote case below closes it.
        showProgressDialog("照片上传中...");
        // Clearing is needed because a repeated tap would otherwise count URLs from the previous
        // attempt toward the total.
        uploadImageUrlList.clear();
        for (int i = 0; i < localSize; i++) {
            File file = addPicUtils.picPathList.get(i);
            // Photos that came from the edited order reuse their URL. Only locally added files are
            // uploaded.
            String remoteUrl = getRemotePhotoUrl(file);
            if (remoteUrl != null) {
                uploadImageUrlList.add(remoteUrl);
            } else {
                uploadPicRequest(file);
            }
        }
        // Met here only when every photo was already remote. For example, 2 photos both from the
        // order give size 2 == 2. When any upload is pending, the final upload response submits
        // instead.
        if (uploadImageUrlList.size() == localSize) {
            dismissProgressDialog();
            doLastRequestSubmit();
        }
    }

    /**
     * Returns the order URL whose File equals the given File, or null for local photos or when no
     * order was passed in. File.equals compares abstract paths, so a File built from the same URL
     * string in setDataByOrderBean matches.
     */
    private String getRemotePhotoUrl(File file) {
        if (orderBean == null || orderBean.producerPhotoUrls == null) return null;
        for (int i = 0; i < orderBean.producerPhotoUrls.size(); i++) {
            String url = orderBean.producerPhotoUrls.get(i);
            if (url != null && new File(url).equals(file)) return url;
        }
        return null;
    }

    @OnClick({R.id.layoutAddLocation, R.id.textConfirm, R.id.layoutSelectPerson,
            R.id.layoutSelectMap, R.id.layoutDoRecord, R.id.layoutRecordSuccess, R.id.imageRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAddLocation:{//选择位置
                selectLocation();
                break;
            }
            case R.id.textConfirm: {//提交
                doSubmit();
                break;
            }
            case R.id.layoutSelectPerson:{//选择处理人
                selectPerson();
                break;
            }
            case R.id.layoutDoRecord:{//开始录音
                getRecordPermissions();
                break;
            }
            case R.id.layoutRecordSuccess:{//播放
                doPlayRecord();
                break;
            }
            case R.id.imageRemove:{//删除录音
                doRemoveRecord();
                break;
            }
            case R.id.layoutSelectMap:{//选择区域
                selectMap();
                break;
            }
            default:
                break;
        }
    }

    private void selectPerson(){
        // The keyboard is hidden first so it does not cover the dialog.
        hideSoftKeyboard(this);
        String selectContent = "";
        if(selectPersonBean != null){
            selectContent = selectPersonBean.name;
        }
        SelectPersonDialog personDialog = new SelectPersonDialog(this);
        // Opens the dialog over all project cleaners with the current name marked. A pick replaces
        // selectPersonBean and the shown name, and dismissing without a pick keeps the previous
        // choice.
        personDialog.builder().setCanceledOnTouchOutside(true)
                .setPersonList(taskPersonList, selectContent, new ArrayList<>())
                .setOnPersonSelectListener(new SelectPersonDialog.OnPersonSelectListener() {
                    @Override
                    public void onPersonSelect(PersonInfoBean personInfoBean) {
                        selectPersonBean = personInfoBean;
                        textPerson.setText(personInfoBean.name);
                    }
                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();
    }

    /**
     * Opens the picker for the current space kind, but only when its option lists have been
     * filled. Otherwise it warns, for example while the space data is still loading or when the
     * project has no garage data.
     */
    private void selectLocation(){
        hideSoftKeyboard(this);
        if(spaceType == 1){
            if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                selectBuildingUnitFloor();
            } else {
                Toasty.warning(OrderEditActivity.this, "楼栋数据出错").show();
            }
        }else if(spaceType == 2){
            if (garageAreaOptions1Items.size() > 0 && garageAreaOptions2Items.size() > 0) {
                selectGarageArea();
            } else {
                Toasty.warning(OrderEditActivity.this, "暂无车库数据").show();
            }
        }else if(spaceType == 3){
            if (publicAreaOptions1Items.size() > 0) {
                selectPublicArea();
            } else {
                Toasty.warning(OrderEditActivity.this, "暂无公区数据").show();
            }
        }
    }

    /**
     * Clears the location of all three kinds along with their picker positions and the shown text,
     * so an id chosen under one kind is not sent after switching to another. The chosen handler is
     * left as is.
     */
    private void resetMapLastSelection(){
        building = ""; unit = ""; floor = ""; floorId = "";
        selectOptions1 = 0; selectOptions2 = 0; selectOptions3 = 0;

        selectGarageAreaId = "";
        garageResourceName =  ""; garageAreaResourceName = "";
        selectGarageAreaOptions1 = 0; selectGarageAreaOptions2 = 0;

        selectPublicAreaId = "";
        publicResourceName = ""; selectPublicAreaOptions = 0;
        textLocation.setText("");
    }

    /**
     * Switching to a different kind clears the earlier location. Choosing the same kind again
     * keeps it. Each case then sets spaceType and the label.
     */
    private void selectMap(){
        SelectAddOrderMapDialog mapDialog = new SelectAddOrderMapDialog(this);
        mapDialog.builder().setOnMapSelectListener(new SelectAddOrderMapDialog.OnMapSelectListener() {
            @Override
            public void onBuildingSelect() {
                if(spaceType != 1){
                    resetMapLastSelection();
                }
                spaceType = 1;
                textMap.setText("楼栋");

            }

            @Override
            public void onGarageSelect() {
                if(spaceType != 2){
                    resetMapLastSelection();
                }
                spaceType = 2;
                textMap.setText("车库");

            }

            @Override
            public void onPublicSelect() {
                if(spaceType != 3){
                    resetMapLastSelection();
                }
                spaceType = 3;
                textMap.setText("公区");

            }
        }).setCanceledOnTouchOutside(true).show();

    }

    private void doPlayRecord(){
        // Prefers the uploaded URL and otherwise plays the local path. After doRemoveRecord both
        // are empty, but that panel is hidden then.
        MediaPlayerUtils playerUtils = MediaPlayerUtils.getInstance();
        playerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        if(!TextUtils.isEmpty(recordUrl)){
            playerUtils.playRecord(this,  recordUrl);
        }else{
            playerUtils.playRecordByFilePath(this, recordFilePath);
        }
    }

    private void doRemoveRecord(){
        // Clears both the URL and the path, so neither submit nor the draft carries the removed
        // note, then resets the recorder widget.
        recordUrl = ""; recordFilePath = "";
        recordPrepareViewOption();
        voiceRecorder.reset();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back button closes the screen without saving a draft. Drafts are written
                // only on a failed photo upload.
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
    public void showLoading() {
        // Presenter loading events map onto the same progress dialog used for photo uploads.
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String desc) {
        // Shows the presenter's message when a network is connected, and a generic network-error
        // message otherwise.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, desc, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * These contract callbacks have no work on this screen. Its presenter calls are
     * getBuildingList, getTaskPersonList, getCheckTaskCleanerByResourceId and createOrder.
     */
    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetOrderListError(String error) {

    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> entity) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> entity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity entity) {
        // On success the draft is removed, RESULT_OK is returned to the caller, and the screen
        // closes.
        Toasty.success(OrderEditActivity.this, "工单创建成功").show();
        deleteDataInDb();
        setResult(RESULT_OK);
        finish();
    }
    //删除本地缓存
    private void deleteDataInDb(){
        // Drafts are looked up by username and project id, the same two values insertDataToDb
        // stores.
        DatabaseUtils.getInstance().deleteOrderAddEntity(SPHelper.getUsername(), SPHelper.getProjectId());

    }

    @Override
    public void onGetBuildingListError(String error) {
        // When the request fails, falls back to the space tree cached as JSON in SPHelper. If the
        // cache is empty or unparsable to null, the pickers stay empty.
        String fullPathList = SPHelper.getSpaceFullPath();
        if(!TextUtils.isEmpty(fullPathList)){
            Gson gson = new Gson();
            ProjectBuildingUnitFloorEntity entity = gson.fromJson(fullPathList, ProjectBuildingUnitFloorEntity.class);
            if(entity != null){
                dealSpaceEntity(entity);
            }
        }
    }

    /**
     * Splits the project space tree into three picker sources. Each space kind is located by
     * resourceType, filtered, and then turned into option columns by its get*Data method. A kind
     * missing from the tree leaves its lists untouched.
     */
    private void dealSpaceEntity(ProjectBuildingUnitFloorEntity buildingUnitFloorEntity) {
        List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList = buildingUnitFloorEntity.children;
        ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpaceEntity = getBuildingSpace(spaceEntityList);
        if (buildingSpaceEntity != null) {
            buildingList.clear();
            if (buildingSpaceEntity.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpaceEntity.children) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                    if (buildingEntity.children != null) {
                        for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                            List<ProjectBuildingUnitFloorEntity.FloorEntity> floorEntityList = new ArrayList<>();
                            if (unitEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                    // Counts only children of BUILDING_FLOOR_TYPE, and the count
                                    // decides whether the unit is kept. The unit's full children
                                    // list is left as is.
                                    if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                        floorEntityList.add(floorEntity);
                                    }
                                }
                                if (floorEntityList.size() > 0) {
                                    // Reverses the unit's own children list in place, so the floor
                                    // column shows them in reverse of the received order.
                                    Collections.reverse(unitEntity.children);
                                    unitEntityList.add(unitEntity);
                                }
                            }
                        }
                        // A building is kept only if at least one unit has a floor-type child. Its
                        // children list itself is not replaced by unitEntityList.
                        if (unitEntityList.size() > 0) {
                            buildingList.add(buildingEntity);
                        }
                    }
                }
            }
            // Builds childrenNew from units with non-empty children. This is the same filter
            // getBuildingData uses for the second column, so picker index op2 lines up with
            // childrenNew.
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> tempUnitList = buildingEntity.children;
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : tempUnitList) {
                    if (unitEntity.children != null && unitEntity.children.size() > 0) {
                        // Units without a name get a fixed placeholder name, matching the
                        // placeholder getBuildingData puts in the column.
                        if (TextUtils.isEmpty(unitEntity.resourceName)) {
                            unitEntity.resourceName = "未知";
                        }
                        unitEntityList.add(unitEntity);
                    }
                }
                buildingEntity.childrenNew = unitEntityList;
            }
            getBuildingData();
        }
        ProjectBuildingUnitFloorEntity.SpaceEntity garageSpaceEntity = getGarageSpace(spaceEntityList);
        if (garageSpaceEntity != null) {
            garageAreaList.clear();
            if (garageSpaceEntity.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : garageSpaceEntity.children) {
                    // Keeps only entries of GARAGE_AREA_TYPE whose children list is non-null and
                    // non-empty.
                    if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                        if (buildingEntity.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                unitEntityList.add(unitEntity);
                            }
                            if (unitEntityList.size() > 0) {
                                garageAreaList.add(buildingEntity);
                            }
                        }
                    }
                }
            }
            getGarageAreaData();

        }
        ProjectBuildingUnitFloorEntity.SpaceEntity publicSpaceEntity = getPublicSpace(spaceEntityList);
        if (publicSpaceEntity != null) {
            publicAreaList.clear();
            if (publicSpaceEntity.children != null) {
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : publicSpaceEntity.children) {
                    // Public areas are the direct children with resourceType 9. They have no
                    // second level.
                    if (buildingEntity.resourceType == 9) {
                        publicAreaList.add(buildingEntity);
                    }
                }
            }
            getPublicAreaData();
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        // A reply without data leaves all picker lists as they were.
        ProjectBuildingUnitFloorEntity entityData = entity.data;
        if (entityData != null) {
            dealSpaceEntity(entityData);
        }
    }

    @Override
    public void onGetTaskPersonListError(String error) {
        // Fallback to the person list cached as JSON. The current list is replaced only when the
        // cache is not empty.
        String personListJson = SPHelper.getPersonNameList();
        if(!TextUtils.isEmpty(personListJson)){
            Gson gson = new Gson();
            List<PersonInfoBean> personList = gson.fromJson(personListJson, new TypeToken<List<PersonInfoBean>>() {}.getType());
            taskPersonList.clear();
            if(personList != null){
                taskPersonList.addAll(personList);
            }
        }
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {
        // Replaces the list with the server's, leaving it empty when data is null.
        if (entity != null) {
            List<PersonInfoBean> personList = entity.data;
            taskPersonList.clear();
            if (personList != null) {
                taskPersonList.addAll(personList);
            }
        }
    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> entity) {
        // Fills the handler only when the duty cleaner is found in taskPersonList. Otherwise the
        // handler stays cleared by the picker callback.
        TaskCleanerBean taskCleanerBean = entity.data;
        if(taskCleanerBean != null){
            PersonInfoBean personInfoBean = getDutyTaskPerson(taskCleanerBean);
            if(personInfoBean != null){
                selectPersonBean = new PersonInfoBean();
                selectPersonBean.name = personInfoBean.name;
                selectPersonBean.userId = personInfoBean.userId;
                textPerson.setText(selectPersonBean.name);
            }
        }
    }

    /**
     * Returns the first cleaner whose userId and name both match the duty cleaner, or null if
     * there is none.
     */
    private PersonInfoBean getDutyTaskPerson(TaskCleanerBean taskCleanerBean) {
        for (int i = 0; i < taskPersonList.size(); i++) {
            PersonInfoBean personInfoBean = taskPersonList.get(i);
            if (personInfoBean.userId == taskCleanerBean.cleanId && personInfoBean.name.equals(taskCleanerBean.cleanName)) {
                return personInfoBean;
            }
        }
        return null;
    }

    /**
     * Returns the first top-level space with resourceType 17, or null.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getGarageSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == 17) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Returns the first top-level space of BUILDING_SPACE_TYPE, or null.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Returns the first top-level space of PUBLIC_SPACE_TYPE, or null.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == Constants.PUBLIC_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Appends picker columns from buildingList. The first column takes every building name. The
     * second and third take, per building, only units with children, as name lists and floor-name
     * lists.
     */
    private void getBuildingData() {
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }
        for (int i = 0; i < buildingList.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Item = new ArrayList<>();
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {
                // A unit with no children adds nothing, keeping column positions aligned with
                // childrenNew.
                if (buildingList.get(i).children.get(j).children != null && buildingList.get(i).children.get(j).children.size() > 0) {
                    String name = buildingList.get(i).children.get(j).resourceName;
                    if (!TextUtils.isEmpty(name)) {
                        options2Item.add(name);
                    } else {
                        options2Item.add("未知");
                    }
                    ArrayList<String> floorDtaList = new ArrayList<>();
                    for (int f = 0; f < buildingList.get(i).children.get(j).children.size(); f++) {
                        // Floor names come from the unit's full children list, in the reversed
                        // order set by dealSpaceEntity.
                        floorDtaList.add(buildingList.get(i).children.get(j).children.get(f).resourceName);
                    }
                    options3Item.add(floorDtaList);
                }
            }
            // Sub-lists are added only when at least one unit qualified.
            if (options3Item.size() > 0) {
                options2Items.add(options2Item);
                options3Items.add(options3Item);
            }
        }
    }

    /**
     * Builds and shows the three-level building picker on the custom pop_select_area layout,
     * starting from the last confirmed positions. The selection runs only when the custom confirm
     * button calls returnData.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(OrderEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // Resolves the picked indices through childrenNew. For example, op1=0, op2=1,
                // op3=2 means building 0, its second unit with children, and that unit's third
                // floor entry.
                if (buildingList.get(op1).childrenNew.get(op2).children != null) {
                    if (buildingList.get(op1).childrenNew.get(op2).children.size() > 0) {
                        selectOptions1 = op1;
                        selectOptions2 = op2;
                        selectOptions3 = op3;
                        building = buildingList.get(op1).resourceName;
                        unit = buildingList.get(op1).childrenNew.get(op2).resourceName;
                        floor = buildingList.get(op1).childrenNew.get(op2).children.get(op3).resourceName;
                        floorId = buildingList.get(op1).childrenNew.get(op2).children.get(op3).id;
                        String locationText = building + unit + floor;
                        textLocation.setText(locationText);
                        // A new location clears the handler, then asks the presenter for the duty
                        // cleaner of that resource. The reply arrives in
                        // onGetCheckTaskCleanerByResourceIdSuccess.
                        selectPersonBean = null;
                        textPerson.setText("");
                        mPresenter.getCheckTaskCleanerByResourceId(floorId);
                    }
                } else {
                    Toasty.warning(OrderEditActivity.this, "数据有误").show();
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView textConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView textCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        textConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect with the current wheel
                                // positions, and the picker is then closed.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling onOptionsSelect, so the
                                // previous selection stays.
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

    /**
     * Builds and shows the two-level garage picker, starting from the last confirmed positions.
     * Picking an area updates the names, the id and the shown text, then requests the duty
     * cleaner.
     */
    private void selectGarageArea() {
        garageAreaPicker = new OptionsPickerBuilder(OrderEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // op2 indexes the garage entry's children directly, which matches the second
                // column because dealSpaceEntity kept only entries with children.
                if (garageAreaList.get(op1).children.size() > 0) {
                    selectGarageAreaOptions1 = op1;
                    selectGarageAreaOptions2 = op2;
                    garageResourceName = garageAreaList.get(op1).resourceName;
                    garageAreaResourceName = garageAreaList.get(op1).children.get(op2).resourceName;
                    selectGarageAreaId = garageAreaList.get(op1).children.get(op2).id;
                    String locationText = garageResourceName + garageAreaResourceName;
                    textLocation.setText(locationText);
                    selectPersonBean = null;
                    textPerson.setText("");
                    mPresenter.getCheckTaskCleanerByResourceId(selectGarageAreaId);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.pop_select_garage_area_new2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView textConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView textCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);
                        textConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });
                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.dismiss();
                            }
                        });
                        // The empty listener makes the panel clickable, so taps on it are consumed
                        // by the panel rather than passed to the views behind it.
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .build();
        // Two columns: garage names, then the area names of the selected garage.
        garageAreaPicker.setPicker(garageAreaOptions1Items, garageAreaOptions2Items);//两级选择器
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1, selectGarageAreaOptions2);
        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Appends the garage columns. The second column skips null children, and a garage with no
     * named children adds no sub-list.
     */
    private void getGarageAreaData() {
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }
        for (int i = 0; i < garageAreaList.size(); i++) {
            ArrayList<String> garageArea = new ArrayList<>();
            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {
                    if (garageAreaList.get(i).children.get(j) != null) {
                        garageArea.add(garageAreaList.get(i).children.get(j).resourceName);
                    }
                }
            }
            if (garageArea.size() > 0) {
                garageAreaOptions2Items.add(garageArea);
            }
        }
    }

    /**
     * Builds and shows the single-column public area picker. The chosen area's name and id become
     * the location, and the duty cleaner is requested.
     */
    private void selectPublicArea() {
        publicAreaPicker = new OptionsPickerBuilder(OrderEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // Only op1 matters here. op2 and op3 belong to columns this picker does not have.
                selectPublicAreaOptions = op1;
                publicResourceName = publicAreaList.get(op1).resourceName;
                selectPublicAreaId = publicAreaList.get(op1).id;
                textLocation.setText(publicResourceName);
                selectPersonBean = null;
                textPerson.setText("");
                mPresenter.getCheckTaskCleanerByResourceId(selectPublicAreaId);
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.pop_select_public_area_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView textConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView textCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);
                        textConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicAreaPicker.returnData();
                                publicAreaPicker.dismiss();
                            }
                        });
                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicAreaPicker.dismiss();
                            }
                        });
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .build();
        // A single column of public area names, aligned by index with publicAreaList.
        publicAreaPicker.setPicker(publicAreaOptions1Items);
        publicAreaPicker.setSelectOptions(selectPublicAreaOptions);
        publicAreaPicker.show();
        publicAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Appends one name per public area, in publicAreaList order.
     */
    private void getPublicAreaData() {
        for (int i = 0; i < publicAreaList.size(); i++) {
            publicAreaOptions1Items.add(publicAreaList.get(i).resourceName);
        }
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity entity) {

    }
}
