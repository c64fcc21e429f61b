/*
 * Binds each message entry to a row of item_message_main, filling the title, body text, unread
 * dot, handling reason and time header. For WORK_POINT_UNDONE messages that carry a workUndoneDTO,
 * the body is built from the DTO's fields rather than from messageContent. Whether the time header
 * shows depends on the entry before it, read from the data field, so that list must match what the
 * adapter shows.
 */
package com.zenvavan.badge.fragment.v2.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageMainAdapter extends BaseQuickAdapter<MessageMainBean, BaseViewHolder> {

    /**
     * Holds the same list reference that the constructor passes to super. convert reads the
     * previous entry from it.
     */
    private List<MessageMainBean>data=new ArrayList<>();
    private Context mContext;

    public MessageMainAdapter(Context context, List<MessageMainBean> data) {
        super(R.layout.item_message_main, data);
        this.data=data;
        this.mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageMainBean item) {
        View viewRedDot=helper.getView(R.id.viewRedDot);
        TextView textTimeTitle=helper.getView(R.id.textTimeTitle);
        TextView textMessageInfo=helper.getView(R.id.textMessageInfo);
        TextView textReason=helper.getView(R.id.textReason);
        TextView textTitle=helper.getView(R.id.textTitle);

        textTitle.setText(item.messageTitle);
        // businessType, and eventType below, must be non-null, because equals is called on them
        // directly.
        if (item.businessType.equals("WORK_POINT_UNDONE")){
            //未完成通知
            if (item.workUndoneDTO!=null){
                if (item.workUndoneDTO.eventType.equals("INCOMPLETE_POINT")){
                    //点位告警
                    String time=item.workUndoneDTO.startTime+" ~ "+item.workUndoneDTO.endTime+"，";
                    String garage=item.workUndoneDTO.resourceName;
                    // leastWorkValue is divided by 60f, so 90 becomes 1.5 before Utils.parseOne,
                    // and the text states minutes.
                    String content=time+garage+"作业时长低于"+ Utils.parseOne(item.workUndoneDTO.leastWorkValue/60f)+"分钟";
                    //资源名称着色加粗
                    SpannableString ss=new SpannableString(content);
                    // The span covers exactly the resource name. With a 14-character time prefix
                    // and a 3-character name, it runs from 14 to 17. resourceName must be non-null
                    // because its length is read here.
                    ss.setSpan(new ForegroundColorSpan(0xFF1DC3B9),time.length(),time.length()+garage.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD),time.length(),time.length()+garage.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textMessageInfo.setText(ss);
                }else {
                    //分区告警
                    textMessageInfo.setText(item.workUndoneDTO.resourceName+"覆盖率低于"+item.workUndoneDTO.leastWorkValue+"%");
                }
            }else {
                textMessageInfo.setText(item.messageContent);
            }
        }else {
            textMessageInfo.setText(item.messageContent);
        }

        // readStatus 0 shows the dot and any other value hides it. Both branches are set because
        // rows are reused for other entries.
        if (item.readStatus==0){
            viewRedDot.setVisibility(View.VISIBLE);
        }else {
            viewRedDot.setVisibility(View.GONE);
        }

        // The reason line appears only when a workUndoneDTO exists and its handleStatus is not 0.
        if (item.workUndoneDTO==null||item.workUndoneDTO.handleStatus==0){
            textReason.setVisibility(View.GONE);
        }else {
            textReason.setVisibility(View.VISIBLE);
            textReason.setText("原因："+item.workUndoneDTO.reason);
        }


        long messageTime=item.messageTime;
        String messageTimeYMD= BasisTimesUtils.getStringTimeOfYMD(item.messageTime);
        String messageTimeHM= BasisTimesUtils.getStringTimeHM(item.messageTime);
        // The first row always shows a header. Later rows show one only when their date or
        // hour-minute differs from the previous entry. Two entries at 10:05 on the same day share
        // one header, while an entry at 10:06 gets its own.
        if (helper.getAdapterPosition()==0){
            textTimeTitle.setVisibility(View.VISIBLE);
            textTimeTitle.setText(BasisTimesUtils.getStringTimeOfChineseYMDHMNew(messageTime));
        }else {
            MessageMainBean beforMs=data.get(helper.getAdapterPosition()-1);
            String tempMessageTimeYMD= BasisTimesUtils.getStringTimeOfYMD(beforMs.messageTime);
            String tempMessageTimeHM= BasisTimesUtils.getStringTimeHM(beforMs.messageTime);
            if (messageTimeYMD.equals(tempMessageTimeYMD)&&messageTimeHM.equals(tempMessageTimeHM)){
                textTimeTitle.setVisibility(View.GONE);
            }else {
                textTimeTitle.setVisibility(View.VISIBLE);
                textTimeTitle.setText(BasisTimesUtils.getStringTimeOfChineseYMDHMNew(messageTime));
            }
        }
    }
}
