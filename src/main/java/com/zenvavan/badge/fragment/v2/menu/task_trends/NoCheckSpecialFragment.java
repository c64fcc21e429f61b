/*
 * Lists the current week's unchecked patrol tasks grouped by building, using two linked lists:
 * buildings in recyclerNoCheckBuilding and their tasks in recyclerNoCheckTaskTrends. init computes
 * the week window and asks the presenter for the building list. The success callback refills
 * buildingList in place, flags buildings with failed uploads, selects the first building, merges
 * upload states from the local database, and then requests the completion totals. Tapping a
 * building scrolls the task list to the same index, and scrolling the task list moves the building
 * selection. Returning OK from the detail screen, or showing the fragment again, reloads
 * everything.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.NoCheckBuildingSpecialAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.NoCheckTaskTrendsDealAdapter;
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未检巡更
 */
public class NoCheckSpecialFragment extends BaseMvpFragment<TaskTrendsPresenter> implements TaskTrendsContract.View {

    /**
     * The bound views are filled by NoCheckSpecialFragment_ViewBinding and set to null again by
     * its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.layoutNoCheckTaskTrendsNoData)
    LinearLayout layoutNoCheckTaskTrendsNoData;
    @BindView(R.id.layoutBuildingInfo)
    LinearLayout layoutBuildingInfo;
    /**
     * Shown only from onGetCheckTaskTotalError while the network is connected; in that case it
     * replaces the totals and both lists.
     */
    @BindView(R.id.layoutNoConfigureCheckTask)
    LinearLayout layoutNoConfigureCheckTask;
    /**
     * Holds the two counters and is made visible only by a successful totals response.
     */
    @BindView(R.id.layoutTotalInfo)
    FrameLayout layoutTotalInfo;
    @BindView(R.id.textTaskDuration)
    TextView textTaskDuration;
    @BindView(R.id.textTrendsTotalNumber)
    TextView textTrendsTotalNumber;
    @BindView(R.id.textTrendsNeedTotalNumber)
    TextView textTrendsNeedTotalNumber;
    /**
     * Visible only when onGetCheckTaskTotalSuccess finds every counted task complete.
     */
    @BindView(R.id.layoutTaskFinished)
    LinearLayout layoutTaskFinished;
    @BindView(R.id.recyclerNoCheckBuilding)
    RecyclerView recyclerNoCheckBuilding;
    @BindView(R.id.recyclerNoCheckTaskTrends)
    RecyclerView recyclerNoCheckTaskTrends;

    private NoCheckBuildingSpecialAdapter buildingAdapter;
    private NoCheckTaskTrendsDealAdapter noCheckTaskTrendsDealAdapter;
    /**
     * The same list instance is handed to both adapters, and every reload clears and refills it in
     * place instead of replacing it. Positions in the building list and the task list are treated
     * as the same index.
     */
    private List<TaskTrendsBuildingBean> buildingList = new ArrayList<>();
    /**
     * Read by showLoading; every assignment in this class sets it to true before a request.
     */
    private boolean isNeedShowProgress = true;
    /**
     * Dates shown to the user; startDateRequest and endDateRequest hold the request format that
     * goes into the JSON bodies.
     */
    private String startDate;
    private String endDate;
    private String startDateRequest;
    private String endDateRequest;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_trends_no_check_special;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before any request, because the request methods
        // silently do nothing while mPresenter is null.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);
        initBuildingRecyclerView(recyclerNoCheckBuilding);
        initRecyclerView(recyclerNoCheckTaskTrends);
        // The label spans the week's Monday 8:00 to Monday plus six days 20:00, matching the
        // 08:00:00 to 20:00:00 window sent by getTaskTrendsList.
        startDate = BasisTimesUtils.getWeekMonday();
        endDate = BasisTimesUtils.addSixDays(startDate);
        textTaskDuration.setText(startDate + " 8:00" + "-" + endDate + " 20:00");

