/*
 * Shows one order's position, time, problem items, description and the producer's photos, and lets
 * the user add up to 5 photos, compressing each before adding it to the upload list. On confirm,
 * every file in that list is uploaded separately, and once every upload has returned a URL the
 * presenter's completeOrder request is sent with those URLs. On the first upload failure, the
 * local file paths are stored in a database record keyed by order id, username and project id, and
 * the screen closes. When the screen reopens, getDataByDb reloads those paths. The speech button
 * plays the order's recording, if any, then reads the order aloud with TTS.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.PhotoThreeAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntity;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.picture_selector.utils.TakePhotosUtils;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.TextSpeechTools;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.FullyGridLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
 * 工单照片上传
 */

public class UploadOrderPicActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View {
    /**
     * Bound by UploadOrderPicActivity_ViewBinding; recyclerPic shows the producer's photos and
     * recyclerPick the user's own selection.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textOrderName)
    TextView textOrderName;
    @BindView(R.id.textOrderTime)
    TextView textOrderTime;
    @BindView(R.id.textOrderProblems)
    TextView textOrderProblems;
    @BindView(R.id.textOrderDesc)
    TextView textOrderDesc;
    @BindView(R.id.recyclerPic)
    RecyclerView recyclerPic;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;


    /**
     * Read from the intent extra "orderBean" in init and dereferenced without null checks
     * throughout, so the launching screen must supply it.
     */
    private OrderBean orderBean;

    /**
     * The same list instance is handed to photoAdapter and to PhotoScanActivity, so it is refilled
     * in place rather than replaced.
     */
    public ArrayList<String> photoUrlList = new ArrayList<>();
    public PhotoThreeAdapter photoAdapter;
    public GridImageAdapter gridImageAdapter;//添加图片
    /**
     * Holds selectList, the LocalMedia shown in the pick grid, and picPathList, the files that get
     * uploaded and saved; the two lists are filled at different times.
     */
    private AddPicUtils addPicUtils;
    /**
     * Saved record found for this order, user and project at startup, or null; insertDataToDb
     * updates it when present instead of inserting a new one.
     */
    private CleanerOrderCommitEntity cleanerOrderCommitEntityInDb;

