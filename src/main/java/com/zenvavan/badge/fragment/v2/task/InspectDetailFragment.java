/*
 * Shows one day's inspection tasks in two tabs, pending and completed, each with its own list,
 * pull-to-refresh layout and empty view. init attaches the presenter, sets selectDate to today and
 * selects the pending tab. It then wires both lists and asks ModulePresenter for both lists for
 * selectDate. The presenter answers through the ModuleContract.View callbacks, which refill the
 * backing lists, notify the adapters and toggle the empty views. Picking a date, showing the
 * fragment again, or returning OK from a task's detail screen reloads both lists. Completed tasks
 * have their comma-separated photoUrl split into the image lists that the photo viewer uses.
 */
package com.zenvavan.badge.fragment.v2.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.InspectDetailActivity;
import com.zenvavan.badge.fragment.module.inspect.adapter.InspectLeftAdapter;
import com.zenvavan.badge.fragment.module.inspect.adapter.InspectRightAdapter;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.interfaces.OnCheckImageClickListener;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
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
 * 功能：巡查任务详情
 */
public class InspectDetailFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View {

    @BindView(R.id.textNotCheck)
    TextView textNotCheck;
    @BindView(R.id.textHasCheck)
    TextView textHasCheck;
    @BindView(R.id.layoutNotCheck)
    LinearLayout layoutNotCheck;
    @BindView(R.id.layoutHasCheck)
    LinearLayout layoutHasCheck;
    @BindView(R.id.recyclerInspectNotCheck)
    RecyclerView recyclerInspectNotCheck;
    @BindView(R.id.recyclerInspectHasCheck)
    RecyclerView recyclerInspectHasCheck;
    @BindView(R.id.refreshInspectLayoutNotCheck)
    SmartRefreshLayout refreshInspectLayoutNotCheck;
    @BindView(R.id.refreshInspectLayoutHasCheck)
    SmartRefreshLayout refreshInspectLayoutHasCheck;
    @BindView(R.id.layoutNoDataNotCheck)
    LinearLayout layoutNoDataNotCheck;
    @BindView(R.id.layoutNoDataHasCheck)
    LinearLayout layoutNoDataHasCheck;
    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * Pending-tab adapter; its item tap opens the task detail screen.
     */
    private InspectLeftAdapter inspectLeftAdapter;          //待巡查
    private InspectRightAdapter inspectRightAdapter;        //已巡查
    /**
     * The backing lists are owned here and handed to the adapters, so the success callbacks clear
     * and refill them in place instead of replacing them.
     */
    private List<InspectBean>inspectLeftList = new ArrayList<>();
    private List<InspectBean>inspectRightList = new ArrayList<>();
    /**
     * 0 while the pending tab is shown and 1 for the completed tab, as set by notCheckClick and
     * hasCheckClick.
     */
    private int selectTabIndex = 0;

