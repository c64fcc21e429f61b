/*
 * Shows one cleaning inspection task passed in through the Intent and lets the inspector attach
 * photos, rate the work and write a remark before submitting. Submitting has two stages: doSubmit
 * uploads each saved photo file in its own request, each response appends its URL to
 * uploadImageUrlList, and when that count reaches picPathList's size the JSON result goes out
 * through ModulePresenter. addPicUtils holds two lists in step: selectList feeds the grid adapter
 * and picPathList holds the compressed files to upload. Draft methods save, restore or delete a
 * local InspectDetailEntity keyed by inspect id, project id and today's date. Covered and
 * uncovered area lists are clipped to two lines with a coloured "更多" link.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog2;
import com.zenvavan.badge.dialog.MoreCoverContentDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.InspectDetailEntity;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.picture_selector.utils.TakePhotosUtils;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.BitmapUtils;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ModuleContract.View for ModulePresenter, but of the presenter callbacks only the
 * error handlers and onSubmitInspectResultSuccess do any work here.
 */
public class InspectDetailActivity extends BaseMvpActivity<ModulePresenter> implements ModuleContract.View {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textTaskName)
    TextView textTaskName;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textTaskDate)
    TextView textTaskDate;     //任务日期
    @BindView(R.id.textFinishTime)
    TextView textFinishTime;    //打卡时间
    @BindView(R.id.textTaskDuration)
    TextView textTaskDuration;  //任务时长
    @BindView(R.id.textHasCoveredAreaInfo)
    TextView textHasCoveredAreaInfo;
    @BindView(R.id.textNoCoveredAreaInfo)
    TextView textNoCoveredAreaInfo;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    @BindView(R.id.editSuggestion)
    EditText editSuggestion;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;
    @BindView(R.id.layoutVeryGood)
    LinearLayout layoutVeryGood;  //很好布局
    @BindView(R.id.layoutLittleGood)
    LinearLayout layoutLittleGood;  //一般布局
    @BindView(R.id.layoutNotGood)
    LinearLayout layoutNotGood;  //不好布局
    @BindView(R.id.imageVeryGood)
    ImageView imageVeryGood;  //很好图标
    @BindView(R.id.imageLittleGood)
    ImageView imageLittleGood;  //一般图标
    @BindView(R.id.imageNotGood)
    ImageView imageNotGood;  //不好图标


    /**
     * Owns selectList (the grid's media) and picPathList (the files actually uploaded); most of
     * this class reads and writes both.
     */
    private AddPicUtils addPicUtils;//拍照工具
    public GridImageAdapter gridImageAdapter;  //图片布局
    private InspectBean inspectBean;
    /**
     * Replaced with a new list on every doSubmit; in-flight upload callbacks compare their
     * captured reference against this field to detect that they belong to an older submit.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();  //上传成功返回的图片地址集合
    private TakePhotosUtils takePhotoUtils;  //拍照工具
    /**
     * Stays -1 until a rating layout is tapped or a draft is restored, and doSubmit refuses to
     * upload while it is -1.
     */
    private int workResultJudge = -1;  //工作结果评判 -1 默认  0  不好 1 一般 2 很好
    private int uploadCount = 0;    //上传计数

    @Override
    protected int setLayoutId() {
        return R.layout.activity_inspect_detail;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any submit, because doLastRequestSubmit calls
        // mPresenter directly.
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        takePhotoUtils = TakePhotosUtils.getInstance(this);
        // May be null if the extra is missing; setInspectDetailInfo and doSubmit check for that,
        // but the draft methods read inspectBean.id without checking.
        inspectBean = (InspectBean) getIntent().getSerializableExtra("inspectBean");
        initTitleBar();
        initEdit();
        // The photo grid is capped at three images; it must be built before any draft restore,
        // because restoring writes into addPicUtils and gridImageAdapter.
        initSelectImage(recyclerPick, 3);
        setInspectDetailInfo();
    }

    /**
     * Creates a fresh AddPicUtils, so calling this again drops any photos already chosen. The
     * adapter is given addPicUtils.selectList itself, and later code re-sets that same list after
     * changing it. The grid uses five columns.
     */
    public void initSelectImage(RecyclerView recyclerView, int imageCount) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = imageCount;
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(addPicUtils.maxSelectNum);
        recyclerView.setAdapter(gridImageAdapter);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                PictureMimeType.getMimeType(pictureType);
            }
        });
    }

    private void initEdit() {
        editSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reads the text back from the field and shows its length against 30, e.g. 12
            // characters displays "12/30".
            @Override
            public void afterTextChanged(Editable s) {
                String tempString = editSuggestion.getText().toString();
                int count = tempString.length();
                textInputNumber.setText(count + "/30");
            }
        });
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

    /**
     * Fills the header views from inspectBean and renders both area lists. A null bean only shows
     * a warning toast and leaves the views unfilled.
     */
    private void setInspectDetailInfo() {
        if (inspectBean == null) {
            Toasty.warning(this, "数据异常").show();
            return;
        }
        //任务名称
        textTaskName.setText(inspectBean.taskName);

        //保洁员名字
        textName.setText(inspectBean.cleanerName);
        //任务日期
        textTaskDate.setText(inspectBean.taskDate);
        // An empty or null completeTime means the cleaner never tapped finish, so a placeholder
        // label is shown instead.
        if (!TextUtils.isEmpty(inspectBean.completeTime)) {
            textFinishTime.setText(inspectBean.completeTime);
        } else {
            textFinishTime.setText("未点击完成");
        }
        //任务时长
        textTaskDuration.setText(Utils.timeConversion3(inspectBean.workTime));
        //已覆盖区域
        List<String> hasCoveredAreaList = inspectBean.coverAreaList;
        //未覆盖区域
        List<String> noCoveredAreaList = inspectBean.uncoverAreaList;

        // The line limit is set before toggleEllipsize, which clips the text to the same two
        // lines.
        textHasCoveredAreaInfo.setMaxLines(2);
        textNoCoveredAreaInfo.setMaxLines(2);
        // Joins the area names with "、" and puts no separator after the last one, e.g.
        // ["A","B","C"] becomes "A、B、C". A null or empty list shows "无" and gets no "更多" link.
        if (hasCoveredAreaList != null && hasCoveredAreaList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < hasCoveredAreaList.size(); i++) {
                if (i == hasCoveredAreaList.size() - 1) {
                    stringBuffer.append(hasCoveredAreaList.get(i));
                } else {
                    stringBuffer.append(hasCoveredAreaList.get(i) + "、");
                }
            }
            // The final true picks the "已覆盖区域" title when the full list is opened in the dialog.
            toggleEllipsize(InspectDetailActivity.this, textHasCoveredAreaInfo, 2, stringBuffer.toString(), "更多", R.color.main_green, true);
        } else {
            textHasCoveredAreaInfo.setText("无");
        }

        if (noCoveredAreaList != null && noCoveredAreaList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < noCoveredAreaList.size(); i++) {
                if (i == noCoveredAreaList.size() - 1) {
                    stringBuffer.append(noCoveredAreaList.get(i));
                } else {
                    stringBuffer.append(noCoveredAreaList.get(i) + "、");
                }
            }
            // Passes false, so the dialog for this list is titled "未覆盖区域".
            toggleEllipsize(InspectDetailActivity.this, textNoCoveredAreaInfo, 2, stringBuffer.toString(), "更多", R.color.main_green, false);
        } else {
            textNoCoveredAreaInfo.setText("无");
        }
    }

    /**
     * The three rating layouts behave as radio buttons: each select method sets its own layout
     * selected and clears the other two.
     */
    @OnClick({R.id.layoutVeryGood, R.id.layoutLittleGood, R.id.layoutNotGood, R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutVeryGood:
                selectVeryGoodTab();
                break;
            case R.id.layoutLittleGood:
                selectLittleGoodTab();
                break;
            case R.id.layoutNotGood:
                selectNotGoodTab();
                break;
            case R.id.textConfirm:
                doSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code this screen expects from the picture picker, and -1 is
        // Activity.RESULT_OK.
        if (requestCode == 188) {
            if (resultCode == -1) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Appends to the shared selectList rather than replacing it, so photos from
                // earlier picks stay in the grid.
                addPicUtils.selectList.addAll(selectList);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
                // Only the first item of this result is compressed, saved and added to
                // picPathList, so each picker result adds at most one upload file.
                if (selectList.size() > 0) {
                    //转化为bitmap
                    Bitmap compressBitmap = BitmapUtils.compressScale(selectList.get(0).isCut() && !selectList.get(0).isCompressed() ?
                            selectList.get(0).getCutPath() : selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed()) ?
                            selectList.get(0).getCompressPath() : selectList.get(0).getRealPath());
                    // The current time in milliseconds makes the file name unique per capture, so
                    // repeated shots do not overwrite each other in PHOTO_DIR.
                    String cameraFileName = "image_check_" + System.currentTimeMillis();
                    File tempCameraFile = new File(PictureUtils.PHOTO_DIR, cameraFileName + ".png");
                    PictureUtils.saveMyBitmap(compressBitmap, tempCameraFile);
                    addPicUtils.picPathList.add(tempCameraFile);
                }
            } else {
                Toasty.warning(this, "取消拍照").show();
                // Closes any progress dialog that is still open when the picker is cancelled.
                dismissProgressDialog();
            }
        }
    }

    /**
     * The dialog cannot be dismissed, so the only way out is confirming, which saves a local draft
     * and closes the screen.
     */
    private void showNoNetworkDialog() {
        CommonDialog2 commonDialog = new CommonDialog2(this, R.style.commonDialog);
        commonDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                insertDataToDb();
                finish();
            }
        });
        commonDialog.setCancelable(false);
        commonDialog.show();
        commonDialog.setDialogContent("当前无网络，数据已保存，有网络后可重新进入详情提交");
    }

    /**
     * Uploads one file as multipart form data with the bearer token, project id and source
     * headers. Connect, write and read timeouts are each 15000 ms.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Captures the list that belongs to the current submit. If the user submits again before
        // this response arrives, doSubmit will have replaced the field and this response is
        // dropped.
        final List<String> urlList = uploadImageUrlList;
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app").build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    // A failed request closes the progress dialog and warns, but other uploads
                    // from the same submit keep running; their URLs collect in a list that can no
                    // longer reach picPathList's size.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Toasty.warning(InspectDetailActivity.this, "照片上传失败，请检查网络").show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (urlList != uploadImageUrlList) {
                            return;
                        }
                        UploadPicBean uploadPicBean = null;
                        try {
                            // A malformed body leaves uploadPicBean null and falls through to the
                            // failure toast.
                            uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        if (uploadPicBean != null && uploadPicBean.data != null) {
                            if (!TextUtils.isEmpty(uploadPicBean.data.url)) {
                                uploadImageUrlList.add(uploadPicBean.data.url);
                                // Fires the final submit exactly once, on the response that brings
                                // the count level with picPathList. For example, with three photos
                                // the third successful response triggers it. URLs are stored in
                                // arrival order, which may differ from the file order.
                                if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                                    dismissProgressDialog();
                                    doLastRequestSubmit();
                                }
                            } else {
                                dismissProgressDialog();
                                Toasty.warning(InspectDetailActivity.this, "照片上传失败，请检查网络").show();
                            }

                        } else {
                            dismissProgressDialog();
                            Toasty.warning(InspectDetailActivity.this, "照片上传失败，请检查网络").show();
                        }
                    }
                });
    }

    /**
     * Builds a draft from the current rating, remark and photo paths, stamped with today's date.
     * The paths are comma-joined without a trailing comma, e.g. two files give "/a.png,/b.png".
     */
    private void insertDataToDb() {
        uploadCount = 0;
        InspectDetailEntity inspectDetailEntity = new InspectDetailEntity();
        inspectDetailEntity.setInspectId(inspectBean.id);
        inspectDetailEntity.setProjectId(SPHelper.getProjectId());
        inspectDetailEntity.setCheckResult(workResultJudge);
        inspectDetailEntity.setRemark(editSuggestion.getText().toString());
        inspectDetailEntity.setDate(BasisTimesUtils.getDeviceTimeOfYMD());
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            String photoPath = addPicUtils.picPathList.get(i).getAbsolutePath();
            if (i == addPicUtils.picPathList.size() - 1) {
                stringBuffer.append(photoPath);
            } else {
                stringBuffer.append(photoPath + ",");
            }
        }
        inspectDetailEntity.setPaths(stringBuffer.toString());
        DatabaseUtils.getInstance().insertInspectDetailEntity(inspectDetailEntity);
    }

    /**
     * Only the key fields (inspect id, project id, today's date) are filled, so DatabaseUtils
     * matches the draft by those fields.
     */
    private void deleteDataInDb() {
        InspectDetailEntity inspectDetailEntity = new InspectDetailEntity();
        inspectDetailEntity.setInspectId(inspectBean.id);
        inspectDetailEntity.setProjectId(SPHelper.getProjectId());
        inspectDetailEntity.setDate(BasisTimesUtils.getDeviceTimeOfYMD());
        DatabaseUtils.getInstance().deleteInspectDetailEntity(inspectDetailEntity);
    }

    /**
     * Looks up today's draft for this inspection and project, then restores the remark, rating and
     * photos into the same lists that new picks use.
     */
    private void getDataByDb() {
        InspectDetailEntity inspectDetailEntity = DatabaseUtils.getInstance().queryInspectDetailEntity(BasisTimesUtils.getDeviceTimeOfYMD(), inspectBean.id, SPHelper.getProjectId());
        if (inspectDetailEntity != null) {
            editSuggestion.setText(inspectDetailEntity.getRemark());
            workResultJudge = inspectDetailEntity.getCheckResult();
            if (workResultJudge == 0) {
                layoutVeryGood.setSelected(false);
                layoutLittleGood.setSelected(false);
                layoutNotGood.setSelected(true);
            } else if (workResultJudge == 1) {
                layoutVeryGood.setSelected(false);
                layoutLittleGood.setSelected(true);
                layoutNotGood.setSelected(false);
            } else {
                layoutVeryGood.setSelected(true);
                layoutLittleGood.setSelected(false);
                layoutNotGood.setSelected(false);
            }
            String paths = inspectDetailEntity.getPaths();
            if (!TextUtils.isEmpty(paths)) {
                // Reverses the comma join done in insertDataToDb. Each path becomes both a grid
                // item and an upload file, keeping selectList and picPathList in step.
                String[] pathList = paths.split(",");
                for (int i = 0; i < pathList.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(pathList[i]);
                    addPicUtils.selectList.add(localMedia);
                    addPicUtils.picPathList.add(new File(pathList[i]));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sends the rating, project id, inspection id, remark and comma-joined photo URLs as a JSON
     * body. If a JSONException occurs nothing is sent, and the progress dialog has already been
     * closed by the caller.
     */
    private void doLastRequestSubmit() {
        String suggestion = editSuggestion.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("checkResult", workResultJudge);
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("id", inspectBean.id);
            jsonObject.put("remark", suggestion);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < uploadImageUrlList.size(); i++) {
                String url = uploadImageUrlList.get(i);
                if (i == uploadImageUrlList.size() - 1) {
                    stringBuffer.append(url);
                } else {
                    stringBuffer.append(url + ",");
                }
            }
            jsonObject.put("photoUrl", stringBuffer.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.submitInspectResult(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks, in order, that there is task data, at least one photo file, and a rating; the first
     * that fails shows its warning and stops.
     */
    public void doSubmit() {
        if (inspectBean == null) {
            Toasty.warning(this, "数据异常").show();
            return;
        }
        if (addPicUtils.picPathList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }
        if (workResultJudge == -1) {
            Toasty.warning(this, "请先评价保洁人员本次作业").show();
            return;
        }
        showProgressDialog("照片上传中...");

        //丢弃上一次未完成提交留下的地址
        uploadImageUrlList = new ArrayList<>();
        // Starts every upload at once with no ordering between them, and the completion check in
        // uploadPicRequest waits for all of them.
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            uploadPicRequest(addPicUtils.picPathList.get(i));
        }
    }

    //选择很好
    public void selectVeryGoodTab() {
        workResultJudge = 2;
        layoutVeryGood.setSelected(true);
        layoutLittleGood.setSelected(false);
        layoutNotGood.setSelected(false);
    }

    //选择一般
    public void selectLittleGoodTab() {
        workResultJudge = 1;
        layoutVeryGood.setSelected(false);
        layoutLittleGood.setSelected(true);
        layoutNotGood.setSelected(false);
    }

    //选择不好
    public void selectNotGoodTab() {
        workResultJudge = 0;
        layoutVeryGood.setSelected(false);
        layoutLittleGood.setSelected(false);
        layoutNotGood.setSelected(true);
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
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Shows the presenter's message only when the device reports a connection; otherwise a generic
     * network message replaces it.
     */
    @Override
    public void onNetError(String message) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This callback and those below, except onSubmitInspectResultSuccess, belong to other screens
     * that share ModuleContract.View and are left empty here.
     */
    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> inspectData) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> inspectData) {

    }

    /**
     * Returns RESULT_OK to the starting activity and closes the screen.
     */
    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "提交成功").show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> getPointTaskListEntity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> data) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> pointTaskData) {

    }

    //文本框折叠
    public void toggleEllipsize(final Context context,
                                final TextView tv,
                                final int maxLine,
                                final String text,
                                final String endText,
                                final int endColorResId,
                                final boolean isCoverContent) {
        // Empty text returns at once, so no layout listener is added and the view keeps its
        // current content.
        if (TextUtils.isEmpty(text)) return;
        final ViewTreeObserver observer = tv.getViewTreeObserver();
        // The view's width is 0 until it has been laid out, so the measuring waits for a global
        // layout pass.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int paddingLeft = tv.getPaddingLeft();
                int paddingRight = tv.getPaddingRight();
                TextPaint paint = tv.getPaint();
                // Estimates the link's width as text size times character count, e.g. 2 characters
                // at 14 px reserves 28 px.
                float endTextWidth = tv.getTextSize() * endText.length();
                // Treats the available lines as one long line, e.g. width 300 with 10 px padding
                // on each side and 2 lines gives 560 minus 28 = 532 px.
                float usefulWidth = (tv.getWidth() - paddingLeft - paddingRight) * maxLine - endTextWidth;
                String ellipsizeStr = (String) TextUtils.ellipsize(text, paint, usefulWidth, TextUtils.TruncateAt.END);

                // A shorter result means the text did not fit, so the link is added. Text that
                // fits is shown as it is and gets no click listener.
                if (ellipsizeStr.length() < text.length()) {

                    // Drops the last three characters of the ellipsized string and appends "..."
                    // plus the link text. The colour span covers those three dots and the link,
                    // e.g. a 20-character result with "更多" colours indices 15 to 20.
                    String s = ellipsizeStr.substring(0, ellipsizeStr.length() - 3) + "..." + endText;
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(endColorResId)),
                            s.length() - endText.length() - 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转更多区域
                            showMoreCoverContentDialog(isCoverContent, text);
                        }
                    });
                } else {
                    tv.setText(text);
                }
                // Removing the listener makes this run only once, after the first layout. The
                // observer is fetched again because the one captured earlier may no longer be
                // alive, and older APIs only offer the older removal method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Its title is set after show(), from
     * the flag passed to toggleEllipsize.
     */
    private void showMoreCoverContentDialog(boolean isCoverContent, String content) {
        MoreCoverContentDialog coverContentDialog = new MoreCoverContentDialog(this, R.style.commonDialog);
        coverContentDialog.setCancelable(false);
        coverContentDialog.show();
        if (isCoverContent) {
            coverContentDialog.setDialogTitleText("已覆盖区域");
        } else {
            coverContentDialog.setDialogTitleText("未覆盖区域");
        }
        coverContentDialog.setDialogContent(content);
    }
}
