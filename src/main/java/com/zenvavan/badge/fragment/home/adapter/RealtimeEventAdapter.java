/*
 * Binds real-time alert messages to list rows and picks one of two row layouts for each message by
 * its ruleType. BaseQuickAdapter calls convert for each visible row. For ruleType 7 it shows the
 * SOS block and wires the close icon to the listener set through setOnSosEventCloseListener; for
 * every other value it shows the ordinary event block with an elapsed-time text. The list given to
 * the constructor is the same reference handed to the base adapter, so setData refills that list
 * in place and then redraws everything.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RealtimeEventAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Context mContext;
    private OnSosEventCloseListener onSosEventCloseListener;

    public interface OnSosEventCloseListener {
        void onSosEventClose(int position);
    }

    /**
     * Starts empty, but the constructor replaces it with the caller's list, so setData clears and
     * refills a list the caller owns; an unmodifiable list would make setData throw.
     */
    private List<MessageBean> data = new ArrayList<>();

    public RealtimeEventAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_home_realtime_event, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clears before copying so old messages do not stay ahead of the new ones, then
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<MessageBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean messageBean) {
        ImageView image = baseViewHolder.getView(R.id.image);
        TextView textEventName = baseViewHolder.getView(R.id.textEventName);
        TextView textName = baseViewHolder.getView(R.id.textName);
        LinearLayout layoutEventItem = baseViewHolder.getView(R.id.layoutEventItem);
        RelativeLayout layoutSosItem = baseViewHolder.getView(R.id.layoutSosItem);
        TextView textSosName = baseViewHolder.getView(R.id.textSosName);
        TextView textSosTime = baseViewHolder.getView(R.id.textSosTime);
        TextView textSosLocation = baseViewHolder.getView(R.id.textSosLocation);
        ImageView imageClose = baseViewHolder.getView(R.id.imageClose);
        // Elapsed milliseconds since the event began; dividing by 1000 drops the remainder, e.g. a
        // start 125,400 ms ago gives 125 seconds for timeConversion3. A startTime in the future
        // gives a negative value.
        long timeDifference = System.currentTimeMillis() - messageBean.startTime; // 时间差
        String timeConversion = Utils.timeConversion3(timeDifference / 1000);
        // Rows are recycled, so every branch sets visibility, title colour, icon and bold state
        // itself; leaving one out would carry the previous row's look over. Values 0, 1 and 2, and
        // any unknown value, use the event block; only 7 uses the SOS block.
        if (messageBean.ruleType == 0) {// 出界
            layoutEventItem.setVisibility(View.VISIBLE);
            layoutSosItem.setVisibility(View.GONE);
            textEventName.setText("出界");
            textEventName.setTextColor(Color.BLACK);
            image.setImageResource(R.mipmap.event_outing);
            textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.startTime) + " 开始出界，已持续" + timeConversion + "。");
            textName.getPaint().setFakeBoldText(false);
        } else if (messageBean.ruleType == 2) {// 重合
            layoutEventItem.setVisibility(View.VISIBLE);
            layoutSosItem.setVisibility(View.GONE);
            textEventName.setText("重合");
            textEventName.setTextColor(Color.BLACK);
            image.setImageResource(R.mipmap.event_coincide);
            textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.startTime) + " 开始重合，已持续" + timeConversion + "。");
            textName.getPaint().setFakeBoldText(false);
        } else if (messageBean.ruleType == 1) {// 长停
            layoutEventItem.setVisibility(View.VISIBLE);
            layoutSosItem.setVisibility(View.GONE);
            textEventName.setText("长停");
            textEventName.setTextColor(Color.BLACK);
            image.setImageResource(R.mipmap.event_long_stay);
            textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.startTime) + " 开始长停，已持续" + timeConversion + "。");
            textName.getPaint().setFakeBoldText(false);
        } else if (messageBean.ruleType == 7) {// sos告警
            layoutEventItem.setVisibility(View.GONE);
            layoutSosItem.setVisibility(View.VISIBLE);
            textSosName.setText(messageBean.name);
            textSosTime.setText(BasisTimesUtils.getStringTimeHM(messageBean.startTime));
            if (!TextUtils.isEmpty(messageBean.resourceName)) {
                textSosLocation.setVisibility(View.VISIBLE);
                textSosLocation.setText("最近位置：" + BasisTimesUtils.getStringTimeHM(messageBean.lastResourceTime) + "在" + messageBean.resourceName);
            } else {
                textSosLocation.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind. The position is read when the click
            // happens, so it matches the row's current place even after items above it change, and
            // it can be RecyclerView.NO_POSITION (-1) while a layout is pending. The callback
            // field is used without a null check, so setOnSosEventCloseListener must be called
            // before an SOS row can be tapped.
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSosEventCloseListener.onSosEventClose(baseViewHolder.getAdapterPosition());
                }
            });
            // The event block is hidden here but its title, icon and text are still set; the title
            // uses opaque red 0xFFE30000 in ARGB form where the other types use black.
            textEventName.setText("SOS告警");
            textEventName.setTextColor(0xFFE30000);
            image.setImageResource(R.mipmap.msg_sos_icon);
            if (!TextUtils.isEmpty(messageBean.resourceName)) {
                // SOS text uses msgTime instead of startTime and adds no elapsed time; the
                // location part appears only when resourceName is non-empty.
                textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.msgTime) + " 在「"
                        + messageBean.resourceName + "」向你发出求救信号！ ");
            } else {
                textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.msgTime) + " 向你发出求救信号！ ");
            }
            textName.getPaint().setFakeBoldText(true);
        } else {// 位置未知
            layoutEventItem.setVisibility(View.VISIBLE);
            layoutSosItem.setVisibility(View.GONE);
            textEventName.setText("位置未知");
            textEventName.setTextColor(Color.BLACK);
            image.setImageResource(R.mipmap.event_no_location);
            textName.setText(messageBean.name + " - " + BasisTimesUtils.getStringTimeHM(messageBean.startTime) + " 开始位置未知，已持续" + timeConversion + "。");
            textName.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnSosEventCloseListener(OnSosEventCloseListener onSosEventCloseListener) {
        this.onSosEventCloseListener = onSosEventCloseListener;
    }
}
