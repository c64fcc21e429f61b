/*
 * Binds each FloorPositionBean as a single tile sized to half the screen width, showing its
 * positionName in a finished or add style chosen by isComplete. It uses the same item layout and
 * sizing as PositionAdapter, but takes whole floor beans instead of the positions inside a floor.
 */
package com.zenvavan.badge.fragment.stage.wifi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class GaragePositionAdapter extends BaseQuickAdapter<FloorPositionBean, BaseViewHolder> {
    
    private List<FloorPositionBean> data = new ArrayList<>();
    private Context mContext;

    public GaragePositionAdapter(Context mContext, List<FloorPositionBean> data) {
        super(R.layout.item_position, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorPositionBean item) {
        RelativeLayout layoutPosition = helper.getView(R.id.layoutPosition);
        ImageView imageFlag = helper.getView(R.id.imageFlag);
        TextView textPositionName = helper.getView(R.id.textPositionName);

        // Two tiles fit per row: 56dp of spacing, converted with DensityUtils.dip2px, is
        // subtracted before halving. For example, a 1080 px screen where 56dp comes to 168 px
        // gives (1080 - 168) / 2 = 456 px wide, and the height becomes (int)(456 * 0.212) = 96 px.
        int itemWidth = (int) ((SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 56.0F)) / 2.0F);
        double itemHeightPercent = 0.212;

        layoutPosition.getLayoutParams().width = itemWidth;
        layoutPosition.getLayoutParams().height = (int) (itemWidth * itemHeightPercent);

        textPositionName.setText(item.positionName);

        // isComplete alone picks icon, background and text color, and both branches set all three,
        // so a recycled view never keeps the other state's look.
        if(item.isComplete){
            //已完成
            imageFlag.setImageResource(R.mipmap.collection_finished_icon);
            layoutPosition.setBackgroundResource(R.drawable.bg_all_round_green_4_2);
            textPositionName.setTextColor(0xFFFFFFFF);
        }else {
            //未完成 +
            imageFlag.setImageResource(R.mipmap.collection_add_icon);
            layoutPosition.setBackgroundResource(R.drawable.bg_all_round_gray_f0f1f4_4);
            textPositionName.setTextColor(0xFF323233);
        }
    }
}
