/*
 * Renders each StageBean as a row of item_stage_linear with its name and icon. The base adapter
 * supplies the holder and the item on each convert call.
 */
package com.zenvavan.badge.fragment.stage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.bean.StageBean;

import java.util.List;

/**
 * The workbench tiles, one row each: icon and name. StageFragment dispatches taps by the name.
 */
public class StageLinearAdapter extends BaseQuickAdapter<StageBean, BaseViewHolder> {

    public StageLinearAdapter(Context context, @Nullable List<StageBean> data) {
        super(R.layout.item_stage_linear, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StageBean bean) {
        TextView textStageName = holder.getView(R.id.textStageName);
        ImageView imageStage = holder.getView(R.id.imageStage);
        textStageName.setText(bean.name);
        // bean.res is taken as a drawable resource id, since setImageResource expects one.
        imageStage.setImageResource(bean.res);
    }
}
