/*
 * Tests the track query screen: a badge, a date and start/end times are chosen through dialogs,
 * the query returns the badge's fixes in range, and the seek bar walks through the range, placing
 * a marker at the last usable fix. setUp seeds two badges with four fixes for the first one only
 * and waits for the badge list, since choosing a badge needs it. queryChecks covers the range
 * rules, where a rejected pick keeps the earlier time.
 */
package com.zenvavan.badge.fragment.stage.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.model.Marker;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.StageTestSupport;
import com.zenvavan.badge.utils.BasisTimesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Backend;

/** A badge, a date and a time range give the badge's track, walked along with the seek bar. */
@RunWith(RobolectricTestRunner.class)
public class QueryTrackListActivityTest {

    /**
     * Today's date in the screen's own format, used both in the seeded timestamps and to check the
     * default date.
     */
    private final String today = BasisTimesUtils.getDeviceTimeOfYMD();
    private QueryTrackListActivity track;

    @Before
    public void setUp() {
        // a badge with a wifi fix, a good gps fix, a weak gps fix and a fix in the evening; one without a track
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Clearing devices leaves only the two seeded here, so list index 0 is 工牌001 and index 1
        // is 工牌002.
        backend.table("devices").clear();
        backend.merge("{\"devices\":["
                + "{\"projectId\":\"p1\",\"iotId\":\"iot-1\",\"nickName\":\"工牌001\",\"productKey\":\"O5igCvd3\"},"
                + "{\"projectId\":\"p1\",\"iotId\":\"iot-2\",\"nickName\":\"工牌002\",\"productKey\":\"O5igCvd3\"}],"
                + "\"trackPoints\":[" + point("07:00:00", "1号楼", 9) + "," + point("08:00:00", "", 5) + ","
                + point("09:00:00", "", 1) + "," + point("20:00:00", "", 6) + "]}");
        // Granting fine location up front lets the map screen start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // as StageFragment starts the 作业轨迹 module
        track = Robolectric.setupActivity(QueryTrackListActivity.class);
        // The badge picker needs badgeDeviceArray, which arrives asynchronously.
        TestSupport.waitFor(() -> ReflectionHelpers.getField(track, "badgeDeviceArray") != null);
    }

    @Test
    public void queryABadgesTrackAndWalkIt() {
        click(R.id.layoutSelectIotId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("工牌001", track.textIotId.getText().toString());
        assertEquals(today, track.textDate.getText().toString());
        click(R.id.layoutSelectStartTime);
        // The end time stays at its default of 14:30:00, as queryChecks shows.
        pickTime(7, 0, 0);
        assertEquals("07:00:00", track.textStartTime.getText().toString());

        click(R.id.textSearch);
        // Of the four fixes, 07:00, 08:00 and 09:00 fall within 07:00–14:30; the 20:00 one is left
        // out.
        TestSupport.waitFor(() -> ReflectionHelpers.<List<?>>getField(track, "trackList").size() == 3);
        // After a query the seek bar starts at step 1.
        assertEquals(1, track.seekbar.getProgress());
        // 07:00–14:30 in 200 steps of 135 s: step 100 is 10:45, where the last good fix is the 08:00 one
        // (the weak 09:00 gps fix is passed over)
        track.seekbar.setProgress(100);
        assertEquals("10:45:00", track.textCurrentTime.getText().toString());
        Marker marker = ReflectionHelpers.getField(track, "locationMarker");
        assertEquals(today + " 08:00:00", marker.getTitle());
    }

    @Test
    public void queryChecks() {
        // With no badge chosen the query is refused.
        click(R.id.textSearch);
        assertEquals("请选择设备Id", ShadowToast.getTextOfLatestToast());

        click(R.id.layoutSelectStartTime);
        // The defaults are 06:30–14:30; a 14:10 start leaves 20 minutes, under the half-hour
        // minimum.
        pickTime(14, 10, 0);
        assertEquals("查询范围需大于半小时", ShadowToast.getTextOfLatestToast());
        click(R.id.layoutSelectEndTime);
        // An end of 06:50 against the 06:30 start also leaves only 20 minutes.
        pickTime(6, 50, 0);
        assertEquals("查询范围需大于半小时", ShadowToast.getTextOfLatestToast());
        click(R.id.layoutSelectStartTime);
        // A 06:29:59 start gives 8 h 1 s, over the 8-hour maximum.
        pickTime(6, 29, 59);
        assertEquals("查询范围需小于8小时", ShadowToast.getTextOfLatestToast());
        // Each rejected pick kept the earlier value, so the range is still the default.
        assertEquals("06:30:00", track.textStartTime.getText().toString());
        assertEquals("14:30:00", track.textEndTime.getText().toString());

        click(R.id.layoutSelectIotId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        click(R.id.textSearch);
        TestSupport.waitFor(() -> "暂无轨迹数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    private String point(String time, String block, int gpsNum) {
        // Every fix belongs to iot-1 and sits at the same coordinates; only the time, block and
        // satellite count gpsNum differ.
        return "{\"projectId\":\"p1\",\"iotId\":\"iot-1\",\"deviceTimestamp\":\"" + today + " " + time + "\",\"block\":\""
                + block + "\",\"gpsMessageDTO\":{\"gpsNum\":" + gpsNum + ",\"latLngDTO\":{\"lat\":30.27,\"lng\":120.15}}}";
    }

    private void click(int id) {
        StageTestSupport.click(track.findViewById(id));
    }

    /** Turns the wheels of the time picker that is showing and confirms. */
    private static void pickTime(int hour, int minute, int second) {
        // The time picker is a platform AlertDialog, unlike the AppCompat dialog used for choosing
        // a badge.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The wheels come in hour, minute, second order.
        List<NumberPicker> wheels = TestSupport.wheels(dialog.getWindow().getDecorView());
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        wheels.get(2).setValue(second);
        StageTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
