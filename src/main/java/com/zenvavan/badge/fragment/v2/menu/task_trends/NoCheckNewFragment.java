/*
 * Shows the pending-check tab: for the current project it requests buildings with their task
 * instances from the last 30 days, lists the buildings in one RecyclerView, and lists the selected
 * building's tasks in another. The presenter answers through
 * onGetNoCheckTaskTrendsBuildingListSuccess, which refills buildingList, selects the first
 * building and copies its tasks into subList, and a building click swaps subList to another
 * building's tasks. Records in the local database are matched to tasks by id: their upload status
 * is copied into subList, and status 2 sets each building's isHasFailureData flag. The parent
 * TaskTrendsFragment receives the tab-title count and is asked to refresh after a detail screen
 * returns RESULT_OK.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.app.Activity;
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
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.NoCheckBuildingAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.NoCheckTaskTrendsSubAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.presenter.TaskTrendsPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.LinearTopSmoothScroller;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待检查tab
 */
public class NoCheckNewFragment extends BaseMvpFragment<TaskTrendsPresenter> implements TaskTrendsContract.View {
    @BindView(R.id.layoutNoCheckTaskTrendsNoData)
    LinearLayout layoutNoCheckTaskTrendsNoData;
    @BindView(R.id.layoutNoTaskData)
    LinearLayout layoutNoTaskData;
    @BindView(R.id.layoutBuildingInfo)
    LinearLayout layoutBuildingInfo;
    @BindView(R.id.recyclerNoCheckBuilding)
    RecyclerView recyclerNoCheckBuilding;
    @BindView(R.id.recyclerNoCheckTaskTrends)
    RecyclerView recyclerNoCheckTaskTrends;

