/*
 * Binds ProjectEntity items to the project-selection row layout, showing the project name and a
 * selection mark driven by each entity's isSelected flag. The adapter keeps no selection of its
 * own, so a change to the flag shows only once the row is rebound.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ProjectEntity, BaseViewHolder> {
    private Context mContext;
    private List<ProjectEntity> data = new ArrayList<>();

    public ProjectAdapter(Context mContext, @Nullable List<ProjectEntity> data) {
        super(R.layout.item_project_select, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectEntity entity) {
        TextView textProjectName = holder.getView(R.id.textProjectName);
        ImageView imageSel = holder.getView(R.id.imageSel);
        textProjectName.setText(entity.projectName);
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // mark from the item it last showed.
        if (entity.isSelected) {
            imageSel.setVisibility(View.VISIBLE);
        } else {
            imageSel.setVisibility(View.GONE);
        }
    }
}
