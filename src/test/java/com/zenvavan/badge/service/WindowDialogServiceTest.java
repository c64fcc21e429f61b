/*
 * Makes two requests fail with 401, replays the service starts they cause into one
 * WindowDialogService, and expects a single dialog. The token stored below has no session in the
 * local backend, so every route that needs a token answers 401. Confirming the dialog clears the
 * stored token, project and user id and finishes the open activity. It then starts SplashActivity
 * as a launcher intent that clears the task.
 */
package com.zenvavan.badge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.SplashActivity;
import com.zenvavan.badge.fragment.mine.MineActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests answered 401 bring up the one "login expired" prompt; confirming ends the session and
 * starts the app again from its launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowDialogServiceTest {

    @Test
    public void expiredSessionPromptsOnceAndStartsTheAppAgain() {
        TestSupport.login(TestSupport.MANAGER);
        // This replaces the token that login stored, so the next requests are sent with a token
        // the backend rejects.
        SPHelper.setToken("a-token-the-backend-never-issued");
        // MineActivity asks for the push state, and switching push on sends it: two answers 401
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        activity.findViewById(R.id.notice_switch).performClick();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        List<Intent> starts = new ArrayList<>();
        // getNextStartedService consumes what it returns, so each poll drains every new start into
        // the list until there are two.
        TestSupport.waitFor(() -> {
            for (Intent started; (started = shadowApp.getNextStartedService()) != null; ) {
                starts.add(started);
            }
            return starts.size() == 2;
        });
        // each 401 starts the service; the service shows one prompt however often it is started
        WindowDialogService service = Robolectric.buildService(WindowDialogService.class).create().get();
        for (int i = 0; i < starts.size(); i++) {
            assertEquals(WindowDialogService.class.getName(), starts.get(i).getComponent().getClassName());
            // Start ids 1 and 2 number the starts the way the system would for two calls.
            service.onStartCommand(starts.get(i), 0, i + 1);
        }
        // Two starts but one shown dialog: the second start must not add another prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm click posts to the main looper before its effects are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SPHelper.getToken());
        assertEquals("", SPHelper.getProjectId());
        assertEquals(0L, SPHelper.getUserId());
        assertTrue(activity.isFinishing());
        // The restart is only recorded by the shadow application, not launched, so its flags can
        // be checked directly.
        Intent restart = shadowApp.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