    /**
     * Server URLs from finished uploads, in the order the responses arrived; completion is
     * triggered when its size reaches picPathList's size.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();
    /**
     * Lets only the first failed upload of a submit save to the database and close the screen,
     * even though several uploads run at once.
     */
    private boolean isFirstCache = true;
    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_upload_pic;
    }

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

        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        initTitleBar();
        // Order matters: initRecyclerView creates photoAdapter, which setOrderDetail notifies, and
        // initSelectImage creates addPicUtils and gridImageAdapter, which getDataByDb fills;
        // getDataByDb must run before setOrderDetail, which checks the record it loads.
        initRecyclerView(recyclerPic);
        initSelectImage(recyclerPick, 5);
        getDataByDb();
        setOrderDetail();
    }

    private void setOrderDetail() {
        textOrderName.setText(orderBean.positionName);
        // produceTime is parsed from a string and reformatted for display by BasisTimesUtils.
        textOrderTime.setText(BasisTimesUtils.getMdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(orderBean.produceTime)));
        // Empty or null problem items and description are shown as "无" instead of a blank.
        if (!TextUtils.isEmpty(orderBean.problemItems)) {
            textOrderProblems.setText("问题项：" + orderBean.problemItems);
        } else {
            textOrderProblems.setText("问题项：无");
        }
        if (!TextUtils.isEmpty(orderBean.orderDesc)) {
            textOrderDesc.setText("描述：" + orderBean.orderDesc);
        } else {
            textOrderDesc.setText("描述：无");
        }

        photoUrlList.clear();
        if (orderBean.producerPhotoUrls != null) {
            photoUrlList.addAll(orderBean.producerPhotoUrls);
        }
        photoAdapter.notifyDataSetChanged();

        // Runs only when getDataByDb found no saved record for this order.
        if (cleanerOrderCommitEntityInDb == null) {
            TakePhotosUtils.getInstance(this).tokePhotoMoreClear(this);
        }
    }

    /**
     * 处理问题项
     *
     * @param itemProblems
     */
    private String getNewItemProblems(String itemProblems) {
        // Removes line breaks by splitting on "\n" and concatenating the pieces, so "a\nb" becomes
        // "ab"; text without a newline is returned unchanged. Used only to build spoken text.
        StringBuffer stringBuffer = new StringBuffer();
        String[] itemProblemArray = itemProblems.split("\n");
        for (int i = 0; i < itemProblemArray.length; i++) {
            stringBuffer.append(itemProblemArray[i]);
        }
        return stringBuffer.toString();
    }

    private void getDataByDb() {
        // If the query returns several records, only the first is used.
        List<CleanerOrderCommitEntity> cleanerOrderCommitEntityList = DatabaseUtils.getInstance().queryCleanerOrderCommitEntityList(orderBean.id, SPHelper.getUsername(), SPHelper.getProjectId());
        if (cleanerOrderCommitEntityList != null && cleanerOrderCommitEntityList.size() > 0) {
            cleanerOrderCommitEntityInDb = cleanerOrderCommitEntityList.get(0);
            String imagePaths = cleanerOrderCommitEntityInDb.getPaths();
            if (!TextUtils.isEmpty(imagePaths)) {
                // Paths are stored comma-joined (see insertDataToDb). Each path becomes both a
                // LocalMedia for the grid and a File for upload, so a reopened order can be
                // resubmitted without picking again.
                String[] imagePathArray = imagePaths.split(",");
                for (int i = 0; i < imagePathArray.length; i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imagePathArray[i]);
                    addPicUtils.selectList.add(media);
                    addPicUtils.picPathList.add(new File(imagePathArray[i]));
                }
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交失败，更新本地数据库（一条，update，无则insert）
     */
    private void insertDataToDb() {
        // With a saved record, its paths are overwritten even when picPathList is empty. Without
        // one, a record is inserted only if there is at least one file. Example: files /a.jpg and
        // /b.jpg are stored as "/a.jpg,/b.jpg".
        int mImageArray = addPicUtils.picPathList.size();
        if (cleanerOrderCommitEntityInDb != null) {
            StringBuffer pics = new StringBuffer();
            for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
                String path = addPicUtils.picPathList.get(i).getAbsolutePath();
                // Only the last path gets no trailing comma, so the string splits back into
                // exactly the same paths.
                if (i == addPicUtils.picPathList.size() - 1) {
                    pics.append(path);
                } else {
                    pics.append(path + ",");
                }
            }
            cleanerOrderCommitEntityInDb.setPaths(pics.toString());
            DatabaseUtils.getInstance().updateCleanerOrderCommitEntity(cleanerOrderCommitEntityInDb);
        } else {
            if (mImageArray > 0) {
                CleanerOrderCommitEntity taskCleanerCommitEntity = new CleanerOrderCommitEntity();
                taskCleanerCommitEntity.setProjectId(SPHelper.getProjectId());
                taskCleanerCommitEntity.setUsername(SPHelper.getUsername());
                taskCleanerCommitEntity.setOrderId(orderBean.id);

                StringBuffer pics = new StringBuffer();
                for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
                    String path = addPicUtils.picPathList.get(i).getAbsolutePath();
                    if (i == addPicUtils.picPathList.size() - 1) {
                        pics.append(path);
                    } else {
                        pics.append(path + ",");
                    }
                }
                taskCleanerCommitEntity.setPaths(pics.toString());

                DatabaseUtils.getInstance().insertCleanerOrderCommitEntity(taskCleanerCommitEntity);
            }
        }
    }


    /**
     * Three-column grid of the producer's photos; tapping one opens PhotoScanActivity at that
     * position with the whole URL list.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        photoAdapter = new PhotoThreeAdapter(this, photoUrlList);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UploadOrderPicActivity.this, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", photoUrlList);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Creates AddPicUtils with the given limit (5 from init) and binds the pick grid to its
     * selectList. Taps on the add tile go to addPicUtils.onAddPicClickListener.
     */
    public void initSelectImage(RecyclerView recyclerView, int maxSelectPicNum) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelectPicNum;

        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(addPicUtils.maxSelectNum);
        recyclerView.setAdapter(gridImageAdapter);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = gridImageAdapter.getData();
            // Previews only items whose mime type code is neither 2 nor 3, using the URL list from
            // addPicUtils.getUrlList.
            if (data.size() > 0) {
                int mimeType = PictureMimeType.getMimeType(data.get(position).getMimeType());
                if (mimeType != 2 && mimeType != 3) {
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
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                addPicUtils.selectList.addAll(selectList);
                gridImageAdapter.setList(addPicUtils.selectList);
                gridImageAdapter.notifyDataSetChanged();

                if (selectList.size() > 0) {
                    String compressPath = "";
                    // Prefers the selector's compressed path and falls back to the real file path.
                    if (!TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        compressPath = selectList.get(0).getCompressPath();
                    } else {
                        compressPath = selectList.get(0).getRealPath();
                    }

                    List<String> mCompressPathList = new ArrayList<>();
                    mCompressPathList.add(compressPath);

                    // Luban is asked to skip files of 100 KB or less. The predicate also excludes
                    // empty paths and paths ending in ".gif", case-insensitively.
                    Luban.with(this)
                            .load(mCompressPathList)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String s) {
                                    return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(int index, File compressFile) {
                                    addPicUtils.picPathList.add(compressFile);
                                }

                                @Override
                                public void onError(int index, Throwable e) {

                                }
                            }).launch();

                }

            } else {
                // A non-OK result, such as cancelling the camera, only shows a warning and closes
                // any progress dialog.
                Toasty.warning(this, "取消拍照").show();
                dismissProgressDialog();
            }
        }
    }

    /**
     * Sends one file as a multipart POST under the form field "file" to the OSS URL, with the
     * bearer token, project id and an "app" source header, and 15-second timeouts. Each call is
     * independent; doSubmit starts one per file.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type", "multipart/form-data;");
        postFormBuilder.addHeader("Authorization", "Bearer " + SPHelper.getToken());
        postFormBuilder.addHeader("PROJECT_ID", SPHelper.getProjectId());
        postFormBuilder.addHeader("REQUEST_SOURCE", "app");
        RequestCall requestCall = postFormBuilder.build();

        requestCall.connTimeOut(15000).writeTimeOut(15000).readTimeOut(15000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The first failure closes the dialog, saves the current paths through
                // insertDataToDb, shows a toast and finishes; later failures from the same batch
                // do nothing.
                if (isFirstCache) {
                    isFirstCache = false;

                    dismissProgressDialog();
                    insertDataToDb();
                    Toasty.success(UploadOrderPicActivity.this, "当前无网络，有网络会自动上传").show();
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // The response is parsed as UploadPicBean; only a non-empty data.url counts as
                // success.
                UploadPicBean uploadPicBean = gson.fromJson(response, new TypeToken<UploadPicBean>() {
                }.getType());
                if (uploadPicBean != null && uploadPicBean.data != null) {
                    if (!TextUtils.isEmpty(uploadPicBean.data.url)) {
                        uploadImageUrlList.add(uploadPicBean.data.url);

                        // Example: with 3 files, the third URL to arrive makes the sizes equal and
                        // starts doLastRequestSubmit. A response without a URL only shows a
                        // warning, and the completion request is not sent for that submit.
                        if (uploadImageUrlList.size() == addPicUtils.picPathList.size()) {
                            dismissProgressDialog();
                            //全部照片上传完成后调用完成工单接口
                            doLastRequestSubmit();
                        }

                    } else {
                        dismissProgressDialog();
                        Toasty.warning(UploadOrderPicActivity.this, "照片上传失败，请检查网络").show();
                    }
                } else {
                    dismissProgressDialog();
                    Toasty.warning(UploadOrderPicActivity.this, "照片上传失败，请检查网络").show();
                }
            }
        });

    }

    private void doLastRequestSubmit() {
        try {
            // Builds {"projectId", "id", "consumerPhotoUrls": [urls]} as a JSON body and passes it
            // to the presenter; success comes back through onCompleteOrderSuccess.
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("projectId", SPHelper.getProjectId());
            paramsMap.put("id", orderBean.id);

            JSONArray imagePathArray = new JSONArray();
            for (int i = 0; i < uploadImageUrlList.size(); i++) {
                imagePathArray.put(uploadImageUrlList.get(i));
            }
            paramsMap.put("consumerPhotoUrls", imagePathArray);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsMap.toString());
            mPresenter.completeOrder(requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doSubmit() {
        // At least one compressed file is required, not just an item shown in the grid.
        if (addPicUtils.picPathList.size() == 0) {
            Toasty.warning(UploadOrderPicActivity.this, "请先上传照片").show();
            return;
        }
        showProgressDialog("照片上传中...");
        // Cleared so URLs from an earlier attempt don't count toward this batch's total.
        uploadImageUrlList.clear();
        for (int i = 0; i < addPicUtils.picPathList.size(); i++) {
            uploadPicRequest(addPicUtils.picPathList.get(i));
        }
    }

    @OnClick({R.id.textConfirm, R.id.layoutSpeech})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSpeech:
                // Spoken text always starts with the position name prepared by Utils.dealReadText.
                String reportMatterContent = Utils.dealReadText(orderBean.positionName);
                if (!TextUtils.isEmpty(orderBean.voiceUrl)) {
                    doPlayVoice(orderBean.voiceUrl, orderBean, reportMatterContent);
                } else {
                    // Spoken text is position + problem items with line breaks removed +
                    // description, with empty parts left out.
                    if (!TextUtils.isEmpty(orderBean.orderDesc)) {
                        if (!TextUtils.isEmpty(orderBean.problemItems)) {
                            TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + getNewItemProblems(orderBean.problemItems) + orderBean.orderDesc);
                        } else {
                            TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + orderBean.orderDesc);
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderBean.problemItems)) {
                            TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + getNewItemProblems(orderBean.problemItems));
                        } else {
                            TextSpeechTools.getInstance().ttsSpeak(reportMatterContent);
                        }
                    }

                }
                break;
            case R.id.textConfirm:
                // Uploads run in parallel and completion is decided in uploadPicRequest's
                // callback.
                doSubmit();
                break;
        }
    }

    private void doPlayVoice(String voiceUrl, OrderBean orderBean, final String reportMatterContent) {
        // The listener is set on the shared MediaPlayerUtils instance before playback starts, so
        // the TTS text is spoken only after the recording finishes. The orderBean parameter hides
        // the field of the same name.
        MediaPlayerUtils.getInstance().setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {
                if (!TextUtils.isEmpty(orderBean.orderDesc)) {
                    if (!TextUtils.isEmpty(orderBean.problemItems)) {
                        TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + getNewItemProblems(orderBean.problemItems) + orderBean.orderDesc);
                    } else {
                        TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + orderBean.orderDesc);
                    }
                } else {
                    if (!TextUtils.isEmpty(orderBean.problemItems)) {
                        TextSpeechTools.getInstance().ttsSpeak(reportMatterContent + getNewItemProblems(orderBean.problemItems));
                    } else {
                        TextSpeechTools.getInstance().ttsSpeak(reportMatterContent);
                    }
                }
            }
        });

        MediaPlayerUtils.getInstance().playRecord(this, voiceUrl);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player and TTS before the activity goes away, so neither keeps speaking
        // after the screen closes.
        MediaPlayerUtils.getInstance().stopPlayRecord();
        TextSpeechTools.getInstance().closeTTS();
        super.onDestroy();
    }

    /**
     * 初始化 TitleBar
     */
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
    public void showLoading() {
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
    public void onNetError(String msg) {
        // The server's message is shown only while a network connection exists; otherwise a
        // generic network error message is shown.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This and the other empty OrderContract.View callbacks get no action here.
     */
    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> result) {

    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> t) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> t) {

    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity result) {
        // Returns RESULT_OK to the launching activity and closes this screen.
        Toasty.success(this, "工单已完成").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity result) {
        // Also returns RESULT_OK and closes the screen.
        Toasty.success(this, "工单创建成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> result) {

    }

    @Override
    public void onGetTaskPersonListError(String msg) {

    }

    @Override
    public void onGetBuildingListError(String msg) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> result) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> t) {

    }

    @Override
    public void onGetOrderListError(String errorMsg) {

    }
}
