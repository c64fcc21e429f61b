/*
 * Opens the two map screens reached from the 公区 tab straight from intents, and inspects what they
 * drew by reading the map's overlay store through reflection. setUp empties the track, area and
 * beacon tables and seeds seven track points for one device on one day. The track test therefore
 * sees only those points, and the empty-day test, which asks for the next day, gets none. The area
 * part seeds one divided area with its outline and one beacon before it opens the area map.
 */
package com.zenvavan.badge.fragment.v2.area;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.zenvavan.badge.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** From the 公区 tab, a cleaning machine's track of the day, and the project's divided areas and beacons. */
@RunWith(RobolectricTestRunner.class)
public class PublicAreaDetailTest {

    private static final String DAY = "2024-05-20";
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Emptied first, so the default seed adds no points, areas or beacons to what is asserted.
        for (String table : new String[]{"trackPoints", "areaDivides", "areaRegions", "areaBeacons"}) {
            backend.table(table).clear();
        }
        // Of the seven points, 05:30 and 19:30 fall outside the day window, 08:04 has two
        // satellites and no block, and 08:08 has latitude 0, so 08:00, 08:02 and 08:07 remain;
        // 08:02 stays with one satellite because it has block B1, and 08:07 comes five minutes
        // after 08:02, so it starts a second line.
        backend.merge("{\"trackPoints\":[" + point("05:30:00", 30.1, 3, null) + "," + point("08:00:00", 30.2, 3, null)
                + "," + point("08:02:00", 30.3, 1, "B1") + "," + point("08:04:00", 30.4, 2, null)
                + "," + point("08:07:00", 30.5, 5, null) + "," + point("08:08:00", 0, 5, null)
                + "," + point("19:30:00", 30.6, 3, null) + "]}");
    }

    @Test
    public void trackAndAreaMap() {
        // as AreaPublicGeneralFragment opens a cleaning machine
        DeviceTrackInfoActivity track = Robolectric.buildActivity(DeviceTrackInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceTrackInfoActivity.class)
                        .putExtra("iotId", "d1").putExtra("selectDate", DAY)).setup().get();
        // The track arrives asynchronously, and the wait ends once any line is drawn.
        TestSupport.waitFor(() -> !overlays(track, Polyline.class).isEmpty());
        // 06:00-19:00 only; a gap of 3 minutes or more starts a new line; no weak fix without a block, no zero latitude
        List<String> lines = new ArrayList<>();
        for (Polyline line : overlays(track, Polyline.class)) {
            lines.add(line.getPoints().toString());
        }
        // The overlays come out of a map's values in no fixed order, so the lines are sorted as
        // text before they are compared.
        lines.sort(null);
        assertEquals("[[lat/lng: (30.2,120.0), lat/lng: (30.3,120.0)], [lat/lng: (30.5,120.0)]]", lines.toString());

        backend.merge("{\"areaDivides\":[{\"projectId\":\"p1\",\"id\":\"a1\",\"resourceName\":\"东区\"}],"
                + "\"areaRegions\":[{\"projectId\":\"p1\",\"resourceId\":\"a1\",\"pointList\":[{\"latitude\":30.0,\"longitude\":120.0},"
                + "{\"latitude\":30.0,\"longitude\":120.2},{\"latitude\":30.2,\"longitude\":120.2}]}],"
                + "\"areaBeacons\":[{\"projectId\":\"p1\",\"beaconName\":\"信标01\",\"latitude\":30.1,\"longitude\":120.15}]}");
        // as AreaPublicGeneralFragment opens 地图范围
        AreaDrawInfoActivity map = Robolectric.buildActivity(AreaDrawInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaDrawInfoActivity.class)).setup().get();
        TestSupport.waitFor(() -> !overlays(map, Polygon.class).isEmpty());
        // The outline keeps the three corners in the order they were served.
        assertEquals("[lat/lng: (30.0,120.0), lat/lng: (30.0,120.2), lat/lng: (30.2,120.2)]",
                overlays(map, Polygon.class).get(0).getPoints().toString());
        // the area's name at the mean of its corners, and the beacon at its place
        List<String> marks = new ArrayList<>();
        for (Marker marker : overlays(map, Marker.class)) {
            LatLng at = marker.getPosition();
            // Markers without a position are skipped, so only the placed area label and the beacon
            // are compared.
            if (at != null) marks.add(String.format("%.4f,%.4f", at.latitude, at.longitude));
        }
        marks.sort(null);
        // The label sits at the mean of the corners, latitude (30.0+30.0+30.2)/3 = 30.0667 and
        // longitude (120.0+120.2+120.2)/3 = 120.1333; the beacon sits at 30.1, 120.15.
        assertEquals("[30.0667,120.1333, 30.1000,120.1500]", marks.toString());
    }

    @Test
    public void aDayWithoutTrackSaysSo() {
        DeviceTrackInfoActivity track = Robolectric.buildActivity(DeviceTrackInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceTrackInfoActivity.class)
                        .putExtra("iotId", "d1").putExtra("selectDate", "2024-05-21")).setup().get();
        // 2024-05-21 has no seeded points, so the screen shows the toast and draws no line.
        TestSupport.waitFor(() -> "暂无轨迹数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, overlays(track, Polyline.class).size());
    }

    /**
     * Builds one track point on DAY with equal device and entry times, longitude fixed at 120.0,
     * and a block field only when block is not null.
     */
    private static String point(String time, double lat, int gpsNum, String block) {
        String at = DAY + " " + time;
        return "{\"projectId\":\"p1\",\"iotId\":\"d1\",\"deviceTimestamp\":\"" + at + "\",\"deviceEntryTimestamp\":\"" + at + "\","
                + (block == null ? "" : "\"block\":\"" + block + "\",")
                + "\"gpsMessageDTO\":{\"gpsNum\":" + gpsNum + ",\"latLngDTO\":{\"lat\":" + lat + ",\"lng\":120.0}}}";
    }

    /** The overlays of one kind the screen's map holds (the served AMap 8.0.0 keeps them in its overlay layer). */
    private static <T> List<T> overlays(Activity screen, Class<T> kind) {
        List<T> out = new ArrayList<>();
        Object map = ReflectionHelpers.getField(screen, "aMap");
        // Before the screen has set its map there is nothing to read, so an empty list is
        // returned.
        if (map == null) {
            return out;
        }
        // Follows the field chain mapDelegate, E, h to the map of overlays; if any of these names
        // does not match the map library in use, getField fails.
        Map<?, ?> all = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mapDelegate"), "E"), "h");
        for (Object o : all.values()) {
            if (kind.isInstance(o)) out.add(kind.cast(o));
        }
        return out;
    }
}
