/*
 * Opens WebActivity with the same extras the agreement links pass. It checks that the WebView was
 * asked to load the user agreement URL and that the title bar reads 用户协议. It then fetches that URL
 * directly and checks the page. TestSupport.backend() runs first, because the fetch at the end
 * expects the backend to answer at that address.
 */
package com.zenvavan.badge.fragment.v2.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.network.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The agreement links open WebActivity on the page the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void userAgreementLinkShowsTheServedPage() throws Exception {
        TestSupport.backend();
        // as FirstEnterAppNoticeDialog and LoginWebActivity start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("index", 0)
                .putExtra("loadUrl", ApiConfig.USER_AGREEMENT_URL);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // Robolectric's WebView does not render pages. Its shadow only records the URL it was
        // asked to load, so the page content is checked with a separate real connection.
        assertEquals(ApiConfig.USER_AGREEMENT_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(TestSupport.showsText(activity.mTitleBar, "用户协议"));

        HttpURLConnection page = (HttpURLConnection) new URL(ApiConfig.USER_AGREEMENT_URL).openConnection();
        // The page must answer 200. The body is then decoded as UTF-8 and searched for the title.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }
}
