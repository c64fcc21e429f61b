/*
 * Edits the work arrangements for one resource, where each row pairs one cleaner with a set of
 * resource ids, and submits them as JSON. init reads the detail bean from the intent, fills the
 * rows from its schedule list and asks the presenter for the people and the area tree of
 * firstResourceId; these answers arrive later through the success callbacks. Row clicks open
 * person or area dialogs whose picks are written back into the row and redrawn. Confirm checks
 * every row has a person and an area, builds the JSON array and submits it; on success the screen
 * returns RESULT_OK and closes.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2;

import android.content.Intent;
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
import com.zenvavan.badge.dialog.SelectPersonV2Dialog;
import com.zenvavan.badge.dialog.SelectWorkAreaDialog;
import com.zenvavan.badge.dialog.SelectWorkAreaGarageDialog;
import com.zenvavan.badge.dialog.SelectWorkAreaPublicDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.adapter.AssignOptionV2Adapter;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作安排设置页面
 */
public class WorkAssignOptionV2Activity extends BaseMvpActivity<WorkPlanPresenter> implements WorkPlanContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerAssignOption)
    RecyclerView recyclerAssignOption;

    /**
     * Built in initRecyclerView over assignOptionList; every change to that list or its rows is
     * followed by notifyDataSetChanged on it.
     */
    private AssignOptionV2Adapter assignOptionAdapter;
    /**
     * Read once from the intent. When it is null no requests are sent, the title is left as is and
     * the list starts empty.
     */
    private WorkAssignDetailV2Bean workAssignDetailBean;
    /**
     * A new dialog is built on each open; the field only holds the latest one.
     */
    private SelectPersonV2Dialog selectPersonDialog;
    private SelectWorkAreaDialog selectWorkAreaDialog;
    private SelectWorkAreaGarageDialog selectWorkAreaGarageDialog;
    private SelectWorkAreaPublicDialog selectWorkAreaPublicDialog;

    //安排选项表
    private List<WorkAssignDetailV2Bean.WorkAssignPersonBean> assignOptionList = new ArrayList<>();
    //保洁人员列表
    private List<PersonInfoBean> selectPersonList = new ArrayList<>();
    //保洁区域列表
    private List<ResourceDetailBean.UnitBean> selectTaskList = new ArrayList<>();

    /**
     * Layout holding the title bar, the arrangement list, the add-row layout and the confirm
     * button.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_work_assign_option;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before any request below, because getPersonList
        // and getTaskList call it at once.
        mPresenter = new WorkPlanPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true).init();

        Intent intent = getIntent();
        workAssignDetailBean = (WorkAssignDetailV2Bean) intent.getSerializableExtra("workAssignDetailBean");

        initTitleBar();
        // Must run before dealPersonTaskList, since that method notifies the adapter created here.
        initRecyclerView(recyclerAssignOption);
        if (workAssignDetailBean != null) {
            // Both requests are asynchronous; the rows are shown from the bean straight away,
            // while the person and area lists fill in when their callbacks run.
            getPersonList();
            getTaskList();
            dealPersonTaskList();
        }
    }

    /**
     * Replaces the rows with the bean's userTaskScheduleList. clear plus addAll keeps the same
     * list object that the adapter was given.
     */
    private void dealPersonTaskList() {
        assignOptionList.clear();
        assignOptionList.addAll(workAssignDetailBean.userTaskScheduleList);
        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 获取人员列表
     */
    private void getPersonList() {
        String projectId = SPHelper.getProjectId();
        // The project id comes from SPHelper; the answer lands in
        // onGetResourceTaskPersonListSuccess and fills selectPersonList.
        mPresenter.getResourceTaskPersonList(projectId, workAssignDetailBean.firstResourceId);
    }

    /**
     * 获取所负责的点单位列表
     */
    private void getTaskList() {
        String projectId = SPHelper.getProjectId();
        // The answer lands in onGetResourceDetailSuccess and refills selectTaskList, which the
        // area dialog shows.
        mPresenter.getResourceDetail(projectId, workAssignDetailBean.firstResourceId);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the list scrolls together with its parent layout.
        recyclerView.setNestedScrollingEnabled(false);
        assignOptionAdapter = new AssignOptionV2Adapter(this, assignOptionList);
        assignOptionAdapter.setOnAssignOptionClickListener(new AssignOptionV2Adapter.OnAssignOptionClickListener() {

            @Override
            public void onSelectCleanerClick(int position) {
                // false means the picked person is written into this existing row rather than into
                // a new one.
                selectPerson(position, false); //仅选人
            }

            @Override
            public void onCleanerDeleteClick(int position) {
                WorkAssignDetailV2Bean.WorkAssignPersonBean entity = assignOptionList.get(position);
                // Empty strings mark the row as having no person: isAllPlanHasSelectPerson then
                // rejects it and getNoClickPersonList no longer blocks that person.
                entity.userName = "";
                entity.userId = "";
                assignOptionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectWorkAreaClick(int position) {
                selectTask(position);
            }

            @Override
            public void onWorkAreaDeleteClick(int position) {
                WorkAssignDetailV2Bean.WorkAssignPersonBean entity = assignOptionList.get(position);
                // The maps are emptied in place instead of set to null; an empty id map still
                // fails isAllPlanHasSelectTask through its size check.
                entity.resourceIdMap.clear();
                entity.resourceNameMap.clear();
                entity.showTaskContent = "";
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
     * 选择工作区域
     *
     * @param position
     */
    private void selectTask(int position) {
        // The row's current id map is handed to the dialog as its preselection.
        HashMap<String, List<String>> hashMap = assignOptionList.get(position).resourceIdMap;
        selectWorkAreaDialog = new SelectWorkAreaDialog(this).builder();
        selectWorkAreaDialog.setTaskList(selectTaskList, hashMap);
        selectWorkAreaDialog.setOnTaskSelectListener(new SelectWorkAreaDialog.OnTaskSelectListener() {
            @Override
            public void onTaskSelect(List<ResourceDetailBean.UnitBean> resultList) {
                // The dialog returns the chosen points with their chosen children.
                afterSelectTaskOption(position, resultList);
            }

            @Override
            public void onDialogDismiss() {
                // Fetching the resource detail again on close refills selectTaskList with fresh
                // data before the next time the dialog opens.
                getTaskList();
            }
        });
        selectWorkAreaDialog.setCanceledOnTouchOutside(true);
        selectWorkAreaDialog.show();
    }

    /**
     * 车库，选择工作区域后处理
     *
     * @param position
     */
    private void afterSelectTaskOptionInGarage(int position, List<ResourceDetailBean.UnitBean> selectedPointList) {
        HashMap<String, List<String>> newMap = new HashMap<>(); //资源Id Map
        HashMap<String, List<String>> newNameMap = new HashMap<>(); //资源Name Map
        List<String> selectResourceIdList = new ArrayList<>(); //资源id列表
        List<String> selectResourceNameList = new ArrayList<>(); //资源name列表

        //点
        for (int i = 0; i < selectedPointList.size(); i++) {
            ResourceDetailBean.UnitBean pointBean = selectedPointList.get(i);
            selectResourceIdList.add(pointBean.id);
            selectResourceNameList.add(pointBean.resourceName);
        }

        newMap.put(workAssignDetailBean.firstResourceId, selectResourceIdList);
        newNameMap.put(workAssignDetailBean.firstResourceName, selectResourceNameList);

        assignOptionList.get(position).resourceIdMap = newMap;
        assignOptionList.get(position).resourceNameMap = newNameMap;

        setShowTaskContentInGarage();

        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 设置工作区域描述
     */
    private void setShowTaskContentInGarage() {
        for (WorkAssignDetailV2Bean.WorkAssignPersonBean entity : assignOptionList) {
            HashMap<String, List<String>> nameMap = entity.resourceNameMap;
            if (nameMap != null) {
                StringBuffer stringBuffer = new StringBuffer();
                List<String> pointNameList = new ArrayList<>(nameMap.keySet());
                for (int i = 0; i < pointNameList.size(); i++) {
                    String pointName = pointNameList.get(i);
                    List<String> pointTaskList = nameMap.get(pointName);
                    if (pointTaskList.size() == 1 && pointTaskList.get(0).equals(pointName)) {
                        stringBuffer.append(pointName);
                    } else {
                        stringBuffer.append(pointName + "（");
                        for (int j = 0; j < pointTaskList.size(); j++) {
                            String taskName = pointTaskList.get(j);
                            if (j == pointTaskList.size() - 1) {
                                stringBuffer.append(taskName + "）");
                            } else {
                                stringBuffer.append(taskName + "、");
                            }
                        }
                    }
                    if (i != pointNameList.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                entity.showTaskContent = stringBuffer.toString();
            }
        }
    }

    /**
     * 公共区域，选择工作区域后处理
     *
     * @param position
     */
    private void afterSelectTaskOptionInPublic(int position, List<ResourceDetailBean.UnitBean> selectedPointList) {
        HashMap<String, List<String>> newMap = new HashMap<>(); //资源Id Map
        HashMap<String, List<String>> newNameMap = new HashMap<>(); //资源Name Map
        List<String> selectResourceIdList = new ArrayList<>(); //资源id列表
        List<String> selectResourceNameList = new ArrayList<>(); //资源name列表

        //点
        for (int i = 0; i < selectedPointList.size(); i++) {
            ResourceDetailBean.UnitBean pointBean = selectedPointList.get(i);
            selectResourceIdList.add(pointBean.id);
            selectResourceNameList.add(pointBean.resourceName);
        }

        newMap.put(workAssignDetailBean.firstResourceId, selectResourceIdList);
        newNameMap.put(workAssignDetailBean.firstResourceName, selectResourceNameList);

        assignOptionList.get(position).resourceIdMap = newMap;
        assignOptionList.get(position).resourceNameMap = newNameMap;

        setShowTaskContentInPublic();

        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 设置工作区域描述
     */
    private void setShowTaskContentInPublic() {
        for (WorkAssignDetailV2Bean.WorkAssignPersonBean entity : assignOptionList) {
            HashMap<String, List<String>> nameMap = entity.resourceNameMap;
            if (nameMap != null) {
                StringBuffer stringBuffer = new StringBuffer();
                List<String> pointNameList = new ArrayList<>(nameMap.keySet());
                for (int i = 0; i < pointNameList.size(); i++) {
                    String pointName = pointNameList.get(i);
                    List<String> pointTaskList = nameMap.get(pointName);
                    if (pointTaskList.size() == 1 && pointTaskList.get(0).equals(pointName)) {
                        stringBuffer.append(pointName);
                    } else {
                        stringBuffer.append(pointName + "（");
                        for (int j = 0; j < pointTaskList.size(); j++) {
                            String taskName = pointTaskList.get(j);
                            if (j == pointTaskList.size() - 1) {
                                stringBuffer.append(taskName + "）");
                            } else {
                                stringBuffer.append(taskName + "、");
                            }
                        }
                    }
                    if (i != pointNameList.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                entity.showTaskContent = stringBuffer.toString();
            }
        }
    }

    /**
     * 选择工作区域后处理
     *
     * @param position
     */
    private void afterSelectTaskOption(int position, List<ResourceDetailBean.UnitBean> selectedPointList) {
        // Builds the row's two maps from the dialog result. The id map gets a single key,
        // firstResourceId, holding the ids of every chosen child across all points; the name map
        // keys each point's name to its children's names. Example: point A with children a1 and a2
        // and point B with b1 gives ids {first: [a1, a2, b1]} and names {A: [a1, a2], B: [b1]}. If
        // two points share a name, the later one's names replace the earlier in the name map,
        // while all their ids stay in the id list.
        HashMap<String, List<String>> newMap = new HashMap<>(); //资源Id Map
        HashMap<String, List<String>> newNameMap = new HashMap<>(); //资源Name Map
        List<String> selectResourceIdList = new ArrayList<>(); //资源id列表

        //点
        for (int i = 0; i < selectedPointList.size(); i++) {
            ResourceDetailBean.UnitBean pointBean = selectedPointList.get(i);
            List<ResourceDetailBean.FloorBean> taskList = pointBean.children;
            List<String> taskNameList = new ArrayList<>();
            //任务
            for (int j = 0; j < taskList.size(); j++) {
                ResourceDetailBean.FloorBean taskBean = taskList.get(j);
                selectResourceIdList.add(taskBean.id);
                taskNameList.add(taskBean.resourceName);
            }
            newNameMap.put(pointBean.resourceName, taskNameList);
        }

        newMap.put(workAssignDetailBean.firstResourceId, selectResourceIdList);
        // New map objects replace the row's old ones, so the map handed to the dialog as
        // preselection is left untouched.
        assignOptionList.get(position).resourceIdMap = newMap;
        assignOptionList.get(position).resourceNameMap = newNameMap;

        // Recomputes the text of every row, not only the one just edited.
        setShowTaskContent(); //设置工作区域描述

        assignOptionAdapter.notifyDataSetChanged();
    }

    /**
     * 设置工作区域描述
     */
    private void setShowTaskContent() {
        // Turns each row's name map into the display text. Each point takes one line: just its
        // name when its only child has the same name as the point, otherwise the name followed by
        // the children in full-width brackets, separated by "、". Lines are joined with "\n" and no
        // newline follows the last. Example: {A: [a1, a2], B: [B]} gives "A（a1、a2）" and "B" on two
        // lines. Line order follows HashMap key order, not selection order. Rows whose name map is
        // null keep their old text.
        for (WorkAssignDetailV2Bean.WorkAssignPersonBean entity : assignOptionList) {
            HashMap<String, List<String>> nameMap = entity.resourceNameMap;
            StringBuffer stringBuffer = new StringBuffer();
            if (nameMap != null) {
                List<String> pointNameList = new ArrayList<>(nameMap.keySet());
                for (int i = 0; i < pointNameList.size(); i++) {
                    String pointName = pointNameList.get(i);
                    List<String> pointTaskList = nameMap.get(pointName);
                    if (pointTaskList.size() == 1 && pointTaskList.get(0).equals(pointName)) {
                        stringBuffer.append(pointName);
                    } else {
                        stringBuffer.append(pointName + "（");
                        for (int j = 0; j < pointTaskList.size(); j++) {
                            String taskName = pointTaskList.get(j);
                            if (j == pointTaskList.size() - 1) {
                                stringBuffer.append(taskName + "）");
                            } else {
                                stringBuffer.append(taskName + "、");
                            }
                        }
                    }
                    if (i != pointNameList.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                entity.showTaskContent = stringBuffer.toString();
            }
        }
    }

    /**
     * Lists rows that already have a person, so the dialog can block those people. With position
     * -1, used when adding, every filled row counts; otherwise the edited row is skipped so its
     * own person stays selectable. Example: rows 0 and 2 filled, editing row 2 gives [row 0];
     * adding gives [row 0, row 2].
     */
    private List<WorkAssignDetailV2Bean.WorkAssignPersonBean> getNoClickPersonList(int position) {
        List<WorkAssignDetailV2Bean.WorkAssignPersonBean> mList = new ArrayList<>();
        if (position != -1) {
            for (int i = 0; i < assignOptionList.size(); i++) {
                WorkAssignDetailV2Bean.WorkAssignPersonBean cleanerBean = assignOptionList.get(i);
                if (i != position && !TextUtils.isEmpty(cleanerBean.userName)) { //其他安排中已选的人员
                    mList.add(cleanerBean);
                }
            }
        } else {
            for (int i = 0; i < assignOptionList.size(); i++) {
                WorkAssignDetailV2Bean.WorkAssignPersonBean cleanerBean = assignOptionList.get(i);
                if (!TextUtils.isEmpty(cleanerBean.userName)) { //所有安排中已选的人员
                    mList.add(cleanerBean);
                }
            }
        }
        return mList;
    }

    /**
     * 选择保洁员
     */
    private void selectPerson(int position, boolean isAddItem) {
        // When adding there is no current person, so the dialog gets an empty name as its
        // preselection.
        String personName = "";
        if (!isAddItem) {
            personName = assignOptionList.get(position).userName;
        }
        selectPersonDialog = new SelectPersonV2Dialog(this).builder().setCanceledOnTouchOutside(true);
        selectPersonDialog.setPersonList(selectPersonList, personName, getNoClickPersonList(position));
        selectPersonDialog.setOnPersonSelectListener(new SelectPersonV2Dialog.OnPersonSelectListener() {
            @Override
            public void onPersonSelect(PersonInfoBean entity) {
                if (!isAddItem) {
                    WorkAssignDetailV2Bean.WorkAssignPersonBean personBean = assignOptionList.get(position);
                    personBean.userName = entity.name;
                    // userId is stored as text because the row and the submitted JSON hold it as a
                    // String.
                    personBean.userId = String.valueOf(entity.userId);
                    assignOptionAdapter.notifyDataSetChanged();
                } else {
                    // The new row carries only the person; its area is chosen later through the
                    // row's area button.
                    WorkAssignDetailV2Bean.WorkAssignPersonBean personBean = new WorkAssignDetailV2Bean.WorkAssignPersonBean();
                    personBean.userName = entity.name;
                    personBean.userId = String.valueOf(entity.userId);
                    assignOptionList.add(personBean);
                    assignOptionAdapter.notifyDataSetChanged();
                    //将RecyclerView定位到底部
                    recyclerAssignOption.scrollToPosition(assignOptionList.size() - 1);
                }
            }

            @Override
            public void onDialogDismiss() {
                recyclerAssignOption.setVisibility(View.VISIBLE);
            }
        });
        selectPersonDialog.show();
        // The list is hidden while the dialog is up and shown again in onDialogDismiss.
        recyclerAssignOption.setVisibility(View.INVISIBLE);
    }

    private void initTitleBar() {
        if (workAssignDetailBean != null) {
            // The title is the name of the resource being arranged.
            mTitleBar.setTitle(workAssignDetailBean.firstResourceName);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Leaves without submitting and without setResult, so the caller gets
                // RESULT_CANCELED and unsaved edits are dropped.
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
        switch (view.getId()) {
            case R.id.layoutAddItem: //添加一组安排
                // A row is only added after a person is picked in the dialog.
                addAssignItem();
                break;
            case R.id.btnConfirm: //确定提交工作安排
                doConfirmRequest();
                break;
        }
    }

    /**
     * 判断是否都选择了保洁人员
     *
     * @return
     */
    private boolean isAllPlanHasSelectPerson() {
        // An empty list passes, since no row fails the check.
        for (int i = 0; i < assignOptionList.size(); i++) {
            WorkAssignDetailV2Bean.WorkAssignPersonBean personBean = assignOptionList.get(i);
            if (TextUtils.isEmpty(personBean.userName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否都选择了任务
     *
     * @return
     */
    private boolean isAllPlanHasSelectTask() {
        // Only the number of keys is checked. afterSelectTaskOption always stores one key, so any
        // row that went through the area dialog passes here.
        for (int i = 0; i < assignOptionList.size(); i++) {
            WorkAssignDetailV2Bean.WorkAssignPersonBean personBean = assignOptionList.get(i);
            if (personBean.resourceIdMap == null) {
                return false;
            } else if (personBean.resourceIdMap.size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 确认提交
     */
    private void doConfirmRequest() {
        //判断是否都已选择保洁人员
        if (!isAllPlanHasSelectPerson()) {
            // Checks run in order and stop at the first failing one, so only one warning shows at
            // a time.
            Toasty.warning(this, "保洁人员未选择").show();
            return;
        }
        //判断是否都已选择任务
        if (!isAllPlanHasSelectTask()) {
            Toasty.warning(this, "负责区域未选择").show();
            return;
        }
        //安排列表转成json数组
        try {
            // Builds [{"userId": ..., "userName": ..., "resourceIds": [...]}] with one object per
            // row. The ids of all keys of the row's id map are flattened into one array. Example:
            // a row with {first: [r1, r2]} gives "resourceIds": ["r1", "r2"]. If the list is
            // empty, both checks pass and "[]" is sent.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < assignOptionList.size(); i++) {
                WorkAssignDetailV2Bean.WorkAssignPersonBean personBean = assignOptionList.get(i);
                JSONObject object = new JSONObject();
                object.put("userId", personBean.userId);
                object.put("userName", personBean.userName);
                HashMap<String, List<String>> resourceIdMap = personBean.resourceIdMap;
                List<String> taskIdListAll = new ArrayList<>(resourceIdMap.keySet());
                JSONArray resourceIdArray = new JSONArray();
                for (int j = 0; j < taskIdListAll.size(); j++) {
                    List<String> taskIdList = resourceIdMap.get(taskIdListAll.get(j));
                    for (int k = 0; k < taskIdList.size(); k++) {
                        resourceIdArray.put(taskIdList.get(k));
                    }
                    // Re-putting the same array object each pass leaves the key holding every id
                    // once the key loop ends.
                    object.put("resourceIds", resourceIdArray);
                }
                jsonArray.put(object);
            }
            // Sent as the raw request body with a UTF-8 JSON media type, together with the project
            // id and firstResourceId.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonArray.toString());
            String projectId = SPHelper.getProjectId();
            mPresenter.submitWorkAssign(projectId, workAssignDetailBean.firstResourceId, body);
        } catch (JSONException e) {
            // A JSON failure sends no request and shows nothing to the user.
            e.printStackTrace();
        }
    }

    /**
     * 添加一个工作安排格子
     */
    public void addAssignItem() {
        selectPerson(-1, true);
    }

    /**
     * 删除一个工作安排格子
     *
     * @param position
     */
    public void deleteAssignItem(final int position) {
        // The row is removed only when the user confirms; position is the index taken at click
        // time.
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                assignOptionList.remove(position);
                assignOptionAdapter.notifyDataSetChanged();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("确定删除该工作安排吗？");
        dialog.setDialogConfirmText("删除");
        // The confirm button text is drawn in an opaque red-orange color to flag the delete.
        dialog.setDialogConfirmColor(0xFFFF3D00);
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
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // When the device is online the given message is shown; otherwise a fixed message about
        // the network replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * These callbacks are part of WorkPlanContract.View but this screen sends none of their
     * requests, so they do nothing.
     */
    @Override
    public void onGetWorkPlanListSuccess(BaseObjectEntity<List<WorkAssignDetailBean>> baseObjectEntity) {

    }

    @Override
    public void onGetWorkPlanV2ListSuccess(BaseObjectEntity<List<WorkAssignDetailV2Bean>> baseObjectEntity) {

    }

    @Override
    public void onGetWorkPlanResourceListSuccess(BaseObjectEntity<List<WorkAssignResourceBean>> baseObjectEntity) {

    }

    @Override
    public void onGetResourceTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {
        // The list is cleared even when data is null or empty, so no stale people remain; a null
        // entity leaves it untouched.
        if (baseObjectEntity != null) {
            List<PersonInfoBean> dataList = baseObjectEntity.data;
            selectPersonList.clear();
            if (dataList != null && dataList.size() > 0) {
                selectPersonList.addAll(dataList);
            }
        }
    }

    @Override
    public void onGetResourceTaskListSuccess(BaseObjectEntity<List<TaskBean>> baseObjectEntity) {

    }

    @Override
    public void onGetResourceDetailSuccess(BaseObjectEntity<ResourceDetailBean> baseObjectEntity) {
        if (baseObjectEntity != null) {
            ResourceDetailBean detailBean = baseObjectEntity.data;
            if (detailBean != null) {
                int resourceType = detailBean.resourceType; //对象类型
                List<ResourceDetailBean.UnitBean> taskList = detailBean.children;
                if (taskList != null) {
                    // For resource type 7 each child's name gets the parent's name in front, e.g.
                    // parent "B" and child "101" become "B101". The change is made on the fetched
                    // beans before they are stored.
                    if (resourceType == 7) {
                        //类型7，子项名称前加上上级资源名称
                        for (int i = 0; i < taskList.size(); i++) {
                            ResourceDetailBean.UnitBean bean = taskList.get(i);
                            String pointName = bean.resourceName;
                            bean.resourceName = detailBean.resourceName + pointName;
                        }
                    }
                    // A null children list keeps the previous selectTaskList.
                    selectTaskList.clear();
                    selectTaskList.addAll(taskList);
                }
            }
        }
    }

    @Override
    public void onAddWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onEditWorkPlanSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onSubmitWorkAssignSuccess(BaseObjectEntity baseEntity) {
        // The message tells the user the arrangement applies from the next day; RESULT_OK lets the
        // caller react to the change.
        Toasty.success(this, "工作安排将在次日生效").show();
        setResult(RESULT_OK);
        finish();
    }

}
