/*
 * Shows a clock-in photo screen. init attaches an AlertPresenter, styles the status and navigation
 * bars in white with dark icons, makes the title bar's left button close the screen, and loads a
 * picture from a fixed remote address into imageClockPhoto with Glide. The confirm control calls
 * submit through onViewClicked. Errors appear as toasts, with a fixed network message when the
 * device is offline. Of the success callbacks, only onDealAlertInfoSuccess acts: it returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * @Class:                              ClockPhotoDetailActivity
 * @Description:                        打卡图片详情
 */
public class ClockPhotoDetailActivity extends BaseMvpActivity <AlertPresenter> implements AlertContract.View {
    //标题栏
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    //打卡图片
    @BindView(R.id.imageClockPhoto)
    ImageView imageClockPhoto;

    /**
     * @layoutId                            布局文件
     * 初始化布局
     */
    @Override protected int setLayoutId() {
        return R.layout.activity_clock_photo_detail;
    }

    /**
     * The presenter is created and attached before the rest of setup, so the view callbacks below
     * have a presenter behind them.
     */
    @Override protected void init() {
        //初始化MVP管理器
        mPresenter = new AlertPresenter ();
        mPresenter.attachView(this);
        //沉浸式菜单栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init ();
        //初始化标题栏
        initTitleBar ();
        // The image address is a constant in the code, so each opening shows the same picture.
        // Glide.with(this) ties the load to this activity's lifecycle and loads the picture
        // asynchronously.
        Glide.with(this).load("https://img2.baidu.com/it/u=820485682,3765565678&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500").into (imageClockPhoto);
    }

    /**
     * 初始化菜单标题栏
     */
    private void initTitleBar() {
        //菜单标题栏监听器
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Closing from the title bar sets no result, so the caller receives the default
                // cancelled result.
                finish ();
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
     * Only the confirm control is bound here, and it hands off to submit.
     */
    @OnClick({R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textConfirm:
                submit ();
                break;
        }
    }

    /**
     * 显示加载中...弹框
     */
    @Override public void showLoading() {
        showProgressDialog ("加载中...");
    }

    /**
     * 取消加载弹框
     */
    @Override public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * @error                   错误信息抛出
     * 请求失败，提示报错信息
     */
    @Override public void onError(String error) {
        // Shows the error text as a toast, and the screen stays open.
        Toasty.error(ClockPhotoDetailActivity.this, error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        // While the device is connected, the message received is shown. Offline, a fixed
        // network-error text is shown instead.
        if (Utils.isNetworkConnected(ClockPhotoDetailActivity.this)) {
            Toasty.error(ClockPhotoDetailActivity.this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(ClockPhotoDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * These AlertContract callbacks carry data for other alert screens and do nothing here.
     */
    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity <List <GarageAreaListBean>> response) {

    }

    @Override public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {

    }

    @Override public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {

    }

    @Override public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> response) {

    }

    @Override public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> response) {

    }

    @Override public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> response) {

    }

    @Override public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> response) {

    }

    @Override public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {

    }

    @Override public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {

    }

    @Override public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> response) {

    }

    @Override public void onUpdateMessageReadSuccess(BaseObjectEntity response) {

    }

    @Override public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> response) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity response) {
        // setResult is called before finish so that RESULT_OK reaches the launching screen when
        // the deal-alert request succeeds.
        setResult(RESULT_OK);
        finish ();
    }

    private void submit() {

    }

}
