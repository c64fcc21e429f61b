/*
 * Renders an expandable list of organisations, each row holding a tenant label, an arrow and a
 * nested RecyclerView of that organisation's projects. Every bind builds a fresh
 * ProjectChildAdapter over entity.projectList and shows or hides it by isExpanded. A header tap
 * reports the organisation position, and a project tap reports both positions through the
 * listener. The adapter changes no state itself, and setOnOrgProjectSelectListener must be called
 * before any tap.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.interfaces.OnOrgProjectSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ProjectParentAdapter extends BaseQuickAdapter<ProjectEntity.OrgEntity, BaseViewHolder> {
    private Context mContext;
    private List<ProjectEntity.OrgEntity> data = new ArrayList<>();
    private OnOrgProjectSelectListener onOrgProjectSelectListener;

    public ProjectParentAdapter(Context mContext, @Nullable List<ProjectEntity.OrgEntity> data) {
        super(R.layout.item_org_select, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectEntity.OrgEntity entity) {
        TextView textOrgName = holder.getView(R.id.textOrgName);
        ImageView imageArrow = holder.getView(R.id.imageArrow);
        RelativeLayout layoutSelectOrg = holder.getView(R.id.layoutSelectOrg);
        RecyclerView recyclerChild = holder.getView(R.id.recyclerChild);
        textOrgName.setText("租户—" + entity.tenantId);
        // Expansion is only a flag on the entity, so toggling isExpanded takes effect when the row
        // is rebound.
        if (entity.isExpanded) {
            recyclerChild.setVisibility(View.VISIBLE);
            imageArrow.setImageResource(R.mipmap.arrow_black_down_icon);
        } else {
            recyclerChild.setVisibility(View.GONE);
            imageArrow.setImageResource(R.mipmap.arrow_device_icon);
        }
        recyclerChild.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerChild.setNestedScrollingEnabled(false);
        // Building a new child adapter per bind keeps the nested list matched to the current
        // entity when a holder is recycled for another organisation.
        ProjectChildAdapter projectChildAdapter = new ProjectChildAdapter(mContext,entity.projectList);
        projectChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int parentPosition) {
                // The organisation index is read from the holder at click time, so it stays
                // correct after rows above it change. The second value is the tapped project's
                // index in projectList.
                onOrgProjectSelectListener.onOrgProjectSelect(holder.getAdapterPosition(), parentPosition);
            }
        });
        recyclerChild.setAdapter(projectChildAdapter);
        //点击选择组织
        layoutSelectOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrgProjectSelectListener.onOrgSelect(holder.getAdapterPosition());
            }
        });
    }

    public void setOnOrgProjectSelectListener(OnOrgProjectSelectListener onOrgProjectSelectListener) {
        this.onOrgProjectSelectListener = onOrgProjectSelectListener;
    }
}
