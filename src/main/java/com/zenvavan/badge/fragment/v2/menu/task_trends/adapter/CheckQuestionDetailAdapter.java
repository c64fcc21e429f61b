/*
 * Renders each top-level check question as a titled block holding two nested lists: a wrapping row
 * of sub-question chips built from item.children, and a vertical list of level groups built from
 * item.checkedChildren. Taps in either nested list are not acted on here. They are turned into
 * positions and passed up through OnSubQuestionSelectListener with this row's own adapter position
 * in front, so the owner can update the beans and rebind. New nested adapters and layout managers
 * are created on every bind, so the nested lists show the bean as it is at bind time.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class CheckQuestionDetailAdapter extends BaseQuickAdapter<CheckQuestionBean, BaseViewHolder> {
    private List<CheckQuestionBean> data = new ArrayList<>();
    private Context mContext;
    private OnSubQuestionSelectListener onSubQuestionSelectListener;

    public CheckQuestionDetailAdapter(Context mContext, List<CheckQuestionBean> data) {
        super(R.layout.item_check_question_detail, data);
        this.data = data;
        this.mContext = mContext;
    }

    public void setData(List<CheckQuestionBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckQuestionBean item) {
        TextView textCheckName = helper.getView(R.id.textCheckName);
        RecyclerView recyclerSub = helper.getView(R.id.recyclerSub);
        RecyclerView recyclerLevel = helper.getView(R.id.recyclerLevel);

        // Appends a fixed "(required)" suffix to every question name.
        textCheckName.setText(item.name + "（必选）");

        // A flexbox layout with ROW direction and FLEX_START justification lets the chips wrap
        // onto new lines from the left instead of scrolling sideways.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerSub.setLayoutManager(flexboxLayoutManager);
        CheckQuestionSubAdapter checkQuestionSubAdapter = new CheckQuestionSubAdapter(mContext, item.children);
        checkQuestionSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is read at tap time rather than captured at bind time, so it
                // stays correct if rows have moved since. The listener must already be set,
                // because it is called without a null check.
                onSubQuestionSelectListener.onSubQuestionSelect(helper.getAdapterPosition(), position);
            }
        });
        recyclerSub.setAdapter(checkQuestionSubAdapter);

        recyclerLevel.setLayoutManager(new LinearLayoutManager(mContext));
        CheckQuestionLevelAdapter checkQuestionLevelAdapter = new CheckQuestionLevelAdapter(mContext, item.checkedChildren);
        checkQuestionLevelAdapter.setOnLevelDetailItemClickListener(new CheckQuestionLevelAdapter.OnLevelDetailItemClickListener() {
            @Override
            public void onLevelDetailItemClick(int levelPosition, int detailPosition) {
                // CheckQuestionLevelAdapter supplies levelPosition and detailPosition, and this
                // adds the outer row index. For example, row 2, group 0, option 3 reaches the
                // listener as (2, 0, 3).
                onSubQuestionSelectListener.onLevelDetailItemClick(helper.getAdapterPosition(), levelPosition, detailPosition);
            }
        });
        recyclerLevel.setAdapter(checkQuestionLevelAdapter);
    }

    public interface OnSubQuestionSelectListener {
        void onSubQuestionSelect(int parentPosition, int position);
        void onLevelDetailItemClick(int parentPosition, int levelPosition, int detailPosition);
    }

    public void setOnSubQuestionSelectListener(OnSubQuestionSelectListener onSubQuestionSelectListener) {
        this.onSubQuestionSelectListener = onSubQuestionSelectListener;
    }
}
