/*
 * Shows one spot-check item, lets the user take photos that are compressed, stamped with a
 * watermark, uploaded one at a time, and then submits the uploaded URLs for that item. init reads
 * the OrderSpotBean and flag from the Intent and sets up two grids: sample photos and picked
 * photos. A camera result goes through onActivityResult, Luban compression, addWaterMaskView and
 * saveWaterMask (which set waterPicSavePath), and then uploadPicRequest. A successful upload
 * appends the returned URL to uploadImageUrlList and the watermarked file to the picker grid.
 * doCommitOption checks that list against minPicNumber and hands a JSON body to the presenter,
 * whose success callback finishes with RESULT_OK.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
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
import com.zenvavan.badge.fragment.v2.menu.spot_check.adapter.SpotSamplePicAdapter;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.Type;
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
 * Acts as the presenter's view, so it must implement every OrderSpotContract.View callback,
 * including the ones this screen leaves empty.
 */
public class SpotOrderCommitActivity extends BaseMvpActivity<OrderSpotPresenter> implements OrderSpotContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutSamplePic)
    LinearLayout layoutSamplePic;
    @BindView(R.id.recyclerSamplePic)
    RecyclerView recyclerSamplePic;
    @BindView(R.id.layoutPositionInfo)
    LinearLayout layoutPositionInfo;
    @BindView(R.id.textPositionInfo)
    TextView textPositionInfo;
    @BindView(R.id.textSpotDesc)
    TextView textSpotDesc;
    @BindView(R.id.textMinPicNumber)
    TextView textMinPicNumber;
    @BindView(R.id.recyclerPick)
    RecyclerView recyclerPick;
    /**
     * Sample photo URLs; the same list object is handed to SpotSamplePicAdapter, so adding to it
     * and notifying refreshes the grid.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private SpotSamplePicAdapter spotSamplePicAdapter;
    private OrderSpotBean orderSpotBean;
    /**
     * Mode from the Intent, defaulting to 0; 1 and 0 pick different photo limits, labels and
     * watermark text, and any other value leaves the picker uninitialised.
     */
    private int flag;
    /**
     * Fewest uploaded URLs doCommitOption accepts; stays 1 unless flag is 0, where it comes from
     * the bean.
     */
    private int minPicNumber = 1;
    public GridImageAdapter gridImageAdapter;
    /**
     * Carries the delayed progress-dialog runnable so the cancel and error paths can drop it with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    //拍照相关
    private AddPicUtils addPicUtils;
    /**
     * Path of the latest watermarked PNG, written by saveWaterMask and read both right after
     * saving and later in the upload response handler.
     */
    private String waterPicSavePath;
    /**
     * Remote URLs of uploaded photos, kept in the same order as the picker grid so a delete by
     * index removes the matching URL.
     */
    private List<String> uploadImageUrlList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spot_order_commit_detail;
    }

    @Override
    protected void init() {
        mPresenter = new OrderSpotPresenter();
        // The presenter is attached before anything can trigger a request, so its callbacks always
        // have a view to reach.
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                //白色背景+深色图标
                .statusBarDarkFont(true)
                //白色背景+深色图标
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // May be null; initPageInfo then returns at once, leaving the picker, addPicUtils and
        // gridImageAdapter unset.
        orderSpotBean = (OrderSpotBean) getIntent().getSerializableExtra("orderSpotBean");
        flag = getIntent().getIntExtra("flag",0);
        initTitleBar();
        // Must run before initPageInfo, which calls notifyDataSetChanged on the adapter created
        // here.
        initPicRecyclerView(recyclerSamplePic);
        initPermissions();
        initPageInfo();
    }

    /**
     * Asks for storage and camera access; both callbacks are empty, so the screen carries on the
     * same way whether or not access is granted.
     */
    private void initPermissions(){
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    private void initPageInfo(){
        if(orderSpotBean == null){
            return;
        }
        // Example: flag 1 gives a minimum of 1, up to 5 photos and the item name shown; flag 0
        // with photosNum 3 gives a minimum of 3, up to 10 photos and the label "要求3张".
        if(flag ==1){
            minPicNumber = 1;
            layoutPositionInfo.setVisibility(View.VISIBLE);
            initSelectImage(recyclerPick,5);
            textMinPicNumber.setVisibility(View.GONE);
            textPositionInfo.setText(orderSpotBean.itemName);
        }else if(flag == 0){
            minPicNumber = orderSpotBean.photosNum;
            layoutPositionInfo.setVisibility(View.GONE);
            initSelectImage(recyclerPick,10);
            textMinPicNumber.setVisibility(View.VISIBLE);
            textMinPicNumber.setText("要求"+minPicNumber+"张");
        }
        // An empty or null description is shown as "无" rather than a blank field.
        if(!TextUtils.isEmpty(orderSpotBean.standardDescribe)){
            textSpotDesc.setText(orderSpotBean.standardDescribe);
        }else {
            textSpotDesc.setText("无");
        }
        // A null list adds nothing; the sample section is then hidden because picList stays empty.
        if(orderSpotBean.standardPhotoList != null){
            picList.addAll(orderSpotBean.standardPhotoList);
        }
        spotSamplePicAdapter.notifyDataSetChanged();
        if(picList.size() == 0){
            layoutSamplePic.setVisibility(View.GONE);
        }else{
            layoutSamplePic.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Two-column grid of sample photos; tapping one opens the full list in PhotoScanActivity at
     * that index.
     */
    private void initPicRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        spotSamplePicAdapter = new SpotSamplePicAdapter(this, picList);
        spotSamplePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SpotOrderCommitActivity.this, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", picList);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(spotSamplePicAdapter);
    }

    /**
     * 初始化图片选择
     *
     * @param mRecyclerView
     */
    public void initSelectImage(RecyclerView mRecyclerView, int maxSelectNum) {
        addPicUtils = new AddPicUtils(this);
        //设置最大选择图片数
        addPicUtils.maxSelectNum = maxSelectNum;
        addPicUtils.mode = false;
        addPicUtils.setOnPicDeleteListener(new AddPicUtils.OnPicDeleteListener() {
            @Override
            public void onPicDelete(int item) {
                // Removes the URL at the same index as the deleted grid item, which relies on both
                // lists having been appended together in the upload response.
                uploadImageUrlList.remove(item);
            }

            @Override
            public void onImagePickBefore() {
                // The dialog appears only after a one-second delay; the cancel and
                // compression-error paths remove this pending runnable before dismissing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("图片上传中...");
                    }
                }, 1000);
            }
        });
        // The adapter is given addPicUtils.selectList itself, which the upload response later
        // extends and passes back in through setList.
        gridImageAdapter = new GridImageAdapter(this, addPicUtils.onAddPicClickListener);
        gridImageAdapter.setList(addPicUtils.selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(gridImageAdapter);
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager2(this, 3, GridLayoutManager.VERTICAL, false));
        // Opens a preview only when the grid has items and the tapped item's MIME type id is
        // neither 2 nor 3.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> mediaList = gridImageAdapter.getData();
            if (mediaList.size() > 0) {
                int pictureType = PictureMimeType.getMimeType(mediaList.get(position).getMimeType());
                if (pictureType != 2 && pictureType != 3) {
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
        // Only request code 188 is handled here; a non-OK result shows a warning and cancels the
        // pending dialog.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (result.size() > 0) {
                    // Only the first returned item is used; the compressed path is preferred, with
                    // the real path as a fallback.
                    LocalMedia media = result.get(0);
                    String localMedia = !TextUtils.isEmpty(result.get(0).getCompressPath()) ?
                            result.get(0).getCompressPath() : result.get(0).getRealPath();
                    File file = new File(media.getRealPath());
                    // The real file's modification time becomes the timestamp written into the
                    // watermark.
                    long addTime = file.lastModified();
                    List<String> list = new ArrayList<>();
                    list.add(localMedia);
                    //压缩图片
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
                                public void onSuccess(int index, File compressFile) {
                                    // The watermark must be drawn and saved first, because that
                                    // step sets waterPicSavePath, which the next line reads.
                                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile.getPath());
                                    /**
                                     * 添加水印
                                     */
                                    addWaterMaskView(bitmap, addTime);
                                    //上传图片
                                    File waterFile = new File(waterPicSavePath);
                                    uploadPicRequest(waterFile);
                                }

                                @Override
                                public void onError(int i, Throwable throwable) {
                                    // Drops the delayed dialog if it has not appeared yet, then
                                    // closes it in case it has.
                                    handler.removeCallbacksAndMessages(null);
                                    dismissProgressDialog();
                                    Toasty.error(SpotOrderCommitActivity.this, "照片上传失败，请稍后重试").show();
                                }
                            }).launch();
                }
            } else {
                Toasty.warning(this, "取消拍照").show();
                handler.removeCallbacksAndMessages(null);
                dismissProgressDialog();
            }
        }
    }

    // 实现水印效果
    private void addWaterMaskView(Bitmap bitmap, long addTime) {
        WaterMaskView waterMaskView = new WaterMaskView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        waterMaskView.setLayoutParams(layoutParams);
        //设置水印图片内容
        if(flag == 1){
            waterMaskView.setProjectAndPosition(SPHelper.getProjectName() + "·" +orderSpotBean.itemName);
        }else{
            waterMaskView.setProjectAndPosition(SPHelper.getProjectName());
        }
        waterMaskView.setTakePhotoName(SPHelper.getNickname());
        waterMaskView.setTakePhotoTime(BasisTimesUtils.getStringTimeOfChinaYMDHM(addTime));
        saveWaterMask(bitmap, waterMaskView);
    }

    /**
     * Writes the watermarked bitmap as a PNG under DCIM/Camera/water, named by the current time in
     * milliseconds, so each photo normally gets its own file.
     */
    private void saveWaterMask(Bitmap bitmap, WaterMaskView waterMaskView) {
        //水印图片存储文件夹
        File file1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/water/");
        if (!file1.exists()) {
            // mkdirs creates any missing parent directories too.
            file1.mkdirs();
        }
        //水印图片保存路径
        waterPicSavePath = Environment.getExternalStorageDirectory() +
                "/DCIM/Camera/water/" + System.currentTimeMillis() +
                ".png";
        //添加水印
        bitmap = WaterMaskUtil.createWaterMaskLeftBottom(this, bitmap,
                WaterMaskUtil.convertViewToBitmap(waterMaskView), 0, 0);
        //保存图片
        BitmapUtils.saveBitmap(bitmap, waterPicSavePath);
    }

    /**
     * 上传图片到oss
     *
     * @param file
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String url = ApiConfig.get_OSS_API_URL();
        postFormBuilder.url(url);
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type", "multipart/form-data;");
        postFormBuilder.addHeader("Authorization", "Bearer " + SPHelper.getToken());
        postFormBuilder.addHeader("PROJECT_ID", SPHelper.getProjectId());
        postFormBuilder.addHeader("REQUEST_SOURCE", "app");
        postFormBuilder
                .build()
                .connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.error(SpotOrderCommitActivity.this, "图片上传失败，请检查网络").show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<UploadPicBean>() {
                        }.getType();
                        UploadPicBean bean = gson.fromJson(response, type);
                        if (bean != null) {
                            if (bean.data != null && !TextUtils.isEmpty(bean.data.url)) {
                                dismissProgressDialog();
                                uploadImageUrlList.add(bean.data.url);
                                //添加到图片
                                File file1 = new File(waterPicSavePath);
                                addPicUtils.picPathList.add(file1);
                                LocalMedia localMedia1 = new LocalMedia();
                                localMedia1.setPath(waterPicSavePath);
                                addPicUtils.selectList.add(localMedia1);
                                // The URL and the grid item are appended in the same step, which
                                // keeps the index alignment that onPicDelete relies on.
                                gridImageAdapter.setList(addPicUtils.selectList);
                                gridImageAdapter.notifyDataSetChanged();
                            } else {
                                dismissProgressDialog();
                                Toasty.error(SpotOrderCommitActivity.this, "照片上传失败，请稍后重试").show();
                            }
                        } else {
                            dismissProgressDialog();
                            Toasty.error(SpotOrderCommitActivity.this, "照片上传失败，请稍后重试").show();
                        }
                    }
                });
    }
    /**
     * The left button closes the screen without a result; the title and right clicks do nothing.
     */
    private void initTitleBar(){
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {

            }
        });
    }

    @OnClick({R.id.textConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.textConfirm) {
            //提交订单
            doCommitOption();
        }
    }

    /**
     * Example: with minPicNumber 3 and two uploaded URLs, the second check warns "请至少上传3张照片" and
     * nothing is sent. Otherwise it sends {"projectId", "itemId", "photoUrlList"} as a JSON body;
     * a JSONException is only printed.
     */
    private void doCommitOption() {
        if(uploadImageUrlList.size() == 0){
            Toasty.warning(SpotOrderCommitActivity.this, "请先上传照片").show();
            return;
        }
        if(uploadImageUrlList.size() < minPicNumber){
            Toasty.warning(SpotOrderCommitActivity.this, "请至少上传"+minPicNumber+"张照片").show();
            return;
        }
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("projectId", SPHelper.getProjectId());
            paramJson.put("itemId", orderSpotBean.itemId);
            //图片链接
            JSONArray picArray = new JSONArray();
            for (String imageUrl : uploadImageUrlList) {
                picArray.put(imageUrl);
            }
            paramJson.put("photoUrlList", picArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, paramJson.toString());
            mPresenter.submitSpotOrder(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the presenter around its requests to show and hide the shared progress dialog.
     */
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

    /**
     * If the device is connected, shows the presenter's message; otherwise shows a generic network
     * error instead.
     */
    @Override
    public void onNetError(String msg) {
        boolean isNetWorkOk = Utils.isNetworkConnected(this);
        if (isNetWorkOk) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This callback and the other empty ones below exist only to satisfy the contract; this screen
     * makes no list, reform or detail requests.
     */
    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> data) {

    }

    @Override
    public void onGetSpotOrderListError(String msg) {

    }

    /**
     * Sets RESULT_OK before finishing so the screen that launched this one can tell the submission
     * went through.
     */
    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity data) {
        Toasty.success(SpotOrderCommitActivity.this,"提交成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> data) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> data) {

    }
}
