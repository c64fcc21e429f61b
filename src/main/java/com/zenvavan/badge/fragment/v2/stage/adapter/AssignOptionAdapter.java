/*
 * Renders each assignment row with a cleaner picker and a work-area picker, and forwards every tap
 * to one OnAssignOptionClickListener together with the row's adapter position. For each picker,
 * convert chooses between an empty state (arrow shown, delete hidden) and a filled state (value
 * shown, arrow hidden, delete shown), based on userName and showTaskContent. The adapter itself
 * never changes the data; the listener must do that.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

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
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AssignOptionAdapter extends BaseQuickAdapter<WorkAssignDetailBean.WorkAssignPersonBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Overwritten in the constructor with the caller's list, the same reference handed to the base
     * adapter, so this initial ArrayList is never used.
     */
    private List<WorkAssignDetailBean.WorkAssignPersonBean> data = new ArrayList<>();
    /**
     * Set through setOnAssignOptionClickListener. Every click handler calls it without a null
     * check, so it must be set before rows can be tapped.
     */
    private OnAssignOptionClickListener onAssignOptionClickListener;

    public AssignOptionAdapter(Context context, List<WorkAssignDetailBean.WorkAssignPersonBean> data) {
        super(R.layout.item_assign_option, data);
        this.data = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkAssignDetailBean.WorkAssignPersonBean item) {
        TextView tv_cleaner = holder.getView(R.id.textCleaner);
        LinearLayout ll_select_cleaner = holder.getView(R.id.layoutSelectCleaner);
        ImageView imv_cleaner = holder.getView(R.id.imageCleanerArrow);
        RelativeLayout layout_cleaner_delete = holder.getView(R.id.layoutCleanerDelete);

        TextView tv_work_area = holder.getView(R.id.textWorkArea);
        TextView tv_work_area_detail = holder.getView(R.id.textWorkAreaDetail);
        LinearLayout ll_select_work_area = holder.getView(R.id.layoutSelectWorkArea);
        ImageView imv_work_area = holder.getView(R.id.imageWorkAreaArrow);
        RelativeLayout layout_work_area_delete = holder.getView(R.id.layoutWorkAreaDelete);
        LinearLayout ll_delete_item = holder.getView(R.id.layoutDeleteItem);

        // A null or empty userName counts as unassigned. The text is cleared explicitly because
        // views are recycled, so a row could otherwise keep a name from an earlier item.
        if (!TextUtils.isEmpty(item.userName)) {
            tv_cleaner.setText(item.userName);
            imv_cleaner.setVisibility(View.GONE);
            layout_cleaner_delete.setVisibility(View.VISIBLE);
        } else {
            tv_cleaner.setText("");
            imv_cleaner.setVisibility(View.VISIBLE);
            layout_cleaner_delete.setVisibility(View.GONE);
        }

        // The work area uses two text views. With content, the detail view shows it and the
        // placeholder textWorkArea becomes INVISIBLE, which keeps its space. Without content, the
        // detail view becomes GONE and the placeholder shows again. The detail text is not cleared
        // in that case because it is hidden.
        if (!TextUtils.isEmpty(item.showTaskContent)) {
            tv_work_area_detail.setVisibility(View.VISIBLE);
            tv_work_area.setVisibility(View.INVISIBLE);
            tv_work_area_detail.setText(item.showTaskContent);
            imv_work_area.setVisibility(View.GONE);
            layout_work_area_delete.setVisibility(View.VISIBLE);
        } else {
            tv_work_area_detail.setVisibility(View.GONE);
            tv_work_area.setVisibility(View.VISIBLE);
            imv_work_area.setVisibility(View.VISIBLE);
            layout_work_area_delete.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind. The position is read at click time with
        // getAdapterPosition, so it follows the row after insertions or removals instead of
        // keeping the position it was bound at.
        ll_select_cleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onSelectCleanerClick(holder.getAdapterPosition());
            }
        });

        layout_cleaner_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onCleanerDeleteClick(holder.getAdapterPosition());
            }
        });

        ll_select_work_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onSelectWorkAreaClick(holder.getAdapterPosition());
            }
        });

        // This is the row-level delete, separate from the two per-field delete buttons. All five
        // handlers pass only the position.
        ll_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onDeleteItemClick(holder.getAdapterPosition());
            }
        });

        layout_work_area_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAssignOptionClickListener.onWorkAreaDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    public void setOnAssignOptionClickListener(OnAssignOptionClickListener onAssignOptionClickListener) {
        this.onAssignOptionClickListener = onAssignOptionClickListener;
    }

    /**
     * Five callbacks, one for each tappable area of a row. Each receives the adapter position at
     * the moment of the click.
     */
    public interface OnAssignOptionClickListener {
        void onSelectCleanerClick(int position);
        void onSelectWorkAreaClick(int position);
        void onDeleteItemClick(int position);
        void onCleanerDeleteClick(int position);
        void onWorkAreaDeleteClick(int position);
    }
}
