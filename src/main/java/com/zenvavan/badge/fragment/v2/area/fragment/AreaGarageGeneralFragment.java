/*
 * Shows a garage-area summary for the stored project and the date chosen in the parent
 * AreaGeneralFragment: a list of cleaning-device work times and a list of garage zones with their
 * covered resources. Loading is a two-step chain through WorkGeneralPresenter. getAreaGarageData
 * asks for the device list, and both the success and the error callback of that request then ask
 * for garage cover rates, so the second list is fetched however the first request ends. The two
 * adapters share the fragment's own list objects, which are cleared and refilled in place. At the
 * end of the cover-rate step, noDataOption chooses between the empty placeholder and the content
 * and stops the pull-to-refresh spinner.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.AreaGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.adapter.CleanDeviceWorkTimeAdapter;
import com.zenvavan.badge.fragment.v2.area.adapter.GarageCoverInfoAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.mvp.contract.WorkGeneralContract;
import com.zenvavan.badge.mvp.presenter.WorkGeneralPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGarageGeneralFragment extends BaseMvpFragment<WorkGeneralPresenter>
        implements WorkGeneralContract.View {


    @BindView(R.id.textAreaGarageDeathTime)
    TextView textAreaGarageDeathTime;
    @BindView(R.id.recyclerCleanDevice)
    RecyclerView recyclerCleanDevice;
    @BindView(R.id.layoutGarageCoverRate)
    LinearLayout layoutGarageCoverRate;
    @BindView(R.id.textCleanerWorkCoverRate)
    TextView textCleanerWorkCoverRate;
    @BindView(R.id.layoutNoAreaGarageData)
    LinearLayout layoutNoAreaGarageData;
    @BindView(R.id.refreshAreaGarageLayout)
    SmartRefreshLayout refreshAreaGarageLayout;
    @BindView(R.id.recyclerAreaGarage)
    RecyclerView recyclerAreaGarage;



    /**
     * Built over cleanDeviceWorkTimeList. That list object is only cleared and refilled, never
     * reassigned, so the adapter always reads the current rows.
     */
    private CleanDeviceWorkTimeAdapter cleanDeviceWorkTimeAdapter;
    private List<CleanDeviceWorkTimeBean> cleanDeviceWorkTimeList = new ArrayList<>();

    private GarageCoverInfoAdapter garageCoverInfoAdapter;
    /**
     * Holds only the garage zones that have at least one resource, and is shared with
     * garageCoverInfoAdapter in the same way.
     */
    private List<GarageCoverInfoBean> garageList = new ArrayList<>();

    /**
     * Gates showLoading: while it is false no progress dialog is shown, and refreshView sets it to
     * false before reloading.
     */
    private boolean isNeedShowProgress = false;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_garage_general;
    }

    @Override
    protected void init() {
        // The presenter is attached and both adapters are set before getAreaGarageData runs,
        // because the response callbacks call notifyDataSetChanged on those adapters.
        mPresenter = new WorkGeneralPresenter();
        mPresenter.attachView(this);
        initCleanDeviceRecyclerView(recyclerCleanDevice);
        initRecyclerView(recyclerAreaGarage);
        initRefresh();
        getAreaGarageData();
    }

    //获取数据
    private void getAreaGarageData() {
        // The header text is reset to a fixed notice on every load, including reloads from
        // pull-to-refresh.
        textAreaGarageDeathTime.setText("系统需计算数据，以下非实时情况");
        // With no stored project id no request is sent, so neither list changes and none of the
        // response callbacks below run.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            // The date is read from the parent fragment, so this fragment must be hosted inside an
            // AreaGeneralFragment or the cast throws ClassCastException.
            mPresenter.getCleanDeviceList(SPHelper.getProjectId(),
                    ((AreaGeneralFragment) getParentFragment()).selectDate);
        }
    }

    private void initRefresh() {
        // The static setter registers the header creator on SmartRefreshLayout as a whole, not
        // only on this fragment's layout; each header gets the translucent and _333 color
        // resources.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshAreaGarageLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, and each pull reruns the full two-step load.
        refreshAreaGarageLayout.setEnableLoadMore(false);
        refreshAreaGarageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaGarageData();
            }
        });
    }

    private void initCleanDeviceRecyclerView(RecyclerView recycler) {
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this list moves with its enclosing scroll container instead
        // of scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        cleanDeviceWorkTimeAdapter = new CleanDeviceWorkTimeAdapter(getActivity(), cleanDeviceWorkTimeList);
        recycler.setAdapter(cleanDeviceWorkTimeAdapter);
    }

    private void initRecyclerView(RecyclerView recycler) {
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        garageCoverInfoAdapter = new GarageCoverInfoAdapter(getActivity(), garageList);
        recycler.setAdapter(garageCoverInfoAdapter);
    }

    /**
     * Sends an analytics event tagged with the project name and the lower-cased user name joined
     * by a slash; for example, project A and user Bob give "A/bob".
     */
    public void clickAgentCount(String eventName) {
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), eventName, map);
    }

    @Override
    public void refreshView() {
        // Progress display is turned off first, so a reload triggered through the view contract
        // runs without the dialog.
        isNeedShowProgress = false;
        getAreaGarageData();
    }

    /**
     * Empties both backing lists without notifying the adapters, so the rows on screen change only
     * at the next notifyDataSetChanged.
     */
    @Override
    public void clearListData() {
        garageList.clear();
        cleanDeviceWorkTimeList.clear();
    }

    @Override
    public void showLoading() {
        // The cast requires the host activity to be MainNewActivity.
        if (isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String desc) {
        // When the device is connected, the given description is shown; when it is offline, a
        // fixed network notice is shown instead.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), desc, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> entity) {
        // The cover-rate request is sent before this response is processed, so the second step
        // starts whatever this entity holds.
        mPresenter.getGarageAreaCoverRate(SPHelper.getProjectId(),
                ((AreaGeneralFragment) getParentFragment()).selectDate);
        // A null entity leaves the previous rows in place, while a non-null entity whose data is
        // null clears them.
        if (entity != null){
            List<CleanDeviceWorkTimeBean> list = entity.data;
            cleanDeviceWorkTimeList.clear();
            if (list != null){
                cleanDeviceWorkTimeList.addAll(list);
            }
            cleanDeviceWorkTimeAdapter.notifyDataSetChanged();
        }

        if (cleanDeviceWorkTimeList.size() > 0){
            recyclerCleanDevice.setVisibility(View.VISIBLE);
        } else {
            recyclerCleanDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetGarageAreaCoverRateSuccess(BaseObjectEntity<List<GarageCoverInfoBean>> entity) {
        if (entity != null){
            List<GarageCoverInfoBean> list = entity.data;
            garageList.clear();
            if (list != null){
                for (int i = 0; i < list.size(); i++) {
                    GarageCoverInfoBean bean = list.get(i);
                    // Zones with a null or empty resource list are dropped; for example, three
                    // zones with 2 resources, 0 resources and null resources keep only the first.
                    if (bean != null && bean.resources != null){
                        if (bean.resources.size() > 0){
                            garageList.add(bean);
                        }
                    }
                }
            }
            // Covered flags are set before the adapter is notified, so the rows are drawn with
            // them.
            dealGarageCoverData();
            garageCoverInfoAdapter.notifyDataSetChanged();
            getGarageCoverRateValue();
        }

        // This check also runs for a null entity, so the section stays hidden when nothing has
        // loaded.
        if (garageList.size() > 0){
            layoutGarageCoverRate.setVisibility(View.VISIBLE);
        } else {
            layoutGarageCoverRate.setVisibility(View.GONE);
        }
        noDataOption();
    }

    /**
     * Covered is the summed size of each zone's coverIds and the total is the summed size of
     * resources; for example, zones with 1 of 2 and 2 of 3 show 3/5. It counts ids directly, not
     * the isCovered flags.
     */
    private void getGarageCoverRateValue(){
        int coveredNum = 0;
        int allNum = 0;
        for (int i = 0; i < garageList.size(); i++) {
            GarageCoverInfoBean bean = garageList.get(i);
            List<String> coverIds = bean.coverIds;
            List<GarageCoverInfoBean.GarageAreaCoverInfoBean> resources = bean.resources;
            if (coverIds != null){
                coveredNum += coverIds.size();
            }
            if (resources != null){
                allNum += resources.size();
            }
        }
        textCleanerWorkCoverRate.setText("已覆盖：" + coveredNum + "/" + allNum);
    }

    //处理已覆盖数据
    private void dealGarageCoverData(){
        for (int i = 0; i < garageList.size(); i++) {
            GarageCoverInfoBean bean = garageList.get(i);
            List<String> coverIds = bean.coverIds;
            List<GarageCoverInfoBean.GarageAreaCoverInfoBean> resources = bean.resources;
            if (coverIds != null && resources != null){
                for (int j = 0; j < resources.size(); j++) {
                    String resourceId = resources.get(j).id;
                    if (isResourceIdInCoverIds(coverIds, resourceId)){
                        resources.get(j).isCovered = true;
                    }
                }
            }
        }
    }

    /**
     * A linear scan that stops at the first match; it calls equals on resourceId, so a null
     * resource id throws NullPointerException.
     */
    private boolean isResourceIdInCoverIds(List<String> coverIds, String resourceId){
        boolean isInCover = false;
        for (int i = 0; i < coverIds.size(); i++) {
            if (resourceId.equals(coverIds.get(i))){
                isInCover = true;
                break;
            }
        }
        return isInCover;
    }

    @Override
    public void onGetGarageAreaCoverRateError(String desc) {
        noDataOption();
    }

    @Override
    public void onGetCleanDeviceListError(String desc) {
        // A failed device request still moves on to the cover-rate step, so garage data can show
        // without device data.
        mPresenter.getGarageAreaCoverRate(SPHelper.getProjectId(),
                ((AreaGeneralFragment) getParentFragment()).selectDate);
    }

    private void noDataOption(){
        // The placeholder appears only when both lists are empty.
        if (garageList.size() == 0 && cleanDeviceWorkTimeList.size() == 0){
            layoutNoAreaGarageData.setVisibility(View.VISIBLE);
            refreshAreaGarageLayout.setVisibility(View.GONE);
        } else {
            layoutNoAreaGarageData.setVisibility(View.GONE);
            refreshAreaGarageLayout.setVisibility(View.VISIBLE);
        }
        // A delay of 0 ends the pull-to-refresh animation at once; every path of the cover-rate
        // step reaches this line.
        refreshAreaGarageLayout.finishRefresh(0);
    }

    @Override
    public void onGetIsTaskHasChangeSuccess(BaseObjectEntity<Boolean> data) {

    }

    @Override
    public void onGetPublicAreaCountSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void onGetGarageAreaCountSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void onGetPublicAreaCoverRateSuccess(BaseObjectEntity<List<AreaPublicWorkDetailBean>> data) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListSuccess(BaseObjectEntity<List<PublicPersonWorkInfoBean>> data) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListError(String desc) {

    }

    @Override
    public void onGetPublicPersonWorkCoverDetailSuccess(BaseObjectEntity<PersonWorkCoverInfoBean> data) {

    }

    @Override
    public void onGetPublicKeyAreaCoverRateSuccess(BaseObjectEntity<String> data) {

    }

    @Override
    public void onGetPublicCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> data) {

    }

    @Override
    public void onGetPublicCleanDeviceListError(String desc) {

    }

    @Override
    public void onGetPublicAreaCountError(String desc) {

    }

    @Override
    public void onGetGarageAreaCountError(String desc) {

    }

    @Override
    public void onGetPublicAreaCoverRateError(String desc) {

    }
}
