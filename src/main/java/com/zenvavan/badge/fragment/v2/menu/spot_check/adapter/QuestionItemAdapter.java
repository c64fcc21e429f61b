/*
 * Renders question categories as rounded labels whose border and text colour reflect each bean's
 * isChecked flag. setData refills the list held from the constructor.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.QuestionItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题分类
 */

public class QuestionItemAdapter extends BaseQuickAdapter<QuestionItemBean, BaseViewHolder> {

    private List<QuestionItemBean> data = new ArrayList<>();

    private Context mContext;

    public QuestionItemAdapter(Context context, @Nullable List<QuestionItemBean> data) {
        super(R.layout.item_check_question_sub, data);
        this.data = data;
        this.mContext = context;
    }


    /**
     * Clears the constructor's list, copies the new items into it, and redraws every row.
     */
    public void setData(List<QuestionItemBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionItemBean questionItemBean) {
        TextView textCheckQuestionSub = helper.getView(R.id.textCheckQuestionSub);

        //设置问题分类
        textCheckQuestionSub.setText(questionItemBean.name);

        // Both branches set the background and the text colour, so a recycled label never keeps
        // the previous item's style. A changed isChecked only shows after the adapter is notified.
        if (questionItemBean.isChecked) {
            textCheckQuestionSub.setBackgroundResource(R.drawable.bg_all_round_green_30_line);
            textCheckQuestionSub.setTextColor(0xFF1DC3B9);
        } else {
            textCheckQuestionSub.setBackgroundResource(R.drawable.bg_all_round_gray_d9d9d9_30_line_dash);
            textCheckQuestionSub.setTextColor(0xFF323233);
        }
    }


}
