/*
 * Shows a day's public-area work summary inside a parent AreaGeneralFragment: clean-device work
 * times, per-area cover rates in a two-column grid, and per-person work info. init builds the
 * presenter and the three lists, then getAreaPublicData starts the loads, reading the date from
 * the parent each time. The callbacks then run one after another: the public clean-device list,
 * success or error, requests the area cover rates; those, success or error, request the person
 * list; and that step calls noDataOption, which picks the empty or content view and ends the
 * pull-to-refresh. Each list field is shared with its adapter, so callbacks clear and refill it in
 * place and then notify.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.AreaPublicCoverInfoDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.AreaDrawInfoActivity;
import com.zenvavan.badge.fragment.v2.area.AreaGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.DeviceTrackInfoActivity;
import com.zenvavan.badge.fragment.v2.area.adapter.AreaPublicWorkDetailAdapter;
import com.zenvavan.badge.fragment.v2.area.adapter.CleanDeviceWorkTimePublicAdapter;
import com.zenvavan.badge.fragment.v2.area.adapter.PublicPersonWorkInfoAdapter;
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

/**
 * The presenter is created and attached in init, so any presenter call before init would meet a
 * null mPresenter.
 */
public class AreaPublicGeneralFragment extends BaseMvpFragment<WorkGeneralPresenter> implements WorkGeneralContract.View {

    @BindView(R.id.textPublicKeyAreaCoverRate)
    TextView textPublicKeyAreaCoverRate;
    @BindView(R.id.layoutWorkInfo)
    LinearLayout layoutWorkInfo;
    @BindView(R.id.layoutAboutCleanDevice)
    LinearLayout layoutAboutCleanDevice;
    @BindView(R.id.recyclerCleanDevice)
    RecyclerView recyclerCleanDevice;
    @BindView(R.id.textAreaPublicDeathTime)
    TextView textAreaPublicDeathTime;
    @BindView(R.id.layoutNoAreaPublicData)
    LinearLayout layoutNoAreaPublicData;
    @BindView(R.id.refreshAreaPublicLayout)
    SmartRefreshLayout refreshAreaPublicLayout;
    @BindView(R.id.recyclerAreaPublic)
    RecyclerView recyclerAreaPublic;
    @BindView(R.id.layoutPersonWorkInfo)
    LinearLayout layoutPersonWorkInfo;
    @BindView(R.id.recyclerPersonWorkInfo)
    RecyclerView recyclerPersonWorkInfo;

    /**
     * Each list below is the same instance its adapter was built with, so the callbacks must
     * mutate it rather than reassign it, or the adapter would keep showing the old rows.
     */
    private CleanDeviceWorkTimePublicAdapter cleanDeviceWorkTimeAdapter;
    private List<CleanDeviceWorkTimeBean> cleanDeviceWorkTimeList = new ArrayList<>();

    private AreaPublicWorkDetailAdapter areaPublicWorkDetailAdapter;
    private List<AreaPublicWorkDetailBean> areaPublicList = new ArrayList<>();

    private AreaPublicCoverInfoDialog dialog;

