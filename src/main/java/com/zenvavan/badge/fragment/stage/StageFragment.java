/*
 * Shows a work-stage screen with the stored user name and mobile, the cache size, the app version,
 * a push-notice switch, and a list of module entries built from a comma-separated module string
 * kept in preferences. init attaches a LoginPresenter to this view, creates the adapter over
 * stageList, fills stageList, and then shows the user info. Tapping an entry starts an activity
 * chosen by the entry's display name. Tapping a settings row clears the cache, opens the about
 * page or logs out. The logout clears the stored login data after a short delay and reopens the
 * login screen as a fresh task.
 */
package com.zenvavan.badge.fragment.stage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.switchmaterial.SwitchMaterial;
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
import com.zenvavan.badge.fragment.stage.about.AboutUsActivity;
import com.zenvavan.badge.fragment.stage.adapter.StageLinearAdapter;
import com.zenvavan.badge.fragment.stage.bean.StageBean;
import com.zenvavan.badge.fragment.stage.ble.BleBeaconManageActivity;
import com.zenvavan.badge.fragment.stage.ble.BleCollectionActivity;
import com.zenvavan.badge.fragment.stage.clock.ClockInStatisticsActivity;
import com.zenvavan.badge.fragment.stage.device.DeviceManageActivity;
import com.zenvavan.badge.fragment.stage.track.QueryTrackListActivity;
import com.zenvavan.badge.fragment.stage.wifi.WifiCollectionByBadgeActivity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.AreaDivideActivity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.WorkAssignV2Activity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconManageNewActivity;
import com.zenvavan.badge.fragment.v2.stage.person.PersonManageActivity;
import com.zenvavan.badge.fragment.v2.stage.signal.SignalDeployActivity;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.mvp.presenter.LoginPresenter;
import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.DataCleanManager;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StageFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textMobile)
    TextView textMobile;
    @BindView(R.id.textCacheSize)
    TextView textCacheSize;
    @BindView(R.id.textVersion)
    TextView textVersion;
    @BindView(R.id.notice_switch)
    SwitchMaterial notice_switch;
    @BindView(R.id.recyclerStage)
    RecyclerView recyclerStage;

    /**
     * Created in initRecyclerView over stageList. It must exist before addDefaultData runs,
     * because that method calls notifyDataSetChanged on it.
     */
    private StageLinearAdapter adapter;
    /**
     * Keeps its last value if reading the cache size throws, so a failed read shows the previous
     * size.
     */
    private String cacheSize = "0K";

    /**
     * Handed to the adapter and changed only in place (cleared, then appended), followed by
     * notifyDataSetChanged. Positions passed to stageItemClick index into this list.
     */
    private List<StageBean> stageList = new ArrayList();
    private String[] nameArr = new String[]{"工牌管理","考勤统计","指纹采集","信标管理"};
    private int[] resArr = new int[]{
            R.mipmap.stage_device_manage,
            R.mipmap.stage_clock_in,
            R.mipmap.stage_collection_wifi,
            R.mipmap.ble_beacon_icon
    };


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_stage;
    }

    @Override
    protected void init() {
        // The presenter must be attached before setUserInfo, which calls getPushStatus and
        // installs a listener that calls updatePushStatus.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        // Must run before addDefaultData, because the adapter it creates is notified there.
        initRecyclerView(recyclerStage);

        addDefaultData();
        setUserInfo();
    }

    /**
     * Fills the header from stored preferences, refreshes the cache size, asks the server for the
     * push status and wires the switch.
     */
    private void setUserInfo() {
        textName.setText(SPHelper.getNickname());
        textMobile.setText(SPHelper.getMobile());

            calculateCacheSize();

        // Shows "V", then the version name, then a fixed parenthesized suffix; version "2.1.0"
        // would show as "V2.1.0" followed by that suffix.
        textVersion.setText("V"+Utils.getVersionName(getActivity())+"(231024)");
        // The reply is handled in onGetPushStatusSuccess. If it arrives after the listener below
        // is set and changes the switch state, the listener also runs, which sends
        // updatePushStatus and a bind or unbind request.
        mPresenter.getPushStatus();
        notice_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked sends status 1 and binds the push registration id to the user. Unchecked
                // sends 0 and unbinds it. Each state change sends both requests.
                if (isChecked){
                    mPresenter.updatePushStatus(1);
                    bindJpushRegisterId();
                } else {
                    mPresenter.updatePushStatus(0);
                    unbindJpushRegisterId();
                }
            }
        });
    }

    /**
     * Reads the total cache size and shows it. A null or empty result shows "0K" instead.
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

    /**
     * Linear search for an element equal to keyword, case-sensitive and with no trimming, so "
     * 工作安排" with a leading space does not match "工作安排". An empty array gives false.
     */
    public boolean isListHasString(String[] strArr, String keyword) {
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].equals(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the module list from the stored comma-separated names. The display order is the
     * fixed order of the checks below, not the order of the stored string, so "考勤统计,工牌管理" lists
     * 工牌管理 first. A name repeated in the string still adds one entry, and names not checked here
     * are ignored. If the stored string is null or empty, the list is left untouched and the
     * adapter is not notified.
     */
    private void addDefaultData() {
        String workStageModuleContent = SPHelper.getWorkStageModuleContent();
        if (!TextUtils.isEmpty(workStageModuleContent)) {
            // String.split never returns null and drops trailing empty parts, so "a,b," yields two
            // names.
            String[] strArr = workStageModuleContent.split(",");
            if (strArr != null) {


                                // Cleared first so that a repeated call replaces the entries
                                // instead of appending duplicates.
                                stageList.clear();

                                if (isListHasString(strArr,"信号收发器部署")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "信号收发器部署";
                                    bean0.res = R.mipmap.stage_signal_icon;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"人员花名册")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "人员花名册";
                                    bean0.res = R.mipmap.stage_person_manage;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"工作安排")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "工作安排";
                                    bean0.res = R.mipmap.work_assign_icon;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"信标部署")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "信标部署";
                                    bean0.res = R.mipmap.beacon_arrange_icon;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"作业轨迹")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "作业轨迹";
                                    bean0.res = R.mipmap.stage_track_manage;
                                    stageList.add(bean0);
                                }

                                // 空间标定 shares its icon with 指纹采集, and stageItemClick sends both to
                                // WifiCollectionByBadgeActivity.
                                if (isListHasString(strArr,"空间标定")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "空间标定";
                                    bean0.res = R.mipmap.stage_collection_wifi;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"信标管理")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "信标管理";
                                    bean0.res = R.mipmap.ble_beacon_icon;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"指纹采集")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "指纹采集";
                                    bean0.res = R.mipmap.stage_collection_wifi;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"工牌管理")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "工牌管理";
                                    bean0.res = R.mipmap.stage_device_manage;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"考勤统计")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "考勤统计";
                                    bean0.res = R.mipmap.stage_clock_in;
                                    stageList.add(bean0);
                                }

                                if (isListHasString(strArr,"区域划分")) {
                                    StageBean bean0 = new StageBean();
                                    bean0.name = "区域划分";
                                    bean0.res = R.mipmap.stage_area_divide;
                                    stageList.add(bean0);
                                }

                                // A single notify after all additions refreshes the whole list at
                                // once.
                                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * The list gets a vertical linear layout and has its own nested scrolling turned off. Each tap
     * passes the adapter position to stageItemClick.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new StageLinearAdapter(getActivity(),stageList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                stageItemClick(i);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches on the entry's display name, so these case labels must match the names set in
     * addDefaultData exactly. A name with no case does nothing.
     */
    private void stageItemClick(int position) {
        String name = stageList.get(position).name;
        switch (name) {
            case "空间标定":
                Intent intent = new Intent(getActivity(), WifiCollectionByBadgeActivity.class);
                startActivity(intent);
                break;

            case "指纹采集":
                Intent intent2 = new Intent(getActivity(), WifiCollectionByBadgeActivity.class);
                startActivity(intent2);
                break;

            case "工牌管理":
                // Sends an analytics event under key "9" before opening the screen.
                clickAgentCount("9");

                Intent intent3 = new Intent(getActivity(), DeviceManageActivity.class);
                startActivity(intent3);
                break;

            case "蓝牙采集":
                Intent intent4 = new Intent(getActivity(), BleCollectionActivity.class);
                startActivity(intent4);
                break;

            case "信标管理":
                Intent intent5 = new Intent(getActivity(), BleBeaconManageActivity.class);
                startActivity(intent5);
                break;

            case "考勤统计":
                // Sends an analytics event under key "26" before opening the screen.
                clickAgentCount("26");

                Intent intent6 = new Intent(getActivity(), ClockInStatisticsActivity.class);
                startActivity(intent6);
                break;

            case "作业轨迹":
                Intent intent7 = new Intent(getActivity(), QueryTrackListActivity.class);
                startActivity(intent7);
                break;

            case "人员花名册":
                Intent intent8 = new Intent(getActivity(), PersonManageActivity.class);
                startActivity(intent8);
                break;

            case "信号收发器部署":
                Intent intent9 = new Intent(getActivity(), SignalDeployActivity.class);
                startActivity(intent9);
                break;

            case "信标部署":
                Intent intent10 = new Intent(getActivity(), BeaconManageNewActivity.class);
                startActivity(intent10);
                break;

            case "工作安排":
                Intent intent11 = new Intent(getActivity(), WorkAssignV2Activity.class);
                startActivity(intent11);
                break;

            case "区域划分":
                Intent intent12 = new Intent(getActivity(), AreaDivideActivity.class);
                startActivity(intent12);
                break;

        }
    }


    /**
     * Sends an analytics event with one attribute made of the project name, a slash and the
     * lower-cased username. Project "P1" with username "ADMIN" gives "P1/admin".
     */
    public void clickAgentCount(String keyCode){
        Map<String, Object> agentMap = new HashMap<>();
        agentMap.put("project_user_name",SPHelper.getProjectName()+"/"+SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), keyCode, agentMap);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> user) {

    }

    @Override
    public void onLoginSuccess(BaseObjectEntity<LoginEntity> loginEntity) {

    }

    @Override
    public void onGetMenuSystemSuccess(BaseObjectEntity<MenuEntity> entity) {

    }

    @Override
    public void onGetCompanyInfoListSuccess(BaseObjectEntity<List<CompanyInfoEntity>> entity) {

    }

    @Override
    public void onGetMenuTreeEntityListSuccess(BaseObjectEntity<List<MenuTreeEntity>> entity) {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoginWebSuccess(BaseObjectEntity<LoginEntity> loginEntity) {

    }

    @Override
    public void onNetError(String message) {

    }

    @Override
    public void onLogoutSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdatePushStatusSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetPushStatusSuccess(BaseObjectEntity<Integer> entity) {
        // A null reply or data leaves the switch unchanged; 0 means off and any other value means
        // on.
        if (entity != null && entity.data != null) {
            if (entity.data == 0){
                notice_switch.setChecked(false);
            } else {
                notice_switch.setChecked(true);
            }
        }
    }


    /**
     * mClickTime holds the time of the previous tap, count holds how many further quick taps are
     * needed, and handler delays the logout cleanup.
     */
    private long mClickTime;
    private int count = 7;
    private Handler handler = new Handler();

    /**
     * Toggles the stored test-mode flag, which TrendsAdapter reads to show its location line. A
     * tap more than 5000 ms after the previous one resets count to 7 without decrementing it. Each
     * quicker tap decrements the count, so the first toggle needs 8 taps in all: one to reset,
     * then seven that bring the count from 7 to 0. The count is then set to 8, so the next toggle
     * takes 8 more quick taps.
     */
    private void openOrCloseTestModel() {
        long nowTime = System.currentTimeMillis();//获取当前时间
        if ((nowTime - mClickTime) > 5000) {//判断间隔时间是否大于N毫秒
            //如果大于，从新赋值
            count = 7;
        } else {
            count--;
            boolean isTesting = SPHelper.getIsTestModel();
            if (count == 0) {
                if (isTesting) {
                    SPHelper.setIsTestModel(false);
                    Toast.makeText(getActivity(), "已退出测试模式", Toast.LENGTH_SHORT).show();
                } else {
                    SPHelper.setIsTestModel(true);
                    Toast.makeText(getActivity(), "已进入测试模式", Toast.LENGTH_SHORT).show();
                }
                count = 8;
            }
        }
        // Updated on every tap, so the 5000 ms limit applies between consecutive taps and not from
        // the first tap.
        mClickTime = nowTime;
    }

    /**
     * The three rows are wired to this method by StageFragment_ViewBinding, and the branch taken
     * depends on the clicked view's id.
     */
    @OnClick({R.id.layoutCleanCache, R.id.layoutAboutUs, R.id.layoutExit,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCleanCache:
                clearCache();
                break;

            case R.id.layoutAboutUs:
                Intent intent1 = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent1);
                break;


            case R.id.layoutExit:
                logout();
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the dialog's exit callback proceeds, and touching outside
     * the dialog dismisses it without logging out.
     */
    private void logout() {
        ExitDialog dialog = new ExitDialog(getActivity(), R.style.commonDialog);
        dialog.setOnDialogExitClickListener(new ExitDialog.OnDialogExitClickListener() {
            @Override
            public void onExitClick() {
                doLogout();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The logout request is sent with the token before the token is cleared. The unbind request
     * reads the username and the registration id, and this method clears neither of them. The
     * stored login fields are cleared 500 ms later.
     */
    private void doLogout() {
        mPresenter.logout(SPHelper.getToken());

        unbindJpushRegisterId();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                SPHelper.setToken("");

                SPHelper.setPassword("");
                SPHelper.setUserId(0);
                SPHelper.setTenantId(0);
                SPHelper.setAccountHasPermission(false);
                SPHelper.setProjectId("");
                SPHelper.setProjectName("");
                // Test mode is switched off too, so the next account starts outside test mode.
                SPHelper.setIsTestModel(false);
                SPHelper.setNickname("");

                // NEW_TASK together with CLEAR_TASK makes the login screen the only activity of a
                // fresh task. The stack manager and this activity are then finished as well.
                Intent intent1 = new Intent(getActivity(), LoginWebActivity.class);

                // 设置 Intent Flag
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // 启动新的 Activity
                startActivity(intent1);
                ActivityStackManager.getInstance().finishAllActivity();
                getActivity().finish();

            }
        }, 500);
    }


    /**
     * Posts the JSON body {"mobile": username, "registrationId": stored push id} as
     * application/json. The "mobile" key carries the username, not the stored mobile. If building
     * the JSON throws, the error is printed and no request is sent.
     */
    private void bindJpushRegisterId() {
        try {
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("mobile", SPHelper.getUsername());
            bodyObj.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObj.toString());
            mPresenter.jpushBindAlias(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same body as bindJpushRegisterId to the unbind endpoint.
     */
    private void unbindJpushRegisterId() {
        try {
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("mobile", SPHelper.getUsername());
            bodyObj.put("registrationId", SPHelper.getJpushRegisterId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObj.toString());
            mPresenter.jpushUnbindAlias(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void clearCache() {
        new CleanCacheTask().execute();
    }


    /**
     * Constructing the task shows a progress dialog on the host before execute is called, which
     * requires the fragment to be hosted by MainNewActivity; any other host makes the cast throw.
     * The hosting activity is captured at construction so the dialog can be closed later.
     */
    class CleanCacheTask extends AsyncTask<Void, Void, Void> {

        private final MainNewActivity hostActivity;

        public CleanCacheTask() {
            hostActivity = (MainNewActivity) getActivity();
            hostActivity.showProgressDialog("清除中...");
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs on a background thread so that deleting files does not block the UI.
            DataCleanManager.clearAllCache(getActivity());

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A one-shot 1000 ms timer with no tick work keeps the progress dialog up for a
            // further second after the deletion ends.
            new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long arg0) {

                }

                @Override
                public void onFinish() {
                    // The dialog is dismissed only while the captured host is not finishing.
                    if (!hostActivity.isFinishing()) {
                        hostActivity.dismissProgressDialog();
                    }
                    // Stops before the toast and the size refresh if the fragment has lost its
                    // activity or view, because both need them.
                    if (getActivity() == null || getView() == null) {
                        return;
                    }
                    Toasty.success(getActivity(), "缓存清理完成", Toast.LENGTH_SHORT, true).show();

                    calculateCacheSize();
                }
            }.start();


        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }


}
