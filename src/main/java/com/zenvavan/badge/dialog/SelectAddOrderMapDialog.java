/*
 * Adds a third, public-area row to SelectMapDialog. builder() shows that row and sends its click
 * to onPublicSelect.
 */
package com.zenvavan.badge.dialog;

import android.content.Context;
import android.view.View;

import com.zenvavan.badge.R;

/**
 * 工单地图选择 弹窗: SelectMapDialog's 楼栋 / 车库 plus 公区.
 */
public class SelectAddOrderMapDialog extends SelectMapDialog {

	public SelectAddOrderMapDialog(Context context) {
		super(context);
	}

	@Override
	public SelectMapDialog builder() {
		super.builder();
		View textSelectPublic = dialog.findViewById(R.id.textSelectPublic);
		textSelectPublic.setVisibility(View.VISIBLE);
		//选择公区
		textSelectPublic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener set on this dialog must implement this subtype, or the cast below
				// throws ClassCastException.
				dialog.dismiss();
				((OnMapSelectListener) onMapSelectListener).onPublicSelect();
			}
		});
		return this;
	}

	public interface OnMapSelectListener extends SelectMapDialog.OnMapSelectListener {
		void onPublicSelect();
	}
}
