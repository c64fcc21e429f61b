/*
 * Binds the selectable options of one level group: each row shows the option's name and swaps an
 * image between a checked and an unchecked mipmap based on isChecked. It sets no click handler
 * itself; CheckQuestionLevelAdapter attaches one and forwards the tapped position upward.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.CheckQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class CheckQuestionLevelDetailAdapter extends BaseQuickAdapter<CheckQuestionBean.CheckQuestionSubChildBean, BaseViewHolder> {

    private List<CheckQuestionBean.CheckQuestionSubChildBean> data = new ArrayList<>();
    private Context mContext;

    public CheckQuestionLevelDetailAdapter(Context mContext, List<CheckQuestionBean.CheckQuestionSubChildBean> data) {
        super(R.layout.item_check_question_level_detail, data);
        this.data = data;
        this.mContext = mContext;
    }

    /**
     * Replaces the contents of the list shared with the superclass in place. If newData is that
     * same list, it ends up empty.
     */
    public void setData(List<CheckQuestionBean.CheckQuestionSubChildBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckQuestionBean.CheckQuestionSubChildBean item) {
        TextView textLevel = helper.getView(R.id.textLevel);
        ImageView imageSel = helper.getView(R.id.imageSel);

        textLevel.setText(item.name);
        // Both branches set the image, so a recycled row never keeps the previous option's mark.
        if (item.isChecked) {
            imageSel.setBackgroundResource(R.mipmap.inspect_checked);
        } else {
            imageSel.setBackgroundResource(R.mipmap.inspect_uncheck);
        }
    }
}
