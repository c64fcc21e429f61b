/*
 * Shows a full-width dialog pinned to the bottom of the screen with two choices, B1 and B2, and
 * reports the tapped one to a listener. The constructor keeps the context and default display.
 * builder() inflates the layout, wires both items and creates the Dialog, so it has to run before
 * setCancelable, setCanceledOnTouchOutside or show, which all use that dialog. Each tap closes the
 * dialog and then calls the matching listener method.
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
 * 车位地图选择 弹窗
 */

public class SelectGarageMapDialog {
	private Context context;
	private Dialog dialog;
	private Display display;
	private TextView textSelectB1, textSelectB2;

	public SelectGarageMapDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Kept so builder() can read the screen width when it sizes the layout.
		display = windowManager.getDefaultDisplay();
	}

	public SelectGarageMapDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.pop_select_garage_map, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		textSelectB1 = (TextView) view.findViewById(R.id.textSelectB1);
		textSelectB2 = (TextView) view.findViewById(R.id.textSelectB2);

		//选择B1
		textSelectB1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is closed before the listener is called, so the callback runs with
				// this dialog already closing.
				dialog.dismiss();
				onGarageMapSelectListener.onB1Select();
			}
		});

		//选择B2
		textSelectB2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				onGarageMapSelectListener.onB2Select();
			}
		});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// With LEFT | BOTTOM gravity and x = y = 0, the window sits in the bottom-left corner; the
		// minimum width equal to the screen width then stretches it along the whole bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		return this;
	}

	public SelectGarageMapDialog setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public SelectGarageMapDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnGarageMapSelectListener {
		void onB1Select();
		void onB2Select();
	}

	/**
	 * Read only inside the two click handlers, so it can be set before or after builder(), as long
	 * as that happens before the user taps an item.
	 */
	private OnGarageMapSelectListener onGarageMapSelectListener;

	public SelectGarageMapDialog setOnGarageMapSelectListener(OnGarageMapSelectListener onGarageMapSelectListener) {
		this.onGarageMapSelectListener = onGarageMapSelectListener;
		return this;
	}

	public SelectGarageMapDialog setItemGravity(int isReverse) {
		return this;
	}
}
