/*
 * Shows a selectable list of companies, where each row has the entity's name and a check image
 * visible only while isSelected is true. Selection state lives on the entities, so a changed flag
 * appears only after the row is rebound.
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
import com.zenvavan.badge.entity.CompanyInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyInfoEntity, BaseViewHolder> {
    private Context mContext;
    private List<CompanyInfoEntity> data = new ArrayList<>();

    public CompanyAdapter(Context mContext, @Nullable List<CompanyInfoEntity> data) {
        super(R.layout.item_company, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyInfoEntity entity) {
        TextView textCompanyName = holder.getView(R.id.textCompanyName);
        ImageView imageSel = holder.getView(R.id.imageSel);
        textCompanyName.setText(entity.name);
        // GONE removes the image from the layout rather than leaving a blank gap. Both branches
        // are set because recycled rows keep their last visibility.
        if (entity.isSelected) {
            imageSel.setVisibility(View.VISIBLE);
        } else {
            imageSel.setVisibility(View.GONE);
        }
    }
}
