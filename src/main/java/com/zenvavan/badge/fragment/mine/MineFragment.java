/*
 * Shows the account section inside a fragment: username, cache size, a version label, a
 * notification switch, and rows for clearing the cache, a hidden test-mode toggle and logout. The
 * switch starts from a locally stored flag and writes back to that same flag, and the push id is
 * bound only for phone-number usernames. init attaches the LoginPresenter before the listeners and
 * push helpers call through mPresenter. Cache clearing goes through CleanCacheTask, which needs
 * the host to be MainNewActivity for its progress dialog. Logout clears the stored session at once
 * and switches to the login screen 500 ms later.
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
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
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
public class MineFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {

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

    private String cacheSize = "0K";
    private long mClickTime;//上一次点击的时间。
    private int count = 7;//剩余点击次数

    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        if (Utils.isPhoneNumber(SPHelper.getUsername())) {
            textName.setText(Utils.hidePhone(SPHelper.getUsername()));
        } else {
            textName.setText(SPHelper.getUsername());
        }
        calculateCacheSize();
        textVersion.setText("V" + Utils.getVersionName(getActivity()) + "(231024)");
        // Sets the switch from the stored preference, so it shows the last local choice without
        // asking the server.
        notice_switch.setOpened(SPHelper.getIsNeedNotification());
        notice_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                // Writes the preference before the bind call, so the stored flag follows the
                // switch whatever the bind call does.
                SPHelper.setIsNeedNotification(true);
                // Binding happens only for phone-number usernames, since the body sends the
                // username as "mobile"; toggling off unbinds for any username.
                if (Utils.isPhoneNumber(SPHelper.getUsername())) {
                    bindJpushRegisterId();
                }
                notice_switch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                SPHelper.setIsNeedNotification(false);
                unbindJpushRegisterId();
                notice_switch.setOpened(false);
            }
        });
    }

    /**
     * Reads the total cache size through the host activity and shows it, falling back to "0K" when
     * the result is empty; if the read throws, the previous value is shown.
     */
    private void calculateCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(getActivity());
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
        // A gap of more than 5000 ms resets count to 7 without counting that tap. Taps within 5 s
        // each lower it, and at 0 the stored flag flips: 1 resetting tap plus 7 quick taps.
        // Resetting to 8 makes each later flip in the same run take 8 quick taps.
        if (System.currentTimeMillis() - mClickTime > 5000) {
            count = 7;
        } else {
            count--;
            boolean isTestModel = SPHelper.getIsTestModel();
            if (count == 0) {
                if(isTestModel){
                    SPHelper.setIsTestModel(false);
                    Toast.makeText(getActivity(), "已退出测试模式", Toast.LENGTH_SHORT).show();
                }else{
                    SPHelper.setIsTestModel(true);
                    Toast.makeText(getActivity(), "已进入测试模式", Toast.LENGTH_SHORT).show();
                }
                count = 8;//恢复计数
            }
        }
        // Recorded on every tap, so the 5 s window is measured between consecutive taps.
        mClickTime = System.currentTimeMillis();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // doExit runs only from the dialog's exit button; touching outside just cancels the
        // dialog.
        ExitDialog dialog = new ExitDialog(getActivity(), R.style.commonDialog);
        dialog.setOnDialogExitClickListener(new ExitDialog.OnDialogExitClickListener() {
            @Override
            public void onExitClick() {
                doExit();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void doExit() {
        // Builds the unbind body now from the stored username and push id, before the values below
        // are emptied; the username itself is not cleared.
        unbindJpushRegisterId();
        SPHelper.setToken("");
        SPHelper.setPassword("");
        SPHelper.setUserId(0l);
        SPHelper.setTenantId(0);
        SPHelper.setAccountHasPermission(false);
        SPHelper.setProjectId("");
        SPHelper.setProjectName("");
        SPHelper.setIsTestModel(false);
        SPHelper.setNickname("");

        // Only the screen change waits 500 ms; the stored session is already empty when the
        // runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MineFragment.this.getActivity(), LoginWebActivity.class);
                // NEW_TASK with CLEAR_TASK drops the back stack, so Back from the login screen
                // cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivity();
                getActivity().finish();
            }
        }, 500);
    }

    /**
     * 绑定极光ID
     */
    private void bindJpushRegisterId() {
        // Sends the stored username as "mobile" and the push registration id as JSON. A
        // JSONException is only logged, and no request is made.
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
        // Builds the same body as bindJpushRegisterId and sends it to the unbind call; both the
        // switch and doExit use it.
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
     * These presenter callbacks, including clearListData and refreshView, are empty in this
     * fragment.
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
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onUpdatePushStatusSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetPushStatusSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    /**
     * The host activity must be MainNewActivity, because the constructor casts to it to show the
     * progress dialog, and onFinish dismisses it through that kept reference.
     */
    class CleanCacheTask extends AsyncTask<Void, Void, Void> {

        /**
         * Kept from construction, so onFinish dismisses the dialog on the same activity even if
         * the fragment has detached by then.
         */
        private final MainNewActivity hostActivity;

        public CleanCacheTask() {
            hostActivity = (MainNewActivity) getActivity();
            hostActivity.showProgressDialog("清除中...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread, so it must not touch views.
            DataCleanManager.clearAllCache(getActivity());
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The single 1000 ms timer keeps the dialog visible at least one second after the
            // clear finishes.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Skips the dismiss when the host is already finishing.
                    if (!hostActivity.isFinishing()) {
                        hostActivity.dismissProgressDialog();
                    }
                    // Stops if the fragment lost its activity or view during the wait, since the
                    // toast needs a context and calculateCacheSize writes to textCacheSize.
                    if (getActivity() == null || getView() == null) {
                        return;
                    }
                    Toasty.success(getActivity(), "缓存清理完成", Toast.LENGTH_SHORT, true).show();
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
