/*
 * Shows one rectification order and lets the user attach photos and a suggestion, then submit
 * them. The order comes from the OrderSpotBean in the intent; its id is used to fetch the details
 * through the presenter. Each photo comes back through onActivityResult and is compressed with
 * Luban. It is then stamped with a watermark showing the project name, the nickname and the source
 * file's modified time, saved as a PNG under DCIM/Camera/water, and uploaded. Only when the server
 * returns a URL is that URL appended to uploadImageUrlList and the watermarked file added to the
 * grid. The submit button sends those URLs, the project id, the order id and the suggestion as
 * JSON, and the success callback closes the screen with RESULT_OK.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.photo.utils.WaterMaskUtil;
import com.zenvavan.badge.fragment.v2.menu.photo.view.WaterMaskView;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.mvp.presenter.OrderSpotPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.utils.AddPicUtils;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.BitmapUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.FullyGridLayoutManager2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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

public class ReformOrderDetailActivity extends BaseMvpActivity<OrderSpotPresenter> implements OrderSpotContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textOrderName)
    TextView textOrderName;
    @BindView(R.id.textPublishTime)
    TextView textPublishTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.textAssignName)
    TextView textAssignName;
    @BindView(R.id.imageReformInfo)
    ImageView imageReformInfo;
    @BindView(R.id.textReformDesc)
    TextView textReformDesc;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    @BindView(R.id.editSuggestion)
    EditText editSuggestion;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;

    /**
     * Adapter for the photo grid; it displays addPicUtils.selectList, the same list the upload
     * callback appends to.
     */
    public GridImageAdapter gridImageAdapter;
    private AddPicUtils addPicUtils;
    /**
     * Path of the last watermarked PNG. saveWaterMask overwrites it for every photo, and the
     * compression callback and the upload callback read it afterwards, so it always points at the
     * newest photo.
     */
    private String waterPicSavePath;
    /**
     * Null when the intent has no "spotBean" extra; getReformOrderDetail then sends no request.
     */
    private OrderSpotBean spotBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spot_reform_order_detail;
    }

    @Override
    protected void init() {
        // The presenter must be created and attached here, before getReformOrderDetail at the end
        // of init uses it.
        mPresenter = new OrderSpotPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        spotBean = (OrderSpotBean) getIntent().getSerializableExtra("spotBean");
        initTitleBar();
        // Five slots in total: the limit goes both to AddPicUtils and to the adapter.
        initSelectImage(recyclerPick, 5);
        initEdit();
        getReformOrderDetail();
    }

    public void getReformOrderDetail() {
        if (spotBean != null) {
            mPresenter.getReformOrderDetail(spotBean.id);
        }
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
                // The counter shows the current length over 30; for example, 12 typed characters
                // display "12/30".
                int num = editSuggestion.getText().toString().length();
                textInputNumber.setText(num + "/30");
            }

        });
    }

    /**
     * Posts the delayed progress dialog for a photo pick; onActivityResult clears its queue when
     * the capture is cancelled.
     */
    private Handler handler = new Handler();

    public void initSelectImage(RecyclerView recyclerView, int maxSelectNum) {
        addPicUtils = new AddPicUtils(this);
        addPicUtils.maxSelectNum = maxSelectNum;
        addPicUtils.mode = false;
        addPicUtils.setOnPicDeleteListener(new AddPicUtils.OnPicDeleteListener() {
            @Override
            public void onPicDelete(int position) {
                // Removes the URL at the same index as the deleted picture. This relies on the
                // upload callback appending a URL and a picture together, so both lists stay in
                // the same order.
                uploadImageUrlList.remove(position);
            }

            @Override
            public void onImagePickBefore() {
                // The dialog is posted one second later rather than shown at once. If the user
                // cancels within that second, removeCallbacksAndMessages(null) in onActivityResult
                // drops the post and the dialog never appears.
                ReformOrderDetailActivity.this.handler.postDelayed(new Runnable() {
                    public void run() {
                        ReformOrderDetailActivity.this.showProgressDialog("图片上传中...");
                    }
                }, 1000L);
            }
        });
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(gridImageAdapter);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new FullyGridLayoutManager2(this, 3,
                GridLayoutManager.VERTICAL, false));
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // The media type decides whether tapping a picture opens the full-screen viewer.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                // video (2) and audio (3) are not previewed
                switch (pictureType) {
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                        // The viewer gets the tapped position and the URL list from AddPicUtils,
                        // so it opens at the same picture.
                        Intent intent = new Intent(this,
                                PhotoScanActivity.class);
                        intent.putExtra("currentPosition", position);
                        intent.putExtra("mUrlList", addPicUtils.getUrlList());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled; other results pass to super and nothing else.
        switch (requestCode) {
            case 188:
                // 结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> mediaLists = PictureSelector.obtainSelectorList(data);
                    if (mediaLists.size() > 0) {
                        // Only the first returned item is used, even when several are selected.
                        LocalMedia media = mediaLists.get(0);
                        String path;
                        // The compressed path is preferred when it exists; otherwise the real path
                        // is used.
                        if (!TextUtils.isEmpty(mediaLists.get(0).getCompressPath())) {
                            path = mediaLists.get(0).getCompressPath();
                        } else {
                            path = mediaLists.get(0).getRealPath();
                        }

                        //照片原始时间
                        File originPicFile1 = new File(media.getRealPath());
                        // The modified time is read from the real path, not the compressed copy,
                        // so the watermark shows when the original was saved. It is captured
                        // before Luban writes any new file.
                        long takeTime = originPicFile1.lastModified();
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);

                        // Luban compresses the single chosen path and reports back through the
                        // listener below.
                        Luban.with(this)
                                .load(pathList)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Empty paths and GIFs are excluded from compression.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {


                                    }

                                    @Override
                                    public void onSuccess(int index, final File file) {
                                        // saveWaterMask runs synchronously and sets
                                        // waterPicSavePath, so the next line already sees the new
                                        // file. The upload therefore sends the watermarked PNG,
                                        // not Luban's output.
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                        addWaterMaskView(bitmap, takeTime);
                                        File file1 = new File(waterPicSavePath);
                                        uploadPicRequest(file1);
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        // A compression failure has to dismiss the progress dialog
                                        // itself, because no upload callback will run.
                                        dismissProgressDialog();
                                        Toasty.error(ReformOrderDetailActivity.this, "照片上传失败，请稍后重试").show();
                                    }
                                }).launch();

                    }
                } else {
                    Toasty.warning(this, "取消拍照").show();
                    // A null argument clears every pending post on this handler, including the
                    // delayed progress dialog.
                    handler.removeCallbacksAndMessages(null);
                    dismissProgressDialog();
                }
                break;
        }
    }

    private void addWaterMaskView(Bitmap bitmap, long takeTime) {
        WaterMaskView waterMaskView = new WaterMaskView(this);
        // The watermark view is never attached to the window; it exists only to be rendered into a
        // bitmap.
        waterMaskView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        waterMaskView.setProjectAndPosition(SPHelper.getProjectName());
        waterMaskView.setTakePhotoName(SPHelper.getNickname());
        // The file time in milliseconds becomes the formatted date and minute printed on the
        // photo.
        waterMaskView.setTakePhotoTime(BasisTimesUtils.getStringTimeOfChinaYMDHM(takeTime));
        saveWaterMask(bitmap, waterMaskView);
    }

    private void saveWaterMask(Bitmap bitmap, WaterMaskView waterMaskView) {
        //创建文件夹
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/water/");
        if (!file.exists()) {
            // mkdirs also creates missing parent folders.
            file.mkdirs();
        }
        // The file name is the current time in milliseconds, so each photo normally gets its own
        // PNG instead of replacing the previous one.
        waterPicSavePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/water/" + System.currentTimeMillis() + ".png";
        // The rendered view is drawn onto the photo's bottom-left corner with zero offsets, and
        // the result is written to waterPicSavePath.
        BitmapUtils.saveBitmap(WaterMaskUtil.createWaterMaskLeftBottom(this, bitmap, WaterMaskUtil.convertViewToBitmap(waterMaskView), 0, 0), waterPicSavePath);
    }

    /**
     * 上传照片
     */
    private void uploadPicRequest(File file) {
        // Multipart upload of the watermarked file. It carries the bearer token and project id
        // from SPHelper as headers, and each timeout is 15 seconds.
        OkHttpUtils.post().url(ApiConfig.get_OSS_API_URL())
                .addFile("file", file.getName(), file)
                .addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(1000 * 15)
                .writeTimeOut(1000 * 15)
                .readTimeOut(1000 * 15)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.error(ReformOrderDetailActivity.this, "图片上传失败，请检查网络").show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson maps the body to UploadPicBean; an upload counts as successful only
                        // when data.url is non-empty.
                        UploadPicBean bean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (bean != null) {
                            if (bean.data != null && !TextUtils.isEmpty(bean.data.url)) {
                                dismissProgressDialog();
                                //上传的图片url
                                uploadImageUrlList.add(bean.data.url);
                                File file = new File(waterPicSavePath);
                                addPicUtils.picPathList.add(file);
                                LocalMedia selectPic = new LocalMedia();
                                selectPic.setPath(waterPicSavePath);
                                addPicUtils.selectList.add(selectPic);
                                // The adapter already holds this list, so setList followed by
                                // notifyDataSetChanged is what redraws the grid with the new
                                // picture.
                                gridImageAdapter.setList(addPicUtils.selectList);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                dismissProgressDialog();
                                Toasty.error(ReformOrderDetailActivity.this, "照片上传失败，请稍后重试").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.error(ReformOrderDetailActivity.this, "照片上传失败，请稍后重试").show();
                        }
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

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String info) {
        Toasty.error(this, info, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String info) {
        // When the device is online, the presenter's message is shown; otherwise a generic network
        // message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, info, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This and the following empty callbacks belong to the shared contract; this screen only loads
     * and submits a rectification order.
     */
    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> baseObjectEntity) {

    }

    @Override
    public void onGetSpotOrderListError(String info) {

    }

    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> baseObjectEntity) {

    }

    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> baseObjectEntity) {
        // Nothing is shown unless both the wrapper and its data are non-null.
        if (baseObjectEntity != null) {
            ReformOrderDetailBean data = baseObjectEntity.data;
            if (data != null) {
                textOrderName.setText(data.taskName);
                textPublishTime.setText(data.startTime);
                textEndTime.setText(data.endTime);
                textAssignName.setText(data.userName);
                // Glide shows the default banner until the order photo loads or if it cannot load.
                Glide.with(this).load(data.photoUrl).placeholder(R.mipmap.img_default_banner).into(imageReformInfo);
                textReformDesc.setText(data.photoDescribe);
            }
        }
    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity baseObjectEntity) {
        Toasty.success(this, "提交成功").show();
        // RESULT_OK tells the calling screen that the order was submitted, so it can refresh.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Server URLs of the uploaded photos, in upload order. These are what doCommitOption submits,
     * not the local files.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();

    @OnClick(R.id.textConfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textConfirm:
                //提交
                doCommitOption();
                break;
        }
    }

    private void doCommitOption() {
        // At least one uploaded photo is required; an empty suggestion is allowed.
        if (uploadImageUrlList.size() == 0) {
            Toasty.warning(this, "请先上传照片").show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            // spotBean.id is the same id that was used to load the details in
            // getReformOrderDetail.
            jsonObject.put("id", spotBean.id);

            JSONArray jsonArray = new JSONArray();
            for (String url : uploadImageUrlList) {
                jsonArray.put(url);
            }
            jsonObject.put("photoUrlList", jsonArray);
            jsonObject.put("rectifyDescribe", editSuggestion.getText().toString());

            // The JSON text is sent as the raw request body. If building the object throws
            // JSONException, only the stack trace is printed and no request is made.
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.submitReformOrder(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
