package com.zenvavan.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The walk from the start on a phone of 360 by 740 dp: the login by touch, then each bottom tab of the main screen and
 * each control on it, with the screen, dialog or popup that the control opens. Every control that these show has a
 * size, lies on the screen (or in a list or scroll view that brings it there) and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest {

    @Test
    public void everyControlOnTheWayInTakesItsTouch() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Activity login = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(LoginWebActivity.class, login.getClass());
        checkControls(login);
        touch(login, login.findViewById(R.id.edit_username));
        ((EditText) login.findViewById(R.id.edit_username)).setText(TestSupport.MANAGER);
        TextView company = login.findViewById(R.id.text_company_code);
        TestSupport.waitFor(() -> company.getText().length() > 0);
        touch(login, login.findViewById(R.id.edit_pwd));
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        touch(login, login.findViewById(R.id.layoutAgreeSel));
        touch(login, login.findViewById(R.id.btnLogin));
        TestSupport.waitFor(login::isFinishing);

        Activity main = open(shadowOf(login).getNextStartedActivity());
        assertEquals(MainNewActivity.class, main.getClass());
        Set<String> opened = new HashSet<>();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.layoutHome).getParent();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                touch(main, tabs.getChildAt(i));
                settle(main);
                checkControls(main);
                for (View control : controls(main.findViewById(R.id.contentView), new ArrayList<>())) {
                    // an earlier touch may have scrolled it away or changed the page
                    if (control.isShown() && control.getGlobalVisibleRect(new Rect())) {
                        touch(main, control);
                        Intent next = shadowOf(main).getNextStartedActivity();
                        if (next != null && next.getComponent() != null && opened.add(next.getComponent().getClassName())) {
                            Activity screen = open(next);
                            checkControls(screen);
                            screen.finish();
                        }
                        Dialog dialog = ShadowDialog.getLatestDialog();
                        if (dialog != null && dialog.isShowing()) {
                            checkControls(dialog.getWindow().getDecorView(), dialog.getWindow().getDecorView(), false);
                            dialog.dismiss();
                        }
                        ShadowDialog.reset();
                        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                        if (popup != null && popup.isShowing()) {
                            View content = popup.getContentView().getRootView();
                            checkControls(content, content, false);
                            popup.dismiss();
                        }
                    }
                }
            }
        }
    }

    /** The controls under view that show on the screen, in order. */
    private static List<View> controls(View view, List<View> found) {
        Rect shown = new Rect();
        if (view.isShown() && view.getGlobalVisibleRect(shown)) {
            if (view.isClickable() && !view.isScrollContainer()) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    controls(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
        return found;
    }

    /** Starts the screen and follows the screens it starts on its own (the splash), as the app does. */
    private static Activity open(Intent intent) throws Exception {
        Activity shown = null;
        while (intent != null) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shown instanceof SplashActivity ? shadowOf(shown).getNextStartedActivity() : null;
        }
        settle(shown);
        return shown;
    }

    /** Lets replies come and the screen lay itself out. */
    private static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        long start = System.currentTimeMillis();
        // a screen that animates keeps asking for layout: after 5 s it is checked as it stands
        TestSupport.waitForFrames(() -> System.currentTimeMillis() > start + 1500 && !decor.isLayoutRequested()
                || System.currentTimeMillis() > start + 5000);
    }

    /** A finger on the centre of the view: it must show there, on top, and the screen gets the touch. */
    private static void touch(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        Rect shown = new Rect();
        assertTrue(name(view) + " is not shown", view.isShown() && view.getGlobalVisibleRect(shown));
        int x = shown.centerX();
        int y = shown.centerY();
        assertTouchReaches(decor, view, x, y);
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every shown control has a size; one outside a list or scroll view lies whole on the screen; one whose centre
     * shows takes the touch there.
     */
    private static void checkControls(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        checkControls(decor, decor, false);
    }

    private static void checkControls(View decor, View view, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && !view.isScrollContainer()) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            Rect shown = new Rect();
            boolean onScreen = view.getGlobalVisibleRect(shown);
            if (!scrolls) {
                assertTrue(name(view) + " is off the screen",
                        at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
            }
            if (onScreen && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2)) {
                assertTouchReaches(decor, view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkControls(decor, group.getChildAt(i), scrolls || view.isScrollContainer() || view.canScrollHorizontally(1)
                        || view.canScrollHorizontally(-1) || view.canScrollVertically(1) || view.canScrollVertically(-1));
            }
        }
    }

    /**
     * The touch at (x, y) goes to the view, or to a control of its own inside it (a row's button). A page that fills
     * the screen and takes touches (a notice shown first) hides what lies under it.
     */
    private static void assertTouchReaches(View decor, View view, int x, int y) {
        View target = target(decor, x, y);
        // the part of the screen that lies over the view: the target's ancestor beside the view's own ancestors
        View over = target;
        while (over != null && over.getParent() instanceof View && !isAncestor((View) over.getParent(), view)) {
            over = (View) over.getParent();
        }
        View content = decor.findViewById(android.R.id.content);
        boolean page = over != null && !isAncestor(over, view) && over.getWidth() >= content.getWidth()
                && over.getHeight() >= content.getHeight();
        if (!isAncestor(view, target) && !page) {
            throw new AssertionError("the touch at the centre of " + name(view) + " goes to " + name(target));
        }
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The control a touch at (x, y) on the screen reaches: the topmost clickable view there, the deepest first. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = target(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // no id, or one made in code
        }
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + "(" + id + ")" + text;
    }
}
