/*
 * Binds one row per area-coverage station: the name, the coverage percent, the total duration
 * split into hour and minute parts, and a nested list of the station's people built with
 * AreaCoverPersonAdapter. A tap on the row's info block is passed to the listener given to
 * setOnAreaCoverDetailClickListener, which has to be set before any tap. The number font is loaded
 * once per adapter and applied to the three numeric fields on every bind.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.interfaces.OnAreaCoverDetailClickListener;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 区域覆盖
 */

public class AreaCoverStationAdapter extends BaseQuickAdapter<AreaCoverInfoBean, BaseViewHolder> {
    private List<AreaCoverInfoBean> data = new ArrayList<>();
    private Context mContext;
    private Typeface typeface;
    private OnAreaCoverDetailClickListener onAreaCoverDetailClickListener;

    public AreaCoverStationAdapter(Context context, List<AreaCoverInfoBean> data) {
        super(R.layout.item_cover_station, data);
        this.data = data;
        this.mContext = context;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverInfoBean item) {
        TextView textStationName = holder.getView(R.id.textStationName);
        TextView textAreaCoverRate = holder.getView(R.id.textAreaCoverRate);
        TextView textAreaCoverHour = holder.getView(R.id.textAreaCoverHour);
        TextView textAreaCoverMinute = holder.getView(R.id.textAreaCoverMinute);
        TextView textHour = holder.getView(R.id.textHour);
        TextView textMinute = holder.getView(R.id.textMinute);
        View viewLine = holder.getView(R.id.viewLine);
        textAreaCoverRate.setTypeface(typeface);
        textAreaCoverHour.setTypeface(typeface);
        textAreaCoverMinute.setTypeface(typeface);
        RecyclerView recyclerAreaCoverPerson = holder.getView(R.id.recyclerAreaCoverPerson);
        LinearLayout layoutCoverInfo = holder.getView(R.id.layoutCoverInfo);
        // The divider shows only when the station has at least one person; a null or empty list
        // hides it.
        if (item.personCoverDetailResponses != null && item.personCoverDetailResponses.size() > 0) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        recyclerAreaCoverPerson.setHasFixedSize(true);
        recyclerAreaCoverPerson.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAreaCoverPerson.setNestedScrollingEnabled(false);
        // A new person adapter is created on every bind, so a recycled holder always shows the
        // current station's people, with its totalCount as the denominator.
        recyclerAreaCoverPerson.setAdapter(new AreaCoverPersonAdapter(mContext, item.personCoverDetailResponses, item.totalCount));
        layoutCoverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows later inserts or removals in the list.
                onAreaCoverDetailClickListener.onAreaCoverDetailClick(holder.getAdapterPosition());
            }
        });
        textStationName.setText(item.postName);
        // Truncates rather than rounds: a coverRate of 0.876 shows 87%.
        textAreaCoverRate.setText(((int) (item.coverRate * 100)) + "%");
        long duration = item.totalDuration;
        // Every branch sets the visibility of both the hour and minute views, since a recycled
        // holder may still carry the state of a different station.
        if (duration >= 3600) {

            textHour.setVisibility(View.VISIBLE);
            textAreaCoverHour.setVisibility(View.VISIBLE);
            textAreaCoverHour.setText(Utils.getHour(duration) + "");
            // Minutes are hidden for an exact hour multiple such as 7200, and also when
            // Utils.getMinute returns zero. With 5400 the remainder is 1800, so the minute field
            // is filled from getMinute.
            if (duration % 3600 == 0) {
                textMinute.setVisibility(View.GONE);
                textAreaCoverMinute.setVisibility(View.GONE);
            } else {
                if (Utils.getMinute(duration) != 0) {
                    textMinute.setVisibility(View.VISIBLE);
                    textAreaCoverMinute.setVisibility(View.VISIBLE);
                    textAreaCoverMinute.setText(Utils.getMinute(duration) + "");
                } else {
                    textMinute.setVisibility(View.GONE);
                    textAreaCoverMinute.setVisibility(View.GONE);
                }
            }
        } else {
            textHour.setVisibility(View.GONE);
            textAreaCoverHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textAreaCoverMinute.setVisibility(View.VISIBLE);
            // Under an hour only the minute part shows, with a leading space in its text; a
            // duration of 0 still shows the minute field rather than hiding it.
            textAreaCoverMinute.setText(" " + Utils.getMinute(duration));
        }
    }

    public void setOnAreaCoverDetailClickListener(final OnAreaCoverDetailClickListener onAreaCoverDetailClickListener) {
        this.onAreaCoverDetailClickListener = onAreaCoverDetailClickListener;
    }
}
