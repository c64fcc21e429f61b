/*
 * Robolectric tests drive MineActivity for the user with mobile 13800000002, logged in through
 * TestSupport against an in-process Backend. After each UI tap they read the result from the
 * backend's tables and from SPHelper. The first test runs the push switch, then the eight-tap test
 * mode, then logout, all on one activity, so each step starts from the state the previous one
 * left. The second test deletes the stored pushStatus and collects RxJava errors to show that
 * switching push on raises none.
 */
package com.zenvavan.badge.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The point user's settings: push switch, eight quick taps on 关于我们 for test mode, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void pushSwitchTestModeAndLogout() {
        // The returned Backend is the one whose tables the assertions read; this mobile's user row
        // is the one with id 1002.
        Backend backend = TestSupport.login("13800000002");
        // The user type is stored before the activity is built, so it is already in place when
        // setup runs.
        SPHelper.setUserType(2);
        // PointActivity's gear opens this screen
        MineActivity activity = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        // The name line shows the mobile with its middle four digits masked, so 13800000002 is
        // shown as 138****0002.
        assertEquals("138****0002", ((TextView) activity.findViewById(R.id.textName)).getText().toString());

        // the cleaner's push is off; switching it on tells the server and binds the device
        activity.findViewById(R.id.notice_switch).performClick();
        // Both halves must hold together: pushStatus 1 on the user row and a pushAliases row for
        // the mobile, because the two writes are separate and either can land first.
        TestSupport.waitFor(() -> backend.find("users", "id", 1002).get("pushStatus").getAsInt() == 1
                && backend.find("pushAliases", "mobile", "13800000002") != null);

        // Seven taps must leave test mode off; the assertion after the loop pins that threshold.
        for (int i = 0; i < 7; i++) {
            TestSupport.click(activity.findViewById(R.id.layoutAboutUs));
        }
        assertFalse(SPHelper.getIsTestModel());
        // The eighth tap is the one that turns test mode on and shows the toast 已进入测试模式.
        TestSupport.click(activity.findViewById(R.id.layoutAboutUs));
        assertTrue(SPHelper.getIsTestModel());
        assertEquals("已进入测试模式", ShadowToast.getTextOfLatestToast());

        // Exit only opens a confirmation dialog; nothing is logged out until its textConfirm is
        // pressed.
        TestSupport.click(activity.findViewById(R.id.layoutExit));
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        // Idling the main looper for a simulated second lets the work posted after confirm run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout empties the token and also turns test mode back off, so the state from the eighth
        // tap does not outlive the session.
        assertEquals("", SPHelper.getToken());
        assertFalse(SPHelper.getIsTestModel());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWhoNeverChoseAboutPushCanStillSwitchItOn() {
        Backend backend = TestSupport.login("13800000002");
        // With the field removed, the user row looks like one whose push choice was never stored.
        backend.find("users", "id", 1002).remove("pushStatus");
        SPHelper.setUserType(2);
        // on a device, an error that reaches RxJava's handler ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler go into this list instead of being thrown, so
        // the final assertion can require it to stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MineActivity activity = Robolectric.buildActivity(MineActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
            activity.findViewById(R.id.notice_switch).performClick();
            // This waits only until pushStatus is written back on the row.
            TestSupport.waitFor(() -> backend.find("users", "id", 1002).has("pushStatus"));
            // the status reply, asked for first, has come by now
            long asked = System.currentTimeMillis();
            // The extra second is measured in wall-clock time with System.currentTimeMillis, not
            // on Robolectric's looper clock.
            TestSupport.waitFor(() -> System.currentTimeMillis() - asked > 1000);
            assertEquals(List.of(), crashes);
        } finally {
            // The handler is reset in finally, so later tests get RxJava's default handling even
            // when an assertion above fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
