/*
 * Shows a bottom sheet listing MapInfoBean garage areas in a vertical RecyclerView and reports the
 * tapped one through OnGarageAreaSelectListener. Callers chain the constructor and then builder(),
 * which inflates the layout and creates both the adapter and the Dialog. setDataList,
 * setCancelable, setCanceledOnTouchOutside and show all use those objects, so builder() must have
 * run first. A tap dismisses the dialog first and then passes the dataList entry at the tapped
 * index to the listener.
 */
package com.zenvavan.badge.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.BleAreaAdapter;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：(选择蓝牙车库区域)
 */
public class SelectBleGarageAreaDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerGarageArea;
    /**
     * Shared with the adapter: the same instance is passed to BleAreaAdapter, and the shown code
     * only clears and refills it, never reassigns it.
     */
    private List<MapInfoBean> dataList = new ArrayList<>();
    private BleAreaAdapter adapter;

    public SelectBleGarageAreaDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display is captured once here; builder() reads its width to stretch the
        // sheet across the screen.
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SelectBleGarageAreaDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_ble_garage_area, null);
        // 设置自定义Dialog的宽度
        view.setMinimumWidth(display.getWidth());

        recyclerGarageArea = view.findViewById(R.id.recyclerGarageArea);
        initRecyclerView(recyclerGarageArea);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the lower-left corner,
        // so the full-width content sits as a sheet along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标

        dialogWindow.setAttributes(lp);
        return this;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BleAreaAdapter(context, dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The handler reads the dialog field at tap time. The field is assigned later in
                // builder(), after this method returns, and taps only arrive once the dialog is
                // shown.
                dialog.dismiss();
                selectGarageArea(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectGarageArea(int position) {
        // A listener must be set before any item is tapped, because it is called without a check.
        onGarageAreaSelectListener.onGarageAreaSelect(dataList.get(position));
    }

    public SelectBleGarageAreaDialog setDataList(List<MapInfoBean> list) {
        // The list is refilled in place so the reference the adapter was built with stays current,
        // and notifyDataSetChanged then redraws every row. builder() must have run first.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public SelectBleGarageAreaDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击dialog外部任意区域关闭dialog
     */
    public SelectBleGarageAreaDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private OnGarageAreaSelectListener onGarageAreaSelectListener;

    public SelectBleGarageAreaDialog setOnGarageAreaSelectListener(OnGarageAreaSelectListener onGarageAreaSelectListener) {
        this.onGarageAreaSelectListener = onGarageAreaSelectListener;
        return this;
    }

    public interface OnGarageAreaSelectListener {
        void onGarageAreaSelect(MapInfoBean data);
    }

    /**
     * 暂无居中属性
     */
    public SelectBleGarageAreaDialog setItemGravity(int gravity) {
        return this;
    }
}
