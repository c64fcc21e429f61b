/*
 * Shows a full-width dialog pinned to the bottom of the screen that offers a building choice and a
 * garage choice, and reports the tapped one to a listener. The constructor stores the context and
 * default display. builder() inflates the layout, hooks up both items and creates the Dialog, so
 * it must run before setCancelable, setCanceledOnTouchOutside or show, which all call that dialog.
 * The dialog and listener fields are protected, so subclasses and classes in this package can
 * reach them.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvavan.badge.R;

/**
 * 地图选择 弹窗
 */

public class SelectMapDialog {
	private Context context;
	protected Dialog dialog;
	private Display display;
	private TextView textSelectBuilding, textSelectGarage;

	public SelectMapDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display is read later in builder() to set the layout's minimum width to the screen
		// width.
		display = windowManager.getDefaultDisplay();
	}

	public SelectMapDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.pop_select_map, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		textSelectBuilding = (TextView) view.findViewById(R.id.textSelectBuilding);
		textSelectGarage = (TextView) view.findViewById(R.id.textSelectGarage);

		//选择楼栋
		textSelectBuilding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed first and the listener is notified after, so the
				// listener runs with this dialog already closing.
				dialog.dismiss();
				onMapSelectListener.onBuildingSelect();
			}
		});

		//选择车位
		textSelectGarage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				onMapSelectListener.onGarageSelect();
			}
		});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// LEFT | BOTTOM gravity with a zero offset anchors the window in the bottom-left corner;
		// together with the screen-wide minimum width it covers the full bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		return this;
	}

	public SelectMapDialog setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public SelectMapDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnMapSelectListener {
		void onBuildingSelect();
		void onGarageSelect();
	}

	/**
	 * Read only when an item is tapped, so it may be set after builder() but must be in place
	 * before the user taps.
	 */
	protected OnMapSelectListener onMapSelectListener;

	public SelectMapDialog setOnMapSelectListener(OnMapSelectListener onMapSelectListener) {
		this.onMapSelectListener = onMapSelectListener;
		return this;
	}

	public SelectMapDialog setItemGravity(int isReverse) {
		return this;
	}
}
