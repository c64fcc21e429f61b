/*
 * Drives a password-reset screen: the user enters an 11-character phone number, requests a
 * verification code, then types the code and a new password and submits. init styles the system
 * bars, creates and attaches the presenter, then wires the title bar and the input listeners. Each
 * tap reaches onViewClicked, which validates fields locally and hands a JSON body to the
 * presenter. The presenter answers through the contract callbacks: a sent code starts a 60-second
 * countdown on the send button, and a successful reset returns the phone number to the calling
 * screen and closes this one. onDestroy cancels the countdown kept in mCountDownTimerUtils.
 */
package com.zenvavan.badge.activity;

import android.content.Intent;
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

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.mvp.contract.ForgetPasswordContract;
import com.zenvavan.badge.mvp.presenter.ForgetPasswordPresenter;
import com.zenvavan.badge.utils.CountDownTimerUtils;
import com.zenvavan.badge.utils.LimitInputTextWatcher;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.layoutUsername)
    RelativeLayout layoutUsername;
    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;
    @BindView(R.id.imageEye)
    ImageView imageEye;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.layoutPwd)
    RelativeLayout layoutPwd;

    //验证码
    @BindView(R.id.edit_verify_code)
    EditText edit_verify_code;
    /**
     * Send-code button; it is also handed to the countdown timer created in
     * onSendVerifyCodeSuccess.
     */
    @BindView(R.id.textSendVerifyCode)
    TextView textSendVerifyCode;


    @Override
    protected void init() {
        //初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏颜色反色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Created and attached here because getVerifyCode and doLoginOption call mPresenter
        // directly, and its results come back through the contract callbacks below.
        mPresenter = new ForgetPasswordPresenter();
        mPresenter.attachView(this);

        initTitleBar();
        initEditText();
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
                // Shows the clear button only while the phone field holds text; when layoutClean
                // empties the field, this watcher fires again and hides the button.
                if (!TextUtils.isEmpty(edit_username.getText().toString())) {
                    layoutClean.setVisibility(View.VISIBLE);
                } else {
                    layoutClean.setVisibility(View.GONE);
                }
            }
        });

        edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus recolours the wrapping layout rather than the EditText, whereas the
                    // code field below swaps its own background.
                    layoutUsername.setBackgroundResource(R.drawable.bg_all_round_green_2_line);
                } else {
                    layoutUsername.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_2);
                }
            }
        });

        edit_verify_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_verify_code.setBackgroundResource(R.drawable.bg_all_round_green_2_line);
                } else {
                    edit_verify_code.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_2);
                }
            }
        });

        // The password field gets a LimitInputTextWatcher built around this same field, on top of
        // the focus handling below.
        edit_pwd.addTextChangedListener(new LimitInputTextWatcher(edit_pwd));

        edit_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutPwd.setBackgroundResource(R.drawable.bg_all_round_green_2_line);
                } else {
                    layoutPwd.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_2);
                }
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow closes the screen without calling setResult, so the caller
                // receives the default cancelled result.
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
        return R.layout.activity_forget_password;
    }

    @Override
    public void showLoading() {
        showProgressDialog("请求中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetError(String msg) {
        // With a connection the message passed in is shown; with none, a fixed network-error text
        // replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onDoForgetPasswordOptionSuccess(BaseObjectEntity baseObjectEntity) {
        Toasty.success(this, "保存成功").show();

        // The Intent only carries the result and is never started; the caller reads the phone
        // number from the username extra.
        Intent intent = new Intent(this, LoginWebActivity.class);
        intent.putExtra("username", edit_username.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSendVerifyCodeSuccess(BaseObjectEntity baseObjectEntity) {
        // A new timer is built for each successful send: 60000 ms in total with 1000 ms ticks,
        // which makes 60 ticks.
        mCountDownTimerUtils = new CountDownTimerUtils(this, textSendVerifyCode, 60000, 1000);
        mCountDownTimerUtils.start();
        Toasty.success(this, "验证码发送成功").show();
    }

    @OnClick({
            R.id.layoutClean,
            R.id.layoutEye,
            R.id.textSendVerifyCode,
            R.id.btnSave
    })
    public void onViewClicked(View view) {
        // Ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.layoutClean://清除文字
                edit_username.setText("");
                break;
            case R.id.layoutEye:
                setPasswordEye();
                break;
            case R.id.textSendVerifyCode://发送验证码
                getVerifyCode();
                break;
            case R.id.btnSave://保存
                doLoginOption();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getVerifyCode() {
        // The phone field doubles as the account name: it is sent under the key username here,
        // while doLoginOption sends the same value as phone.
        String mobile = edit_username.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Toasty.warning(this, "请输入手机号", Toast.LENGTH_SHORT, true).show();
            return;
        }

        // Only the length is checked, not the characters, so any 11-character input, letters
        // included, passes and is sent.
        if (mobile.length() != 11) {
            Toasty.warning(this, "请输入正确的手机号", Toast.LENGTH_SHORT, true).show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("username", mobile);

            // put with String keys and String values does not throw here, so the catch only prints
            // the trace and no request is sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mPresenter.sendVerifyCode(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only by onSendVerifyCodeSuccess; null until the first code is sent and again after
     * onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onDestroy() {
        // The timer was given this activity and the send button, so it is cancelled before
        // super.onDestroy to stop it from running on after the screen is destroyed.
        if (null != mCountDownTimerUtils) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
        super.onDestroy();
    }

    /**
     * Submits the password reset. The checks run in field order, and the first failure shows one
     * warning and returns, so each tap gives at most one toast.
     */
    private void doLoginOption() {
        String username = edit_username.getText().toString();//手机号码
        String verifyCode = edit_verify_code.getText().toString();//验证码
        String password = edit_pwd.getText().toString();//密码

        if (TextUtils.isEmpty(username)) {
            Toasty.warning(this, "请输入手机号", Toast.LENGTH_SHORT, true).show();
            return;
        }

        if (username.length() != 11) {
            Toasty.warning(this, "请输入正确的手机号", Toast.LENGTH_SHORT, true).show();
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            Toasty.warning(this, "请输入验证码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toasty.warning(this, "请输入密码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        // Only the lower bound is enforced in this method: "abc" is rejected and "abcd" accepted,
        // and no upper length is checked.
        if (password.length() < 4) {
            Toasty.warning(this, "请输入4-20位密码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("phone", username);
            object.put("verifyCode", verifyCode);
            // The new password is sent as typed, whereas LoginActivity sends an MD5 digest.
            object.put("password", password);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mPresenter.doForgetPasswordOption(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPasswordEye() {
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD has the value 144 and is what the else branch
        // stores. So once the field is shown, the next tap masks it with the closed-eye icon, and
        // any other input type shows it with the open-eye icon.
        if (144 == edit_pwd.getInputType()) {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            imageEye.setImageResource(R.mipmap.eye_close_icon);
        } else {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            imageEye.setImageResource(R.mipmap.eye_open_icon);
        }
        // Puts the cursor after the last character, e.g. at index 6 for a 6-character password,
        // once the type has been switched.
        edit_pwd.setSelection(edit_pwd.getText().toString().length());
    }
}
