/*
 * Binds a flat list of CheckQuestionBean entries to chip-like text items. Each chip shows the
 * entry's name and switches between a green-outlined style and a dashed grey style based on
 * isChecked. The adapter only reads isChecked, so whatever toggles it must then redraw through
 * setData or a notify call.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.CheckQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class CheckQuestionAdapter extends BaseQuickAdapter<CheckQuestionBean, BaseViewHolder> {

    private List<CheckQuestionBean> data = new ArrayList<>();
    private Context mContext;

    public CheckQuestionAdapter(Context mContext, List<CheckQuestionBean> data) {
        super(R.layout.item_check_question, data);
        this.data = data;
        this.mContext = mContext;
    }

    /**
     * Refills, in place, the list object the constructor received, which is the same list handed
     * to the superclass for rendering, so the caller's list changes too. Passing the very list
     * already held empties it, because clear runs before addAll.
     */
    public void setData(List<CheckQuestionBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckQuestionBean item) {
        TextView textCheckQuestion = helper.getView(R.id.textCheckQuestion);

        textCheckQuestion.setText(item.name);
        // Colours are opaque ARGB values. Both branches set the background and the text colour, so
        // a recycled view never keeps the other state's look.
        if (item.isChecked) {
            textCheckQuestion.setBackgroundResource(R.drawable.bg_all_round_green_30_line);
            textCheckQuestion.setTextColor(0xFF1DC3B9);
        } else {
            textCheckQuestion.setBackgroundResource(R.drawable.bg_all_round_gray_d9d9d9_30_line_dash);
            textCheckQuestion.setTextColor(0xFF323233);
        }
    }
}
