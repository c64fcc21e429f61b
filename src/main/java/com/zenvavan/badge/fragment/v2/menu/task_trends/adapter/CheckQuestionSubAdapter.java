/*
 * Draws the sub-question chips of one check question, which CheckQuestionDetailAdapter places in a
 * wrapping flex row and attaches the click handler to. Each chip is green-outlined with green text
 * when isChecked is true and dashed grey otherwise.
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

public class CheckQuestionSubAdapter extends BaseQuickAdapter<CheckQuestionBean.CheckQuestionSubBean, BaseViewHolder> {

    private List<CheckQuestionBean.CheckQuestionSubBean> data = new ArrayList<>();
    private Context mContext;

    public CheckQuestionSubAdapter(Context mContext, List<CheckQuestionBean.CheckQuestionSubBean> data) {
        super(R.layout.item_check_question_sub, data);
        this.data = data;
        this.mContext = mContext;
    }

    /**
     * Mutates the list passed to the constructor, which the superclass also renders, then redraws
     * everything. Passing that same list empties it, because clear runs first.
     */
    public void setData(List<CheckQuestionBean.CheckQuestionSubBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckQuestionBean.CheckQuestionSubBean item) {
        TextView textCheckQuestionSub = helper.getView(R.id.textCheckQuestionSub);

        textCheckQuestionSub.setText(item.name);
        // Setting both the background and the text colour in each branch keeps recycled chips from
        // showing a stale checked state.
        if (item.isChecked) {
            textCheckQuestionSub.setBackgroundResource(R.drawable.bg_all_round_green_30_line);
            textCheckQuestionSub.setTextColor(0xFF1DC3B9);
        } else {
            textCheckQuestionSub.setBackgroundResource(R.drawable.bg_all_round_gray_d9d9d9_30_line_dash);
            textCheckQuestionSub.setTextColor(0xFF323233);
        }
    }
}
