/*
 * Shows the detail of one alert, named by the "jobId" intent extra, and lets the user either
 * submit a handling result or ignore it. init attaches an AlertPresenter and requests the detail.
 * The presenter answers through the AlertContract.View callbacks, and onGetAlertDetailSuccess
 * fills the bound views. The two buttons open a result screen or an ignore screen and wait for a
 * result; on RESULT_OK this screen swaps the buttons for the handling info, sets isDeal and
 * reloads the detail. The back and title-bar handlers read isDeal to decide whether to report
 * RESULT_OK to the caller.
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

public class EventDetailNewActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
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
     * Alert id taken from the launching intent and passed unchanged to the detail request and to
     * both follow-up screens; it stays null when the extra is absent.
     */
    private String jobId;
    /**
     * Picks the start-time formatter in onGetAlertDetailSuccess; the field default matches the
     * intent default, so a caller that omits the extra gets the same behaviour.
     */
    private boolean isHistory = true;
    /**
     * Set only when a follow-up screen returns RESULT_OK and never cleared, so once set, every
     * exit from this screen reports RESULT_OK.
     */
    private boolean isDeal = false;

    /**
     * Request codes let onActivityResult tell the result screen from the ignore screen, so the two
     * must stay different.
     */
    private final static int DEAL_RESULT_REQUEST_CODE = 1000;
    private final static int IGNORE_REQUEST_CODE = 1001;

    /**
     * The presenter is attached before any request because results come back only through this
     * view's callbacks.
     */
    @Override
    protected void init() {
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)  // 状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)    //虚拟导航栏字体的颜色 图标是深色
                .navigationBarColor(R.color.white)  // 虚拟导航栏的颜色
                .statusBarColor(R.color.white)  // 状态栏颜色
                .fitsSystemWindows(true)    // 解决状态栏和布局重叠问题
                .init();

        initTitleBar();

        jobId = getIntent().getStringExtra("jobId");
        isHistory = getIntent().getBooleanExtra("isHistory", true);
        // With an empty or missing jobId no request is sent and the views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(jobId)) {
            mPresenter.getAlertDetail(jobId);
        }
    }

    private void updateMessageRead(MessageBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("jobId", item.jobId);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            mPresenter.updateMessageRead(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as the title bar's left button, so both ways out return the same result.
     */
    @Override
    public void onBackPressed() {
        if (isDeal) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                if (isDeal) {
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_event_detail_new;
    }

    /**
     * textCancel leads to the ignore flow and textConfirm to the result flow; the binding class
     * routes both clicks here.
     */
    @OnClick({R.id.textCancel, R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textCancel:
                doIgnore();
                break;
            case R.id.textConfirm:
                doSubmitDealResult();
                break;
        }
    }

    /**
     * Started for a result so onActivityResult can update this screen when the user finishes
     * handling.
     */
    private void doSubmitDealResult() {
        Intent intent = new Intent(this, MessageDealResultActivity.class);
        intent.putExtra("jobId", jobId);
        startActivityForResult(intent, DEAL_RESULT_REQUEST_CODE);
    }

    private void doIgnore() {
        Intent intent = new Intent(this, MessageIgnoreActivity.class);
        intent.putExtra("jobId", jobId);
        startActivityForResult(intent, IGNORE_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK matters; a cancelled child screen leaves this screen unchanged. Both request
     * codes make the same switch, and the reload then fills the handling fields with what the
     * server now holds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DEAL_RESULT_REQUEST_CODE:
                    isDeal = true;
                    layoutDealButton.setVisibility(View.GONE);
                    layoutDealInfo.setVisibility(View.VISIBLE);
                    break;
                case IGNORE_REQUEST_CODE:
                    isDeal = true;
                    layoutDealButton.setVisibility(View.GONE);
                    layoutDealInfo.setVisibility(View.VISIBLE);
                    break;
            }
            // Needed because the handling type, person and note are filled only from detail data,
            // never from the returned intent.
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
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Shows the server's message when a network is connected, otherwise a fixed "network error,
     * please try again later" text.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Empty bodies that AlertContract.View requires; nothing on this screen depends on them.
     */
    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> entity) {
        // A null entity leaves the screen as it is.
        if (entity != null) {
            MessageDetailBean data = entity.data;
            // A remindTime of 0 counts as unset, so the message time is shown instead.
            if (data.remindTime != 0) {
                textTime.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(data.remindTime));
            } else {
                textTime.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(data.msgTime));
            }
            textType.setText(Utils.getRuleTypeText(data.ruleType));
            textName.setText(data.name);
            // Level 0 shows "低" (low), 1 shows "中" (medium), and any other value, negatives
            // included, shows "高" (high), each with its own text colour.
            if (data.level == 0) {
                textLevel.setText("低");
                textLevel.setTextColor(0xFF52C41A);
            } else if (data.level == 1) {
                textLevel.setText("中");
                textLevel.setTextColor(0xFFFAAD14);
            } else {
                textLevel.setText("高");
                textLevel.setTextColor(0xFFFF0000);
            }

            // The location row is shown only for a non-empty resourceName; null or empty hides it.
            if (!TextUtils.isEmpty(data.resourceName)) {
                layoutLocation.setVisibility(View.VISIBLE);
                textLocation.setText(data.resourceName);
            } else {
                layoutLocation.setVisibility(View.GONE);
            }

            // A startTime of 0 hides the row. Otherwise isHistory chooses between the YMDHMS
            // formatter and the HMS-only formatter.
            if (data.startTime != 0) {
                layoutStartDate.setVisibility(View.VISIBLE);
                if (isHistory) {
                    textStartTime.setText(BasisTimesUtils.getStringTimeOfChinaYMDHMS(data.startTime));
                } else {
                    textStartTime.setText(BasisTimesUtils.getStringTimeHMS(data.startTime));
                }
            } else {
                layoutStartDate.setVisibility(View.GONE);
            }
            // The end-date row is hidden whatever the data holds.
            layoutEndDate.setVisibility(View.GONE);

            // Status 0 shows the handle and ignore buttons. Any other status shows the handling
            // info instead: status 1 is labelled "处理结果" (handling result), and every other nonzero
            // status "忽略说明" (ignore note).
            if (data.status == 0) {
                layoutDealInfo.setVisibility(View.GONE);
                layoutDealButton.setVisibility(View.VISIBLE);
            } else {
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);
                if (data.status == 1) {
                    textDealType.setText("处理结果");
                } else {
                    textDealType.setText("忽略说明");
                }
                // An empty or null message falls back to "暂无说明" (no note yet).
                if (!TextUtils.isEmpty(data.message)) {
                    textDealResult.setText(data.message);
                } else {
                    textDealResult.setText("暂无说明");
                }
                // The handler name and the handling time are separated by three spaces; with no
                // name, only the time is shown.
                if (!TextUtils.isEmpty(data.handleUser)) {
                    textDealPerson.setText(data.handleUser + "   " + BasisTimesUtils.getStringTimeOfChinaYMDHM(data.handleTime));
                } else {
                    textDealPerson.setText(BasisTimesUtils.getStringTimeOfChinaYMDHM(data.handleTime));
                }
            }
        }
    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }
}
