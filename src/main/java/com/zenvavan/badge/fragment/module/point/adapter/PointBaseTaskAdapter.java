/*
 * Binds each base-task row's name and forwards clicks on its finish button and speech icon to an
 * OnTaskFinishClickListener, passing the row's adapter position. Unlike the award adapter, it
 * applies no state-dependent styling. The listener receives every click and must check the task's
 * state itself.
 */
package com.zenvavan.badge.fragment.module.point.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.interfaces.OnTaskFinishClickListener;

import java.util.ArrayList;
import java.util.List;

public class PointBaseTaskAdapter extends BaseQuickAdapter<PointTaskBean.SubTaskBean, BaseViewHolder> {
    /**
     * Holds the constructor's list. Nothing in this class reads it after construction.
     */
    private List<PointTaskBean.SubTaskBean> data = new ArrayList<>();
    private OnTaskFinishClickListener onTaskFinishClickListener;
    private Context mContext;

    public PointBaseTaskAdapter(Context mContext, List<PointTaskBean.SubTaskBean> data) {
        super(R.layout.item_base_point_task, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, PointTaskBean.SubTaskBean item) {
        TextView textTaskName = holder.getView(R.id.textTaskName);
        TextView textFinishTask = holder.getView(R.id.textFinishTask);
        ImageView imageSpeech = holder.getView(R.id.imageSpeech);

        textTaskName.setText(item.taskName);

        textFinishTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is taken at click time, so it stays correct after items
                // move. It can be NO_POSITION (-1) for a row that is being removed.
                onTaskFinishClickListener.onTaskFinishClick(holder.getAdapterPosition());
            }
        });

        imageSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTaskFinishClickListener.onSpeechClick(holder.getAdapterPosition());
            }
        });
    }

    public void setOnTaskFinishClickListener(OnTaskFinishClickListener onTaskFinishClickListener) {
        this.onTaskFinishClickListener = onTaskFinishClickListener;
    }
}
