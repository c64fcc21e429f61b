/*
 * Shows a garage floor image with four tappable area overlays above a bottom-sheet list of staff
 * rows, and links taps on the two. init fills the list with 20 generated rows, then loads the
 * image with Glide. 100 ms after the image is set, it sizes the container from the measured image
 * and adds overlays A, D, C and B, whose icons map to list indices 0 to 3. Tapping an icon selects
 * that row, expands a hidden sheet and enlarges the icon, while tapping a row clears the selection
 * and shrinks the icon. garageWorkDataList and lastClickImageView are the state these paths share.
 */
package com.zenvavan.badge.fragment.home.board;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.adapter.GarageWorkDataAdapter;
import com.zenvavan.badge.fragment.home.bean.GarageWorkDataBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.widget.MyBehavior;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库区域图与人员列表。
 */
public class GarageFragment extends BaseFragment {

    @BindView(R.id.layoutGarage)
    RelativeLayout layoutGarage;
    @BindView(R.id.imageGarage)
    ImageView imageGarage;
    @BindView(R.id.garage_scroll_view)
    NestedScrollView garage_scroll_view;
    @BindView(R.id.recyclerGarageData)
    RecyclerView recyclerGarageData;
    @BindView(R.id.layoutNoGaragePeople)
    LinearLayout layoutNoGaragePeople;

    /**
     * Created in initRecyclerView; addDefaultGarageData, cleanSelected and onImageClick all call
     * notifyDataSetChanged on it, so it must exist before any of them runs.
     */
    private GarageWorkDataAdapter garageWorkDataAdapter;
    /**
     * Handed to the adapter when the adapter is built; rows are edited in place and the adapter is
     * then notified, and the list field itself is never reassigned.
     */
    private List<GarageWorkDataBean> garageWorkDataList = new ArrayList<>();

    /**
     * Behavior of garage_scroll_view, set in initSheet; onImageClick reads and sets its state with
     * the raw values 3 and 5.
     */
    private MyBehavior bottomSheetBehavior;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * fragment; onDestroyView drops its pending work.
     */
    private Handler handler = new Handler();

    /**
     * Area A as fractions of the container: left and top give the margin from its top-left corner,
     * and the width and height rates give its size. For a 1000 x 700 px container, leftMargin is
     * (int)(1000 * 0.189) = 189 and the width is (int)(1000 * 0.431) = 431.
     */
    float pointLeft = 0.189f;
    float pointTop = 0.012857143f;
    float viewWidthRate = 0.431f;
    float viewHeightRate = 0.24142857f;

    /**
     * Area D, same scheme, read only by addGarageAreaToLayout2.
     */
    float pointLeft2 = 0.467f;
    float pointTop2 = 0.2642857f;
    float viewWidthRate2 = 0.502f;
    float viewHeightRate2 = 0.51285714f;

    /**
     * Area C, same scheme, read only by addGarageAreaToLayout3.
     */
    float pointLeft3 = 0.008f;
    float pointTop3 = 0.2557143f;
    float viewWidthRate3 = 0.452f;
    float viewHeightRate3 = 0.7157143f;

    /**
     * Area B, same scheme, read only by addGarageAreaToLayout4.
     */
    float pointLeft4 = 0.627f;
    float pointTop4 = 0.04142857f;
    float viewWidthRate4 = 0.351f;
    float viewHeightRate4 = 0.21285714f;

