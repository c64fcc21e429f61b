package com.zenvavan.badge.fragment.home.board;

import static com.zenvavan.badge.TestSupport.overlays;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The staff the live data can't place, and the map of their path out of bounds or last position. */
@RunWith(RobolectricTestRunner.class)
public class NoLocationListActivityTest {

    @Test
    public void outingPathOpensTheMapWithThatPath() {
        TestSupport.login(TestSupport.MANAGER);
        NoLocationListActivity list = start(3, "2001", "2002", "2003");
        assertTrue(showsText(list.recyclerNoLocation, "张三"));
        assertTrue(showsText(list.recyclerNoLocation, "园区外"));

        NoLocationMapActivity map = open(list, 0, R.id.textScanOutingPath);
        assertTrue(showsText(map.mTitleBar, "出界路径"));
        // the map layers (one building with its name), then the start of the path once the trace
        // correction answers (the AMap service is out of reach here, so the raw first point)
        waitForFrames(() -> markerAt(map, 30.2741, 120.1551));
        List<Polygon> buildings = overlays(map.mMapView.getMap(), Polygon.class);
        assertEquals(1, buildings.size());
        assertEquals(4, buildings.get(0).getPoints().size());
        assertTrue(markerAt(map, 30.2744, 120.1554));
    }

    @Test
    public void lastLocationIsAPointOnTheMapOrAnAreaOfTheGaragePlan() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        backend.merge("{\"files\":[{\"id\":9701,\"name\":\"b1.png\",\"contentType\":\"image/png\",\"content\":\""
                + "iVBORw0KGgoAAAANSUhEUgAAAAoAAAAHCAIAAAC+zks0AAAAD0lEQVR4nGNowAsYhqw0AIPtaQH8YzAKAAAAAElFTkSuQmCC\"}]}");
        backend.table("garageAreas").get(0).addProperty("imageUrl", backend.url() + "file/9701/b1.png");
        NoLocationListActivity list = start(3, "2001", "2002", "2003");
        // 公区 keeps its name (any other gets 附近); the garage tree names the garage area
        assertTrue(showsText(list.recyclerNoLocation, "公区"));
        waitForFrames(() -> showsText(row(list, 2), "B1-A区"));

        NoLocationMapActivity map = open(list, 1, R.id.textScanLastLocation);
        assertTrue(showsText(map.mTitleBar, "最后位置-" + BasisTimesUtils.getStringTimeHMS(1718593200000L)));
        waitForFrames(() -> markerAt(map, 30.2738, 120.1549));

        NoLocationMapActivity garage = open(list, 2, R.id.textScanLastLocation);
        assertEquals(View.GONE, garage.mMapView.getVisibility());
        assertEquals(View.VISIBLE, garage.layoutGarage.getVisibility());
        // the plan's areas are drawn 100 ms after the plan image arrives; only the person's area is named
        waitForFrames(() -> garage.layoutDrawGarage.getChildCount() == 2);
        assertTrue(showsText(garage.layoutDrawGarage, "B1-A区"));
    }

    @Test
    public void rowsWithoutAPathOrAPlaceSayThereIsNone() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        backend.merge("{\"incredibleTracks\":["
                + "{\"projectId\":\"p1\",\"personId\":\"2004\",\"personName\":\"赵六\",\"type\":2,\"startDate\":1718589600000},"
                + "{\"projectId\":\"p1\",\"personId\":\"2005\",\"personName\":\"钱七\",\"type\":0,\"startDate\":1718589600000}]}");
        NoLocationListActivity list = start(2, "2004", "2005");
        // the row hides the link as well; a tap on it anyway opens nothing
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layoutOutingPath).getVisibility());
        row(list, 0).findViewById(R.id.textScanOutingPath).performClick();
        assertEquals("暂无出界路径", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layoutLastLocation).getVisibility());
        row(list, 1).findViewById(R.id.textScanLastLocation).performClick();
        assertEquals("暂无最后位置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // nobody the server knows: the no-data view instead of the list
        NoLocationListActivity empty = start(0, "2999");
        waitForFrames(() -> empty.layoutNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.refreshLayout.getVisibility());
    }

    @Test
    public void aLastPlaceKnownOnlyByItsIdStillListsThePerson() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        backend.merge("{\"incredibleTracks\":[{\"projectId\":\"p1\",\"personId\":\"2006\",\"personName\":\"孙八\",\"type\":0,"
                + "\"startDate\":1718589600000,\"deviceStatus\":1,\"latitude\":30.2738,\"longitude\":120.1549,\"resourceId\":\"r-east\"}]}");
        NoLocationListActivity list = start(1, "2006");
        assertTrue(showsText(row(list, 0), "孙八"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layoutLastLocation).getVisibility());
    }

    /** As HomeMainFragmentNew opens it with the ids of the people without a credible location; waits for the rows. */
    private static NoLocationListActivity start(int rows, String... personIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoLocationListActivity.class)
                .putExtra("incrediblePersonIdList", new ArrayList<>(Arrays.asList(personIds)));
        NoLocationListActivity list = Robolectric.buildActivity(NoLocationListActivity.class, intent).setup().get();
        waitForFrames(() -> list.recyclerNoLocation.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(NoLocationListActivity list, int position) {
        return TestSupport.row(list.recyclerNoLocation, position);
    }

    /** Taps a row's link and starts the map screen it asks for. */
    private static NoLocationMapActivity open(NoLocationListActivity list, int position, int link) {
        row(list, position).findViewById(link).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoLocationMapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("trackBean") instanceof InCredibleTrackBean);
        return Robolectric.buildActivity(NoLocationMapActivity.class, next).setup().get();
    }

    private static boolean markerAt(NoLocationMapActivity map, double latitude, double longitude) {
        for (Marker marker : overlays(map.mMapView.getMap(), Marker.class)) {
            LatLng p = marker.getPosition();
            if (Math.abs(p.latitude - latitude) < 1e-6 && Math.abs(p.longitude - longitude) < 1e-6) return true;
        }
        return false;
    }
}
