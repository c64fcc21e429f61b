/*
 * Drives OptimizeWifiActivity with Robolectric against the in-process Backend after a manager
 * login. start() builds and sets up the activity, then waits until ScreenDriver reports that
 * loading is done. filter() picks the first building, starts the filter and waits for the count
 * panel. The first test deletes through the title bar's right view and checks which MAC addresses
 * land in wifiBlackList. The second checks the two refusals: before any filter, and when only
 * black signals exist.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.click;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.confirm;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.pickFirst;

import android.content.Intent;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.wifi.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import backend.Backend;

/** Removing a building's interfering Wi-Fi signals, started as the calibration screen's 更多 menu does. */
@RunWith(RobolectricTestRunner.class)
public class OptimizeWifiActivityTest {

    /**
     * Set by start(), so each test must call start() before filter() or any assertion reads it.
     */
    private OptimizeWifiActivity activity;

    @Test
    public void removesTheInterferingSignalsOfABuilding() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        start();
        filter();
        assertTrue(TestSupport.showsText(activity.textRed, "红色：1"));
        assertTrue(TestSupport.showsText(activity.textOrange, "橙色：1"));
        assertTrue(TestSupport.showsText(activity.textBlack, "黑色：1"));

        activity.mTitleBar.getRightView().performClick();
        confirm("确认删除所有干扰信号吗?");
        // Deletion finishes asynchronously; waiting for the red count to reach 0 makes sure the
        // backend write is done before wifiBlackList is read.
        TestSupport.waitFor(() -> TestSupport.showsText(activity.textRed, "红色：0"));
        assertTrue(ShadowToast.showedToast("干扰信号已删除"));
        assertTrue(TestSupport.showsText(activity.textBlack, "黑色：1"));
        Set<String> removed = new HashSet<>();
        backend.table("wifiBlackList").forEach(m -> removed.add(Backend.str(m, "mac")));
        // The set drops duplicates, so this checks which addresses were written, not how many
        // rows. aa:00:00:00:00:03 stays out, and the second test shows it is the building's black
        // signal.
        assertEquals(Set.of("aa:00:00:00:00:01", "aa:00:00:00:00:02"), removed);
    }

    @Test
    public void deletingNeedsInterferenceFound() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        start();
        // No filter has run yet, so the delete is refused with a toast.
        activity.mTitleBar.getRightView().performClick();
        assertTrue(ShadowToast.showedToast("请先筛选干扰信号列表"));

        // Keeps only the fingerprints of aa:00:00:00:00:03, so the filter finds one black signal
        // and no red or orange ones.
        backend.table("wifiFingerprints").removeIf(w -> !"aa:00:00:00:00:03".equals(Backend.str(w, "wifiMacAddress")));
        filter();
        assertTrue(TestSupport.showsText(activity.textBlack, "黑色：1"));
        activity.mTitleBar.getRightView().performClick();
        assertTrue(ShadowToast.showedToast("暂无干扰信号"));
        assertTrue(backend.table("wifiBlackList").isEmpty());
    }

    private void start() {
        activity = Robolectric.buildActivity(OptimizeWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OptimizeWifiActivity.class)).setup().get();
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    /** Picks the first building (1栋) and filters its signals. */
    private void filter() {
        pickFirst(activity, R.id.layoutSelectBuilding);
        assertTrue(TestSupport.showsText(activity.textBuilding, "1栋"));
        click(activity, R.id.textStartOptimize);
        TestSupport.waitFor(() -> activity.layoutCountInfo.isShown() && ScreenDriver.loaded());
    }
}
