/*
 * Shows the images of the "mUrlList" extra as pages of a ViewPager. Each page is a PhotoView built
 * on demand by an inline PagerAdapter, loaded through AvatarScanActivity.glideLoadPic and removed
 * again when the pager lets it go. The pager then opens at the "currentPosition" extra.
 */
package com.zenvavan.badge.fragment.v2.menu.photo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;
import com.zenvavan.badge.fragment.module.inspect.AvatarScanActivity;

import java.util.ArrayList;

/**
 * @description：左右滑动查看多张大图（"mUrlList" 为本地路径或网址），从 "currentPosition" 那张开始
 */
public class PhotoScanActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_scan;
    }

    @Override
    protected void init() {
        // Black status bar with light icons, and fitsSystemWindows keeps the pager clear of it.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.black).fitsSystemWindows(true).init();

        // Read once, and both getCount and instantiateItem use this list, so the extra must be
        // present.
        ArrayList<String> mUrlList = getIntent().getStringArrayListExtra("mUrlList");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrlList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the PhotoView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PhotoScanActivity.this, null);
                // As in AvatarScanActivity, tapping the picture closes the viewer.
                photoView.setOnClickListener(v -> onBackPressed());
                AvatarScanActivity.glideLoadPic(photoView, mUrlList.get(position));
                // The page must be added to the container before it is returned, because the pager
                // does not add it.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added. The pager keeps only a few pages
                // alive, so a page far from the current one is rebuilt and its image loaded again
                // when it is revisited.
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so there are pages to land on. The pager clamps an index past the
        // end to the last page: for example, 7 with 3 images opens page 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentPosition", 0));
    }
}
