/*
 * Shows one person's working day, opened by user id. The screen loads the day's figures and offers
 * a dial action, and it hands the track web page the person's data through a script call once the
 * page has finished loading. The test redates the stored day to today and adds a yesterday row
 * with a different floor rate, so stepping back one day can be seen in the shown rate. A second
 * test opens a person with no phone and expects only a toast.
 */
package com.zenvavan.badge.fragment.v2.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** One person's day, with the track page handed the person's data; the day steps back; a call needs a phone. */
@RunWith(RobolectricTestRunner.class)
public class PersonDayTest {

    @Test
    public void showsThePersonsDayAndHandsTheTrackPageTheirData() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        String yesterday = BasisTimesUtils.addSomeDays(today, -1);
        // Moves the stored day of user 2001 to today so that the screen's default date finds it.
        backend.find("personDays", "userId", 2001).addProperty("recordDate", today);
        // Yesterday's row differs only in floorCoverRate, so a change from 80% to 30% proves the
        // day stepped back.
        backend.merge("{personDays:[{projectId:'p1',userId:2001,userName:'张三',recordDate:'" + yesterday + "',floorCoverRate:'30%'}]}");
        PersonLocationDetailActivity detail = open(2001);
        // Both texts are awaited together because the work area and the floor rate may be filled
        // at different times.
        TestSupport.waitFor(() -> TestSupport.showsText(detail.textWorkArea, "1号楼（1单元、2单元）")
                && TestSupport.showsText(detail.textFloorRate, "80%"));
        assertEquals("10:30 在1号楼1单元附近", detail.textLocation.getText().toString());
        assertEquals(View.VISIBLE, detail.layoutSuper.getVisibility());

        TestSupport.click(detail.findViewById(R.id.layoutCall));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // Robolectric's WebView does not load pages itself, so the test calls onPageFinished by
        // hand to set off the script the screen sends after loading.
        ShadowWebView web = shadowOf(detail.mWebView);
        assertTrue(web.getLastLoadedUrl().startsWith(ApiConfig.PERSON_TRACK_URL));
        web.getWebViewClient().onPageFinished(detail.mWebView, web.getLastLoadedUrl());
        TestSupport.waitFor(() -> web.getLastEvaluatedJavascript() != null);
        String js = web.getLastEvaluatedJavascript();
        // The script must pass the person's userId, today's recordDate and the bearer token
        // through window.sendData.
        assertTrue(js, js.startsWith("window.sendData({") && js.contains("\"userId\":2001")
                && js.contains("\"recordDate\":\"" + today + "\"") && js.contains("Bearer " + SPHelper.getToken()));
        // Opens the loaded URL directly and checks that the page defines the window.sendData the
        // screen calls.
        try (InputStream page = new URL(web.getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("window.sendData"));
        }

        // One day back shows yesterday's 30%, enables the forward button again, and leaves
        // selectDate at yesterday.
        TestSupport.click(detail.findViewById(R.id.layout_reduce_one_day));
        TestSupport.waitFor(() -> TestSupport.showsText(detail.textFloorRate, "30%"));
        assertTrue(detail.layout_add_one_day.isEnabled());
        assertEquals(yesterday, detail.selectDate);
    }

    @Test
    public void callingSomeoneWithoutAPhoneOnlyWarns() {
        TestSupport.login(TestSupport.MANAGER);
        PersonLocationDetailActivity detail = open(2002);
        TestSupport.waitFor(() -> TestSupport.showsText(detail.textName, "李四"));
        TestSupport.click(detail.findViewById(R.id.layoutCall));
        assertEquals("该保洁暂无手机号码", ShadowToast.getTextOfLatestToast());
        // No dial Intent is started when the person has no phone number.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** As a row of the 人员 tab opens it. */
    private static PersonLocationDetailActivity open(long userId) {
        // The id goes in as a long extra, as the tab's rows pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonLocationDetailActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(PersonLocationDetailActivity.class, intent).setup().get();
    }
}
