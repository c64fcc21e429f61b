/*
 * Shows buildings as tabs like NoCheckBuildingAdapter, with a count badge and a selected
 * background. It also makes a tab taller for longer names and tracks the selected tab itself.
 * setSelectedPosition moves the isSelected flag by clearing it on the previous index, setting it
 * on the new one and redrawing just those two rows. convert then paints the flag as a white or
 * light-grey background.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class NoCheckBuildingSpecialAdapter extends BaseQuickAdapter<TaskTrendsBuildingBean, BaseViewHolder> {
    private List<TaskTrendsBuildingBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the index last passed to setSelectedPosition. It starts at the Java default of 0, so
     * the first call also clears row 0's flag when the list has entries.
     */
    private int mSelectedPosition;

    public NoCheckBuildingSpecialAdapter(Context mContext, List<TaskTrendsBuildingBean> data) {
        super(R.layout.item_task_trends_no_check_building_special, data);
        this.data = data;
        this.mContext = mContext;
    }

    /**
     * mSelectedPosition is not reset here. After a refill it still holds the old index, which may
     * now belong to a different building's row.
     */
    public void setData(List<TaskTrendsBuildingBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTrendsBuildingBean item) {
        FrameLayout layoutItem = helper.getView(R.id.layoutItem);
        TextView textBuilding = helper.getView(R.id.textBuilding);
        TextView textSubSize = helper.getView(R.id.textSubSize);

        textBuilding.setText(item.building);
        // The badge shows the number of entries in taskInstanceCheckList and is hidden when the
        // list is null or empty. When there are entries, isHasFailureData chooses the red circle,
        // otherwise the green one.
        if (item.taskInstanceCheckList != null) {
            if (item.taskInstanceCheckList.size() > 0) {
                textSubSize.setVisibility(View.VISIBLE);
                textSubSize.setText("" + item.taskInstanceCheckList.size());
                if (item.isHasFailureData) {
                    textSubSize.setBackgroundResource(R.drawable.shape_circle_red_14_white_line);
                } else {
                    textSubSize.setBackgroundResource(R.drawable.shape_circle_green_14_white_line);
                }
            } else {
                textSubSize.setVisibility(View.GONE);
            }
        } else {
            textSubSize.setVisibility(View.GONE);
        }
        layoutItem.getLayoutParams().width = (int) (SPHelper.getScreenWidth() * 0.22222222f);
        if (item.isSelected) {
            layoutItem.setBackgroundColor(0xffffffff);
        } else {
            layoutItem.setBackgroundColor(0xFFF7F8FA);
        }
        // Names longer than three characters get a taller 54dp tab and shorter ones 38dp,
        // converted to pixels by DensityUtils. For example, a four-character name gives 54dp and a
        // three-character name gives 38dp.
        if (item.building.length() > 3) {
            layoutItem.getLayoutParams().height = DensityUtils.dip2px(mContext, 54f);
        } else {
            layoutItem.getLayoutParams().height = DensityUtils.dip2px(mContext, 38f);
        }
    }

    /**
     * The new position must be a valid index into the current list; an old position left out of
     * range by setData is skipped. Passing the current position again clears the flag and then sets
     * it back, so that row stays selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (mSelectedPosition < data.size()) {
            data.get(mSelectedPosition).isSelected = false;
            notifyItemChanged(mSelectedPosition);
        }

        // For example, with row 2 selected, calling this with 5 clears row 2, sets row 5 and
        // redraws both before the new index is stored.
        data.get(selectedPosition).isSelected = true;
        notifyItemChanged(selectedPosition);

        mSelectedPosition = selectedPosition;
    }
}
