/*
 * Shows one organisation's projects inside the nested list of an organisation row, binding each
 * row as the name text plus a selection image toggled by isSelected. ProjectParentAdapter creates
 * a new instance for every organisation row it binds and forwards this adapter's item clicks
 * upward along with the child position.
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

public class ProjectChildAdapter extends BaseQuickAdapter<ProjectEntity, BaseViewHolder> {
    private Context mContext;
    private List<ProjectEntity> data = new ArrayList<>();

    public ProjectChildAdapter(Context mContext, @Nullable List<ProjectEntity> data) {
        super(R.layout.item_org_project_select, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectEntity entity) {
        TextView textProjectName = holder.getView(R.id.textProjectName);
        ImageView imageSel = holder.getView(R.id.imageSel);
        textProjectName.setText(entity.projectName);
        // isSelected is read on every bind, so the mark follows the entity's current state
        // whenever the parent row rebinds.
        if (entity.isSelected) {
            imageSel.setVisibility(View.VISIBLE);
        } else {
            imageSel.setVisibility(View.GONE);
        }
    }
}
