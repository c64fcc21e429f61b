/*
 * Shows floor or resource entries as tiles, each labelled with its resourceName and styled by
 * whether the entry is covered. Covered tiles get a green background and a visible check image.
 * All other tiles get a gray background, and the image is removed from the layout.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingTimeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 楼层覆盖信息
 */

public class BuildingFloorCoverInfoAdapter extends BaseQuickAdapter<BuildingTimeInfoBean, BaseViewHolder> {

    private Context mContext;
    private List<BuildingTimeInfoBean> data = new ArrayList<>();

    public BuildingFloorCoverInfoAdapter(Context context, List<BuildingTimeInfoBean> dataList) {
        super(R.layout.item_building_cover_info, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingTimeInfoBean bean) {
        LinearLayout layoutItem = holder.getView(R.id.layoutItem);
        TextView textFloor = holder.getView(R.id.textFloor);
        ImageView imageSel = holder.getView(R.id.imageSel);
        textFloor.setText(bean.resourceName);
        // Both branches set the background and the image visibility, so a recycled holder cannot
        // keep the covered look of an earlier item. Using GONE rather than INVISIBLE also frees
        // the space the image would take.
        if (bean.isCovered) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_e5f4f4_2);
            imageSel.setVisibility(View.VISIBLE);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f8f9_2);
            imageSel.setVisibility(View.GONE);
        }
    }
}
