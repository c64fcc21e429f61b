package com.zenvavan.badge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.ScreenUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in, logs a user in as the login screen leaves the session, and waits for replies. */
public final class TestSupport {

    public static final String MANAGER = "13800000001";

    private TestSupport() {
    }

    public static Backend backend() {
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /** The session that LoginWebActivity leaves in SPHelper for the given account, on project p1. */
    public static Backend login(String username) {
        Backend backend = backend();
        SPHelper.setToken(backend.token(username));
        SPHelper.setUsername(username);
        SPHelper.setUserId(Long.parseLong(Backend.str(backend.find("users", "username", username), "id")));
        SPHelper.setTenantId(1);
        SPHelper.setProjectId("p1");
        SPHelper.setProjectName("项目一");
        SPHelper.setAccountHasPermission(true);
        // the screen sizes SplashActivity stores first
        SPHelper.setScreenWidth(ScreenUtils.getScreenWidth(RuntimeEnvironment.getApplication()));
        SPHelper.setScreenHeight(ScreenUtils.getScreenHeight(RuntimeEnvironment.getApplication()));
        SPHelper.setScreenHeightMax(ScreenUtils.getScreenHeightMax(RuntimeEnvironment.getApplication()));
        return backend;
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view, then runs the main looper so that the bindings' click debouncing lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows this text somewhere in it. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether a view under root shows exactly this text. */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