        startDateRequest = BasisTimesUtils.getWeekMondayRequest();
        endDateRequest = BasisTimesUtils.addSixDaysRequest(startDateRequest);

        // Without a project id no request is sent, and the empty-state view is shown in place of
        // the building area.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getTaskTrendsList();
        } else {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            layoutBuildingInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 获取巡更任务完成统计
     */
    private void getTaskTrendsTotalNumber() {
        // Builds a body such as {"projectId":…, "startTime":"<monday> 00:00:00",
        // "endTime":"<sunday> 23:00:00"}. The reply arrives in onGetCheckTaskTotalSuccess or
        // onGetCheckTaskTotalError, and nothing is sent without a project id or presenter.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            if (mPresenter != null) {
                try {
                    String startTime = startDateRequest + " 00:00:00";
                    String endTime = endDateRequest + " 23:00:00";
                    //创建一个JSON对象
                    JSONObject requestObject = new JSONObject();
                    //将数据放入JSON对象
                    requestObject.put("projectId", SPHelper.getProjectId());
                    requestObject.put("startTime", startTime);
                    requestObject.put("endTime", endTime);
                    //将JSON对象转换为JSON格式的字符串
                    String jsonStr = requestObject.toString();
                    // This OkHttp overload encodes the string as UTF-8 under the given content
                    // type.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
                    //获取巡更任务完成统计
                    mPresenter.getCheckTaskTotal(requestBody);
                } catch (JSONException e) {
                    // If building the JSON fails, no request is sent and the screen keeps its
                    // previous counters.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据状态获取巡检列表
     */
    private void getTaskTrendsList() {
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            if (mPresenter != null) {
                try {
                    // The list covers 08:00:00 on the first request day to 20:00:00 six days
                    // later, and taskStatus is sent as a JSON array. The reply arrives in
                    // onGetNoCheckTaskTrendsBuildingListSuccess or
                    // onGetNoCheckTaskTrendsBuildingListError.
                    String startTime = startDateRequest + " 08:00:00";
                    String endTime = endDateRequest + " 20:00:00";
                    JSONObject requestObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(0);
                    requestObject.put("taskStatus", jsonArray);
                    requestObject.put("projectId", SPHelper.getProjectId());
                    requestObject.put("startTime", startTime);
                    requestObject.put("endTime", endTime);
                    String jsonStr = requestObject.toString();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
                    //根据状态获取巡检列表
                    mPresenter.getNoCheckTaskTrendsBuildingList(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The click is wired through the view binding, which debounces repeated taps before this runs.
     */
    @OnClick({R.id.textRefreshTaskList})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.textRefreshTaskList) {
            refreshTaskList();
        }
    }

    /**
     * Uses a separate presenter call that takes only the project id and no time window. Its result
     * comes back through onRefreshNoCompleteCheckTaskListSuccess, which does not request the
     * totals.
     */
    private void refreshTaskList() {
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            if (mPresenter != null) {
                isNeedShowProgress = true;
                mPresenter.refreshNoCompleteCheckTaskList(SPHelper.getProjectId());
            }
        }
    }

    /**
     * Sets up the building list; a tap both marks the building as selected and scrolls the task
     * list to the same index.
     */
    private void initBuildingRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        buildingAdapter = new NoCheckBuildingSpecialAdapter(getActivity(), buildingList);
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onBuildingSelect(position);
            }
        });
        recyclerView.setAdapter(buildingAdapter);
    }

    /**
     * Leaves exactly one building selected when position is in range. For example, with three
     * buildings and position 1 the flags become false, true, false; an out-of-range position such
     * as -1 clears all of them.
     */
    private void setSelectedPosition(int position) {
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean trendsBuildingBean = buildingList.get(i);
            if (i == position) {
                trendsBuildingBean.isSelected = true;
            } else {
                trendsBuildingBean.isSelected = false;
            }
        }
        buildingAdapter.notifyDataSetChanged();
    }

    private void onBuildingSelect(int position) {
        setSelectedPosition(position);
        onClickBuildingItem(position);
    }

    /**
     * Centres the tapped building, then pins the matching task group to the top. That scroll fires
     * onScrolled, which derives the selection again from the first visible task item.
     */
    private void onClickBuildingItem(int position) {
        Utils.moveToMiddle(recyclerNoCheckBuilding, position);
        // The cast relies on initRecyclerView having installed a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerNoCheckTaskTrends.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Sets up the task list, whose item callbacks report both the building index and the task
     * index within that building.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        noCheckTaskTrendsDealAdapter = new NoCheckTaskTrendsDealAdapter(getActivity(), buildingList);
        noCheckTaskTrendsDealAdapter.setOnDealCheckClickListener(new NoCheckTaskTrendsDealAdapter.OnDealCheckClickListener() {
            @Override
            public void onDealCheckClick(int buildingPosition, int position) {
                // The detail screen opens only when ClickUtils.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (ClickUtils.isFastClick()) {
                    // buildingPosition indexes buildingList, and position indexes that building's
                    // taskInstanceCheckList.
                    TaskTrendsBuildingBean trendsBuildingBean = buildingList.get(buildingPosition);
                    TaskTrendsBuildingBean.TaskTrendsBuildingSubBean noCheckTaskTrendsBean = trendsBuildingBean.taskInstanceCheckList.get(position);
                    // 1: upload in progress
                    if (noCheckTaskTrendsBean.uploadStatus == 1) {
                        Toasty.warning(getActivity(), "数据上传中..").show();
                    } else {
                        Intent intent = new Intent(getActivity(), NoCheckTaskTrendsDetailActivity.class);
                        intent.putExtra("noCheckTaskTrendsBean", noCheckTaskTrendsBean);
                        // Request code 1000 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
        recyclerView.setAdapter(noCheckTaskTrendsDealAdapter);
        // Keeps the building selection in step with whatever task group is at the top while the
        // user scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollRightListScrolled();
            }
        });
    }

    private void onScrollRightListScrolled() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerNoCheckTaskTrends.getLayoutManager();
        // NO_POSITION comes back when the list has no visible items, for example after an empty
        // reload, so the selection is left untouched.
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos != RecyclerView.NO_POSITION) {
            Utils.moveToMiddle(recyclerNoCheckBuilding, pos);
            setSelectedPosition(pos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen reloads the list; a cancelled detail screen
        // leaves the list as it was.
        if (resultCode == getActivity().RESULT_OK && requestCode == 1000) {
            refreshView();
        }
    }

    /**
     * Also called from onHiddenChanged whenever the fragment becomes visible. It always reloads
     * through the network path with the progress dialog enabled.
     */
    @Override
    public void refreshView() {
        isNeedShowProgress = true;
        getTaskTrendsList();
    }

    /**
     * Empties the shared list in place without notifying either adapter, so the views change on
     * the next notifyDataSetChanged.
     */
    @Override
    public void clearListData() {
        buildingList.clear();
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
    public void onError(String error) {
    }

    @Override
    public void onNetError(String error) {

    }

    /**
     * On failure the previous buildingList contents are kept and the empty or filled state is
     * chosen from them; the totals are still requested.
     */
    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String errorMessage) {
        noDataOption();
        getTaskTrendsTotalNumber();
    }

    /**
     * Shows the empty view when there are no buildings; otherwise it shows the building area and
     * applies the upload states stored locally again.
     */
    private void noDataOption() {
        if (buildingList.size() == 0) {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            layoutBuildingInfo.setVisibility(View.GONE);
        } else {
            layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
            layoutBuildingInfo.setVisibility(View.VISIBLE);
            getTrendsDataByDb();
        }
    }

    @Override
    public void onGetCheckTaskTotalError(String errorMessage) {
        // While offline nothing changes, so the earlier counters stay. While online the screen
        // switches to the no-configured-task state, including hiding the host activity's finished
        // label.
        if (Utils.isNetworkConnected(getActivity())) {
            ((MainNewActivity) getActivity()).getTextFinishedTrends().setVisibility(View.GONE);
            layoutTaskFinished.setVisibility(View.GONE);
            layoutNoConfigureCheckTask.setVisibility(View.VISIBLE);
            layoutTotalInfo.setVisibility(View.GONE);
            layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
            layoutBuildingInfo.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity skips the list update, but the totals request at the end still runs in both
     * cases.
     */
    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> noCheckTaskTrendsBuildingListEntity) {
        if (noCheckTaskTrendsBuildingListEntity != null) {
            List<TaskTrendsBuildingBean> buildingBeanList = noCheckTaskTrendsBuildingListEntity.data;
            buildingList.clear();
            if (buildingBeanList != null) {
                buildingList.addAll(buildingBeanList);
            }
            buildingAdapter.notifyDataSetChanged();
            noCheckTaskTrendsDealAdapter.notifyDataSetChanged();
            // Failure flags are computed only after the list has been refilled, because each
            // building's flag comes from its current taskInstanceCheckList.
            dealFailureDataOption();
            if (buildingList.size() == 0) {
                layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
                layoutBuildingInfo.setVisibility(View.GONE);
            } else {
                layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
                layoutBuildingInfo.setVisibility(View.VISIBLE);
                // The first building is selected by default, matching a task list that starts
                // scrolled to the top.
                buildingList.get(0).isSelected = true;
                getTrendsDataByDb();
            }
        }
        getTaskTrendsTotalNumber();
    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> noCheckTaskTrendsBuildingListEntity) {
        if (noCheckTaskTrendsBuildingListEntity != null) {
            List<TaskTrendsBuildingBean> buildingBeanList = noCheckTaskTrendsBuildingListEntity.data;
            buildingList.clear();
            if (buildingBeanList != null) {
                buildingList.addAll(buildingBeanList);
            }
            buildingAdapter.notifyDataSetChanged();
            noCheckTaskTrendsDealAdapter.notifyDataSetChanged();
            dealFailureDataOption();
            if (buildingList.size() == 0) {
                layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
                layoutBuildingInfo.setVisibility(View.GONE);
            } else {
                layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
                layoutBuildingInfo.setVisibility(View.VISIBLE);
                buildingList.get(0).isSelected = true;
                getTrendsDataByDb();
            }
            Toasty.success(getActivity(), "巡检列表已刷新").show();
        }
    }

    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> noCheckTaskTrendsListEntity) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String errorMessage) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> finishCheckTaskTrendsListEntity) {

    }

    /**
     * The entity itself is dereferenced without a check; only its data may be null, in which case
     * nothing changes.
     */
    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> taskNumberBeanEntity) {
        TaskNumberBean taskNumberBean = taskNumberBeanEntity.data;
        if (taskNumberBean != null) {
            textTrendsTotalNumber.setText("全部：" + taskNumberBean.completeTotalNum + "/" + taskNumberBean.totalNum);
            textTrendsNeedTotalNumber.setText("必检：" + taskNumberBean.complete1 + "/" + taskNumberBean.num1);
            // "Finished" needs at least one task and both counters complete. For example, 10/10
            // overall with 4/4 required shows the banner, 10/10 with 3/4 hides it, and 0/0 hides
            // it.
            if (taskNumberBean.totalNum > 0 && taskNumberBean.completeTotalNum >= taskNumberBean.totalNum && taskNumberBean.complete1 >= taskNumberBean.num1) {
                layoutTaskFinished.setVisibility(View.VISIBLE);
            } else {
                layoutTaskFinished.setVisibility(View.GONE);
            }
            // Showing the totals and the host activity's finished label reverses what
            // onGetCheckTaskTotalError hides.
            layoutTotalInfo.setVisibility(View.VISIBLE);
            layoutNoConfigureCheckTask.setVisibility(View.GONE);
            ((MainNewActivity) getActivity()).getTextFinishedTrends().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity taskTrendsSubmitSuccessEntity) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> getPersonListEntity) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> taskCleaner) {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> checkTaskCompleteListEntity) {

    }

    @Override
    public void onGetTaskPersonListError(String errorMessage) {

    }

    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> taskTrendsDetailEntity) {

    }

    /**
     * Sets isHasFailureData on every building. Each building triggers its own database query
     * through isHasFailureData.
     */
    public void dealFailureDataOption() {
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean trendsBuildingBean = buildingList.get(i);
            if (isHasFailureData(trendsBuildingBean.taskInstanceCheckList)) {
                trendsBuildingBean.isHasFailureData = true;
            } else {
                trendsBuildingBean.isHasFailureData = false;
            }
        }
    }

    /**
     * Returns true at the first task whose id matches a stored row with uploadStatus 2. It returns
     * false when there are no stored rows or no such match, including for an empty task list.
     */
    private boolean isHasFailureData(List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList) {
        boolean isHasFailureData = false;
        // Stored rows are filtered by the current username and project id, so another user's or
        // project's rows never count.
        List<TrendsDetailEntity> uploadFailTrendsDetailList = DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(SPHelper.getUsername(), SPHelper.getProjectId());
        if (uploadFailTrendsDetailList != null && uploadFailTrendsDetailList.size() > 0) {
            for (int i = 0; i < taskInstanceCheckList.size(); i++) {
                TaskTrendsBuildingBean.TaskTrendsBuildingSubBean noCheckTaskTrendsBean = taskInstanceCheckList.get(i);
                for (int j = 0; j < uploadFailTrendsDetailList.size(); j++) {
                    TrendsDetailEntity trendsDetailEntity = uploadFailTrendsDetailList.get(j);
                    // 2: upload failed
                    if (noCheckTaskTrendsBean.id.equals(trendsDetailEntity.getTrendsId()) && trendsDetailEntity.getUploadStatus() == 2) {
                        isHasFailureData = true;
                        return isHasFailureData;
                    }
                }
            }
        }
        return isHasFailureData;
    }

    /**
     * Showing the fragment reloads it from the server. Hiding it resets the static click timestamp
     * that ClickUtils keeps for this screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshView();
        } else {
            ClickUtils.lastClickTimeTaskTrends = 0;
        }
    }

    /**
     * After returning from another screen, only the local upload states are applied again here; no
     * network request is made.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTrendsDataByDb();
    }

    /**
     * 数据库获取巡更数据（主要修改状态）
     */
    private void getTrendsDataByDb() {
        // Copies uploadStatus from every stored row whose trendsId equals a task id onto that
        // task. If several rows share an id, the last one in the list wins. With no stored rows it
        // returns early without notifying the adapters.
        List<TrendsDetailEntity> trendsDetailList = DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(SPHelper.getUsername(), SPHelper.getProjectId());
        if (trendsDetailList == null || trendsDetailList.size() <= 0) {
            return;
        }
        for (int i = 0; i < buildingList.size(); i++) {
            TaskTrendsBuildingBean trendsBuildingBean = buildingList.get(i);
            List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> taskInstanceCheckList = trendsBuildingBean.taskInstanceCheckList;
            for (int j = 0; j < taskInstanceCheckList.size(); j++) {
                TaskTrendsBuildingBean.TaskTrendsBuildingSubBean noCheckTaskTrendsBean = taskInstanceCheckList.get(j);
                for (int k = 0; k < trendsDetailList.size(); k++) {
                    TrendsDetailEntity trendsDetailEntity = trendsDetailList.get(k);
                    if (noCheckTaskTrendsBean.id.equals(trendsDetailEntity.getTrendsId())) {
                        noCheckTaskTrendsBean.uploadStatus = trendsDetailEntity.getUploadStatus();
                    }
                }
            }
        }
        // Both adapters are notified because the task rows show upload states and the building
        // rows may depend on them.
        noCheckTaskTrendsDealAdapter.notifyDataSetChanged();
        buildingAdapter.notifyDataSetChanged();

    }

}
