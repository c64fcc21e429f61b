/*
 * Launches SplashActivity under Robolectric after a manager login and checks where it sends the
 * user. route() sets up the splash and lets three seconds of the paused main looper run so its
 * delayed start fires. It then returns the intent that was started. The first test changes stored
 * settings step by step, so each later route sees the earlier changes. The third test drives the
 * lifecycle by hand to show that a stopped splash starts nothing until it is resumed.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.alive.AppStatusManager;
import com.zenvavan.badge.fragment.module.point.PointActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher routes a session to the main screen, a point user to PointActivity, a session without the app's menu to the login, and passes a push's extras on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void routesTheSessionAndPassesPushExtrasOn() {
        TestSupport.login(TestSupport.MANAGER);
        // as a notification opens the app: the launch intent with the push's extras
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("jobId", "job-7").putExtra("isHistory", false).putExtra("toTrends", true)
                .putExtra("handleOrder", true).putExtra("messageId", "msg-3");
        // The extras put on the launch intent must reappear unchanged on the intent for
        // MainNewActivity.
        Intent next = route(push);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("job-7", next.getStringExtra("jobId"));
        assertFalse(next.getBooleanExtra("isHistory", true));
        assertTrue(next.getBooleanExtra("toTrends", false));
        assertTrue(next.getBooleanExtra("handleOrder", false));
        assertEquals("msg-3", next.getStringExtra("messageId"));
        // Routing also leaves the app status at 1.
        assertEquals(1, AppStatusManager.getInstance().getAppStatus());

        SPHelper.setUserType(2);
        assertEquals(PointActivity.class.getName(), route(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).getComponent().getClassName());

        // The user type is still 2 here, so a missing account permission outranks the point-user
        // route.
        SPHelper.setAccountHasPermission(false);
        assertEquals(LoginWebActivity.class.getName(), route(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void theMainScreenStoresTheUsersNameWhenNoneIsStored() {
        TestSupport.login(TestSupport.MANAGER);
        SPHelper.setBottomTabContent("工作台");
        Intent main = route(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Robolectric.buildActivity(MainNewActivity.class, main).setup();
        // Building MainNewActivity from the routed intent makes it store the manager's nickname;
        // waitFor polls until SPHelper returns it.
        TestSupport.waitFor(() -> "王经理".equals(SPHelper.getNickname()));
    }

    @Test
    public void leavingDuringTheSlideInOpensNothingUntilTheUserComesBack() {
        TestSupport.login(TestSupport.MANAGER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        // the user leaves (Home) half-way through the slide-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Stopped after 500 ms of the slide-in, so the next three seconds of looper time must
        // start no activity.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // After restart and resume, another three seconds of looper time are enough to start the
        // main screen.
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent route(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // idleFor advances the looper's virtual clock, so the splash delay passes without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash must finish itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
