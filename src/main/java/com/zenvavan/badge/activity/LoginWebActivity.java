/*
 * Runs the login screen: the username field looks up the user's companies, and the login button
 * posts credentials with a push id chosen by device brand. The first-run notice must be confirmed
 * before the push and analytics SDKs start. On devices outside the listed manufacturers, a
 * self-reposting task on the shared handler retries reading the JPush registration id. Presenter
 * callbacks drive everything after a request: a company list fills companyList and picks
 * selectCompany, and a web-login success stores the session and then requests push status, user
 * info and the menu tree. The menu tree decides which module names are saved and which activity
 * opens next.
 */
package com.zenvavan.badge.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog2;
import com.zenvavan.badge.dialog.FirstEnterAppNoticeDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.module.point.PointActivity;
import com.zenvavan.badge.fragment.v2.rule.WebActivity;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.mvp.presenter.LoginPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.MD5Utils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.SelectCompanyPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the LoginContract.View for a LoginPresenter that init creates and assigns to the
 * inherited mPresenter field; every network result comes back through the On...Success, onError
 * and onNetError methods below.
 */
public class LoginWebActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutCompanyCode)
    RelativeLayout layoutCompanyCode;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.imageEye)
    ImageView imageEye;
    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;
    @BindView(R.id.layoutLogin)
    RelativeLayout layoutLogin;
    @BindView(R.id.imageAgreeSel)
    ImageView imageAgreeSel;
    @BindView(R.id.layoutUsername)
    RelativeLayout layoutUsername;
    @BindView(R.id.layoutPwd)
    RelativeLayout layoutPwd;
    /**
     * isHistory, jobId, toTrends and messageId are read from the launching intent in init and only
     * passed on unchanged to whichever activity onGetMenuTreeEntityListSuccess opens; isHistory
     * defaults to true when the extra is absent.
     */
    private boolean isHistory = true;
    private String jobId;
    private boolean toTrends;
    private String messageId;
    /**
     * Both fields are written only by verifyJpushId; count goes up on every call, whether or not
     * an id was found.
     */
    private boolean hasGetRegistrationId = false;
    private int count = 0;
    @BindView(R.id.text_company_code)
    TextView text_company_code;
    /**
     * Used for the JPush retry task and for the delayed keyboard popups in initInputData;
     * onDestroy removes only the retry task's pending posts.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Repeats while no id has been seen or fewer than three checks have run. With an id
            // already saved, it runs like this: count 0 gives a check (count 1, flag true) and a
            // repost; count 1 gives a check and repost; count 2 gives a check and repost; then 3 <
            // 3 is false and the task stops. That is three checks over roughly four seconds. If
            // the id stays empty, it keeps reposting every 2000 ms until onDestroy removes it.
            if (!hasGetRegistrationId || count < 3) {
                verifyJpushId();
                handler.postDelayed(this, 2000);
            }
        }
    };
    /**
     * Replaced by each company lookup result; the popup's selected position indexes straight into
     * this list, so it must not change between showing the popup and handling the selection.
     */
    private List<CompanyInfoEntity> companyList = new ArrayList<>();
    /**
     * Must be non-null for login to proceed; its platformCode is sent in the login body, and its
     * id becomes the tenant id and the menu-tree key after login succeeds.
     */
    private CompanyInfoEntity selectCompany;
    /**
     * Flipped only by doSelectAgreeImg; login refuses to send anything while it is false.
     */
    private boolean isAgree = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_web;
    }

    /**
     * Order matters here. The presenter is attached before initEditText and initInputData because
     * prefilling a saved username fires the text watcher, which calls the presenter for a company
     * lookup. initEditText also runs before initInputData, so that the prefill actually triggers
     * the lookup.
     */
    @Override
    protected void init() {
        jobId = getIntent().getStringExtra("jobId");
        isHistory = getIntent().getBooleanExtra("isHistory", true);
        toTrends = getIntent().getBooleanExtra("toTrends", false);
        messageId = getIntent().getStringExtra("messageId");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        initTitleBar();
        initEditText();
        initInputData();
        showFirstEnterDialog();
    }

    /**
     * Until the agreement flag is persisted, a non-cancelable notice blocks the screen and SDK
     * startup waits for its confirm button. After confirmation the flag is saved, so later
     * launches go straight to doInitAllSdk.
     */
    private void showFirstEnterDialog() {
        if (!SPHelper.getIsAgreeRule()) {
            FirstEnterAppNoticeDialog dialog = new FirstEnterAppNoticeDialog(this, R.style.commonDialog);
            dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                @Override
                public void onDialogConfirmClick() {
                    SPHelper.setIsAgreeRule(true);
                    doInitAllSdk();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            doInitAllSdk();
        }
    }

    /**
     * Starts JPush and stores its registration id only when none is saved yet. The id can come
     * back empty this soon after init; an empty stored value is what verifyJpushId later retries.
     */
    private void doInitAllSdk() {
        //jpush初始化
        JPushInterface.init(getApplicationContext());
        JCollectionAuth.setAuth(this, true); // 设置 CollectionAuth
        if (TextUtils.isEmpty(SPHelper.getJpushRegisterId())) {

            SPHelper.setJpushRegisterId(JPushInterface.getRegistrationID(getApplicationContext()));

        }

        initXiaoMiPush();
        initUmengSdk();

        // For the five manufacturer names listed (compared case-insensitively) the JPush retry
        // loop is not started. login uses the same names to send a brand-specific push id instead
        // of the JPush one.
        String manufacturer = Utils.getManufacturer();
        if (!manufacturer.equalsIgnoreCase("Xiaomi") && !manufacturer.equalsIgnoreCase("Redmi")
                && !manufacturer.equalsIgnoreCase("HUAWEI") && !manufacturer.equalsIgnoreCase("OCE") && !manufacturer.equalsIgnoreCase("honor")) {
            handler.post(runnable);
        }
    }

    /**
     * Called only from doInitAllSdk, which runs after the user confirms the notice; that is why
     * the policy grant result is submitted as true. Automatic page collection is switched to
     * manual mode.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", "mqsz", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.submitPolicyGrantResult(this, true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Registers with the MiPush client only when running in the app's main process, as decided by
     * isMainProcess.
     */
    private void initXiaoMiPush() {
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "XIAOMI_APP_ID_PLACEHOLDER", "XIAOMI_APP_KEY_PLACEHOLDER");
        }
    }

    /**
     * Finds this process by scanning the running-process list for an entry whose pid equals our
     * own and whose name equals the package name. If no entry matches, it returns false and
     * initXiaoMiPush skips registration.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call bumps count. When no id is saved, it re-inits JPush and saves whatever id is
     * returned, possibly still empty, and leaves the flag false so the runnable keeps going. A
     * saved non-empty id sets the flag, and the loop can then end once count reaches three.
     */
    private void verifyJpushId() {
        count++;
        if (TextUtils.isEmpty(SPHelper.getJpushRegisterId())) {
            hasGetRegistrationId = false;
            JPushInterface.init(this);
            SPHelper.setJpushRegisterId(JPushInterface.getRegistrationID(this));

        } else {
            hasGetRegistrationId = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Prefills the saved password, then the saved username. Setting the username fires the text
     * watcher and a company lookup. Focus goes to the password field when a username exists,
     * otherwise to the username field. The soft keyboard is shown 1000 ms later through the shared
     * handler.
     */
    private void initInputData() {
        if (!TextUtils.isEmpty(SPHelper.getPassword())) {
            edit_pwd.setText(SPHelper.getPassword());
        }
        if (!TextUtils.isEmpty(SPHelper.getUsername())) {
            edit_username.setText(SPHelper.getUsername());
            edit_pwd.requestFocus();
            edit_pwd.setFocusable(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.showInput(LoginWebActivity.this, edit_pwd);
                }
            }, 1000);
        } else {
            edit_username.requestFocus();
            edit_username.setFocusable(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.showInput(LoginWebActivity.this, edit_username);
                }
            }, 1000);
        }
    }

    /**
     * Only the left title button does anything: it closes the screen. Title and right clicks are
     * ignored.
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                LoginWebActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initEditText() {
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = edit_username.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    layoutClean.setVisibility(View.VISIBLE);
                    if (Utils.isStrAllNumber(phone)) {
                        if (phone.length() == 11) {
                            getCompanyList(phone);
                        } else {
                            companyList.clear();
                            selectCompany = null;
                            text_company_code.setText("");
                            SPHelper.setCompanyCode("");
                            layoutClean.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getCompanyList(phone);
                    }
                } else {
                    companyList.clear();
                    selectCompany = null;
                    text_company_code.setText("");
                    SPHelper.setCompanyCode("");
                    layoutClean.setVisibility(View.GONE);
                }
            }
        });

        // Focusing either text field outlines it green and resets the company box to gray, undoing
        // the green outline that selectCompany applies to that box; losing focus returns the field
        // to gray.
        edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutUsername.setBackgroundResource(R.drawable.bg_all_round_green_4);
                    layoutCompanyCode.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
                } else {
                    layoutUsername.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
                }
            }

        });
        edit_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutPwd.setBackgroundResource(R.drawable.bg_all_round_green_4);
                    layoutCompanyCode.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
                } else {
                    layoutPwd.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
                }
            }
        });
    }

    /**
     * Single click dispatcher for all bound controls. Each case hands off to one helper; the clear
     * button only empties the username, and the text watcher then resets the company state.
     */
    @OnClick({R.id.layoutClean, R.id.layoutEye, R.id.btnLogin, R.id.layoutAgreeSel, R.id.textRule1, R.id.textRule2,
            R.id.textForgetPassword, R.id.layoutCompanyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAgreeSel:
                doSelectAgreeImg();
                break;
            case R.id.layoutClean:
                edit_username.setText("");
                break;
            case R.id.layoutEye:
                setPasswordEye();
                break;
            case R.id.btnLogin:
                login();
                break;
            case R.id.textRule1:
                skipToUserAgreement();
                break;
            case R.id.textRule2:
                skipToPrivacyPolicy();
                break;
            case R.id.textForgetPassword:
                skipToForgetPassword();
                break;
            case R.id.layoutCompanyCode:
                selectCompany();
                break;
        }
    }

    /**
     * Request code 1500 is the value onActivityResult checks before reading a username from the
     * returned intent.
     */
    private void skipToForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivityForResult(intent, 1500);
    }

    /**
     * A successful return from the forgot-password screen with a non-empty username puts it into
     * the field. Through the text watcher, this starts a fresh company lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1500) {
            String username = data.getStringExtra("username");
            if (!TextUtils.isEmpty(username)) {
                edit_username.setText(username);
            }
        }
    }

    /**
     * Clears focus from both fields and outlines only the company box. With no companies loaded
     * (lookup not done, failed or returned none), it shows a warning toast instead of the popup.
     */
    private void selectCompany() {
        edit_username.clearFocus();
        edit_pwd.clearFocus();
        layoutCompanyCode.setBackgroundResource(R.drawable.bg_all_round_green_4);
        layoutUsername.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
        layoutPwd.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
        if (companyList.size() == 0) {
            Toasty.warning(this, "暂无公司可选").show();
            return;
        }
        showSelectCompanyPopup();
    }

    private void getCompanyList(String phone) {
        mPresenter.getCompanyInfoList(phone);
    }

    /**
     * On selection, the chosen company's platformCode is saved, so the next lookup result
     * preselects it. Its name is shown, and the isSelected flags are updated so exactly one entry
     * is marked.
     */
    private void showSelectCompanyPopup() {
        new SelectCompanyPopupWindow(this, companyList).setOnCompanySelectListener(new SelectCompanyPopupWindow.OnCompanySelectListener() {
            @Override
            public void onCompanySelect(int position) {
                selectCompany = companyList.get(position);
                SPHelper.setCompanyCode(selectCompany.platformCode);
                text_company_code.setText(selectCompany.name);
                selectCompanyOption(position);
            }

            @Override
            public void onDismiss() {

            }

        }).builder().show();
    }

    /**
     * Marks only the entry at position as selected and clears the flag on every other entry. For
     * example, position 2 in a list of four leaves entries 0, 1 and 3 false.
     */
    private void selectCompanyOption(int position) {
        for (int i = 0; i < companyList.size(); i++) {
            CompanyInfoEntity companyInfoEntity = companyList.get(i);
            if (i == position) {
                companyInfoEntity.isSelected = true;
            } else {
                companyInfoEntity.isSelected = false;
            }
        }
    }

    /**
     * Index 0 and the user-agreement URL are passed to WebActivity; skipToPrivacyPolicy does the
     * same with index 1.
     */
    private void skipToUserAgreement() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("loadUrl", ApiConfig.USER_AGREEMENT_URL);
        startActivity(intent);
    }

    private void skipToPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("index", 1);
        intent.putExtra("loadUrl", ApiConfig.PRIVACY_POLICY_URL);
        startActivity(intent);
    }

    /**
     * The image is set from the inverted value before the flag flips, so both end up showing the
     * same new state.
     */
    private void doSelectAgreeImg() {
        imageAgreeSel.setSelected(!isAgree);
        isAgree = !isAgree;
    }

    /**
     * Checks run in this order: phone, company, password, agreement. The first one that fails
     * shows a toast and returns without a request. The phone field's text is sent as username
     * whether or not it is numeric. If building the JSON throws, the error is only printed and no
     * request is sent.
     */
    private void login() {
        String phone = edit_username.getText().toString();
        String password = edit_pwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.warning(this, "请输入手机号", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (selectCompany == null) {
            Toasty.warning(this, "请选择公司", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String companyCode = selectCompany.platformCode;
        if (TextUtils.isEmpty(password)) {
            Toasty.warning(this, "请输入登录密码", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (!isAgree) {
            Toasty.warning(this, "请先同意用户协议和隐私政策").show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platformCode", companyCode);
            jsonObject.put("username", phone);
            // The server receives the MD5Utils digest of the typed password, not the text itself.
            jsonObject.put("password", MD5Utils.doMd5(password));
            jsonObject.put("channel", 1);
            jsonObject.put("appVersion", Utils.getVersionName(this));
            String manufacturer = Utils.getManufacturer();
            jsonObject.put("mobileBrand", manufacturer);
            jsonObject.put("mobileModel", Utils.getSystemModel());
            // The Harmony check takes precedence over the manufacturer name: Harmony devices
            // always send the stored Huawei push token. Otherwise the push id follows the same
            // manufacturer grouping that doInitAllSdk uses, with JPush as the fallback for every
            // other brand.
            if (Utils.isHarmony(this)) {
                jsonObject.put("osType", "harmony");
                jsonObject.put("osVersion", Utils.getHarmonyVersion());
                jsonObject.put("pushId", SPHelper.getHuaweiPushToken());
            } else {
                jsonObject.put("osVersion", Utils.getSystemVersion());
                jsonObject.put("osType", "android");
                if (manufacturer.equalsIgnoreCase("Xiaomi") || manufacturer.equalsIgnoreCase("Redmi")) {
                    jsonObject.put("pushId", SPHelper.getXiaomiPushId());
                } else if (manufacturer.equalsIgnoreCase("HUAWEI") || manufacturer.equalsIgnoreCase("OCE") || manufacturer.equalsIgnoreCase("honor")) {
                    jsonObject.put("pushId", SPHelper.getHuaweiPushToken());
                } else {
                    jsonObject.put("pushId", SPHelper.getJpushRegisterId());
                }
            }
            jsonObject.put("rememberMe", true);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.login_web(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置密码的可视与不可视
    public void setPasswordEye() {
        // Switches on whether the current input type equals one fixed value. When it does, the
        // text is masked and the closed-eye icon is shown; any other type, including the initial
        // one, reveals the text and shows the open-eye icon.
        if (144 == edit_pwd.getInputType()) {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置密码不可视
            edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码不可视
            imageEye.setImageResource(R.mipmap.eye_close_icon);
        } else {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 设置密码可视
            edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 设置密码可视
            imageEye.setImageResource(R.mipmap.eye_open_icon);
        }
        // 每次显示隐藏时需要重新设置光标到末尾
        edit_pwd.setSelection(edit_pwd.getText().toString().length());
    }

    /**
     * The presenter calls these around its requests; the progress text is the same for every
     * request routed through this view.
     */
    @Override
    public void showLoading() {
        showProgressDialog("正在登录...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Server-reported and network failures both end up as a short error toast; the screen state is
     * left as it was, so the user can retry.
     */
    @Override
    public void onError(String errMsg) {
        Toasty.error(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetError(String errMsg) {
        Toasty.error(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen logs in through login_web, whose results arrive in onLoginWebSuccess; this
     * contract method and onLogoutSuccess have no work here.
     */
    @Override
    public void onLoginSuccess(BaseObjectEntity<LoginEntity> loginEntity) {

    }

    @Override
    public void onLogoutSuccess(BaseObjectEntity baseObjectEntity) {

    }

    /**
     * Saves the typed username and password (as entered, not the digest) for prefilling next time,
     * along with the token, user id and the selected company's id as tenant id. The tenant id must
     * be saved before getUserInfo, which reads it back from SPHelper. The next screen opens only
     * when the menu-tree response arrives.
     */
    @Override
    public void onLoginWebSuccess(BaseObjectEntity<LoginEntity> loginEntity) {
        if (loginEntity != null) {
            LoginEntity entity = loginEntity.data;
            SPHelper.setUsername(edit_username.getText().toString());
            SPHelper.setPassword(edit_pwd.getText().toString());
            SPHelper.setToken(entity.token);
            SPHelper.setUserId(entity.userId);
            SPHelper.setTenantId(selectCompany.id);
            if (selectCompany.name.equals("mqsz")) {
                SPHelper.setIsSystemUserLogin(false);
            } else {
                SPHelper.setIsSystemUserLogin(false);
            }
            Toasty.success(this, "登录成功", Toast.LENGTH_SHORT, true).show();
            //获取推送状态
            mPresenter.getPushStatus();
            //获取用户信息
            mPresenter.getUserInfo(entity.userId, SPHelper.getTenantId(), "application/json");
            //根据租户id和平台类型获取菜单树
            mPresenter.getMenuTreeEntityList(selectCompany.id, 1, 1);

        }
    }

    /**
     * Sends the saved username as mobile together with the stored JPush registration id, whatever
     * the device brand. The username is already saved, because onLoginWebSuccess stores it before
     * requesting push status.
     */
    private void bindJpushRegisterId() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", SPHelper.getUsername());
            jsonObject.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.jpushBindAlias(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A tab is a direct child of the given entry: its code starts with the parent code plus "_"
     * and splits into exactly two parts. With parent "A", "A_1" matches and "A_1_2" does not. If
     * the parent code itself contains "_", no child can split into two parts, so none match.
     */
    private boolean isTab(String code, MenuTreeEntity entity) {
        if (!TextUtils.isEmpty(code)) {
            if (code.startsWith(entity.code + "_")) {
                String[] codes = code.split("_");
                if (codes != null && codes.length == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the names of enabled direct children with commas and trims the trailing comma; for
     * example, names X and Y give "X,Y". When none are enabled, an empty string is saved,
     * overwriting any earlier value.
     */
    private void getTabItems(List<MenuTreeEntity> data, MenuTreeEntity entity) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            MenuTreeEntity menuTreeEntity = data.get(i);
            if (isTab(menuTreeEntity.code, entity)) {
                if (menuTreeEntity.status == 1) {
                    sb.append(menuTreeEntity.name + ",");
                }
            }
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        SPHelper.setBottomTabContent(s);
    }

    /**
     * Matches grandchild codes: the code starts with the parent code plus "_" and splits into
     * exactly three parts. With parent "W", "W_1_2" matches and "W_1" does not.
     */
    private boolean isWorkStageModule(String code, MenuTreeEntity workStagePermission) {
        if (!TextUtils.isEmpty(code)) {
            if (code.startsWith(workStagePermission.code + "_")) {
                String[] codes = code.split("_");
                if (codes != null && codes.length == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same three-part grandchild rule as isWorkStageModule, applied against whichever
     * parent entry is passed in.
     */
    private boolean isOrderManageModule(String code, MenuTreeEntity orderManagePermission) {
        if (!TextUtils.isEmpty(code)) {
            if (code.startsWith(orderManagePermission.code + "_")) {
                String[] codes = code.split("_");
                if (codes != null && codes.length == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects enabled grandchild names under the work-stage entry into one comma-joined string,
     * trimmed as in getTabItems, and saves it.
     */
    private void getWorkStageItems(List<MenuTreeEntity> data, MenuTreeEntity workStagePermission) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            MenuTreeEntity menuTreeEntity = data.get(i);
            if (isWorkStageModule(menuTreeEntity.code, workStagePermission)) {
                if (menuTreeEntity.status == 1) {
                    sb.append(menuTreeEntity.name + ",");
                }
            }
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        SPHelper.setWorkStageModuleContent(s);
    }

    /**
     * Same collection and trimming as getWorkStageItems, saved under the order-management key.
     */
    private void getOrderManageItems(List<MenuTreeEntity> data, MenuTreeEntity orderManagePermission) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            MenuTreeEntity menuTreeEntity = data.get(i);
            if (isOrderManageModule(menuTreeEntity.code, orderManagePermission)) {
                if (menuTreeEntity.status == 1) {
                    sb.append(menuTreeEntity.name + ",");
                }
            }
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        SPHelper.setOrderManageModuleContent(s);
    }

    /**
     * Applies the three-part test from isOrderManageModule against the person entry and saves the
     * joined names under the person-management key.
     */
    private void getPersonManageItems(List<MenuTreeEntity> data, MenuTreeEntity personManagePermission) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            MenuTreeEntity menuTreeEntity = data.get(i);
            if (isOrderManageModule(menuTreeEntity.code, personManagePermission)) {
                if (menuTreeEntity.status == 1) {
                    sb.append(menuTreeEntity.name + ",");
                }
            }
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        SPHelper.setPersonManageModuleContent(s);
    }


    /**
     * Moving on requires an enabled entry whose code is exactly "010". A null body, an empty list
     * or a missing entry all end at the no-permission dialog, and the screen stays open. The
     * person permission is stored under the clock-in statistic key. Work-stage and order module
     * strings are only rewritten when their parent entry is enabled, so otherwise the earlier
     * saved values remain.
     */
    @Override
    public void onGetMenuTreeEntityListSuccess(BaseObjectEntity<List<MenuTreeEntity>> listBaseObjectEntity) {
        if (listBaseObjectEntity != null) {
            List<MenuTreeEntity> data = listBaseObjectEntity.data;
            if (data != null && data.size() > 0) {
                if (isHasCleanManagerAppPermission(data)) {
                    SPHelper.setAccountHasPermission(true);
                    // getCleanManagerAppPermission cannot return null here, because it applies the
                    // same test that isHasCleanManagerAppPermission just passed.
                    getTabItems(data, getCleanManagerAppPermission(data));
                    if (isHasSmartInspectPermission(data)) {
                        SPHelper.setInspectHasPermission(true);
                    } else {
                        SPHelper.setInspectHasPermission(false);
                    }
                    if (isHasPersonManagePermission(data)) {
                        SPHelper.setClockInStatisticHasPermission(true);
                        getPersonManageItems(data, getPersonManagePermission(data));//获取人员管理模块
                    } else {
                        SPHelper.setClockInStatisticHasPermission(false);
                    }
                    if (isHasWorkStagePermission(data)) {
                        getWorkStageItems(data, getWorkStagePermission(data));//获取工作台模块
                    }
                    if (isHasOrderManagePermission(data)) {
                        getOrderManageItems(data, getOrderManagePermission(data));//获取工单管理模块
                    }
                    Intent intent = null;
                    // An enabled "点一点" entry under the "010" prefix sends the user to
                    // PointActivity and saves user type 2. Otherwise MainNewActivity opens with
                    // user type 1 and isNeedInitSdk false. In both cases the launch extras are
                    // forwarded and this screen finishes.
                    if (isHasPointModule(data)) {
                        intent = new Intent(this, PointActivity.class);
                        SPHelper.setUserType(2);
                    } else {
                        intent = new Intent(this, MainNewActivity.class);
                        SPHelper.setUserType(1);
                        intent.putExtra("isNeedInitSdk", false);
                    }
                    intent.putExtra("jobId", jobId);
                    intent.putExtra("isHistory", isHistory);
                    intent.putExtra("toTrends", toTrends);
                    intent.putExtra("messageId", messageId);
                    startActivity(intent);
                    finish();
                } else {
                    showNoPermissionDialog();
                }
            } else {
                showNoPermissionDialog();
            }
        } else {
            showNoPermissionDialog();
        }
    }

    /**
     * Saves the real name and the phone; the empty-string concatenation turns the phone into text,
     * and a null reference would be stored as the text null.
     */
    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> userInfoEntityBaseObjectEntity) {
        if (userInfoEntityBaseObjectEntity != null) {
            UserInfoEntity entity = userInfoEntityBaseObjectEntity.data;
            SPHelper.setNickname(entity.realname);
            SPHelper.setMobile(entity.phone + "");
        }
    }

    /**
     * Binding happens only when push is reported enabled. A null body, null data or any other
     * status skips it, and nothing else is done.
     */
    @Override
    public void onGetPushStatusSuccess(BaseObjectEntity<Integer> booleanBaseObjectEntity) {
        if (booleanBaseObjectEntity != null && booleanBaseObjectEntity.data != null) {
            int status = booleanBaseObjectEntity.data;
            //1 表示开启推送
            if (status == 1) {
                bindJpushRegisterId();
            }
        }
    }

    @Override
    public void onUpdatePushStatusSuccess(BaseObjectEntity baseObjectEntity) {

    }

    /**
     * Replaces the list, then preselects a company. If the saved code is found among non-empty
     * platform codes, that entry is marked and shown; otherwise the first entry is used and its
     * code saved. For example, with saved "B" and codes A, B, it selects B; with saved "C", it
     * selects A and saves "A". An empty or null list clears the selection and the saved code.
     */
    @Override
    public void onGetCompanyInfoListSuccess(BaseObjectEntity<List<CompanyInfoEntity>> listBaseObjectEntity) {
        if (listBaseObjectEntity != null) {
            List<CompanyInfoEntity> data = listBaseObjectEntity.data;
            companyList.clear();
            if (data != null) {
                companyList.addAll(data);
            }
            if (companyList.size() > 0) {
                String companyCode = SPHelper.getCompanyCode();
                if (!TextUtils.isEmpty(companyCode)) {
                    selectCompany = null;
                    for (int i = 0; i < companyList.size(); i++) {
                        CompanyInfoEntity companyInfoEntity = companyList.get(i);
                        if (!TextUtils.isEmpty(companyInfoEntity.platformCode)) {
                            if (companyInfoEntity.platformCode.equals(companyCode)) {
                                companyInfoEntity.isSelected = true;
                                selectCompany = companyInfoEntity;
                                text_company_code.setText(selectCompany.name);
                                break;
                            }
                        }
                    }
                    if (selectCompany == null) {
                        selectCompany = companyList.get(0);
                        text_company_code.setText(selectCompany.name);
                        SPHelper.setCompanyCode(selectCompany.platformCode);
                    }
                } else {
                    selectCompany = companyList.get(0);
                    text_company_code.setText(selectCompany.name);
                    SPHelper.setCompanyCode(selectCompany.platformCode);
                }
            } else {
                selectCompany = null;
                text_company_code.setText("");
                SPHelper.setCompanyCode("");
            }
        }
    }

    @Override
    public void onGetMenuSystemSuccess(BaseObjectEntity<MenuEntity> menuEntityBaseObjectEntity) {

    }

    /**
     * The dialog cannot be dismissed with back, and its confirm listener does nothing further in
     * this activity.
     */
    private void showNoPermissionDialog() {
        CommonDialog2 dialog2 = new CommonDialog2(this, R.style.commonDialog);
        dialog2.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {

            }
        });
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * True when any entry has code exactly "010" and status 1; an entry with that code but another
     * status is skipped, and the scan goes on.
     */
    private boolean isHasCleanManagerAppPermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.code.equals("010")) {
                if (entity.status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires the name, status 1 and a code under the "010" prefix. An enabled entry with the
     * same name under a different code prefix does not count.
     */
    private boolean isHasPointModule(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("点一点")) {
                if (entity.status == 1 && entity.code.startsWith("010")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first enabled entry with code "010", or null when there is none;
     * onGetMenuTreeEntityListSuccess calls it only after isHasCleanManagerAppPermission has
     * returned true.
     */
    private MenuTreeEntity getCleanManagerAppPermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.code.equals("010")) {
                if (entity.status == 1) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Matches by display name rather than code; the first enabled entry with that name wins, and
     * duplicates that are disabled are ignored.
     */
    private boolean isHasOrderManagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("工单管理")) {
                if (entity.status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isHasWorkStagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("工作台")) {
                if (entity.status == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean isHasSmartInspectPermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("智慧巡检")) {
                if (entity.status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isHasPersonManagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("人员")) {
                if (entity.status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the same entry that isHasPersonManagePermission accepts, so the caller gets a
     * non-null value whenever that check passed.
     */
    private MenuTreeEntity getPersonManagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("人员")) {
                if (entity.status == 1) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Pairs with isHasOrderManagePermission: same name and status test, returning the matched
     * entry, or null when none is enabled.
     */
    private MenuTreeEntity getOrderManagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("工单管理")) {
                if (entity.status == 1) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Pairs with isHasWorkStagePermission; it is called only after that check succeeds, so its
     * null return is not reached from onGetMenuTreeEntityListSuccess.
     */
    private MenuTreeEntity getWorkStagePermission(List<MenuTreeEntity> data) {
        for (MenuTreeEntity entity : data) {
            if (entity.name.equals("工作台")) {
                if (entity.status == 1) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match against each key in order; a null array, or one without the key,
     * gives false.
     */
    private boolean isHasClockInStatisticPermission(String[] permissionKeys) {
        if (permissionKeys != null) {
            for (int i = 0; i < permissionKeys.length; i++) {
                if (permissionKeys[i].equals("考勤统计")) {
                    return true;
                }
            }
        }
        return false;
    }
}
