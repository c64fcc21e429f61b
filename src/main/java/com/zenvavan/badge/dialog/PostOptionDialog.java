/*
 * Reuses SelectMapDialog's two-row layout as an option menu for one RealTimeDataBean. builder()
 * relabels the building and garage rows, and the listener setter maps their callbacks to work info
 * and call.
 */
package com.zenvavan.badge.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;

/**
 * 岗位操作 弹窗: SelectMapDialog's two rows as 作业信息 / 呼叫 for one person.
 */
public class PostOptionDialog extends SelectMapDialog {
	private RealTimeDataBean realTimeDataBean;

	public PostOptionDialog(Context context, RealTimeDataBean realTimeDataBean) {
		super(context);
		this.realTimeDataBean = realTimeDataBean;
	}

	@Override
	public PostOptionDialog builder() {
		// The parent builder must run first because it creates dialog, whose rows are relabelled
		// here.
		super.builder();
		((TextView) dialog.findViewById(R.id.textSelectBuilding)).setText(R.string.dead_post_work_info);
		((TextView) dialog.findViewById(R.id.textSelectGarage)).setText(R.string.dead_post_call);
		return this;
	}

	public PostOptionDialog setOnPostOptionSelectListener(final OnPostOptionSelectListener listener) {
		setOnMapSelectListener(new OnMapSelectListener() {
			@Override
			public void onBuildingSelect() {
				// Returns the bean given to the constructor, so the listener knows which person
				// was chosen.
				listener.onWorkInfoSelect(realTimeDataBean);
			}

			@Override
			public void onGarageSelect() {
				listener.onCallSelect();
			}
		});
		return this;
	}

	public interface OnPostOptionSelectListener {
		void onWorkInfoSelect(RealTimeDataBean realTimeDataBean);
		void onCallSelect();
	}
}
