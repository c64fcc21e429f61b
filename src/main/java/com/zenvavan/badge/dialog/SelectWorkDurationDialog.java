/*
 * Shows a list of work-duration options in a dialog pinned to the right edge, full height and as
 * wide as the stored screen width, and reports the position of the tapped row. builder() must run
 * first, because it creates the Dialog, the RecyclerView and the adapter that setDataList,
 * setCancelable and show rely on. setDataList refills the list the adapter shares and scrolls to
 * the first row marked selected. Tapping a row or the transparent area dismisses the dialog, but
 * only a row tap calls the listener.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.adapter.WorkDurationNewAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.WorkDurationBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectWorkDurationDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RecyclerView recyclerWorkDuration;
    private WorkDurationNewAdapter adapter;
    private List<WorkDurationBean> dataList = new ArrayList<>();
    private OnWorkDurationSelectListener onWorkDurationSelectListener;

    public SelectWorkDurationDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SelectWorkDurationDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_work_duration_new, null);

        view.setMinimumWidth(display.getWidth());
        // The transparent area outside the panel closes the dialog without calling the listener.
        View viewTrans = view.findViewById(R.id.viewTrans);
        viewTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerWorkDuration = view.findViewById(R.id.recyclerWorkDuration);
        initRecyclerView(recyclerWorkDuration);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle3);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Gravity is set on both the window and its attributes, and the decor padding is removed,
        // so the panel sits flush against the right edge at full height.
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        int screenWidth = SPHelper.getScreenWidth();
        lp.width = screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /***************************** recyclerView *************************************/

    private void initRecyclerView(RecyclerView rv) {
        LinearLayoutManager layoutSelection = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutSelection);
        rv.setNestedScrollingEnabled(false);
        // The adapter holds dataList itself, so setDataList refills it in place.
        adapter = new WorkDurationNewAdapter(context, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before reporting the row. The listener must be set before any row is
                // tapped.
                dialog.dismiss();
                selectWorkDuration(position);
            }
        });
        rv.setAdapter(adapter);
    }

    private void selectWorkDuration(int position) {
        onWorkDurationSelectListener.onWorkDurationSelect(position);
    }

    /******************************************************************************/

    public SelectWorkDurationDialog setDataList(List<WorkDurationBean> list) {
        // The refill keeps the list instance the adapter uses, then scrolls so that the selected
        // option is in view.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        int selectPosition = getSelectPosition();
        recyclerWorkDuration.smoothScrollToPosition(selectPosition);
        return this;
    }

    /**
     * Returns the index of the first bean with isSelected, or 0 when none has it; flags [false,
     * true, true] give 1.
     */
    private int getSelectPosition() {
        for(int i = 0; i < dataList.size(); i++) {
            WorkDurationBean bean = dataList.get(i);
            if(bean.isSelected) {
                return i;
            }
        }
        return 0;
    }

    public SelectWorkDurationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectWorkDurationDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置沉浸式全屏，隐藏状态栏和导航栏
     */
    private void fullScreenImmersive(View view) {
        // Combines flags that keep the layout stable and drawn behind the system bars with flags
        // that hide the status and navigation bars. Sticky immersive lets a swipe show the bars
        // briefly before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // IMMERSIVE_STICKY exists from KitKat on, so the flags are applied only from that API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(uiOptions);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Receives the adapter position of the tapped row, which is an index into the list last passed
     * to setDataList.
     */
    public interface OnWorkDurationSelectListener {
        void onWorkDurationSelect(int position);
    }

    public SelectWorkDurationDialog setOnWorkDurationSelectListener(OnWorkDurationSelectListener onWorkDurationSelectListener) {
        this.onWorkDurationSelectListener = onWorkDurationSelectListener;
        return this;
    }

    public SelectWorkDurationDialog setItemGravity(int itemGravity) {
        return this;
    }
}
