/*
 * Drives the Wi-Fi blacklist screen under Robolectric against the test backend, logged in as the
 * manager. Each test opens the screen with start() and picks the first building. scanInLift then
 * plays one lift scan per floor: it confirms the floor's dialog, sets the scan results, broadcasts
 * SCAN_RESULTS_AVAILABLE_ACTION and moves the main looper's clock on by 10 s. Scans have to be
 * delivered this way because the ScanOnRequest shadow answers startScan without sending any
 * results. The tests check the two per-floor lists, the rows the delete button writes to the
 * backend's wifiBlackList table, and the prompts and toasts shown when Wi-Fi is off, no building
 * is chosen or a floor is not scanned.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.click;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.confirm;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.pickFirst;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.showing;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.wifi.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

/** The blacklist of Wi-Fi seen in the lift on the first and the top floor, started as the 更多 menu does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlackListActivityTest.ScanOnRequest.class)
public class BlackListActivityTest {

    /** A scan only starts; its results come when the test delivers them, as the radio does after a while. */
    @Implements(WifiManager.class)
    public static class ScanOnRequest extends ShadowWifiManager {
        /**
         * Returning true tells the screen the scan was accepted, while nothing is broadcast from
         * here, so no results reach the screen until scanInLift sends them.
         */
        @Implementation
        protected boolean startScan() {
            return true;
        }
    }

    /**
     * Application context used for permissions, the Wi-Fi service and the scan broadcast, so they
     * all act on the same Robolectric environment the activity runs in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backend of the logged-in session; the first test reads its wifiBlackList table to see what
     * the delete request stored.
     */
    private Backend backend;
    /**
     * Assigned only by start(), so every helper that touches it needs start() to have run first.
     */
    private BlackListActivity activity;

    /**
     * Runs before each test, so each test begins logged in, with location and Wi-Fi-state
     * permissions granted, Wi-Fi on and the GPS provider on; a test that needs Wi-Fi off turns it
     * off itself.
     */
    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        wifi().setWifiEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Five networks seen on the first floor leave three rows, and three seen on the top floor
     * leave three rows. The delete then stores only the BSSIDs present in both scans.
     */
    @Test
    public void blacklistsTheSignalsSeenInBothLifts() {
        start();
        pickBuilding();
        scanInLift("确认电梯已到达一层", wifi("a", -50, 2412), wifi("b", -60, 2437), wifi("c", -70, 2462),
                wifi("weak", -95, 2412), wifi("5g", -40, 5180));
        // Once the first-floor scan is done, the collect button's text moves on to the top-floor
        // step.
        assertTrue(TestSupport.showsText(activity.textDoCollection, "顶楼电梯内标定"));
        assertEquals(3, activity.recyclerBlackListWifi1.getAdapter().getItemCount());
        scanInLift("确认电梯已到达顶层", wifi("b", -55, 2437), wifi("c", -80, 2462), wifi("f", -40, 2412));
        assertEquals(3, activity.recyclerBlackListWifi2.getAdapter().getItemCount());

        assertTrue(TestSupport.showsText(activity.mTitleBar.getRightView(), "删除"));
        activity.mTitleBar.getRightView().performClick();
        confirm("确认删除黑名单吗?");
        // The delete reply arrives asynchronously, so the test polls for the success toast before
        // reading the table.
        TestSupport.waitFor(() -> ShadowToast.showedToast("黑名单已删除"));
        Set<String> removed = new HashSet<>();
        // Gathers the mac field of every stored row into a set, so order and repeats do not affect
        // the comparison.
        backend.table("wifiBlackList").forEach(m -> removed.add(Backend.str(m, "mac")));
        // Worked case: a appears only on the first floor and f only on the top floor, so b and c,
        // common to both scans, are the only rows stored.
        assertEquals(Set.of("b", "c"), removed);
        // A successful delete also empties the first-floor list on screen.
        assertEquals(0, activity.recyclerBlackListWifi1.getAdapter().getItemCount());
    }

    /**
     * With Wi-Fi off at launch, the screen prompts and its positive button opens the system Wi-Fi
     * settings for a result. Later, tapping collect with Wi-Fi off again gives only a toast.
     */
    @Test
    public void scanningNeedsWifiOn() {
        wifi().setWifiEnabled(false);
        start();
        AlertDialog prompt = (AlertDialog) showing("wifi未打开，请先打开wifi");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, so the started settings activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        wifi().setWifiEnabled(true);
        // Hands back result code 0 with no data after Wi-Fi is turned on, as the settings screen
        // would on return, so the screen can carry on to building selection.
        shadowOf(activity).receiveResult(settings, 0, null);
        pickBuilding();

        wifi().setWifiEnabled(false);
        click(activity, R.id.textDoCollection);
        assertTrue(ShadowToast.showedToast("请先打开wifi"));
    }

    /**
     * Checks the refusals in order: collecting before a building is chosen, deleting before the
     * first-floor scan, then before the top-floor scan. When the two scans share no BSSID (a
     * against f), deleting reports an empty blacklist and writes nothing.
     */
    @Test
    public void deletingNeedsBothLiftScansWithACommonSignal() {
        start();
        click(activity, R.id.textDoCollection);
        assertTrue(ShadowToast.showedToast("请选择楼栋"));
        activity.mTitleBar.getRightView().performClick();
        assertTrue(ShadowToast.showedToast("请先在一楼电梯内标定数据"));

        pickBuilding();
        scanInLift("确认电梯已到达一层", wifi("a", -50, 2412));
        activity.mTitleBar.getRightView().performClick();
        assertTrue(ShadowToast.showedToast("请先在顶楼电梯内标定数据"));

        scanInLift("确认电梯已到达顶层", wifi("f", -40, 2412));
        activity.mTitleBar.getRightView().performClick();
        assertTrue(ShadowToast.showedToast("暂无黑名单"));
        assertTrue(backend.table("wifiBlackList").isEmpty());
    }

    private void start() {
        // Builds the screen with an explicit intent and takes it through create, start and resume
        // before waiting on ScreenDriver.loaded.
        activity = Robolectric.buildActivity(BlackListActivity.class, new Intent(app, BlackListActivity.class)).setup().get();
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    private void pickBuilding() {
        // Chooses the first entry of the building selector; the check on 1栋 confirms the choice
        // reached the label.
        pickFirst(activity, R.id.layoutSelectBuilding);
        assertTrue(TestSupport.showsText(activity.textBuilding, "1栋"));
    }

    /** Confirms the lift is there, lets one scan report these networks and waits out the 10 s of sampling. */
    private void scanInLift(String where, ScanResult... seen) {
        // Tapping collect raises a confirmation whose text names the floor, so passing the wrong
        // floor's text makes confirm fail.
        click(activity, R.id.textDoCollection);
        confirm(where);
        // The results must be set before the broadcast, because the screen's receiver reads them
        // when the broadcast arrives.
        shadowOf(wifi()).setScanResults(List.of(seen));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Idling delivers the broadcast on the main looper; the following idleFor runs the 10 s
        // sampling timer to its end without waiting in real time.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static ScanResult wifi(String bssid, int level, int frequency) {
        // For example, wifi("a", -50, 2412) gives SSID net-a, BSSID a, empty capabilities, level
        // -50 dBm and frequency 2412 MHz.
        return ShadowScanResult.newInstance("net-" + bssid, bssid, "", level, frequency);
    }

    private WifiManager wifi() {
        // Looked up from the application each time; its shadow is ScanOnRequest because of the
        // class's @Config, so setWifiEnabled and setScanResults change what the screen sees.
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }
}
