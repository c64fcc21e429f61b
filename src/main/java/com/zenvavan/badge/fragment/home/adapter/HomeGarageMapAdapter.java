/*
 * Binds GarageAreaListBean entries to map tiles in the item_map_and_garage layout, each with a
 * picture and a name. A tile shows the entry's bitmap or a default icon. The selected entry, read
 * from each bean's isSelected flag, gets an outlined background and a coloured name, so a change
 * in selection shows only after the row is bound again.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeGarageMapAdapter extends BaseQuickAdapter<GarageAreaListBean, BaseViewHolder> {
    private List<GarageAreaListBean> data = new ArrayList<>();
    private Context mContext;

    public HomeGarageMapAdapter(Context context, List<GarageAreaListBean> data) {
        super(R.layout.item_map_and_garage, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageAreaListBean height2D) {
        TextView textMapName = (TextView) holder.getView(R.id.textMapName);
        RelativeLayout layoutMapMini = (RelativeLayout) holder.getView(R.id.layoutMapMini);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        if (null != height2D.bitmap) {
            imageView.setImageBitmap(height2D.bitmap);
        } else {
            // With no bitmap, the icon depends on position: position 0 shows the park icon and
            // every other position shows the garage icon.
            if (holder.getAdapterPosition() == 0) {
                imageView.setImageResource(R.mipmap.park_default_icon);
            } else {
                imageView.setImageResource(R.mipmap.garage_default_icon);
            }
        }
        textMapName.setText(height2D.resourceName);
        // Both branches set the background and the text colour, because a recycled view would
        // otherwise keep the look of its previous row.
        if (height2D.isSelected) {
            layoutMapMini.setBackgroundResource(R.drawable.bg_all_round_gray_main_green_6_line);
            textMapName.setTextColor(0xFF1DC3B9);
        } else {
            layoutMapMini.setBackgroundResource(R.drawable.bg_all_round_gray_ecedf2_6_line);
            textMapName.setTextColor(0xFF323233);
        }
    }
}
