/*
 * Shows the same bottom list sheet layout as the realtime person dialog, but draws rows with
 * HomeFlowNewAdapter and never caps the height. builder() inflates the layout, builds the
 * RecyclerView and its adapter over the internal flowList, and creates the full-width Dialog.
 * initFlowList, the cancel setters and show all need builder() to have run first. The window
 * height stays WRAP_CONTENT whatever the list size.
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
import com.zenvavan.badge.fragment.home.adapter.HomeFlowNewAdapter;
import com.zenvavan.badge.fragment.home.bean.FlowBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRealtimePersonNewDialog {
    private Context context;
    private LayoutInflater inflater;
    private Dialog dialog;
    private Display display;

    private RecyclerView recycleFlow;
    private HomeFlowNewAdapter flowAdapter;

    /**
     * Cleared and refilled by initFlowList but never reassigned, so the list object given to the
     * adapter stays the one holding the rows.
     */
    private List<FlowBean> flowList = new ArrayList<>();

    public HomeRealtimePersonNewDialog(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public HomeRealtimePersonNewDialog builder() {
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

        dialogWindow.setAttributes(lp);
        // Zero decor padding lets the full-width window touch both screen edges. The second
        // setAttributes call applies the gravity and zero offsets that place the window at the
        // bottom-left.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        lp.x = 0;   // 新位置X坐标
        lp.y = 0;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    private void initRecyclerView() {
        recycleFlow.setLayoutManager(new LinearLayoutManager(context));
        recycleFlow.setNestedScrollingEnabled(false);
        flowAdapter = new HomeFlowNewAdapter(context, flowList);
        recycleFlow.setAdapter(flowAdapter);
    }

    public void initFlowList(List<FlowBean> flowList) {
        this.flowList.clear();
        this.flowList.addAll(flowList);
        // No height adjustment follows, unlike HomeRealtimePersonDialog, so the sheet keeps
        // wrapping its content for any number of rows.
        flowAdapter.notifyDataSetChanged();

    }

    public HomeRealtimePersonNewDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HomeRealtimePersonNewDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public HomeRealtimePersonNewDialog setItemGravity(int gravity) {
        return this;
    }
}
