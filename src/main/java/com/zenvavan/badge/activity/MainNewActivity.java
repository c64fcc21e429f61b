/*
 * Runs the app's main tabbed screen. The bottom tabs and their fragments are built from a
 * comma-separated module list read from SPHelper, and each tab view's Integer tag is the index
 * FragmentSwitchUtils uses to switch to its fragment. Every outcome of the startup permission step
 * ends in deniedPermissionOption. That method starts the push and analytics SDKs, the notification
 * prompt and two repeating main-thread timers: one uploads offline records queued in the local
 * database, the other pings the server and then replays cached collection requests.
 * UpgradePresenter makes the network calls and answers through the UpgradeContract.View callbacks
 * here, which fill SPHelper, the badges and the current project. The chosen project id in SPHelper
 * is passed to most of the requests made here, so changing it resets ConfigManager flags, fragment
 * data and the badges.
 */
package com.zenvavan.badge.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.ExpireProjectDialog;
import com.zenvavan.badge.dialog.SelectMoreProjectDialog;
import com.zenvavan.badge.dialog.SelectProjectDialog;
import com.zenvavan.badge.dialog.UpgradeDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.entity.UpgradeInfoEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.EventBusUtils;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.home.board.HomeMainFragmentNew;
import com.zenvavan.badge.fragment.message.MessageDetailActivity;
import com.zenvavan.badge.fragment.message.MessageNewFragment;
import com.zenvavan.badge.fragment.module.inspect.InspectFragment;
import com.zenvavan.badge.fragment.stage.StageFragment;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.v2.area.AreaGeneralFragment;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.CleanerOrderFragment;
import com.zenvavan.badge.fragment.v2.menu.spot_check.OrderSpotManageFragment;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.FinishCheckActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.NoCheckSpecialFragment;
import com.zenvavan.badge.fragment.v2.message.MessageMainActivity;
import com.zenvavan.badge.fragment.v2.message.MessageMainDetailActivity;
import com.zenvavan.badge.fragment.v2.person.PersonManageFragment;
import com.zenvavan.badge.fragment.v2.person.PersonManageNewFragment;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.task.TaskManageFragment;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntity;
import com.zenvavan.badge.greendao.entity.OrderAddEntity;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.UpgradeContract;
import com.zenvavan.badge.mvp.presenter.UpgradePresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.FragmentSwitchUtils;
import com.zenvavan.badge.utils.NetUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.UpdateManager;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mPresenter is created and attached in init, not by the base class, so every presenter call in
 * this class depends on init having run first; the view callbacks below are how each request
 * started here reports its result.
 */
public class MainNewActivity extends BaseMvpActivity<UpgradePresenter> implements UpgradeContract.View {

