/*
 * Signs a user in with a phone number and a password. init attaches the presenter, styles the
 * system bars, wires the title bar and input listeners, and fills in the phone field from the
 * username SPHelper saved at the last successful login. Tapping login validates the fields, hashes
 * the password with MD5Utils, computes a sign over the request values and passes the sign and the
 * JSON body to the presenter. onLoginSuccess stores the username and the returned token, opens
 * MainNewActivity and closes this screen. All other contract callbacks here have empty bodies.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.mvp.presenter.LoginPresenter;
import com.zenvavan.badge.utils.MD5Utils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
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

    @Override
    protected void init() {
        // Created before any click can reach login(), which calls mPresenter.login.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        //初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏颜色反色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        initEditText();

        // This runs after initEditText, so the text watcher already exists and filling in the
        // field shows the clear button at once.
        if(!TextUtils.isEmpty(SPHelper.getUsername())){
            edit_username.setText(SPHelper.getUsername());
        }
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
                // The clear button is visible only while the phone field is non-empty; clearing
                // the field hides it again through this same watcher.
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
                    // Focus recolours the wrapping layout, not the EditText; the drawables differ
                    // from those used on the reset screen.
                    layoutUsername.setBackgroundResource(R.drawable.bg_all_round_green_4);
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
                } else {
                    layoutPwd.setBackgroundResource(R.drawable.bg_all_round_gray_ebedf0_4);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({
            R.id.layoutClean,
            R.id.layoutEye,
            R.id.btnLogin})
    public void onViewClicked(View view) {
        // Ids with no case here are ignored.
        switch (view.getId()) {
            case R.id.layoutClean:
                edit_username.setText("");
                break;
            case R.id.layoutEye:
                setPasswordEye();
                break;
            case R.id.btnLogin:
                login();
                break;
        }
    }

    private void login() {
        String mobile = edit_username.getText().toString();
        String password = edit_pwd.getText().toString();

        // The checks stop at the first failure. Only the phone number's length is checked, and the
        // password only has to be non-empty, so for example a 1-character password is sent.
        if (TextUtils.isEmpty(mobile)) {
            Toasty.warning(this, "请输入手机号码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        if (mobile.length() != 11) {
            Toasty.warning(this, "请输入11位手机号码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toasty.warning(this, "请输入密码", Toast.LENGTH_SHORT, true).show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            // The same app key literal appears again in the getSign call below; the two must match
            // for the sign to cover the value that is sent.
            object.put("app_key", "YOUR_APP_KEY");
            object.put("mobile", mobile);
            // The body carries the MD5 digest of the password rather than the typed text, and
            // getSign below hashes that same digest.
            object.put("password", MD5Utils.doMd5(password));

            String sign = getSign(mobile,MD5Utils.doMd5(password),"YOUR_APP_KEY","YOUR_APP_SECRET");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            // The sign travels beside the body instead of inside it, and the literal first
            // argument is passed to the presenter unchanged.
            mPresenter.login("aliiot", sign, body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the four values in a fixed key order and returns the MD5 of the result. For
     * example, mobile M, password digest H, key K and secret S give
     * "appKey=K&mobile=M&password=H&secret=S" before hashing. The secret thus affects the sign but
     * is never sent itself.
     */
    public String getSign(String mobile,String password,String appKey,String secret){
        String str = "appKey=" + appKey + "&mobile=" + mobile + "&password=" + password + "&secret=" + secret;
        String sign = MD5Utils.doMd5(str);
        return sign;
    }

    public void setPasswordEye() {
        // The else branch stores TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, whose value is 144, so a
        // tap on a shown password masks it and any other input type reveals it.
        if (144 == edit_pwd.getInputType()) {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            imageEye.setImageResource(R.mipmap.eye_close_icon);
        } else {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            imageEye.setImageResource(R.mipmap.eye_open_icon);
        }
        // Puts the cursor back at the end of the text after the input type has changed.
        edit_pwd.setSelection(edit_pwd.getText().toString().length());
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在登录...");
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
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onLoginSuccess(BaseObjectEntity<LoginEntity> baseObjectEntity) {
        // The username saved here is the value init fills in on the next visit to this screen.
        SPHelper.setUsername(edit_username.getText().toString());
        // Saves the token from the response's data object through SPHelper.
        SPHelper.setToken(baseObjectEntity.data.token);
        Toasty.success(this, "登录成功", Toast.LENGTH_SHORT, true).show();

        Intent intent = new Intent(this, MainNewActivity.class);
        startActivity(intent);

        // Finishing removes the login screen from the back stack, so Back from MainNewActivity
        // does not return here.
        finish();
    }

    /**
     * This screen calls only mPresenter.login, so this callback and those after it have empty
     * bodies.
     */
    @Override
    public void onLoginWebSuccess(BaseObjectEntity<LoginEntity> baseObjectEntity) {

    }

    @Override
    public void onLogoutSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> baseObjectEntity) {

    }

    @Override
    public void onGetMenuSystemSuccess(BaseObjectEntity<MenuEntity> baseObjectEntity) {

    }

    @Override
    public void onGetMenuTreeEntityListSuccess(BaseObjectEntity<List<MenuTreeEntity>> baseObjectEntity) {

    }

    @Override
    public void onGetCompanyInfoListSuccess(BaseObjectEntity<List<CompanyInfoEntity>> baseObjectEntity) {

    }

    @Override
    public void onGetPushStatusSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onUpdatePushStatusSuccess(BaseObjectEntity baseObjectEntity) {

    }
}
