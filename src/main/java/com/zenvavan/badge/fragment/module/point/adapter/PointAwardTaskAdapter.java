/*
 * Styles each row of the award-task list and forwards its button and speech-icon clicks to an
 * OnTaskFinishClickListener. Every bind sets the task name, a "+" price from workValue and one of
 * three looks for the action button. The look depends on the row's own isBaseAllFinished and
 * taskStatus. It also depends on whether any row in the list has taskStatus 1. Clicks are
 * forwarded in every state; the listener decides what the row's current state allows.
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
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PointAwardTaskAdapter extends BaseQuickAdapter<PointTaskBean.SubTaskBean, BaseViewHolder> {
    /**
     * Points at the same list passed to the constructor. ifHasAwardTaskIsDealing scans this list
     * to decide how other rows look.
     */
    private List<PointTaskBean.SubTaskBean> data = new ArrayList<>();
    private OnTaskFinishClickListener onTaskFinishClickListener;
    private Context mContext;

    public PointAwardTaskAdapter(Context mContext, List<PointTaskBean.SubTaskBean> data) {
        super(R.layout.item_award_point_task, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, PointTaskBean.SubTaskBean item) {
        TextView textTaskName = holder.getView(R.id.textTaskName);
        TextView textTaskPrice = holder.getView(R.id.textTaskPrice);
        TextView textOptionTask = holder.getView(R.id.textOptionTask);
        ImageView imageSpeech = holder.getView(R.id.imageSpeech);

        textTaskName.setText(item.taskName);
        textTaskPrice.setText("+" + Utils.parseOne(item.workValue));

        // Until the base tasks are all finished, the row keeps the accept label in the muted
        // style, whatever its own taskStatus is.
        if (!item.isBaseAllFinished) {
            textOptionTask.setText("接单");
            textOptionTask.setTextColor(0xFF969799);
            textOptionTask.setBackgroundResource(R.drawable.item_gray_click_all_bg);
        } else {
            if (item.taskStatus == 1) { //奖励任务按钮显示和状态：执行中 -> 点击完成
                textOptionTask.setText("点击确认完成");
                textOptionTask.setTextColor(0xFFFFFFFF);
                textOptionTask.setBackgroundResource(R.drawable.common_button_background_green_30);
            } else {
                textOptionTask.setText("接单"); //未执行 -> 接单
                //如果奖励任务列表没有一个是执行中的状态，接单按钮可点击，否则接单按钮不可点击
                if (ifHasAwardTaskIsDealing()) {
                    textOptionTask.setTextColor(0xFF969799);
                    textOptionTask.setBackgroundResource(R.drawable.item_gray_click_all_bg);
                } else {
                    textOptionTask.setTextColor(0xFFFFFFFF);
                    textOptionTask.setBackgroundResource(R.drawable.common_button_background_green_30);
                }
            }
        }

        textOptionTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it follows
                // later moves. RecyclerView returns NO_POSITION (-1) while a row is being removed.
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

    /**
     * Returns true at the first item with taskStatus 1. An empty list gives false.
     */
    private boolean ifHasAwardTaskIsDealing(){
        boolean ifHasAwardTaskIsDealing = false;
        for (int i = 0; i < data.size(); i++) {
            PointTaskBean.SubTaskBean baseTask = data.get(i);
            if (baseTask.taskStatus == 1) {
                ifHasAwardTaskIsDealing = true;
                break;
            }
        }

        return ifHasAwardTaskIsDealing;
    }
}
