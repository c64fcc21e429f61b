/*
 * Shows one alert message's details and lets the user act on it while it is still pending. init
 * attaches an AlertPresenter and, when the launching intent carries a non-empty "jobId", requests
 * the detail. The presenter answers through onGetAlertDetailSuccess, which fills the views and
 * uses the status to show either the action buttons or the handled-info block. Confirm and cancel
 * open the deal-result or ignore screen for the same jobId; when either returns RESULT_OK, this
 * screen marks itself as handled and refetches. Both exit paths read the isDeal flag, so the
 * caller gets RESULT_OK only after something was handled here.
 */
package com.zenvavan.badge.fragment.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenvavan.badge.fragment.message.deal.MessageDealResultActivity;
import com.zenvavan.badge.fragment.message.deal.MessageIgnoreActivity;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the whole AlertContract.View, but only the loading, error and alert-detail callbacks
 * do any work; all the other callbacks are empty.
 */
public class MessageDetailActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Read from the "jobId" intent extra and reused for the first detail request, for the refetch
     * after a follow-up screen returns, and as the extra passed to both follow-up screens.
     */
    private String jobId;

    /**
     * Request codes that let onActivityResult tell which follow-up screen has returned.
     */
    private static final int DEAL_RESULT_REQUEST_CODE = 1000;
    private static final int IGNORE_REQUEST_CODE = 1001;
    @BindView(R.id.layoutLocation)
    RelativeLayout layoutLocation;
    @BindView(R.id.layoutStartDate)
    RelativeLayout layoutStartDate;
    @BindView(R.id.layoutEndDate)
    RelativeLayout layoutEndDate;
    @BindView(R.id.textStatus)
    TextView textStatus;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textLevel)
    TextView textLevel;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.layoutDealInfo)
    LinearLayout layoutDealInfo;
    @BindView(R.id.textDealType)
    TextView textDealType;
    @BindView(R.id.textDealPerson)
    TextView textDealPerson;
    @BindView(R.id.textDealResult)
    TextView textDealResult;
    @BindView(R.id.layoutDealButton)
    LinearLayout layoutDealButton;

    /**
     * Set once a follow-up screen returns RESULT_OK; the back key and the title bar's left button
     * then both report RESULT_OK to the screen that started this one.
     */
    private boolean isDeal = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any request is made, because its replies come back
        // through this view's callbacks.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();

        jobId = getIntent().getStringExtra("jobId");
        // With no jobId no request is made, and the views keep whatever the layout defines.
        if (!TextUtils.isEmpty(jobId)){
            mPresenter.getAlertDetail(jobId);
        }
    }

    /**
     * 更新消息状态
     */
    private void updateMessageRead(MessageBean msgBean) {
        // Builds a JSON body from the stored project id and the message's jobId and sends it as
        // UTF-8 JSON; on a JSONException the stack trace is printed and no request is made.
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", SPHelper.getProjectId());
            object.put("jobId", msgBean.jobId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mPresenter.updateMessageRead(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Follows the same exit rule as the title bar's left button; a screen closed without
        // anything being handled returns the default result.
        if (isDeal){
            setResult(RESULT_OK);
        }
        finish();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (isDeal){
                    setResult(RESULT_OK);
                }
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


    @OnClick({R.id.textConfirm, R.id.textCancel})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.textConfirm:
                doSubmitDealResult();
                break;
            case R.id.textCancel:
                doIgnore();
                break;
        }
    }

    /**
     * 跳转到提交处理结果
     */
    private void doSubmitDealResult() {
        // Started for a result so that onActivityResult can learn whether a result was submitted.
        Intent intent = new Intent(this, MessageDealResultActivity.class);
        intent.putExtra("jobId",jobId);
        startActivityForResult(intent,DEAL_RESULT_REQUEST_CODE);
    }

    /**
     * 跳转到忽略
     */
    private void doIgnore() {
        Intent intent = new Intent(this, MessageIgnoreActivity.class);
        intent.putExtra("jobId",jobId);
        startActivityForResult(intent,IGNORE_REQUEST_CODE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled follow-up leaves the screen unchanged. Both request codes take the same
        // steps: swap the buttons for the handled-info block at once, then reload so that block
        // shows the server's new status, message and handler.
        if (resultCode == RESULT_OK){
            if (requestCode == DEAL_RESULT_REQUEST_CODE){
                isDeal = true;
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);
            }else if (requestCode == IGNORE_REQUEST_CODE){
                isDeal = true;
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);
            }

            mPresenter.getAlertDetail(jobId);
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
    public void onError(String data) {
        Toasty.error(this, data, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        // When a network is connected, the error text passed in is shown; otherwise a fixed
        // Chinese "network error, please try again later" message is shown instead.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> data) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> data) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> data) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> data) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {


    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> data) {
        if (data != null) {
            MessageDetailBean msgBean = data.data;
            // A non-zero remindTime is shown in place of msgTime. Zero counts as unset here and
            // also for startTime and endTime below.
            if (msgBean.remindTime != 0){
                textTime.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(msgBean.remindTime));
            }else {
                textTime.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(msgBean.msgTime));
            }
            textType.setText(Utils.getRuleTypeText(msgBean.ruleType));
            textName.setText(msgBean.name);

            // Level 0 shows low and 1 shows medium; any other value, including negatives, shows
            // high. Each level has its own ARGB text colour.
            if (msgBean.level == 0) {
                textLevel.setText("低");
                textLevel.setTextColor(0xff52c41a);
            } else if (msgBean.level == 1) {
                textLevel.setText("中");
                textLevel.setTextColor(0xfffaad14);
            } else {
                textLevel.setText("高");
                textLevel.setTextColor(0xffff0000);
            }

            // The location row is hidden when resourceName is null or empty.
            if (!TextUtils.isEmpty(msgBean.resourceName)){
                layoutLocation.setVisibility(View.VISIBLE);
                textLocation.setText(msgBean.resourceName);
            }else {
                layoutLocation.setVisibility(View.GONE);
            }

            if (msgBean.startTime != 0) {
                layoutStartDate.setVisibility(View.VISIBLE);
                textStartTime.setText(BasisTimesUtils.getStringTimeOfChinaYMDHMS(msgBean.startTime));
            } else {
                layoutStartDate.setVisibility(View.GONE);
            }
            // This row shows a duration, not a time: the difference is divided by 1000 before
            // formatting, so a startTime of 1,000,000 and an endTime of 1,090,000 pass 90 to the
            // formatter. It needs both times, so it stays hidden whenever startTime is zero, even
            // if endTime is set.
            if (msgBean.endTime != 0 && msgBean.startTime != 0) {
                layoutEndDate.setVisibility(View.VISIBLE);
                String endtime = Utils.timeConversion2((msgBean.endTime - msgBean.startTime) / 1000);
                textEndTime.setText(endtime);
            } else {
                layoutEndDate.setVisibility(View.GONE);
            }

            //处理状态 0:待处理,1:已处理
            if (msgBean.status == 0){//未处理
                layoutDealInfo.setVisibility(View.GONE);
                layoutDealButton.setVisibility(View.VISIBLE);
            }else {
                // Any non-zero status counts as handled. Status 1 labels the block as a processing
                // result; every other value labels it as an ignore explanation.
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);

                if (msgBean.status == 1){
                    textDealType.setText("处理结果");
                }else {
                    textDealType.setText("忽略说明");
                }
                // An empty or null message shows a fixed "no explanation yet" text.
                if (!TextUtils.isEmpty(msgBean.message)){
                    textDealResult.setText(msgBean.message);
                }else {
                    textDealResult.setText("暂无说明");
                }

                // When a handler name is present it comes before the handle time, separated by
                // three spaces; otherwise only the time is shown.
                if (!TextUtils.isEmpty(msgBean.handleUser)){
                    textDealPerson.setText(msgBean.handleUser + "   " + BasisTimesUtils.getStringTimeOfChinaYMDHM(msgBean.handleTime));
                }else {
                    textDealPerson.setText(BasisTimesUtils.getStringTimeOfChinaYMDHM(msgBean.handleTime));
                }
            }
        }
    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> data) {

    }

}
