/*
 * Binds a flat list of check tasks, each row showing the task name, its start-to-end time span and
 * a button styled by upload state. A tap on the button reports the row position through
 * OnCheckClickListener, which must be set before taps arrive. Unlike
 * NoCheckTaskTrendsDealSubAdapter, it shows times instead of a type marker and labels status 2 as
 * upload failed.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class NoCheckTaskTrendsSubAdapter extends BaseQuickAdapter<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean, BaseViewHolder> {


    private Context mContext;
    private List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> data=new ArrayList<>();
    public NoCheckTaskTrendsSubAdapter(Context context, List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> data) {
        super(R.layout.item_task_trends_no_check_sub, data);
        this.data=data;
        this.mContext=context;
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too, then
     * redraws every row.
     */
    public void setData(List<TaskTrendsBuildingBean.TaskTrendsBuildingSubBean> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskTrendsBuildingBean.TaskTrendsBuildingSubBean taskTrendsBuildingSubBean) {

        TextView textTaskName=baseViewHolder.getView(R.id.textTaskName);
        TextView textTaskTime=baseViewHolder.getView(R.id.textTaskTime);
        TextView textGoCheck=baseViewHolder.getView(R.id.textGoCheck);

        textTaskName.setText(taskTrendsBuildingSubBean.checkTaskName);
        // Each time string is parsed by stringToDateymdhms and reformatted by getMdByDateChinese,
        // and the two results are joined with " - ".
        textTaskTime.setText(BasisTimesUtils.getMdByDateChinese(BasisTimesUtils.stringToDateymdhms(taskTrendsBuildingSubBean.startTime))+" - "+BasisTimesUtils.getMdByDateChinese(BasisTimesUtils.stringToDateymdhms(taskTrendsBuildingSubBean.endTime)));
        textGoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time and is -1 if the row has left the layout.
                onCheckClickListener.onCheckClick(baseViewHolder.getAdapterPosition());
            }
        });

        // Every case sets both the text and the background, so a recycled row keeps no style from
        // its last task: status 1 is gray, 2 is red and any other value is green.
        if(taskTrendsBuildingSubBean.uploadStatus==1){
            textGoCheck.setText("上传中...");
            textGoCheck.setBackgroundResource(R.drawable.common_button_background_gray_3);
        }else if(taskTrendsBuildingSubBean.uploadStatus==2){
            textGoCheck.setText("上传失败");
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
