/*
 * Collects a new cleaning work order from one screen and sends it to the server. The pieces are
 * checked problem items, a text description, up to five edited photos, an optional voice clip, a
 * location and a handler. The location can be a building/unit/floor, a garage area or a public
 * area, and spaceType decides which set of location fields is used. On submit every photo is
 * uploaded to the OSS endpoint, and only when all URLs are back is the JSON order built and passed
 * to OrderPresenter.createOrder. The draft is saved to the local database when a photo upload
 * fails and is restored on the next start. init must set up the image grid before getDataByDb,
 * because the restore writes into addPicUtils and gridImageAdapter.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.SelectPersonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.adapter.QuestionItemAdapter;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.QuestionItemBean;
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

/**
 * Acts as the View for OrderPresenter. Presenter results come back through the OrderContract.View
 * callbacks at the end of the class, and the callbacks for operations this screen never starts are
 * left empty.
 */
public class OrderAddActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerQuestionItem)
    RecyclerView recyclerQuestionItem;
    @BindView(R.id.editSuggestion)
    EditText editSuggestion;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.layoutSelectGarage)
    LinearLayout layoutSelectGarage;
    @BindView(R.id.textPerson)
    TextView textPerson;
    @BindView(R.id.textLocation)
    TextView textLocation;
    //录音
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorder;
    @BindView(R.id.layoutDoPlay)
    LinearLayout layoutDoPlay;
    @BindView(R.id.layoutDoRecord)
    LinearLayout layoutDoRecord;
    @BindView(R.id.layoutRecordSuccess)
    RelativeLayout layoutRecordSuccess;
    @BindView(R.id.layoutSelectPublic)
    LinearLayout layoutSelectPublic;

    /**
     * Shares questionItemList with the activity, so toggling a bean's isChecked and calling
     * notifyDataSetChanged is enough to redraw a chip.
     */
    public QuestionItemAdapter questionItemAdapter;
    /**
     * Holds one bean per problem item from the server, and isChecked is the selection state. The
     * whole list is replaced when the item list arrives.
     */
    private List<QuestionItemBean> questionItemList = new ArrayList<>();

    /**
     * Remote URL of the uploaded voice clip. It stays empty until an upload returns a non-empty
     * url and is sent as voiceUrl, empty or not.
     */
    private String recordUrl = "";
    /**
     * Local path of the last recording, kept separately from recordUrl so playback and the saved
     * draft still work when the upload has not succeeded.
     */
    private String recordFilePath = "";
    /**
     * addPicUtils.selectList feeds the grid and addPicUtils.picPathList feeds the uploads. Every
     * add in this class appends to both, so index i refers to the same photo in each.
     */
    private AddPicUtils addPicUtils;

    /**
     * Output path handed to the image editor. It is read back when request 1000 returns, so only
     * one edit can be in flight at a time.
     */
    private String savePath = "";
    /**
     * Collects the URLs returned by the parallel photo uploads. It is cleared at each submit, and
     * the batch counts as done when its size equals picPathList's size.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();
    /**
     * Lets only the first failed photo upload save the draft and close the screen; later failures
     * from the same batch see false and do nothing.
     */
    private boolean isFirstCache = true;

    /**
     * Handler chosen for the order. It is cleared whenever a new location is picked, then refilled
     * by the server's cleaner lookup, the person dialog or a restored draft. doSubmit refuses to
     * send while it is null.
     */
    private PersonInfoBean selectPersonBean;
    /**
     * Draft row loaded at start. When non-null, insertDataToDb updates this row instead of
     * inserting a new one.
     */
    private OrderAddEntity orderAddEntityInDb;
    //space
    private int spaceType = 1;//1为楼栋，2为车库，3为公区
    //person
    private List<PersonInfoBean> taskPersonList = new ArrayList<>();
    //building
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Names of the picked building, unit and floor, plus the floor's id that is sent as
     * resourceId.
     */
    private String building, unit, floor, floorId;
    /**
     * Wheel data for the three-level building picker: building names, unit names per building, and
     * floor names per unit per building.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView buildingPicker;
    /**
     * Wheel positions of the last building choice, used to reopen the picker where the user left
     * it. resetMapLastSelection sets them back to 0.
     */
    private int selectOptions1 = 0, selectOptions2 = 0, selectOptions3 = 0;
    //garage
    private String garageResourceName, garageAreaResourceName, selectGarageAreaId;
    /**
     * Garage entries kept by dealSpaceEntity, index-aligned with garageAreaOptions1Items.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();
    private OptionsPickerView garageAreaPicker;
    /**
     * Last garage wheel positions, restored when the picker is shown again.
     */
    private int selectGarageAreaOptions1 = 0, selectGarageAreaOptions2 = 0;

    //public
    private String publicResourceName, publicSubResourceName, selectPublicAreaId;
    /**
     * Public entries kept by dealSpaceEntity, index-aligned with publicAreaOptions1Items.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> publicAreaList = new ArrayList<>();
    private List<String> publicAreaOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> publicAreaOptions2Items = new ArrayList<>();
    private OptionsPickerView publicAreaPicker;
    /**
     * Last public-area wheel positions, restored when that picker reopens.
     */
    private int selectPublicAreaOptions1 = 0, selectPublicAreaOptions2 = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_add;
    }

    /**
     * Grid adapter for the photo list. It is built in initSelectImage and is also refreshed by
     * onActivityResult and getDataByDb.
     */
    public GridImageAdapter gridImageAdapter;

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
        initTitleBar();
        initEdit();
        layoutSelectBuilding.setSelected(true);

        initQuestionRecyclerView(recyclerQuestionItem);
        getQuestionItemList();

        // Five is the photo cap, passed to both AddPicUtils and the grid adapter.
        initSelectImage(recyclerPick, 5);

        getDataByDb();

        getAddressAndPersonData();

        getRecordPermissions();
    }

    private void getQuestionItemList() {
        // Asynchronous: the strings arrive in onGetOrderQuestionItemListSuccess, which rebuilds
        // questionItemList.
        mPresenter.getOrderQuestionItemList();
    }

    private void initQuestionRecyclerView(RecyclerView questionRecyclerView) {
        // Lays the problem-item chips out in rows starting from the left, so they wrap like tags
        // instead of forming a fixed grid.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        questionRecyclerView.setLayoutManager(layoutManager);
        // Turns off the RecyclerView's own nested scrolling so it does not scroll on its own.
        questionRecyclerView.setNestedScrollingEnabled(false);
        questionItemAdapter = new QuestionItemAdapter(this, questionItemList);
        questionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectQuestionItem(position);

            }
        });
        questionRecyclerView.setAdapter(questionItemAdapter);
    }

    private void selectQuestionItem(int position) {
        // Flips only the tapped item, so any number of items can be checked at once. The full
        // redraw keeps every chip's look in step with its flag.
        boolean questionItemChecked = questionItemList.get(position).isChecked;
        questionItemList.get(position).isChecked = !questionItemChecked;
        questionItemAdapter.notifyDataSetChanged();
    }

    private List<QuestionItemBean> getSelectedQuestionList() {
        // Keeps the server's order of items, and that order decides the order of names in the
        // submitted problemItems string.
        List<QuestionItemBean> selectedQuestionList = new ArrayList<>();
        for (int i = 0; i < questionItemList.size(); i++) {
            QuestionItemBean questionItemBean = questionItemList.get(i);
            if (questionItemBean.isChecked) {
                selectedQuestionList.add(questionItemBean);
            }
        }
        return selectedQuestionList;
    }

    private void initRecordView() {
        voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制");
        voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制");
        // Installed only after the audio permission is granted. ACTION_DOWN switches to the
        // recording layout before the event goes on. Every event is passed to voiceRecorder, whose
        // return value decides whether the touch is consumed.
        layoutDoRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recordingViewOption();
                }
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String filePath, int length) {
                        // Stores the local path first so the clip can still be played or saved in
                        // a draft if the upload below fails.
                        recordFilePath = filePath;
                        File file = new File(filePath);
                        uploadRecordRequest(file);
                    }

                    @Override
                    public void onVoiceRecordTooShort() {
                        // A too-short or cancelled recording goes back to the idle record button,
                        // and any earlier recordUrl is left as it was.
                        recordPrepareViewOption();
                    }

                    @Override
                    public void onVoiceRecordCancel() {
                        recordPrepareViewOption();
                    }

                    @Override
                    public void onVoiceStartRecording() {
                        // Stops any clip that is playing so playback and recording never overlap.
                        MediaPlayerUtils.getInstance().stopPlayRecord();
                    }
                });
            }
        });
    }

    private void getRecordPermissions() {
        // Also called from every tap on layoutDoRecord. Each full grant runs initRecordView again,
        // which replaces the touch listener rather than adding a second one.
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the requested permissions was granted.
                        // The recorder is then not set up.
                        if (!all) {
                            Toasty.warning(OrderAddActivity.this, "录音权限未授权").show();
                            return;
                        }
                        initRecordView();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the permission was permanently denied, so only a manual
                        // grant from system settings can help.
                        if (never) {
                            Toasty.warning(OrderAddActivity.this, "被永久拒绝授权，请手动授予录音权限").show();
                        } else {
                            Toasty.warning(OrderAddActivity.this, "获取录音权限失败").show();
                        }
                    }
                });
    }

    /**
     * Each of these three methods leaves exactly one of the record button, the
     * recording-in-progress layout and the recorded-clip layout visible. This one shows the idle
     * record button.
     */
    private void recordPrepareViewOption() {
        layoutDoPlay.setVisibility(View.GONE);
        layoutDoRecord.setVisibility(View.VISIBLE);
        layoutRecordSuccess.setVisibility(View.GONE);

    }

    /**
     * Shows the recording-in-progress layout.
     */
    private void recordingViewOption() {
        layoutDoPlay.setVisibility(View.VISIBLE);
        layoutDoRecord.setVisibility(View.GONE);
        layoutRecordSuccess.setVisibility(View.GONE);
    }

    /**
     * Shows the recorded-clip layout, whose tap plays the clip and whose remove icon discards it.
     */
    private void recordCompleteViewOption() {
        layoutDoPlay.setVisibility(View.GONE);
        layoutDoRecord.setVisibility(View.GONE);
        layoutRecordSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the clip as a multipart "file" field with the bearer token and project headers, and
     * 15-second timeouts on connect, write and read. A network error still shows the recorded-clip
     * layout with recordUrl left empty, so doPlayRecord falls back to the local file.
     */
    private void uploadRecordRequest(File imgFile) {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url(ApiConfig.get_OSS_API_URL());

        postBuilder.addFile("file", imgFile.getName(), imgFile);
        postBuilder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        recordCompleteViewOption();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        UploadPicBean uploadImageBean = gson.fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadImageBean != null) {
                            // Only a response with a non-empty data.url counts as success. Any
                            // other parsed response leaves both recordUrl and the visible layout
                            // unchanged.
                            if (uploadImageBean.data != null && !TextUtils.isEmpty(uploadImageBean.data.url)) {
                                recordUrl = uploadImageBean.data.url;
                                recordCompleteViewOption();

                            }

                        }
                    }
                });
    }

    private void getAddressAndPersonData() {
        // Both requests are asynchronous. Their results, or the cached fallbacks in the error
        // callbacks, arrive in onGetBuildingList* and onGetTaskPersonList*.
        mPresenter.getBuildingList(SPHelper.getProjectId());
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);

    }

    private void initEdit() {
        // Keeps the length counter in step with the description field.
        editSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = editSuggestion.getText().toString();
                int inPutStrLength = inputStr.length();
                // Only shows the current length against 30, for example "12/30"; this listener
                // does not trim the text.
                textInputNumber.setText(inPutStrLength + "/30");
            }
        });
    }

    /**
     * The add tile's click goes to addPicUtils.onAddPicClickListener, and the grid shows
     * addPicUtils.selectList in three columns. Tapping an image that is neither video nor audio
     * opens PhotoScanActivity at that position with the URL list from addPicUtils.
     */
    public void initSelectImage(RecyclerView mRecyclerView, int selectMax) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = selectMax;
        addPicUtils.mode = false;
        addPicUtils.setOnPicDeleteListener(new AddPicUtils.OnPicDeleteListener() {
            @Override
            public void onImagePickBefore() {

            }

            @Override
            public void onPicDelete(int picPosition) {

            }
        });
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);

        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(addPicUtils.maxSelectNum);
        mRecyclerView.setAdapter(gridImageAdapter);
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(OrderAddActivity.this, 3, RecyclerView.VERTICAL, false));
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> list = gridImageAdapter.getData();
            // Guards against a click while the data list is empty before it indexes by position.
            if (list.size() > 0) {
                LocalMedia media = list.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                if (mimeType != PictureConfig.TYPE_VIDEO && mimeType != PictureConfig.TYPE_AUDIO) {
                    Intent intent = new Intent(OrderAddActivity.this, PhotoScanActivity.class);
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

        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    String path;
                    // Prefers the selector's compressed copy and falls back to the original file
                    // path when there is none.
                    if (!TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        path = selectList.get(0).getCompressPath();
                    } else {
                        path = selectList.get(0).getRealPath();
                    }
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    // Luban is given a single path. The filter keeps empty paths and .gif files
                    // out of compression, and 100 is the size threshold passed to ignoreBy.
                    Luban.with(this)
                            .load(list)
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

                                    // The editor reads the compressed file through a file Uri and
                                    // writes to a new PNG named with the current millisecond time,
                                    // for example image_check_<millis>.png under
                                    // PictureUtils.PHOTO_DIR. savePath is kept for the 1000
                                    // result.
                                    Intent intent = new Intent(OrderAddActivity.this, IMGEditActivity.class);
                                    //加载文件路径为Uri
                                    try {
                                        Uri uri = Uri.fromFile(file);
                                        String fileName = "image_check_" + System.currentTimeMillis() + ".png";
                                        File outputFile = new File(PictureUtils.PHOTO_DIR, fileName);
                                        savePath = outputFile.getPath();
                                        //传入图片Uri
                                        intent.putExtra("IMAGE_URI", uri);
                                        //传入生成图片保存的路径
                                        intent.putExtra("IMAGE_SAVE_PATH", savePath);
                                        startActivityForResult(intent, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int index, Throwable e) {
                                    Toasty.warning(OrderAddActivity.this, "图片压缩失败").show();

                                }
                            }).launch();
                }
            } else {
                // Any result other than OK for request 188 counts as a cancelled photo. It also
                // closes a progress dialog if one is showing.
                Toasty.warning(OrderAddActivity.this, "取消拍照").show();
                dismissProgressDialog();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {

                // Only a successful edit adds the photo. The same saved file goes into selectList
                // for display and into picPathList for upload, which keeps the two lists parallel.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(savePath);
                addPicUtils.selectList.add(localMedia);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
                File file = new File(savePath);
                addPicUtils.picPathList.add(file);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a clip that is still playing before the activity is torn down.
        MediaPlayerUtils.getInstance().stopPlayRecord();
        super.onDestroy();
    }

    /**
     * Called once per photo by doSubmit, so the uploads run side by side. Each success appends its
     * URL, and the last one to arrive triggers doLastRequestSubmit. URLs are therefore kept in
     * arrival order: photos A, B, C answered B, A, C give [B, A, C].
     */
    private void uploadPicRequest(File imgFile) {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url(ApiConfig.get_OSS_API_URL());

        postBuilder.addFile("file", imgFile.getName(), imgFile);
        postBuilder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The first failure in a batch saves the current form as a draft, shows a
                        // message and closes the screen. Further failures from the same batch see
                        // isFirstCache false and are ignored.
                        if (isFirstCache) {
                            isFirstCache = false;
                            dismissProgressDialog();
                            insertDataToDb();
                            Toasty.success(OrderAddActivity.this, "当前无网络，有网络会自动上传").show();
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        UploadPicBean uploadImageBean = gson.fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadImageBean != null) {
                            if (uploadImageBean.data != null && !TextUtils.isEmpty(uploadImageBean.data.url)) {

                                uploadImageUrlList.add(uploadImageBean.data.url);
                                // Completion is detected only by the count. With three photos, the
                                // submit starts when the third URL is added, whichever upload it
                                // came from.
                                if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                                    dismissProgressDialog();
                                    doLastRequestSubmit();

                                }
                            } else {
                                // A response without a URL closes the dialog and warns. The other
                                // uploads keep running, but the count can no longer reach the
                                // total, so this batch never submits.
                                dismissProgressDialog();
                                Toasty.warning(OrderAddActivity.this, "照片上传失败").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.warning(OrderAddActivity.this, "照片上传失败").show();
                        }
                    }
                });
    }

    /**
     * Saves the form as a draft for the current user and project. A loaded draft row is updated in
     * place. Otherwise a row is inserted only when there is a description, a photo or a picked
     * location id. Problem-item selections and recordUrl are not stored in either branch.
     */
    private void insertDataToDb() {
        String suggestion = editSuggestion.getText().toString();
        int picNumber = addPicUtils.picPathList.size();
        if (orderAddEntityInDb != null) {
            orderAddEntityInDb.setProjectId(SPHelper.getProjectId());
            orderAddEntityInDb.setSpaceType(spaceType);
            // Only the fields of the current space type are written. When updating, fields left by
            // an earlier type stay in the row while spaceType and resourceId change.
            if (spaceType == 1) {
                orderAddEntityInDb.setResourceId(floorId);
                orderAddEntityInDb.setBuilding(building);
                orderAddEntityInDb.setUnit(unit);
                orderAddEntityInDb.setFloor(floor);
                // positionName is a plain concatenation with no separator, so building "A", unit
                // "1", floor "3F" gives "A13F".
                orderAddEntityInDb.setPositionName(building + unit + floor);
            } else if (spaceType == 2) {
                orderAddEntityInDb.setResourceId(selectGarageAreaId);
                orderAddEntityInDb.setGarageResourceName(garageResourceName);
                orderAddEntityInDb.setGarageAreaResourceName(garageAreaResourceName);
                orderAddEntityInDb.setPositionName(garageResourceName + garageAreaResourceName);
            } else if (spaceType == 3) {
                orderAddEntityInDb.setResourceId(selectPublicAreaId);
                orderAddEntityInDb.setPublicResourceName(publicResourceName);
                orderAddEntityInDb.setPositionName(publicResourceName);
            }

            orderAddEntityInDb.setOrderDesc(suggestion);
            orderAddEntityInDb.setRecordFilePath(recordFilePath);
            orderAddEntityInDb.setUsername(SPHelper.getUsername());

            // Joins absolute photo paths with commas, for example "/p/a.png,/p/b.png". getDataByDb
            // splits on the same comma to rebuild the list.
            StringBuffer sb = new StringBuffer();
            for (int k = 0; k < addPicUtils.picPathList.size(); k++) {
                String singlePath = addPicUtils.picPathList.get(k).getAbsolutePath();
                if (k == (addPicUtils.picPathList.size() - 1)) {
                    //文件之间以逗号分隔
                    sb.append(singlePath);
                } else {
                    sb.append(singlePath + ",");
                }
            }
            orderAddEntityInDb.setPaths(sb.toString());

            // With no handler chosen, the update branch keeps whatever handler the row already
            // had.
            if (selectPersonBean != null) {
                orderAddEntityInDb.setCheckUserId(selectPersonBean.userId);
                orderAddEntityInDb.setCheckUsername(selectPersonBean.name);
            }
            DatabaseUtils.getInstance().updateOrderAddEntity(orderAddEntityInDb);
        } else {
            // Recording a clip alone does not create a row, because only the description, the
            // photos and the three location ids are checked.
            if (!TextUtils.isEmpty(suggestion) || picNumber > 0
                    || !TextUtils.isEmpty(floorId) || !TextUtils.isEmpty(selectGarageAreaId) || !TextUtils.isEmpty(selectPublicAreaId)) {
                //有任一输入内容时新建一条记录
                OrderAddEntity orderAddEntity = new OrderAddEntity();
                orderAddEntity.setProjectId(SPHelper.getProjectId());
                orderAddEntity.setSpaceType(spaceType);
                if (spaceType == 1) {
                    orderAddEntity.setResourceId(floorId);
                    orderAddEntity.setBuilding(building);
                    orderAddEntity.setUnit(unit);
                    orderAddEntity.setFloor(floor);
                    orderAddEntity.setPositionName(building + unit + floor);
                } else if (spaceType == 2) {
                    orderAddEntity.setResourceId(selectGarageAreaId);
                    orderAddEntity.setGarageResourceName(garageResourceName);
                    orderAddEntity.setGarageAreaResourceName(garageAreaResourceName);
                    orderAddEntity.setPositionName(garageResourceName + garageAreaResourceName);
                } else if (spaceType == 3) {
                    orderAddEntity.setResourceId(selectPublicAreaId);
                    orderAddEntity.setPublicResourceName(publicResourceName);
                    orderAddEntity.setPositionName(publicResourceName);
                }
                orderAddEntity.setOrderDesc(suggestion);
                orderAddEntity.setRecordFilePath(recordFilePath);
                orderAddEntity.setUsername(SPHelper.getUsername());

                StringBuffer sb = new StringBuffer();
                for (int k = 0; k < addPicUtils.picPathList.size(); k++) {
                    String singlePath = addPicUtils.picPathList.get(k).getAbsolutePath();
                    if (k == (addPicUtils.picPathList.size() - 1)) {
                        //文件之间以逗号分隔
                        sb.append(singlePath);
                    } else {
                        sb.append(singlePath + ",");
                    }
                }
                orderAddEntity.setPaths(sb.toString());

                if (selectPersonBean != null) {
                    orderAddEntity.setCheckUserId(selectPersonBean.userId);
                    orderAddEntity.setCheckUsername(selectPersonBean.name);
                }
                DatabaseUtils.getInstance().insertOrderAddEntity(orderAddEntity);
            }

        }
    }

    private void getDataByDb() {
        // Drafts are keyed by username and project id, and only the first row returned is
        // restored.
        List<OrderAddEntity> orderAddEntityList = DatabaseUtils.getInstance()
                .queryOrderAddEntityList(SPHelper.getUsername(), SPHelper.getProjectId());
        if (orderAddEntityList != null && orderAddEntityList.size() > 0) {
            orderAddEntityInDb = orderAddEntityList.get(0);
            if (!TextUtils.isEmpty(orderAddEntityInDb.getOrderDesc())) {
                editSuggestion.setText(orderAddEntityInDb.getOrderDesc());
            }
            // Restores the tab highlight and the location fields of the stored type. The location
            // text is shown only when all the name parts of that type are present.
            spaceType = orderAddEntityInDb.getSpaceType();
            if (spaceType == 1) {
                layoutSelectBuilding.setSelected(true);
                layoutSelectPublic.setSelected(false);
                layoutSelectGarage.setSelected(false);
                floorId = orderAddEntityInDb.getResourceId();
                building = orderAddEntityInDb.getBuilding();
                unit = orderAddEntityInDb.getUnit();
                floor = orderAddEntityInDb.getFloor();
                if (!TextUtils.isEmpty(building) && !TextUtils.isEmpty(unit) && !TextUtils.isEmpty(floor)) {
                    String location = orderAddEntityInDb.getPositionName();
                    textLocation.setText(location);
                }
            } else if (spaceType == 2) {
                layoutSelectBuilding.setSelected(false);
                layoutSelectPublic.setSelected(false);
                layoutSelectGarage.setSelected(true);
                selectGarageAreaId = orderAddEntityInDb.getResourceId();
                garageResourceName = orderAddEntityInDb.getGarageResourceName();
                garageAreaResourceName = orderAddEntityInDb.getGarageAreaResourceName();
                if (!TextUtils.isEmpty(garageResourceName) && !TextUtils.isEmpty(garageAreaResourceName)) {
                    String location = orderAddEntityInDb.getPositionName();
                    textLocation.setText(location);
                }
            } else if (spaceType == 3) {
                layoutSelectBuilding.setSelected(false);
                layoutSelectPublic.setSelected(true);
                layoutSelectGarage.setSelected(false);
                selectPublicAreaId = orderAddEntityInDb.getResourceId();
                publicResourceName = orderAddEntityInDb.getPublicResourceName();
                if (!TextUtils.isEmpty(publicResourceName)) {
                    String location = orderAddEntityInDb.getPositionName();
                    textLocation.setText(location);
                }
            }
            // A restore sets selectPersonBean only when a handler id was stored, holding the
            // stored name and userId.
            if (orderAddEntityInDb.getCheckUserId() != 0) {
                selectPersonBean = new PersonInfoBean();
                selectPersonBean.name = orderAddEntityInDb.getCheckUsername();
                selectPersonBean.userId = orderAddEntityInDb.getCheckUserId();
                textPerson.setText(selectPersonBean.name);
            }
            // Rebuilds both photo lists from the stored comma-separated paths, keeping selectList
            // and picPathList parallel. The files themselves are not checked here.
            String paths = orderAddEntityInDb.getPaths();
            if (!TextUtils.isEmpty(paths)) {
                String[] pathArray = paths.split(",");
                for (int i = 0; i < pathArray.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(pathArray[i]);
                    addPicUtils.selectList.add(localMedia);
                    addPicUtils.picPathList.add(new File(pathArray[i]));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }

            // A stored recording is uploaded again to get a fresh recordUrl. The recorded-clip
            // layout is shown at once, before that upload finishes.
            recordFilePath = orderAddEntityInDb.getRecordFilePath();
            if (!TextUtils.isEmpty(recordFilePath)) {
                File file = new File(recordFilePath);
                uploadRecordRequest(file);
                recordCompleteViewOption();
            }
        }
    }

    /**
     * Builds the order JSON from the current state and the uploaded photo URLs. selectPersonBean
     * is non-null here because doSubmit checks it before any upload starts. A JSONException is
     * only printed, so no order is sent and the progress dialog is already closed.
     */
    private void doLastRequestSubmit() {
        String suggestion = editSuggestion.getText().toString();
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", SPHelper.getProjectId());
            object.put("orderDesc", suggestion);
            object.put("voiceUrl", recordUrl);
            object.put("cleanerId", selectPersonBean.userId);
            // Uses the location fields of the current space type. For type 3, positionName is the
            // public area name alone, without the sub-area.
            if (spaceType == 1) {
                object.put("resourceId", floorId);
                object.put("positionName", building + unit + floor);
            } else if (spaceType == 2) {
                object.put("resourceId", selectGarageAreaId);
                object.put("positionName", garageResourceName + garageAreaResourceName);
            } else if (spaceType == 3) {
                object.put("resourceId", selectPublicAreaId);
                object.put("positionName", publicResourceName);
            }
            List<QuestionItemBean> selectedQuestionList = getSelectedQuestionList();
            StringBuffer sb = new StringBuffer();
            // Joins the checked item names with commas and no trailing comma: ["A", "B", "C"]
            // becomes "A,B,C".
            for (int i = 0; i < selectedQuestionList.size(); i++) {
                QuestionItemBean questionItemBean = selectedQuestionList.get(i);
                if (i == (selectedQuestionList.size() - 1)) {
                    sb.append(questionItemBean.name);
                } else {
                    sb.append(questionItemBean.name + ",");
                }
            }
            object.put("problemItems", sb.toString());
            // Photo URLs are sent as a JSON array, unlike problemItems, which is a single string.
            JSONArray photoArray = new JSONArray();
            for (int j = 0; j < uploadImageUrlList.size(); j++) {
                String url = uploadImageUrlList.get(j);
                photoArray.put(url);
            }
            object.put("producerPhotoUrls", photoArray);
            // Sends the object as a UTF-8 JSON body, and the presenter reports back through
            // onCreateOrderSuccess or the error callbacks.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mPresenter.createOrder(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, in this order, a location, a handler, at least one problem item and at least one
     * photo, and warns on the first missing one. A voice clip is optional. It then starts one
     * upload per photo, and doLastRequestSubmit runs from the last successful upload.
     */
    public void doSubmit() {
        String location = textLocation.getText().toString();
        // Tests the shown location text rather than the ids, so a restored draft counts as located
        // only if getDataByDb could show its positionName.
        if (TextUtils.isEmpty(location)) {
            Toasty.warning(this, "请选择位置").show();
            return;
        }
        if (selectPersonBean == null) {
            Toasty.warning(this, "请选择处理人").show();
            return;
        }
        List<QuestionItemBean> selectedQuestionList = getSelectedQuestionList();
        if (selectedQuestionList.size() == 0) {
            Toasty.warning(this, "请选择问题项").show();
            return;
        }
        if (addPicUtils.picPathList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }
        showProgressDialog("照片上传中...");
        // Clears the URLs of an earlier attempt so the completion count starts from zero.
        uploadImageUrlList.clear();
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            File imageFile = addPicUtils.picPathList.get(i);
            uploadPicRequest(imageFile);
        }
    }

    @OnClick({R.id.layoutSelectBuilding, R.id.layoutSelectGarage,
            R.id.layoutRecordSuccess, R.id.imageRemove, R.id.textConfirm,
            R.id.layoutAddLocation, R.id.layoutDoRecord, R.id.layoutSelectPerson,
            R.id.layoutSelectPublic})
    public void onViewClicked(View view) {
        // Routes the tab, location, person, recording and submit taps. A tap on layoutDoRecord
        // only re-requests permission; the recording itself is driven by the touch listener from
        // initRecordView.
        switch (view.getId()) {
            case R.id.layoutSelectPublic:
                selectPublic();
                break;
            case R.id.textConfirm:
                doSubmit();
                break;
            case R.id.layoutAddLocation:
                selectLocation();
                break;
            case R.id.layoutSelectPerson:
                selectPerson();
                break;
            case R.id.layoutDoRecord:
                getRecordPermissions();
                break;
            case R.id.layoutRecordSuccess:
                doPlayRecord();
                break;
            case R.id.imageRemove:
                doRemoveRecord();
                break;
            case R.id.layoutSelectBuilding:
                selectBuilding();
                break;
            case R.id.layoutSelectGarage:
                selectGarage();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current handler's name so the dialog can mark it. The picked bean is stored as it
     * is, so it is the same object that sits in taskPersonList.
     */
    private void selectPerson() {
        hideSoftKeyboard(this);
        String selectPersonName = "";
        if (selectPersonBean != null) {
            selectPersonName = selectPersonBean.name;
        }
        SelectPersonDialog dialog = new SelectPersonDialog(this);
        dialog.builder().setCanceledOnTouchOutside(true)
                .setPersonList(taskPersonList, selectPersonName, new ArrayList<>())
                .setOnPersonSelectListener(new SelectPersonDialog.OnPersonSelectListener() {
                    @Override
                    public void onPersonSelect(PersonInfoBean personInfoBean) {
                        selectPersonBean = personInfoBean;
                        textPerson.setText(selectPersonBean.name);
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();

    }

    /**
     * Opens the picker of the current space type only when its option lists hold data. The
     * building picker needs all three levels to be non-empty, the garage picker two and the public
     * picker one.
     */
    private void selectLocation() {
        hideSoftKeyboard(this);
        if (spaceType == 1) {
            if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                selectBuildingUnitFloor();
            } else {
                Toasty.warning(this, "楼栋数据出错").show();
            }
        } else if (spaceType == 2) {
            if (garageAreaOptions1Items.size() > 0 && garageAreaOptions2Items.size() > 0) {
                selectGarageArea();
            } else {
                Toasty.warning(this, "暂无车库数据").show();
            }
        } else if (spaceType == 3) {
            if (publicAreaOptions1Items.size() > 0) {
                selectPublicArea();
            } else {
                Toasty.warning(this, "暂无公区数据").show();
            }
        }
    }

    /**
     * Clears the selections of all three space types, their wheel positions and the shown
     * location. The chosen handler and publicSubResourceName are not touched.
     */
    private void resetMapLastSelection() {
        building = "";
        unit = "";
        floor = "";
        floorId = "";
        selectOptions1 = 0;
        selectOptions2 = 0;
        selectOptions3 = 0;

        selectGarageAreaId = "";
        garageResourceName = "";
        garageAreaResourceName = "";
        selectGarageAreaOptions1 = 0;
        selectGarageAreaOptions2 = 0;

        selectPublicAreaId = "";
        publicResourceName = "";
        selectPublicAreaOptions1 = 0;
        selectPublicAreaOptions2 = 0;

        textLocation.setText("");
    }

    /**
     * Changing to a different type discards the old location; tapping the active tab again keeps
     * it. The same rule applies in selectPublic and selectGarage.
     */
    private void selectBuilding() {
        if (spaceType != 1) {
            resetMapLastSelection();
        }
        spaceType = 1;
        layoutSelectBuilding.setSelected(true);
        layoutSelectPublic.setSelected(false);
        layoutSelectGarage.setSelected(false);
    }

    private void selectPublic() {
        if (spaceType != 3) {
            resetMapLastSelection();
        }
        spaceType = 3;
        layoutSelectBuilding.setSelected(false);
        layoutSelectPublic.setSelected(true);
        layoutSelectGarage.setSelected(false);
    }

    private void selectGarage() {
        if (spaceType != 2) {
            resetMapLastSelection();
        }
        spaceType = 2;
        layoutSelectBuilding.setSelected(false);
        layoutSelectPublic.setSelected(false);
        layoutSelectGarage.setSelected(true);
    }

    /**
     * Plays the uploaded clip when recordUrl is set, and otherwise the local file. The completion
     * listener does nothing.
     */
    private void doPlayRecord() {
        MediaPlayerUtils playerUtils = MediaPlayerUtils.getInstance();
        playerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        if (!TextUtils.isEmpty(recordUrl)) {
            playerUtils.playRecord(this, recordUrl);

        } else {
            playerUtils.playRecordByFilePath(this, recordFilePath);
        }
    }

    /**
     * Discards both the remote and the local clip, so neither submit nor a later draft save
     * carries a recording. The recorder widget is reset for a new take.
     */
    private void doRemoveRecord() {
        recordUrl = "";
        recordFilePath = "";
        recordPrepareViewOption();
        voiceRecorder.reset();
    }

    private void initTitleBar() {
        // The back arrow closes the screen without calling insertDataToDb, so unsaved edits are
        // not stored as a draft.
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
    public void showLoading() {

        // Called by the presenter around its requests, and paired with hideLoading.
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String errorMsg) {

        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String netErrorMsg) {

        // When the device reports a connection, the presenter's message is shown; otherwise a
        // fixed network-error text replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, netErrorMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();

        }

    }

    /**
     * Removes the draft rows for this user and project so the next visit starts empty, then
     * returns RESULT_OK to the caller.
     */
    @Override
    public void onCreateOrderSuccess(BaseObjectEntity baseObjectEntity) {
        Toasty.success(this, "工单创建成功").show();

        deleteDataInDb();
        setResult(RESULT_OK);
        finish();
    }

    private void deleteDataInDb() {
        DatabaseUtils.getInstance().deleteOrderAddEntity(SPHelper.getUsername(), SPHelper.getProjectId());
    }

    /**
     * This and the next four callbacks belong to order operations this screen never starts, so
     * they are left empty.
     */
    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> cleanerOrderDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetOrderListError(String error) {

    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> taskCleanerBeanBaseObjectEntity) {

    }

    /**
     * Falls back to the full space tree cached in SPHelper as JSON and runs it through the same
     * dealSpaceEntity path as a live result. An empty cache leaves the pickers without data.
     */
    @Override
    public void onGetBuildingListError(String errorMsg) {
        String fullSpaceStr = SPHelper.getSpaceFullPath();//获取整体楼栋区域
        if (!TextUtils.isEmpty(fullSpaceStr)) {
            Gson gson = new Gson();
            ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = gson.fromJson(fullSpaceStr, ProjectBuildingUnitFloorEntity.class);
            if (projectBuildingUnitFloorEntity != null) {
                dealSpaceEntity(projectBuildingUnitFloorEntity);
            }
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorBeanBaseObjectEntity = entity.data;
        if (projectBuildingUnitFloorBeanBaseObjectEntity != null) {
            dealSpaceEntity(projectBuildingUnitFloorBeanBaseObjectEntity);
        }
    }

    @Override
    public void onGetTaskPersonListError(String errorMsg) {
        // Falls back to the cached handler list. The list is cleared only when a cache string
        // exists, and a null parse result leaves it empty.
        String personListStr = SPHelper.getPersonNameList();//获取所有处理人信息。
        if (!TextUtils.isEmpty(personListStr)) {
            Gson gson = new Gson();
            List<PersonInfoBean> list = gson.fromJson(personListStr, new TypeToken<List<PersonInfoBean>>() {
            }.getType());
            taskPersonList.clear();
            if (list != null) {
                taskPersonList.addAll(list);
            }
        }
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {
        // Replaces the contents of the same list object, so a dialog opened later sees the new
        // people.
        if (entity != null) {
            List<PersonInfoBean> newContractPersonList = entity.data;
            taskPersonList.clear();
            if (newContractPersonList != null) {
                taskPersonList.addAll(newContractPersonList);
            }
        }
    }

    /**
     * Answers the lookup started after a location pick. The assigned cleaner becomes the handler
     * only if getDutyTaskPerson finds them in taskPersonList; a copy holding just name and userId
     * is stored. If the person list has not arrived yet, the handler stays empty.
     */
    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> entity) {
        TaskCleanerBean taskCleanerBean = entity.data;
        if (taskCleanerBean != null) {
            PersonInfoBean cleaningPerson = getDutyTaskPerson(taskCleanerBean);
            if (cleaningPerson != null) {
                selectPersonBean = new PersonInfoBean();
                selectPersonBean.name = cleaningPerson.name;
                selectPersonBean.userId = cleaningPerson.userId;
                textPerson.setText(selectPersonBean.name);
            }
        }
    }

    /**
     * Rebuilds the items from the returned strings as new beans, so any checks made before the
     * list arrived are lost.
     */
    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> entity) {
        if (entity != null) {
            List<String> data = entity.data;
            if (data != null) {
                questionItemList.clear();
                for (String questionItemStr : data) {
                    QuestionItemBean questionItemBean = new QuestionItemBean();
                    questionItemBean.name = questionItemStr;
                    questionItemList.add(questionItemBean);
                }
                questionItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Matches on both userId and name. Returns the first person equal to the cleaner, or null.
     */
    private PersonInfoBean getDutyTaskPerson(TaskCleanerBean taskCleanerBean) {
        PersonInfoBean taskPersonInfoBean = null;
        for (int j = 0; j < taskPersonList.size(); j++) {
            PersonInfoBean personInfoBean = taskPersonList.get(j);
            if (personInfoBean.userId == taskCleanerBean.cleanId
                    && personInfoBean.name.equals(taskCleanerBean.cleanName)) {
                taskPersonInfoBean = personInfoBean;
                break;
            }
        }
        return taskPersonInfoBean;
    }

    /**
     * Returns the first child whose resourceType is 17, or null. A null spaceList makes the
     * for-each throw NullPointerException.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getGarageSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        ProjectBuildingUnitFloorEntity.SpaceEntity garageSpace = null;
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceList) {
            int resourceType = spaceEntity.resourceType;
            if (resourceType == 17) {
                garageSpace = spaceEntity;
                break;
            }
        }
        return garageSpace;
    }

    /**
     * Returns the first child of type Constants.BUILDING_SPACE_TYPE, or null when there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = null;
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceList) {
            int resourceType = spaceEntity.resourceType;
            if (resourceType == Constants.BUILDING_SPACE_TYPE) {
                buildingSpace = spaceEntity;
                break;
            }
        }
        return buildingSpace;
    }

    /**
     * Returns the first child of type Constants.PUBLIC_SPACE_TYPE, or null when there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = null;
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceList) {
            int resourceType = spaceEntity.resourceType;
            if (resourceType == Constants.PUBLIC_SPACE_TYPE) {
                publicSpace = spaceEntity;
                break;
            }
        }
        return publicSpace;
    }

    /**
     * Turns buildingList into the picker's three wheel lists, appending to whatever the lists
     * already hold. Example: building B with unit U1 (floors 3F, 2F) and unit U2 (no children)
     * gives options1 [B], options2 [[U1]] and options3 [[[3F, 2F]]].
     */
    private void getBuildingData() {
        for (int k = 0; k < buildingList.size(); k++) {
            options1Items.add(buildingList.get(k).resourceName);
        }
        for (int k = 0; k < buildingList.size(); k++) {
            ArrayList<String> unitItems = new ArrayList<>();
            ArrayList<ArrayList<String>> floorList = new ArrayList<>();
            // Units whose children are null or empty are left out of both the unit names and the
            // floor lists, so within one building the two stay index-aligned.
            for (int j = 0; j < buildingList.get(k).children.size(); j++) {
                if (buildingList.get(k).children.get(j).children != null
                        && buildingList.get(k).children.get(j).children.size() > 0) {
                    String unitName = buildingList.get(k).children.get(j).resourceName;
                    if (!TextUtils.isEmpty(unitName)) {
                        unitItems.add(unitName);
                    } else {
                        unitItems.add("未知");
                    }

                    ArrayList<String> floorItems = new ArrayList<>();
                    for (int i = 0; i < buildingList.get(k).children.get(j).children.size(); i++) {
                        floorItems.add(buildingList.get(k).children.get(j).children.get(i).resourceName);
                    }
                    floorList.add(floorItems);
                }
            }
            // Only buildings with at least one unit that has floors get unit and floor lists.
            // dealSpaceEntity keeps only such buildings, so the three levels stay aligned by
            // building.
            if (floorList.size() > 0) {
                options2Items.add(unitItems);
                options3Items.add(floorList);
            }
        }
    }

    /**
     * Builds a fresh picker on each call. A confirmed choice is read back from buildingList
     * through childrenNew, which uses the same unit filter as options2Items, so the indices match.
     * It then clears the handler and asks the server for the cleaner of the chosen floor.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // A unit without children gives a warning, and an empty child list silently
                // ignores the choice.
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;
                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;
                        String location = building + unit + floor;
                        textLocation.setText(location);
                        selectPersonBean = null;
                        textPerson.setText("");
                        // The reply arrives in onGetCheckTaskCleanerByResourceIdSuccess, which may
                        // fill in the handler again.
                        mPresenter.getCheckTaskCleanerByResourceId(floorId);
                    }
                } else {
                    Toasty.warning(OrderAddActivity.this, "数据有误").show();
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView txtConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txtCancel = (TextView) v.findViewById(R.id.txt_cancel);

                        txtConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel positions to the
                                // OnOptionsSelectListener above before the dialog closes. Cancel
                                // closes it without a selection.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        buildingPicker.setPicker(options1Items, options2Items, options3Items);
        //设置默认选中的三级项目
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Two-level garage picker that works like the building picker. A confirmed area is stored with
     * its id, the handler is cleared, and the cleaner for that area is looked up.
     */
    private void selectGarageArea() {
        garageAreaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                if (garageAreaList.get(options1).children.size() > 0) {
                    selectGarageAreaOptions1 = options1;
                    selectGarageAreaOptions2 = options2;
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    garageAreaResourceName = garageAreaList.get(options1).children.get(options2).resourceName;
                    selectGarageAreaId = garageAreaList.get(options1).children.get(options2).id;
                    String location = garageResourceName + garageAreaResourceName;
                    textLocation.setText(location);
                    selectPersonBean = null;
                    textPerson.setText("");
                    mPresenter.getCheckTaskCleanerByResourceId(selectGarageAreaId);

                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_garage_area_new2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView txtConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txtCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        // The empty listener makes the panel clickable, so taps on it are consumed
                        // by the panel and are not passed to the views beneath it.
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);

                        txtConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.dismiss();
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

        garageAreaPicker.setPicker(garageAreaOptions1Items, garageAreaOptions2Items);
        //设置默认选中的二级项目
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1, selectGarageAreaOptions2);
        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

    }

    /**
     * Builds the garage wheel lists by appending: one name per garage and, per garage, the names
     * of its non-null children. A garage with no such children adds no second-level list.
     */
    private void getGarageAreaData() {
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);

        }

        //options2Items
        for (int i = 0; i < garageAreaList.size(); i++) {
            ArrayList<String> options2ItemsItem = new ArrayList<>();
            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {
                    if (garageAreaList.get(i).children.get(j) != null) {
                        options2ItemsItem.add(garageAreaList.get(i).children.get(j).resourceName);
                    }
                }
            }
            if (options2ItemsItem.size() > 0) {
                garageAreaOptions2Items.add(options2ItemsItem);
            }
        }
    }

    /**
     * Two-level public-area picker, like the garage one. It stores the area name, the sub-area
     * name and the sub-area id, clears the handler and looks up the cleaner for the sub-area.
     */
    private void selectPublicArea() {
        publicAreaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                if (publicAreaList.get(options1).children.size() > 0) {
                    selectPublicAreaOptions1 = options1;
                    selectPublicAreaOptions2 = options2;
                    publicResourceName = publicAreaList.get(options1).resourceName;
                    publicSubResourceName = publicAreaList.get(options1).children.get(options2).resourceName;
                    selectPublicAreaId = publicAreaList.get(options1).children.get(options2).id;
                    String location = publicResourceName + publicSubResourceName;
                    textLocation.setText(location);
                    selectPersonBean = null;
                    textPerson.setText("");
                    mPresenter.getCheckTaskCleanerByResourceId(selectPublicAreaId);

                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_public_area_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView txtConfirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txtCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);

                        txtConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publicAreaPicker.returnData();
                                publicAreaPicker.dismiss();
                            }
                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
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

        publicAreaPicker.setPicker(publicAreaOptions1Items, publicAreaOptions2Items);
        //设置默认选中的二级项目
        publicAreaPicker.setSelectOptions(selectPublicAreaOptions1, selectPublicAreaOptions2);
        publicAreaPicker.show();
        publicAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

    }

    /**
     * Builds the public-area wheel lists the same way getGarageAreaData builds the garage ones,
     * appending and skipping null children.
     */
    private void getPublicAreaData() {
        for (int i = 0; i < publicAreaList.size(); i++) {
            publicAreaOptions1Items.add(publicAreaList.get(i).resourceName);

        }

        //options2Items
        for (int i = 0; i < publicAreaList.size(); i++) {
            ArrayList<String> options2ItemsItem = new ArrayList<>();
            if (publicAreaList.get(i).children != null) {
                for (int j = 0; j < publicAreaList.get(i).children.size(); j++) {
                    if (publicAreaList.get(i).children.get(j) != null) {
                        options2ItemsItem.add(publicAreaList.get(i).children.get(j).resourceName);
                    }
                }
            }
            if (options2ItemsItem.size() > 0) {
                publicAreaOptions2Items.add(options2ItemsItem);
            }
        }
    }

    /**
     * Splits the project's space tree into the three picker sources and rebuilds their wheel
     * lists. Each section runs only when its top-level space exists, and its source list is
     * cleared before refilling. The option lists themselves are appended to, not cleared.
     */
    private void dealSpaceEntity(ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity) {
        List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList = projectBuildingUnitFloorEntity.children;
        ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(spaceList);
        if (buildingSpace != null) {
            buildingList.clear();
            if (buildingSpace.children != null) {
                for (int h = 0; h < buildingSpace.children.size(); h++) {
                    ProjectBuildingUnitFloorEntity.BuildingEntity levelBean = buildingSpace.children.get(h);
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = new ArrayList<>();
                    // A building is kept when at least one of its units has a child of
                    // Constants.BUILDING_FLOOR_TYPE. unitList is used only to count such units,
                    // and the building is added with its original children.
                    if (levelBean.children != null) {
                        for (int g = 0; g < levelBean.children.size(); g++) {
                            ProjectBuildingUnitFloorEntity.UnitEntity unitBean = levelBean.children.get(g);
                            List<ProjectBuildingUnitFloorEntity.FloorEntity> realFloorList = new ArrayList<>();
                            if (unitBean.children != null) {
                                for (int i = 0; i < unitBean.children.size(); i++) {
                                    ProjectBuildingUnitFloorEntity.FloorEntity floorEntity = unitBean.children.get(i);
                                    if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                        realFloorList.add(floorEntity);

                                    }
                                }
                                if (realFloorList.size() > 0) {
                                    // Reverses the unit's children in place, floor-type or not, so
                                    // floors [1F, 2F, 3F] appear in the picker as [3F, 2F, 1F].
                                    Collections.reverse(unitBean.children);
                                    unitList.add(unitBean);
                                }
                            }
                        }
                        if (unitList.size() > 0) {
                            buildingList.add(levelBean);

                        }
                    }
                }
            }
            // 只保留含楼层的单元，空名称显示为“未知”
            for (ProjectBuildingUnitFloorEntity.BuildingEntity tempNest : buildingList) {
                // childrenNew keeps units with a non-empty child list, the same test
                // getBuildingData uses. Because the placeholder name is set here before
                // getBuildingData runs, unit names match between the picker wheels and
                // childrenNew.
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = tempNest.children;
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitListNew = new ArrayList<>();
                for (ProjectBuildingUnitFloorEntity.UnitEntity tempUnit : unitList) {
                    if (tempUnit.children != null) {
                        if (tempUnit.children.size() > 0) {

                            if (TextUtils.isEmpty(tempUnit.resourceName)) {
                                tempUnit.resourceName = "未知";
                            }
                            unitListNew.add(tempUnit);
                        }
                    }
                }
                tempNest.childrenNew = unitListNew;
            }

            // Runs only after childrenNew is set for every kept building, which the building
            // picker's select handler reads.
            getBuildingData();

        }

        //加载车库数据
        ProjectBuildingUnitFloorEntity.SpaceEntity garageSpace = getGarageSpace(spaceList);
        if (garageSpace != null) {
            garageAreaList.clear();
            if (garageSpace.children != null) {
                for (int h = 0; h < garageSpace.children.size(); h++) {
                    ProjectBuildingUnitFloorEntity.BuildingEntity garageBean = garageSpace.children.get(h);
                    // Only children of type Constants.GARAGE_AREA_TYPE that have a non-empty child
                    // list are kept as garages.
                    if (garageBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> garageUnitList = new ArrayList<>();
                        if (garageBean.children != null) {
                            for (int g = 0; g < garageBean.children.size(); g++) {
                                ProjectBuildingUnitFloorEntity.UnitEntity unitBean = garageBean.children.get(g);
                                garageUnitList.add(unitBean);
                            }
                            if (garageUnitList.size() > 0) {
                                garageAreaList.add(garageBean);
                            }
                        }
                    }
                }
            }
            getGarageAreaData();

        }
        //加载公区数据
        ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(spaceList);
        if (publicSpace != null) {
            publicAreaList.clear();
            if (publicSpace.children != null) {
                for (int h = 0; h < publicSpace.children.size(); h++) {
                    ProjectBuildingUnitFloorEntity.BuildingEntity publicBean = publicSpace.children.get(h);
                    int resourceType = publicBean.resourceType;
                    // Only children of resourceType 4 or 5 that have a non-empty child list are
                    // kept as public areas.
                    if (resourceType == 4 || resourceType == 5) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> publicUnitList = new ArrayList<>();
                        if (publicBean.children != null) {
                            for (int g = 0; g < publicBean.children.size(); g++) {
                                ProjectBuildingUnitFloorEntity.UnitEntity unitBean = publicBean.children.get(g);
                                publicUnitList.add(unitBean);
                            }
                            if (publicUnitList.size() > 0) {
                                publicAreaList.add(publicBean);
                            }
                        }
                    }
                }
            }
            // The public wheel lists are built last. Any of the three sections may be skipped when
            // its space is absent, and selectLocation then shows that type's no-data warning.
            getPublicAreaData();

        }
    }

}
