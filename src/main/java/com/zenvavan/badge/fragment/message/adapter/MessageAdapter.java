/*
 * Binds MessageBean items to item_message rows showing date, person name, rule title, a level tag
 * and a handling status. convert maps numeric codes to Chinese labels: level 0 is low, 1 is medium
 * and anything else is high, each with its own color; status 0 is unhandled, 1 is handled and
 * anything else is ignored.
 */
package com.zenvavan.badge.fragment.message.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private List<MessageBean> data = new ArrayList<>();
    private Context mContext;

    public MessageAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_message, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView textTimeTitle = helper.getView(R.id.textTimeTitle);
        TextView textTitle = helper.getView(R.id.textTitle);
        TextView textDate = helper.getView(R.id.textDate);
        TextView textName = helper.getView(R.id.textName);
        TextView textLevel = helper.getView(R.id.textLevel);
        TextView textStatus = helper.getView(R.id.textStatus);
        
        // A remindTime of 0 means no reminder time was set, so the row falls back to the message
        // time.
        if (item.remindTime != 0) {
            textDate.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(item.remindTime));
        } else {
            textDate.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(item.msgTime));
        }
        textName.setText(item.name);
        textTitle.setText(Utils.getRuleTypeText(item.ruleType));

        if (item.level == 0) {
            textLevel.setText("低");
            textLevel.setTextColor(0xFF52C41A);
        } else if (item.level == 1) {
            textLevel.setText("中");
            textLevel.setTextColor(0xFFFAAD14);
        } else {
            textLevel.setText("高");
            textLevel.setTextColor(0xFFFF0000);
        }

        if (item.status == 0) {
            textStatus.setText("未处理");
        } else if (item.status == 1) {
            textStatus.setText("已处理");
        } else {
            textStatus.setText("已忽略");
        }
    }

    /**
     * Joins last, a morning or afternoon marker and lastPeriod, choosing afternoon when the parsed
     * hour is 12 or more; for example, hour "13" gives afternoon and "09" gives morning. A
     * non-numeric hour makes Integer.parseInt throw NumberFormatException.
     */
    private String getDateValue(String last, String lastPeriod, String hour) {
        int time = Integer.parseInt(hour);
        if (time >= 12) {
            return last + " " + "下午" + lastPeriod;
        }
        return last + " " + "上午" + lastPeriod;
    }

}
