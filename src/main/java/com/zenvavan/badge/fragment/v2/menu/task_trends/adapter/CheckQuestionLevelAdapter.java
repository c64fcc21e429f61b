/*
 * Renders each CheckQuestionSubBean as a labelled group whose options, taken from its children,
 * wrap in a flex row drawn by CheckQuestionLevelDetailAdapter. A tap on an option is reported
 * through OnLevelDetailItemClickListener as the group's position plus the option's position.
 * CheckQuestionDetailAdapter then prepends its own row index, forming a three-level path down to
 * the tapped option.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.CheckQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class CheckQuestionLevelAdapter extends BaseQuickAdapter<CheckQuestionBean.CheckQuestionSubBean, BaseViewHolder> {
    private List<CheckQuestionBean.CheckQuestionSubBean> data = new ArrayList<>();
    private Context mContext;
    private OnLevelDetailItemClickListener onLevelDetailItemClickListener;

    public CheckQuestionLevelAdapter(Context mContext, List<CheckQuestionBean.CheckQuestionSubBean> data) {
        super(R.layout.item_check_question_level, data);
        this.data = data;
        this.mContext = mContext;
    }

    public void setData(List<CheckQuestionBean.CheckQuestionSubBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckQuestionBean.CheckQuestionSubBean item) {
        TextView textSubName = helper.getView(R.id.textSubName);
        RecyclerView recyclerLevel = helper.getView(R.id.recyclerLevel);

        // A full-width colon is appended to the group name to lead into its options.
        textSubName.setText(item.name + "：");

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerLevel.setLayoutManager(flexboxLayoutManager);
        // A new inner adapter is made on every bind, so the options shown come from item.children
        // at that moment. A change to an option's isChecked is only drawn once this group row is
        // rebound.
        CheckQuestionLevelDetailAdapter checkQuestionLevelDetailAdapter = new CheckQuestionLevelDetailAdapter(mContext, item.children);
        checkQuestionLevelDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group position is read when the option is tapped, not when it is bound. The
                // listener must be set before any option is tapped, since it is called without a
                // null check.
                onLevelDetailItemClickListener.onLevelDetailItemClick(helper.getAdapterPosition(), position);
            }
        });
        recyclerLevel.setAdapter(checkQuestionLevelDetailAdapter);
    }

    public interface OnLevelDetailItemClickListener {
        void onLevelDetailItemClick(int levelPosition, int detailPosition);
    }

    public void setOnLevelDetailItemClickListener(OnLevelDetailItemClickListener onLevelDetailItemClickListener) {
        this.onLevelDetailItemClickListener = onLevelDetailItemClickListener;
    }
}
