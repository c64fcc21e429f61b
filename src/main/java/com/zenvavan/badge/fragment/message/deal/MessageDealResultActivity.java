/*
 * Lets the user write a note on how one alarm job was handled, pick a severity level, and post the
 * result to the server through AlertPresenter. init attaches the presenter and sets up the title
 * bar and the character counter. It also reads the job id from the launching Intent and fetches
 * the user profile when no nickname is cached, because submit refuses to send without one. submit
 * builds a JSON body with sign 0, the note, the level and the nickname. On success the activity
 * posts a MessageCountEvent, returns RESULT_OK and closes.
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
import com.zenvavan.badge.dialog.SelectDealLevelDialog;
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
 * 报警信息处置结果
 */
public class MessageDealResultActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.editInfo)
    EditText editInfo;
    @BindView(R.id.textInputInfo)
    TextView textInputInfo;
    @BindView(R.id.textDealLevel)
    TextView textDealLevel;

    /**
     * Id of the alarm job being handled. It is taken from the "jobId" Intent extra in init and
     * sent unchanged in the request, so it stays null if the launcher did not supply that extra.
     */
    private String jobId;
    /**
     * Severity sent as dealLevel. It starts at 0 and only the dialog callbacks in selectDealLevel
     * change it, to 0 or 1.
     */
    private int dealLevel = 0;

    /**
     * Drops a whole inserted chunk when any of its characters falls outside the pattern's negated
     * character class. Returning null keeps the input as typed, and returning an empty string
     * discards it, so pasting text with one disallowed character loses the entire paste, not just
     * that character.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^(a-zA-Z0-9\\u4e00-\\u9fa5\\'\\……\\&\\^\\~\\‘\\’\\:\\：\\;\\；\\（\\）\\￥\\<\\>\\{\\}\\+\\*\\&\\$\\#\\、\\，\\“\\”\\《\\》\\【\\】\\[\\]\\！\\%\\(\\)\\？\\.\\,\\?\\<\\>\\。\\，\\-\\——\\=\\;\\@\\！\\!\\+\\$\\/]");

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Matches against the whole source sequence and ignores the start and end bounds
            // passed in.
            Matcher matcher = pattern.matcher(charSequence);
            if (matcher.find()) {   //过滤字符
                return "";
            }
            return null;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_deal_result;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before getUserInfo below or any later submit,
        // since both go through it.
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
        // Read after the views are wired; submit uses it when the user confirms.
        jobId = getIntent().getStringExtra("jobId");

        // The profile is fetched only when no nickname is cached. onGetUserInfoSuccess then stores
        // the real name so that a later submit can get past its nickname check.
        if (TextUtils.isEmpty(SPHelper.getNickname())) {
            mPresenter.getUserInfo(SPHelper.getUserId(), SPHelper.getTenantId(), "application/json");
        }
    }

    /**
     * Keeps the counter label in step with the note length, so a 12-character note shows "12/50".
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
     * Only the left button acts, closing the screen without setting a result.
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
     * Both the confirm button and the level row arrive here through the generated binding, which
     * debounces the clicks.
     */
    @OnClick({R.id.textConfirm, R.id.layoutSelectDealLevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textConfirm:
                submit();
                break;
            case R.id.layoutSelectDealLevel:
                selectDealLevel();
                break;
        }
    }

    /**
     * Each tab callback updates both dealLevel and the label, so the stored value and the text
     * shown stay in agreement. If neither callback fires, dealLevel keeps its previous value.
     */
    private void selectDealLevel() {
        SelectDealLevelDialog dialog = new SelectDealLevelDialog(this);
        dialog.builder().setOnDealLevelSelectListener(new SelectDealLevelDialog.OnDealLevelSelectListener() {
            @Override
            public void onTab0Select() {
                dealLevel = 0;
                textDealLevel.setText("一般");
            }

            @Override
            public void onTab1Select() {
                dealLevel = 1;
                textDealLevel.setText("严重");
            }
        }).show();
    }

    /**
     * Checks run in order. A missing nickname starts WindowDialogService and stops, an empty note
     * shows a warning and stops, and only then is the request built.
     */
    private void submit() {
        if (TextUtils.isEmpty(SPHelper.getNickname())) {
            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
            return;
        }
        String message = editInfo.getText().toString();
        // The note is mandatory here, unlike on the ignore screen, which sends without one.
        if (TextUtils.isEmpty(message)) {
            Toasty.warning(this, "请输入处理说明").show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("jobId", jobId);
            // sign is 0 here, while MessageIgnoreActivity sends 1 through the same dealAlertInfo
            // call. This field is what distinguishes the two requests.
            object.put("sign", 0);
            object.put("message", message);
            object.put("dealLevel", dealLevel);
            object.put("handleUser", SPHelper.getNickname());

            // Sent as a UTF-8 JSON request body.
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
     * Shows the presenter's message when a connection exists. Otherwise a fixed no-network message
     * replaces it.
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
     * Empty callbacks here and below belong to other AlertContract requests that this screen does
     * not issue.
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
     * Posts a MessageCountEvent through EventBusUtils so that listeners can react. It then returns
     * RESULT_OK to the caller and closes the screen.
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
     * A null entity is ignored. Otherwise the profile's real name becomes the cached nickname that
     * submit sends as handleUser.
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
