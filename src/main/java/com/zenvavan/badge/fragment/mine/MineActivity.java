/*
 * Shows the account screen as a standalone activity: the stored username, the cache size, a
 * version label and a notification switch, plus rows for clearing the cache, a hidden test-mode
 * toggle and logout. init attaches a LoginPresenter first, because getPushStatus, the switch
 * listener and both push-id helpers all call through mPresenter. The switch takes its starting
 * state from the server reply in onGetPushStatusSuccess. Toggling it sends the new status and
 * binds or unbinds the push registration id. Cache clearing runs off the main thread in
 * CleanCacheTask, and logout sends its requests at once but clears the stored session 500 ms
 * later.
 */
package com.zenvavan.badge.fragment.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.iielse.switchbutton.SwitchView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.ExitDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.mvp.presenter.LoginPresenter;
import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.DataCleanManager;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class MineActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textCacheSize)
    TextView textCacheSize;
    @BindView(R.id.textVersion)
    TextView textVersion;
    @BindView(R.id.notice_switch)
    SwitchView notice_switch;

    /**
     * Holds the last size string shown. When getTotalCacheSize throws, this keeps its old value,
     * so the previous size stays on screen, or "0K" if no read has ever succeeded.
     */
    private String cacheSize = "0K";
    /**
     * Holds the time of the previous About Us tap in epoch milliseconds. It is zero until the
     * first tap, so the first tap always lands in the reset branch of openOrCloseTestModel.
     */
    private long mClickTime;//上一次点击的时间。
    /**
     * Counts down the quick taps still needed before test mode flips; openOrCloseTestModel traces
     * the numbers.
     */
    private int count = 7;//剩余点击次数

    /**
     * Created with the thread that builds the activity, the main thread, so the delayed logout
     * runnable runs there and may start activities and touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before getPushStatus and the switch listener
        // below call through it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)//初始化,为每个页面设置沉浸式
                .statusBarDarkFont(true)//是否将状态栏的图标和文字颜色设置为深色，从而使状态栏内容更易于查看
                .navigationBarDarkIcon(true)//是否将导航栏的图标颜色设置为深色
                .navigationBarColor(R.color.white) //设置导航栏颜色
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        // Usernames that pass Utils.isPhoneNumber go through Utils.hidePhone before display; any
        // other username is shown as stored.
        if (Utils.isPhoneNumber(SPHelper.getUsername())) {
            textName.setText(Utils.hidePhone(SPHelper.getUsername()));
        } else {
            textName.setText(SPHelper.getUsername());
        }
        calculateCacheSize();
        // Appends a fixed suffix to the installed version name, e.g. version 1.2.0 shows
        // "V1.2.0(231024)".
        textVersion.setText("V" + Utils.getVersionName(this) + "(231024)");
        // The reply arrives in onGetPushStatusSuccess, which sets the switch; until then the
        // switch keeps its layout state.
        mPresenter.getPushStatus();
        notice_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                // Sends status 1 to the server, then binds the push id. setOpened then fixes the
                // switch in the on state; toggleToOff mirrors this with 0 and an unbind.
                mPresenter.updatePushStatus(1);
                bindJpushRegisterId();
                notice_switch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mPresenter.updatePushStatus(0);
                unbindJpushRegisterId();
                notice_switch.setOpened(false);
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

    /**
     * Reads the total cache size and shows it, falling back to "0K" when the result is empty.
     */
    private void calculateCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cacheSize)) {
            textCacheSize.setText(cacheSize);
        } else {
            textCacheSize.setText("0K");
        }
    }

    @OnClick({R.id.layoutCleanCache, R.id.layoutAboutUs, R.id.layoutExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCleanCache://清除缓存
                clearCache();
                break;
            case R.id.layoutAboutUs://关于我们
                openOrCloseTestModel();//打开或关闭测试模式
                break;
            case R.id.layoutExit://退出登录
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 打开或关闭测试模式
     */
    private void openOrCloseTestModel() {
        // A gap of more than 5000 ms since the last tap starts a new round at 7 without counting
        // that tap, and each tap within 5 s lowers count by one. Trace: tap 1 resets to 7, and
        // taps 2 to 8 bring it to 0 and flip the stored flag, so the first flip takes 8 taps.
        // Resetting to 8 afterwards means each later flip in the same quick run also takes 8 taps.
        if (System.currentTimeMillis() - mClickTime > 5000) {
            count = 7;
        } else {
            count--;
            boolean isTestModel = SPHelper.getIsTestModel();
            if (count == 0) {
                if(isTestModel){
                    SPHelper.setIsTestModel(false);
                    Toast.makeText(MineActivity.this, "已退出测试模式", Toast.LENGTH_SHORT).show();
                }else{
                    SPHelper.setIsTestModel(true);
                    Toast.makeText(MineActivity.this, "已进入测试模式", Toast.LENGTH_SHORT).show();
                }
                count = 8;//恢复计数
            }
        }
        // Updated on every tap, including the one that resets, so the 5 s window is measured
        // between consecutive taps and not from the first tap.
        mClickTime = System.currentTimeMillis();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Logout runs only when the dialog's exit button fires; touching outside just cancels the
        // dialog and changes nothing.
        ExitDialog dialog = new ExitDialog(this, R.style.commonDialog);
        dialog.setOnDialogExitClickListener(new ExitDialog.OnDialogExitClickListener() {
            @Override
            public void onExitClick() {
                doLogout();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void doLogout() {
        // The token is read now, before the delayed block empties it, so the logout request still
        // carries it. The unbind body is also built here from the current stored values.
        mPresenter.logout(SPHelper.getToken());
        unbindJpushRegisterId();
        // After 500 ms this empties the stored session values and starts the login screen. It then
        // finishes every activity tracked by ActivityStackManager and this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.setToken("");
                SPHelper.setPassword("");
                SPHelper.setUserId(0l);
                SPHelper.setTenantId(0);
                SPHelper.setAccountHasPermission(false);
                SPHelper.setProjectId("");
                SPHelper.setProjectName("");
                SPHelper.setIsTestModel(false);
                SPHelper.setNickname("");
                Intent intent = new Intent(MineActivity.this, LoginWebActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
                // the login screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivity();
                finish();
            }
        }, 500);
    }

    /**
     * 绑定极光ID
     */
    private void bindJpushRegisterId() {
        // Sends the stored username as "mobile" and the stored push registration id as a JSON
        // body. A JSONException is only logged, and then no request is made.
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("mobile", SPHelper.getUsername());
            paramJson.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toString());
            mPresenter.jpushBindAlias(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑极光ID
     */
    private void unbindJpushRegisterId() {
        // Builds the same body as bindJpushRegisterId but sends it to the unbind call; both the
        // switch and doLogout use it.
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("mobile", SPHelper.getUsername());
            paramJson.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toString());
            mPresenter.jpushUnbindAlias(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Creates a new task on each click, because an AsyncTask instance can execute only once.
        new CleanCacheTask().execute();
    }

    /**
     * The loading, error and result callbacks below are empty here; only onGetPushStatusSuccess
     * changes the screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onNetError(String msg) {

    }

    @Override
    public void onLogoutSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onLoginSuccess(BaseObjectEntity<LoginEntity> entity) {

    }

    @Override
    public void onLoginWebSuccess(BaseObjectEntity<LoginEntity> entity) {

    }

    @Override
    public void onGetMenuTreeEntityListSuccess(BaseObjectEntity<List<MenuTreeEntity>> entity) {

    }

    @Override
    public void onGetMenuSystemSuccess(BaseObjectEntity<MenuEntity> entity) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entity) {

    }

    @Override
    public void onGetCompanyInfoListSuccess(BaseObjectEntity<List<CompanyInfoEntity>> entity) {

    }

    @Override
    public void onUpdatePushStatusSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetPushStatusSuccess(BaseObjectEntity<Integer> baseObjectEntity) {
        if(baseObjectEntity != null && baseObjectEntity.data != null){
            // 0 means push is off, and any other value turns the switch on. A null entity or data
            // (no choice stored yet) leaves the switch unchanged.
            if(baseObjectEntity.data == 0)
                notice_switch.setOpened(false);
            else
                notice_switch.setOpened(true);
        }
    }

    /**
     * Clears the cache on a background thread, then keeps the progress dialog up one more second
     * before it reports the result and shows the new size.
     */
    class CleanCacheTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the thread that creates the task, the main thread when called from clearCache,
         * so the dialog is visible before execute starts the background work.
         */
        public CleanCacheTask() {
            showProgressDialog("清除中...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread, so it must not touch views.
            DataCleanManager.clearAllCache(MineActivity.this);
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread. This single 1000 ms timer delays the dismiss,
            // so even a very fast clear shows the dialog briefly.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                    Toasty.success(MineActivity.this, "缓存清理完成", Toast.LENGTH_SHORT, true).show();
                    // Recomputing here shows the size that remains after clearing.
                    calculateCacheSize();
                }
            }.start();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