    //选中的日期
    public String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_inspect_detail;
    }

    @Override
    protected void init() {

        // The presenter is attached before any request is made, and the fetch helpers skip the
        // call while mPresenter is null.
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);

        //初始化时间
        initDate();

        //未巡查
        notCheckClick();

        //初始化刷新
        initRefresh();

        //初始化未巡查列表
        initNotCheckRecyclerView(recyclerInspectNotCheck);

        //初始化已巡查列表
        initHasCheckRecyclerView(recyclerInspectHasCheck);

        // The flag is set just before the first pair of requests so that the first showLoading
        // raises the dialog. initDate has already filled selectDate, which both requests send.
        isNeedShowProgress = true;
        //获取未巡查列表
        getNotCheckTaskList();

        //获取已经巡查列表
        getHasCheckTaskList();
    }

    /**
     * Completed-tab list. An image tap opens PhotoScanActivity at imagePosition within the task's
     * imageUrlList, which onGetInspectCompleteListSuccess builds from photoUrl.
     */
    private void initHasCheckRecyclerView(RecyclerView recyclerInspectHasCheck) {
        recyclerInspectHasCheck.setHasFixedSize(true);
        recyclerInspectHasCheck.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerInspectHasCheck.setNestedScrollingEnabled(false);
        inspectRightAdapter = new InspectRightAdapter(getActivity(), inspectRightList);
        inspectRightAdapter.setOnCheckImageClickListener(new OnCheckImageClickListener() {
            @Override
            public void onCheckImageClick(int position, int imagePosition) {
                Intent intent = new Intent(getActivity(), PhotoScanActivity.class);
                intent.putExtra("currentPosition", imagePosition);
                intent.putExtra("mUrlList", inspectRightList.get(position).imageUrlList);
                startActivity(intent);
            }
        });
        recyclerInspectHasCheck.setAdapter(inspectRightAdapter);
    }

    /**
     * Pending-tab list. A tap opens InspectDetailActivity with the tapped InspectBean under
     * request code 1000, which onActivityResult matches to reload both lists.
     */
    private void initNotCheckRecyclerView(RecyclerView recyclerInspectNotCheck) {
        recyclerInspectNotCheck.setHasFixedSize(true);
        recyclerInspectNotCheck.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerInspectNotCheck.setNestedScrollingEnabled(false);
        inspectLeftAdapter = new InspectLeftAdapter(getActivity(), inspectLeftList);
        inspectLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is acted on only when ClickUtils.isFastClick() returns true. Analytics
                // event "30" is logged before the detail screen opens.
                if (ClickUtils.isFastClick()) {
                    clickAgentCount("30");
                    InspectBean bean = inspectLeftList.get(position);
                    Intent intent = new Intent(getActivity(), InspectDetailActivity.class);
                    intent.putExtra("inspectBean", bean);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        recyclerInspectNotCheck.setAdapter(inspectLeftAdapter);
    }

    /**
     * 自定义事件统计
     */
    public void clickAgentCount(String index) {
        // The event carries one attribute: the project name and the lower-cased username joined by
        // a slash.
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), index, map);
    }

    /**
     * 获取未巡查数据
     */
    private void getNotCheckTaskList() {
        // Both fetches send the saved project id together with selectDate, so selectDate must
        // already hold a date when they run.
        if (mPresenter != null) {
            mPresenter.getInspectWaitingList(SPHelper.getProjectId(), selectDate);
        }
    }

    /**
     * 获取已巡查数据
     */
    private void getHasCheckTaskList() {
        if (mPresenter != null) {
            mPresenter.getInspectCompleteList(SPHelper.getProjectId(), selectDate);
        }
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        //设置 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The header creator is registered on the SmartRefreshLayout class through a
                // static setter, not on either of this screen's layouts.
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        // Each tab has refresh on and load-more off. A pull reloads only that tab's list, and the
        // matching doNo...DataAction stops the spinner when the reply or an error arrives.
        refreshInspectLayoutNotCheck.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshInspectLayoutNotCheck.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshInspectLayoutNotCheck.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNotCheckTaskList();
            }
        });

        refreshInspectLayoutHasCheck.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshInspectLayoutHasCheck.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshInspectLayoutHasCheck.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHasCheckTaskList();
            }
        });
    }

    private void initDate() {
        // Today's device date is shown in Chinese form and kept as selectDate, the dash-separated
        // string that the requests send and selectDate() parses.
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(currentDate));
        selectDate = currentDate;
    }

    private String getChineseDate(String selectDate) {
        // Expects three dash-separated integers (year, month, day). Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. Month
        // and day go through Utils.parseNumber before 年, 月 and 日 are appended.
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        return year + "年" + Utils.parseNumber(month) + "月" + Utils.parseNumber(day) + "日";
    }

    /**
     * ButterKnife routes clicks on the two tab labels and the date row here.
     */
    @OnClick({R.id.textNotCheck, R.id.textHasCheck, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textNotCheck:
                notCheckClick();
                break;
            case R.id.textHasCheck:
                hasCheckClick();
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    /**
     * Switching tabs only toggles selection, bold text and which layout is visible; it does not
     * reload data.
     */
    private void notCheckClick() {
        selectTabIndex = 0;
        textNotCheck.setSelected(true);
        textHasCheck.setSelected(false);
        textNotCheck.getPaint().setFakeBoldText(true);
        textHasCheck.getPaint().setFakeBoldText(false);
        layoutNotCheck.setVisibility(View.VISIBLE);
        layoutHasCheck.setVisibility(View.GONE);
    }

    private void hasCheckClick() {
        selectTabIndex = 1;
        textNotCheck.setSelected(false);
        textHasCheck.setSelected(true);
        textNotCheck.getPaint().setFakeBoldText(false);
        textHasCheck.getPaint().setFakeBoldText(true);
        layoutNotCheck.setVisibility(View.GONE);
        layoutHasCheck.setVisibility(View.VISIBLE);
    }

    private void selectDate() {
        // DatePickerDialog months are zero-based, so the stored month is lowered by one here and
        // raised again in onDateSet. For example, a stored month of 7 opens the picker at 6, and
        // picking that date yields 7 again.
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String time = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                textDate.setText(getChineseDate(time));
                selectDate = time;
                // A chosen date re-arms the one-shot progress flag, then both tabs are reloaded
                // for the new selectDate.
                isNeedShowProgress = true;
                refreshView();
            }
        }, year, month, day);
        // The latest pickable day is today's device date, so no later date can be chosen.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * The contract's project, trends, submit and point-task callbacks are left empty here. Only
     * the inspection list, refresh, loading and error callbacks act.
     */
    @Override
    public void clearListData() {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> projectListBean) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> trendsList) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity objectBean) {

    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> inspectListBean) {
        // A null response is ignored entirely, which leaves the old list and the refresh spinner
        // as they were. A null data field empties the list.
        if (inspectListBean != null) {
            List<InspectBean> data = inspectListBean.data;
            inspectLeftList.clear();
            if (data != null){
                inspectLeftList.addAll(data);
            }
            //列表刷新
            inspectLeftAdapter.notifyDataSetChanged();
            doNoNotCheckDataAction();
        }
    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> inspectListBean) {
        if (inspectListBean != null) {
            List<InspectBean> data = inspectListBean.data;
            inspectRightList.clear();
            if (data != null){
                inspectRightList.addAll(data);
            }
            //列表刷新
            inspectRightAdapter.notifyDataSetChanged();
            //解析数据
            for (int i = 0; i < inspectRightList.size(); i++) {
                InspectBean inspectBean = inspectRightList.get(i);
                // Each non-empty photoUrl is split on commas into matching LocalMedia paths and
                // plain URLs. For example, "a,b" gives two LocalMedia with paths a and b and an
                // imageUrlList of [a, b]. Tasks with an empty photoUrl keep their existing
                // selectList and imageUrlList.
                if (!TextUtils.isEmpty(inspectBean.photoUrl)) {
                    String[] photoUrls = inspectBean.photoUrl.split(",");
                    List<LocalMedia> mLocalMediaList = new ArrayList<>();
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (int j = 0; j < photoUrls.length; j++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(photoUrls[j]);
                        mLocalMediaList.add(media);
                        imageUrlList.add(photoUrls[j]);
                    }
                    inspectBean.selectList = mLocalMediaList;
                    inspectBean.imageUrlList = imageUrlList;
                }
            }
            doNoHasCheckDataAction();
        }
    }

    /**
     * Reloads both tabs. It is called after a date pick, when the fragment is shown again, and
     * after a successful return from task detail.
     */
    @Override
    public void refreshView() {
        //获取未巡查列表
        getNotCheckTaskList();

        //获取已经巡查列表
        getHasCheckTaskList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads both lists. The progress flag is not set here, so
        // this reload shows no dialog.
        if (!hidden) {
            refreshView();
        }
    }

    /**
     * One-shot flag: showLoading shows the dialog only when the flag is set and clears it at once,
     * so after it is set only the first showLoading call shows a dialog. Pull-to-refresh leaves
     * the flag false.
     */
    private boolean isNeedShowProgress = false;

    @Override
    public void showLoading() {
        if (isNeedShowProgress){
            isNeedShowProgress = false;
            ((MainNewActivity)getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Both loading hooks cast the host to MainNewActivity, so this fragment must be hosted there.
     * Dismissal runs on every hideLoading call, whatever the flag.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errorMsg) {
        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
        doNoNotCheckDataAction();
        doNoHasCheckDataAction();
    }

    @Override
    public void onNetError(String errorMsg) {
        // Network failures show a fixed retry message instead of errorMsg.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        doNoNotCheckDataAction();
        doNoHasCheckDataAction();
    }

    private void doNoNotCheckDataAction() {
        // finishRefresh(0) ends the pull spinner without delay. An empty list hides the whole
        // refresh layout behind the no-data view, so the pull gesture is unavailable until another
        // reload fills the list: a date pick, re-showing the fragment or a return from detail.
        refreshInspectLayoutNotCheck.finishRefresh(0);
        if (inspectLeftList.size() == 0) {
            layoutNoDataNotCheck.setVisibility(View.VISIBLE);
            refreshInspectLayoutNotCheck.setVisibility(View.GONE);
        } else {
            layoutNoDataNotCheck.setVisibility(View.GONE);
            refreshInspectLayoutNotCheck.setVisibility(View.VISIBLE);
        }
    }

    private void doNoHasCheckDataAction() {
        refreshInspectLayoutHasCheck.finishRefresh(0);
        if (inspectRightList.size() == 0) {
            layoutNoDataHasCheck.setVisibility(View.VISIBLE);
            refreshInspectLayoutHasCheck.setVisibility(View.GONE);
        } else {
            layoutNoDataHasCheck.setVisibility(View.GONE);
            refreshInspectLayoutHasCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1000 (the pending-task detail) returning RESULT_OK triggers a reload of
        // both tabs.
        if (getActivity().RESULT_OK == resultCode && requestCode == 1000){
            refreshView();
        }
    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity objectBean) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity objectBean) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity objectBean) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> pointTaskBean) {

    }
}
