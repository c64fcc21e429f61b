/*
 * Binds one garage map per item. Each row shows a nested list of per-map durations, a garage box
 * sized to the screen, and a floor-plan image loaded with Glide, with parking-space labels placed
 * on top. The image arrives asynchronously. Once it is ready, a post delayed by 100ms on the
 * adapter's handler scales the image to fit the box and adds one dashed label for each garage
 * entry that has area data. A new token tag on the overlay layout lets a late callback see that
 * the row has since been rebound, and then it draws nothing.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaCoverGarageDetailAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean, BaseViewHolder> {

    private List<AreaCoverDetailItemBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Created with no arguments, so it uses the looper of the thread that builds the adapter, and
     * the delayed drawing in convert runs on that thread.
     */
    private Handler handler = new Handler();

    public AreaCoverGarageDetailAdapter(Context context, List<AreaCoverDetailItemBean> data) {
        super(R.layout.item_cover_garage_detail, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverDetailItemBean item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerCoverDetail);
        TextView textUnit = holder.getView(R.id.textUnit);
        textUnit.setText(item.unitName);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Both the layout manager and the duration adapter are replaced on every bind, so a
        // recycled row shows only the current item's maps.
        AreaCoverGarageDurationAdapter adapter = new AreaCoverGarageDurationAdapter(mContext, item.durationList);
        recyclerView.setAdapter(adapter);


        RelativeLayout layoutGarage = holder.getView(R.id.layoutGarage);
        int screenWidth = SPHelper.getScreenWidth();
        int layoutWidth = screenWidth - DensityUtils.dip2px(mContext, 30);
        // The box is the screen width minus 30dp wide and 70% of that tall; for example, a 1000px
        // box width gives a height of 700px.
        int layoutHeight = (int) (0.7 * layoutWidth);
        layoutGarage.getLayoutParams().width = layoutWidth;
        layoutGarage.getLayoutParams().height = layoutHeight;
        layoutGarage.requestLayout();

        RelativeLayout layoutGarageArea = holder.getView(R.id.layoutGarageArea);
        // Cleared on each bind, so labels from the item this recycled row showed before do not
        // stay on screen.
        layoutGarageArea.removeAllViews();
        // A fresh object for this bind only. It is compared by reference later, so any later bind
        // of the same view replaces the tag and stops this bind's callback.
        final Object bindToken = new Object();
        layoutGarageArea.setTag(bindToken);
        ImageView imageGarage = holder.getView(R.id.imageGarage);
        List<MapInPostBean.MapInPostChildBean> garageList = item.garageList;
        Glide.with(mContext).asBitmap().load(item.imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The row was bound to another item while the image loaded, so drawing
                        // here would place this item's image and labels on the wrong row.
                        if (layoutGarageArea.getTag() != bindToken) {
                            return;
                        }
                        int widthP = resource.getWidth();
                        int heightP = resource.getHeight();
                        // The fit works like this: match the box width and scale the height by
                        // heightP / widthP; if that is taller than the box, use the box height and
                        // take the width from the aspect ratio. For example, with a 1000x700 box
                        // and a 400x400 bitmap, the height would be 1000, which is over 700, so
                        // the image becomes 700x700.
                        float aspectRatio = widthP / (float) heightP;
                        int width;
                        int height;
                        float rate = heightP / (float) widthP;
                        width = layoutWidth;
                        height = (int) (width * rate);
                        if (height > layoutHeight) {
                            height = layoutHeight;
                            width = (int) (height * aspectRatio);
                        }
                        imageGarage.getLayoutParams().width = width;
                        imageGarage.getLayoutParams().height = height;
                        imageGarage.setImageBitmap(resource);
                        imageGarage.requestLayout();

                        //绘制停车位
                        for (int i = 0; i < garageList.size(); i++) {
                            MapInPostBean.MapInPostChildBean bean = garageList.get(i);
                            List<MapInPostBean.AreaDetailBean> areaDetailBeanList = bean.areaDetailList;
                            // Only the first area entry of each garage is drawn, and garages with
                            // a null or empty area list are skipped.
                            if (areaDetailBeanList != null && areaDetailBeanList.size() > 0) {
                                MapInPostBean.AreaDetailBean areaDetailBean = areaDetailBeanList.get(0);
                                // The view id is the row's adapter position plus the loop index.
                                // The labels are scaled against the box size passed in, not the
                                // fitted image size.
                                addGarageAreaToLayout(layoutGarageArea, holder.getAdapterPosition() + i, layoutWidth, layoutHeight, bean, areaDetailBean);
                            }
                        }
                    }
                }, 100);


            }
        });
    }

    /**
     * Adds one dashed, labelled box for a garage area. The area's x, y, width and length are
     * multiplied by the box width and height, so they act as fractions of the box.
     */
    private void addGarageAreaToLayout(RelativeLayout layout, int index, int layoutWidth, int layoutHeight, MapInPostBean.MapInPostChildBean child, MapInPostBean.AreaDetailBean areaDetailBean) {

        float x = areaDetailBean.x;
        float y = areaDetailBean.y;
        float w = areaDetailBean.width;
        float h = areaDetailBean.length;
        TextView view = new TextView(mContext);
        view.setText(child.remark);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setGravity(Gravity.LEFT);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackgroundResource(R.drawable.bg_dash_blue);
        int width = (int) (w * layoutWidth);
        int height = (int) (h * layoutHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The left margin is the scaled x minus 100dp. For example, with x at 0.5 in a 1000px box
        // and 100dp as 300px, the margin is 500 - 300 = 200px.
        params.leftMargin = (int) (x * layoutWidth) - DensityUtils.dip2px(mContext, 100);
        params.topMargin = (int) (y * layoutHeight);
        view.setPadding(DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 2), 0, 0);
        view.setLayoutParams(params);
        view.setId(index);
        layout.addView(view);
    }
}
