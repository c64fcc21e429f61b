/*
 * Binds each station-replacement staff entry to an item_station_replace row and passes the row's
 * modify and assign taps to one registered listener. convert shows the name, shows the work area
 * only when it is non-empty, and uses isHasAdd to choose which actions the row offers. Positions
 * are read at click time, so they match the row's current place in the list.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.bean.PersonStationReplaceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StationReplaceAdapter extends BaseQuickAdapter<PersonStationReplaceInfoBean, BaseViewHolder> {

    /**
     * Holds the same list reference the constructor passes to the base adapter; the constructor
     * replaces the initial empty list.
     */
    private List<PersonStationReplaceInfoBean> data = new ArrayList<>();

    private OnStationReplaceOptionClickListener onStationReplaceOptionClickListener;
    private Context mContext;

    public StationReplaceAdapter(Context mContext, List<PersonStationReplaceInfoBean> data) {
        super(R.layout.item_station_replace, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonStationReplaceInfoBean item) {
        TextView textName = holder.getView(R.id.textName);
        TextView textWorkArea = holder.getView(R.id.textWorkArea);
        TextView textReplacePerson = holder.getView(R.id.textReplacePerson);
        TextView textModify = holder.getView(R.id.textModify);
        TextView textStationReplaceAssign = holder.getView(R.id.textStationReplaceAssign);

        textName.setText(item.name);
        if (!TextUtils.isEmpty(item.workArea)) {
            textWorkArea.setText("负责区域：" + item.workArea);
            textWorkArea.setVisibility(View.VISIBLE);
        } else {
            textWorkArea.setVisibility(View.GONE);
        }

        // Only one mode shows per row: when isHasAdd is true, the replacement person and the
        // modify action appear and assign is hidden; otherwise the reverse.
        if (item.isHasAdd) {
            textReplacePerson.setVisibility(View.VISIBLE);
            textModify.setVisibility(View.VISIBLE);
            textStationReplaceAssign.setVisibility(View.GONE);
        } else {
            textReplacePerson.setVisibility(View.GONE);
            textModify.setVisibility(View.GONE);
            textStationReplaceAssign.setVisibility(View.VISIBLE);
        }

        // getAdapterPosition is read inside the click, not captured at bind time, so a row that
        // moved after binding still reports its current index; the listener must be set before the
        // first tap reaches these handlers.
        textModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStationReplaceOptionClickListener.onStationReplaceModifyClick(holder.getAdapterPosition());
            }
        });

        textStationReplaceAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStationReplaceOptionClickListener.onStationReplaceAddClick(holder.getAdapterPosition());
            }
        });
    }

    public interface OnStationReplaceOptionClickListener {
        void onStationReplaceAddClick(int position);

        void onStationReplaceModifyClick(int position);
    }

    public void setOnStationReplaceOptionClickListener(OnStationReplaceOptionClickListener onStationReplaceOptionClickListener) {
        this.onStationReplaceOptionClickListener = onStationReplaceOptionClickListener;
    }

}
