/*
 * Shows a centred dialog for choosing several areas, with a search box that filters the list.
 * setAreaList fills two lists with the same bean references. areaCopyList keeps every area, while
 * areaList is the filtered subset that the adapter displays. Each text change rebuilds areaList
 * from areaCopyList. Tapping a row flips isSelected on the shared bean, so choices survive
 * filtering. Confirm gathers the flagged beans from areaCopyList, hands them to the listener and
 * closes. builder() must run before setAreaList, because the adapter and views are created there.
 * Every hideInput and showInput call casts the context to Activity.
 */
package com.zenvavan.badge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.adapter.MultiAreaSelectAdapter;
import com.zenvavan.badge.fragment.v2.person.bean.AreaInfoBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 弹窗 多选区域选择
 */

public class SelectMultiAreaDialog {

	/**
	 * Tapping it hides this bar and moves focus to editSearch with the keyboard shown.
	 */
	private LinearLayout layoutSearchTop;
	private EditText editSearch;
	private RelativeLayout layoutClean;
	private RecyclerView recyclerArea;
	private TextView textNoData, btnConfirm;
	private MultiAreaSelectAdapter adapter;

	/**
	 * Collects selected beans from the full areaCopyList, so a selected area hidden by the search
	 * text is still returned.
	 */
	private void doConfirm() {
		List<AreaInfoBean> multiAreaList = new ArrayList<>();
		for (int i = 0; i < areaCopyList.size(); i++) {
			AreaInfoBean bean = areaCopyList.get(i);
			if (bean.isSelected) {
				multiAreaList.add(bean);
			}
		}
		// If nothing is selected, a warning is shown, the dialog stays open and the listener is
		// not called.
		if (multiAreaList.size() == 0) {
			Toasty.warning(context, "请选择区域").show();
			return;
		}

		// The listener gets the list before the dismiss, and the dismiss handler then also calls
		// onDialogDismiss, so a confirm produces both callbacks in that order.
		onAreaSelectListener.onAreaSelect(multiAreaList);
		dialog.dismiss();
	}

