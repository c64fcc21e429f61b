/*
 * Presents MapInfoBean maps as a bottom sheet list built on BleMapAdapter and hands the tapped
 * entry to OnBleMapSelectListener. The constructor only records the context and the default
 * display. builder() inflates pop_select_ble_map, wires the RecyclerView and creates the Dialog,
 * so every setter and show() must come after it. Selecting a row closes the sheet before the
 * listener sees the chosen item.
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
import com.zenvavan.badge.adapter.BleMapAdapter;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBleMapDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerBleMap;
    /**
     * Backing list for BleMapAdapter. setDataList changes this instance rather than replacing it,
     * so the adapter keeps reading the current items.
     */
    private List<MapInfoBean> dataList = new ArrayList<>();
    private BleMapAdapter adapter;

    public SelectBleMapDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SelectBleMapDialog builder() {
        // The view is inflated with a null parent, so the root's layout params are dropped. The
        // minimum width set next makes the content at least as wide as the display.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_ble_map, null);
        // 设置自定义Dialog的宽度
        view.setMinimumWidth(display.getWidth());

        recyclerBleMap = view.findViewById(R.id.recyclerBleMap);
        initRecyclerView(recyclerBleMap);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom-left with zero offsets, so the sheet sits flush against the
        // screen's lower edge.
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
        adapter = new BleMapAdapter(context, dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing before the callback means the listener runs with the sheet already
                // dismissed. The position indexes dataList, which the adapter was built on.
                dialog.dismiss();
                selectBleMap(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectBleMap(int position) {
        onBleMapSelectListener.onBleMapSelect(dataList.get(position));
    }

    public SelectBleMapDialog setDataList(List<MapInfoBean> list) {
        dataList.clear();
        dataList.addAll(list);
        // Needs builder() to have run, since the adapter only exists after initRecyclerView. An
        // empty list leaves the sheet with no rows.
        adapter.notifyDataSetChanged();
        return this;
    }

    public SelectBleMapDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击dialog外部任意区域关闭dialog
     */
    public SelectBleMapDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private OnBleMapSelectListener onBleMapSelectListener;

    public SelectBleMapDialog setOnBleMapSelectListener(OnBleMapSelectListener onBleMapSelectListener) {
        this.onBleMapSelectListener = onBleMapSelectListener;
        return this;
    }

    public interface OnBleMapSelectListener {
        void onBleMapSelect(MapInfoBean data);
    }

    /**
     * 暂无居中属性
     */
    public SelectBleMapDialog setItemGravity(int gravity) {
        return this;
    }
}
