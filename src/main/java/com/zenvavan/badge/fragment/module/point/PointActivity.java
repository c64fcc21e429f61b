/*
 * Shows a project's point tasks as two lists, base tasks and award tasks, and lets the user accept
 * or finish them through dialogs, spoken prompts and toasts. On resume with both lists empty it
 * asks the presenter for the tenant's projects. That callback stores the first project's name and
 * id in SPHelper and then requests that project's task list. The task-list callback refills both
 * lists in place, notifies the adapters and switches between the title and lists, the no-data view
 * and the no-network view. Pull-to-refresh and each successful accept or finish request only the
 * task list again, using the stored project id, while the reload view starts over from the project
 * list.
 */
package com.zenvavan.badge.fragment.module.point;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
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
 * 打点模块
 */
public class PointActivity extends BaseMvpActivity<ModulePresenter> implements ModuleContract.View {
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
     * Both lists are handed to the adapters at setup and are only refilled with clear and addAll,
     * never reassigned, so the adapters keep holding the same list objects.
     */
    private List<PointTaskBean.SubTaskBean> baseTaskList = new ArrayList<>();
    private List<PointTaskBean.SubTaskBean> awardTaskList = new ArrayList<>();
    /**
     * One-shot switch: when false, the next showLoading call shows no progress dialog and sets it
     * back to true, so the task reload after a successful accept or finish can run without a
     * dialog while later loads show it again.
     */
    private boolean isShowProgress = true;