	public SelectMultiAreaDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public SelectMultiAreaDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.pop_select_area_multi, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doConfirm();
			}
		});
		layoutSearchTop = (LinearLayout) view.findViewById(R.id.layoutSearchTop);
		layoutSearchTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layoutSearchTop.setVisibility(View.GONE);
				// Focus is requested here and input is then forced onto editSearch through
				// Utils.showInput.
				editSearch.setFocusable(true);
				editSearch.requestFocus();
				editSearch.setFocusableInTouchMode(true);
				Utils.showInput((Activity) context, editSearch);
			}
		});
		textNoData = (TextView) view.findViewById(R.id.textNoData);
		editSearch = (EditText) view.findViewById(R.id.editSearch);
		// The watcher added here uses layoutClean, adapter and recyclerArea only when the text
		// changes, so it is safe to add it before those fields are assigned below.
		initEdit();

		RelativeLayout layoutClose = (RelativeLayout) view.findViewById(R.id.layoutClose);
		layoutClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		layoutClean = (RelativeLayout) view.findViewById(R.id.layoutClean);
		layoutClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires afterTextChanged, which restores the full list and hides
				// the clean button.
				editSearch.setText("");
			}
		});

		recyclerArea = (RecyclerView) view.findViewById(R.id.recyclerArea);
		initRecyclerView(recyclerArea);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view);
		// Runs on every close, whether through the close button, confirm or cancel, so the
		// keyboard is always hidden and the listener always hears onDialogDismiss.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				Utils.hideInput((Activity) context, editSearch);
				onAreaSelectListener.onDialogDismiss();
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		//点下层是隐藏键盘
		LinearLayout layoutCenter = (LinearLayout) view.findViewById(R.id.layoutCenter);
		// Sized to the screen width and to SPHelper.getScreenHeightMax(); tapping this area behind
		// the content only hides the keyboard.
		layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
		layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
		layoutCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Utils.hideInput((Activity) context, editSearch);
			}
		});

		return this;
	}

	/**
	 * 搜索框的监听事件
	 */
	private void initEdit() {
		editSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The text is read back from editSearch rather than from s; both hold the same
				// content at this point.
				String keyword = editSearch.getText().toString();
				refreshPersonList(keyword);

				if (!TextUtils.isEmpty(keyword)) {
					layoutClean.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE, so the clean button keeps its space and the
					// search row does not shift while typing.
					layoutClean.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * 按关键字刷新区域列表
	 */
	private void refreshPersonList(String keyword) {
		List<AreaInfoBean> list;
		if (!TextUtils.isEmpty(keyword)) {
			// Utils.isLetter picks the match mode. For example, "AB" is lowercased to "ab" and
			// looked for in Utils.getSortLetter(resourceName), while any other keyword is looked
			// for directly in resourceName.
			if (Utils.isLetter(keyword)) {
				list = getResultAreaListByLetter(keyword);
				areaList.clear();
				areaList.addAll(list);
			} else {
				list = getResultAreaList(keyword);
				areaList.clear();
				areaList.addAll(list);
			}
		} else {
			// An empty keyword shows every area again. Flags set while filtered remain, because
			// both lists hold the same beans.
			areaList.clear();
			areaList.addAll(areaCopyList);
		}

		adapter.notifyDataSetChanged();
		noDataOption();
	}

	/**
	 * 无数据处理
	 */
	private void noDataOption() {
		// Shows the empty-state text and hides the list when the current filter or data leaves no
		// rows, and the reverse otherwise.
		if (areaList.size() > 0) {
			textNoData.setVisibility(View.GONE);
			recyclerArea.setVisibility(View.VISIBLE);
		} else {
			textNoData.setVisibility(View.VISIBLE);
			recyclerArea.setVisibility(View.GONE);
		}
	}

	private List<AreaInfoBean> getResultAreaListByLetter(String keyword) {
		List<AreaInfoBean> list = new ArrayList<>();
		for (int i = 0; i < areaCopyList.size(); i++) {
			AreaInfoBean area = areaCopyList.get(i);
			// Only the keyword is lowercased; the string from getSortLetter is compared as
			// returned.
			if (Utils.getSortLetter(area.resourceName).contains(keyword.toLowerCase(Locale.ROOT))) {
				list.add(area);
			}
		}
		return list;
	}

	/**
	 * 查询
	 */
	private List<AreaInfoBean> getResultAreaList(String keyword) {
		List<AreaInfoBean> list = new ArrayList<>();
		for (int i = 0; i < areaCopyList.size(); i++) {
			AreaInfoBean area = areaCopyList.get(i);
			// This is a plain case-sensitive substring test on the name, with no lowercasing.
			if (area.resourceName.contains(keyword)) {
				list.add(area);
			}
		}
		return list;
	}

	private Context context;
	private Dialog dialog;
	private Display display;
	/**
	 * This is the filtered list that the adapter shows; row positions refer to it.
	 */
	private List<AreaInfoBean> areaList = new ArrayList<>();
	/**
	 * Holds every area from setAreaList; filtering and confirm both read from it, and it is never
	 * narrowed.
	 */
	private List<AreaInfoBean> areaCopyList = new ArrayList<>();

	private void initRecyclerView(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setNestedScrollingEnabled(false);
		adapter = new MultiAreaSelectAdapter(context, areaList);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				selectArea(position);
			}
		});
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 选择区域
	 */
	private void selectArea(int position) {
		// The position indexes the filtered areaList, but the bean is also in areaCopyList, so
		// doConfirm sees the change.
		areaList.get(position).isSelected = !areaList.get(position).isSelected;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置多选区域列表
	 */
	public SelectMultiAreaDialog setAreaList(List<AreaInfoBean> list, List<AreaInfoBean> orgAreaList) {
		// Both lists receive references to the caller's beans, so the isSelected changes made
		// below and on later taps also show up on the caller's objects.
		this.areaList.clear();
		this.areaList.addAll(list);
		this.areaCopyList.clear();
		this.areaCopyList.addAll(list);

		// When orgAreaList is non-empty, matching beans are set to selected and every other bean
		// keeps the flag it arrived with. Only an empty orgAreaList clears all flags.
		if (orgAreaList.size() > 0) {
			//亮显已选区域
			setDataSelection(orgAreaList);
		} else {
			//置空所有选中态
			clearAllDataSelection();
		}

		// areaList now holds the full list regardless of any text still in editSearch; the filter
		// is applied again only on the next text change.
		adapter.notifyDataSetChanged();
		noDataOption();
		return this;
	}

	/**
	 * 置空所有选中态
	 */
	private void clearAllDataSelection() {
		for (int i = 0; i < areaList.size(); i++) {
			AreaInfoBean areaItemInfo = areaList.get(i);
			areaItemInfo.isSelected = false;
		}
	}

	/**
	 * 亮显已选区域
	 */
	private void setDataSelection(List<AreaInfoBean> dataList) {
		for (int i = 0; i < dataList.size(); i++) {
			AreaInfoBean orgAreaInfo = dataList.get(i);
			for (int j = 0; j < areaList.size(); j++) {
				AreaInfoBean areaItemInfo = areaList.get(j);
				// Matching uses resourceId.equals. The break marks only the first area with that
				// id; for example, two entries both with id "7" leave the second one unchanged.
				if (areaItemInfo.resourceId.equals(orgAreaInfo.resourceId)) {
					areaItemInfo.isSelected = true;
					break;
				}
			}
		}
	}

	public SelectMultiAreaDialog setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public SelectMultiAreaDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnAreaSelectListener {
		void onAreaSelect(List<AreaInfoBean> multiAreaList);
		void onDialogDismiss();
	}

	/**
	 * Read in doConfirm and in the dismiss handler, so it must be set before the dialog can close
	 * or confirm.
	 */
	private OnAreaSelectListener onAreaSelectListener;

	public SelectMultiAreaDialog setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
		this.onAreaSelectListener = onAreaSelectListener;
		return this;
	}

	public SelectMultiAreaDialog setItemGravity(int isReverse) {
		return this;
	}
}
