/*
 * Shows the inspection list that the presenter's waiting-list request returns for the project id
 * stored in SPHelper and the parent InspectFragment's selectDate, with pull-to-refresh and an
 * empty-state layout. init relies on the views already being bound: it attaches the presenter,
 * sets up the refresh header and the adapter, and loads only when a project id exists. Every load,
 * whether it comes from init, refreshList, refreshAllList or a pull, goes through getTaskList.
 * Results arrive in onGetInspectWaitingListSuccess, which refills inspectLeftList in place.
 * Tapping a row opens InspectDetailActivity with request code 1000, and an OK result asks the
 * parent fragment to refresh everything.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.adapter.InspectLeftAdapter;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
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
 * Implements the whole ModuleContract.View, but only the loading hooks, the two error callbacks
 * and the waiting-list callback do any work here.
 */
public class InspectTabLeftFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View {

    @BindView(R.id.recyclerInspectLeft)
    RecyclerView recyclerInspect;
    @BindView(R.id.refreshInspectLayoutLeft)
    SmartRefreshLayout refreshInspectLayout;
    @BindView(R.id.layoutNoInspectLeft)
    LinearLayout layoutNoInspect;

    private InspectLeftAdapter inspectLeftAdapter;
    /**
     * The adapter is built over this list object, so updates clear and refill it in place and then
     * notify the adapter, rather than assigning a new list.
     */
    private List<InspectBean> inspectLeftList = new ArrayList<>();

    /**
     * Gates the progress dialog in showLoading; it starts true so the first load from init shows
     * the dialog, and refreshAllList turns it off for later reloads.
     */
    private boolean isNeedShowProgress = true;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inspect_tab_left;
    }
    @Override
    protected void init() {
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerInspect);

        // Without a stored project id no request is sent, and the empty layout is shown in place
        // of the refresh layout.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getTaskList();
        } else {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 当进入此fragment需要刷新列表
     */
    public void refreshList(){
        // An empty list always reloads. A non-empty list reloads only when the project-change flag
        // is set, and the flag is cleared first so the next call does not reload again; for
        // example, 3 loaded items with the flag false do nothing.
        if (inspectLeftList.size()==0){
            refreshAllList();
        }else {
            if (ConfigManager.isChangedProjectRefreshInspectLeft){
                ConfigManager.isChangedProjectRefreshInspectLeft = false;
                refreshAllList();
            }
        }
    }

    /**
     * 更新全部数据
     */
    public void refreshAllList(){
        //刷新列表不需要显示load
        isNeedShowProgress = false;
        getTaskList();
    }

    private void getTaskList() {
        // Skips the request when no project id is stored or the presenter is not yet created; the
        // parent fragment must be an InspectFragment, because the cast supplies the selected date.
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            mPresenter.getInspectWaitingList(SPHelper.getProjectId(), ((InspectFragment)getParentFragment()).selectDate);
        }
    }

    private void initRecyclerView(RecyclerView recyclerInspect) {
        // Fixed size and disabled nested scrolling suit a list that sits inside the refresh layout
        // and scrolls on its own.
        recyclerInspect.setHasFixedSize(true);
        recyclerInspect.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerInspect.setNestedScrollingEnabled(false);

        inspectLeftAdapter = new InspectLeftAdapter(getActivity(), inspectLeftList);
        inspectLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only opens the detail screen when ClickUtils.isFastClick returns true, and
                // records the analytics event before opening it.
                if (ClickUtils.isFastClick()) {
                    clickAgentCount("30");
                    InspectBean inspectBean = inspectLeftList.get(position);
                    Intent intent = new Intent(getActivity(), InspectDetailActivity.class);
                    intent.putExtra("inspectBean", inspectBean);
                    // Request code 1000 is the value that onActivityResult checks before it
                    // triggers a reload.
                    startActivityForResult(intent, 1000);
                }
            }
        });
        recyclerInspect.setAdapter(inspectLeftAdapter);
    }

    /**
     * 从详情页成功返回后刷新全部列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with request code 1000; it refreshes through the parent
        // InspectFragment's refreshAllList rather than calling this tab's own reload.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1000) {
                      ((InspectFragment)getParentFragment()).refreshAllList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 事件点友盟统计
     */
    public void clickAgentCount(String value) {
        Map<String, Object> map = new HashMap<>();
        // Sends one attribute built as project name, a slash, then the lowercased username, for
        // example "Site A/alice".
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), value, map);
    }

    private void initRefresh() {
        // The default header creator is static on SmartRefreshLayout, so this setting applies to
        // refresh layouts that are created after the call, not only to this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshInspectLayout.setEnableRefresh(true);
        // Allows pull-down refresh only; a pull reruns getTaskList with whatever
        // isNeedShowProgress value is already set.
        refreshInspectLayout.setEnableLoadMore(false);
        refreshInspectLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTaskList();
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog appears only while the flag is true, whereas hideLoading always dismisses it;
        // both need the host activity to be a MainNewActivity.
        if (isNeedShowProgress){
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errMsg) {
        Toasty.error(getActivity(), errMsg, Toast.LENGTH_SHORT, true).show();
        // finishRefresh(0) stops the refresh indicator with no delay. The empty state is then
        // decided from the items kept from the last success, so a failed reload does not hide rows
        // that are already shown.
        refreshInspectLayout.finishRefresh(0);
        if (inspectLeftList.size() == 0) {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        } else {
            layoutNoInspect.setVisibility(View.GONE);
            refreshInspectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String errMsg) {
        // Shows a fixed network message in place of errMsg, then handles the indicator and
        // visibility the same way onError does.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        refreshInspectLayout.finishRefresh(0);
        if (inspectLeftList.size() == 0) {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        } else {
            layoutNoInspect.setVisibility(View.GONE);
            refreshInspectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity) {
        // A null entity leaves the list and the views as they are.
        if (baseObjectEntity != null){
            List<InspectBean> inspects = baseObjectEntity.data;
            inspectLeftList.clear();
            // Null data still clears the list, which leads to the empty layout below.
            if (inspects != null) {
                inspectLeftList.addAll(inspects);
            }
            inspectLeftAdapter.notifyDataSetChanged();
            refreshInspectLayout.finishRefresh(0);
            if (inspectLeftList.size() == 0) {
                layoutNoInspect.setVisibility(View.VISIBLE);
                refreshInspectLayout.setVisibility(View.GONE);
            } else {
                layoutNoInspect.setVisibility(View.GONE);
                refreshInspectLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The callbacks from here on have empty bodies, because this tab reacts only to the waiting
     * list.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> baseObjectEntity) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity objectBaseEntity) {

    }


}
