/*
 * Exercises the 首页 tab of MainNewActivity with Robolectric against the Backend after a manager
 * login, with location permission granted and GPS on. Tests merge rows into backend tables before
 * start() opens the tab and waits for the first board answers. Other tests change tables after
 * start() and advance the paused main looper to trigger the 30 s poll. Map content is read back
 * through TestSupport.overlays and markersAt, which match markers by position. Map taps are
 * simulated by calling the registered click listener directly.
 */
package com.zenvavan.badge.fragment.home.board;

import static com.zenvavan.badge.TestSupport.overlays;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.message.EventDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The live board and the day's alerts under the map on the 首页 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentNewTest {

    /**
     * Created fresh for each test in setUp. Rows merged before start() are seen by the first load;
     * rows changed after it are seen only by a later poll.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // location allowed and on, so the map is built
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the provider on, the fragment builds the map;
        // mapLayersAreDrawnOnceLocationIsTurnedOn turns it off again before starting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void boardShowsTheDayAndEveryonePlacedGroupedByPoint() {
        // the garage plan the chips and the plan view show
        backend.merge("{\"files\":[{\"id\":9801,\"name\":\"b1.png\",\"contentType\":\"image/png\",\"content\":\""
                + "iVBORw0KGgoAAAANSUhEUgAAAAoAAAAHCAIAAAC+zks0AAAAD0lEQVR4nGNowAsYhqw0AIPtaQH8YzAKAAAAAElFTkSuQmCC\"}]}");
        // Points the first garage area at the image file just merged, which the backend serves
        // under its own URL, so the plan view can load it.
        backend.table("garageAreas").get(0).addProperty("imageUrl", backend.url() + "file/9801/b1.png");
        backend.table("garageAreas").get(0).addProperty("resourceName", "B1");
        HomeMainFragmentNew home = start();

        // duty figures, 5400 s + 3600 s of work, three placed and one not
        assertEquals("编制人数3人", home.textFormationNumber.getText().toString());
        assertEquals("最低在岗人数2人", home.textLowestOnBoardNumber.getText().toString());
        assertEquals("1", home.textOnBoardNumber.getText().toString());
        // 9000 s of work splits into 2 whole hours and 30 minutes: 5400 + 3600 = 9000 = 2 × 3600 +
        // 30 × 60.
        assertEquals("2", home.textWorkTotalHour.getText().toString());
        assertEquals("30", home.textWorkTotalMinute.getText().toString());
        assertEquals("X 3", home.textOnlinePerson.getText().toString());
        assertEquals("X 1", home.textOfflinePerson.getText().toString());
        // The one person who is not placed makes the no-location entry visible.
        assertEquals(View.VISIBLE, home.layoutNoLocation.getVisibility());
        // 张三 and 李四 share one point: one count marker (with its zoomed-in twin); 王五 has his own
        waitForFrames(() -> markersAt(home, 30.2743, 120.1553).size() == 2);
        for (Marker marker : markersAt(home, 30.2743, 120.1553)) assertEquals(HomeMainFragmentNew.MARKER_TITLE, marker.getTitle());
        assertEquals(2, markersAt(home, 30.2738, 120.1549).size());
        // No marker sits at 0,0, so the unplaced person is not drawn at default coordinates.
        assertTrue(markersAt(home, 0, 0).isEmpty());
        // the map layers: the building's outline, and its name at the middle of its corners
        waitForFrames(() -> !overlays(home.mMapView.getMap(), Polygon.class).isEmpty());
        List<Polygon> buildings = overlays(home.mMapView.getMap(), Polygon.class);
        assertFalse(buildings.isEmpty());
        for (Polygon building : buildings) assertEquals(4, building.getPoints().size());
        assertFalse(markersAt(home, 30.2744, 120.1554).isEmpty());
        // a tap on the count marker (as the map reports it) lists the people standing there
        overlays(home.mMapView.getMap(), AMap.OnMarkerClickListener.class).get(0).onMarkerClick(markersAt(home, 30.2743, 120.1553).get(0));
        Dialog there = ShadowDialog.getLatestDialog();
        waitForFrames(() -> showsText(there.getWindow().getDecorView(), "张三") && showsText(there.getWindow().getDecorView(), "李四"));
        there.dismiss();

        // 园区 and the garage B1; on B1's plan 王五 stands in A区, B区 is empty
        waitForFrames(() -> home.recyclerGarageName.getAdapter().getItemCount() == 2);
        // Row 1 is the garage B1; row 0 is 园区.
        TestSupport.click(TestSupport.row(home.recyclerGarageName, 1));
        assertEquals(View.VISIBLE, home.layoutGarageInfo.getVisibility());
        waitForFrames(() -> home.layoutDrawGarageLarge.getChildCount() == 2);
        ViewGroup areaA = (ViewGroup) home.layoutDrawGarageLarge.getChildAt(0);
        assertEquals(2, areaA.getChildCount());
        assertTrue(showsText(areaA, "王五"));
        // A区 has one child more than B区; that second child opens the dialog listing the people in
        // A区.
        assertEquals(1, ((ViewGroup) home.layoutDrawGarageLarge.getChildAt(1)).getChildCount());
        TestSupport.click(areaA.getChildAt(1));
        Dialog people = ShadowDialog.getLatestDialog();
        assertTrue(people.isShowing());
        waitForFrames(() -> showsText(people.getWindow().getDecorView(), "王五"));
    }

    @Test
    public void boardIsPolledEveryThirtySeconds() {
        HomeMainFragmentNew home = start();
        backend.merge("{\"positions\":[{\"projectId\":\"p1\",\"personId\":\"2005\",\"name\":\"钱七\",\"latitude\":30.2745,"
                + "\"longitude\":120.1557,\"isCredible\":1,\"signal\":1,\"isRegion\":1,\"resourceType\":1}],"
                + "\"workTimes\":[{\"projectId\":\"p1\",\"userId\":2005,\"workTimes\":1800}]}");
        // Twenty seconds after start() the poll has not run, so the new person is not counted yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("X 3", home.textOnlinePerson.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // At thirty seconds the poll adds 钱七: 1800 + 5400 + 3600 = 10800 s, exactly 3 hours, so
        // the hour reads 3 and the minutes are hidden.
        waitForFrames(() -> "X 4".contentEquals(home.textOnlinePerson.getText()) && "3".contentEquals(home.textWorkTotalHour.getText()));
        assertEquals(View.GONE, home.textWorkTotalMinute.getVisibility());
        // The new position gets two markers, as 王五's single point does in the first test.
        assertEquals(2, markersAt(home, 30.2745, 120.1557).size());
    }

    @Test
    public void minutesShowAgainOnceTheTotalIsUnderAnHour() {
        HomeMainFragmentNew home = start();
        // two whole hours: the hour alone
        backend.table("workTimes").get(0).addProperty("workTimes", 3600);
        // Thirty seconds is one poll interval, so the changed total is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitForFrames(() -> "2".contentEquals(home.textWorkTotalHour.getText()) && home.textWorkTotalMinute.getVisibility() == View.GONE);
        // a new day: 45 minutes so far
        backend.table("workTimes").clear();
        // The only row left is 2700 s, which is 45 minutes. The hour view is therefore hidden and
        // the minute views show again.
        backend.merge("{\"workTimes\":[{\"projectId\":\"p1\",\"userId\":2001,\"workTimes\":2700}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitForFrames(() -> home.textWorkTotalHour.getVisibility() == View.GONE);
        assertEquals("45", home.textWorkTotalMinute.getText().toString());
        assertEquals(View.VISIBLE, home.textWorkTotalMinute.getVisibility());
        assertEquals(View.VISIBLE, home.textMinute.getVisibility());
    }

    @Test
    public void mapLayersAreDrawnOnceLocationIsTurnedOn() {
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is off when the tab starts, so the fragment has no map and shows the notice asking
        // for GPS.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeMainFragmentNew home = start();
        // the layers have come while there was no map yet
        waitFor(() -> ReflectionHelpers.<Boolean>getField(home, "getMapComplexDetailSuccess"));
        AlertDialog notice = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Picks the GPS notice from the dialogs shown; if several match, the last one wins.
            if (shown.isShowing() && showsText(shown.getWindow().getDecorView(), "为了更精确的定位,请打开GPS定位")) notice = (AlertDialog) shown;
        }
        // GPS is turned on before the positive button is pressed, so the provider is on when the
        // settings screen returns.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The settings screen returns RESULT_CANCELED, yet the layers are still expected to appear
        // after the next poll interval.
        shadowOf(home.getActivity()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitForFrames(() -> !overlays(home.mMapView.getMap(), Polygon.class).isEmpty());
    }

    @Test
    public void theDaysOpenAlertsShowUnderTheMapAndOpenTheirDetail() {
        // Alert times are offsets from now. The starts are 10, 5 and 15 minutes ago, and the third
        // alert ended a minute ago.
        long now = System.currentTimeMillis();
        backend.merge("{\"alerts\":["
                + "{\"projectId\":\"p1\",\"jobId\":\"j1\",\"name\":\"张三\",\"ruleType\":0,\"status\":0,\"startTime\":" + (now - 600000) + ",\"endTime\":0},"
                + "{\"projectId\":\"p1\",\"jobId\":\"j2\",\"name\":\"李四\",\"ruleType\":7,\"status\":0,\"startTime\":" + (now - 300000) + ",\"msgTime\":" + (now - 300000) + ",\"endTime\":0},"
                + "{\"projectId\":\"p1\",\"jobId\":\"j3\",\"name\":\"王五\",\"ruleType\":1,\"status\":0,\"startTime\":" + (now - 900000) + ",\"endTime\":" + (now - 60000) + "}]}");
        HomeMainFragmentNew home = start();
        // the open out-of-bounds alert; the SOS is left to the 人员 tab, the ended stop is not shown
        waitForFrames(() -> home.recyclerRealtimeEvent.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.layoutRealtimeInfo.getVisibility());
        View row = TestSupport.row(home.recyclerRealtimeEvent, 0);
        assertTrue(showsText(row, "出界"));
        assertFalse(showsText(home.recyclerRealtimeEvent, "SOS告警"));

        TestSupport.click(row);
        Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row opens the detail of j1 as a current, not historical, event.
        assertEquals("j1", detail.getStringExtra("jobId"));
        assertFalse(detail.getBooleanExtra("isHistory", true));
    }

    /** The main screen with the 首页 tab, once the board's first answers are in; the clock stands still, so its 30 s poll counts from here. */
    private static HomeMainFragmentNew start() {
        // MainNewActivityTest.start opens the main screen on the named tab; the fragment is then
        // looked up by its tag.
        MainNewActivity main = MainNewActivityTest.start("首页");
        HomeMainFragmentNew home = (HomeMainFragmentNew) main.getSupportFragmentManager().findFragmentByTag("HomeMainFragmentNew");
        // All three text views must be filled, so the duty figures and the work time have both
        // answered before a test reads them.
        waitFor(() -> home.textOnlinePerson.getText().length() > 0 && home.textWorkTotalMinute.getText().length() > 0
                && home.textOnBoardNumber.getText().length() > 0);
        return home;
    }

    private static List<Marker> markersAt(HomeMainFragmentNew home, double latitude, double longitude) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : overlays(home.mMapView.getMap(), Marker.class)) {
            LatLng p = marker.getPosition();
            // Coordinates match within 1e-6 degrees rather than by exact double equality.
            if (Math.abs(p.latitude - latitude) < 1e-6 && Math.abs(p.longitude - longitude) < 1e-6) found.add(marker);
        }
        return found;
    }
}
