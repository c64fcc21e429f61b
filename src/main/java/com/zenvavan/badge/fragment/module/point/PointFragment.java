/*
 * Shows a points task screen with two lists, base tasks and award tasks, loaded through
 * ModulePresenter and drawn by two adapters built on the fields baseTaskList and awardTaskList.
 * Loading runs in a fixed chain: init or a reload asks for the project list, the first project's
 * name and id are saved in SPHelper, and only then are tasks fetched for that id. Tapping a task
 * opens a confirm dialog whose confirm sends an accept or finish request, and each success
 * refetches the tasks without the progress dialog. Every result or error then decides which of the
 * list, empty and offline layouts is visible.
 */
package com.zenvavan.badge.fragment.module.point;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.PointTaskOptionDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.mine.MineActivity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.adapter.PointAwardTaskAdapter;
import com.zenvavan.badge.fragment.module.point.adapter.PointBaseTaskAdapter;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.interfaces.OnTaskFinishClickListener;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.TextSpeechTools;
import com.zenvavan.badge.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
 * Must be hosted by MainNewActivity, because showLoading and hideLoading cast getActivity() to it.
 */
public class PointFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layoutBaseTask)
    LinearLayout layoutBaseTask;
    @BindView(R.id.layoutAwardTask)
    LinearLayout layoutAwardTask;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.layoutNoNet)
    LinearLayout layoutNoNet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerBaseTask)
    RecyclerView recyclerBaseTask;
    @BindView(R.id.recyclerAwardTask)
    RecyclerView recyclerAwardTask;

    private PointBaseTaskAdapter baseAdapter;
    private PointAwardTaskAdapter awardAdapter;
    /**
     * Both lists are handed to the adapters in init and are refilled in place by
     * onGetPointTaskListSuccess; click handlers index them by position, so a position always
     * refers to their current contents.
     */
    private List<PointTaskBean.SubTaskBean> baseTaskList = new ArrayList<>();
    private List<PointTaskBean.SubTaskBean> awardTaskList = new ArrayList<>();

    /**
     * When false, the next showLoading skips the progress dialog once and sets the flag back to
     * true; the accept and finish success callbacks clear it so their follow-up task fetch
     * refreshes quietly.
     */
    private boolean isShowProgress = true;

    /**
     * Texts spoken aloud by TextSpeechTools at the matching steps of the task flow.
     */
    public static final String HAS_FINISHED_TASK = "任务已完成";
    public static final String IS_FINISHED_TASK = "是否确认完成任务";
    public static final String PLEASE_FINISH_BASE_TASK_BEFORE = "请先完成基础任务";
    public static final String PLEASE_FINISH_CURRENT_TASK_BEFORE = "请先完成当前任务";
    public static final String CONFIRM_ACCEPT_ORDER_NOTICE = "接单后需当天完成，是否确定接单？";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_point;
    }

    @Override
    protected void init() {
        // The presenter has to be attached before any request, since the first fetch goes out at
        // the end of init.
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);

        initRefresh();

        initBaseRecyclerView(recyclerBaseTask);

        initAwardRecyclerView(recyclerAwardTask);

        clickAgentCount("24");

        // Starts the load chain; tasks are fetched only after the project callback has stored a
        // project id.
        getProjectList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {//当界面显示或隐藏时调用
        super.onHiddenChanged(hidden);
        // Refetches only when both lists are empty, for example after a failed first load, so
        // returning to a filled screen sends no request.
        if (!hidden) {
            if (baseTaskList.size() == 0 && awardTaskList.size() == 0) {
                getProjectList();
            }
        }
    }

    /**
     * 友盟事件统计
     *
     * @param eventId 事件ID
     */
    public void clickAgentCount(String eventId) {
        // Attaches one attribute whose value joins the stored project name and the lower-cased
        // username with a slash, for example project A and user Bob give A/bob.
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName()+ "/"+SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), eventId, map);
    }

    private void initRefresh() {
        // The header creator is registered on the SmartRefreshLayout class itself, not on this
        // layout instance, so it can reach other refresh layouts as well.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    //全局设置（优先级最低）
                    layout.setPrimaryColorsId(R.color.translucent, R.color._333);//设置全局主题色
                    return new ClassicsHeader(context);
                });
        // Pull-down refresh only refetches tasks for the project id already stored, skipping the
        // project lookup; load-more is off because each response replaces both lists whole.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTaskList();
            }
        });
    }

    private void getProjectList() {
        // The arguments go straight to the presenter; onGetProjectListSuccess reads only the first
        // project of whatever list comes back.
        mPresenter.getTenantProjectList(1, 1000);
    }

    private void initBaseRecyclerView(RecyclerView mRecyclerView) {
        //使用RecyclerView,需配置布局管理器,目前支持线性布局管理器和网格布局管理器
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);

        baseAdapter = new PointBaseTaskAdapter(getActivity(), baseTaskList);
        baseAdapter.setOnTaskFinishClickListener(new OnTaskFinishClickListener() {
            @Override
            public void onTaskFinishClick(int position) {
                //基础任务完成按钮点击
                clickAgentCount("27");
                TextSpeechTools.getInstance().ttsSpeak(IS_FINISHED_TASK);
                // Base tasks always go straight to the finish dialog, with none of the state
                // checks the award list makes.
                showPointFinishTaskOptionDialog(position, true);
            }

            @Override
            public void onSpeechClick(int position) {
                //基础任务语音按钮点击
                clickAgentCount("31");
                PointTaskBean.SubTaskBean subTaskBean = baseTaskList.get(position);
                String text = subTaskBean.taskName;
                TextSpeechTools.getInstance().ttsSpeak(text);
            }
        });

        mRecyclerView.setAdapter(baseAdapter);

    }

    private void showPointAcceptTaskOptionDialog(int position) {
        PointTaskOptionDialog optionDialog = new PointTaskOptionDialog(getActivity(),R.style.taskDialog);
        optionDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                //激励荣誉任务接单按钮点击
                clickAgentCount("32");
                // The task is looked up when the user confirms, not when the dialog opened, and
                // only its id is sent along with the stored project id.
                PointTaskBean.SubTaskBean subTaskBean = awardTaskList.get(position);
                doAcceptTask(subTaskBean.id);
            }
        });
        optionDialog.setCanceledOnTouchOutside(true);
        optionDialog.show();

        // The content is set after show(), with a line break splitting the same notice that
        // CONFIRM_ACCEPT_ORDER_NOTICE speaks.
        optionDialog.setContent("接单后需当天完成\n是否确定接单？");
    }

    /**
     * Serves both lists: isBaseTask picks which list the position indexes into at confirm time. No
     * content is set here, unlike the accept dialog.
     */
    private void showPointFinishTaskOptionDialog(int position, boolean isBaseTask) {
        PointTaskOptionDialog optionDialog = new PointTaskOptionDialog(getActivity(),R.style.taskDialog);
        optionDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                clickAgentCount("28");
                PointTaskBean.SubTaskBean subTaskBean;
                if (isBaseTask) {
                    subTaskBean = baseTaskList.get(position);
                } else {
                    subTaskBean = awardTaskList.get(position);
                }
                doFinishTask(subTaskBean.id);
            }
        });
        optionDialog.setCanceledOnTouchOutside(true);
        optionDialog.show();
    }

    private void initAwardRecyclerView(RecyclerView mRecyclerView) {
        //使用RecyclerView,需配置布局管理器,目前支持线性布局管理器和网格布局管理器
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);

        awardAdapter = new PointAwardTaskAdapter(getActivity(), awardTaskList);
        awardAdapter.setOnTaskFinishClickListener(new OnTaskFinishClickListener() {
            @Override
            public void onTaskFinishClick(int position) {
                // Decides in order: open base tasks block everything; a task with taskStatus 1
                // goes to the finish dialog; otherwise a new acceptance is allowed only if no
                // award task has status 1. Example: with base tasks done and award statuses 0 and
                // 1, tapping the first only gives the finish-current-task prompt.
                PointTaskBean.SubTaskBean subTaskBean = awardTaskList.get(position);
                if (!subTaskBean.isBaseAllFinished) {
                    //如果基础任务未完成
                    TextSpeechTools.getInstance().ttsSpeak(PLEASE_FINISH_BASE_TASK_BEFORE);
                    ToastUtils.showText(getActivity(), "请先完成\n基础任务");
                } else if (subTaskBean.taskStatus == 1) {
                    TextSpeechTools.getInstance().ttsSpeak(IS_FINISHED_TASK);
                    showPointFinishTaskOptionDialog(position, false);
                } else {
                    if (ifHasAwardTaskIsDealing() ) {
                        //有其他激励任务在进行中
                        TextSpeechTools.getInstance().ttsSpeak(PLEASE_FINISH_CURRENT_TASK_BEFORE);
                        ToastUtils.showText(getActivity(), "请先完成\n当前任务");
                    } else {
                        //激励荣誉任务接单按钮点击
                        TextSpeechTools.getInstance().ttsSpeak(CONFIRM_ACCEPT_ORDER_NOTICE);
                        showPointAcceptTaskOptionDialog(position);
                    }
                }
            }

            @Override
            public void onSpeechClick(int position) {
                //激励任务语音按钮点击
                clickAgentCount("31");
                PointTaskBean.SubTaskBean subTaskBean = awardTaskList.get(position);
                String text = subTaskBean.taskName;
                TextSpeechTools.getInstance().ttsSpeak(text);
            }
        });

        mRecyclerView.setAdapter(awardAdapter);

    }

    //获取任务列表
    private void getTaskList() {
        // Relies on SPHelper already holding a project id, stored in onGetProjectListSuccess.
        mPresenter.getPointTaskList(SPHelper.getProjectId());
    }

    //接单
    private void doAcceptTask(String id) {
        // Both requests send the task id with the stored project id; the matching success callback
        // speaks a notice and refetches the whole list.
        mPresenter.acceptPointTask(id, SPHelper.getProjectId());
    }

    private void doFinishTask(String id) {
        mPresenter.confirmPointTask(id, SPHelper.getProjectId());
    }

    @Override
    public void showLoading() {
        // Shows the dialog by default; a cleared flag skips just this one call and is reset here,
        // so later loads show it again.
        if (isShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        } else {
            isShowProgress = true;
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
        // With false, dealNoData shows the offline layout only if both lists are empty, so lists
        // loaded earlier stay on screen; finishRefresh(0) ends any pending pull-down at once.
        dealNoData(false);
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String error) {
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        dealNoData(false);
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Only the first project is used; a null or empty list leaves the stored project untouched and
     * fetches no tasks, so the layouts stay as they were.
     */
    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> result) {
        if (result != null) {
            List<ProjectEntity> projectList = result.data;
            if (projectList != null) {
                if (projectList.size() > 0) {
                    ProjectEntity item = projectList.get(0);
                    //当前所在项目名称
                    SPHelper.setProjectName(item.projectName);
                    //当前所在项目ID
                    SPHelper.setProjectId(item.projectId);
                    getTaskList();
                }
            }
        }
    }

    /**
     * Empty because this screen requests no inspect or trends data, while ModuleContract.View
     * still requires these callbacks.
     */
    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> result) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> result) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> result) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity result) {

    }

    /**
     * Returns true as soon as any award task has taskStatus 1; an empty list returns false.
     */
    private boolean ifHasAwardTaskIsDealing() {
        for (int i = 0; i < awardTaskList.size(); i++) {
            PointTaskBean.SubTaskBean subTaskBean = awardTaskList.get(i);
            if (subTaskBean.taskStatus == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> result) {
        if (result != null) {
            PointTaskBean data = result.data;
            // The locals shadow the fields, so this. marks the fields; clearing and refilling them
            // in place keeps them the same objects given to the adapters. A null list in the
            // response leaves that side empty.
            List<PointTaskBean.SubTaskBean> baseTaskList = data.baseTaskList;
            List<PointTaskBean.SubTaskBean> rewardTaskList = data.rewardTaskList;
            this.baseTaskList.clear();
            this.awardTaskList.clear();
            if (baseTaskList != null) {
                this.baseTaskList.addAll(baseTaskList);
            }
            if (rewardTaskList != null) {
                this.awardTaskList.addAll(rewardTaskList);
            }
            //为激励任务标记基础任务是否全部完成
            for (PointTaskBean.SubTaskBean subTaskBean : awardTaskList) {
                if (this.baseTaskList.size() == 0) {
                    subTaskBean.isBaseAllFinished = true;
                } else {
                    subTaskBean.isBaseAllFinished = false;
                }
            }
            baseAdapter.notifyDataSetChanged();
            awardAdapter.notifyDataSetChanged();
            // Passing true makes an empty result show the no-data layout rather than the offline
            // one.
            dealNoData(true);
            refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity result) {
        TextSpeechTools.getInstance().ttsSpeak(HAS_FINISHED_TASK);
        // Suppresses the progress dialog for the refetch that follows.
        isShowProgress = false;
        getTaskList();
    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity result) {
        TextSpeechTools.getInstance().ttsSpeak("已接单");
        isShowProgress = false;
        getTaskList();
    }

    private void dealNoData(boolean hasData) {
        // Each section hides on its own when its list is empty, while the title and refresh layout
        // hide only when both are. Example: 1 base and 2 award tasks show both sections and a
        // title counting 3 pending tasks.
        if (baseTaskList.size() == 0) {
            layoutBaseTask.setVisibility(View.GONE);
        } else {
            layoutBaseTask.setVisibility(View.VISIBLE);
        }
        if (awardTaskList.size() == 0) {
            layoutAwardTask.setVisibility(View.GONE);
        } else {
            layoutAwardTask.setVisibility(View.VISIBLE);
        }
        if (baseTaskList.size() == 0 && awardTaskList.size() == 0) {
            textTitle.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            if (hasData) {
                layoutNoData.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
            }
        } else {
            int taskCount = baseTaskList.size() + awardTaskList.size();
            textTitle.setText("共有" + taskCount + "项任务待完成");
            textTitle.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            layoutNoNet.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layoutSetting, R.id.textReload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSetting:
                Intent intent = new Intent(getActivity(), MineActivity.class);
                startActivity(intent);
                break;
            case R.id.textReload:
                // Reload restarts from the project lookup rather than the task fetch, since a
                // failed first load may have left no project id stored.
                getProjectList();
                break;
        }
    }

    @Override
    public void clearListData() {

    }
}
