/*
 * Shows a full-height panel pinned to the right edge for picking check questions. Top-level
 * questions appear as toggle chips in a flex layout, and each checked question gets a block in a
 * second list where its sub-questions and detail levels are chosen. checkQuestionDataList holds
 * every question and selectedQuestionList holds the checked subset; each toggle updates the item's
 * isChecked and then syncs selectedQuestionList with it. builder() must run before setDataList or
 * any setter, because it creates both adapters and the Dialog. Confirm passes the whole question
 * list and the still-open dialog to the listener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.CheckQuestionDetailAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.CheckQuestionDialogAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.CheckQuestionBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：(选择检查问题)
 */
public class SelectCheckQuestionDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerQuestion;
    private RecyclerView recyclerSubQuestion;
    private TextView btnCancel;
    private TextView btnConfirm;
    /**
     * Every question shown as a chip, each with its isChecked flag. The same instance backs
     * CheckQuestionDialogAdapter and is handed in full to the confirm listener.
     */
    private List<CheckQuestionBean> checkQuestionDataList = new ArrayList<>();

    /**
     * Checked questions in the order they were added, backing CheckQuestionDetailAdapter. The
     * contains checks keep each question in it at most once.
     */
    private List<CheckQuestionBean> selectedQuestionList = new ArrayList<>();

    private CheckQuestionDialogAdapter checkQuestionDialogAdapter;
    private CheckQuestionDetailAdapter detailAdapter;

    public SelectCheckQuestionDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SelectCheckQuestionDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_check_question, null);
        // 设置自定义Dialog的宽度
        view.setMinimumWidth(display.getWidth());

        // Tapping viewTrans closes the panel, as does Cancel below; neither one notifies the
        // listener.
        view.findViewById(R.id.viewTrans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        recyclerQuestion = view.findViewById(R.id.recyclerQuestion);
        initRecyclerView(recyclerQuestion);

        recyclerSubQuestion = view.findViewById(R.id.recyclerSubQuestion);
        initSubRecyclerView(recyclerSubQuestion);

        btnCancel = view.findViewById(R.id.btnCancel);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm does not dismiss here; the listener receives the dialog and decides when to
        // close it.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLastConfirmOption();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle3);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);
        // Clearing the decor view's padding lets the content reach the window edges. Together with
        // the right gravity, the width from SPHelper.getScreenWidth() and the MATCH_PARENT height,
        // the panel spans the full screen height from the right side.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = SPHelper.getScreenWidth();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    private void doLastConfirmOption() {
        // Passes checkQuestionDataList rather than selectedQuestionList. Both hold the same
        // question objects, so the listener reads isChecked and the nested sub-selections on each
        // question. A listener must be set before Confirm is tapped.
        onCheckQuestionConfirmListener.onCheckQuestionConfirm(dialog, checkQuestionDataList);
    }

    private void initSubRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        detailAdapter = new CheckQuestionDetailAdapter(context, selectedQuestionList);
        // The detail adapter reports two kinds of taps: toggling a sub-question, and choosing one
        // detail item under a sub-question that is already picked.
        detailAdapter.setOnSubQuestionSelectListener(
                new CheckQuestionDetailAdapter.OnSubQuestionSelectListener() {
                    @Override
                    public void onSubQuestionSelect(int position, int subPosition) {
                        onSubQuestionSelectOption(position, subPosition);
                    }

                    @Override
                    public void onLevelDetailItemClick(int position, int subPosition, int itemPosition) {
                        onLevelDetailItemClickOption(position, subPosition, itemPosition);
                    }
                });
        recyclerView.setAdapter(detailAdapter);
    }

    private void onLevelDetailItemClickOption(int position, int subPosition, int itemPosition) {
        // subPosition indexes checkedChildren, the sub-questions already picked, not the full
        // children list. The detail items under it act as a single choice. Example: with three
        // detail items and itemPosition 1, the flags become false, true, false.
        List<CheckQuestionBean.CheckQuestionSubChildBean> selectedChildren = selectedQuestionList.get(position).checkedChildren.get(subPosition).children;
        for (int i = 0; i < selectedChildren.size(); i++) {
            CheckQuestionBean.CheckQuestionSubChildBean data = selectedChildren.get(i);
            if (i == itemPosition) {
                data.isChecked = true;
            } else {
                data.isChecked = false;
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

    private void onSubQuestionSelectOption(int position, int subPosition) {
        // Toggles one sub-question and mirrors the change into checkedChildren. The contains
        // guards stop a sub-question from being added twice, or a missing one from being removed.
        List<CheckQuestionBean.CheckQuestionSubBean> allSubList = selectedQuestionList.get(position).children;
        List<CheckQuestionBean.CheckQuestionSubBean> selectedSubList = selectedQuestionList.get(position).checkedChildren;
        CheckQuestionBean.CheckQuestionSubBean data = allSubList.get(subPosition);
        if (data.isChecked) {
            data.isChecked = false;
            if (selectedSubList.contains(data)) {
                selectedSubList.remove(data);
            }
        } else {
            data.isChecked = true;
            if (!selectedSubList.contains(data)) {
                selectedSubList.add(data);
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // Row direction with FLEX_START lays the chips out left to right, starting each line at
        // the left edge.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        checkQuestionDialogAdapter = new CheckQuestionDialogAdapter(context, checkQuestionDataList);
        checkQuestionDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCheckQuestion(position);
            }
        });
        recyclerView.setAdapter(checkQuestionDialogAdapter);
    }

    private void selectCheckQuestion(int position) {
        boolean isChecked = checkQuestionDataList.get(position).isChecked;
        // The flag is flipped first because addSelectedQuestion decides between add and remove
        // from the new value.
        checkQuestionDataList.get(position).isChecked = !isChecked;
        checkQuestionDialogAdapter.notifyDataSetChanged();
        addSelectedQuestion(position);
    }

    public SelectCheckQuestionDialog setDataList(List<CheckQuestionBean> list,
                                                 int itemPosition) {
        checkQuestionDataList.clear();
        checkQuestionDataList.addAll(list);
        // A valid itemPosition makes the selection exclusive: only that question is checked, and
        // selectedQuestionList is rebuilt to hold just that question. Example: four questions with
        // itemPosition 2 give the flags false, false, true, false and a selected list holding the
        // third question. itemPosition must be -1 or a valid index, because addSelectedQuestion
        // reads that element.
        if (itemPosition != -1) {
            for (int i = 0; i < checkQuestionDataList.size(); i++) {
                CheckQuestionBean data = checkQuestionDataList.get(i);
                if (i == itemPosition) {
                    data.isChecked = true;
                } else {
                    data.isChecked = false;
                }
            }
            checkQuestionDialogAdapter.notifyDataSetChanged();
            selectedQuestionList.clear();
            addSelectedQuestion(itemPosition);
        } else {
            // With -1, each question keeps the isChecked it arrived with, and selectedQuestionList
            // is synced with those flags without being cleared first.
            checkQuestionDialogAdapter.notifyDataSetChanged();
            for (int i = 0; i < checkQuestionDataList.size(); i++) {
                CheckQuestionBean data = checkQuestionDataList.get(i);
                if (data.isChecked) {
                    if (!selectedQuestionList.contains(data)) {
                        selectedQuestionList.add(data);
                    }
                } else {
                    if (selectedQuestionList.contains(data)) {
                        selectedQuestionList.remove(data);
                    }
                }
            }
            detailAdapter.notifyDataSetChanged();
        }
        return this;
    }

    private void addSelectedQuestion(int itemPosition) {
        // Called for chip taps and from setDataList. It syncs one question's membership in
        // selectedQuestionList with its flag, then refreshes the detail list.
        CheckQuestionBean data = checkQuestionDataList.get(itemPosition);
        if (data.isChecked) {
            if (!selectedQuestionList.contains(data)) {
                selectedQuestionList.add(data);
            }
        } else {
            if (selectedQuestionList.contains(data)) {
                selectedQuestionList.remove(data);
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

    public SelectCheckQuestionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击dialog外部任意区域关闭dialog
     */
    public SelectCheckQuestionDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private OnCheckQuestionConfirmListener onCheckQuestionConfirmListener;

    public SelectCheckQuestionDialog setOnCheckQuestionConfirmListener(OnCheckQuestionConfirmListener onCheckQuestionConfirmListener) {
        this.onCheckQuestionConfirmListener = onCheckQuestionConfirmListener;
        return this;
    }

    public interface OnCheckQuestionConfirmListener {
        void onCheckQuestionConfirm(Dialog dialog, List<CheckQuestionBean> data);
    }

    /**
     * 暂无居中属性
     */
    public SelectCheckQuestionDialog setItemGravity(int gravity) {
        return this;
    }
}
