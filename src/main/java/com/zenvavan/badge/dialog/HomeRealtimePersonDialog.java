/*
 * Shows a bottom sheet holding a vertical list of FlowBean rows and caps its height once the list
 * grows long. builder() inflates the layout, wires the RecyclerView to an adapter over the
 * internal flowList and creates the full-width Dialog. initFlowList and the cancel setters rely on
 * builder() having run first. initFlowList replaces the list contents in place and refreshes the
 * adapter. It then sets the window either to wrap its content or to a fixed 16-row height.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.adapter.HomeFlowAdapter;
import com.zenvavan.badge.fragment.home.bean.FlowBean;
import com.zenvavan.badge.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRealtimePersonDialog {
    private Context context;
    private LayoutInflater inflater;
    private Dialog dialog;
    private Display display;

    private RecyclerView recycleFlow;
    private HomeFlowAdapter flowAdapter;

    /**
     * Handed to the adapter once in initRecyclerView and afterwards only cleared and refilled,
     * never reassigned, so the adapter's list object stays the one holding the rows.
     */
    private List<FlowBean> flowList = new ArrayList<>();

    public HomeRealtimePersonDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public HomeRealtimePersonDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_realtime_person, null);
        view.setMinimumWidth(display.getWidth());

        recycleFlow = view.findViewById(R.id.recycleFlow);
        initRecyclerView();

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Width and height are applied first; the same params object then gets the gravity and
        // zero offsets and is applied again.
        dialogWindow.setAttributes(lp);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges
        // instead of leaving the window's default inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        lp.x = 0;   // 新位置X坐标
        lp.y = 0;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    private void initRecyclerView() {
        recycleFlow.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not pass its scrolling on to a scrolling
        // parent.
        recycleFlow.setNestedScrollingEnabled(false);
        flowAdapter = new HomeFlowAdapter(context, flowList);
        recycleFlow.setAdapter(flowAdapter);
    }

    public void initFlowList(List<FlowBean> flowList) {
        this.flowList.clear();
        this.flowList.addAll(flowList);
        flowAdapter.notifyDataSetChanged();

        // 调整下高度显示
        if (this.flowList.size() >= 16) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = 16 * DensityUtils.dip2px(context, 44);
            dialogWindow.setAttributes(lp);
        } else {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public HomeRealtimePersonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HomeRealtimePersonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public HomeRealtimePersonDialog setItemGravity(int gravity) {
        return this;
    }
}
