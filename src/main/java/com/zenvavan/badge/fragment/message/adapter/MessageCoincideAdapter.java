/*
 * Draws MessageCoincideBean items as a vertical timeline in item_message_coincide rows, where
 * convert changes only the connector views according to the row's position.
 */
package com.zenvavan.badge.fragment.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.message.bean.MessageCoincideBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCoincideAdapter extends BaseQuickAdapter<MessageCoincideBean, BaseViewHolder> {

    private List<MessageCoincideBean> data = new ArrayList<>();
    private Context mContext;

    public MessageCoincideAdapter(Context context, List<MessageCoincideBean> data) {
        super(R.layout.item_message_coincide, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCoincideBean item) {
        TextView textTime = helper.getView(R.id.textTime);
        TextView textLocation = helper.getView(R.id.textLocation);
        View viewLineTop = helper.getView(R.id.viewLineTop);
        View circleBottom = helper.getView(R.id.circleBottom);

        // The first row hides the top line with INVISIBLE, which keeps its layout space so rows
        // stay aligned. The last row shows both the line and the closing bottom circle, and middle
        // rows show only the line. With three items, positions 0, 1 and 2 get first, middle and
        // last styling; a single item takes the first-row branch and gets no bottom circle.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            viewLineTop.setVisibility(View.INVISIBLE);
            circleBottom.setVisibility(View.GONE);
        } else {
            if (position == data.size() -1 ) {
                viewLineTop.setVisibility(View.VISIBLE);
                circleBottom.setVisibility(View.VISIBLE);
            } else {
                viewLineTop.setVisibility(View.VISIBLE);
                circleBottom.setVisibility(View.GONE);
            }
        }


    }

}
