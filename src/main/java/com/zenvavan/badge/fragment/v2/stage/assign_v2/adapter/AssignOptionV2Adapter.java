/*
 * Binds each editable assignment row (WorkAssignDetailV2Bean.WorkAssignPersonBean) into
 * R.layout.item_assign_option. Each row has a cleaner slot and a work-area slot, and each slot
 * switches between an empty "select" state with an arrow and a filled state with a delete button.
 * No tap is handled here: convert forwards five tap targets to one OnAssignOptionClickListener
 * with the row's current adapter position, and the host changes the list and refreshes the
 * adapter. setOnAssignOptionClickListener must be called before the first tap, because every
 * handler calls the listener directly.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;

import java.util.ArrayList;
import java.util.List;

public class AssignOptionV2Adapter extends BaseQuickAdapter<WorkAssignDetailV2Bean.WorkAssignPersonBean, BaseViewHolder> {

    private Context mContext;
    private List<WorkAssignDetailV2Bean.WorkAssignPersonBean> data = new ArrayList<>();
    private OnAssignOptionClickListener onAssignOptionClickListener;

    public AssignOptionV2Adapter(Context mContext, List<WorkAssignDetailV2Bean.WorkAssignPersonBean> data) {
        super(R.layout.item_assign_option, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkAssignDetailV2Bean.WorkAssignPersonBean item) {
        TextView textCleaner = holder.getView(R.id.textCleaner);
        LinearLayout layoutSelectCleaner = holder.getView(R.id.layoutSelectCleaner);
        ImageView imageCleanerArrow = holder.getView(R.id.imageCleanerArrow);
        RelativeLayout layoutCleanerDelete = holder.getView(R.id.layoutCleanerDelete);
        TextView textWorkArea = holder.getView(R.id.textWorkArea);
        TextView textWorkAreaDetail = holder.getView(R.id.textWorkAreaDetail);
        LinearLayout layoutSelectWorkArea = holder.getView(R.id.layoutSelectWorkArea);
        ImageView imageWorkAreaArrow = holder.getView(R.id.imageWorkAreaArrow);
        RelativeLayout layoutWorkAreaDelete = holder.getView(R.id.layoutWorkAreaDelete);
        LinearLayout layoutDeleteItem = holder.getView(R.id.layoutDeleteItem);

        // A non-empty userName means someone is assigned, so the arrow is hidden and the delete
        // button shown. A null or empty name clears the text and reverses both, because recycled
        // holders keep the previous row's state.
        if (!TextUtils.isEmpty(item.userName)) {
            textCleaner.setText(item.userName);
            imageCleanerArrow.setVisibility(View.GONE);
            layoutCleanerDelete.setVisibility(View.VISIBLE);
        } else {
            textCleaner.setText("");
            imageCleanerArrow.setVisibility(View.VISIBLE);
            layoutCleanerDelete.setVisibility(View.GONE);
        }

        // The work-area slot follows the same rule on showTaskContent. When it is filled,
        // textWorkArea becomes INVISIBLE rather than GONE, so it keeps its space while
        // textWorkAreaDetail shows the content.
        if (!TextUtils.isEmpty(item.showTaskContent)) {
            textWorkAreaDetail.setVisibility(View.VISIBLE);
            textWorkArea.setVisibility(View.INVISIBLE);
            textWorkAreaDetail.setText(item.showTaskContent);
            imageWorkAreaArrow.setVisibility(View.GONE);
            layoutWorkAreaDelete.setVisibility(View.VISIBLE);
        } else {
            textWorkAreaDetail.setVisibility(View.GONE);
            textWorkArea.setVisibility(View.VISIBLE);
            imageWorkAreaArrow.setVisibility(View.VISIBLE);
            layoutWorkAreaDelete.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind and read holder.getAdapterPosition() at tap time
        // instead of capturing the bound index, so the position stays correct after inserts or
        // removals. While a layout pass is pending it can be RecyclerView.NO_POSITION (-1).
        layoutSelectCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onSelectCleanerClick(holder.getAdapterPosition());
            }
        });

        layoutCleanerDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onCleanerDeleteClick(holder.getAdapterPosition());
            }
        });

        layoutSelectWorkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onSelectWorkAreaClick(holder.getAdapterPosition());
            }
        });

        // layoutDeleteItem reports onDeleteItemClick, which is separate from the two per-slot
        // delete callbacks; none of the five handlers changes the data itself.
        layoutDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onDeleteItemClick(holder.getAdapterPosition());
            }
        });

        layoutWorkAreaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onWorkAreaDeleteClick(holder.getAdapterPosition());
            }
        });

    }

    /**
     * Every callback receives the adapter position of the tapped row; which method fires tells the
     * host which target was tapped.
     */
    public interface OnAssignOptionClickListener {

        void onSelectCleanerClick(int position);

        void onCleanerDeleteClick(int position);

        void onSelectWorkAreaClick(int position);

        void onDeleteItemClick(int position);

        void onWorkAreaDeleteClick(int position);

    }

    public void setOnAssignOptionClickListener(OnAssignOptionClickListener onAssignOptionClickListener) {
        this.onAssignOptionClickListener = onAssignOptionClickListener;
    }


}
