/*
 * Binds each PositionBean of one floor to a tile in the grid that FloorPositionAdapter nests
 * inside every floor row, showing its positionName in a finished or add style chosen by
 * isComplete. Item clicks are not handled here; FloorPositionAdapter registers the listener on
 * each instance it creates.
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

public class PositionAdapter extends BaseQuickAdapter<FloorPositionBean.PositionBean, BaseViewHolder> {
    
    private List<FloorPositionBean.PositionBean> data = new ArrayList<>();
    private Context mContext;

    public PositionAdapter(Context mContext, List<FloorPositionBean.PositionBean> data) {
        super(R.layout.item_position, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorPositionBean.PositionBean item) {
        RelativeLayout layoutPosition = helper.getView(R.id.layoutPosition);
        ImageView imageFlag = helper.getView(R.id.imageFlag);
        TextView textPositionName = helper.getView(R.id.textPositionName);

        // Width is half the screen after removing 56dp of spacing, matching the two-column grid.
        // For example, a 720 px screen where 56dp is 112 px yields (720 - 112) / 2 = 304 px, and
        // the height becomes (int)(304 * 0.212) = 64 px.
        int itemWidth = (int) ((SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 56.0F)) / 2.0F);
        double itemHeightPercent = 0.212;

        layoutPosition.getLayoutParams().width = itemWidth;
        layoutPosition.getLayoutParams().height = (int) (itemWidth * itemHeightPercent);

        textPositionName.setText(item.positionName);

        // Every branch sets icon, background and text color, so a recycled tile fully switches
        // between the finished and unfinished styles.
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