    /**
     * Texts spoken by the text-to-speech helper; the matching toasts and the accept dialog use
     * their own line-broken copies.
     */
    public static final String PLEASE_FINISH_BASE_TASK_BEFORE = "请先完成基础任务";
    public static final String PLEASE_FINISH_CURRENT_TASK_BEFORE = "请先完成当前任务";
    public static final String CONFIRM_ACCEPT_ORDER_NOTICE = "接单后需当天完成，是否确定接单？";
    public static final String HAS_FINISHED_TASK = "任务已完成";
    public static final String IS_FINISHED_TASK = "是否确认完成任务";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_point;
    }

    @Override
    protected void init() {
        // Every fetch in this class goes through mPresenter, so it must be created and attached
        // before any request is made.
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        // 沉浸式体验
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        // The adapters must exist before onGetPointTaskListSuccess runs, since it calls
        // notifyDataSetChanged on both.
        initRefresh();
        initBaseRecyclerView(recyclerBaseTask);
        initAwardRecyclerView(recyclerAwardTask);

        // 进入页面
        clickAgentCount("24");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while both lists are empty, so returning to a screen that already shows
        // tasks keeps them; once a reload leaves both lists empty, every resume fetches again.
        if (baseTaskList.size() == 0 && awardTaskList.size() == 0) {
            // 获取打点列表
            getProjectList();
        }
    }

    /**
     * 按键使用次数统计（埋点）
     *
     * @param eventId
     */
    public void clickAgentCount(String eventId) {
        // The analytics event carries one attribute joining the stored project name and the
        // lower-cased user name with a slash, e.g. project ProjectA and user USER1 give
        // ProjectA/user1.
        Map map = new HashMap();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, eventId, map);
    }

    /**
     * Static and anonymous, so the creator holds no reference to an activity; it returns the
     * classic header and sets the primary colors to the translucent and _333 color resources.
     */
    private static final DefaultRefreshHeaderCreator HEADER_CREATOR = new DefaultRefreshHeaderCreator() {
        @Override
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        }
    };

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is a static setter on SmartRefreshLayout, so it applies
        // to the class rather than to this one layout; load-more is turned off and only pull-down
        // refresh remains.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(HEADER_CREATOR);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads only the task list for the stored project id; it does not fetch
                // the project list again.
                getTaskList();
            }
        });
    }

    /**
     * 获取租户下的项目列表
     */
    private void getProjectList() {
        // The result arrives in onGetProjectListSuccess, which picks the first project and chains
        // into getTaskList.
        mPresenter.getTenantProjectList(1, 1000);
    }

    /**
     * 初始化基础任务列表信息
     *
     * @param recyclerView
     */
    private void initBaseRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        baseAdapter = new PointBaseTaskAdapter(this, baseTaskList);
        baseAdapter.setOnTaskFinishClickListener(new OnTaskFinishClickListener() {
            @Override
            public void onTaskFinishClick(int position) {
                // Finishing a base task has no precondition: it logs the event, speaks the prompt
                // and opens the finish dialog for that row.
                clickAgentCount("27"); //完成基础任务
                TextSpeechTools.getInstance().ttsSpeak(IS_FINISHED_TASK);
                showPointFinishTaskOptionDialog(position, true);
            }

            @Override
            public void onSpeechClick(int position) {
                clickAgentCount("31");  //点击语音朗读
                TextSpeechTools.getInstance().ttsSpeak(baseTaskList.get(position).taskName);
            }
        });
        recyclerView.setAdapter(baseAdapter);
    }

    /**
     * 打点接单，弹框确认dialog
     *
     * @param position
     */
    private void showPointAcceptTaskOptionDialog(int position) {
        // Confirming reads the award task at this position when the button is pressed and sends
        // its id to the presenter; success lands in onAcceptPointTaskSuccess.
        PointTaskOptionDialog dialog = new PointTaskOptionDialog(this, R.style.taskDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                clickAgentCount("32"); //绩效接单
                PointTaskBean.SubTaskBean taskBean = awardTaskList.get(position);
                doAcceptTask(taskBean.id);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContent("接单后需当天完成\n是否确定接单？");
    }

    /**
     * 打点完成任务，弹框确认dialog
     *
     * @param position
     */
    private void showPointFinishTaskOptionDialog(int position, boolean isBaseTask) {
        // isBaseTask chooses which list the position indexes into; confirming sends that task's id
        // to confirmPointTask, and success lands in onConfirmPointTaskSuccess.
        PointTaskOptionDialog dialog = new PointTaskOptionDialog(this, R.style.taskDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                clickAgentCount("28");
                PointTaskBean.SubTaskBean taskBean;
                if (isBaseTask) {
                    taskBean = baseTaskList.get(position);
                } else {
                    taskBean = awardTaskList.get(position);
                }
                doFinishTask(taskBean.id);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 初始化绩效任务列表信息
     *
     * @param recyclerView
     */
    private void initAwardRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        awardAdapter = new PointAwardTaskAdapter(this, awardTaskList);
        awardAdapter.setOnTaskFinishClickListener(new OnTaskFinishClickListener() {
            @Override
            public void onTaskFinishClick(int position) {
                PointTaskBean.SubTaskBean taskBean = awardTaskList.get(position);
                // Award taps pass three checks in order: base tasks not all done refuses
                // everything; a task with taskStatus 1 opens the finish dialog; otherwise
                // accepting is refused while any other award task has taskStatus 1. E.g. with no
                // base tasks, A at status 1 and B at status 0, tapping A offers finishing, while
                // tapping B is refused until A is no longer at status 1.
                if (!taskBean.isBaseAllFinished) {
                    TextSpeechTools.getInstance().ttsSpeak(PLEASE_FINISH_BASE_TASK_BEFORE);
                    ToastUtils.showText(PointActivity.this, "请先完成\n基础任务");
                } else {
                    if (taskBean.taskStatus == 1) {
                        //是否确认完成任务
                        TextSpeechTools.getInstance().ttsSpeak(IS_FINISHED_TASK);
                        showPointFinishTaskOptionDialog(position, false);
                    } else {
                        if (ifHasAwardTaskIsDealing()) {
                            TextSpeechTools.getInstance().ttsSpeak(PLEASE_FINISH_CURRENT_TASK_BEFORE);
                            ToastUtils.showText(PointActivity.this, "请先完成\n当前任务");
                        } else {
                            TextSpeechTools.getInstance().ttsSpeak(CONFIRM_ACCEPT_ORDER_NOTICE);
                            //绩效接单
                            showPointAcceptTaskOptionDialog(position);
                        }
                    }
                }
            }

            @Override
            public void onSpeechClick(int position) {
                clickAgentCount("31");  //点击语音朗读
                TextSpeechTools.getInstance().ttsSpeak(awardTaskList.get(position).taskName);
            }
        });
        recyclerView.setAdapter(awardAdapter);
    }

    /**
     * 获取任务列表
     */
    private void getTaskList() {
        // Uses the project id stored by onGetProjectListSuccess; the response is handled in
        // onGetPointTaskListSuccess.
        mPresenter.getPointTaskList(SPHelper.getProjectId());
    }

    /**
     * 接单
     *
     * @param taskId
     */
    private void doAcceptTask(String taskId) {
        mPresenter.acceptPointTask(taskId, SPHelper.getProjectId());
    }

    /**
     * 完成任务
     *
     * @param taskId
     */
    private void doFinishTask(String taskId) {
        mPresenter.confirmPointTask(taskId, SPHelper.getProjectId());
    }

    @Override
    public void showLoading() {
        if (isShowProgress) {
            showProgressDialog("加载中...");
        } else {
            isShowProgress = true;
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(PointActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        // Errors pass false, so when both lists are empty the no-network view shows instead of the
        // no-data view; lists already loaded stay on screen.
        dealNoData(false);
        // finishRefresh(0) ends a running pull-to-refresh animation at once, also when the request
        // failed.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String msg) {
        // When the device is connected the message from the request is shown; otherwise a fixed
        // network-error text replaces it.
        boolean isNetworkConnected = Utils.isNetworkConnected(this);
        if (isNetworkConnected) {
            Toasty.error(PointActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(PointActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        dealNoData(false);
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseEntity) {
        // Only the first project is used; a null entity or an empty or missing list stops the
        // chain here, so no task request is made and the views stay as they were.
        if (baseEntity != null) {
            List<ProjectEntity> list = baseEntity.data;
            if (list != null && list.size() > 0) {
                ProjectEntity projectEntity = list.get(0);
                SPHelper.setProjectName(projectEntity.projectName);
                SPHelper.setProjectId(projectEntity.projectId);
                getTaskList();
            }
        }
    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> baseEntity) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> baseEntity) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity baseEntity) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> baseEntity) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> baseEntity) {
        if (baseEntity != null) {
            PointTaskBean taskEntity = baseEntity.data;
            // These locals shadow the fields of the same name; the fields are reached through
            // this.
            List<PointTaskBean.SubTaskBean> baseTaskList = taskEntity.baseTaskList;
            List<PointTaskBean.SubTaskBean> rewardTaskList = taskEntity.rewardTaskList;
            // Both lists are cleared first, so a null list in the response leaves that section
            // empty instead of keeping old rows.
            this.baseTaskList.clear();
            this.awardTaskList.clear();
            if (baseTaskList != null) {
                this.baseTaskList.addAll(baseTaskList);
            }
            if (rewardTaskList != null) {
                this.awardTaskList.addAll(rewardTaskList);
            }
            // Each award task gets isBaseAllFinished true only when the new base list is empty;
            // with even one base task left, every award tap is refused with the finish-base-tasks
            // prompt.
            for (PointTaskBean.SubTaskBean taskBean : awardTaskList) {
                if (this.baseTaskList.size() == 0) {
                    taskBean.isBaseAllFinished = true;
                } else {
                    taskBean.isBaseAllFinished = false;
                }
            }
            baseAdapter.notifyDataSetChanged();
            awardAdapter.notifyDataSetChanged();
            // Success passes true, so an empty result shows the no-data view rather than the
            // no-network one.
            dealNoData(true);
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * 处理没有数据的情况
     *
     * @param hasData 是否有数据 true:有网络，但是无数据
     */
    private void dealNoData(boolean hasData) {
        // Each section is hidden on its own when its list is empty.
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
        // With both lists empty the title and refresh layout are hidden, and hasData alone chooses
        // which placeholder view appears.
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
            // The title counts tasks from both lists, e.g. 2 base and 3 award tasks give a total
            // of 5.
            int totalSize = baseTaskList.size() + awardTaskList.size();
            String str = "共有" + totalSize + "项任务待完成";
            textTitle.setText(str);
            textTitle.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            layoutNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseEntity) {
        TextSpeechTools.getInstance().ttsSpeak(HAS_FINISHED_TASK); //任务已完成
        // The task list is reloaded to show the new statuses, with the flag suppressing one
        // progress dialog for that reload.
        isShowProgress = false;
        getTaskList();
    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity baseEntity) {
        TextSpeechTools.getInstance().ttsSpeak("已接单");
        isShowProgress = false;
        getTaskList();
    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity baseEntity) {

    }

    /**
     * 判断是否有绩效任务正在处理当中
     *
     * @return
     */
    private boolean ifHasAwardTaskIsDealing() {
        // Returns on the first award task with taskStatus 1; an empty list gives false.
        for (int i = 0; i < awardTaskList.size(); i++) {
            PointTaskBean.SubTaskBean taskBean = awardTaskList.get(i);
            if (taskBean.taskStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    @OnClick({R.id.layoutSetting, R.id.textReload})
    public void onViewClicked(View view) {
        // layoutSetting opens MineActivity; textReload restarts the whole chain from the project
        // list, not only the task list.
        switch (view.getId()) {
            case R.id.layoutSetting:
                Intent intent = new Intent(this, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.textReload:
                getProjectList();
                break;
        }
    }

    /**
     * 重写返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts (repeat count 0). A press at t shows the
        // hint, one at t+1500 finishes and exits the process, while one at t+2500 shows the hint
        // again and restarts the 2000 ms window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                final String backStr = "再按一次退出APP";
                Toasty.normal(PointActivity.this, backStr).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back is consumed in both branches, so the default back handling does not run; other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
