/*
 * Adapter that lists AMap search Tip results as rows of the item_poi_search layout, each showing
 * the tip name above a location line.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide.adapter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    private List<Tip> data = new ArrayList<>();
    private Context mContext;

    public PoiSearchAdapter(Context context, List<Tip> list) {
        super(R.layout.item_poi_search, list);
        data = list;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Tip tip) {
        TextView textName = baseViewHolder.getView(R.id.textName);
        TextView textAddress = baseViewHolder.getView(R.id.textAddress);

        textName.setText(tip.getName());
        // The district and the address are joined with no separator, so the location line reads as
        // one continuous string with the district first.
        textAddress.setText(tip.getDistrict() + tip.getAddress());
    }

}
