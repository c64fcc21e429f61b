/*
 * Lets the user optionally explain why an alarm job is ignored and posts that through
 * AlertPresenter with sign 1. Setup matches the handling-result screen: init attaches the
 * presenter, wires the title bar and counter, reads the job id from the Intent, and fetches the
 * profile when no nickname is cached. submit requires only a cached nickname and adds the note to
 * the JSON only when it is non-empty. On success a MessageCountEvent is posted, RESULT_OK is
 * returned and the screen closes.
 */
package com.zenvavan.badge.fragment.message.deal;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.EventBusUtils;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.service.WindowDialogService;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警信息忽略说明
 */
public class MessageIgnoreActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.editInfo)
    EditText editInfo;
    @BindView(R.id.textInputInfo)
    TextView textInputInfo;

    /**
     * Id of the alarm job being ignored. It comes from the "jobId" Intent extra and is null if
     * that extra is absent.
     */
    private String jobId;

    /**
     * If any inserted character is outside the pattern's negated class, the whole chunk is dropped
     * by returning an empty string. Otherwise null is returned and the input is kept as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^(a-zA-Z0-9\\u4e00-\\u9fa5\\'\\……\\&\\^\\~\\‘\\’\\:\\：\\;\\；\\（\\）\\￥\\<\\>\\{\\}\\+\\*\\&\\$\\#\\、\\，\\“\\”\\《\\》\\【\\】\\[\\]\\！\\%\\(\\)\\？\\.\\,\\?\\<\\>\\。\\，\\-\\——\\=\\;\\@\\！\\!\\+\\$\\/]");

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Matches the whole source sequence and ignores the range bounds passed in.
            Matcher matcher = pattern.matcher(charSequence);
            if (matcher.find()) {   //过滤字符
                return "";
            }
            return null;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_ignore;
    }

    @Override
    protected void init() {
        // Attached first, because the profile fetch below and submit both depend on the presenter.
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
        initEditText();
        jobId = getIntent().getStringExtra("jobId");

        // Fetches the profile only when no nickname is cached, so that onGetUserInfoSuccess can
        // fill it before submit needs it.
        if (TextUtils.isEmpty(SPHelper.getNickname())) {
            mPresenter.getUserInfo(SPHelper.getUserId(), SPHelper.getTenantId(), "application/json");
        }
    }

    /**
     * Updates the counter after every edit, so an empty field shows "0/50" and a 7-character note
     * shows "7/50".
     */
    private void initEditText() {
        editInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = editInfo.getText().toString();
                textInputInfo.setText(content.length() + "/50");
            }
        });
    }

    /**
     * Only the back button acts, closing the screen without setting a result.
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

    /**
     * Only the confirm button is bound, so the switch has a single case.
     */
    @OnClick(R.id.textConfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textConfirm:
                submit();
                break;
        }
    }

    /**
     * There is no empty-note check and no level here, only the nickname requirement.
     */
    private void submit() {
        if (TextUtils.isEmpty(SPHelper.getNickname())) {
            // Starts the service through the application context and returns without sending.
            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
            return;
        }
        String message = editInfo.getText().toString();

        try {
            JSONObject object = new JSONObject();
            object.put("jobId", jobId);
            // sign 1 separates this request from the handling result, which sends 0 on the same
            // call.
            object.put("sign", 1);
            object.put("handleUser", SPHelper.getNickname());
            // An empty note leaves the message key out entirely, so blank input sends only jobId,
            // sign and handleUser.
            if (!TextUtils.isEmpty(message)) {
                object.put("message", message);
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mPresenter.dealAlertInfo(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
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
     * Prefers the presenter's message when online, and otherwise falls back to a fixed no-network
     * message.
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
     * Empty callbacks here and below serve AlertContract requests that this screen does not issue.
     */
    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> entity) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity bean) {

    }

    /**
     * Notifies listeners through EventBusUtils, then hands RESULT_OK back to the caller and
     * closes.
     */
    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity bean) {

        MessageCountEvent countEvent = new MessageCountEvent(String.valueOf(10));
        Event event = new Event(countEvent);
        EventBusUtils.sendEvent(event);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    /**
     * A null entity is skipped. Otherwise the real name is cached and later sent as handleUser.
     */
    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entity) {
        if (entity != null) {
            SPHelper.setNickname(entity.data.realname);
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }

}
