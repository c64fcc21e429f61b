/*
 * Multi-select dialog of tasks, centred on screen, that returns the ticked tasks through
 * OnTaskSelectListener when the confirm button is pressed. builder() inflates the layout, hooks up
 * the confirm and close buttons, sets up the RecyclerView and creates the Dialog. setTaskList then
 * loads the tasks, pre-ticks those whose id matches an assigned taskId, and switches between the
 * list and a no-data message. Taps toggle isSelected on the shared TaskBean objects, and confirm
 * collects them in list order, refusing an empty selection. builder() must run before setTaskList
 * and the other setters, which use the views and adapter it creates.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.adapter.TaskSelectAdapter;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SelectTaskDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RecyclerView recyclerTask;
    private TextView textNoData;
    private TextView btnConfirm;
    private LinearLayout layoutOption;

    private TaskSelectAdapter adapter;
    /**
     * The same instance is given to the adapter; setTaskList clears and refills it, so the adapter
     * never needs a new list.
     */
    private List<TaskBean> taskList = new ArrayList<>();

    /**
     * Receives both the confirmed selection and every dismissal, so it must be set before the
     * dialog can close.
     */
    private OnTaskSelectListener onTaskSelectListener;

    public SelectTaskDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SelectTaskDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_task, null);

        // 设置Dialog最小宽度
        view.setMinimumWidth(display.getWidth());

        layoutOption = view.findViewById(R.id.layoutOption);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        });

        RelativeLayout layoutClose = view.findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancel();
            }
        });

        textNoData = view.findViewById(R.id.textNoData);
        recyclerTask = view.findViewById(R.id.recyclerTask);

        initRecyclerView(recyclerTask);

        // 添加布局到Dialog
        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal, including the one after a successful confirm and the
                // one from the close button.
                onTaskSelectListener.onDialogDismiss();
            }
        });

        // 获取Dialog窗口并设置属性
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);//将属性设置给窗体

        LinearLayout layoutCenter = view.findViewById(R.id.layoutCenter);
        // The centre layout is sized from the screen dimensions stored in SPHelper, and the device
        // brand decides which stored height is used.
        layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
        // The brand is compared ignoring case, so "redmi" or "REDMI" also take the getScreenHeight
        // branch; every other brand uses getScreenHeightMax.
        if (Utils.getDeviceBrand().equalsIgnoreCase("Redmi")) {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeight();
        } else {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        }
        return this;
    }

    /**
     * <p>
     * 方法简介：无数据选项
     * </>
     */
    private void noDataOption() {
        // With no tasks, the list and the option row are hidden and only the no-data text is
        // shown; with one or more tasks it is the reverse.
        if (taskList.size() > 0) {
            textNoData.setVisibility(View.GONE);
            recyclerTask.setVisibility(View.VISIBLE);
            layoutOption.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.VISIBLE);
            recyclerTask.setVisibility(View.GONE);
            layoutOption.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TaskSelectAdapter(context, taskList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTask(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles rather than sets, so a second tap on the same row unticks it. The change is made on
     * the TaskBean itself, which setTaskList shares with the caller's list.
     */
    private void selectTask(int position) {
        TaskBean taskBean = taskList.get(position);
        boolean isSelected = taskBean.isSelected;
        taskBean.isSelected = !isSelected;
        adapter.notifyDataSetChanged();
    }

    private void doConfirm() {
        List<TaskBean> selectedTaskList = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            TaskBean task = taskList.get(i);
            boolean isSelected = task.isSelected;
            if (isSelected) {
                selectedTaskList.add(task);
            }
        }
        // When nothing is ticked, the dialog stays open with a warning and the listener is not
        // called.
        if (selectedTaskList.size() == 0) {
            Toasty.warning(context, "请选择负责区域").show();
            return;
        }
        // The listener runs before dismiss, so onTaskSelect is called before the dismiss
        // listener's onDialogDismiss.
        onTaskSelectListener.onTaskSelect(selectedTaskList);
        dialog.dismiss();
    }

    private void doCancel() {
        dialog.dismiss();
    }

    public SelectTaskDialog setTaskList(List<TaskBean> taskList, List<WorkAssignDetailBean.WorkAssignTaskBean> workAssignTasks) {
        this.taskList.clear();
        this.taskList.addAll(taskList);
        // An empty workAssignTasks clears every tick. A non-empty one only adds ticks, so tasks
        // without a match keep whatever isSelected value they already had.
        if (workAssignTasks.size() > 0) {
            setDataSelection(workAssignTasks);
        } else {
            clearAllDataSelection();
        }
        // Rows are refreshed after the selection flags are set, so the adapter draws the
        // pre-ticked state; noDataOption then picks which views are visible.
        adapter.notifyDataSetChanged();
        noDataOption();
        return this;
    }

    private void clearAllDataSelection() {
        for (int i = 0; i < taskList.size(); i++) {
            TaskBean taskBean = taskList.get(i);
            taskBean.isSelected = false;
        }
    }

    private void setDataSelection(List<WorkAssignDetailBean.WorkAssignTaskBean> workAssignTasks) {
        for (int i = 0; i < workAssignTasks.size(); i++) {
            WorkAssignDetailBean.WorkAssignTaskBean workAssignTask = workAssignTasks.get(i);
            for (int j = 0; j < taskList.size(); j++) {
                TaskBean taskBean = taskList.get(j);
                // Example: tasks with ids A, B and C and assigned taskIds C and A tick C and A and
                // leave B as it was. The break stops at the first task with a matching id, so a
                // duplicated id ticks only its first occurrence.
                if (taskBean.id.equals(workAssignTask.taskId)) {
                    taskBean.isSelected = true;
                    break;
                }
            }
        }
    }

    public SelectTaskDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public SelectTaskDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectTaskDialog setItemGravity(int itemGravity) {

        return this;
    }

    public interface OnTaskSelectListener {

        void onTaskSelect(List<TaskBean> taskList);

        void onDialogDismiss();
    }

    public SelectTaskDialog setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
        return this;
    }
}
