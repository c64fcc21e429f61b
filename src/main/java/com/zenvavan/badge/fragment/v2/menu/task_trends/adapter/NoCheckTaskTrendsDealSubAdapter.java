/*
 * Binds the check tasks of one building. Each row shows the task name, a button whose label and
 * background follow the task's upload state, and a marker that appears only for tasks of type 1.
 * Taps on the button report the row position through OnCheckClickListener, and
 * NoCheckTaskTrendsDealAdapter listens and adds the building position.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;

import java.util.ArrayList;
import java.util.List;

public class NoCheckTaskTrendsDealSubAdapter extends BaseQuickAdapter<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean, BaseViewHolder> {


    private Context mContext;
    private List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> data=new ArrayList<>();
    public NoCheckTaskTrendsDealSubAdapter(Context context, List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> data) {
        super(R.layout.item_task_trends_no_check_deal_sub, data);
        this.data=data;
        this.mContext=context;
    }

    /**
     * Clears and refills the constructor's list in place, then redraws every row.
     */
    public void setData(List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskTrendsBuildingBean.TaskTrendsBuildingSubBean taskTrendsBuildingSubBean) {

        TextView textTaskName=baseViewHolder.getView(R.id.textTaskName);
        TextView textGoCheck=baseViewHolder.getView(R.id.textGoCheck);
        TextView textNeed=baseViewHolder.getView(R.id.textNeed);

        textTaskName.setText(taskTrendsBuildingSubBean.checkTaskName);
        textGoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than bind time, so it follows later
                // inserts or removals; it is -1 if the row has left the layout.
                onCheckClickListener.onCheckClick(baseViewHolder.getAdapterPosition());
            }
        });
        // Both branches are needed because rows are recycled: a row that last showed a type 1 task
        // must hide the marker again.
        if(taskTrendsBuildingSubBean.type==1){
            textNeed.setVisibility(View.VISIBLE);
        }else{
            textNeed.setVisibility(View.GONE);
        }

        // uploadStatus 1 shows the gray uploading label and 2 the red resubmit label; any other
        // value, including the default 0, shows the green check label.
        if(taskTrendsBuildingSubBean.uploadStatus==1){
            textGoCheck.setText("上传中...");
            textGoCheck.setBackgroundResource(R.drawable.common_button_background_gray_3);
        }else if(taskTrendsBuildingSubBean.uploadStatus==2){
            textGoCheck.setText("重新提交");
            textGoCheck.setBackgroundResource(R.drawable.common_button_background_red_3);
        }else{
            textGoCheck.setText("检查");
            textGoCheck.setBackgroundResource(R.drawable.common_button_background_green_3);
        }
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position);
    }

    private OnCheckClickListener onCheckClickListener;

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }
}
