/*
 * Shows either the user agreement or the privacy policy in a WebView. init styles the system bars,
 * reads the "index" and "loadUrl" extras from the launching intent, wires the title bar's back
 * action, then calls loadWeb. loadWeb picks the title from index, and initWebView configures the
 * WebView and loads the URL. The two view fields are filled by the ButterKnife binding class and
 * are used directly in these methods.
 */
package com.zenvavan.badge.fragment.v2.rule;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;
    //索引 0用户协议 1隐私政策
    private int index;
    private String loadUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the user agreement title in loadWeb.
        index = intent.getIntExtra("index", 0);
        // There is no default here: if the extra is absent this stays null and is passed as is to
        // loadUrl.
        loadUrl = intent.getStringExtra("loadUrl");
        initTitleBar();
        loadWeb();
    }

    private void loadWeb() {
        // Only 0 gives the user agreement title; 1 or any other value gives the privacy policy
        // title. The title never depends on loadUrl.
        if (index == 0){
            mTitleBar.setTitle("用户协议");
        }else {
            mTitleBar.setTitle("隐私政策");
        }
        initWebView();
    }

    public void initWebView() {

        // The cache is cleared before each load and the cache mode below is LOAD_NO_CACHE, so the
        // page is fetched from the network every time.
        mWebView.clearCache(true);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 充许https和http混用
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Returning true tells the WebView that the host has handled the navigation. Because url
        // is not used, taps on links inside the page do not navigate anywhere.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        mWebView.loadUrl(loadUrl);

    }

    private void initTitleBar() {
        // Only the left button acts: it finishes the activity. Title and right clicks are ignored.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

}
