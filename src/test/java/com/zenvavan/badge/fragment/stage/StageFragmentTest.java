/*
 * Tests the 工作台 tab of MainNewActivity for the manager, user 1001, as one sequence on a single
 * activity. It checks the header fields, then the push switch on the server and the alias table.
 * Then it covers clearing the cache, the AboutUsActivity screen with its two WebActivity links,
 * and logging out. Pushes and logout both remove a pushAliases row, so the test merges that row
 * back before each step to make its removal observable. The text helper reads a TextView's text by
 * id for both activities.
 */
package com.zenvavan.badge.fragment.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonElement;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.stage.about.AboutUsActivity;
import com.zenvavan.badge.fragment.v2.rule.WebActivity;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The 工作台 tab's header, push switch, cache, 关于我们 and logging out. */
@RunWith(RobolectricTestRunner.class)
public class StageFragmentTest {

    @Test
    public void theWorkbenchShowsTheUserSwitchesPushClearsTheCacheAndLogsOut() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // The element itself is kept: the comparison below is by identity, so storing pushStatus
        // again counts as a change even if the value is the same.
        JsonElement seededPushStatus = backend.find("users", "id", 1001).get("pushStatus");
        // Nickname and mobile are stored before the main screen starts, so the header reads these
        // values.
        SPHelper.setNickname("王经理");
        SPHelper.setMobile(TestSupport.MANAGER);
        MainNewActivity activity = MainNewActivityTest.start("工作台");
        // Idling runs the work the tab posted before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王经理", text(activity, R.id.textName));
        assertEquals(TestSupport.MANAGER, text(activity, R.id.textMobile));
        assertEquals("V1.0(231024)", text(activity, R.id.textVersion));
        // Only a non-empty cache size is required, not a particular value.
        assertTrue(text(activity, R.id.textCacheSize).length() > 0);

        // the manager's push is on; switching it off tells the server and unbinds the device
        // (the reply turns the switch on, which sends the status, stored anew, and binds again: both land before the tap)
        SwitchMaterial push = activity.findViewById(R.id.notice_switch);
        TestSupport.waitFor(() -> push.isChecked() && backend.find("users", "id", 1001).get("pushStatus") != seededPushStatus
                && backend.find("pushAliases", "mobile", TestSupport.MANAGER) != null);
        // The alias row is merged back with registrationId r1, so that its removal after the tap
        // proves the device was unbound.
        backend.merge("{\"pushAliases\":[{\"mobile\":\"" + TestSupport.MANAGER + "\",\"registrationId\":\"r1\"}]}");
        push.performClick();
        // Switching off must set pushStatus to 0 and delete the alias row; both are checked in one
        // condition.
        TestSupport.waitFor(() -> backend.find("users", "id", 1001).get("pushStatus").getAsInt() == 0
                && backend.find("pushAliases", "mobile", TestSupport.MANAGER) == null);

        TestSupport.click(activity.findViewById(R.id.layoutCleanCache));
        TestSupport.waitForFrames(() -> "缓存清理完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());

        TestSupport.click(activity.findViewById(R.id.layoutAboutUs));
        // Tapping 关于我们 only records the intent, so the about screen is built from it by hand.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The about screen shows V1.0 without the bracketed part shown on the workbench.
        assertEquals("V1.0", text(aboutUs, R.id.textVersion));
        TestSupport.click(aboutUs.findViewById(R.id.textRule1));
        Intent page = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The agreement and privacy pages reach WebActivity through the loadUrl extra.
        assertEquals(ApiConfig.USER_AGREEMENT_URL, page.getStringExtra("loadUrl"));
        TestSupport.click(aboutUs.findViewById(R.id.textRule2));
        assertEquals(ApiConfig.PRIVACY_POLICY_URL, shadowOf(aboutUs).getNextStartedActivity().getStringExtra("loadUrl"));

        // logging out unbinds the phone's alias, bound again here
        backend.merge("{\"pushAliases\":[{\"mobile\":\"" + TestSupport.MANAGER + "\",\"registrationId\":\"r1\"}]}");
        // The token is kept before logout so its session row can be looked up once it has been
        // cleared locally.
        String token = SPHelper.getToken();
        TestSupport.click(activity.findViewById(R.id.layoutExit));
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        // A simulated second on the main looper lets the work after confirm run before the next
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPHelper.getToken());
        // Logout clears both the token and the project id to empty strings.
        assertEquals("", SPHelper.getProjectId());
        // On the server, the session for the old token and the alias row must both be gone.
        TestSupport.waitFor(() -> backend.find("sessions", "token", token) == null
                && backend.find("pushAliases", "mobile", TestSupport.MANAGER) == null);
    }

    /**
     * The cast fails if the id does not name a TextView in that activity.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
