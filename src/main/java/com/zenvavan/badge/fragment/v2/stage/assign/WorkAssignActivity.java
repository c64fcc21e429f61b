/*
 * Screen that loads the current project's work-plan list through WorkPlanPresenter and shows it in
 * a pull-to-refresh RecyclerView. Data arrives in onGetWorkPlanListSuccess, which refills the
 * shared workAssignDetailList in place, reorders and annotates each entry in dealDetailList, and
 * then notifies the adapter. Both error callbacks and a non-null success end in dealNoData, which
 * switches between the empty view and the list and stops the refresh animation. Tapping a row
 * opens WorkAssignOptionActivity for that entry, and a RESULT_OK return triggers a new fetch. The
 * presenter's other view callbacks are empty.
 */
package com.zenvavan.badge.fragment.v2.stage.assign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.adapter.WorkAssignDetailAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.mvp.contract.WorkPlanContract;
import com.zenvavan.badge.mvp.presenter.WorkPlanPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignActivity extends BaseMvpActivity<WorkPlanPresenter> implements WorkPlanContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerWorkAssign)
    RecyclerView recyclerWorkAssign;

    private WorkAssignDetailAdapter adapter;
    /**
     * This same instance is passed to the adapter in initRecyclerView, and the success handler
     * refills it with clear and addAll instead of assigning a new list.
     */
    private List<WorkAssignDetailBean> workAssignDetailList = new ArrayList<>();

    @Override
    protected void init() {
        // The presenter is created and attached before the first fetch, so callbacks triggered by
        // getWorkAssignData reach this view.
        mPresenter = new WorkPlanPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//设置状态栏字体的颜色是否为深色，默认为false，白色
                .navigationBarDarkIcon(true)//设置底部虚拟按钮图标颜色是否为深色，默认为false，白色
                .navigationBarColor(R.color.white)//导航栏的颜色
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        initRefresh();
        // initRecyclerView must run before the first fetch, because onGetWorkPlanListSuccess calls
        // adapter.notifyDataSetChanged and the adapter is created only here.
        initRecyclerView(recyclerWorkAssign);
        getWorkAssignData();
    }

    private void getWorkAssignData() {
        // The initial load, pull-to-refresh and a RESULT_OK return all come through here, each
        // time using the project id read from SPHelper.
        mPresenter.getWorkPlanList(SPHelper.getProjectId());
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // This is called on the class rather than on refreshLayout, so it sets a default header
        // creator instead of configuring only this instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色;
            return new ClassicsHeader(context);//指定为经典Header
        });
        refreshLayout.setEnableRefresh(true);//开启刷新功能
        refreshLayout.setEnableLoadMore(false);//关闭加载更多功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWorkAssignData();
            }
        });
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
    public void onError(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        // dealNoData also runs on failure, so whatever the list still holds from an earlier load
        // decides which view shows, and the pull animation is stopped.
        dealNoData();
    }


    @Override
    public void onNetError(String error) {
        // While connected, the message from the request is shown; when offline, a generic
        // network-error text is shown in its place.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        dealNoData();
    }

    @Override
    public void onGetWorkPlanListSuccess(BaseObjectEntity<List<WorkAssignDetailBean>> baseObjectEntity) {
        // A null entity is ignored: the list keeps its old contents and dealNoData is not reached,
        // so an active refresh is not finished by this call.
        if (baseObjectEntity != null) {
            List<WorkAssignDetailBean> tempList = baseObjectEntity.data;

            workAssignDetailList.clear();
            // A null or empty data list leaves workAssignDetailList cleared, and dealNoData then
            // shows the empty state.
            if (tempList != null && tempList.size() > 0) {
                workAssignDetailList.addAll(tempList);
            }
            // Order and task text are prepared before notifyDataSetChanged, so rows bind with the
            // final order and an up-to-date showTaskContent.
            dealDetailList();
            adapter.notifyDataSetChanged();
            dealNoData();
        }
    }

    /**
     * 需求已调动的人需要在未调动之后
     * workAssignDetailList
     */
    private void dealDetailList() {
        // Stable partition of each entry's people: those whose updatedFlag is false come first and
        // those flagged follow, each group keeping its relative order. For example, A, B, C and D
        // flagged true, false, true and false become B, D, A and C. A null personList is replaced
        // by an empty list so the second pass can iterate it.
        for (WorkAssignDetailBean bean : workAssignDetailList) {
            if (bean.personList == null) {
                bean.personList = new ArrayList<>();
            }
            List<WorkAssignDetailBean.WorkAssignPersonBean> personList = bean.personList;
            List<WorkAssignDetailBean.WorkAssignPersonBean> hasUpdatedList = new ArrayList<>();
            List<WorkAssignDetailBean.WorkAssignPersonBean> hasNotUpdatedList = new ArrayList<>();
            for (WorkAssignDetailBean.WorkAssignPersonBean personBean : personList) {
                if (personBean.updatedFlag) {
                    hasUpdatedList.add(personBean);
                } else {
                    hasNotUpdatedList.add(personBean);
                }
            }
            // personList is both the source and the target, so its elements must be copied into
            // the two side lists before this clear, or everyone would be lost.
            bean.personList.clear();
            bean.personList.addAll(hasNotUpdatedList);
            bean.personList.addAll(hasUpdatedList);
        }

        // The second pass joins each person's task names with line breaks into showTaskContent.
        // For example, tasks X, Y and Z give three lines, and an empty task list gives an empty
        // string.
        for (WorkAssignDetailBean bean : workAssignDetailList) {
            List<WorkAssignDetailBean.WorkAssignPersonBean> personBeanList = bean.personList;
            for (WorkAssignDetailBean.WorkAssignPersonBean personInfoBean : personBeanList) {
                List<WorkAssignDetailBean.WorkAssignTaskBean> assignTaskList = personInfoBean.taskList;
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < assignTaskList.size(); i++) {
                    WorkAssignDetailBean.WorkAssignTaskBean taskBean = assignTaskList.get(i);
                    if (i == assignTaskList.size() - 1) {//最后一个无换行
                        stringBuffer.append(taskBean.taskName);
                    } else {
                        stringBuffer.append(taskBean.taskName+"\n");
                    }
                }
                personInfoBean.showTaskContent = stringBuffer.toString();
            }
        }
    }

    @Override
    public void onGetWorkPlanV2ListSuccess(BaseObjectEntity<List<WorkAssignDetailV2Bean>> baseObjectEntity) {

    }

    @Override
    public void onAddWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onSubmitWorkAssignSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onEditWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetWorkPlanResourceListSuccess(BaseObjectEntity<List<WorkAssignResourceBean>> baseObjectEntity) {

    }

    @Override
    public void onGetResourceTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {

    }

    @Override
    public void onGetResourceDetailSuccess(BaseObjectEntity<ResourceDetailBean> baseObjectEntity) {

    }

    @Override
    public void onGetResourceTaskListSuccess(BaseObjectEntity<List<TaskBean>> baseObjectEntity) {

    }

    private void dealNoData() {
        // An empty list shows layoutNoData and hides the whole refresh layout, not just the
        // RecyclerView.
        if (workAssignDetailList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // Every caller passes through here, so the pull spinner is stopped after a non-null
        // success and after both kinds of error.
        refreshLayout.finishRefresh(0);//结束刷新
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorkAssignDetailAdapter(this, workAssignDetailList);
        // A tap on the building inside a row and a tap on the row itself both open the same option
        // screen for that position.
        adapter.setOnItemBuildingClickListener(new WorkAssignDetailAdapter.OnItemBuildingClickListener() {
            @Override
            public void onItemBuildingClick(int position) {
                skipToAssignOption(position);
            }


        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipToAssignOption(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void skipToAssignOption(int position) {
        Intent intent = new Intent(this, WorkAssignOptionActivity.class);
        // The extra is read from the shared list at tap time, so position must be a valid index
        // into workAssignDetailList at that moment.
        intent.putExtra("workAssignDetailBean", workAssignDetailList.get(position));
        // onActivityResult does not check request code 1000, so any child activity that returns
        // RESULT_OK causes a reload.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED after back navigation, leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            getWorkAssignData();
        }
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the screen; the title and right buttons do
                // nothing.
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
        // This layout must contain all four view ids that WorkAssignActivity_ViewBinding looks up.
        return R.layout.activity_work_assign;
    }
}
