/*
 * Runs the screen for one unchecked inspection task. The user marks the task normal or abnormal,
 * adds photos, records a voice note and writes a remark; for an abnormal result they also pick
 * problems and a handler. Each photo goes through the picker, is compressed, opened in the image
 * editor and watermarked. On submit every photo is uploaded to the OSS endpoint, and once all URLs
 * are back a JSON body goes to the presenter; success deletes the local draft and closes with
 * RESULT_OK. If a photo upload fails, the form is saved as a draft through DatabaseUtils and the
 * screen closes, and init restores that draft the next time the task opens. Shared state lives in
 * fields such as workResultJudge, questionItems, selectPersonBean, recordUrl and the AddPicUtils
 * photo lists, so init must wire the views before the draft is restored.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.hjq.permissions.XXPermissions;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.SelectCheckQuestionDialog;
import com.zenvavan.badge.dialog.SelectPersonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.photo.utils.WaterMaskUtil;
import com.zenvavan.badge.fragment.v2.menu.photo.view.WaterMaskView;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.CheckQuestionAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.CheckQuestionBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.presenter.TaskTrendsPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.BitmapUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.PictureUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.ToastUtils;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.FullyGridLayoutManager2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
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
 * 未检任务-巡检任务
 */
public class NoCheckTaskTrendsDetailActivity extends BaseMvpActivity<TaskTrendsPresenter> implements TaskTrendsContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textTaskName)
    TextView textTaskName;
    @BindView(R.id.textCheckContent)
    TextView textCheckContent;
    @BindView(R.id.layoutNormal)
    LinearLayout layoutNormal;
    @BindView(R.id.layoutException)
    LinearLayout layoutException;
    @BindView(R.id.layoutDoPlay)
    LinearLayout layoutDoPlay;
    @BindView(R.id.layoutDoRecord)
    LinearLayout layoutDoRecord;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorder;
    @BindView(R.id.recyclerQuestion)
    RecyclerView recyclerQuestion;
    @BindView(R.id.editSuggestion)
    EditText editSuggestion;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;
    private CheckQuestionAdapter checkQuestionAdapter;
    /**
     * The list instance handed to CheckQuestionAdapter and to the question dialog.
     * addCheckQuestionListData clears and refills this same object rather than replacing it, so
     * both keep seeing its current contents.
     */
    private List<CheckQuestionBean> checkQuestionList = new ArrayList<>();
    @BindView(R.id.layoutCheckQuestion)
    LinearLayout layoutCheckQuestion;
    /**
     * Five candidate question lists filled by getCheckQuestionList. Several of them hold the same
     * CheckQuestionBean instances; the floor group is in all five. Any checked flag set on a
     * shared group object is therefore visible through every list that holds it.
     */
    public List<CheckQuestionBean> largeRoomCheckList = new ArrayList<>();
    public List<CheckQuestionBean> below_one_two_floorCheckList = new ArrayList<>();
    public List<CheckQuestionBean> above_one_floorCheckList = new ArrayList<>();
    public List<CheckQuestionBean> publicAreaCheckList = new ArrayList<>();
    public List<CheckQuestionBean> garageAreaCheckList = new ArrayList<>();
    @BindView(R.id.layoutRecordSuccess)
    RelativeLayout layoutRecordSuccess;
    /**
     * Remote URL of the uploaded voice note. It stays empty until uploadRecordRequest succeeds, is
     * sent as voiceUrl on submit, and is preferred over recordFilePath for playback.
     */
    private String recordUrl = "";
    /**
     * Local path of the last recording. It is kept even when the upload fails, so playback and the
     * offline draft can still use the file.
     */
    private String recordFilePath = "";
    /**
     * Output path given to the image editor in the picker branch of onActivityResult and read back
     * in the editor branch. Because it is one field, only the most recent edit target is
     * remembered.
     */
    private String savePath = "";
    @BindView(R.id.layoutCheckQuestionResult)
    LinearLayout layoutCheckQuestionResult;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    private AddPicUtils addPicUtils;
    public GridImageAdapter gridImageAdapter;
    /**
     * Set by saveWaterMask to a timestamped PNG path; onActivityResult reads it right after
     * addWaterMaskView returns, so that call must come first.
     */
    private String waterPicSavePath;
    /**
     * URLs returned by the photo uploads of the current submit, appended in the order the
     * responses arrive. The list is cleared at the start of each doSubmit, and its size is
     * compared with picPathList to detect the last upload.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();
    /**
     * Set by the first failed photo upload so that only one failure saves the draft, shows the
     * offline toast and finishes the screen; nothing in this class sets it back to false.
     */
    private boolean isAddedCache = false;
    /**
     * -1 means no result chosen yet, which doSubmit rejects. selectExceptionTab sets 0 and
     * selectNormalTab sets 1; the value is also restored from the draft and sent as checkResult.
     */
    private int workResultJudge = -1;
    @BindView(R.id.textCheckQuestionResult)
    TextView textCheckQuestionResult;
    @BindView(R.id.textPerson)
    TextView textPerson;
    @BindView(R.id.layoutSelectPerson)
    LinearLayout layoutSelectPerson;
    /**
     * Handler chosen in the dialog, restored from the draft, or defaulted from the cleaner lookup.
     * doSubmit requires it only when the result is 0, and its userId then becomes cleanerId.
     */
    private PersonInfoBean selectPersonBean;
    @BindView(R.id.textConfirm)
    TextView textConfirm;
    /**
     * Candidates for the handler dialog. The person-list success callback replaces them wholesale;
     * on error they are replaced from the cached JSON in SPHelper.
     */
    private List<PersonInfoBean> taskPersonList = new ArrayList<>();
    /**
     * Read from the launching intent under the key noCheckTaskTrendsBean. Its id, checkTaskName,
     * resourceType and resourceId drive the requests, the watermark, the question lists and the
     * draft key.
     */
    private TaskTrendsBuildingBean.TaskTrendsBuildingSubBean noCheckTaskTrendsBean;//未完成的巡检任务
    /**
     * Draft row found by getDataByDb for this task, user and project. When it is present, a failed
     * upload updates it instead of inserting a new row, and the default-handler lookup is skipped.
     */
    private TrendsDetailEntity trendsDetailEntityInDb;

    /**
     * Wires the photo grid to an AddPicUtils whose selectList backs the adapter, so appending to
     * selectList and calling notifyDataSetChanged refreshes the grid. It must run before
     * getDataByDb and onActivityResult, which both use addPicUtils and gridImageAdapter.
     */
    public void initSelectImage(RecyclerView recyclerFeedback, int maxSelect) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelect;
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxSelect);
        recyclerFeedback.setAdapter(gridImageAdapter);
        recyclerFeedback.setLayoutManager(new FullyGridLayoutManager2(this, 3, GridLayoutManager.VERTICAL, false));
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                String mimeType = selectList.get(position).getMimeType();
                int type = PictureMimeType.getMimeType(mimeType);
                // Taps on media whose PictureMimeType category is 2 or 3 are ignored. Other items
                // open PhotoScanActivity at the tapped index, with the URL list taken from
                // addPicUtils.
                if ((type == 2) || (type == 3)) {
                    return;
                }
                Intent intent = new Intent(NoCheckTaskTrendsDetailActivity.this, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", addPicUtils.getUrlList());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_no_check_task_trends_detail;
    }

    @OnClick({R.id.layoutSelectPerson, R.id.textConfirm, R.id.selectCheckQuestionAgain, R.id.layoutDoRecord, R.id.layoutRecordSuccess, R.id.layoutNormal, R.id.layoutException, R.id.imageRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectPerson:
                selectPerson();
                break;
            case R.id.textConfirm://提交
                doSubmit();
                break;
            case R.id.selectCheckQuestionAgain://重新选择
                selectCheckQuestionAgainOption();
                break;
            case R.id.layoutRecordSuccess://录音回放
                doPlayRecord();
                break;
            case R.id.imageRemove://移除
                doRemoveRecord();
                break;
            // A tap here only re-runs the permission request; the recording itself is driven by
            // the touch listener that initRecordView installs once the permission is granted.
            case R.id.layoutDoRecord://录音区域
                getRecordPermissions();
                break;
            case R.id.layoutNormal://正常

                selectNormalTab();
                break;
            case R.id.layoutException://有异常

                selectExceptionTab();
                break;
        }
    }

    private void selectPerson() {
        hideSoftKeyboard(this);
        // The current handler's name is passed as the preselection key, or an empty string when
        // none is chosen. A pick replaces selectPersonBean and the label; dismissing the dialog
        // changes nothing.
        String selectCode = "";
        if (selectPersonBean != null) {
            selectCode = selectPersonBean.name;
        }
        new SelectPersonDialog(this).builder()
                .setCanceledOnTouchOutside(true)
                .setPersonList(taskPersonList, selectCode, new ArrayList<>())
                .setOnPersonSelectListener(new SelectPersonDialog.OnPersonSelectListener() {

                    @Override
                    public void onPersonSelect(PersonInfoBean personInfoBean) {
                        selectPersonBean = personInfoBean;
                        textPerson.setText(personInfoBean.name);
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                })
                .show();
    }

    /**
     * 给图片添加水印
     */
    private void addWaterMaskView(Bitmap savePath) {
        // Builds an off-screen WaterMaskView holding the project name joined to the task name with
        // a middle dot, the user's nickname and the current device time. It then hands that view
        // with the decoded photo to saveWaterMask; noCheckTaskTrendsBean must be non-null at this
        // point.
        WaterMaskView mWaterMaskView = new WaterMaskView(this);
        mWaterMaskView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置数据
        mWaterMaskView.setProjectAndPosition(SPHelper.getProjectName() + "·" + noCheckTaskTrendsBean.checkTaskName);
        mWaterMaskView.setTakePhotoName(SPHelper.getNickname());
        mWaterMaskView.setTakePhotoTime(BasisTimesUtils.getDeviceTimeOfYMDHM());

        saveWaterMask(savePath, mWaterMaskView);
    }

    /**
     * Renders the view to a bitmap and draws it at the bottom-left of the photo with zero offsets.
     * The result is written to a new PNG under DCIM/Camera/water on external storage, named by the
     * current millisecond, and that path is kept in waterPicSavePath.
     */
    private void saveWaterMask(Bitmap savePath, WaterMaskView mWaterMaskView) {
        //水印图片
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/water/");
        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }
        waterPicSavePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/water/" + System.currentTimeMillis() + ".png";
        //将文字水印绘制到图片上并且生成新图片
        Bitmap bitmap = WaterMaskUtil.createWaterMaskLeftBottom(NoCheckTaskTrendsDetailActivity.this, savePath, WaterMaskUtil.convertViewToBitmap(mWaterMaskView), 0, 0);
        //将生成的图片保存到指定路径
        BitmapUtils.saveBitmap(bitmap, waterPicSavePath);
    }

    /**
     * Passing -1 opens the question dialog without a preselected group, unlike a chip tap, which
     * passes the tapped position.
     */
    private void selectCheckQuestionAgainOption() {
        showSelectCheckQuestionDialog(-1);
    }

    /**
     * 回放录音
     */
    private void doPlayRecord() {
        MediaPlayerUtils mediaPlayer = MediaPlayerUtils.getInstance();
        mediaPlayer.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {

            @Override
            public void onRecordPlayComplete() {

            }
        });
        // Plays the uploaded URL when there is one. If no URL was produced, because the upload
        // failed or has not answered yet, it plays the local file instead, so playback also works
        // offline.
        if (!TextUtils.isEmpty(recordUrl)) {
            mediaPlayer.playRecord(this, recordUrl);
        } else {
            mediaPlayer.playRecordByFilePath(this, recordFilePath);
        }
    }

    /**
     * 删除录音
     */
    private void doRemoveRecord() {
        // Clearing both fields means submit sends an empty voiceUrl and a later draft stores no
        // recording. The view then returns to the ready state and the recorder widget is reset.
        recordUrl = "";
        recordFilePath = "";
        recordPrepareViewOption();
        voiceRecorder.reset();
    }

    /**
     * Handles two chained results. The picker result (188) compresses the photo and forwards it to
     * the image editor; the editor result (1000) watermarks the edited image and adds it to the
     * grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
                // Only the first returned item is used, and its compressed path is preferred over
                // its real path.
                if (localMedias.size() > 0) {
                    LocalMedia localMedia = localMedias.get(0);
                    String path;
                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getRealPath();
                    }
                    List<String> imageList = new ArrayList<>();
                    imageList.add(path);
                    // Luban recompresses the photo but leaves files of 100 KB or less as they are,
                    // and its filter excludes empty paths and GIFs. On success the compressed file
                    // is handed to the image editor.
                    Luban.with(this)
                            .load(imageList)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            Intent intent = new Intent(NoCheckTaskTrendsDetailActivity.this, IMGEditActivity.class);
                            try {
                                Uri resultUri = Uri.fromFile(file);
                                // The editor writes its output to a new image_check_<millis>.png
                                // in PictureUtils.PHOTO_DIR. The path is kept in savePath because
                                // the 1000 branch reads the edited image from that field, not from
                                // the result intent.
                                String filename = "image_check_" + System.currentTimeMillis() + ".png";
                                File file1 = new File(PictureUtils.PHOTO_DIR, filename);
                                savePath = file1.getPath();
                                intent.putExtra("IMAGE_URI", resultUri);
                                intent.putExtra("IMAGE_SAVE_PATH", savePath);
                                startActivityForResult(intent, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            Toasty.warning(NoCheckTaskTrendsDetailActivity.this, "照片处理失败，请重新拍照").show();
                        }
                    }).launch();
                }
            } else {
                // Any non-OK result from the picker is reported as a cancelled photo, and the
                // progress dialog is dismissed.
                Toasty.warning(this, "取消拍照").show();
                dismissProgressDialog();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The edited file is decoded and watermarked into a new file. That watermarked
                // file, not the edited one, is appended to selectList for display and to
                // picPathList for upload, which keeps the two lists in step.
                Bitmap bitmap = BitmapFactory.decodeFile(savePath);
                //给图片添加水印
                addWaterMaskView(bitmap);

                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(waterPicSavePath);
                addPicUtils.selectList.add(localMedia);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
                File file = new File(waterPicSavePath);
                addPicUtils.picPathList.add(file);
            }
        }
    }

    /**
     * 上传拍照的图片
     */
    private void uploadPicRequest(File file) {
        // Posts one file as the multipart field "file" to the OSS URL, with the bearer token,
        // project id and source headers and 10-second connect, write and read timeouts. doSubmit
        // starts one of these per photo without waiting for the previous one.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        //构建请求
        RequestCall requestCall = postFormBuilder
                .addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build();
        requestCall
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // The first failure turns the whole submit into an offline draft:
                                 // it cancels this request, saves the form through insertDataToDb
                                 // and closes the screen. URLs from uploads that already succeeded
                                 // are not kept, and later failures fall through the guard.
                                 if (!isAddedCache) {
                                     isAddedCache = true;
                                     requestCall.cancel();
                                     dismissProgressDialog();
                                     insertDataToDb();
                                     Toasty.success(NoCheckTaskTrendsDetailActivity.this, "当前无网络，有网络会自动上传").show();
                                     finish();
                                 }
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 // The response is parsed as UploadPicBean. If data or url is
                                 // absent, a warning is shown and uploadImageUrlList stays short,
                                 // so the final submit is not reached in this attempt.
                                 UploadPicBean uploadPicBean = new Gson().fromJson(response,
                                         new TypeToken<UploadPicBean>() {
                                         }.getType());
                                 if (uploadPicBean != null) {
                                     //图片文件路径
                                     if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                                         uploadImageUrlList.add(uploadPicBean.data.url);
                                         // The submit fires only when the number of collected URLs
                                         // equals the number of photos. For three photos, the
                                         // third successful response triggers doLastRequestSubmit,
                                         // whatever order the responses arrive in.
                                         if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                                             //照片上传完成
                                             dismissProgressDialog();
                                             //调用「提交」请求接口
                                             doLastRequestSubmit();
                                         }
                                     } else {
                                         dismissProgressDialog();
                                         Toasty.warning(NoCheckTaskTrendsDetailActivity.this, "照片上传失败，请检查网络").show();
                                     }
                                 } else {
                                     dismissProgressDialog();
                                     Toasty.warning(NoCheckTaskTrendsDetailActivity.this, "照片上传失败，请检查网络").show();
                                 }
                             }
                         }
                );
    }

    /**
     * 添加数据到数据库表
     */
    private void insertDataToDb() {
        // Saves a snapshot of the whole form for a later retry, with upload status 1. An existing
        // draft is updated in place whatever the photo count; with no draft, a new row is written
        // only when at least one photo exists. Handler fields are set only when a handler is
        // chosen.
        String suggestion = editSuggestion.getText().toString();
        int picSize = addPicUtils.picPathList.size();
        if (trendsDetailEntityInDb != null) {
            trendsDetailEntityInDb.setTrendsId(noCheckTaskTrendsBean.id);
            trendsDetailEntityInDb.setProjectId(SPHelper.getProjectId());
            trendsDetailEntityInDb.setCheckResult(workResultJudge);
            trendsDetailEntityInDb.setRemark(suggestion);
            trendsDetailEntityInDb.setCheckTaskName(noCheckTaskTrendsBean.checkTaskName);
            trendsDetailEntityInDb.setRecordFilePath(recordFilePath);
            trendsDetailEntityInDb.setUsername(SPHelper.getUsername());
            trendsDetailEntityInDb.setUploadStatus(1);
            trendsDetailEntityInDb.setQuestionItems(questionItems);
            if (selectPersonBean != null) {
                trendsDetailEntityInDb.setCheckUserId(selectPersonBean.userId);
                trendsDetailEntityInDb.setCheckUsername(selectPersonBean.name);
            }
            // Joins photo paths with commas and no trailing comma: /x/a.png and /x/b.png give
            // /x/a.png,/x/b.png, which getDataByDb splits back on the comma.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
                File file = addPicUtils.picPathList.get(i);
                String absolutePath = file.getAbsolutePath();
                if (i == (addPicUtils.picPathList.size() - 1)) {
                    stringBuffer.append(absolutePath);
                } else {
                    stringBuffer.append(absolutePath).append(",");
                }
            }
            trendsDetailEntityInDb.setPaths(stringBuffer.toString());
            DatabaseUtils.getInstance().updateTrendsDetailEntityAfterSubmit(trendsDetailEntityInDb);
        } else {
            if (picSize > 0) {
                TrendsDetailEntity trendsDetailEntity = new TrendsDetailEntity();
                trendsDetailEntity.setTrendsId(noCheckTaskTrendsBean.id);
                trendsDetailEntity.setProjectId(SPHelper.getProjectId());
                trendsDetailEntity.setCheckResult(workResultJudge);
                trendsDetailEntity.setRemark(suggestion);
                trendsDetailEntity.setCheckTaskName(noCheckTaskTrendsBean.checkTaskName);
                trendsDetailEntity.setRecordFilePath(recordFilePath);
                trendsDetailEntity.setUsername(SPHelper.getUsername());
                trendsDetailEntity.setUploadStatus(1);
                trendsDetailEntity.setQuestionItems(questionItems);
                if (selectPersonBean != null) {
                    trendsDetailEntity.setCheckUserId(selectPersonBean.userId);
                    trendsDetailEntity.setCheckUsername(selectPersonBean.name);
                }
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
                    File file = addPicUtils.picPathList.get(i);
                    String absolutePath = file.getAbsolutePath();
                    if (i == (addPicUtils.picPathList.size() - 1)) {
                        stringBuffer.append(absolutePath);
                    } else {
                        stringBuffer.append(absolutePath).append(",");
                    }
                }
                trendsDetailEntity.setPaths(stringBuffer.toString());
                DatabaseUtils.getInstance().insertTrendsDetailEntity(trendsDetailEntity);
            }
        }
    }

    /**
     * 从数据库中查询
     */
    private void getDataByDb() {
        // Looks up a draft keyed by task id, current username and project id. If one exists, it
        // restores remark, result, handler, question text, photos and voice note into the views.
        // Restored photos are appended to whatever selectList and picPathList already hold; when
        // called from init they are empty.
        trendsDetailEntityInDb = DatabaseUtils.getInstance()
                .queryTrendsDetailEntityEntity(noCheckTaskTrendsBean.id,
                        SPHelper.getUsername(), SPHelper.getProjectId());
        if (trendsDetailEntityInDb != null) {
            //输入框
            editSuggestion.setText(trendsDetailEntityInDb.getRemark());
            //检查结果
            workResultJudge = trendsDetailEntityInDb.getCheckResult();
            //处理人
            if (!TextUtils.isEmpty(trendsDetailEntityInDb.getCheckUsername())) {
                selectPersonBean = new PersonInfoBean();
                selectPersonBean.name = trendsDetailEntityInDb.getCheckUsername();
                selectPersonBean.userId = trendsDetailEntityInDb.getCheckUserId();
                textPerson.setText(selectPersonBean.name);
            }
            // Only 0 and 1 change the tab state; a stored -1 leaves both tabs unselected and the
            // handler row as laid out.
            if (workResultJudge == 0) {//有异常
                layoutNormal.setSelected(false);
                layoutException.setSelected(true);
                //处理人
                layoutSelectPerson.setVisibility(View.VISIBLE);
                layoutCheckQuestion.setVisibility(View.VISIBLE);
                textConfirm.setText("提交并派单");
            } else if (workResultJudge == 1) {//正常
                layoutNormal.setSelected(true);
                layoutException.setSelected(false);
                //处理人
                layoutSelectPerson.setVisibility(View.GONE);
                layoutCheckQuestion.setVisibility(View.GONE);
                textConfirm.setText("提交");
            }
            questionItems = trendsDetailEntityInDb.getQuestionItems();
            // A non-empty question text hides the question picker and shows the text instead,
            // overriding the visibility set in the exception branch above.
            if (!TextUtils.isEmpty(questionItems)) {
                textCheckQuestionResult.setText(questionItems);
                layoutCheckQuestion.setVisibility(View.GONE);
                layoutCheckQuestionResult.setVisibility(View.VISIBLE);
            }
            String paths = trendsDetailEntityInDb.getPaths();
            if (!TextUtils.isEmpty(paths)) {
                String[] split = paths.split(",");
                for (int i = 0; i < split.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(split[i]);
                    addPicUtils.selectList.add(localMedia);
                    addPicUtils.picPathList.add(new File(split[i]));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
            //语音
            recordFilePath = trendsDetailEntityInDb.getRecordFilePath();
            if (!TextUtils.isEmpty(recordFilePath)) {
                // A stored recording is uploaded again to obtain a fresh recordUrl. The
                // completed-recording view is shown right away, and uploadRecordRequest shows it
                // again on either outcome.
                uploadRecordRequest(new File(recordFilePath));
                recordCompleteViewOption();
            }
        }
    }

    /**
     * 调用「提交」请求接口
     */
    private void doLastRequestSubmit() {
        // Builds the JSON body from the form and the collected photo URLs and passes it to the
        // presenter; the outcome comes back through onSubmitTaskTrendsSuccess or the view's error
        // callbacks. cleanerId and items are added only for result 0, where doSubmit has already
        // required a handler and question text.
        String suggestion = editSuggestion.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("checkResult", workResultJudge);
            jsonObject.put("checkTaskName", noCheckTaskTrendsBean.checkTaskName);
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("id", noCheckTaskTrendsBean.id);
            jsonObject.put("remark", suggestion);
            jsonObject.put("voiceUrl", recordUrl);
            if (workResultJudge == 0) {
                jsonObject.put("cleanerId", selectPersonBean.userId);
                jsonObject.put("items", questionItems);
            }
            JSONArray txtContentArray = new JSONArray();
            // photoUrls follows the order in which the uploads answered, which can differ from the
            // order of the photos in the grid.
            for (int i = 0; i < uploadImageUrlList.size(); i++) {
                txtContentArray.put(uploadImageUrlList.get(i));
            }
            jsonObject.put("photoUrls", txtContentArray);
            //构建 RequestBody
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            mPresenter.submitTaskTrends(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据库表中对应的信息
     */
    private void deleteDataInDb() {
        // Builds an entity carrying only the trends id and project id and asks DatabaseUtils to
        // delete the matching row; it is called after a successful submit.
        TrendsDetailEntity trendsDetailEntity = new TrendsDetailEntity();
        trendsDetailEntity.setTrendsId(noCheckTaskTrendsBean.id);
        trendsDetailEntity.setProjectId(SPHelper.getProjectId());
        DatabaseUtils.getInstance().deleteTrendsDetailEntity(trendsDetailEntity);
    }

    /**
     * Checks, in order: task data present, a result chosen, at least one photo, and for result 0 a
     * question text and a handler. The first check that fails shows its warning and stops.
     * Otherwise it shows the progress dialog and starts one upload per photo, and
     * doLastRequestSubmit runs when the last URL arrives.
     */
    public void doSubmit() {
        if (noCheckTaskTrendsBean == null) {
            Toasty.warning(this, "数据异常").show();
            return;
        }
        if (workResultJudge == -1) {
            Toasty.warning(this, "请选择检查结果").show();
            return;
        }
        if (addPicUtils.picPathList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }
        if (workResultJudge == 0) {
            if (TextUtils.isEmpty(questionItems)) {
                Toasty.warning(this, "请选择您发现的问题").show();
                return;
            }
            if (selectPersonBean == null) {
                Toasty.warning(this, "请选择处理人").show();
                return;
            }
        }
        showProgressDialog("照片上传中...");
        // Cleared so that URLs from an earlier attempt on this screen do not count toward the new
        // total.
        uploadImageUrlList.clear();
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            uploadPicRequest(addPicUtils.picPathList.get(i));
        }
    }

    /**
     * Sets result 1 and hides the handler, question picker and question text. questionItems and
     * selectPersonBean are kept, so switching back restores them, while doLastRequestSubmit leaves
     * them out for result 1.
     */
    public void selectNormalTab() {
        layoutSelectPerson.setVisibility(View.GONE);
        layoutCheckQuestionResult.setVisibility(View.GONE);
        layoutCheckQuestion.setVisibility(View.GONE);
        workResultJudge = 1;
        layoutNormal.setSelected(true);
        layoutException.setSelected(false);
        textConfirm.setText("提交");
    }

    /**
     * Sets result 0 and shows the handler row. It shows either the picker or the question text
     * already chosen, depending on questionItems, and switches the button text to the
     * submit-and-dispatch label.
     */
    public void selectExceptionTab() {
        layoutSelectPerson.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(questionItems)) {
            layoutCheckQuestion.setVisibility(View.VISIBLE);
            layoutCheckQuestionResult.setVisibility(View.GONE);
        } else {
            layoutCheckQuestion.setVisibility(View.GONE);
            layoutCheckQuestionResult.setVisibility(View.VISIBLE);
        }
        workResultJudge = 0;
        layoutNormal.setSelected(false);
        layoutException.setSelected(true);
        textConfirm.setText("提交并派单");
    }

    /**
     * 录音前的准备状态
     */
    private void recordPrepareViewOption() {
        // Each of the three record states shows exactly one of layoutDoPlay, layoutDoRecord and
        // layoutRecordSuccess; in the ready state only the record button is visible.
        layoutDoPlay.setVisibility(View.GONE);
        layoutDoRecord.setVisibility(View.VISIBLE);
        layoutRecordSuccess.setVisibility(View.GONE);
    }

    /**
     * 录音时
     */
    private void recordingViewOption() {
        // While recording, only layoutDoPlay is visible.
        layoutDoPlay.setVisibility(View.VISIBLE);
        layoutDoRecord.setVisibility(View.GONE);
        layoutRecordSuccess.setVisibility(View.GONE);
    }

    /**
     * 录音完成
     */
    private void recordCompleteViewOption() {
        // Each view is null-checked before use; this method is reached from both upload callbacks
        // and from getDataByDb.
        if (layoutDoPlay != null) {
            layoutDoPlay.setVisibility(View.GONE);
        }
        if (layoutDoRecord != null) {
            layoutDoRecord.setVisibility(View.GONE);
        }
        if (layoutRecordSuccess != null) {
            layoutRecordSuccess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取录音权限
     */
    private void getRecordPermissions() {
        // Asks for RECORD_AUDIO and attaches the recorder through initRecordView only when every
        // requested permission is granted. A denial shows one warning for a permanent refusal and
        // another for an ordinary one.
        XXPermissions.with(this)
                // 录音权限
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            Toasty.warning(NoCheckTaskTrendsDetailActivity.this, "录音权限未授权").show();
                            return;
                        }
                        initRecordView();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(NoCheckTaskTrendsDetailActivity.this,
                                    "被永久拒绝授权，请手动授予录音权限").show();
                        } else {
                            Toasty.warning(NoCheckTaskTrendsDetailActivity.this,
                                    "获取录音权限失败").show();
                        }
                    }
                });
    }

    private void initRecordView() {
        //设置提示文字
        voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制");
        voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制");
        // Sets the touch listener on layoutDoRecord each time the permission is granted, replacing
        // the previous one rather than stacking. ACTION_DOWN switches to the recording view, and
        // every event is passed to VoiceRecorderView, whose return value decides whether the touch
        // is consumed.
        layoutDoRecord.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {//按下
                    recordingViewOption();
                }
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // A finished recording is stored locally first and then uploaded; the
                        // switch to the completed view happens in the upload callback, not here.
                        recordFilePath = voiceFilePath;
                        uploadRecordRequest(new File(voiceFilePath));
                    }

                    @Override
                    public void onVoiceRecordTooShort() {
                        // Too-short and cancelled recordings only return to the ready state. They
                        // do not touch recordFilePath or recordUrl, so an earlier recording stays
                        // set.
                        recordPrepareViewOption();

                    }

                    @Override
                    public void onVoiceRecordCancel() {
                        recordPrepareViewOption();

                    }

                    @Override
                    public void onVoiceStartRecording() {
                        // Any recording that is playing is stopped when a new recording starts.
                        MediaPlayerUtils mediaPlayer = MediaPlayerUtils.getInstance();
                        mediaPlayer.stopPlayRecord();
                    }
                });
            }
        });
    }

    /**
     * 上传录音文件到OSS
     */
    private void uploadRecordRequest(File file) {
        // Uses the same endpoint and headers as uploadPicRequest. A failure still shows the
        // completed view but leaves recordUrl empty, so playback falls back to the local file and
        // submit sends an empty voiceUrl. Success stores the returned URL; a response without a
        // URL changes nothing.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder
                .addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 recordCompleteViewOption();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 UploadPicBean uploadPicBean = new Gson().fromJson(response,
                                         new TypeToken<UploadPicBean>() {
                                         }.getType());
                                 if (uploadPicBean != null) {
                                     //录音文件路径
                                     if (uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                                         recordUrl = uploadPicBean.data.url;
                                         recordCompleteViewOption();
                                     }
                                 }
                             }
                         }
                );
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
                // Shows the current length over 30 after each change; for example, 12 characters
                // give 12/30. The counter itself does not limit the input.
                int textNumber = editSuggestion.getText().toString().length();
                textInputNumber.setText(textNumber + "/30");
            }
        });
    }

    private void getTaskPersonList() {
        // Requests the person list for the current project with the argument 0; the result arrives
        // in onGetTaskPersonListSuccess or onGetTaskPersonListError.
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);
    }

    private void initRecyclerView(RecyclerView recyclerQuestion) {
        // A flexbox layout wraps the question chips left to right, and tapping a chip opens the
        // question dialog with that position preselected. The adapter is constructed with
        // checkQuestionList itself, which addCheckQuestionListData refills later.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //方向 主轴为水平方向，起点在左端
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //左对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerQuestion.setLayoutManager(layoutManager);
        checkQuestionAdapter = new CheckQuestionAdapter(this, checkQuestionList);
        checkQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showSelectCheckQuestionDialog(position);
            }
        });
        recyclerQuestion.setAdapter(checkQuestionAdapter);
    }

    private void showSelectCheckQuestionDialog(int selectIndex) {
        // The dialog works on the beans inside checkQuestionList. Its confirm callback passes the
        // selection to onCheckQuestionConfirmOption, which decides whether the dialog closes.
        new SelectCheckQuestionDialog(this).builder()
                .setDataList(checkQuestionList, selectIndex)
                .setOnCheckQuestionConfirmListener(new SelectCheckQuestionDialog.OnCheckQuestionConfirmListener() {

                    @Override
                    public void onCheckQuestionConfirm(Dialog dialog, List<CheckQuestionBean> selectList) {
                        onCheckQuestionConfirmOption(dialog, selectList);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Text built from the confirmed problems, or restored from the draft. Null or empty means no
     * problems were chosen, which blocks a submit with result 0.
     */
    private String questionItems;//检查的问题描述

    /**
     * 确认选择的检查项问题
     * @param selectList 选中的检查问题列表
     */
    private void onCheckQuestionConfirmOption(Dialog dialog, List<CheckQuestionBean> selectList) {
        // Rejects the confirm and leaves the dialog open when no group is checked or when a
        // checked group has no checked problem. Otherwise it numbers the checked groups and lists
        // each problem name followed by its checked level. For example, 地面 with 污渍 at 少量 and 垃圾 at
        // 较多, then 墙面 with 胶印 at 有胶印, gives 1、地面：污渍少量，垃圾较多。, a newline, then 2、墙面：胶印有胶印。
        if (!isHasSelectCheckQuestion(selectList)) {
            Toasty.warning(this, "请选择必选项").show();
            return;
        }
        List<CheckQuestionBean> subSelectList = getSelectedCheckQuestionList(selectList);
        if (!isHasSelectCheckQuestionDetail(subSelectList)) {
            Toasty.warning(this, "请选择必选项").show();
            return;
        }
        //关闭弹窗
        dialog.dismiss();
        //生成已选择问题
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < subSelectList.size(); i++) {
            CheckQuestionBean building = subSelectList.get(i);
            // isHasSelectCheckQuestionDetail has already required a problem in every checked
            // group, so this condition holds for each entry here and the numbering stays
            // consecutive.
            if (building.checkedChildren.size() > 0) {
                sb.append((i + 1) + "、" + building.name + "：");
                for (int j = 0; j < building.checkedChildren.size(); j++) {
                    CheckQuestionBean.CheckQuestionSubBean checkQuestionSubBean = building.checkedChildren.get(j);
                    CheckQuestionBean.CheckQuestionSubChildBean checkQuestionSubChildBean =
                            getCheckQuestionLevel(checkQuestionSubBean.children);
                    if (j == (building.checkedChildren.size() - 1)) {
                        sb.append(checkQuestionSubBean.name + checkQuestionSubChildBean.name + "。");
                    } else {
                        sb.append(checkQuestionSubBean.name + checkQuestionSubChildBean.name + "，");
                    }
                }
                // No newline is added after the last group.
                if (i < (subSelectList.size() - 1)) {
                    sb.append("\n");
                }
            }
        }
        //检查问题列表收起
        layoutCheckQuestion.setVisibility(View.GONE);
        //检查问题展示
        layoutCheckQuestionResult.setVisibility(View.VISIBLE);
        questionItems = sb.toString();
        textCheckQuestionResult.setText(sb.toString());
    }

    /**
     * 获取检查问题的等级
     */
    private CheckQuestionBean.CheckQuestionSubChildBean getCheckQuestionLevel(
            List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionSubChildBeanList) {
        // Returns the first checked level in the list, or null when none is checked.
        for (int i = 0; i < checkQuestionSubChildBeanList.size(); i++) {
            CheckQuestionBean.CheckQuestionSubChildBean checkQuestionSubChildBean =
                    checkQuestionSubChildBeanList.get(i);
            if (checkQuestionSubChildBean.isChecked) {
                return checkQuestionSubChildBean;
            }
        }
        return null;
    }

    /**
     * 检查是否选择全部的检查问题
     */
    private boolean isHasSelectCheckQuestionDetail(List<CheckQuestionBean> selectList) {
        // True when every bean in the list has at least one checked child. An empty list also
        // yields true, but the caller has already required at least one checked group.
        boolean hasSelect = true;
        for (int i = 0; i < selectList.size(); i++) {
            CheckQuestionBean checkQuestionBean = selectList.get(i);
            if (checkQuestionBean.checkedChildren.size() == 0) {
                hasSelect = false;
                break;
            }
        }
        return hasSelect;
    }

    /**
     * 是否选择了检查项目问题
     */
    private boolean isHasSelectCheckQuestion(List<CheckQuestionBean> selectList) {
        // True as soon as one group is checked; an empty list yields false.
        boolean hasSelect = false;
        for (int i = 0; i < selectList.size(); i++) {
            CheckQuestionBean checkQuestionBean = selectList.get(i);
            if (checkQuestionBean.isChecked) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    /**
     * 获取被选中的检查项的问题描述
     */
    private List<CheckQuestionBean> getSelectedCheckQuestionList(List<CheckQuestionBean> selectList) {
        // Keeps the checked groups in their original order, which fixes the numbering of the
        // question text.
        List<CheckQuestionBean> checkQuestionBeanList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            CheckQuestionBean checkQuestionBean = selectList.get(i);
            if (checkQuestionBean.isChecked) {
                checkQuestionBeanList.add(checkQuestionBean);
            }
        }
        return checkQuestionBeanList;
    }

    /**
     * @param isInit true初始化，需要更新Adapter
     */
    private void addCheckQuestionListData(boolean isInit) {
        // Fills checkQuestionList from one of the five lists. resourceType 9 picks
        // publicAreaCheckList and 10 picks garageAreaCheckList; otherwise the task name decides.
        // 第一大堂 picks largeRoomCheckList; 第二大堂, --1层, -1层 or -2层 pick below_one_two_floorCheckList;
        // any other name, or an empty one, picks above_one_floorCheckList. For example, 5栋-2层 uses
        // the below list. The adapter is notified only when isInit is true.
        int resourceType = noCheckTaskTrendsBean.resourceType;
        String checkTaskName = noCheckTaskTrendsBean.checkTaskName;
        checkQuestionList.clear();
        if (resourceType == 9) {//公共区域
            checkQuestionList.addAll(publicAreaCheckList);
        } else if (resourceType == 10) {//车棚
            checkQuestionList.addAll(garageAreaCheckList);
        } else {
            if (!TextUtils.isEmpty(checkTaskName)) {
                if (checkTaskName.contains("第一大堂")) {//第一大堂
                    checkQuestionList.addAll(largeRoomCheckList);
                } else if (checkTaskName.contains("第二大堂")) {//第二大堂
                    checkQuestionList.addAll(below_one_two_floorCheckList);
                } else if (checkTaskName.contains("--1层")) {//地下一层
                    checkQuestionList.addAll(below_one_two_floorCheckList);
                } else if (checkTaskName.contains("-1层")) {//地下一层
                    checkQuestionList.addAll(below_one_two_floorCheckList);
                } else if (checkTaskName.contains("-2层")) {//地下二层
                    checkQuestionList.addAll(below_one_two_floorCheckList);
                } else {//其他
                    checkQuestionList.addAll(above_one_floorCheckList);
                }
            } else {
                checkQuestionList.addAll(above_one_floorCheckList);
            }
        }
        if (isInit) {
            checkQuestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the fixed problem catalogue in memory. Each problem has three level options, created
     * with true for the first and false for the others. Groups reference these problem objects,
     * and the five lists are then cleared and refilled. The 地面 group is in all five lists as the
     * same instance; 墙面, 天面 and 气味 are in three; the rest are in one. This must run before
     * addCheckQuestionListData, which copies from these lists.
     */
    public void getCheckQuestionList() {
        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean1Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean1Sub1Sub.name = "污渍";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean1Sub1SubChildList = new ArrayList<>();
        checkQuestionBean1Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("少量", true));
        checkQuestionBean1Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("较多", false));
        checkQuestionBean1Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean1Sub1Sub.children = checkQuestionBean1Sub1SubChildList;

        // Problems with the same name are separate objects for each group. For example, 污渍 exists
        // once for 地面 and once for 墙面, so their level choices are independent.
        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean2Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean2Sub1Sub.name = "污渍";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean2Sub1SubChildList = new ArrayList<>();
        checkQuestionBean2Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("少量", true));
        checkQuestionBean2Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("较多", false));
        checkQuestionBean2Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean2Sub1Sub.children = checkQuestionBean2Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean1Sub2Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean1Sub2Sub.name = "垃圾";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean1Sub2SubChildList = new ArrayList<>();
        checkQuestionBean1Sub2SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("1-2个", true));
        checkQuestionBean1Sub2SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("3-5个", false));
        checkQuestionBean1Sub2SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean1Sub2Sub.children = checkQuestionBean1Sub2SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean3Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean3Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean3Sub1SubChildList = new ArrayList<>();
        checkQuestionBean3Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean3Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean3Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean3Sub1Sub.children = checkQuestionBean3Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean4Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean4Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean4Sub1SubChildList = new ArrayList<>();
        checkQuestionBean4Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean4Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean4Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean4Sub1Sub.children = checkQuestionBean4Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean5Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean5Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean5Sub1SubChildList = new ArrayList<>();
        checkQuestionBean5Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean5Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean5Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean5Sub1Sub.children = checkQuestionBean5Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean6Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean6Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean6Sub1SubChildList = new ArrayList<>();
        checkQuestionBean6Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean6Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean6Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean6Sub1Sub.children = checkQuestionBean6Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean7Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean7Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean7Sub1SubChildList = new ArrayList<>();
        checkQuestionBean7Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean7Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean7Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean7Sub1Sub.children = checkQuestionBean7Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean8Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean8Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean8Sub1SubChildList = new ArrayList<>();
        checkQuestionBean8Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean8Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean8Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean8Sub1Sub.children = checkQuestionBean8Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean9Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean9Sub1Sub.name = "灰尘";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean9Sub1SubChildList = new ArrayList<>();
        checkQuestionBean9Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("浮灰", true));
        checkQuestionBean9Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("积灰", false));
        checkQuestionBean9Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("黑灰", false));
        checkQuestionBean9Sub1Sub.children = checkQuestionBean9Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean10Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean10Sub1Sub.name = "烟头";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean10Sub1SubChildList = new ArrayList<>();
        checkQuestionBean10Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("1-2个", true));
        checkQuestionBean10Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("5个内", false));
        checkQuestionBean10Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("5个以上", false));
        checkQuestionBean10Sub1Sub.children = checkQuestionBean10Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean11Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean11Sub1Sub.name = "胶印";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean11Sub1SubChildList = new ArrayList<>();
        checkQuestionBean11Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("有胶印", true));
        checkQuestionBean11Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("较多", false));
        checkQuestionBean11Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean11Sub1Sub.children = checkQuestionBean11Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean12Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean12Sub1Sub.name = "蛛网";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean12Sub1SubChildList = new ArrayList<>();
        checkQuestionBean12Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("1处", true));
        checkQuestionBean12Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("2-3处", false));
        checkQuestionBean12Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean12Sub1Sub.children = checkQuestionBean12Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean13Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean13Sub1Sub.name = "蛛网";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean13Sub1SubChildList = new ArrayList<>();
        checkQuestionBean13Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("1处", true));
        checkQuestionBean13Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("2-3处", false));
        checkQuestionBean13Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("不可接受", false));
        checkQuestionBean13Sub1Sub.children = checkQuestionBean13Sub1SubChildList;

        CheckQuestionBean.CheckQuestionSubBean checkQuestionBean14Sub1Sub = new CheckQuestionBean.CheckQuestionSubBean();
        checkQuestionBean14Sub1Sub.name = "异味";
        List<CheckQuestionBean.CheckQuestionSubChildBean> checkQuestionBean14Sub1SubChildList = new ArrayList<>();
        checkQuestionBean14Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("轻微", true));
        checkQuestionBean14Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("明显", false));
        checkQuestionBean14Sub1SubChildList.add(new CheckQuestionBean.CheckQuestionSubChildBean("刺鼻", false));
        checkQuestionBean14Sub1Sub.children = checkQuestionBean14Sub1SubChildList;

        CheckQuestionBean checkQuestionBean1 = new CheckQuestionBean();
        checkQuestionBean1.name = "地面";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean1SubList = new ArrayList<>();
        checkQuestionBean1SubList.add(checkQuestionBean1Sub1Sub);
        checkQuestionBean1SubList.add(checkQuestionBean1Sub2Sub);
        checkQuestionBean1SubList.add(checkQuestionBean3Sub1Sub);
        checkQuestionBean1SubList.add(checkQuestionBean10Sub1Sub);
        checkQuestionBean1.children = checkQuestionBean1SubList;

        CheckQuestionBean checkQuestionBean2 = new CheckQuestionBean();
        checkQuestionBean2.name = "墙面";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean2SubList = new ArrayList<>();
        checkQuestionBean2SubList.add(checkQuestionBean2Sub1Sub);
        checkQuestionBean2SubList.add(checkQuestionBean4Sub1Sub);
        checkQuestionBean2SubList.add(checkQuestionBean11Sub1Sub);
        checkQuestionBean2.children = checkQuestionBean2SubList;

        CheckQuestionBean checkQuestionBean3 = new CheckQuestionBean();
        checkQuestionBean3.name = "天面";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean3SubList = new ArrayList<>();
        checkQuestionBean3SubList.add(checkQuestionBean12Sub1Sub);
        checkQuestionBean3SubList.add(checkQuestionBean5Sub1Sub);
        checkQuestionBean3.children = checkQuestionBean3SubList;

        CheckQuestionBean checkQuestionBean4 = new CheckQuestionBean();
        checkQuestionBean4.name = "气味";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean4SubList = new ArrayList<>();
        checkQuestionBean4SubList.add(checkQuestionBean14Sub1Sub);
        checkQuestionBean4.children = checkQuestionBean4SubList;

        CheckQuestionBean checkQuestionBean5 = new CheckQuestionBean();
        checkQuestionBean5.name = "信报箱";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean5SubList = new ArrayList<>();
        checkQuestionBean5SubList.add(checkQuestionBean13Sub1Sub);
        checkQuestionBean5SubList.add(checkQuestionBean6Sub1Sub);
        checkQuestionBean5.children = checkQuestionBean5SubList;

        CheckQuestionBean checkQuestionBean6 = new CheckQuestionBean();
        checkQuestionBean6.name = "大门";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean6SubList = new ArrayList<>();
        checkQuestionBean6SubList.add(checkQuestionBean7Sub1Sub);
        checkQuestionBean6.children = checkQuestionBean6SubList;

        CheckQuestionBean checkQuestionBean7 = new CheckQuestionBean();
        checkQuestionBean7.name = "扶手栏杆";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean7SubList = new ArrayList<>();
        checkQuestionBean7SubList.add(checkQuestionBean8Sub1Sub);
        checkQuestionBean7.children = checkQuestionBean7SubList;

        CheckQuestionBean checkQuestionBean8 = new CheckQuestionBean();
        checkQuestionBean8.name = "消防栓及消防箱";
        List<CheckQuestionBean.CheckQuestionSubBean> checkQuestionBean8SubList = new ArrayList<>();
        checkQuestionBean8SubList.add(checkQuestionBean9Sub1Sub);
        checkQuestionBean8.children = checkQuestionBean8SubList;

        // Cleared first so that a repeated call does not append duplicate groups.
        largeRoomCheckList.clear();
        below_one_two_floorCheckList.clear();
        above_one_floorCheckList.clear();
        publicAreaCheckList.clear();
        garageAreaCheckList.clear();

        largeRoomCheckList.add(checkQuestionBean1);
        largeRoomCheckList.add(checkQuestionBean2);
        largeRoomCheckList.add(checkQuestionBean3);
        largeRoomCheckList.add(checkQuestionBean4);
        largeRoomCheckList.add(checkQuestionBean5);
        largeRoomCheckList.add(checkQuestionBean6);

        below_one_two_floorCheckList.add(checkQuestionBean1);
        below_one_two_floorCheckList.add(checkQuestionBean2);
        below_one_two_floorCheckList.add(checkQuestionBean3);
        below_one_two_floorCheckList.add(checkQuestionBean4);

        above_one_floorCheckList.add(checkQuestionBean1);
        above_one_floorCheckList.add(checkQuestionBean2);
        above_one_floorCheckList.add(checkQuestionBean3);
        above_one_floorCheckList.add(checkQuestionBean4);
        above_one_floorCheckList.add(checkQuestionBean7);
        above_one_floorCheckList.add(checkQuestionBean8);

        publicAreaCheckList.add(checkQuestionBean1);
        garageAreaCheckList.add(checkQuestionBean1);
    }

    private void initTitleBar() {
        // The left title button closes the screen without saving a draft; the title and the right
        // button do nothing.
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

    /**
     * Shows the task name and the content text from Utils.getCheckContent, then restores any
     * draft. With no task it only warns and returns, which skips the draft lookup.
     */
    private void setInspectDetailInfo() {
        if (noCheckTaskTrendsBean == null) {
            Toasty.warning(this, "数据异常").show();
            return;
        }
        textTaskName.setText(noCheckTaskTrendsBean.checkTaskName);
        textCheckContent.setText(Utils.getCheckContent(this, noCheckTaskTrendsBean.resourceType, noCheckTaskTrendsBean.checkTaskName));
        getDataByDb();
    }

    @Override
    protected void init() {
        // Order matters in init. The presenter must exist before getTaskPersonList.
        // initSelectImage must come before setInspectDetailInfo, whose getDataByDb fills the photo
        // grid, and getDataByDb sets trendsDetailEntityInDb before the person-list request is
        // sent. getCheckQuestionList and initRecyclerView must come before
        // addCheckQuestionListData(true), which copies from the lists and notifies the adapter.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        Intent intent = getIntent();
        // The task arrives as a Serializable extra. If the extra is absent, the field stays null,
        // and setInspectDetailInfo and doSubmit show their data warning.
        noCheckTaskTrendsBean = (TaskTrendsBuildingBean.TaskTrendsBuildingSubBean) intent
                .getSerializableExtra("noCheckTaskTrendsBean");
        initTitleBar();
        initEdit();
        initSelectImage(recyclerPick, 5);
        initRecyclerView(recyclerQuestion);
        setInspectDetailInfo();
        // Requests the microphone permission when the screen opens, so the recorder can be
        // attached before the first touch on the record area.
        getRecordPermissions();
        getTaskPersonList();
        getCheckQuestionList();
        addCheckQuestionListData(true);
    }

    @Override
    public void showLoading() {
        // The presenter's loading state uses the same progress dialog that photo upload shows and
        // dismisses.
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
    public void onNetError(String errorMsg) {
        // Shows the presenter's message when the device reports a connection, and a generic
        // network message otherwise.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The list, detail and count callbacks of the shared contract are not used by this screen and
     * are left empty.
     */
    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseEntity) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseEntity) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(
            BaseObjectEntity<List<TaskTrendsBuildingBean>> baseEntity) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String errorMsg) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String errorMsg) {

    }

    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> baseEntity) {

    }

    @Override
    public void onGetCheckTaskTotalError(String errorMsg) {

    }

    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> baseEntity) {

    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> baseEntity) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity baseEntity) {
        // Result 0 gets a message saying a work order was dispatched. The draft row is then
        // deleted and RESULT_OK is returned to the caller before the screen closes.
        if (workResultJudge == 0) {
            ToastUtils.showTextSuccess(this, "提交成功\n已自动派发工单");
        } else {
            ToastUtils.showTextSuccess(this, "提交成功");
        }
        deleteDataInDb();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseEntity) {

    }

    @Override
    public void onGetTaskPersonListError(String errorMsg) {
        // Falls back to the person list cached as JSON by SPHelper. When nothing is cached, the
        // current list is left as it is, and this path makes no default-handler lookup.
        String personNameList = SPHelper.getPersonNameList();
        if (!TextUtils.isEmpty(personNameList)) {
            List<PersonInfoBean> personInfoBeanList = new Gson().fromJson(personNameList,
                    new TypeToken<List<PersonInfoBean>>() {
                    }.getType());
            taskPersonList.clear();
            if (personInfoBeanList != null) {
                taskPersonList.addAll(personInfoBeanList);
            }
        }
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseEntity) {
        // Replaces the candidate list. Only when no draft was restored does it ask for the task's
        // default cleaner by resourceId, so a handler saved in a draft is not overwritten.
        if (baseEntity != null) {
            List<PersonInfoBean> personInfoBeanList = baseEntity.data;
            taskPersonList.clear();
            if (personInfoBeanList != null) {
                taskPersonList.addAll(personInfoBeanList);
                if (trendsDetailEntityInDb == null) {
                    //获取巡检任务默认的处理人
                    mPresenter.getCheckTaskCleanerByResourceId(noCheckTaskTrendsBean.resourceId);
                }
            }
        }
    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseEntity) {
        // Copies the name and userId of the matching candidate into a new bean; when the cleaner
        // is not among the candidates, the current handler stays unchanged.
        TaskCleanerBean taskCleanerBean = baseEntity.data;
        if (taskCleanerBean != null) {
            PersonInfoBean personInfoBean = getDutyTaskPerson(taskCleanerBean);
            if (personInfoBean != null) {
                selectPersonBean = new PersonInfoBean();
                selectPersonBean.name = personInfoBean.name;
                selectPersonBean.userId = personInfoBean.userId;
                textPerson.setText(selectPersonBean.name);
            }
        }
    }

    /**
     * 获取默认的任务处理人
     */
    private PersonInfoBean getDutyTaskPerson(TaskCleanerBean taskCleanerBean) {
        // Returns the first candidate whose userId equals cleanId and whose name equals cleanName.
        // Both must match; null means no candidate qualifies.
        PersonInfoBean personInfoBean = null;
        for (int i = 0; i < taskPersonList.size(); i++) {
            PersonInfoBean personInfoBean1 = taskPersonList.get(i);
            if (personInfoBean1.userId == taskCleanerBean.cleanId
                    && personInfoBean1.name.equals(taskCleanerBean.cleanName)) {
                personInfoBean = personInfoBean1;
                break;
            }
        }
        return personInfoBean;
    }

    @Override
    protected void onDestroy() {
        // Stops any playback through the shared MediaPlayerUtils instance before the activity is
        // torn down.
        MediaPlayerUtils mediaPlayer = MediaPlayerUtils.getInstance();
        mediaPlayer.stopPlayRecord();
        super.onDestroy();
    }
}