    private PublicPersonWorkInfoAdapter publicPersonWorkInfoAdapter;
    private List<PublicPersonWorkInfoBean> publicPersonWorkInfoList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_public_general;
    }

    /**
     * Only showLoading reads this flag, and only refreshView writes it (to false), so the progress
     * dialog stays off unless something else sets it to true.
     */
    private boolean isNeedShowProgress = false; //是否需要显示加载的进度条
    @Override
    protected void init() {
        // The presenter must be attached before getAreaPublicData, and the adapters must exist
        // before any callback calls notifyDataSetChanged on them.
        mPresenter = new WorkGeneralPresenter();
        mPresenter.attachView(this);
        initCleanDeviceRecyclerView(recyclerCleanDevice);
        initRecyclerView(recyclerAreaPublic);
        initPersonWorkInfoRecyclerView(recyclerPersonWorkInfo);
        initRefresh();
        getAreaPublicData();
    }

    /**
     * Starts the load chain; with no project id nothing is requested, so no callback runs and a
     * pull-to-refresh started here is not finished by noDataOption.
     */
    private void getAreaPublicData() {
        textAreaPublicDeathTime.setText("系统需计算数据，以下非实时情况");
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            // The parent must be an AreaGeneralFragment; its selectDate is read on every call, so
            // a date changed in the parent applies to the next request.
            mPresenter.getAreaCleanDeviceList(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
            mPresenter.getPublicKeyAreaCoverRate(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
        }
    }

    private void initCleanDeviceRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        cleanDeviceWorkTimeAdapter = new CleanDeviceWorkTimePublicAdapter(getActivity(), cleanDeviceWorkTimeList);
        // A track click opens the device track screen for the device at that row, passing its
        // iotId and the parent's current date.
        cleanDeviceWorkTimeAdapter.setOnTrackClickListener(new CleanDeviceWorkTimePublicAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClick(int position) {
                Intent intent = new Intent(getActivity(), DeviceTrackInfoActivity.class);
                intent.putExtra("iotId", cleanDeviceWorkTimeList.get(position).iotId);
                intent.putExtra("selectDate", ((AreaGeneralFragment) getParentFragment()).selectDate);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(cleanDeviceWorkTimeAdapter);
    }

    private void initRefresh() {
        // This setter is static on SmartRefreshLayout, so the header creator it installs is not
        // limited to this fragment's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshAreaPublicLayout.setEnableRefresh(true);
        // Load-more stays off because every load replaces the whole data set for the selected
        // date.
        refreshAreaPublicLayout.setEnableLoadMore(false);
        refreshAreaPublicLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaPublicData();
            }
        });
    }

    /**
     * Area cells go in a two-column grid; nested scrolling is off so the lists scroll with the
     * outer refresh layout instead of on their own.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        areaPublicWorkDetailAdapter = new AreaPublicWorkDetailAdapter(getActivity(), areaPublicList);
        areaPublicWorkDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap within a second of the last accepted one is dropped, so one cell cannot
                // send two detail requests and open two dialogs.
                if (!isFastDoubleClick()) {
                    clickAgentCount("100");
                    clickAgentCount("44");
                    // The tapped bean is kept in a field because the detail reply arrives later
                    // and onGetPublicPersonWorkCoverDetailSuccess needs it to build the dialog.
                    clickAreaPublicWorkDetailBean = areaPublicList.get(position);
                    mPresenter.getPublicPersonWorkCoverDetail(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate, clickAreaPublicWorkDetailBean.resourceId);
                }
            }
        });
        recyclerView.setAdapter(areaPublicWorkDetailAdapter);
    }

    /**
     * Holds the area cell last tapped; it is replaced on each accepted tap, so a slow reply is
     * shown with the newest tapped cell.
     */
    private AreaPublicWorkDetailBean clickAreaPublicWorkDetailBean;

    private long lastClickTime;

    /**
     * Only a call more than 1000 ms after the last accepted one moves lastClickTime. Example:
     * lastClickTime starts at 0, so the first tap gives a huge gap and returns false; a tap 400 ms
     * later returns true without moving the time; a tap 1200 ms after the first returns false and
     * becomes the new reference.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long times = time - lastClickTime;
        if (times > 1000) {
            lastClickTime = time;
        }
        return times <= 1000;
    }

    private void initPersonWorkInfoRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        publicPersonWorkInfoAdapter = new PublicPersonWorkInfoAdapter(getActivity(), publicPersonWorkInfoList);
        recyclerView.setAdapter(publicPersonWorkInfoAdapter);
    }

    @OnClick({R.id.textAreaMapInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textAreaMapInfo: {  //地图范围
                Intent areaMapIntent =new Intent(getActivity(), AreaDrawInfoActivity.class);
                startActivity(areaMapIntent);
                break;
            }
        }
    }

    /**
     * Sends an analytics event tagged with the project name and lower-cased user name joined by a
     * slash.
     */
    public void clickAgentCount(String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(),event,map);
    }

    @Override
    public void refreshView() {
        // Reloads without the progress dialog, so outside refreshes do not block the screen.
        isNeedShowProgress = false;
        getAreaPublicData();
    }

    @Override
    public void clearListData() {
        // Clears only the area list; the device and person lists stay until their own success
        // callbacks replace them.
        areaPublicList.clear();
    }

    @Override
    public void showLoading() {
        // Only shows a dialog when the flag is set; the host activity must be a MainNewActivity
        // for this cast and the one in hideLoading.
        if(isNeedShowProgress){
            ((MainNewActivity)getActivity()).showProgressDialog("加载中...");
        }

    }

    @Override
    public void hideLoading() {
        ((MainNewActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {
        // With a connection the server message is shown; without one a fixed network-error message
        // is shown instead.
        if(Utils.isNetworkConnected(getActivity())){
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        }else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * 获取公区的作业设备列表失败
     * @param message
     */
    @Override
    public void onGetPublicCleanDeviceListError(String message) {
        // A failure here still moves the chain on to the cover-rate request, so later sections
        // load even when the device list fails.
        mPresenter.getPublicAreaCoverRate(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
    }

    @Override
    public void onGetPublicCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> entity) {
        // The next request is sent before this result is handled, so the later sections load no
        // matter what this reply holds.
        mPresenter.getPublicAreaCoverRate(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
        if (entity != null) {
            List<CleanDeviceWorkTimeBean> list = entity.data;
            // A null entity leaves the old rows in place, while a null data list empties them; the
            // section is then shown only if rows remain.
            cleanDeviceWorkTimeList.clear();
            if (list != null) {
                cleanDeviceWorkTimeList.addAll(list);
            }
            cleanDeviceWorkTimeAdapter.notifyDataSetChanged();
        }

        if (cleanDeviceWorkTimeList.size() > 0) {
            layoutAboutCleanDevice.setVisibility(View.VISIBLE);
        } else {
            layoutAboutCleanDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> entity) {
        //不需要实现
    }

    @Override
    public void onGetCleanDeviceListError(String message) {
        //不需要实现
    }

    @Override
    public void onGetIsTaskHasChangeSuccess(BaseObjectEntity<Boolean> entity) {
        //不需要实现
    }

    @Override
    public void onGetPublicAreaCoverRateSuccess(BaseObjectEntity<List<AreaPublicWorkDetailBean>> entity) {
        // Moves the chain on to the person list before handling this reply, just as the device
        // callback does.
        mPresenter.getPublicPersonWorkInfoList(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
        if (entity != null) {
            List<AreaPublicWorkDetailBean> list = entity.data;
            areaPublicList.clear();
            if (list != null) {
                for (int i=0; i<list.size(); i++) {
                    AreaPublicWorkDetailBean bean = list.get(i);
                    // Null beans and beans whose resourceName equals this literal are left out of
                    // the grid.
                    if (bean != null && !bean.resourceName.equals("1领班")) {
                        areaPublicList.add(bean);
                    }
                }
            }
            areaPublicWorkDetailAdapter.notifyDataSetChanged();
        }


        if (areaPublicList.size() > 0) {
            layoutWorkInfo.setVisibility(View.VISIBLE);
        } else {
            layoutWorkInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPublicAreaCoverRateError(String message) {
        // An error still requests the person list, so noDataOption runs and the refresh is
        // finished.
        mPresenter.getPublicPersonWorkInfoList(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
    }

    /**
     * 获取公区覆盖详情成功
     * @param entity
     */
    @Override
    public void onGetPublicPersonWorkCoverDetailSuccess(BaseObjectEntity<PersonWorkCoverInfoBean> entity) {
        if (entity != null) {
            PersonWorkCoverInfoBean bean = entity.data;
            if (bean != null) {
                // The dialog pairs the tapped cell with the detail reply; it is built anew each
                // time and cannot be dismissed by back or outside taps.
                dialog = new AreaPublicCoverInfoDialog(getActivity(), R.style.commonDialog, clickAreaPublicWorkDetailBean, bean);
                dialog.setCancelable(false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * 获取有绩效人员作业数据列表成功
     * @param entity
     */
    @Override
    public void onGetPublicPersonWorkInfoListSuccess(BaseObjectEntity<List<PublicPersonWorkInfoBean>> entity) {
        if (entity != null) {
            List<PublicPersonWorkInfoBean> list = entity.data;
            publicPersonWorkInfoList.clear();
            if (list != null) {
                publicPersonWorkInfoList.addAll(list);
            }
            publicPersonWorkInfoAdapter.notifyDataSetChanged();
            // The person section is shown only when rows remain after the refill.
            if (publicPersonWorkInfoList.size() > 0) {
                layoutPersonWorkInfo.setVisibility(View.VISIBLE);
            } else {
                layoutPersonWorkInfo.setVisibility(View.GONE);
            }
            // Runs last because it checks all three lists; it is reached only for a non-null
            // entity.
            noDataOption();
        }
    }

    /**
     * 获取有绩效人员作业数据列表失败
     * @param message
     */
    @Override
    public void onGetPublicPersonWorkInfoListError(String message) {
        noDataOption();
    }

    @Override
    public void onGetPublicKeyAreaCoverRateSuccess(BaseObjectEntity<String> entity) {
        if (entity != null) {
            // The text is a label followed by the server's string as is; a null entity leaves the
            // old text shown.
            textPublicKeyAreaCoverRate.setText("完成率：" + entity.data);
        }
    }

    @Override
    public void onGetPublicAreaCountSuccess(BaseObjectEntity<Integer> entity) {
        //不需要实现
    }

    @Override
    public void onGetPublicAreaCountError(String message) {
        //不需要实现
    }

    @Override
    public void onGetGarageAreaCountSuccess(BaseObjectEntity<Integer> entity) {
        //不需要实现
    }

    @Override
    public void onGetGarageAreaCountError(String message) {
        //不需要实现
    }

    @Override
    public void onGetGarageAreaCoverRateSuccess(BaseObjectEntity<List<GarageCoverInfoBean>> entity) {
        //不需要实现
    }

    @Override
    public void onGetGarageAreaCoverRateError(String message) {
        //不需要实现
    }

    /**
     * Shows the empty view and hides the refresh layout only when all three lists are empty; any
     * row in any list shows the content instead.
     */
    private void noDataOption() {
        if (areaPublicList.size() == 0 && cleanDeviceWorkTimeList.size() == 0 && publicPersonWorkInfoList.size() == 0) {
            layoutNoAreaPublicData.setVisibility(View.VISIBLE);
            refreshAreaPublicLayout.setVisibility(View.GONE);
        } else {
            layoutNoAreaPublicData.setVisibility(View.GONE);
            refreshAreaPublicLayout.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh animation with no delay; this is the only place the refresh is
        // finished.
        refreshAreaPublicLayout.finishRefresh(0);
    }
}
