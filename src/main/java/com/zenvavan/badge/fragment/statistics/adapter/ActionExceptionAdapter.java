/*
 * Renders one row per exception message. convert picks a label, icon, colour and sentence from the
 * message's ruleType, and setData refills the row list in place. Types 0, 1 and 2, and any type
 * not listed, share one sentence pattern built from the start time and a duration. Type 7 instead
 * uses the message time and the resource name, with a red label and bold text.
 */
package com.zenvavan.badge.fragment.statistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :描述 动作异常列表适配器
 */
public class ActionExceptionAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context mContext;

    private List<MessageBean> data = new ArrayList<>();

    /**
     * The same list object is handed to the base adapter and kept in data, so setData clears and
     * refills the caller's list rather than replacing it.
     */
    public ActionExceptionAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_action_exception_event, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clears before adding, so an empty argument leaves no rows; notifyDataSetChanged then redraws
     * every row.
     */
    public void setData(List<MessageBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean msg) {
        final ImageView image = holder.getView(R.id.image);
        final TextView textEventName = holder.getView(R.id.textEventName); //事件名
        final TextView textName = holder.getView(R.id.textName);  //事件提示
        final TextView textDate = holder.getView(R.id.textDate);  //时间
        // The start-to-end difference is divided by 1000 before formatting; for example a
        // difference of 90000 becomes 90, which is what Utils.timeConversion3 receives.
        long duration = msg.endTime - msg.startTime;
        String time = Utils.timeConversion3(duration /  1000);

        textDate.setText(BasisTimesUtils.getStringTimeOfChinaMD(msg.startTime));
        if(msg.ruleType == 0){
            textEventName.setText("出界");
            image.setImageResource(R.mipmap.event_outing);
            textName.setText(msg.name + " - " + BasisTimesUtils.getStringTimeHM(msg.startTime) + " 开始出界，持续" + time + "。");
            // Each non-SOS branch resets the colour to black and turns fake bold off because row
            // views are reused, and a view that last showed an SOS row would otherwise keep red
            // bold text.
            textEventName.setTextColor(Color.BLACK);
            textName.getPaint().setFakeBoldText(false);
        }else if(msg.ruleType == 1){
            textEventName.setText("长停");
            image.setImageResource(R.mipmap.event_long_stay);
            textName.setText(msg.name + " - " + BasisTimesUtils.getStringTimeHM(msg.startTime)  + " 开始长停，持续" + time + "。");
            textEventName.setTextColor(Color.BLACK);
            textName.getPaint().setFakeBoldText(false);
        }else if(msg.ruleType == 2){
            textEventName.setText("重合");
            image.setImageResource(R.mipmap.event_coincide);
            textName.setText(msg.name + " - " + BasisTimesUtils.getStringTimeHM(msg.startTime) + " 开始重合，持续" + time +"。");
            textEventName.setTextColor(Color.BLACK);
            textName.getPaint().setFakeBoldText(false);
        } else if(msg.ruleType == 7){  //SOS
            // Only this branch uses msgTime instead of startTime in the sentence and leaves the
            // computed duration unused; the date column set above still shows startTime.
            textEventName.setText("SOS告警");
            textEventName.setTextColor(0xFFE30000);
            image.setImageResource(R.mipmap.msg_sos_icon);
            textName.setText(msg.name + " - " + BasisTimesUtils.getStringTimeHM(msg.msgTime) + " 在「" + msg.resourceName +"」向你发出求救信号！ ");
            textName.getPaint().setFakeBoldText(true);
        }else{
            textEventName.setText("位置未知");
            image.setImageResource(R.mipmap.event_no_location);
            textName.setText(msg.name + " - " + BasisTimesUtils.getStringTimeHM(msg.startTime)  + " 开始位置未知，持续" + time + "。");
            textEventName.setTextColor(Color.BLACK);
            textName.getPaint().setFakeBoldText(false);
        }

    }

}