    /**
     * 动画控制。
     */
    private Animation smallAnimation;
    /**
     * Both animations set fillAfter, so an icon keeps its final scale: largeAnimation leaves it at
     * 1.4 times, and smallAnimation brings it back from 1.4 to 1.
     */
    private Animation largeAnimation;
    /**
     * The icon currently shown enlarged, or null when none is; onImageClick sets it and
     * cleanSelected clears it.
     */
    private ImageView lastClickImageView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_garage;
    }

    @Override
    protected void init() {
        // Order matters here. initRecyclerView creates the adapter that addDefaultGarageData
        // notifies, and initAnimation must run before any click can start an animation.
        initAnimation();
        initSheet();
        initRecyclerView(recyclerGarageData);
        addDefaultGarageData();

        // Loads into a SimpleTarget rather than straight into the view, so the drawable is set by
        // hand and the overlay sizing can be scheduled right after it.
        Glide.with(getActivity()).load(R.mipmap.langshi_garage_layer).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageGarage.setImageDrawable(resource);

                // Waits 100 ms so imageGarage has been laid out with the new drawable. Before
                // that, getWidth and getHeight may still be 0, which would give a zero height or a
                // NaN ratio.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int drawableWidth = imageGarage.getWidth();
                        // ratio times drawableWidth comes back to roughly the image view's own
                        // height: 1000 x 700 gives a ratio of 0.7 and about 700 after the int
                        // cast. The container width is instead the screen width less 30 dp, and
                        // both values go to the four area builders.
                        float ratio = (float) imageGarage.getHeight() / (float) drawableWidth;
                        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(getActivity(), 30);
                        int screenHeight = (int) (ratio * drawableWidth);
                        layoutGarage.getLayoutParams().width = screenWidth;
                        layoutGarage.getLayoutParams().height = screenHeight;
                        layoutGarage.requestLayout();


                        // Each call appends one more overlay to layoutGarage, so running this
                        // block twice would stack duplicate overlays.
                        addGarageAreaToLayout(screenWidth, screenHeight);
                        addGarageAreaToLayout2(screenWidth, screenHeight);
                        addGarageAreaToLayout3(screenWidth, screenHeight);
                        addGarageAreaToLayout4(screenWidth, screenHeight);
                    }
                }, 100);

            }
        });
    }

    /**
     * 20行，默认数据。
     */
    private void addDefaultGarageData() {
        // Clears first, so a repeated call replaces the 20 rows instead of appending to them.
        garageWorkDataList.clear();
        for (int i = 0; i < 20; i++) {
            GarageWorkDataBean garageWorkDataBean = new GarageWorkDataBean();
            // Both fields get a 1-based suffix, so the row at index 0 ends in 1.
            garageWorkDataBean.name = "王小明" + (i + 1);
            garageWorkDataBean.postName = "清洁工" + (i + 1);
            garageWorkDataList.add(garageWorkDataBean);
        }
        garageWorkDataAdapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
    }

    private void initSheet() {
        bottomSheetBehavior = MyBehavior.from(garage_scroll_view);
        //设置BottomSheet是否可以隐藏
        bottomSheetBehavior.setHideable(false);
        //monitor the state of bottom sheet
        bottomSheetBehavior.addBottomSheetCallback(new MyBehavior.BottomSheetCallback() {
            // Only the background drawable follows the state; slide offsets are ignored.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 3：展开，4：折叠，5：隐藏
                if (newState == 3) {
                    garage_scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                } else if (newState == 4) {
                    garage_scroll_view.setBackgroundResource(R.drawable.bg_white);
                } else if (newState == 5) {
                    garage_scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Fixed size lets the list skip re-measuring itself when items change, and turning nested
        // scrolling off leaves scrolling to the enclosing sheet's scroll view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        garageWorkDataAdapter = new GarageWorkDataAdapter(getActivity(), garageWorkDataList);
        garageWorkDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row tap shows the same toast whatever the position, then drops any
                // selection made from the map.
                Toasty.normal(getActivity(), "敬请期待").show();

                cleanSelected();
            }
        });
        recyclerView.setAdapter(garageWorkDataAdapter);
    }

    /**
     * Deselects every row and shrinks the enlarged icon if there is one, leaving no icon tracked.
     * The shrink always starts from 1.4, which matches what largeAnimation leaves behind.
     */
    private void cleanSelected() {
        for (int i = 0; i < garageWorkDataList.size(); i++) {
            GarageWorkDataBean garageWorkDataBean = garageWorkDataList.get(i);
            garageWorkDataBean.isSelected = false;
        }
        garageWorkDataAdapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        if (lastClickImageView != null) {
            lastClickImageView.startAnimation(smallAnimation);
            lastClickImageView = null;
        }
    }

    /**
     * Requests a 5 px smooth scroll of the list after each data change; callers run it right after
     * notifyDataSetChanged.
     */
    private void recyclerViewSmoothScroll() {
        recyclerGarageData.smoothScrollBy(0, 5);
        recyclerGarageData.smoothScrollBy(0, 0);
    }

    /**
     * Builds a RelativeLayout holding a dashed-border label the full size of the area, with a
     * clickable icon centred on it, and places it in layoutGarage by margins from the top-left.
     * The other three builders differ only in label text, fractions and the index passed to
     * onImageClick.
     */
    private void addGarageAreaToLayout(int layoutWidth, int layoutHeight) {
        final TextView textView = new TextView(getActivity());
        textView.setText("A区");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        // The label gets the same width and height as its container, so its dashed background
        // outlines the whole area.
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate), (int)(layoutHeight * viewHeightRate));
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        textView.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), 0, 0);
        textView.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.map_center_icon);
        RelativeLayout.LayoutParams layoutParamsImageView= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParamsImageView);
        // Index 0 ties area A to the first list row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对应的车库图标放大
                onImageClick(imageView, 0);
            }
        });
        relativeLayout.addView(imageView);

        RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate), (int)(layoutHeight * viewHeightRate));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Margins are truncated to whole pixels; with a width of 1000 this gives 189.
        layoutParams2.leftMargin = (int)(layoutWidth * pointLeft);
        layoutParams2.topMargin = (int)(layoutHeight * pointTop);
        relativeLayout.setLayoutParams(layoutParams2);
        layoutGarage.addView(relativeLayout);
    }

    private void addGarageAreaToLayout2(int layoutWidth, int layoutHeight) {
        final TextView textView = new TextView(getActivity());
        textView.setText("D区");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate2), (int)(layoutHeight * viewHeightRate2));
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        textView.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), 0, 0);
        textView.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.map_center_icon);
        RelativeLayout.LayoutParams layoutParamsImageView= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParamsImageView);
        // Index 1 ties area D, not B, to the second list row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对应的车库图标放大
                onImageClick(imageView, 1);
            }
        });
        relativeLayout.addView(imageView);

        RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate2), (int)(layoutHeight * viewHeightRate2));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.leftMargin = (int)(layoutWidth * pointLeft2);
        layoutParams2.topMargin = (int)(layoutHeight * pointTop2);
        relativeLayout.setLayoutParams(layoutParams2);
        layoutGarage.addView(relativeLayout);
    }

    private void addGarageAreaToLayout3(int layoutWidth, int layoutHeight) {
        final TextView textView = new TextView(getActivity());
        textView.setText("C区");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate3), (int)(layoutHeight * viewHeightRate3));
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        textView.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), 0, 0);
        textView.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.map_center_icon);
        RelativeLayout.LayoutParams layoutParams3= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams3);
        // Index 2 ties area C to the third list row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对应的车库图标放大
                onImageClick(imageView, 2);
            }
        });
        relativeLayout.addView(imageView);

        RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate3), (int)(layoutHeight * viewHeightRate3));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.leftMargin = (int)(layoutWidth * pointLeft3);
        layoutParams2.topMargin = (int)(layoutHeight * pointTop3);
        relativeLayout.setLayoutParams(layoutParams2);
        layoutGarage.addView(relativeLayout);
    }

    private void addGarageAreaToLayout4(int layoutWidth, int layoutHeight) {
        final TextView textView = new TextView(getActivity());
        textView.setText("B区");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate4), (int)(layoutHeight * viewHeightRate4));
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        textView.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), 0, 0);
        textView.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.map_center_icon);
        RelativeLayout.LayoutParams layoutParams3= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams3);
        // Index 3 ties area B to the fourth list row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对应的车库图标放大
                onImageClick(imageView, 3);
            }
        });
        relativeLayout.addView(imageView);

        RelativeLayout.LayoutParams layoutParams2= new RelativeLayout.LayoutParams((int)(layoutWidth * viewWidthRate4), (int)(layoutHeight * viewHeightRate4));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.leftMargin = (int)(layoutWidth * pointLeft4);
        layoutParams2.topMargin = (int)(layoutHeight * pointTop4);
        relativeLayout.setLayoutParams(layoutParams2);
        layoutGarage.addView(relativeLayout);
    }

    /**
     * Selects only the row at position and deselects all others. If the list has fewer than
     * position + 1 rows, no row ends up selected, but the sheet and icon still react.
     */
    private void onImageClick(ImageView imageView, int position) {
        for (int i = 0; i < garageWorkDataList.size(); i++) {
            GarageWorkDataBean garageWorkDataBean = garageWorkDataList.get(i);
            if (i == position) {
                garageWorkDataBean.isSelected = true;
            } else {
                garageWorkDataBean.isSelected = false;
            }
        }
        garageWorkDataAdapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();

        // 隐藏(5)时改为展开(3)
        if (bottomSheetBehavior.getState() == 5) {
            bottomSheetBehavior.setState(3);
        }

        // Shrinks the previous icon only when it is a different one. Tapping the same icon again
        // replays largeAnimation, which restarts from scale 1 and grows to 1.4 again.
        if (lastClickImageView != null && lastClickImageView != imageView) {
            lastClickImageView.startAnimation(smallAnimation);
        }
        lastClickImageView = imageView;
        imageView.startAnimation(largeAnimation);
    }

    private void initAnimation() {
        // The four-argument ScaleAnimation pivots at the view's top-left corner, so icons grow
        // right and downward rather than around their centre.
        smallAnimation = new ScaleAnimation(1.4f,
                1,
                1.4f,
                1);
        smallAnimation.setDuration(100);
        smallAnimation.setFillAfter(true);
        largeAnimation = new ScaleAnimation(1,
                1.4f,
                1,
                1.4f);
        largeAnimation.setDuration(100);
        largeAnimation.setFillAfter(true);

    }


    @Override
    public void onDestroyView() {
        // Removes the pending sizing runnable, which would otherwise touch imageGarage,
        // layoutGarage and getActivity() after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }
}
