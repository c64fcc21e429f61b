/*
 * Renders history events as item_home_realtime_event rows, each with an icon, an event label and a
 * one-line sentence. The constructor hands the same list to BaseQuickAdapter and keeps it in data,
 * so setData refills that shared list in place and then redraws. The base adapter calls convert
 * for each row, which picks the icon, label and sentence from the item's ruleType.
 */
package com.zenvavan.badge.fragment.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class HistoryEventAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private List<MessageBean> data = new ArrayList<>();
    private Context mContext;

    /**
     * The list must be non-null and support clear and addAll, because setData edits it directly;
     * the field's initial empty list is replaced here.
     */
    public HistoryEventAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_home_realtime_event, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Refilling the shared list rather than assigning a new one keeps the base adapter pointing at
     * the list it renders.
     */
    public void setData(List<MessageBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView eventIcon = helper.getView(R.id.image);
        TextView eventName = helper.getView(R.id.textEventName);
        TextView eventValue = helper.getView(R.id.textName);
        // The value passed on is end minus start divided by 1000 with truncation; for example,
        // start 5000 and end 65500 give 60.
        String value = Utils.timeConversion3((item.endTime - item.startTime) / 1000);
        // Types 0, 1, 2 and 7 get their own label and icon; every other value, negative ones
        // included, falls through to the location-unknown row.
        if (item.ruleType == 0) {
            eventName.setText("出界");
            eventIcon.setImageResource(R.mipmap.event_outing);
            eventValue.setText(item.name +
                    " - " + BasisTimesUtils.getStringTimeHM(item.startTime) + " 开始出界，持续" + value + "。");
            // Each non-SOS branch resets color and bold because recycled row views keep the
            // styling that an SOS row may have set.
            eventName.setTextColor(Color.BLACK);
            eventValue.getPaint().setFakeBoldText(false);
        } else if (item.ruleType == 1) {
            eventName.setText("长停");
            eventIcon.setImageResource(R.mipmap.event_long_stay);
            eventValue.setText(item.name +
                    " - " + BasisTimesUtils.getStringTimeHM(item.startTime) + " 开始长停，持续" + value + "。");
            eventName.setTextColor(Color.BLACK);
            eventValue.getPaint().setFakeBoldText(false);
        } else if (item.ruleType == 2) {
            eventName.setText("重合");
            eventIcon.setImageResource(R.mipmap.event_coincide);
            eventValue.setText(item.name +
                    " - " + BasisTimesUtils.getStringTimeHM(item.startTime) + " 开始重合，持续" + value + "。");
            eventName.setTextColor(Color.BLACK);
            eventValue.getPaint().setFakeBoldText(false);
        } else if (item.ruleType == 7) {
            eventName.setText("SOS告警");
            eventName.setTextColor(0xFFE30000);
            eventIcon.setImageResource(R.mipmap.msg_sos_icon);
            // TextUtils.isEmpty treats null and empty alike, so either case drops the place clause
            // from the sentence.
            if (!TextUtils.isEmpty(item.resourceName)) {
                eventValue.setText(item.name +
                        " - " + BasisTimesUtils.getStringTimeHM(item.msgTime) + " 在「" + item.resourceName + "」向你发出求救信号！ ");
            } else {
                eventValue.setText(item.name +
                        " - " + BasisTimesUtils.getStringTimeHM(item.msgTime) + " 向你发出求救信号！ ");
            }
            eventValue.getPaint().setFakeBoldText(true);
        } else {
            eventName.setText("位置未知");
            eventIcon.setImageResource(R.mipmap.event_no_location);
            eventValue.setText(item.name +
                    " - " + BasisTimesUtils.getStringTimeHM(item.startTime) + " 开始位置未知，持续" + value + "。");
            eventName.setTextColor(Color.BLACK);
            eventValue.getPaint().setFakeBoldText(false);
        }
    }
}
