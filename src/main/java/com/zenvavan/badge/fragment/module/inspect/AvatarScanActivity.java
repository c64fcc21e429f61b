/*
 * Shows one image full screen in a zoomable PhotoView and closes when the image or the layout
 * around it is tapped. The image comes from the launching intent. A non-empty "imageUrl" string is
 * loaded through glideLoadPic; otherwise the "imageRes" resource id is shown directly.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;

import java.io.File;

/**
 * @description：预览查看大图
 */
public class AvatarScanActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoView photoView;
    private String imageUrl;
    private int imageRes;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.black).fitsSystemWindows(true).init();

        imageUrl = getIntent().getStringExtra("imageUrl");
        imageRes = getIntent().getIntExtra("imageRes", 0);
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent.
        // Either case falls back to imageRes, which is 0 when the intent carries no such extra.
        if (!TextUtils.isEmpty(imageUrl)) {
            glideLoadPic(photoView, imageUrl);
        } else {
            photoView.setImageResource(imageRes);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_avatar_scan;
    }

    /**
     * Both ids take the same path, so tapping either the photo or the layout behind it acts like
     * the back button.
     */
    @OnClick({R.id.layoutAvatarScan, R.id.photoView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAvatarScan:
            case R.id.photoView:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    public static void glideLoadPic(PhotoView photoView, String string) {

        // Glide downloads the image to a local file, and PhotoView loads it from that path. The
        // callback runs only on success, so a failed download leaves the view blank.
        // PhotoScanActivity loads each of its pages through here too.
        Glide.with(photoView).download(string).into(new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                photoView.setImageURI(Uri.parse(file.getAbsolutePath()));
                // The zoom limit is raised only after a successful load, so a view that never
                // receives a file keeps PhotoView's default scale limit.
                photoView.setMaximumScale(10);
            }
        });
    }
}