    /**
     * initFragmentList gives each configured tab view below an Integer tag equal to its index in
     * both fragments and mTabViewList. The click handlers cast that tag back to int, so a tab that
     * was not configured keeps a null tag and is also hidden by sortTab.
     */
    @BindView(R.id.layoutBuildingQuality)
    LinearLayout layoutBuildingQuality;
    @BindView(R.id.layoutTaskManage)
    LinearLayout layoutTaskManage;
    @BindView(R.id.layoutTrends)
    LinearLayout layoutTrends;
    @BindView(R.id.layoutStage)
    LinearLayout layoutStage;
    @BindView(R.id.layoutHome)
    LinearLayout layoutHome;
    /**
     * Tab view for the HISTORY_EVENT_TAG module, which hosts MessageNewFragment; its tag is set
     * only when that module is configured.
     */
    @BindView(R.id.layoutMessage)
    RelativeLayout layoutMessage;
    @BindView(R.id.textFinishedTrends)
    TextView textFinishedTrends;
    @BindView(R.id.layoutPoint)
    LinearLayout layoutPoint;
    @BindView(R.id.layoutPersonStatistics)
    LinearLayout layoutPersonStatistics;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutNoProject)
    LinearLayout layoutNoProject;
    /**
     * Red dot toggled only through setMessageRedCircleVisibleOrGone, which is public so other
     * screens can set it.
     */
    @BindView(R.id.circle_message_read_notice)
    ImageView circle_message_read_notice;
    /**
     * Entry to the message list screen. It is shown while the BUILDING_QUALITY tab is current and
     * hidden when any other tab is chosen by click.
     */
    @BindView(R.id.layoutMessageList)
    RelativeLayout layoutMessageList;
    /**
     * Badge with the spot order count; refreshOrderNumber shows it for counts above zero and hides
     * it otherwise.
     */
    @BindView(R.id.textOrderNumber)
    TextView textOrderNumber;
    /**
     * Unread message badge; onGetUnreadMessageNumberSuccess hides it at zero and caps the text at
     * "99+".
     */
    @BindView(R.id.textMessageNumber)
    TextView textMessageNumber;
    @BindView(R.id.textNoData)
    TextView textNoData;
    @BindView(R.id.textProjectName)
    TextView textProjectName;
    /**
     * Offline banner; only NetworkChangeBroadcast toggles it, so it never changes before that
     * receiver is registered.
     */
    @BindView(R.id.layoutNoNet)
    LinearLayout layoutNoNet;
    @BindView(R.id.layoutCleanerOrder)
    LinearLayout layoutCleanerOrder;
    @BindView(R.id.layoutOrderManage)
    RelativeLayout layoutOrderManage;
    @BindView(R.id.layoutTaskTrends)
    LinearLayout layoutTaskTrends;
    /**
     * Parallel to mTabViewList: the entry at index i is the fragment for the tab view at the same
     * index, and both lists are filled in the same loop so the indexes never drift apart.
     */
    private List<FragmentSwitchUtils.FragmentSwitchBean> fragments;
    /**
     * Stays null until initFragmentList finds at least one known module name, and every tab click
     * and refresh goes through it afterwards.
     */
    private FragmentSwitchUtils fragmentSwitchUtils;
    private List<View> mTabViewList;
    /**
     * Set from the launch intent, from onNewIntent and from the 1111 activity result; when true
     * the WORK_INFO tab is shown instead of tab 0.
     */
    private boolean toTrends;
    /**
     * Job id passed by the launching intent; when non-empty, initHomeModule opens
     * MessageDetailActivity for it one second after start.
     */
    private String jobId;
    /**
     * Defaults to true when the intent carries no value, and is forwarded unchanged to
     * MessageDetailActivity with the jobId.
     */
    private boolean isHistory = true;
    private boolean handleOrder;
    /**
     * Message id from the launch intent; when non-empty, initHomeModule opens
     * MessageMainDetailActivity one second after start.
     */
    private String messageId;
    /**
     * When the launching intent passes false, deniedPermissionOption skips doInitAllSdk, so the
     * push and analytics SDKs are not started from this screen.
     */
    private boolean isNeedInitSdk = true;

    /**
     * Module names matched, by exact string equality, against the comma-separated list in
     * SPHelper.getBottomTabContent; a listed name that matches none of these gets no tab.
     */
    public static final String HOME_TAG = "首页";
    public static final String WORK_INFO = "异常处理";
    public static final String BUILDING_QUALITY = "工作概览";
    public static final String PERSON_STATISTICS = "人员";
    public static final String WORK_STAGE_TAG = "工作台";
    public static final String HISTORY_EVENT_TAG = "历史事件";
    public static final String POINT_TAG = "点一点";
    public static final String TASK_MANAGE = "任务管理";
    public static final String TASK_TRENDS = "智慧巡检";
    public static final String ORDER_MANAGE = "工单管理";
    public static final String CLEANER_ORDER = "一线工单";

    /**
     * Main-looper handler for the delayed navigation in initHomeModule, exchangeAccount and
     * doExit; its callbacks are not removed in onDestroy.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void init() {
        mPresenter = new UpgradePresenter();
        mPresenter.attachView(this);
        // Only the toTrends and handleOrder extras are re-read later in onNewIntent; jobId,
        // isHistory, messageId and isNeedInitSdk are read here only.
        toTrends = getIntent().getBooleanExtra("toTrends", false);
        jobId = getIntent().getStringExtra("jobId");
        isHistory = getIntent().getBooleanExtra("isHistory", true);
        handleOrder = getIntent().getBooleanExtra("handleOrder", false);
        messageId = getIntent().getStringExtra("messageId");
        isNeedInitSdk = getIntent().getBooleanExtra("isNeedInitSdk", true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Registration is needed for messageCountSuccessEvent to receive events, and is undone in
        // onDestroy.
        EventBusUtils.register(this);
        // Tabs are built before the permission step because initFragmentList ends in
        // initHomeModule, which starts the project list request whose callback needs the
        // fragments.
        initFragmentList();
        // Holds the time of the last refusal, saved by initPermission; 0 means no refusal has been
        // recorded.
        long deniedPermissionLong = SPHelper.getDeniedPermissionLong();
        //检查是否被拒绝过
        if(deniedPermissionLong != 0){
            // 86400000 ms is 24 hours. A refusal saved 25 hours ago asks again; one saved 2 hours
            // ago skips the prompt and goes straight to deniedPermissionOption, so the app still
            // starts its timers and SDKs.
            if(System.currentTimeMillis() - deniedPermissionLong >= 86400000){
                requestPermission();
            }else{
                deniedPermissionOption();
            }
        }else{
            requestPermission();
        }
    }

    /**
     * If the network-state permission is already held, the request runs at once without an
     * explanation; otherwise a dialog explains why it is needed, and either button leads on to one
     * of the two startup paths.
     */
    private void requestPermission() {
        if (XXPermissions.isGrantedPermission(this, permissionArr)) {
            initPermission();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限申请说明");
            builder.setMessage("APP首页集成了监听网络变化的功能模块，我们需要申请您设备读取网络状态权限。");
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    initPermission();
                }
            });
            builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deniedPermissionOption();
                }
            });
            AlertDialog dialog = builder.create();
            // Not cancelable, so the user must press one of the two buttons and one of the two
            // startup paths always runs; dismissing by back or outside touch would leave the
            // screen without timers.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * Reloads the project-dependent data for the id now in SPHelper: spaces, spot orders, task
     * persons and the unread count. Callers must store the new project id before calling.
     */
    private void getAddressAndPersonData() {
        mPresenter.getBuildingList(SPHelper.getProjectId());
        mPresenter.getSpotOrderList(SPHelper.getProjectId());
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);
        mPresenter.getUnreadMessageNumber(SPHelper.getProjectId());
    }

    /**
     * Passing true hides the dot and false shows it.
     */
    public void setMessageRedCircleVisibleOrGone(boolean isRead) {
        if(isRead)
            circle_message_read_notice.setVisibility(View.GONE);
        else
            circle_message_read_notice.setVisibility(View.VISIBLE);
    }

    /**
     * 弹出通知权限弹窗
     */
    private void initNotificationDialog() {
        // The prompt appears only when notifications are off for the app, and is evaluated each
        // time deniedPermissionOption runs.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
            dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                @Override
                public void onDialogConfirmClick() {
                    Intent intent = new Intent();
                    // Chooses the settings page by API level. On 26 and above the package is
                    // passed under the platform extra key; on 21 to 25 it goes under app_package
                    // and app_uid instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // android 8.0引导
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        // android 5.0-7.0
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == 19) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                    } else if(Build.VERSION.SDK_INT >= 15){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }
                    startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setDialogContent("需要手动打开通知权限");
            dialog.setDialogConfirmText("确认");
            dialog.setDialogConfirmColor(getResources().getColor(R.color.main_green));
        }
    }

    /**
     * 调此方法跳转，到首页
     */
    public void skipToHome() {
        // Unlike init, this uses a transparent status bar, which is kept after leaving tab 0 until
        // the bar is set again.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Position 0 is whichever module sortTab put first, which is the home tab only when
        // HOME_TAG is configured.
        fragmentSwitchUtils.switchFragment(0);
        setCheck(0);
    }


    /**
     * 友盟自定义事件统计
     */
    public void clickAgentCount(String eventId) {
        // The value joins the stored project name and the lower-cased username with a slash:
        // project "Site1" and user "User01" give "Site1/user01".
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, eventId, map);
    }


    @OnClick({R.id.layoutHome, R.id.layoutTrends, R.id.layoutTaskManage, R.id.layoutMessage, R.id.layoutPoint,
            R.id.layoutStage, R.id.layoutSelectProject, R.id.textLogout, R.id.layoutBuildingQuality,
            R.id.layoutMessageList, R.id.layoutPersonStatistics, R.id.layoutOrderManage, R.id.layoutTaskTrends,
            R.id.layoutCleanerOrder, R.id.textFinishedTrends})
    public void onViewClicked(View view) {
        // Each tab case switches by the tapped view's tag, so the fragment shown always matches
        // the index assigned in initFragmentList, whatever the configured module set.
        switch (view.getId()) {
            case R.id.layoutHome://首页
                // Each tab has its own ClickUtils check, and the tab switches only when that check
                // returns true, so repeated taps on one tab do not gate the others.
                if(ClickUtils.isFastClick2()){
                    clickAgentCount("1");
                    // Every tab case except layoutTaskTrends hides textFinishedTrends; the task
                    // trends case leaves its visibility as it was.
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutHome.getTag());
                    setCheck((int) layoutHome.getTag());
                }
                break;
            case R.id.layoutTaskTrends://智慧巡检
                if(ClickUtils.isFastClickTaskTrends()){
                    fragmentSwitchUtils.switchFragment((int) layoutTaskTrends.getTag());
                    setCheck((int) layoutTaskTrends.getTag());
                    layoutMessageList.setVisibility(View.GONE);
                }
                break;
            case R.id.layoutBuildingQuality://工作概览
                if(ClickUtils.isFastClick6()){
                    clickAgentCount("100");
                    clickAgentCount("33");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    // The message list entry is shown only with this tab, and the unread count is
                    // fetched again each time the tab is entered.
                    layoutMessageList.setVisibility(View.VISIBLE);
                    fragmentSwitchUtils.switchFragment((int) layoutBuildingQuality.getTag());
                    setCheck((int) layoutBuildingQuality.getTag());
                    refreshUnreadMessageNumber();
                }
                break;
            case R.id.layoutPersonStatistics://人员
                if(ClickUtils.isFastClick()){
                    clickAgentCount("100");
                    clickAgentCount("38");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutPersonStatistics.getTag());
                    setCheck((int) layoutPersonStatistics.getTag());
                }
                break;
            case R.id.layoutMessage://历史事件
                if(ClickUtils.isFastClick5()){
                    clickAgentCount("8");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutMessage.getTag());
                    setCheck((int) layoutMessage.getTag());
                }
                break;
            case R.id.layoutTrends://异常处理
                if(ClickUtils.isFastClick3()){
                    clickAgentCount("29");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutTrends.getTag());
                    setCheck((int) layoutTrends.getTag());
                }
                break;
            case R.id.layoutTaskManage://任务管理
                if(ClickUtils.isFastClick4()){
                    clickAgentCount("29");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutTaskManage.getTag());
                    setCheck((int) layoutTaskManage.getTag());
                }
                break;
            case R.id.layoutOrderManage://工单管理
                if(ClickUtils.isFastClickOrderManage()){
                    clickAgentCount("50");
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutOrderManage.getTag());
                    setCheck((int) layoutOrderManage.getTag());
                }
                break;
            case R.id.layoutCleanerOrder://一线工单
                if(ClickUtils.isFastClickCleanerOrder()){
                    textFinishedTrends.setVisibility(View.INVISIBLE);
                    layoutMessageList.setVisibility(View.GONE);
                    fragmentSwitchUtils.switchFragment((int) layoutCleanerOrder.getTag());
                    setCheck((int) layoutCleanerOrder.getTag());
                }
                break;
            // The stage case has no ClickUtils check, so every tap switches and re-selects.
            case R.id.layoutStage://工作台
                textFinishedTrends.setVisibility(View.INVISIBLE);
                layoutMessageList.setVisibility(View.GONE);
                fragmentSwitchUtils.switchFragment((int) layoutStage.getTag());
                setCheck((int) layoutStage.getTag());
                break;
            // POINT_TAG is never added by sortTab, so this view never receives a tag from
            // initFragmentList.
            case R.id.layoutPoint://点一点
                textFinishedTrends.setVisibility(View.INVISIBLE);
                layoutMessageList.setVisibility(View.GONE);
                fragmentSwitchUtils.switchFragment((int) layoutPoint.getTag());
                setCheck((int) layoutPoint.getTag());
                break;
            case R.id.layoutSelectProject://选择项目
                selectProject();
                break;
            case R.id.textLogout://退出登录
                exchangeAccount();
                break;
            case R.id.layoutMessageList:
                clickAgentCount("100");
                clickAgentCount("49");
                // Request code 1000 is read in onActivityResult, where a RESULT_OK return
                // refreshes the unread count.
                startActivityForResult(new Intent(this, MessageMainActivity.class), 1000);
                break;
            case R.id.textFinishedTrends:
                startActivity(new Intent(this, FinishCheckActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 切换账户
     */
    private void exchangeAccount() {
        // Logout and push unbinding are requested while the token, username and push id are still
        // stored, because both read them from SPHelper.
        mPresenter.logout(SPHelper.getToken());
        unbindJpushRegisterId();
        // Stored credentials and project are cleared 500 ms later, after both requests have been
        // started. The login screen then opens in a fresh task, and every tracked activity,
        // including this one, is closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.setToken("");
                SPHelper.setPassword("");
                SPHelper.setTenantId(0);
                SPHelper.setUserId(0L);
                SPHelper.setAccountHasPermission(false);
                SPHelper.setProjectId("");
                SPHelper.setProjectName("");
                SPHelper.setIsTestModel(false);
                SPHelper.setNickname("");
                Intent intent =new Intent(MainNewActivity.this, LoginWebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivity();
                finish();
            }
        }, 500);
    }

    /**
     * 解绑JPush注册Id
     */
    private void unbindJpushRegisterId() {
        try {
            // The body pairs the stored username as mobile with the stored push registration id. A
            // JSONException only prints its trace, and no request is sent.
            JSONObject jsonObject =  new JSONObject();
            jsonObject.put("mobile", SPHelper.getUsername());
            jsonObject.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.jpushUnbindAlias(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到人员管理统计
     */
    public void skipToPersonManageTab() {
        // Returns without doing anything when the person tab was not configured, since its tag is
        // then null and casting it to int would fail.
        if(layoutPersonStatistics.getTag() != null) {
            fragmentSwitchUtils.switchFragment((int) layoutPersonStatistics.getTag());
            setCheck((int) layoutPersonStatistics.getTag());
            // The fragment is looked up at the position just switched to, and the statistics
            // sub-tab is opened on it.
            PersonManageFragment personManageFragment = (PersonManageFragment) fragments.get(fragmentSwitchUtils.getCurrFragmentPosition()).getFragment();
            if(personManageFragment != null) {
                clickAgentCount("26");
                personManageFragment.skipToStatisticsTab();
            }
        }
    }

    /**
     * Builds both parallel lists from the stored module list. An empty value shows the no-module
     * message instead of content.
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        mTabViewList = new ArrayList<>();
        String bottomTabContent = SPHelper.getBottomTabContent();
        if(!TextUtils.isEmpty(bottomTabContent)) {
            // split never returns null, so the else branch below is reached only through the outer
            // empty check.
            String[] split = bottomTabContent.split(",");
            if (split != null) {
                // The order of the stored list is ignored; sortTab returns the configured modules
                // in a fixed order and also hides the tab views that are absent.
                List<String> tabList = sortTab(split);
                if (tabList != null && tabList.size() > 0) {
                    String tabText;
                    for (int i = 0; i < tabList.size(); i++) {
                        tabText = tabList.get(i);
                        if (tabText.equals(HOME_TAG)) {
                            mTabViewList.add(layoutHome);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new HomeMainFragmentNew(), "HomeMainFragmentNew"));
                            // The tag is the size minus one right after adding, that is the index
                            // just used in both lists. For example, with only HOME_TAG and
                            // WORK_STAGE_TAG configured, layoutHome gets 0 and layoutStage gets 1.
                            layoutHome.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(BUILDING_QUALITY)) {
                            mTabViewList.add(layoutBuildingQuality);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new AreaGeneralFragment(), "AreaGeneralFragment"));
                            layoutBuildingQuality.setTag(mTabViewList.size() - 1);
                            // The message list entry starts visible when BUILDING_QUALITY is
                            // configured, which matches onViewClicked showing it for that tab.
                            layoutMessageList.setVisibility(View.VISIBLE);
                        } else if(tabText.equals(PERSON_STATISTICS)){
                            mTabViewList.add(layoutPersonStatistics);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new PersonManageNewFragment(), "PersonManageNewFragment"));
                            layoutPersonStatistics.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(HISTORY_EVENT_TAG)) {
                            mTabViewList.add(layoutMessage);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new MessageNewFragment(), "MessageNewFragment"));
                            layoutMessage.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(WORK_INFO)) {
                            mTabViewList.add(layoutTrends);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new InspectFragment(), "InspectFragment"));
                            layoutTrends.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(TASK_MANAGE)) {
                            mTabViewList.add(layoutTaskManage);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new TaskManageFragment(), "TaskManageFragment"));
                            layoutTaskManage.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(WORK_STAGE_TAG)) {
                            mTabViewList.add(layoutStage);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new StageFragment(), "StageFragment"));
                            layoutStage.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(TASK_TRENDS)) {
                            mTabViewList.add(layoutTaskTrends);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new NoCheckSpecialFragment(), "NoCheckSpecialFragment"));
                            layoutTaskTrends.setTag(mTabViewList.size() - 1);
                        } else if (tabText.equals(CLEANER_ORDER)) {
                            mTabViewList.add(layoutCleanerOrder);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new CleanerOrderFragment(), "CleanerOrderFragment"));
                            layoutCleanerOrder.setTag(mTabViewList.size() - 1);
                        }else if (tabText.equals(ORDER_MANAGE)) {
                            mTabViewList.add(layoutOrderManage);
                            fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new OrderSpotManageFragment(), "OrderSpotManageFragment"));
                            layoutOrderManage.setTag(mTabViewList.size() - 1);
                        }
                    }
                    // Created only when at least one known module name was found; otherwise
                    // fragmentSwitchUtils stays null and initHomeModule, which starts the project
                    // request, is not called.
                    fragmentSwitchUtils = new FragmentSwitchUtils(this, fragments, R.id.contentView);
                    fragmentSwitchUtils.switchFragment(0);
                    initHomeModule();
                }
            } else {
                // Shown when the stored value yields no fragments through this path; the same
                // message is set in the else branch below for an empty value.
                layoutContent.setVisibility(View.GONE);
                layoutNoProject.setVisibility(View.VISIBLE);
                textNoData.setText("该账户没有配置功能模块，");
            }
        }else{
            layoutContent.setVisibility(View.GONE);
            layoutNoProject.setVisibility(View.VISIBLE);
            textNoData.setText("该账户没有配置功能模块，");
        }
    }

    /**
     * The activity can be re-delivered an intent while alive. Only toTrends and handleOrder are
     * taken from it, so a new jobId or messageId is not acted on here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that the getIntent calls below read the new intent and not the
        // one the activity was started with.
        setIntent(intent);
        toTrends = getIntent().getBooleanExtra("toTrends", false);
        handleOrder = getIntent().getBooleanExtra("handleOrder", false);
        if (toTrends) {
            clickAgentCount("29");
            fragmentSwitchUtils.switchFragment((int) layoutTrends.getTag());
            setCheck((int) layoutTrends.getTag());
        } else {
            setCheck(0);
        }
    }

    /**
     * Picks the first tab to show and schedules deep links. It fetches the nickname only when none
     * is stored, then starts the project list request that drives the rest of the data loading.
     */
    private void initHomeModule() {
        if (toTrends) {
            clickAgentCount("29");
            fragmentSwitchUtils.switchFragment((int) layoutTrends.getTag());
            setCheck((int) layoutTrends.getTag());
        } else
            setCheck(0);
        if(!TextUtils.isEmpty(jobId)){
            // The one-second delay lets the main screen settle before the detail activity opens on
            // top of it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainNewActivity.this, MessageDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("jobId", jobId);
                    intent.putExtra("isHistory", isHistory);
                    startActivity(intent);
                }
            }, 1000);
        }
        if(!TextUtils.isEmpty(messageId)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainNewActivity.this, MessageMainDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("messageId", messageId);
                    startActivity(intent);
                }
            }, 1000);
        }
        // The nickname is fetched only when none is stored; doExit and exchangeAccount clear it,
        // so it is fetched again after the next login.
        if(TextUtils.isEmpty(SPHelper.getNickname())){
            mPresenter.getUserInfo(SPHelper.getUserId(), SPHelper.getTenantId(), "application/json");
        }
        getProjectList();
    }

    /**
     * The upgrade check runs on every resume until installApk sets isInstallingApk, after which
     * this activity instance never checks again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isInstallingApk)
            mPresenter.getUpgradeInfo("保洁管理", 1);
    }

    /**
     * Page 1 with page size 1000, so all projects are expected in a single response.
     */
    private void getProjectList() {
        mPresenter.getTenantProjectList(1, 1000);
    }

    /**
     * 排序数组
     *
     * @param split
     */
    private List<String> sortTab(String[] split) {
        // The order of the checks below fixes the tab order: HOME_TAG, BUILDING_QUALITY,
        // PERSON_STATISTICS, HISTORY_EVENT_TAG, WORK_INFO, TASK_TRENDS, CLEANER_ORDER,
        // ORDER_MANAGE, TASK_MANAGE, then WORK_STAGE_TAG. Each present module is appended and its
        // view shown; each absent one is hidden.
        List<String> tabList = new ArrayList<>();
        if (isHasHomeModule(split)) {
            tabList.add(HOME_TAG);
            layoutHome.setVisibility(View.VISIBLE);
        } else {
            layoutHome.setVisibility(View.GONE);
        }

        if (isHasBuildingQualityModule(split)) {
            tabList.add(BUILDING_QUALITY);
            layoutBuildingQuality.setVisibility(View.VISIBLE);
        } else {
            layoutBuildingQuality.setVisibility(View.GONE);
        }

        if (isHasPersonStatisticsModule(split)) {
            tabList.add(PERSON_STATISTICS);
            layoutPersonStatistics.setVisibility(View.VISIBLE);
        } else {
            layoutPersonStatistics.setVisibility(View.GONE);
        }

        if (isHasHistoryEventModule(split)) {
            tabList.add(HISTORY_EVENT_TAG);
            layoutMessage.setVisibility(View.VISIBLE);
        } else {
            layoutMessage.setVisibility(View.GONE);
        }

        if (isHasWorkInfoModule(split)) {
            tabList.add(WORK_INFO);
            layoutTrends.setVisibility(View.VISIBLE);
        } else {
            layoutTrends.setVisibility(View.GONE);
        }

        if (isHasTaskTrendsModule(split)) {
            tabList.add(TASK_TRENDS);
            layoutTaskTrends.setVisibility(View.VISIBLE);
        } else {
            layoutTaskTrends.setVisibility(View.GONE);
        }

        if(isHasCleanerOrderModule(split)) {
            tabList.add(CLEANER_ORDER);
            layoutCleanerOrder.setVisibility(View.VISIBLE);
        }else{
            layoutCleanerOrder.setVisibility(View.GONE);
        }

        if(isHasOrderManageModule(split)) {
            tabList.add(ORDER_MANAGE);
            layoutOrderManage.setVisibility(View.VISIBLE);
        }else{
            layoutOrderManage.setVisibility(View.GONE);
        }

        if(isHasTaskManageModule(split)) {
            tabList.add(TASK_MANAGE);
            layoutTaskManage.setVisibility(View.VISIBLE);
        }else{
            layoutTaskManage.setVisibility(View.GONE);
        }

        if (isHasWorkStageModule(split)) {
            tabList.add(WORK_STAGE_TAG);
            layoutStage.setVisibility(View.VISIBLE);
        } else {
            layoutStage.setVisibility(View.GONE);
        }
        return tabList;
    }

    /**
     * Each isHas helper below scans the split array for one constant by exact equality, so spaces
     * around commas in the stored value stop a match.
     */
    private boolean isHasHomeModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(HOME_TAG)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasWorkInfoModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(WORK_INFO)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasBuildingQualityModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(BUILDING_QUALITY)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasTaskManageModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(TASK_MANAGE)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasHistoryEventModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(HISTORY_EVENT_TAG)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasPointModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(POINT_TAG)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasWorkStageModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(WORK_STAGE_TAG)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasTaskTrendsModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(TASK_TRENDS)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasCleanerOrderModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(CLEANER_ORDER)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private boolean isHasOrderManageModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(ORDER_MANAGE)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * 是否有人员模块
     * @param split
     * @return
     */
    private boolean isHasPersonStatisticsModule(String[] split) {
        boolean isHas = false;
        for (String str : split) {
            if (str.equals(PERSON_STATISTICS)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Marks only the view at the given index as selected and clears any other selected view; an
     * index outside the list leaves every tab unselected.
     */
    private void setCheck(int possition) {
        View tabView;
        for (int i = 0; i < mTabViewList.size(); i++) {
            tabView = mTabViewList.get(i);
            if (i == possition) {
                tabView.setSelected(true);
            } else if (tabView.isSelected()) {
                tabView.setSelected(false);
            }
        }
    }

    /**
     * Back does not finish this activity; it launches the home screen, so the activity and its
     * timers stay alive in the background.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Checked in requestPermission to decide whether the explanation dialog is needed.
     */
    String[] permissionArr = { Manifest.permission.ACCESS_NETWORK_STATE };

    /**
     * 申请读取网络状态权限
     */
    private void initPermission() {
        // Every outcome of the request calls deniedPermissionOption, so SDK setup and the timers
        // start whether or not the permission is granted.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_NETWORK_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The network receiver is registered only on a full grant, so the offline
                        // banner and reload-on-reconnect work only with the permission.
                        if (all) {
                            deniedPermissionOption();
                            registerReceiver();
                        } else {
                            deniedPermissionOption();
                            // Saving the refusal time makes init skip asking again for the next 24
                            // hours.
                            SPHelper.setDeniedPermissionLong(System.currentTimeMillis());
                            Toasty.warning(MainNewActivity.this, "读取网络状态权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        deniedPermissionOption();
                        SPHelper.setDeniedPermissionLong(System.currentTimeMillis());
                        if (never) {
                            Toasty.warning(MainNewActivity.this, "被永久拒绝授权，请手动授予读取网络状态权限").show();
                        } else {
                            Toasty.warning(MainNewActivity.this, "读取网络状态失败").show();
                        }
                    }
                });
    }

    /**
     * Common startup step reached from every permission outcome. Each call posts both timer
     * runnables again, so calling it twice would start a second chain of each.
     */
    private void deniedPermissionOption() {
        if(isNeedInitSdk)
            doInitAllSdk();
        initNotificationDialog();
        handlerNet.post(runnable);
        handlerUploadWifi.post(runnableUploadWifi);
    }


    /**
     * The registration id is saved only when none is stored yet, so a stored id is not overwritten
     * by a later registration.
     */
    private void doInitAllSdk() {
        //极光推送
        JPushInterface.init(getApplicationContext());
        JCollectionAuth.setAuth(this, true);
        if(TextUtils.isEmpty(SPHelper.getJpushRegisterId()))
            SPHelper.setJpushRegisterId(JPushInterface.getRegistrationID(getApplicationContext()));
        //小米推送
        initXiaoMiPush();
        initUmengSdk();
    }

    /**
     * Sets up analytics, reports the privacy grant as accepted and switches page tracking to
     * manual, so pages are recorded only where code reports them.
     */
    private void initUmengSdk() {
        //友盟
        //不使用PUSH推送，传空值
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "mqsz", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.submitPolicyGrantResult(this, true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    private void initXiaoMiPush() {
        // 注册push服务，只在主进程中注册
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    /**
     * Finds this process among the running app processes by pid and compares its name with the
     * package name, which is the name of the main process; no match returns false.
     */
    private boolean isMainProcess(){
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningApps) {
            if (appProcess.pid == pid) {
                if (mainProcessName.equals(appProcess.processName)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Both handlers run on the main looper, so the periodic work and the upload callbacks
     * triggered from it start on the UI thread.
     */
    Handler handlerNet = new Handler(Looper.getMainLooper());
    Handler handlerUploadWifi = new Handler(Looper.getMainLooper());
    /**
     * Offline upload loop. Each run uploads queued database records only when connected and
     * NetUtils reports a state other than 2 or 3, then schedules itself again 40 seconds later,
     * until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
                // NetUtils.getNetworkState is called twice, so the two comparisons may read
                // different moments.
                if (Utils.isNetworkConnected(MainNewActivity.this) && NetUtils.getNetworkState(MainNewActivity.this) != 2 && NetUtils.getNetworkState(MainNewActivity.this) != 3) {
                    uploadDbData();
                }
            handlerNet.postDelayed(this, 40000);
        }
    };


    /**
     * Every 30 seconds this pings the server when connected and
     * ConfigManager.IS_ENTER_WIFI_COLLECTION is false; onGetAliveSuccess then replays the cached
     * collection requests.
     */
    Runnable runnableUploadWifi = new Runnable() {
        @Override
        public void run() {
            if(Utils.isNetworkConnected(MainNewActivity.this) && !ConfigManager.IS_ENTER_WIFI_COLLECTION)
                mPresenter.getAlive();
            handlerUploadWifi.postDelayed(this, 30000);
        }
    };

    /**
     * Request code for the all-files access settings page opened by getFilePermission.
     */
    public static final int REQUEST_CODE_FOR_DIR = 1002;

    /**
     * On Android R and above, a return from the settings page continues to installApk only if
     * all-files access was granted. On lower levels, code 1002 falls through to the other checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FOR_DIR && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (Environment.isExternalStorageManager()){
                installApk();
            }
        } else if(requestCode == 1111){
            // A 1111 result switches to the WORK_INFO tab when the returned intent asks for it;
            // data is read without a null check.
            toTrends = data.getBooleanExtra("toTrends", false);
            if(toTrends) {
                clickAgentCount("29");
                fragmentSwitchUtils.switchFragment((int) layoutTrends.getTag());
                setCheck((int) layoutTrends.getTag());
            }
        }else if(requestCode == 1000){
            if(resultCode == RESULT_OK){
                refreshUnreadMessageNumber();
            }
        }
        // The base class sees every result after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cleanup releases what startup added: the EventBus registration, the network receiver if it
     * was registered, the home map, and both timer chains. Removing the callbacks stops the
     * runnables from rescheduling themselves.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if(networkChangeBroadcast != null)
            unregisterReceiver(networkChangeBroadcast);
        // The map is released only when the home fragment is at index 0, which holds exactly when
        // HOME_TAG is configured.
        if(fragments != null && fragments.size()>0 && fragments.get(0).getFragment() != null && fragments.get(0).getFragment() instanceof HomeMainFragmentNew)
            ((HomeMainFragmentNew)fragments.get(0).getFragment()).mapDestroy();
        if(handlerNet != null && runnable != null)
            handlerNet.removeCallbacks(runnable);
        if(handlerUploadWifi != null && runnableUploadWifi != null)
            handlerUploadWifi.removeCallbacks(runnableUploadWifi);
    }

    /**
     * Presenter errors and loading states are not shown on this screen.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onNetError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Delivered on the main thread. The home fragment, when it is at index 0, is told to request
     * its real-time data again even if it would otherwise skip the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageCountSuccessEvent(Event<MessageCountEvent> event) {
        if(fragments != null && fragments.size()>0 && fragments.get(0).getFragment() instanceof HomeMainFragmentNew){
            ((HomeMainFragmentNew)fragments.get(0).getFragment()).isNeedRequest = true;
            ((HomeMainFragmentNew)fragments.get(0).getFragment()).getRealTimeData();
        }
    }

    /**
     * Download address from the last upgrade response, used by installApk when the download
     * starts.
     */
    private String installUrl;
    @Override
    public void onGetUpgradeInfoSuccess(BaseObjectEntity<UpgradeInfoEntity> baseObject) {
        if(baseObject != null && baseObject.data != null) {
            UpgradeInfoEntity upgradeInfoEntity = baseObject.data;
            // The dialog appears only for a strictly higher server version code: 12 against an
            // installed 11 shows it, while 11 against 11 does nothing.
            if(upgradeInfoEntity.versionCode > Utils.getVersionCode(this)){
                installUrl = upgradeInfoEntity.url;
                checkUpgrade(upgradeInfoEntity);
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> baseObject) {
        if(baseObject != null){
            SPHelper.setNickname(baseObject.data.realname);
        }
    }

    /**
     * All projects of the last response, in server order, used by the single-level project picker
     * and by getNoExpireProject.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();
    /**
     * Projects grouped by tenant, rebuilt only for system users and used by
     * SelectMoreProjectDialog.
     */
    private List<ProjectEntity.OrgEntity> orgProjectList = new ArrayList<>();
    /**
     * Becomes true after the first project list with at least one project has been handled; it is
     * public, so other classes can read it.
     */
    public boolean isProjectSelected = false;
    /**
     * A non-empty list shows the content and picks the current project, either the one stored in
     * SPHelper or a default. It then loads everything that depends on the project. A null response
     * changes nothing, and an empty list shows the no-project message.
     */
    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObject) {
        if(baseObject != null) {
            if(baseObject.data != null && baseObject.data.size()>0) {
                layoutContent.setVisibility(View.VISIBLE);
                layoutNoProject.setVisibility(View.GONE);
                projectList.clear();
                projectList.addAll(baseObject.data);
                if (projectList.size() > 0) {
                    //系统用户
                    if (SPHelper.getIsSystemUserLogin()) {
                        orgProjectList.clear();
                        ProjectEntity projectEntity;
                        List<Integer> tenantIdList = new ArrayList<>();
                        for (int i = 0; i < projectList.size(); i++) {
                            projectEntity = projectList.get(i);
                            tenantIdList.add(projectEntity.tenantId);
                        }
                        // A HashSet removes repeated tenants: tenants 5, 7, 5 give two groups, 5
                        // with two projects and 7 with one. The group order follows the set's
                        // iteration, not the order of the response.
                        HashSet<Integer> hashSetList = new HashSet<>(tenantIdList);
                        tenantIdList.clear();
                        tenantIdList.addAll(hashSetList);
                        for (int i = 0; i < tenantIdList.size(); i++) {
                            int tenantId = tenantIdList.get(i);
                            ProjectEntity.OrgEntity orgEntity = new ProjectEntity.OrgEntity();
                            orgEntity.tenantId = tenantId;
                            List<ProjectEntity> projectBeanList = new ArrayList<>();
                            for (int j = 0; j < projectList.size(); j++) {
                                ProjectEntity bean = projectList.get(j);
                                if (bean.tenantId == tenantId) {
                                    projectBeanList.add(bean);
                                }
                            }
                            orgEntity.projectList = projectBeanList;
                            orgProjectList.add(orgEntity);
                        }
                        // A stored id is only marked and shown; if no project in the response
                        // matches it, the label keeps its previous text and the stored id is not
                        // replaced.
                        String projectId = SPHelper.getProjectId();
                        if(!TextUtils.isEmpty(projectId)){
                            for (int j = 0; j < orgProjectList.size(); j++){
                                List<ProjectEntity> projectListOfOrgList = orgProjectList.get(j).projectList;
                                for (int i = 0; i < projectListOfOrgList.size(); i++){
                                    ProjectEntity projectEntityOfOrgList = projectListOfOrgList.get(i);
                                    if(projectEntityOfOrgList.projectId.equals(projectId)){
                                        textProjectName.setText(projectEntityOfOrgList.projectName);
                                        projectEntityOfOrgList.isSelected = true;
                                        // break leaves only the inner loop, so the remaining
                                        // tenant groups are still searched.
                                        break;
                                    }
                                }
                            }
                        }else {
                            // With no stored id, the first project of the first group becomes
                            // current and is saved. Since the group order comes from the HashSet,
                            // this need not be the first project in the response.
                            ProjectEntity projectEntity1 = orgProjectList.get(0).projectList.get(0);
                            if (projectEntity1 != null) {
                                projectEntity1.isSelected = true;
                                textProjectName.setText(projectEntity1.projectName);
                                SPHelper.setProjectName(projectEntity1.projectName);
                                SPHelper.setProjectId(projectEntity1.projectId);
                            }
                        }
                    //非系统用户
                    } else {
                        String projectId = SPHelper.getProjectId();
                        if(!TextUtils.isEmpty(projectId)){
                            ProjectEntity projectEntity;
                            for (int i = 0; i < projectList.size(); i++){
                                projectEntity = projectList.get(i);
                                if(projectEntity.projectId.equals(projectId)){
                                    textProjectName.setText(projectEntity.projectName);
                                    projectEntity.isSelected = true;
                                    break;
                                }
                            }
                        }else {
                            // Non-system users default to the first project whose service has not
                            // expired. When every project has expired, the expiry dialog is shown
                            // instead.
                            ProjectEntity projectEntity = getNoExpireProject();
                            if (projectEntity != null) {
                                projectEntity.isSelected = true;
                                textProjectName.setText(projectEntity.projectName);
                                SPHelper.setProjectName(projectEntity.projectName);
                                SPHelper.setProjectId(projectEntity.projectId);
                            }else{
                                // The lines after this if-else still run, so project-dependent
                                // requests are started with the empty stored id while the dialog
                                // is showing.
                                logout();
                            }
                        }
                    }
                    // From here on, the selected project id is in SPHelper, and the requests below
                    // use it.
                    clickAgentCount("1");

                    isProjectSelected = true;
                    refreshCurrentFragment();
                    getAddressAndPersonData();
                    isTaskProject();
                } else {
                    layoutContent.setVisibility(View.GONE);
                    layoutNoProject.setVisibility(View.VISIBLE);
                    textNoData.setText("该账户下没有项目，");
                }
            }else {
                layoutContent.setVisibility(View.GONE);
                layoutNoProject.setVisibility(View.VISIBLE);
                textNoData.setText("该账户下没有项目，");
            }
        }
    }

    /**
     * Returns the first project, in list order, whose serviceExpireFlag is false, or null when
     * there is none or the list is empty.
     */
    private ProjectEntity getNoExpireProject() {
        ProjectEntity projectEntity;
        for (int i = 0; i < projectList.size(); i++) {
            projectEntity = projectList.get(i);
            if (!projectEntity.serviceExpireFlag) {
                return projectEntity;
            }
        }
        return null;
    }

    /**
     * 项目都过期了，直接退出程序
     */
    private void logout() {
        // The dialog cannot be cancelled, so confirming it is the only way on, and that leads to
        // doExit.
        ExpireProjectDialog expireProjectDialog = new ExpireProjectDialog(this, R.style.commonDialog);
        expireProjectDialog.setOnExpireProjectDialogClickListener(new ExpireProjectDialog.OnExpireProjectDialogClickListener() {
            @Override
            public void onExpireProjectDialogConfirmClick() {
                doExit();
            }
        });
        expireProjectDialog.setCancelable(false);
        expireProjectDialog.show();
    }

    /**
     * Unlike exchangeAccount, this clears the stored values at once and sends no logout request.
     * The unbind runs first because it reads the username and push id that are cleared below.
     */
    private void doExit() {
        unbindJpushRegisterId();
        SPHelper.setToken("");
        SPHelper.setPassword("");
        SPHelper.setUserId(0L);
        SPHelper.setTenantId(0);
        SPHelper.setAccountHasPermission(false);
        SPHelper.setProjectId("");
        SPHelper.setProjectName("");
        SPHelper.setIsTestModel(false);
        SPHelper.setNickname("");
        // Only the move to the login screen is delayed by 500 ms; it uses the same new-task flags
        // and closes every tracked activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent =new Intent(MainNewActivity.this, LoginWebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivity();
                finish();
            }
        }, 500);
    }

    /**
     * 是否是任务项目
     */
    private void isTaskProject(){
        mPresenter.isTaskProject(SPHelper.getProjectId());
    }

    /**
     * Each queue below holds the records read on the last timer tick. Only index 0 is uploaded per
     * tick, and the success and error callbacks act on that same head entry.
     */
    private List<CleanerOrderCommitEntity> cleanerOrderCommitEntities;
    private List<OrderAddEntity> orderAddEntities;
    private List<TrendsDetailEntity> trendsDetailEntities;
    /**
     * Picture URLs collected while the cleaner order at the head of the queue uploads; submission
     * waits until the count equals its path count.
     */
    private List<String> uploadCleanerOrderImageUrlList = new ArrayList<>();
    private List<String> uploadOrderAddImageUrlList = new ArrayList<>();
    /**
     * Voice file URL for the order being created; it is empty when the record has no recording,
     * and goes into voiceUrl as is.
     */
    private String orderAddRecordUrl;
    private String trendsRecordUrl = "";
    private List<String> uploadTrendsImageUrlList = new ArrayList<>();
    /**
     * Set to false when trend records are found and back to true when none are; it is not read
     * anywhere in this class.
     */
    private boolean isFirstGetTrendsData = true;
    /**
     * uploadCacheCount counts callbacks from the current replay and totalCacheCount holds the
     * number of '&'-separated pieces. The stored content is removed when the two are equal.
     */
    private int uploadCacheCount = 0;
    private int totalCacheCount = 0;
    /**
     * The exact content replayed, kept so that only that content is removed from SPHelper once
     * every piece has answered.
     */
    private String uploadingCacheContent = "";

    /**
     * The result is stored in ConfigManager so other screens can read it, and the home fragment at
     * index 0 updates its arrow to match.
     */
    @Override
    public void onIsTaskProjectSuccess(BaseObjectEntity<Boolean> baseObject) {
        if(baseObject != null) {
            ConfigManager.isHasTaskProject = baseObject.data;
            if(fragments != null && fragments.size() > 0 && fragments.get(0).getFragment() instanceof HomeMainFragmentNew){
                ((HomeMainFragmentNew)fragments.get(0).getFragment()).setArrowGone();
            }
        }
    }

    /**
     * On a failed completion, the head cleaner order is deleted from the database just as on
     * success, so it is not sent again on a later tick.
     */
    private void completeOrderErrorDeal() {
        if(cleanerOrderCommitEntities != null && cleanerOrderCommitEntities.size() > 0){
            uploadCleanerOrderImageUrlList.clear();
            CleanerOrderCommitEntity cleanerOrderCommitEntity = cleanerOrderCommitEntities.get(0);
            DatabaseUtils.getInstance().deleteCleanerOrderEntity(cleanerOrderCommitEntity);
        }
    }

    /**
     * A failed create also deletes the head record, which keeps the next tick from sending it
     * again.
     */
    private void createOrderErrorDeal() {
        if(orderAddEntities != null && orderAddEntities.size() > 0){
            uploadOrderAddImageUrlList.clear();
            orderAddRecordUrl = "";
            DatabaseUtils.getInstance().deleteOrderAddEntity(orderAddEntities.get(0));
        }
    }

    /**
     * Unlike the two order queues, a failed trend submission updates the head record rather than
     * deleting it; updateTrendsDetailEntity is also called when a trend file upload fails.
     */
    private void submitTaskTrendsErrorDeal() {
        if(trendsDetailEntities != null && trendsDetailEntities.size() > 0){
            uploadTrendsImageUrlList.clear();
            trendsRecordUrl = "";
            DatabaseUtils.getInstance().updateTrendsDetailEntity(trendsDetailEntities.get(0));
        }
    }

    @Override
    public void onCreateOrderError(String message) {
        createOrderErrorDeal();
    }

    @Override
    public void onCompleteOrderError(String message) {
        completeOrderErrorDeal();
    }

    @Override
    public void onSubmitTaskTrendsError(String message) {
        submitTaskTrendsErrorDeal();
    }

    /**
     * Success removes the head trend record, so the next tick uploads the following one.
     */
    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity baseObject) {
        if(trendsDetailEntities != null && trendsDetailEntities.size() > 0){
            uploadTrendsImageUrlList.clear();
            trendsRecordUrl = "";
            DatabaseUtils.getInstance().deleteTrendsDetailEntity(trendsDetailEntities.get(0));
        }
    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity baseObject) {
        if(orderAddEntities != null && orderAddEntities.size() > 0){
            uploadOrderAddImageUrlList.clear();
            orderAddRecordUrl = "";
            DatabaseUtils.getInstance().deleteOrderAddEntity(orderAddEntities.get(0));
        }
    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity baseObject) {
        if(cleanerOrderCommitEntities != null && cleanerOrderCommitEntities.size() > 0){
            uploadCleanerOrderImageUrlList.clear();
            CleanerOrderCommitEntity cleanerOrderCommitEntity = cleanerOrderCommitEntities.get(0);
            DatabaseUtils.getInstance().deleteCleanerOrderEntity(cleanerOrderCommitEntity);
        }
    }

    /**
     * The space tree is saved as JSON in SPHelper for other screens; a null data field leaves the
     * previous value.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObject) {
        if(baseObject.data != null){
            SPHelper.setSpaceFullPath(new Gson().toJson(baseObject.data));
        }
    }

    /**
     * The task person list is saved as JSON in SPHelper under the current project; a null data
     * field keeps the old list.
     */
    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObject) {
        if(baseObject.data != null){
            SPHelper.setPersonNameList(new Gson().toJson(baseObject.data));
        }
    }

    /**
     * 获取一线工单数据并上传
     */
    private void getCleanerOrderDataByDb() {
        // Reads this user's cleaner orders for the current project and uploads only the first one.
        // With no stored picture paths, nothing is sent for it.
        uploadCleanerOrderImageUrlList.clear();
        cleanerOrderCommitEntities = DatabaseUtils.getInstance().
                queryCleanerOrderEntityList(SPHelper.getUsername(), SPHelper.getProjectId());
        if (cleanerOrderCommitEntities != null && cleanerOrderCommitEntities.size() > 0) {
            doUploadCleanerOrderDbData(cleanerOrderCommitEntities.get(0));
        }
    }

    /**
     * Every picture is uploaded at once, one request per comma-separated path; each response adds
     * its URL to the shared list.
     */
    private void doUploadCleanerOrderDbData(CleanerOrderCommitEntity firstCleanerOrderCommitEntity) {
        String paths = firstCleanerOrderCommitEntity.getPaths();
        if(!TextUtils.isEmpty(paths)){
            String[] split = paths.split(",");
            if(split != null){
                for (int i = 0; i < split.length; i++){
                    uploadOrderAddPicRequest(new File(split[i]), firstCleanerOrderCommitEntity, split);
                }
            }
        }
    }

    /**
     * Each picture is posted as multipart to the file storage endpoint with the bearer token,
     * project id and source headers, and 15-second connect, write and read timeouts.
     */
    private void uploadOrderAddPicRequest(File file, CleanerOrderCommitEntity firstCleanerOrderCommitEntity, String[] paths) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type","multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        // Submission waits until one URL has arrived for every path. With three
                        // paths, the third good response triggers it, and a response without a URL
                        // never adds to the count. URLs are appended in the order responses
                        // arrive.
                        if (uploadPicBean != null && uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                            uploadCleanerOrderImageUrlList.add(uploadPicBean.data.url);
                            if (uploadCleanerOrderImageUrlList.size() == paths.length) {
                                dismissProgressDialog();
                                doLastCleanerOrderRequestSubmit(firstCleanerOrderCommitEntity);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the order id, the current project and the uploaded photo URLs as JSON; the presenter's
     * success or error callback then removes the head record.
     */
    private void doLastCleanerOrderRequestSubmit(CleanerOrderCommitEntity cleanerOrderCommitEntity) {
        try {
            JSONObject jsonObject =  new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("id", cleanerOrderCommitEntity.getOrderId());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < uploadCleanerOrderImageUrlList.size(); i++){
                jsonArray.put(uploadCleanerOrderImageUrlList.get(i));
            }
            jsonObject.put("consumerPhotoUrls", jsonArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.completeOrder(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取创建工单数据并上传
     */
    private void getAddOrderDataByDb() {
        // The voice URL and picture list are reset before each tick, so leftovers from an earlier
        // record are not submitted with a new one.
        orderAddRecordUrl = "";
        uploadOrderAddImageUrlList.clear();
        orderAddEntities = DatabaseUtils.getInstance().
                queryOrderAddEntityList(SPHelper.getUsername(), SPHelper.getProjectId());
        if (orderAddEntities != null && orderAddEntities.size() > 0) {
            OrderAddEntity orderAddEntity = orderAddEntities.get(0);
            // A record with a recording uploads the voice file first, and its pictures start only
            // after that upload returns a URL. Without a recording it goes straight to the
            // pictures.
            if (!TextUtils.isEmpty(orderAddEntity.getRecordFilePath())) {
                uploadOrderAddRecordRequest(orderAddEntity, new File(orderAddEntity.getRecordFilePath()));
            } else {
                doUploadOrderAddDbData(orderAddEntity);
            }
        }
    }

    /**
     * On a good response, the voice URL is stored before the pictures begin, so it is already set
     * when the final submit builds its body.
     */
    private void uploadOrderAddRecordRequest(OrderAddEntity firstOrderAddEntity, File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type","multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null && uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                            orderAddRecordUrl = uploadPicBean.data.url;
                            doUploadOrderAddDbData(firstOrderAddEntity);
                        }
                    }
                });
    }

    /**
     * With no picture paths, the order is submitted right away with an empty photo array and
     * whatever voice URL is set.
     */
    private void doUploadOrderAddDbData(OrderAddEntity firstOrderAddEntity) {
        String paths = firstOrderAddEntity.getPaths();
        if(!TextUtils.isEmpty(paths)){
            String[] split = paths.split(",");
            if(split != null){
                for (int i = 0; i < split.length; i++){
                    uploadOrderAddPicRequest(new File(split[i]), firstOrderAddEntity, split);
                }
            }
        } else {
            doLastOrderAddRequestSubmit(firstOrderAddEntity);
        }
    }

    /**
     * This overload serves queued new orders; its responses fill uploadOrderAddImageUrlList, which
     * submission checks against the path count.
     */
    private void uploadOrderAddPicRequest(File file, OrderAddEntity firstOrderAddEntity, String[] paths) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type","multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null && uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                            uploadOrderAddImageUrlList.add(uploadPicBean.data.url);
                            if (uploadOrderAddImageUrlList.size() == paths.length) {
                                dismissProgressDialog();
                                doLastOrderAddRequestSubmit(firstOrderAddEntity);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the create-order JSON from the record, the stored voice URL and the collected photo
     * URLs.
     */
    private void doLastOrderAddRequestSubmit(OrderAddEntity orderAddEntity) {
        try {
            JSONObject jsonObject =  new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("orderDesc", orderAddEntity.getOrderDesc());
            jsonObject.put("resourceId", orderAddEntity.getResourceId());
            // Building, unit and floor are joined with no separator: "B1", "U2" and "F3" give
            // "B1U2F3".
            jsonObject.put("positionName", orderAddEntity.getBuilding()+orderAddEntity.getUnit()+orderAddEntity.getFloor());
            jsonObject.put("voiceUrl", orderAddRecordUrl);
            jsonObject.put("cleanerId", orderAddEntity.getCheckUserId());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < uploadOrderAddImageUrlList.size(); i++){
                jsonArray.put(uploadOrderAddImageUrlList.get(i));
            }
            jsonObject.put("producerPhotoUrls", jsonArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.createOrder(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取智慧巡检数据并上传
     */
    private void getTrendsDataByDb() {
        // Only trend records the query does not mark as failed are read, and only the head one is
        // uploaded per tick: recording first, then pictures, then the final submit.
        trendsRecordUrl = "";
        uploadTrendsImageUrlList.clear();
        trendsDetailEntities = DatabaseUtils.getInstance().
                queryTrendsDetailEntityAllListNotFailure(SPHelper.getUsername(), SPHelper.getProjectId());
        if (trendsDetailEntities != null && trendsDetailEntities.size() > 0) {
            TrendsDetailEntity trendsDetailEntity = trendsDetailEntities.get(0);
            if(isFirstGetTrendsData){
                isFirstGetTrendsData = false;
            }
            if (!TextUtils.isEmpty(trendsDetailEntity.getRecordFilePath())) {
                uploadTrendsRecordRequest(trendsDetailEntity, new File(trendsDetailEntity.getRecordFilePath()));
            } else {
                doUploadTrendsDbData(trendsDetailEntity);
            }
        }else{
            isFirstGetTrendsData = true;
        }
    }

    /**
     * Unlike the order uploads, an upload error here updates the head trend record in the
     * database.
     */
    private void uploadTrendsRecordRequest(TrendsDetailEntity firstTrendsDetailEntity, File file) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type","multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DatabaseUtils.getInstance().updateTrendsDetailEntity(firstTrendsDetailEntity);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null && uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                            trendsRecordUrl = uploadPicBean.data.url;
                            doUploadTrendsDbData(firstTrendsDetailEntity);
                        }
                    }
                });
    }

    /**
     * A null record is ignored. A record without picture paths is submitted at once with the voice
     * URL and an empty photo list.
     */
    private void doUploadTrendsDbData(TrendsDetailEntity firstTrendsDetailEntity) {
        if(firstTrendsDetailEntity != null) {
            String paths = firstTrendsDetailEntity.getPaths();
            if (!TextUtils.isEmpty(paths)) {
                String[] split = paths.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        uploadTrendsPicRequest(new File(split[i]), firstTrendsDetailEntity, split);
                    }
                }
            } else {
                doLastTrendsRequestSubmit(firstTrendsDetailEntity);
            }
        }
    }

    /**
     * Each picture response adds one URL, and the final submit runs when the list size equals the
     * number of paths.
     */
    private void uploadTrendsPicRequest(File file, TrendsDetailEntity firstEntity, String[] paths) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ApiConfig.get_OSS_API_URL());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.addHeader("Content-Type","multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build().connTimeOut(15000)
                .writeTimeOut(15000)
                .readTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DatabaseUtils.getInstance().updateTrendsDetailEntity(firstEntity);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null && uploadPicBean.data != null && !TextUtils.isEmpty(uploadPicBean.data.url)) {
                            uploadTrendsImageUrlList.add(uploadPicBean.data.url);
                            if (uploadTrendsImageUrlList.size() == paths.length) {
                                dismissProgressDialog();
                                doLastTrendsRequestSubmit(firstEntity);
                            }
                        }
                    }
                });
    }

    /**
     * The project id comes from the record itself, not from SPHelper, so a record queued under one
     * project is submitted with that project's id.
     */
    private void doLastTrendsRequestSubmit(TrendsDetailEntity trendsDetailEntity) {
        try {
            JSONObject jsonObject =  new JSONObject();
            jsonObject.put("checkResult", trendsDetailEntity.getCheckResult());
            jsonObject.put("checkTaskName", trendsDetailEntity.getCheckTaskName());
            jsonObject.put("projectId", trendsDetailEntity.getProjectId());
            jsonObject.put("id", trendsDetailEntity.getTrendsId());
            jsonObject.put("remark", trendsDetailEntity.getRemark());
            jsonObject.put("voiceUrl", trendsRecordUrl);
            jsonObject.put("cleanerId", trendsDetailEntity.getCheckUserId());
            // The stored question items are put into the JSON as returned by the record.
            jsonObject.put("items", trendsDetailEntity.getQuestionItems());

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < uploadTrendsImageUrlList.size(); i++){
                jsonArray.put(uploadTrendsImageUrlList.get(i));
            }
            jsonObject.put("photoUrls", jsonArray);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.submitTaskTrends(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fragment now shown is refreshed, found through the switcher's current position;
     * every fragment is assumed to be a BaseFragment.
     */
    private void refreshCurrentFragment() {
        if(fragments != null && fragments.size() > 0)
            ((BaseFragment)fragments.get(fragmentSwitchUtils.getCurrFragmentPosition()).getFragment()).refreshView();
    }

    /**
     * Public so other screens can ask for a fresh unread badge count for the current project.
     */
    public void refreshUnreadMessageNumber(){
        mPresenter.getUnreadMessageNumber(SPHelper.getProjectId());
    }

    /**
     * 弹出项目选择Dialog
     */
    private void selectProject() {
        // System users choose from the tenant-grouped list; others choose from the flat list. Both
        // dialogs lead to selectProjectOption.
        if (SPHelper.getIsSystemUserLogin()) {
            new SelectMoreProjectDialog(this).builder()
                    .setOrgProjectList(orgProjectList)
                    .setOnProjectSelectListener(new SelectMoreProjectDialog.OnProjectSelectListener() {
                        @Override
                        public void onProjectSelect(ProjectEntity projectEntity) {
                            selectProjectOption(projectEntity);
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    }).show();
        } else {
            new SelectProjectDialog(this).builder()
                    .setProjectList(projectList)
                    .setOnProjectSelectListener(new SelectProjectDialog.OnProjectSelectListener() {
                        @Override
                        public void onProjectSelect(ProjectEntity projectEntity) {
                            selectProjectOption(projectEntity);
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    }).show();
        }
    }

    /**
     * Choosing the current project again does nothing. Otherwise the new project is saved,
     * dependent data is reloaded, and fragment caches are cleared.
     */
    private void selectProjectOption(ProjectEntity projectEntity) {
        if (!projectEntity.projectId.equals(SPHelper.getProjectId())) {
            // Each flag tells another screen that the project has changed, so it reloads its data
            // the next time it checks the flag.
            ConfigManager.isChangedProject = true;
            ConfigManager.isChangedProjectHomePage = true;
            ConfigManager.isChangedProjectRefreshInspectLeft = true;
            ConfigManager.isChangedProjectRefreshInspectRight = true;
            ConfigManager.isChangedProjectRefreshNoCheckTaskTrends = true;
            ConfigManager.isChangedProjectRefreshFinishCheckTaskTrends = true;
            projectEntity.isSelected = true;
            textProjectName.setText(projectEntity.projectName);
            SPHelper.setProjectName(projectEntity.projectName);
            SPHelper.setProjectId(projectEntity.projectId);
            getAddressAndPersonData();
            // Cached data in every fragment, shown or not, is cleared before the current one
            // refreshes, so no list keeps data from the old project.
            clearCacheAfterSelectProject();

            refreshCurrentFragment();
            isTaskProject();
        }
    }

    private void clearCacheAfterSelectProject() {
        if(fragments != null && fragments.size() > 0){
            for (int i = 0; i < fragments.size(); i++){
                ((BaseFragment)fragments.get(i).getFragment()).clearListData();
            }
        }
    }

    /**
     * All three queues are started in the same tick and run side by side, each with its own list
     * and URL fields.
     */
    private void uploadDbData() {
        getTrendsDataByDb();
        getAddOrderDataByDb();
        getCleanerOrderDataByDb();
    }

    //假设uploadRequestContent为空，就不调用上传指纹接口
    public void uploadCacheData() {
        // The stored content holds JSON requests joined by '&'. Each piece gets
        // "uploadImmediately": false and is posted on its own; "{a}&{b}" gives two posts and a
        // total of 2.
        String uploadRequestContent = SPHelper.getUploadRequestContent();
        JSONObject fetchJsonObject;
        if(!TextUtils.isEmpty(uploadRequestContent)) {
            uploadingCacheContent = uploadRequestContent;
            String[] split2 = uploadRequestContent.split("&");
            if(split2 != null){
                // The total counts every piece, including empty ones and ones that fail to parse;
                // neither kind sends a request.
                totalCacheCount = split2.length;
                for (int i = 0; i < totalCacheCount; i++){
                    String busContent = split2[i];
                    if(!TextUtils.isEmpty(busContent)) {
                        try {
                            fetchJsonObject = new JSONObject(busContent);
                            fetchJsonObject.put("uploadImmediately", false);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), fetchJsonObject.toString());
                            mPresenter.uploadFingerCollectionInfo(body);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObject) {
        doUploadFingerCollectionOption();
    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity baseObject) {
        doUploadFingerCollectionOption();
    }

    /**
     * Called once per answer, whether it succeeds or fails. When the count reaches the total, the
     * replayed content is removed from SPHelper and both counters go back to zero for the next
     * replay.
     */
    private void doUploadFingerCollectionOption() {
        uploadCacheCount = uploadCacheCount +1;
        if(uploadCacheCount == totalCacheCount){
            SPHelper.removeUploadRequestContent(uploadingCacheContent);
            uploadCacheCount = 0;
            totalCacheCount  = 0;
        }
    }

    @Override
    public void onUploadFingerCollectionInfoError(String message) {
        doUploadFingerCollectionOption();
    }

    /**
     * A successful test building request also starts a replay of the cached collection requests.
     */
    @Override
    public void onGetBuildingListTestSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObject) {
        uploadCacheData();
    }

    /**
     * The badge shows the spot order count; an empty or missing list hides it, and a null response
     * leaves it as it was.
     */
    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> baseObject) {
        if(baseObject != null) {
            if (baseObject.data != null && baseObject.data.size() > 0)
                refreshOrderNumber(baseObject.data.size());
            else
                refreshOrderNumber(0);
        }
    }

    /**
     * 0 hides the badge, 1 to 99 show the number, and anything above 99 shows "99+", so 150 is
     * shown as "99+".
     */
    @Override
    public void onGetUnreadMessageNumberSuccess(BaseObjectEntity<Integer> baseObject) {
        if(baseObject != null){
            int number = baseObject.data;
            if(number == 0){
                textMessageNumber.setVisibility(View.GONE);
            }else{
                textMessageNumber.setVisibility(View.VISIBLE);
                if(number > 99){
                    textMessageNumber.setText("99+");
                }else{
                    textMessageNumber.setText(number+"");
                }
            }
        }
    }

    /**
     * Each successful alive ping from the 30-second timer starts a replay of the cached collection
     * requests.
     */
    @Override
    public void onGetAliveSuccess(BaseObjectEntity baseObject) {
        uploadCacheData();
    }

    /**
     * Public so other screens can set the spot order badge; counts of zero or below hide it.
     */
    public void refreshOrderNumber(int number) {
        if(number > 0){
            textOrderNumber.setVisibility(View.VISIBLE);
            textOrderNumber.setText(number + "");
        }else{
            textOrderNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Gives fragments access to the finished-trends link, whose visibility the tab clicks
     * otherwise control.
     */
    public TextView getTextFinishedTrends() {
        return textFinishedTrends;
    }

/**
 * Inner, not static, so it can reach the activity's views and project list; registerReceiver
 * registers it only after a full permission grant. When a network comes back with no projects
 * loaded, the project list is requested; otherwise the current data is reloaded.
 */
public class NetworkChangeBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean available = info != null && info.isAvailable();
        if (available) {
            layoutNoNet.setVisibility(View.GONE);
            // An empty list means the first project request never succeeded, so it is repeated;
            // the rest of the loading follows from its callback.
            if(projectList.size() == 0){
                getProjectList();
            }else {
                refreshCurrentFragment();
                getAddressAndPersonData();
            }
        } else {
            layoutNoNet.setVisibility(View.VISIBLE);
        }
    }
}

    /**
     * Stays null when the permission was not fully granted, and onDestroy checks for null before
     * unregistering.
     */
    private NetworkChangeBroadcast networkChangeBroadcast = null;
    private void registerReceiver() {
        networkChangeBroadcast = new NetworkChangeBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes through the platform broadcast action.
        registerReceiver(networkChangeBroadcast, intentFilter);
    }

    /**
     * 检查是否有更新
     *
     * @param recordEntity
     */
    private void checkUpgrade(UpgradeInfoEntity recordEntity) {
        // The dialog cannot be cancelled, so the user must either confirm, which leads to the file
        // permission step, or close it.
        UpgradeDialog updateDialog = new UpgradeDialog(this, R.style.commonDialog);
        updateDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        updateDialog.setOnDialogOptionClickListener(new UpgradeDialog.OnDialogCancelNoticeClickListener() {
            @Override
            public void onConfirmClick() {
                updateDialog.dismiss();
                getFilePermission();
            }

            @Override
            public void onCloseClick() {
                updateDialog.dismiss();
            }
        });
        updateDialog.setCancelable(false);
        updateDialog.show();
        updateDialog.setVersion("V" + recordEntity.version);
        updateDialog.setContent(recordEntity.info);
    }

    /**
     * On Android R and above, all-files access is needed first, and the settings page returns
     * through onActivityResult with code 1002. Below R, both remaining branches go straight to
     * installApk.
     */
    private void getFilePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有权限
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_FOR_DIR);
            }else{
                installApk();
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            installApk();
        }else{
            installApk();
        }
    }

    /**
     * Once set, it stays true for this activity's lifetime and stops onResume from checking for
     * upgrades again.
     */
    private boolean isInstallingApk = false;
    public void installApk(){
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(all) {
                            // The flag is set before the download dialog opens, so resuming during
                            // the download does not show the upgrade dialog again. A refused write
                            // permission leaves the flag false, and nothing is downloaded.
                            isInstallingApk = true;
                            dismissProgressDialog();
                            new UpdateManager(MainNewActivity.this, installUrl).showDownloadDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }
}
