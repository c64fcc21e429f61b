/*
 * Binds each garage item to a card holding its map image, sized to fit a box derived from the
 * screen width. The image is loaded as a bitmap through Glide and applied on the adapter's Handler
 * 100 ms later. Before applying it, a view tag is checked so a recycled row never shows another
 * item's picture. The area overlay layout is emptied on each bind. addGarageAreaToLayout places a
 * dashed, labelled TextView for one area at positions given as fractions of the layout size.
 */
package com.zenvavan.badge.fragment.home.cover.round.adapter;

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

public class GarageRoundAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean, BaseViewHolder> {
    private List<AreaCoverDetailItemBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Created on the thread that builds the adapter, so posted runnables run on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    public GarageRoundAdapter(Context mContext, List<AreaCoverDetailItemBean> data) {
        super(R.layout.item_cover_garage_round, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, AreaCoverDetailItemBean item) {
        RecyclerView recyclerCoverDetail = holder.getView(R.id.recyclerCoverDetail);
        RelativeLayout layoutGarage = holder.getView(R.id.layoutGarage);

        int screenWidth = SPHelper.getScreenWidth();
        // The box is the screen width minus 64dp wide and 1.01 times that tall; for example, a
        // width of 1016 gives a height of (int)(1016 * 1.01) = 1026.
        final int width = screenWidth - DensityUtils.dip2px(mContext, 64);
        final int height = (int) (width * 1.01);
        layoutGarage.getLayoutParams().width = width;
        layoutGarage.getLayoutParams().height = height;
        layoutGarage.requestLayout();

        final RelativeLayout layoutGarageArea = holder.getView(R.id.layoutGarageArea);
        //防止重复添加区域，所以先移除所有view
        layoutGarageArea.removeAllViews();

        final ImageView imageGarage = holder.getView(R.id.imageGarage);
        // The item is stored under the imageGarage id key so the delayed callback can tell whether
        // this view has since been rebound.
        imageGarage.setTag(R.id.imageGarage, item);
        Glide.with(mContext)
                .asBitmap()
                .load(item.imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This compares by reference; if the holder now shows a different
                                // item, this bitmap is dropped.
                                if (imageGarage.getTag(R.id.imageGarage) != item) {
                                    return;
                                }
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();
                                float maxScale = (float) bitmapWidth / (float) bitmapHeight;

                                // Fits the bitmap inside the width-by-height box while keeping its
                                // aspect ratio: first it tries full width, then, if the image is
                                // too tall, full height with the width scaled down. For a 1000 by
                                // 1026 box and an 800 by 1000 bitmap, the first height is 1.25 *
                                // 1000 = 1250. That is over 1026, so the result becomes 1026 tall
                                // by (int)(0.8 * 1026) = 820 wide.
                                int finalWidth = width;
                                int finalHeight = (int) ((float) bitmapHeight / (float) bitmapWidth * width);

                                if (finalHeight > height) {
                                    //大于所设定的高度
                                    finalHeight = height;
                                    finalWidth = (int) (maxScale * finalHeight);
                                }

                                imageGarage.getLayoutParams().width = finalWidth;
                                imageGarage.getLayoutParams().height = finalHeight;
                                imageGarage.setImageBitmap(resource);
                                imageGarage.requestLayout();
                            }
                        }, 100);

                    }
                });

    }

    /**
     * x, y, width and length on the area are fractions of the overlay size. With layoutWidth 900,
     * x 0.2 and width 0.3 give a left margin of 180 px minus 100dp and a view width of 270 px. The
     * label text is the child bean's remark, and viewId becomes the view's id.
     */
    private void addGarageAreaToLayout(RelativeLayout layoutGarageArea, int viewId, int layoutWidth, int layoutHeight, MapInPostBean.MapInPostChildBean mapInPostChildBean, MapInPostBean.AreaDetailBean item) {
        //区域左上角的x坐标
        float x = item.x;
        float y = item.y;
        float width = item.width;
        float height = item.length;

        TextView tvArea = new TextView(mContext);
        tvArea.setText(mapInPostChildBean.remark);
        tvArea.setTextColor(Color.BLACK);
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvArea.setGravity(Gravity.LEFT);

        // Draws this view in software rather than on a hardware layer.
        tvArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        tvArea.setBackgroundResource(R.drawable.bg_dash_blue);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * layoutWidth), (int) (height * layoutHeight));
        //设置相对位置为layout
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Subtracting 100dp shifts every area left by a fixed amount on top of its fractional
        // position.
        params.leftMargin = (int) (x * layoutWidth) - DensityUtils.dip2px(mContext, 100);
        params.topMargin = (int) (y * layoutHeight);
        tvArea.setPadding(DensityUtils.dip2px(mContext, 2), DensityUtils.dip2px(mContext, 2), 0, 0);
        tvArea.setLayoutParams(params);
        tvArea.setId(viewId);

        layoutGarageArea.addView(tvArea);
    }


}
