/*
 * Lets the user edit the person and task assignments for one resource and submit them. On start it
 * reads a WorkAssignDetailBean from the launching intent and asks the presenter for the people and
 * the tasks that can be chosen for that resource. It then fills assignOptionList with the editable
 * rows, which it picks from the bean's personList by their updatedFlag. The adapter's click
 * callbacks, the two selection dialogs and the delete confirmation all change rows in
 * assignOptionList in place and then refresh the adapter. Confirming checks that every row has a
 * person and at least one task, turns the rows into JSON and posts them through the presenter; on
 * success the screen sets RESULT_OK and closes.
 */
package com.zenvavan.badge.fragment.v2.stage.assign;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.SelectPersonDialog;
import com.zenvavan.badge.dialog.SelectTaskDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.adapter.AssignOptionAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.WorkPlanContract;
import com.zenvavan.badge.mvp.presenter.WorkPlanPresenter;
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
 * 编辑工作分派界面
 */
public class WorkAssignOptionActivity extends BaseMvpActivity<WorkPlanPresenter> implements WorkPlanContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerAssignOption)
    RecyclerView recyclerAssignOption;

    /**
     * Built in initRecyclerView over assignOptionList; every change to that list below is followed
     * by notifyDataSetChanged so the rows on screen match it.
     */
    private AssignOptionAdapter assignOptionAdapter;
    private SelectPersonDialog selectPersonDialog;
    private SelectTaskDialog selectTaskDialog;

    /**
     * Read from the intent extra "workAssignDetailBean" and may be null. getTomorrowPersonList,
     * getTodayPersonList and the resource requests read it without a null check, so callers must
     * make sure it is set first.
     */
    private WorkAssignDetailBean workAssignDetailBean;
    /**
     * Rows shown and edited on this screen; each holds a userName, a userId and a taskList, and
     * only these rows are sent by doConfirmRequest.
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> assignOptionList = new ArrayList<>();
    /**
     * Pool of people offered by SelectPersonDialog. It is filled only by
     * onGetResourceTaskPersonListSuccess, so a dialog opened before that response gets an empty
     * pool.
     */
    private List<PersonInfoBean> selectPersonList = new ArrayList<>();
    /**
     * Pool of tasks offered by SelectTaskDialog. It is filled only by onGetResourceTaskListSuccess
     * and stays empty if that request is never sent.
     */
    private List<TaskBean> selectTaskList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_work_assign_option;
    }

    @Override
    protected void init() {
        // The view is attached before any request is made, so that the presenter's result
        // callbacks below can reach this activity.
        mPresenter = new WorkPlanPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        workAssignDetailBean = (WorkAssignDetailBean) getIntent().getSerializableExtra("workAssignDetailBean");

        initTitleBar();
        // Must run before dealPersonTaskList, because that method calls notifyDataSetChanged on
        // the adapter that is created here.
        initRecyclerView(recyclerAssignOption);

        // With no bean, nothing is requested and the list stays empty. The person and task pools
        // arrive later through the onGet...Success callbacks, while the rows only need the bean.
        if (workAssignDetailBean != null) {
            getPersonList();
            getTaskList();

            dealPersonTaskList();
        }

    }

    /**
     * 对人员工作安排任务列表进行处理
     */
    private void dealPersonTaskList() {
        // Clearing first keeps a repeated call from adding the same rows twice.
        assignOptionList.clear();
        assignOptionList.addAll(getCanEditPersonList());
        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 获取保存到服务器的人员集合
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> getSavePersonList() {
        // If the bean has both today rows and tomorrow rows, the today rows come first, followed
        // by the current edited rows; otherwise the result is only the edited rows. Example: flags
        // [false, false, true] give two today rows plus assignOptionList, while flags [true] give
        // assignOptionList alone.
        List<WorkAssignDetailBean.WorkAssignPersonBean> finalPersonList = new ArrayList<>();
        List<WorkAssignDetailBean.WorkAssignPersonBean> tomorrowPersonList = getTomorrowPersonList();
        List<WorkAssignDetailBean.WorkAssignPersonBean> todayPersonList = getTodayPersonList();

        int tomorrowListSize = tomorrowPersonList.size();
        int todayListSize = todayPersonList.size();

        if (tomorrowListSize != 0 && todayListSize != 0) {
            finalPersonList.addAll(todayPersonList);
        }

        finalPersonList.addAll(assignOptionList);

        return finalPersonList;
    }

    /**
     * 获取可编辑的人员集合，即只允许更改次日生效的人员和任务列表
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> getCanEditPersonList() {
        // Picks the editable rows. If both groups are non-empty, the tomorrow rows are used; if
        // there are no tomorrow rows, the today rows are used; if there are no today rows, the
        // tomorrow rows are used. Example: flags [false, true, true] give the two true rows, and
        // [false, false] give both false rows. When both groups are empty, the second branch adds
        // an empty list. The rows added are the same objects as in personList, so editing them
        // also changes the bean.
        List<WorkAssignDetailBean.WorkAssignPersonBean> canEditPersonList = new ArrayList<>();
        List<WorkAssignDetailBean.WorkAssignPersonBean> tomorrowPersonList = getTomorrowPersonList();
        List<WorkAssignDetailBean.WorkAssignPersonBean> todayPersonList = getTodayPersonList();

        int tomorrowListSize = tomorrowPersonList.size();
        int todayListSize = todayPersonList.size();

        if (tomorrowListSize != 0 && todayListSize != 0) {
            canEditPersonList.addAll(tomorrowPersonList);
        } else if (tomorrowListSize == 0) {
            canEditPersonList.addAll(todayPersonList);
        } else if (todayListSize == 0) {
            canEditPersonList.addAll(tomorrowPersonList);
        }

        return canEditPersonList;
    }

    /**
     * 获取次日生效的列表
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> getTomorrowPersonList() {
        List<WorkAssignDetailBean.WorkAssignPersonBean> showPersonList = new ArrayList<>();
        // Keeps the order of personList and picks the rows whose updatedFlag is true; a null
        // personList gives an empty list.
        List<WorkAssignDetailBean.WorkAssignPersonBean> personList = workAssignDetailBean.personList;
        if (personList != null) {
            for (int i = 0; i < personList.size(); i++) {
                WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = personList.get(i);
                boolean updatedFlag = workAssignPersonBean.updatedFlag;
                if (updatedFlag) {
                    showPersonList.add(workAssignPersonBean);
                }
            }
        }
        return showPersonList;
    }

    /**
     * 获取本日生效的列表
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> getTodayPersonList() {
        List<WorkAssignDetailBean.WorkAssignPersonBean> showPersonList = new ArrayList<>();
        // Complement of getTomorrowPersonList: it keeps the rows whose updatedFlag is false, in
        // order.
        List<WorkAssignDetailBean.WorkAssignPersonBean> personList = workAssignDetailBean.personList;
        if (personList != null) {
            for (int i = 0; i < personList.size(); i++) {
                WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = personList.get(i);
                boolean updatedFlag = workAssignPersonBean.updatedFlag;
                if (!updatedFlag) {
                    showPersonList.add(workAssignPersonBean);
                }
            }
        }
        return showPersonList;
    }

    /**
     * 获取保洁人员列表
     */
    private void getPersonList() {
        // Sends the stored project id and the bean's firstResourceId; the answer fills
        // selectPersonList in onGetResourceTaskPersonListSuccess.
        mPresenter.getResourceTaskPersonList(SPHelper.getProjectId(), workAssignDetailBean.firstResourceId);
    }

    private void getTaskList() {
        try {
            // Body is {"resourceId": ..., "projectId": ...}. If a JSONException is thrown, it is
            // only printed, no request is sent and selectTaskList stays empty.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resourceId", workAssignDetailBean.firstResourceId);
            jsonObject.put("projectId", SPHelper.getProjectId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            mPresenter.getResourceTaskList(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        assignOptionAdapter = new AssignOptionAdapter(this, assignOptionList);
        assignOptionAdapter.setOnAssignOptionClickListener(new AssignOptionAdapter.OnAssignOptionClickListener() {
            @Override
            public void onSelectCleanerClick(int position) {
                selectPerson(position, false);
            }

            @Override
            public void onCleanerDeleteClick(int position) {
                // An empty userName marks the row as having no person. isAllPlanHasSelectPerson
                // then blocks confirming, and getNoClickPersonList stops counting this row.
                WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(position);
                workAssignPersonBean.userName = "";
                workAssignPersonBean.userId = "";
                assignOptionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectWorkAreaClick(int position) {
                selectTask(position);
            }

            @Override
            public void onWorkAreaDeleteClick(int position) {
                WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(position);
                // Clears the row's taskList in place and empties its text, so
                // isAllPlanHasSelectTask fails until tasks are chosen again.
                workAssignPersonBean.taskList.clear();
                workAssignPersonBean.showTaskContent = "";
                assignOptionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteItemClick(int position) {
                deleteAssignItem(position);
            }
        });

        recyclerView.setAdapter(assignOptionAdapter);
    }

    /**
     * 选择任务
     */
    private void selectTask(int position) {
        // Gives the dialog the whole task pool together with this row's current task list.
        List<WorkAssignDetailBean.WorkAssignTaskBean> taskList = assignOptionList.get(position).taskList;

        selectTaskDialog = new SelectTaskDialog(this).builder()
                .setCanceledOnTouchOutside(true)
                .setTaskList(selectTaskList, taskList)
                .setOnTaskSelectListener(new SelectTaskDialog.OnTaskSelectListener() {
                    @Override
                    public void onTaskSelect(List<TaskBean> selectTaskList) {
                        // This selectTaskList is the callback parameter, the tasks chosen in the
                        // dialog; it hides the field of the same name.
                        afterSelectTaskOption(position, selectTaskList);
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });

        selectTaskDialog.show();
    }

    /**
     * 任务选择操作完成后
     */
    private void afterSelectTaskOption(int position, List<TaskBean> selectTaskList) {
        // Replaces the row's tasks instead of merging: it clears them, then rebuilds each one from
        // the chosen TaskBean's id and taskName.
        assignOptionList.get(position).taskList.clear();
        for (int i = 0; i < selectTaskList.size(); i++) {
            TaskBean taskBean = selectTaskList.get(i);

            WorkAssignDetailBean.WorkAssignTaskBean workAssignTaskBean = new WorkAssignDetailBean.WorkAssignTaskBean();
            workAssignTaskBean.taskId = taskBean.id;
            workAssignTaskBean.taskName = taskBean.taskName;

            assignOptionList.get(position).taskList.add(workAssignTaskBean);
        }

        // Recomputes the display text for every row, not only for the row at position.
        setShowTaskContent();

        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据集合中任务的显示文字
     */
    private void setShowTaskContent() {
        for (WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean : assignOptionList) {
            List<WorkAssignDetailBean.WorkAssignTaskBean> taskList = workAssignPersonBean.taskList;
            // Joins the task names with newlines and adds no trailing one. Example: A, B, C become
            // "A\nB\nC", and an empty taskList gives "".
            StringBuffer showTaskContent = new StringBuffer();

            for (int i = 0; i < taskList.size(); i++) {
                WorkAssignDetailBean.WorkAssignTaskBean workAssignTaskBean = taskList.get(i);
                if (i == taskList.size() - 1) {
                    showTaskContent.append(workAssignTaskBean.taskName);
                } else {
                    showTaskContent.append(workAssignTaskBean.taskName + "\n");
                }
            }

            workAssignPersonBean.showTaskContent = showTaskContent.toString();
        }
    }

    /**
     * 获取除了指定位置之外的已选人员集合
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> getNoClickPersonList(int position) {
        // Collects the rows that have a non-empty userName, skipping the row at position; with -1,
        // used for a new row, it keeps every named row. Example: names ["A", "", "B"] with
        // position 2 give only row 0. The result is the third argument to setPersonList.
        List<WorkAssignDetailBean.WorkAssignPersonBean> noClickPersonList = new ArrayList<>();

        if (position != -1) {
            for (int i = 0; i < assignOptionList.size(); i++) {
                if (i != position && !TextUtils.isEmpty(assignOptionList.get(i).userName)) {
                    noClickPersonList.add(assignOptionList.get(i));
                }
            }
        } else {
            for (int i = 0; i < assignOptionList.size(); i++) {
                if (!TextUtils.isEmpty(assignOptionList.get(i).userName)) {
                    noClickPersonList.add(assignOptionList.get(i));
                }
            }
        }

        return noClickPersonList;
    }

    /**
     * 选择保洁人员
     *
     * @param isAddItem 是否是新增工作分配选择人员，isAddItem：true,不需要与position数据关联
     */
    private void selectPerson(int position, boolean isAddItem) {
        // For a new row the position is -1 and must not be used to index the list, so the current
        // name is "".
        String selectPersonName = isAddItem ? "" : assignOptionList.get(position).userName;

        selectPersonDialog = new SelectPersonDialog(this).builder()
                .setCanceledOnTouchOutside(true)
                .setPersonList(selectPersonList, selectPersonName, getNoClickPersonList(position))
                .setOnPersonSelectListener(new SelectPersonDialog.OnPersonSelectListener() {
                    @Override
                    public void onPersonSelect(PersonInfoBean personInfoBean) {
                        // An existing row gets its name and id overwritten in place. A new row is
                        // appended, and the list scrolls to it so it is visible.
                        if (!isAddItem) {
                            WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(position);
                            workAssignPersonBean.userName = personInfoBean.name;
                            // userId is kept as a String here and is sent in that form by
                            // doConfirmRequest.
                            workAssignPersonBean.userId = String.valueOf(personInfoBean.userId);

                            assignOptionAdapter.notifyDataSetChanged();
                        } else {
                            WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = new WorkAssignDetailBean.WorkAssignPersonBean();
                            workAssignPersonBean.userName = personInfoBean.name;
                            workAssignPersonBean.userId = String.valueOf(personInfoBean.userId);

                            assignOptionList.add(workAssignPersonBean);

                            assignOptionAdapter.notifyDataSetChanged();
                            recyclerAssignOption.scrollToPosition(assignOptionList.size() - 1);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Shows the list again, which selectPerson hid while the dialog was open.
                        recyclerAssignOption.setVisibility(View.VISIBLE);
                    }
                });

        selectPersonDialog.show();
        recyclerAssignOption.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (workAssignDetailBean != null) {
            // The title is the bean's firstResourceName. The back button just finishes, with no
            // result and no save.
            mTitleBar.setTitle(workAssignDetailBean.firstResourceName);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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

    @OnClick({R.id.layoutAddItem, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // ButterKnife sends clicks on both views here.
        switch (view.getId()) {
            case R.id.layoutAddItem:
                addAssignItem();
                break;
            case R.id.btnConfirm:
                doConfirmRequest();
                break;
        }
    }

    /**
     * 是否所有工作计划都选择了人员
     */
    private boolean isAllPlanHasSelectPerson() {
        // An empty list returns true, so no rows pass this check.
        boolean isAllHasSelectPerson = true;

        for (int i = 0; i < assignOptionList.size(); i++) {
            WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(i);
            if (TextUtils.isEmpty(workAssignPersonBean.userName)) {
                isAllHasSelectPerson = false;
                break;
            }
        }

        return isAllHasSelectPerson;
    }

    /**
     * 是否所有工作计划都选择了负责任务
     */
    private boolean isAllPlanHasSelectTask() {
        // An empty list also returns true here, so confirming with no rows sends an empty users
        // array.
        boolean isAllHasSelectTask = true;

        for (int i = 0; i < assignOptionList.size(); i++) {
            WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(i);
            if (workAssignPersonBean.taskList.size() == 0) {
                isAllHasSelectTask = false;
                break;
            }
        }

        return isAllHasSelectTask;
    }

    /**
     * 执行确定请求
     */
    private void doConfirmRequest() {
        // Checks run in this order: person, then task, then bean. The bean check comes last, and
        // with a null bean nothing is sent and no message is shown.
        if (!isAllPlanHasSelectPerson()) {
            Toasty.warning(this, "保洁人员未选择").show();
            return;
        }

        if (!isAllPlanHasSelectTask()) {
            Toasty.warning(this, "负责区域未选择").show();
            return;
        }
        if (workAssignDetailBean == null) {
            return;
        }
        try {
            // Body shape: {"projectId", "firstResourceId", "users": [{"userId", "userName",
            // "taskIds": [...]}]}, with one users entry per row in assignOptionList and in the
            // same order.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("firstResourceId", workAssignDetailBean.firstResourceId);

            JSONArray usersJsonArray = new JSONArray();
            for (int i = 0; i < assignOptionList.size(); i++) {
                WorkAssignDetailBean.WorkAssignPersonBean workAssignPersonBean = assignOptionList.get(i);

                JSONObject userJsonObject = new JSONObject();
                userJsonObject.put("userId", workAssignPersonBean.userId);
                userJsonObject.put("userName", workAssignPersonBean.userName);

                List<WorkAssignDetailBean.WorkAssignTaskBean> taskList = workAssignPersonBean.taskList;
                JSONArray taskIdsJsonArray = new JSONArray();
                for (int j = 0; j < taskList.size(); j++) {
                    WorkAssignDetailBean.WorkAssignTaskBean workAssignTaskBean = taskList.get(j);
                    taskIdsJsonArray.put(workAssignTaskBean.taskId);
                }
                userJsonObject.put("taskIds", taskIdsJsonArray);

                usersJsonArray.put(userJsonObject);
            }
            jsonObject.put("users", usersJsonArray);

            // Sent as UTF-8 JSON. If a JSONException is thrown, it is only printed and no request
            // is made.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            mPresenter.addWorkPlan(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加分派项
     */
    public void addAssignItem() {
        // -1 together with isAddItem true means the chosen person becomes a new row instead of
        // changing an existing one.
        selectPerson(-1, true);
    }

    /**
     * 移除分派项
     */
    public void deleteAssignItem(int position) {
        // The row is removed only when the user confirms. The position captured here is the one
        // used at that moment.
        CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog);
        commonDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                assignOptionList.remove(position);
                assignOptionAdapter.notifyDataSetChanged();
            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
        commonDialog.setDialogContent("确定删除该工作安排吗？");
        commonDialog.setDialogConfirmText("删除");
        commonDialog.setDialogConfirmColor(0xFFFF3D00);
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
    }

    @Override
    public void onNetError(String message) {
        // A working connection means the server message is shown; otherwise a fixed network error
        // text is shown.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetWorkPlanListSuccess(BaseObjectEntity<List<WorkAssignDetailBean>> baseObjectEntity) {

    }

    @Override
    public void onGetWorkPlanResourceListSuccess(BaseObjectEntity<List<WorkAssignResourceBean>> baseObjectEntity) {

    }

    @Override
    public void onAddWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {
        // RESULT_OK tells the caller that the plan was saved before this screen closes.
        Toasty.success(this, "工作安排将在次日生效").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEditWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetResourceTaskListSuccess(BaseObjectEntity<List<TaskBean>> baseObjectEntity) {
        // A null entity leaves the pool unchanged, while null or empty data clears it.
        if (baseObjectEntity != null) {
            List<TaskBean> taskBeanList = baseObjectEntity.data;
            selectTaskList.clear();
            if (taskBeanList != null && taskBeanList.size() > 0) {
                selectTaskList.addAll(taskBeanList);
            }
        }
    }

    @Override
    public void onGetResourceTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {
        // Same rule as for the task pool: a null entity changes nothing, and null or empty data
        // clears selectPersonList.
        if (baseObjectEntity != null) {
            List<PersonInfoBean> personInfoBeanList = baseObjectEntity.data;
            selectPersonList.clear();
            if (personInfoBeanList != null && personInfoBeanList.size() > 0) {
                selectPersonList.addAll(personInfoBeanList);
            }
        }
    }

    @Override
    public void onGetResourceDetailSuccess(BaseObjectEntity<ResourceDetailBean> baseObjectEntity) {

    }

    @Override
    public void onGetWorkPlanV2ListSuccess(BaseObjectEntity<List<WorkAssignDetailV2Bean>> baseObjectEntity) {

    }

    @Override
    public void onSubmitWorkAssignSuccess(BaseObjectEntity baseObjectEntity) {

    }
}
