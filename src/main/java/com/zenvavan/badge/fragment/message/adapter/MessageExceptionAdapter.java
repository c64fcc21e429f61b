/*
 * Binds MessageBean items to item_exception_message rows showing name, message time, rule title, a
 * level tag, a handling status and an unread dot. Level and status codes map to labels the same
 * way as in MessageAdapter, with any unlisted code landing in the last branch.
 */
package com.zenvavan.badge.fragment.message.adapter;

import android.content.Context;
import android.view.View;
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
 * 异常事件Adapter
 */
public class MessageExceptionAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private List<MessageBean> data = new ArrayList<>();
    private Context mContext;

    public MessageExceptionAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_exception_message, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView textTitle = helper.getView(R.id.textTitle);
        TextView textDate = helper.getView(R.id.textDate);
        TextView textName = helper.getView(R.id.textName);
        TextView textLevel = helper.getView(R.id.textLevel);
        TextView textStatus = helper.getView(R.id.textStatus);
        ImageView imageRedCircle = helper.getView(R.id.imageRedCircle);

        textName.setText(item.name);
        // Unlike MessageAdapter, the date here always comes from msgTime and ignores remindTime.
        textDate.setText(BasisTimesUtils.getStringTimeOfChineseYMDHM(item.msgTime));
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

        // Per MessageBean, 0 means unread, so only unread rows show the dot; every other value
        // hides it. Both states are set because row views are recycled.
        if (item.messageStatus == 0) {
            imageRedCircle.setVisibility(View.VISIBLE);
        } else {
            imageRedCircle.setVisibility(View.GONE);
        }

    }

}
