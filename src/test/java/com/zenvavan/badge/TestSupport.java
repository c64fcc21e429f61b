package com.zenvavan.badge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.ScreenUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import androidx.appcompat.app.AlertDialog;

import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.Backend;

/** Starts the backend stand-in, logs a user in as the login screen leaves the session, and waits for replies. */
public final class TestSupport {

    public static final String MANAGER = "13800000001";

    private TestSupport() {
    }

    /**
     * The backend back at its seed, and a key store as on a device; taps of earlier tests (same JVM)
     * no longer hold the click guards.
     */
    public static Backend backend() {
        Backend backend = Backend.start();
        backend.reset();
        FakeAndroidKeyStore.install();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (Field f : ClickUtils.class.getDeclaredFields()) {
            if (f.getType() == long.class && !Modifier.isFinal(f.getModifiers())) {
                ReflectionHelpers.setStaticField(f, 0L);
            }
        }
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

    /**
     * Runs the main looper until the condition holds (replies arrive on background threads; a view it reads may not exist yet),
     * for up to a minute: a busy machine can hold a reply back for many seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", notYet);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** waitFor, letting the main looper's clock run a frame each turn (layout passes, delayed posts). */
    public static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** The item view of a list's row, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitForFrames(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows this text somewhere in it, once the reply (or layout pass) that fills it has come. */
    public static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        try {
            waitForFrames(() -> {
                for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                    if (showsText(list.getChildAt(i), text)) {
                        found[0] = list.getChildAt(i);
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text, e);
        }
        return found[0];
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

    /** The picker wheels under root, in layout order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * The overlays of a type (Marker, Polyline, Polygon, GroundOverlay) the AMap keeps for what the code added; the
     * served map draws nothing here, so tests read what it was handed.
     */
    public static <T> List<T> overlays(Object map, Class<T> type) {
        List<T> found = new ArrayList<>();
        IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
        LinkedList<Object> queue = new LinkedList<>();
        queue.add(map);
        while (!queue.isEmpty()) {
            Object o = queue.poll();
            if (o == null || seen.put(o, true) != null) continue;
            if (type.isInstance(o)) {
                found.add(type.cast(o));
            } else if (o instanceof Map) {
                queue.addAll(new ArrayList<>(((Map<?, ?>) o).values()));
            } else if (o instanceof Collection) {
                queue.addAll(new ArrayList<>((Collection<?>) o));
            } else if (o.getClass().getName().matches("com\\.(amap|autonavi)\\..*")) {
                for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                        try {
                            f.setAccessible(true);
                            queue.add(f.get(o));
                        } catch (ReflectiveOperationException | RuntimeException ignored) {
                        }
                    }
                }
            }
        }
        return found;
    }

    /** A tap as a user makes it: the main looper runs afterwards (ButterKnife's @OnClick ignores taps until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a scan button (camera granted) and hands back what the scanner would read, as its "deviceId". */
    public static void scan(Activity activity, View scanButton, String deviceId) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(scanButton);
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        if (!scanner.intent.getComponent().getClassName().equals(CustomCaptureActivity.class.getName())) {
            throw new AssertionError("not the scanner: " + scanner.intent);
        }
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("deviceId", deviceId));
    }

    /** Ticks these rows of the list in the AlertDialog on screen, then presses its positive button if it has one. */
    public static void choose(int... rows) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        if (dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
