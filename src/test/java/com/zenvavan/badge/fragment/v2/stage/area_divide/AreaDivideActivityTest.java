/*
 * Tests the area list and the map drawing screen. setUp logs in, stores the privacy agreement and
 * hands it to the search SDK, and grants location access. The tests then open AreaDivideActivity
 * and move on to MapAreaDrawActivity. No real map receives touches here. tap and closeOutline call
 * the listeners the draw screen registered on its AMap, and listeners takes those from the map's
 * delegate. open waits until the map exists and the progress dialog has closed. Only then do the
 * taps have a listener to reach.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide;

import static com.zenvavan.badge.fragment.stage.StageTestSupport.click;
import static com.zenvavan.badge.fragment.stage.StageTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.ServiceSettings;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import backend.Backend;

/** The areas with their done flag; an outline of map points is drawn, saved, and the area shows as done. */
@RunWith(RobolectricTestRunner.class)
public class AreaDivideActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        Application app = RuntimeEnvironment.getApplication();
        // the user agreed to the privacy policy at login; BadgeApp hands that to the search SDK
        SPHelper.setIsAgreeRule(true);
        // The agreement is stored and passed to the SDK before any screen opens, so the search SDK
        // sees it from the start.
        ServiceSettings.updatePrivacyAgree(app, SPHelper.getIsAgreeRule());
        // Location is granted for every test. drawingIsCancelledWithoutLocationPermission takes it
        // away again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void drawAndSaveAnAreaOutline() {
        // as StageFragment starts the 区域划分 module
        AreaDivideActivity areas = Robolectric.setupActivity(AreaDivideActivity.class);
        RecyclerView list = areas.recyclerAreaDivide;
        // There are two areas: the first already has an outline and shows as done, and the second
        // does not.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageDone).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.imageDone).getVisibility());

        // an area with an outline opens the edit screen, which draws the saved outlines
        row(list, 0).performClick();
        Intent editIntent = shadowOf(areas).getNextStartedActivityForResult().intent;
        assertEquals(MapAreaDrawEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The edit screen is only built, to show that it can draw the saved outlines. Nothing is
        // asserted on it.
        Robolectric.buildActivity(MapAreaDrawEditActivity.class, editIntent).setup();

        row(list, 1).performClick();
        Intent intent = shadowOf(areas).getNextStartedActivityForResult().intent;
        MapAreaDrawActivity draw = open(intent);
        assertTrue(TestSupport.showsText(draw.mTitleBar, "西区"));
        // Drawing mode is started before the points are tapped.
        click(draw.textStartAndCancel);
        tap(draw, 30.2750, 120.1500);
        tap(draw, 30.2760, 120.1510);
        tap(draw, 30.2740, 120.1520);
        // Closing the outline at the start marker is what shows the save button in the title bar.
        closeOutline(draw);
        assertEquals(View.VISIBLE, draw.mTitleBar.getRightView().getVisibility());
        draw.mTitleBar.getRightView().performClick();
        TestSupport.waitFor(draw::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        // The points are stored for resource a2 in the order they were tapped, and each number is
        // written as a double. For example, 30.2750 is stored as 30.275.
        assertEquals("[{\"latitude\":30.275,\"longitude\":120.15},{\"latitude\":30.276,\"longitude\":120.151},"
                        + "{\"latitude\":30.274,\"longitude\":120.152}]",
                backend.find("areaRegions", "resourceId", "a2").get("pointList").toString());

        // The result is delivered by hand. The list then reloads and marks the second area as
        // done.
        shadowOf(areas).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> row(list, 1).findViewById(R.id.imageDone).getVisibility() == View.VISIBLE);
    }

    @Test
    public void outlineNeedsThreePointsAndClosesItselfAtFifteen() {
        AreaDivideActivity areas = Robolectric.setupActivity(AreaDivideActivity.class);
        TestSupport.waitFor(() -> areas.recyclerAreaDivide.getAdapter().getItemCount() == 2);
        row(areas.recyclerAreaDivide, 1).performClick();
        MapAreaDrawActivity draw = open(shadowOf(areas).getNextStartedActivityForResult().intent);
        click(draw.textStartAndCancel);
        tap(draw, 30.2750, 120.1500);
        tap(draw, 30.2760, 120.1510);
        // With only two points, closing is refused with a toast and the save button stays hidden.
        closeOutline(draw);
        assertEquals("请至少选择3个点", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, draw.mTitleBar.getRightView().getVisibility());

        // Values of i from 2 to 14 add thirteen points, for fifteen in all. Each latitude steps by
        // 0.001; for example, i = 2 gives 30.272. At fifteen points the outline closes with no tap
        // on the start marker, and the save button appears.
        for (int i = 2; i < 15; i++) {
            tap(draw, 30.2700 + i / 1000.0, 120.1500);
        }
        assertEquals(View.VISIBLE, draw.mTitleBar.getRightView().getVisibility());
        // no more points once the outline is closed
        tap(draw, 30.3, 120.2);
        assertEquals(15, ReflectionHelpers.<List<?>>getField(draw, "clickLatLngList").size());
    }

    @Test
    public void placeSearchSurvivesNoNetwork() {
        AreaDivideActivity areas = Robolectric.setupActivity(AreaDivideActivity.class);
        TestSupport.waitFor(() -> areas.recyclerAreaDivide.getAdapter().getItemCount() == 2);
        row(areas.recyclerAreaDivide, 1).performClick();
        MapAreaDrawActivity draw = open(shadowOf(areas).getNextStartedActivityForResult().intent);
        // The observer sets the flag on the first full data change. That change marks the moment
        // the search answer has reached the list.
        boolean[] answered = new boolean[1];
        draw.recyclerSearch.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        // the search SDK answers with an error code (1804) and no list: no hints are shown
        draw.editSearch.setText("西湖");
        TestSupport.waitFor(() -> answered[0]);
        assertEquals(View.GONE, draw.recyclerSearch.getVisibility());
        assertEquals(0, draw.recyclerSearch.getAdapter().getItemCount());
    }

    @Test
    public void drawingIsCancelledWithoutLocationPermission() {
        AreaDivideActivity areas = Robolectric.setupActivity(AreaDivideActivity.class);
        TestSupport.waitFor(() -> areas.recyclerAreaDivide.getAdapter().getItemCount() == 2);
        row(areas.recyclerAreaDivide, 1).performClick();
        // the user refuses location, so the screen shows no map
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapAreaDrawActivity draw = Robolectric.buildActivity(MapAreaDrawActivity.class,
                shadowOf(areas).getNextStartedActivityForResult().intent).setup().get();
        // Robolectric records the permission request without answering it. The test reads the
        // request and sends the denial to the screen itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(draw).getLastRequestedPermission();
        draw.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After two clicks, the button must be back at its start label. The screen has no map
        // here.
        click(draw.textStartAndCancel);
        click(draw.textStartAndCancel);
        assertEquals("点击开始划分区域", draw.textStartAndCancel.getText().toString());
    }

    /** The draw screen, once the saved outlines and beacons have arrived. */
    private static MapAreaDrawActivity open(Intent intent) {
        MapAreaDrawActivity draw = Robolectric.buildActivity(MapAreaDrawActivity.class, intent).setup().get();
        // The test waits until the aMap field is set and the progressDialog is no longer showing.
        // Both fields are private, so they are read through reflection.
        TestSupport.waitFor(() -> ReflectionHelpers.getField(draw, "aMap") != null
                && !((android.app.Dialog) ReflectionHelpers.getField(draw, "progressDialog")).isShowing());
        return draw;
    }

    /** A tap on the map: the served AMap keeps the screen's listener, which is called as the map would. */
    private static void tap(MapAreaDrawActivity draw, double latitude, double longitude) {
        // The first OnMapClickListener registered on the map is the one called.
        AMap.OnMapClickListener listener = AreaDivideActivityTest.<AMap.OnMapClickListener>listeners(draw, AMap.OnMapClickListener.class).get(0);
        listener.onMapClick(new LatLng(latitude, longitude));
    }

    /** A tap on the start marker, which closes the outline. */
    private static void closeOutline(MapAreaDrawActivity draw) {
        // The first marker belongs to the first tapped point, so at least one point must have been
        // tapped before this is called.
        Marker start = ReflectionHelpers.<List<Marker>>getField(draw, "markerList").get(0);
        AreaDivideActivityTest.<AMap.OnMarkerClickListener>listeners(draw, AMap.OnMarkerClickListener.class).get(0).onMarkerClick(start);
    }

    /** The listeners of one kind the served AMap (3dmap 8.0.0) keeps in its delegate's listener manager. */
    private static <T> List<T> listeners(MapAreaDrawActivity draw, Class<T> kind) {
        // The path runs from the aMap field to its mapDelegate, and then to that object's field v.
        // Method a on v is called with the listener class's hashCode as its key. The result is
        // cast to List<T> without a check.
        Object delegate = ReflectionHelpers.getField(ReflectionHelpers.getField(draw, "aMap"), "mapDelegate");
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(delegate, "v"), "a",
                ClassParameter.from(int.class, kind.hashCode()));
    }
}