    /**
     * Backing list of buildingAdapter, passed by reference, so it is changed in place with clear
     * and addAll and never reassigned; reassigning it would leave the adapter showing the old
     * list.
     */
    private List<TaskTrendsBuildingBean> buildingList = new ArrayList<>();
    /**
     * Tasks of the currently selected building, shared by reference with
     * noCheckTaskTrendsSubAdapter; the positions the adapter reports in check clicks index into
     * this list.
     */
    private List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> subList = new ArrayList<>();
    private NoCheckTaskTrendsSubAdapter noCheckTaskTrendsSubAdapter;
    private NoCheckBuildingAdapter buildingAdapter;
    /**
     * Read by showLoading: true for the first load so a progress dialog appears, set to false by
     * refreshView so later reloads happen without a dialog.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_trends_no_check_new;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any request, because getTaskTrendsList returns
        // early when mPresenter is null.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);

        initRefresh();
        // Both adapters are created before the first request so the success callback can notify
        // them.
        initBuildingRecyclerView(recyclerNoCheckBuilding);
        initRecyclerView(recyclerNoCheckTaskTrends);
        // Without a stored project id no request is made and only the empty-state layout is shown.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getTaskTrendsList();
        } else {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            layoutBuildingInfo.setVisibility(View.GONE);
        }
    }


    private void getTaskTrendsList() {
        if (TextUtils.isEmpty(SPHelper.getProjectId()) || mPresenter == null) return;

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // taskStatus is sent as a one-element JSON array containing 0.
            jsonArray.put(0);
            jsonObject.put("taskStatus", jsonArray);
            jsonObject.put("projectId", SPHelper.getProjectId());
            /**
             * 获取30天前的时间
             */
            Calendar instance = Calendar.getInstance();
            // Calendar.add carries across month and year boundaries; MONTH is zero-based, hence
            // the +1 below, and month and day are not zero-padded, so month index 0 with day 5
            // gives "-1-5".
            instance.add(Calendar.DAY_OF_MONTH, -30);
            jsonObject.put("startTime", instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH) + " 00:00:00");
            // Together with startTime this covers from the start of the day 30 days back to the
            // end of today by device time.
            jsonObject.put("endTime", BasisTimesUtils.getDeviceTimeOfYMD() + " 23:59:59");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.getNoCheckTaskTrendsBuildingList(requestBody);
        } catch (JSONException e) {
            // A JSON failure is only logged, so no request is sent and the lists keep their
            // previous contents.
            e.printStackTrace();
        }
    }


    private void initBuildingRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Disabling nested scrolling lets the surrounding layout scroll both lists together.
        recyclerView.setNestedScrollingEnabled(false);//关闭滑动惯性
        buildingAdapter = new NoCheckBuildingAdapter(getActivity(), buildingList);
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onBuildingSelect(position);
            }
        });
        recyclerView.setAdapter(buildingAdapter);
    }

    private void onBuildingSelect(int position) {
        // Exactly one building ends up selected: the clicked position gets true and every other
        // building gets false.
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean taskTrendsBuildingBean = buildingList.get(i);
            if (i == position) {
                taskTrendsBuildingBean.isSelected = true;
            } else {
                taskTrendsBuildingBean.isSelected = false;
            }
        }
        buildingAdapter.notifyDataSetChanged();

        // Recomputes every building's isHasFailureData flag; each building costs one database
        // query inside isHasFailureData.
        dealFailureDataOption();
        // A null task list for the building is treated as empty, leaving subList cleared.
        List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList = buildingList.get(position).taskInstanceCheckList;
        subList.clear();
        if (taskInstanceCheckList != null) {
            subList.addAll(taskInstanceCheckList);
        }
        noCheckTaskTrendsSubAdapter.notifyDataSetChanged();

        // An empty building shows layoutNoTaskData; otherwise the upload statuses stored locally
        // are merged into the new subList.
        if (subList.size() == 0) {
            layoutNoTaskData.setVisibility(View.VISIBLE);
        } else {
            layoutNoTaskData.setVisibility(View.GONE);
            getTrendsDataByDb();
        }
    }


    /**
     * 初始化rl
     *
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);//关闭滑动惯性
        noCheckTaskTrendsSubAdapter = new NoCheckTaskTrendsSubAdapter(getActivity(), subList);
        noCheckTaskTrendsSubAdapter.setOnCheckClickListener(new NoCheckTaskTrendsSubAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int position) {
                // The click only proceeds when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    TaskTrendsBuildingBean.TaskTrendsBuildingSubBean taskTrendsBuildingSubBean = subList.get(position);
                    // A task with upload status 1 cannot be opened; the user only gets a warning
                    // toast.
                    if (taskTrendsBuildingSubBean.uploadStatus == 1) {//上传中
                        Toasty.warning(getActivity(), "数据上传中..").show();
                    } else {
                        Intent intent = new Intent(getActivity(), NoCheckTaskTrendsDetailActivity.class);
                        // The task bean travels as an Intent extra, so its type must be
                        // Serializable or Parcelable.
                        intent.putExtra("noCheckTaskTrendsBean", taskTrendsBuildingSubBean);
                        // Request code 1000 is the value matched in onActivityResult.
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
        recyclerView.setAdapter(noCheckTaskTrendsSubAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only RESULT_OK for request 1000 triggers a refresh, and it goes through the parent,
        // which must be a TaskTrendsFragment or the cast throws ClassCastException.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                ((TaskTrendsFragment) getParentFragment()).refreshView();
            }
        }
    }

    @Override
    public void refreshView() {
        // Reloads without the progress dialog, then fetches the list again with the same 30-day
        // range.
        isNeedShowProgress = false;
        getTaskTrendsList();
    }

    @Override
    public void clearListData() {
        // Empties both backing lists without notifying the adapters, so the views update only on
        // the next notify.
        buildingList.clear();
        subList.clear();
    }

    @Override
    public void showLoading() {
        // Requires the host activity to be a MainNewActivity; the dialog is skipped during
        // refreshView reloads.
        if (isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Dismisses the dialog unconditionally, even when showLoading did not show one.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // While connected the server message is shown; without a connection a fixed network-error
        // message replaces it.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String msg) {
        // On failure the previous buildingList is kept, and only the tab count and layouts are
        // recomputed from it.
        noDataOption();
    }


    /**
     * 无数据展示界面
     */
    private void noDataOption() {
        // Sums task counts over all buildings, counting a null list as zero: lists of 3, null and
        // 2 give the title "待检查(5)" for tab index 0.
        int taskInstanceCheckCount = 0;
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean taskTrendsBuildingBean = buildingList.get(i);
            List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList = taskTrendsBuildingBean.taskInstanceCheckList;
            if (taskInstanceCheckList != null) {
                taskInstanceCheckCount += taskInstanceCheckList.size();
            }
        }
        ((TaskTrendsFragment) getParentFragment()).refreshTabTitle(0, "待检查" + "(" + taskInstanceCheckCount + ")");

        // With no buildings the whole building area is hidden in favour of the no-data layout.
        if (buildingList.size() == 0) {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            layoutBuildingInfo.setVisibility(View.GONE);
        } else {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
            layoutBuildingInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> data) {
        // A null response changes nothing, leaving the old lists and layouts in place.
        if (data != null) {
            // This local variable shadows the field, so the field is reached through
            // this.buildingList below.
            List<TaskTrendsBuildingBean> buildingList = data.data;
            this.buildingList.clear();
            if (buildingList != null) {
                this.buildingList.addAll(buildingList);
            }
            buildingAdapter.notifyDataSetChanged();

            //处理上传失败的数据的提示
            dealFailureDataOption();

            // Same count as in noDataOption, for example 4 tasks in one building and 1 in another
            // give "待检查(5)".
            int taskInstanceCheckCount = 0;
            for (int i = 0; i < this.buildingList.size(); i++) {
                TaskTrendsBuildingBean taskTrendsBuildingBean = this.buildingList.get(i);
                List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList = taskTrendsBuildingBean.taskInstanceCheckList;
                if (taskInstanceCheckList != null) {
                    taskInstanceCheckCount += taskInstanceCheckList.size();
                }
            }
            ((TaskTrendsFragment) getParentFragment()).refreshTabTitle(0, "待检查" + "(" + taskInstanceCheckCount + ")");

            if (this.buildingList.size() == 0) {
                layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
                layoutBuildingInfo.setVisibility(View.GONE);
            } else {
                // After each reload the first building is selected and its tasks are shown,
                // whichever building was selected before.
                this.buildingList.get(0).isSelected = true;
                layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
                layoutBuildingInfo.setVisibility(View.VISIBLE);

                // Mirrors onBuildingSelect for index 0: a null task list leaves subList empty and
                // shows layoutNoTaskData.
                List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList = this.buildingList.get(0).taskInstanceCheckList;
                subList.clear();
                if (taskInstanceCheckList != null) {
                    subList.addAll(taskInstanceCheckList);
                }
                noCheckTaskTrendsSubAdapter.notifyDataSetChanged();

                if (subList.size() == 0) {
                    layoutNoTaskData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoTaskData.setVisibility(View.GONE);
                    getTrendsDataByDb();
                }
            }
        }
    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> data) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> data) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> data) {

    }

    @Override
    public void onGetTaskPersonListError(String msg) {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> data) {

    }

    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> data) {

    }

    @Override
    public void onGetCheckTaskTotalError(String msg) {

    }


    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> data) {

    }

    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> data) {
    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> data) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String msg) {

    }

    /**
     * 刷新、加载模式
     */
    private void initRefresh() {

    }


    /**
     * .处理上传失败数据的选中提示
     */
    public void dealFailureDataOption() {
        // Sets the flag for every building on each call, so flags from earlier data never linger.
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean taskTrendsBuildingBean = buildingList.get(i);
            boolean isHasFailureData = isHasFailureData(taskTrendsBuildingBean.taskInstanceCheckList);
            if (isHasFailureData) {
                taskTrendsBuildingBean.isHasFailureData = true;
            } else {
                taskTrendsBuildingBean.isHasFailureData = false;
            }
        }
    }

    /**
     * .是否有上传失败的数据
     *
     * @param taskInstanceCheckList
     */
    private boolean isHasFailureData(List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList) {
        // Loads all local records for the current user and project on every call.
        List<TrendsDetailEntity> trendsDetailEntityList = DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(SPHelper.getUsername(), SPHelper.getProjectId());
        // A null task list or no local records means no flag.
        if (taskInstanceCheckList != null && trendsDetailEntityList != null && trendsDetailEntityList.size() > 0) {
            for (int i = 0; i < taskInstanceCheckList.size(); i++) {
                TaskTrendsBuildingBean.TaskTrendsBuildingSubBean taskTrendsBuildingSubBean = taskInstanceCheckList.get(i);
                for (int j = 0; j < trendsDetailEntityList.size(); j++) {
                    TrendsDetailEntity trendsDetailEntity = trendsDetailEntityList.get(j);
                    // Returns true at the first task whose id matches a record with upload status
                    // 2; any other status leaves the search going.
                    if (taskTrendsBuildingSubBean.id.equals(trendsDetailEntity.getTrendsId())
                            && trendsDetailEntity.getUploadStatus() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 将列表滚动到指定行：在屏幕内时用scrollBy移到顶部，否则用scrollToPosition
     *
     * @param manager
     * @param n
     */
    private void moveToPosition(LinearLayoutManager manager, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerNoCheckTaskTrends.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerNoCheckTaskTrends.getChildAt(n - firstItem).getTop();
            recyclerNoCheckTaskTrends.scrollBy(0, top);
        } else {
            recyclerNoCheckTaskTrends.scrollToPosition(n);
        }
    }

    /**
     * @param layoutManager
     * @param position
     * @desc 将指定的列表项置顶
     */
    public void scrollItemToTop(LinearLayoutManager layoutManager, int position) {
        // The layout manager must be the one attached to the list being scrolled, since
        // startSmoothScroll runs on it.
        LinearTopSmoothScroller linearSmoothScroller = new LinearTopSmoothScroller(getActivity(), true);
        linearSmoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }


    @Override
    public void onResume() {
        // Re-reads local upload statuses on every resume, so subList reflects changes made on the
        // detail screen even without RESULT_OK.
        super.onResume();
        getTrendsDataByDb();
    }

    /**
     * 从本地数据库获取数据
     */
    private void getTrendsDataByDb() {
        // Each local record whose trendsId equals a task id overwrites that task's uploadStatus;
        // tasks with no matching record keep their status.
        List<TrendsDetailEntity> trendsDetailEntityList = DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(SPHelper.getUsername(), SPHelper.getProjectId());
        // With no local records nothing is changed and the adapter is not notified.
        if (trendsDetailEntityList != null && trendsDetailEntityList.size() > 0) {
            for (int i = 0; i < trendsDetailEntityList.size(); i++) {
                TrendsDetailEntity trendsDetailEntity = trendsDetailEntityList.get(i);
                for (int j = 0; j < subList.size(); j++) {
                    TaskTrendsBuildingBean.TaskTrendsBuildingSubBean taskTrendsBuildingSubBean = subList.get(j);
                    if (taskTrendsBuildingSubBean.id.equals(trendsDetailEntity.getTrendsId())) {
                        taskTrendsBuildingSubBean.uploadStatus = trendsDetailEntity.getUploadStatus();
                    }
                }
            }
            noCheckTaskTrendsSubAdapter.notifyDataSetChanged();
        }
    }

}
