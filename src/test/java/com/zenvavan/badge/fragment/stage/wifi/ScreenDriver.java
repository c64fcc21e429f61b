package com.zenvavan.badge.fragment.stage.wifi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Drives the calibration and Wi-Fi screens as a user does: taps, pickers, dialogs. */
public final class ScreenDriver {

    private ScreenDriver() {
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker behind this view and confirms its first entry, then waits for what that loads. */
    public static void pickFirst(Activity activity, int selector) {
        click(activity, selector);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    /** No request is in flight (the screen's loading dialog is gone). */
    public static boolean loaded() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The newest showing dialog with this text, or null. */
    public static Dialog showing(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && TestSupport.showsText(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    /** Taps the confirm button of the dialog that shows this text, once it shows. */
    public static void confirm(String text) {
        TestSupport.waitFor(() -> showing(text) != null);
        Dialog d = showing(text);
        assertNotNull("no dialog shows " + text, d);
        d.findViewById(R.id.textConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
