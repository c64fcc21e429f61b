/*
 * Binds task rows: the name is shown, and the icon's selected state mirrors isSelected, so its
 * look comes from the view's selected state and not from a swapped resource.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    private Context mContext;
    private List<TaskBean> data = new ArrayList<>();

    public TaskSelectAdapter(Context context, List<TaskBean> data) {
        super(R.layout.item_task_select, data);
        this.data = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskBean item) {
        TextView textTaskName = holder.getView(R.id.textTaskName);
        ImageView imageSel = holder.getView(R.id.imageSel);

        textTaskName.setText(item.taskName);
        // Both branches are needed, because a recycled row must be reset to unselected and not
        // only set when the flag is true.
        if (item.isSelected) {
            imageSel.setSelected(true);
        } else {
            imageSel.setSelected(false);
        }
    }
}
