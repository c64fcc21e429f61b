/*
 * Binds each BuildingRoundBean to a card showing the building or unit name, its basement floor
 * indicators and its total working time as hours and minutes. Type 18 items get a detail entry
 * instead of the arrow and floor indicators. Other items show a -1 or -2 floor icon for each floor
 * they have, lit or unlit according to the bright flags. Taps on the detail entry and on the left
 * area are forwarded, with the row's current adapter position, to the listener set through
 * setOnBuildingRoundLeftClickListener.
 */
package com.zenvavan.badge.fragment.home.cover.round.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.cover.round.bean.BuildingRoundBean;
import com.zenvavan.badge.interfaces.OnBuildingRoundLeftClickListener;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BuildingRoundAdapter extends BaseQuickAdapter<BuildingRoundBean, BaseViewHolder> {
    /**
     * Holds the same list that is given to the base adapter.
     */
    private List<BuildingRoundBean>      data = new ArrayList<>();
    private Context                      mContext;
    private OnBuildingRoundLeftClickListener onBuildingRoundLeftClickListener;

    public BuildingRoundAdapter(Context mContext, List<BuildingRoundBean> data) {
        super(R.layout.item_building_round, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, BuildingRoundBean item) {
        LinearLayout layoutItem = holder.getView(R.id.layoutItem);
        int screenWidth = SPHelper.getScreenWidth();
        // Card height tracks screen width. With a 1080 px screen and 32dp converting to 96 px, the
        // width is 984 and the height is (int)(984 * 0.89) = 875.
        int width = screenWidth - DensityUtils.dip2px(mContext, 32);
        int height = (int) (width * 0.89);
        layoutItem.getLayoutParams().height = height;
        LinearLayout layoutOneFloorDetail = holder.getView(R.id.layoutOneFloorDetail);
        LinearLayout layoutLeft = holder.getView(R.id.layoutLeft);
        TextView textLocation = holder.getView(R.id.textLocation);
        ImageView imageLocationRight = holder.getView(R.id.imageLocationRight);

        TextView textOneFloorUp = holder.getView(R.id.textOneFloorUp);
        TextView textWorkTotalHour = holder.getView(R.id.textWorkTotalHour);
        TextView textHour = holder.getView(R.id.textHour);
        TextView textWorkTotalMinute = holder.getView(R.id.textWorkTotalMinute);
        TextView textMinute = holder.getView(R.id.textMinute);
        Typeface number_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(number_font);
        textWorkTotalMinute.setTypeface(number_font);

        ImageView imageTop = holder.getView(R.id.imageTop);
        RelativeLayout layoutOneFloor = holder.getView(R.id.layoutOneFloor);
        ImageView imageOneFloor = holder.getView(R.id.imageOneFloor);
        RelativeLayout layoutTwoFloor = holder.getView(R.id.layoutTwoFloor);
        ImageView imageTwoFloor = holder.getView(R.id.imageTwoFloor);

        textLocation.setText(item.name);
        // Type 18 hides the arrow and both basement floor layouts and shows the detail entry; all
        // other types take the else branch.
        if (item.type == 18) {
            imageLocationRight.setVisibility(View.GONE);
            imageTop.setImageResource(R.mipmap.building_round_icon);
            layoutOneFloor.setVisibility(View.GONE);
            layoutTwoFloor.setVisibility(View.GONE);
            layoutOneFloorDetail.setVisibility(View.VISIBLE);
            textOneFloorUp.setVisibility(View.GONE);
        } else {
            textOneFloorUp.setVisibility(View.VISIBLE);
            layoutOneFloorDetail.setVisibility(View.GONE);
            // The visibility set here is overridden by the times check below, so the arrow ends up
            // visible only when times is above 0.
            imageLocationRight.setVisibility(View.VISIBLE);
            imageLocationRight.setImageResource(R.mipmap.round_arrow_icon);
            if (item.times > 0) {
                imageLocationRight.setVisibility(View.VISIBLE);
            } else {
                imageLocationRight.setVisibility(View.GONE);
            }
            imageTop.setImageResource(R.mipmap.unit_icon);

            if (item.isHasFirst) {
                layoutOneFloor.setVisibility(View.VISIBLE);
                if (item.isFirstBright) {
                    imageOneFloor.setImageResource(R.mipmap.has_signal_floor_icon);
                } else {
                    imageOneFloor.setImageResource(R.mipmap.no_signal_floor_icon);
                }
            } else {
                layoutOneFloor.setVisibility(View.GONE);
            }

            if (item.isHasSecond) {
                layoutTwoFloor.setVisibility(View.VISIBLE);
                if (item.isSecondBright) {
                    imageTwoFloor.setImageResource(R.mipmap.has_signal_floor_icon);
                } else {
                    imageTwoFloor.setImageResource(R.mipmap.no_signal_floor_icon);
                }
            } else {
                layoutTwoFloor.setVisibility(View.GONE);
            }
        }

        // times is treated as seconds. A value of 3600 or more shows an hour figure from
        // Utils.getHour; anything less shows only minutes from Utils.getMinuteNew.
        long workSecond = item.times;
        if (workSecond >= 60 * 60) {
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText(Utils.getHour(workSecond) + "");

            // An exact number of hours, such as 7200, hides the minute part entirely.
            if (workSecond % (60 * 60) == 0) {
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            } else if (Utils.getMinuteNew(workSecond) != 0) {
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText(Utils.getMinuteNew(workSecond) + "");
                // When getMinuteNew reports 60, the hour figure is raised by one and the minute
                // part is hidden, so the card never reads as N hours 60 minutes.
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
            textHour.setVisibility(View.GONE);
            textWorkTotalHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setText(Utils.getMinuteNew(workSecond) + "");
        }

        // Both listeners are reset on every bind and read holder.getAdapterPosition at click time,
        // so a recycled holder reports its current row. The listener must be set before any click
        // happens.
        layoutOneFloorDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuildingRoundLeftClickListener.onBuildingRoundDetailClick(holder.getAdapterPosition());
            }
        });

        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuildingRoundLeftClickListener.onBuildingRoundLeftClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * A single listener is shared by every row for both the detail tap and the left-area tap.
     */
    public void setOnBuildingRoundLeftClickListener(OnBuildingRoundLeftClickListener onBuildingRoundLeftClickListener) {
        this.onBuildingRoundLeftClickListener = onBuildingRoundLeftClickListener;
    }


}
