/*
 * Shows a list of projects in a dialog pinned to the top-left of the screen and reports the user's
 * pick through OnProjectSelectListener. The caller constructs it, calls builder() to inflate the
 * layout, create the Dialog and wire the RecyclerView, then calls setProjectList and
 * setOnProjectSelectListener, then show(). The setters use fields that builder() creates, so
 * builder() must come first. A tapped row is accepted only when the network is reachable and the
 * project's serviceExpireFlag is false. An accepted row becomes the only selected one, and its
 * entity is passed to the listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.ProjectAdapter;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RecyclerView recyclerProject;

    private ProjectAdapter adapter;
    /**
     * Backing list handed to the adapter once in initRecyclerView; setProjectList refills this
     * same instance rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();

    /**
     * Called both on an accepted pick and whenever the dialog is dismissed, so it must be set
     * before the dialog can be shown or closed.
     */
    private OnProjectSelectListener onProjectSelectListener;

    public SelectProjectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width of this display is used in builder() as the content view's minimum width,
        // which stretches the dialog across the screen.
        display = windowManager.getDefaultDisplay();
    }

    public SelectProjectDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_project, null);

        // 设置Dialog最小宽度
        view.setMinimumWidth(display.getWidth());

        recyclerProject = view.findViewById(R.id.recyclerProject);

        // Runs before the Dialog is created, but the click handler reads the dialog field only
        // when a row is tapped, and by then builder() has assigned it.
        initRecyclerView(recyclerProject);

        // 添加布局到Dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle2);
        dialog.setContentView(view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal, including the one each row tap triggers, not only when
                // the user closes the dialog.
                onProjectSelectListener.onDialogDismiss();
            }
        });

        // 获取Dialog窗口并设置属性
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);//将属性设置给窗体
        return this;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ProjectAdapter(context, projectList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes on every tap, whether or not the project ends up selected.
                dialog.dismiss();
                if (Utils.isNetworkConnected(context)) {
                    // Expired projects are refused with a warning and leave the current selection
                    // unchanged.
                    if (projectList.get(position).serviceExpireFlag) {
                        Toasty.warning(context, "项目已过期，请续费").show();
                    } else {
                        selectProject(position);
                    }
                } else {
                    Toasty.warning(context, "当前无网络，无法切换项目").show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectProject(int position) {
        // Exactly one entry ends with isSelected true: for 3 projects and position 1, the flags
        // become false, true, false. The entities are the same objects the caller passed in, so
        // the caller's list sees these flags too.
        for (int i = 0; i < projectList.size(); i++) {
            ProjectEntity projectEntity = projectList.get(i);
            if (i == position) {
                projectEntity.isSelected = true;
            } else {
                projectEntity.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        onProjectSelectListener.onProjectSelect(projectList.get(position));
    }

    public SelectProjectDialog setProjectList(List<ProjectEntity> projectList) {
        this.projectList.clear();
        this.projectList.addAll(projectList);
        adapter.notifyDataSetChanged();
        // Fewer than 4 projects fixes the list height at 136dp converted to pixels: with 3 items
        // the height is set, and with 4 or more the layout's own height is kept.
        if (projectList.size() < 4) {
            int height = DensityUtils.dip2px(context, 136);
            recyclerProject.getLayoutParams().height = height;
        }
        return this;
    }

    public SelectProjectDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectProjectDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectProjectDialog setItemGravity(int itemGravity) {

        return this;
    }

    public interface OnProjectSelectListener {

        void onProjectSelect(ProjectEntity project);

        void onDialogDismiss();
    }

    public SelectProjectDialog setOnProjectSelectListener(OnProjectSelectListener onProjectSelectListener) {
        this.onProjectSelectListener = onProjectSelectListener;
        return this;
    }
}
