/*
 * Binds each duration item to a list row, showing the item's map name and a duration split into an
 * hour part and a minute part. The hour and minute number views, and their unit labels, are shown
 * or hidden depending on the value of times. The split uses Utils.getHour and Utils.getMinuteNew,
 * and the layout comes from item_park_garage_round.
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

public class ParkRoundAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean, BaseViewHolder> {
    private Context mContext;
    private List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data = new ArrayList<>();

    /**
     * The list goes to the base adapter, which draws rows from it, and the context is kept only to
     * load the number font from assets.
     */
    public ParkRoundAdapter(Context context, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data) {
        super(R.layout.item_park_garage_round, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean item) {
        TextView textName = helper.getView(R.id.textName);
        TextView textWorkTotalHour = helper.getView(R.id.textWorkTotalHour);
        TextView textHour = helper.getView(R.id.textHour);
        TextView textWorkTotalMinute = helper.getView(R.id.textWorkTotalMinute);
        TextView textMinute = helper.getView(R.id.textMinute);

        // The font is loaded from assets on every bind and applied only to the two number views,
        // not to the name or unit labels.
        Typeface fontType = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(fontType);
        textWorkTotalMinute.setTypeface(fontType);

        textName.setText(item.mapName);
        long times = item.times;
        // Every branch sets the visibility of all four number and unit views, because a recycled
        // row would otherwise keep the previous item's layout. For example, times 7200 divides
        // evenly by 3600, so only the hour views show, while times 3000 is below 3600, so only the
        // minute views show.
        if (times >= 3600) {
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText(Utils.getHour(times) + "");
            if (times % 3600 != 0) {
                if (Utils.getMinuteNew(times) != 0) {
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText(Utils.getMinuteNew(times) + "");
                    // When getMinuteNew reports 60, the shown hour becomes getHour(times) + 1 and
                    // the minute views are hidden, so a row never reads "60" minutes.
                    if (Utils.getMinuteNew(times) == 60) {
                        textWorkTotalHour.setText((Utils.getHour(times) + 1) + "");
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
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            }
        } else {
            textWorkTotalMinute.setText(Utils.getMinuteNew(times) + "");
            // recycled views may still have the minute fields hidden
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.GONE);
            textHour.setVisibility(View.GONE);
        }
    }
}
