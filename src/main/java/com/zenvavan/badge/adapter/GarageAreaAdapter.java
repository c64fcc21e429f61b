/*
 * Lists ProjectBuildingUnitFloorEntity.BuildingEntity items in the garage-area row layout, with
 * one text view per row holding the building's resourceName. The base adapter holds the list and
 * calls convert for each visible position.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;

import java.util.ArrayList;
import java.util.List;

public class GarageAreaAdapter extends BaseQuickAdapter<ProjectBuildingUnitFloorEntity.BuildingEntity, BaseViewHolder> {
    private Context mContext;
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> data = new ArrayList<>();

    public GarageAreaAdapter(Context mContext, @Nullable List<ProjectBuildingUnitFloorEntity.BuildingEntity> data) {
        super(R.layout.item_garage_area, data);
        this.data = data;
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectBuildingUnitFloorEntity.BuildingEntity entity) {
        TextView textGarageAreaName = holder.getView(R.id.textGarageAreaName);
        // No fallback is applied, so a null resourceName shows as empty text rather than a
        // placeholder.
        textGarageAreaName.setText(entity.resourceName);
    }
}
