/*
 * Checks the screen of today's alerts, which holds a realtime list and a history list, and the
 * handled screen behind the 已处理 title button. The test merges three alerts timed from device
 * midnight, waits until each list holds the expected rows, and clicks a row found by its text. It
 * expects every click to start the event detail with the alert's jobId and isHistory set.
 * ClickUtils.lastClickTime is reset before each click because the test clock does not move between
 * clicks.
 */
package com.zenvavan.badge.fragment.v2.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/** Today's realtime and unhandled alerts, the handled ones behind 已处理, and a row opening the alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActionEventTest {

    @Test
    public void todaysAlertsAndTheHandledOnesOpenTheirDetail() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Device-local midnight in milliseconds; every alert below starts a few minutes after it,
        // so all of them count as today.
        long midnight = BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD());
        // r1 has no end time and is expected as the single realtime row; h1 and h2 have end times
        // and are expected as the two history rows, with only h2 also shown as handled.
        backend.merge("{alerts:["
                + alert("r1", 1, 0, midnight + 60_000, 0) + ","
                + alert("h1", 2, 0, midnight + 120_000, midnight + 720_000) + ","
                + alert("h2", 0, 2, midnight + 180_000, midnight + 780_000) + "]}");
        // as the 行为异常 button of the 人员 tab opens it
        ActionEventActivity events = Robolectric.buildActivity(ActionEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActionEventActivity.class)).setup().get();
        TestSupport.waitFor(() -> events.recyclerRealtimeMessage.getChildCount() == 1
                && events.recyclerResumeMessage.getChildCount() == 2);
        assertTrue(TestSupport.showsText(events.recyclerRealtimeMessage, "长停"));
        // the history rows let one click a second through, and the test's clock stands still
        ClickUtils.lastClickTime = 0;
        // The history row is found by its text, and 重合 is expected to belong to h1.
        TestSupport.click(TestSupport.row(events.recyclerResumeMessage, "重合"));
        assertDetail(shadowOf(events).getNextStartedActivity(), "h1");

        assertTrue(TestSupport.showsText(events.mTitleBar.getRightView(), "已处理"));
        TestSupport.click(events.mTitleBar.getRightView());
        Intent handled = shadowOf(events).getNextStartedActivity();
        assertEquals(HasIgnoreMessageActivity.class.getName(), handled.getComponent().getClassName());
        HasIgnoreMessageActivity done = Robolectric.buildActivity(HasIgnoreMessageActivity.class, handled).setup().get();
        TestSupport.waitFor(() -> done.recyclerMessage.getChildCount() == 1);
        // The earlier click set the guard, so it is cleared again before this one.
        ClickUtils.lastClickTime = 0;
        TestSupport.click(TestSupport.row(done.recyclerMessage, "出界"));
        assertDetail(shadowOf(done).getNextStartedActivity(), "h2");
    }

    /**
     * Builds an alert in the same single-quote, bare-key form as the outer merge text; an end time
     * of 0 means none has been set.
     */
    private static String alert(String jobId, int ruleType, int status, long start, long end) {
        return "{jobId:'" + jobId + "',projectId:'p1',personId:'2001',name:'张三',ruleType:" + ruleType + ",status:" + status
                + ",startTime:" + start + ",endTime:" + end + "}";
    }

    /**
     * Both the history list and the handled screen must open the detail in history mode.
     */
    private static void assertDetail(Intent intent, String jobId) {
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(jobId, intent.getStringExtra("jobId"));
        assertTrue(intent.getBooleanExtra("isHistory", false));
    }
}
