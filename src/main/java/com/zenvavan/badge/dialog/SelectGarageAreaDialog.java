/*
 * Lets the user pick a building entry from a bottom sheet list.
 * ProjectBuildingUnitFloorEntity.BuildingEntity items go through GarageAreaAdapter into a vertical
 * RecyclerView, and the tapped item goes to OnGarageAreaSelectListener. The order of use is
 * constructor, builder(), then data, flags and show(), because builder() creates the adapter and
 * the Dialog that those calls touch. dataList is the one piece of state shared between the dialog
 * and its adapter.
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
import com.zenvavan.badge.adapter.GarageAreaAdapter;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：(选择车库区域)
 */
public class SelectGarageAreaDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerGarageArea;
    /**
     * Passed to GarageAreaAdapter at construction and only changed in place afterwards, so the
     * adapter and selectGarageArea index the same items.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> dataList = new ArrayList<>();
    private GarageAreaAdapter adapter;

    public SelectGarageAreaDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Only the display is fetched here; its width sets the sheet's minimum width in builder().
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SelectGarageAreaDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_garage_area, null);
        // 设置自定义Dialog的宽度
        view.setMinimumWidth(display.getWidth());

        recyclerGarageArea = view.findViewById(R.id.recyclerGarageArea);
        // The list is set up before the Dialog exists. Its click handler reads the dialog field
        // only when a row is tapped.
        initRecyclerView(recyclerGarageArea);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity plus zero x and y offsets keeps the sheet flush with the bottom edge
        // of the screen.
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
        adapter = new GarageAreaAdapter(context, dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet is closed before the chosen entry is delivered, so the listener runs
                // with it already dismissed.
                dialog.dismiss();
                selectGarageArea(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectGarageArea(int position) {
        // The position comes from the adapter and indexes dataList directly. The listener must be
        // set first, because no null check guards the call.
        onGarageAreaSelectListener.onGarageAreaSelect(dataList.get(position));
    }

    public SelectGarageAreaDialog setDataList(List<ProjectBuildingUnitFloorEntity.BuildingEntity> list) {
        // An empty list clears the rows, and a null list would throw at addAll. builder() must
        // have run, since the adapter is created there.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public SelectGarageAreaDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击dialog外部任意区域关闭dialog
     */
    public SelectGarageAreaDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private OnGarageAreaSelectListener onGarageAreaSelectListener;

    public SelectGarageAreaDialog setOnGarageAreaSelectListener(OnGarageAreaSelectListener onGarageAreaSelectListener) {
        this.onGarageAreaSelectListener = onGarageAreaSelectListener;
        return this;
    }

    public interface OnGarageAreaSelectListener {
        void onGarageAreaSelect(ProjectBuildingUnitFloorEntity.BuildingEntity data);
    }

    /**
     * 暂无居中属性
     */
    public SelectGarageAreaDialog setItemGravity(int gravity) {
        return this;
    }
}
