/*
 * Shows building numbers as rounded tabs and highlights the items whose isSelected flag is set.
 * Selection lives in the beans, so the caller changes the flags and refreshes the adapter to move
 * the highlight.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 楼号
 */

public class BuildingTitleAdapter extends BaseQuickAdapter<BuildingTitleBean, BaseViewHolder> {

    private Context mContext;
    private List<BuildingTitleBean> data = new ArrayList<>();

    public BuildingTitleAdapter(Context context, List<BuildingTitleBean> dataList) {
        super(R.layout.item_building_title, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingTitleBean o) {
        TextView textBuildingTitle = holder.getView(R.id.textBuildingTitle);
        textBuildingTitle.setText(o.name);
        // Selected tabs get white text on green, since -1 is opaque white as an ARGB int. Other
        // tabs get dark text on white. Setting both properties in each branch stops a recycled
        // holder from keeping old styling.
        if (o.isSelected){
            textBuildingTitle.setTextColor(-1);
            textBuildingTitle.setBackgroundResource(R.drawable.bg_all_round_green_30);
        }else {
            textBuildingTitle.setTextColor(0xff323233);
            textBuildingTitle.setBackgroundResource(R.drawable.bg_white_round_30);
        }
    }

}
