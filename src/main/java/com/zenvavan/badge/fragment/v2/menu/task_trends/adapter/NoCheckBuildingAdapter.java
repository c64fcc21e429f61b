/*
 * Shows buildings as fixed-width tabs. Each tab carries the building name, an optional count badge
 * for its check entries, and a white or light-grey background depending on isSelected. This
 * adapter only reads isSelected, so whoever changes it must trigger a rebind.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class NoCheckBuildingAdapter extends BaseQuickAdapter<TaskTrendsBuildingBean, BaseViewHolder> {
    private List<TaskTrendsBuildingBean> data = new ArrayList<>();
    private Context mContext;

    public NoCheckBuildingAdapter(Context mContext, List<TaskTrendsBuildingBean> data) {
        super(R.layout.item_task_trends_no_check_building, data);
        this.data = data;
        this.mContext = mContext;
    }

    public void setData(List<TaskTrendsBuildingBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTrendsBuildingBean item) {
        RelativeLayout layoutItem = helper.getView(R.id.layoutItem);
        TextView textBuilding = helper.getView(R.id.textBuilding);
        TextView textSubSize = helper.getView(R.id.textSubSize);

        textBuilding.setText(item.building);
        // The badge shows the size of taskInstanceCheckList and is hidden when the list is null or
        // empty. When there are entries, isHasFailureData picks a red circle over a green one.
        // Both hiding branches set GONE, so a recycled tab never keeps a stale count.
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
        // The width is a fixed share of the width SPHelper reports, truncated by the int cast. For
        // example, a 1080-pixel screen gives a tab of about 240 pixels. It is set on every bind,
        // so each recycled row gets it again.
        layoutItem.getLayoutParams().width = (int) (SPHelper.getScreenWidth() * 0.22222222f);
        if (item.isSelected) {
            layoutItem.setBackgroundColor(0xffffffff);
        } else {
            layoutItem.setBackgroundColor(0xFFF7F8FA);
        }
    }
}
