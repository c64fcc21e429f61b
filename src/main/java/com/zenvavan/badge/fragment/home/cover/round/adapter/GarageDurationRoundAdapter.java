/*
 * Binds each garage duration entry to a row showing its map name and its time split into hours and
 * minutes. The split follows the same rules as BuildingRoundAdapter. A time under 3600 seconds
 * shows minutes only, and an exact multiple of an hour shows hours only. A minute value of 60 from
 * Utils.getMinuteNew is folded into the hour.
 */
package com.zenvavan.badge.fragment.home.cover.round.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地下停车场时长列表
 */
public class GarageDurationRoundAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean, BaseViewHolder> {
    /**
     * This is the same list instance passed to the base adapter.
     */
    private List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data = new ArrayList<>();
    private Context mContext;

    public GarageDurationRoundAdapter(Context mContext, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data) {
        super(R.layout.item_park_garage_round, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean item) {
        TextView textName = holder.getView(R.id.textName);
        TextView textWorkTotalHour = holder.getView(R.id.textWorkTotalHour);
        TextView textHour = holder.getView(R.id.textHour);
        TextView textWorkTotalMinute = holder.getView(R.id.textWorkTotalMinute);
        TextView textMinute = holder.getView(R.id.textMinute);
        // The number font from the assets folder is loaded and applied to both numeric fields on
        // each bind.
        Typeface number_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(number_font);
        textWorkTotalMinute.setTypeface(number_font);

        textName.setText(item.mapName);
        long workSecond = item.times;
        // For example, 5400 seconds passes this test and shows the hour figure from Utils.getHour.
        // Since 5400 % 3600 is 1800, it then goes on to the minute branch.
        if (workSecond >= 60 * 60) {
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText(Utils.getHour(workSecond) + "");

            if (workSecond % (60 * 60) == 0) {
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            } else if (Utils.getMinuteNew(workSecond) != 0) {
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText(Utils.getMinuteNew(workSecond) + "");
                // A reported 60 minutes raises the hour by one and hides the minute part.
                if (Utils.getMinuteNew(workSecond) == 60) {
                    textWorkTotalHour.setText(Utils.getHour(workSecond) + 1 + "");
                    textHour.setVisibility(View.VISIBLE);
                    textWorkTotalHour.setVisibility(View.VISIBLE);

                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                }
            } else {
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            }
        } else {
            // Below one hour both hour views are hidden and only the minute figure appears.
            textHour.setVisibility(View.GONE);
            textWorkTotalHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setText(Utils.getMinuteNew(workSecond) + "");
        }
    }


}
