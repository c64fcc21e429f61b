/*
 * Shows a top-anchored dialog that lists organisations, each with its own projects, and lets the
 * user switch to one project. builder() creates the adapter over orgList and the Dialog, so it
 * must come before setOrgProjectList and the other setters. Tapping an organisation row toggles
 * its expanded flag. Tapping a project closes the dialog, checks the network and the project's
 * expiry flag, and only then marks that single project selected across every organisation and
 * passes it to the listener. The listener also hears about every dismissal.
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

import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.ProjectParentAdapter;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.interfaces.OnOrgProjectSelectListener;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 多项目选择弹窗
 */
public class SelectMoreProjectDialog {
	private Context context;
	private Dialog dialog;
	private Display display;
	private RecyclerView recyclerProject;
	private ProjectParentAdapter adapter;
	/**
	 * This is the list object given to the adapter; setOrgProjectList refills it in place and
	 * never swaps the reference.
	 */
	private List<ProjectEntity.OrgEntity> orgList = new ArrayList<>();

	public SelectMoreProjectDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public SelectMoreProjectDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.pop_select_project, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		recyclerProject = (RecyclerView) view.findViewById(R.id.recyclerProject);

		initRecyclerView(recyclerProject);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle2);
		dialog.setContentView(view);
		// Fires however the dialog closes, including the dismiss after a project tap, so a
		// successful switch reports onProjectSelect and then onDialogDismiss.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				onProjectSelectListener.onDialogDismiss();
			}
		});

		Window dialogWindow = dialog.getWindow();
		// LEFT | TOP gravity with a zero offset pins the window to the top-left corner, unlike the
		// bottom sheets that use ActionSheetDialogStyle.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		return this;
	}

	private void initRecyclerView(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setNestedScrollingEnabled(false);
		adapter = new ProjectParentAdapter(context, orgList);
		adapter.setOnOrgProjectSelectListener(new OnOrgProjectSelectListener() {
			@Override
			public void onOrgSelect(int position) {
				selectOrg(position);
			}

			@Override
			public void onOrgProjectSelect(int orgPosition, int projectPosition) {
				// The dialog closes before any check, so it is already gone when a switch is
				// refused for lack of network or for expiry, and the warning toast shows on the
				// screen underneath.
				dialog.dismiss();
				if (Utils.isNetworkConnected(context)) {
					// Expiry is checked only while online; offline, only the network warning
					// appears, whatever the flag says.
					if (orgList.get(orgPosition).projectList.get(projectPosition).serviceExpireFlag) {
						Toasty.warning(context, "项目已过期，请续费").show();
					} else {
						selectProject(orgPosition, projectPosition);
					}
				} else {
					Toasty.warning(context, "当前无网络，无法切换项目").show();
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 展开、折叠项目
	 * @param position 组位置
	 */
	private void selectOrg(int position) {
		// Flips the group's expanded flag and redraws just that row; for example, tapping position
		// 2 while collapsed expands it, and tapping it again collapses it.
		orgList.get(position).isExpanded = !orgList.get(position).isExpanded;
		adapter.notifyItemChanged(position);
	}

	/**
	 * 项目切换
	 */
	private void selectProject(int orgPosition, int projectPosition) {
		//改变选中的项目
		for (int i = 0; i < orgList.size(); i++) {
			ProjectEntity.OrgEntity orgEntity = orgList.get(i);
			List<ProjectEntity> projectList = orgEntity.projectList;
			for (int j = 0; j < projectList.size(); j++) {
				ProjectEntity projectEntity = projectList.get(j);
				// Every other project in every organisation is cleared, so at most one stays
				// selected; for example, orgPosition 1 and projectPosition 0 leave only
				// orgList[1].projectList[0] set to true.
				if (i == orgPosition && projectPosition == j) {
					projectEntity.isSelected = true;
				} else {
					projectEntity.isSelected = false;
				}
			}
		}
		// Rows in more than one organisation may have changed, so the whole list is redrawn rather
		// than a single item.
		adapter.notifyDataSetChanged();
		onProjectSelectListener.onProjectSelect(orgList.get(orgPosition).projectList.get(projectPosition));
	}

	/**
	 * 设置项目列表
	 */
	public SelectMoreProjectDialog setOrgProjectList(List<ProjectEntity.OrgEntity> list) {
		// Needs builder() to have run first, because adapter is only created there.
		orgList.clear();
		orgList.addAll(list);
		adapter.notifyDataSetChanged();
		return this;
	}

	public SelectMoreProjectDialog setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public SelectMoreProjectDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnProjectSelectListener {
		void onProjectSelect(ProjectEntity projectEntity);
		void onDialogDismiss();
	}

	/**
	 * Read both when a project is switched and in the dismiss handler, so it has to be set before
	 * the dialog can close.
	 */
	private OnProjectSelectListener onProjectSelectListener;

	public SelectMoreProjectDialog setOnProjectSelectListener(OnProjectSelectListener onProjectSelectListener) {
		this.onProjectSelectListener = onProjectSelectListener;
		return this;
	}

	public SelectMoreProjectDialog setItemGravity(int isReverse) {
		return this;
	}
}
