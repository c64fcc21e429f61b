/*
 * Drives the beacon-slot screens end to end under Robolectric, against the in-memory Backend that
 * TestSupport.login returns. Each test builds BeaconManageNewActivity and reaches one tab's list
 * through slots and fragment. It then taps a row part with open, which captures the Intent started
 * for result, and builds the install or detail screen from that Intent. After driving that screen,
 * it checks the backend's beaconAreas rows. Handing the same Intent back through receiveResult
 * makes the list reload, and waitForFrames polls until the change is on screen.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import static com.zenvavan.badge.TestSupport.choose;
import static com.zenvavan.badge.TestSupport.click;
import static com.zenvavan.badge.TestSupport.row;
import static com.zenvavan.badge.TestSupport.scan;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.stage.beacon.fragment.BeaconBuildingFragment;
import com.zenvavan.badge.fragment.v2.stage.beacon.fragment.BeaconPublicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** 信标部署: the areas' beacon slots, installed by scanning (public areas with a map position) and unbound. */
@RunWith(RobolectricTestRunner.class)
public class BeaconManageNewActivityTest {

    @Test
    public void buildingSlotIsInstalledByScanAndUnboundFromItsDetail() {
        // The seeded building tab gives two slots: row 0 is ba1, still empty, and row 1 is ba2,
        // which already holds BC0002.
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        BeaconManageNewActivity manage = Robolectric.buildActivity(BeaconManageNewActivity.class).setup().get();
        RecyclerView list = slots(manage, BeaconBuildingFragment.class);
        // The adapter fills only after an asynchronous load, so the count is polled rather than
        // read once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The captured Intent both builds the add screen and is the key that receiveResult matches
        // later.
        Intent toAdd = open(manage, list, 0, R.id.layoutBeacon);
        BeaconAddActivity add = Robolectric.buildActivity(BeaconAddActivity.class, toAdd).setup().get();
        assertTrue(showsText(add.mTitleBar, "1栋1单元大堂"));
        // scan hands BC0010 to the add screen as if read by the camera, and confirm installs it on
        // ba1.
        scan(add, add.layoutScan, "BC0010");
        click(add.findViewById(R.id.btnConfirm));
        waitFor(add::isFinishing);
        // An installed slot has status "1" and a product key; unbinding on ba2 below sets the
        // status back to "0".
        JsonObject slot = backend.find("beaconAreas", "id", "ba1");
        assertEquals("1", Backend.str(slot, "status"));
        assertEquals("rORXQDvM", Backend.str(slot, "productKey"));
        // The manage screen reloads only when the result arrives, and waitForFrames lets layout
        // run until the new id is drawn in the row.
        shadowOf(manage).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitForFrames(() -> showsText(list, "ID:BC0010"));

        Intent toDetail = open(manage, list, 1, R.id.layoutSubItem);
        BeaconDetailActivity detail = Robolectric.buildActivity(BeaconDetailActivity.class, toDetail).setup().get();
        assertEquals("BC0002", detail.textDeviceId.getText().toString());
        // The title bar's right view starts the unbind, which a dialog guards; its textConfirm
        // accepts.
        click(detail.mTitleBar.getRightView());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        waitFor(detail::isFinishing);
        assertEquals("0", Backend.str(backend.find("beaconAreas", "id", "ba2"), "status"));
        shadowOf(manage).receiveResult(toDetail, Activity.RESULT_OK, null);
        waitForFrames(() -> !showsText(list, "ID:BC0002"));
        // With the device gone, the row shows its scan icon again, as an empty slot does.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageScanIcon).getVisibility());
    }

    @Test
    public void publicSlotIsInstalledAndMovedAtTheMapPosition() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Fine location is granted before the screens start; the install below stores a longitude
        // and a latitude.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BeaconManageNewActivity manage = Robolectric.buildActivity(BeaconManageNewActivity.class).setup().get();
        RecyclerView list = slots(manage, BeaconPublicFragment.class);
        // The public tab holds a single slot, ba4.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        Intent toAdd = open(manage, list, 0, R.id.layoutBeacon);
        BeaconAddPublicActivity add = Robolectric.buildActivity(BeaconAddPublicActivity.class, toAdd).setup().get();
        scan(add, add.layoutScan, "BC0011");
        click(add.findViewById(R.id.btnConfirm));
        // Unlike the building add, the public add asks for confirmation in a dialog before it
        // saves.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        waitFor(add::isFinishing);
        JsonObject slot = backend.find("beaconAreas", "id", "ba4");
        assertEquals("1", Backend.str(slot, "status"));
        assertTrue(slot.has("longitude") && slot.has("latitude"));
        shadowOf(manage).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitForFrames(() -> showsText(list, "ID:BC0011"));

        // the detail saves the slot's new position, keeping the device
        Intent toDetail = open(manage, list, 0, R.id.layoutSubItem);
        BeaconDetailPublicActivity detail = Robolectric.buildActivity(BeaconDetailPublicActivity.class, toDetail).setup().get();
        String iotId = Backend.str(slot, "iotId");
        // The row's longitude is changed directly in the backend. The save then overwrites it with
        // the position the detail screen holds, which here is 0.0.
        slot.addProperty("longitude", 1.5);
        click(detail.findViewById(R.id.btnConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        waitFor(detail::isFinishing);
        // The device identity, iotId and deviceName, survives the move.
        assertEquals(iotId, Backend.str(slot, "iotId"));
        assertEquals("BC0011", Backend.str(slot, "deviceName"));
        assertEquals(0.0, slot.get("longitude").getAsDouble(), 0);
    }

    @Test
    public void publicSlotSavedWithoutAMapKeepsItsPosition() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // an installed public slot with its saved position
        JsonObject slot = backend.find("beaconAreas", "id", "ba4");
        // The row is seeded before the manage screen loads, so the first load already shows it as
        // installed.
        slot.addProperty("status", 1);
        slot.addProperty("deviceName", "BC0012");
        slot.addProperty("iotId", "bcnba4");
        slot.addProperty("longitude", 120.15);
        slot.addProperty("latitude", 30.27);
        BeaconManageNewActivity manage = Robolectric.buildActivity(BeaconManageNewActivity.class).setup().get();
        RecyclerView list = slots(manage, BeaconPublicFragment.class);
        waitForFrames(() -> showsText(list, "ID:BC0012"));

        // the user refuses location, so the detail shows no map and no location fix comes
        BeaconDetailPublicActivity detail = Robolectric.buildActivity(BeaconDetailPublicActivity.class,
                open(manage, list, 0, R.id.layoutSubItem)).setup().get();
        // The detail requests a permission on start; the answer is sent back with the same request
        // code and permissions, marked as denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        click(detail.findViewById(R.id.btnConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        waitFor(detail::isFinishing);
        // Without a location fix, the save keeps the stored 120.15 and 30.27, whereas the previous
        // test has them replaced.
        assertEquals(120.15, slot.get("longitude").getAsDouble(), 0);
        assertEquals(30.27, slot.get("latitude").getAsDouble(), 0);
    }

    @Test
    public void installAsksForTheScannedId() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // The add screen is built directly, with the extras a row would pass: the slot id and the
        // area name.
        BeaconAddActivity add = Robolectric.buildActivity(BeaconAddActivity.class,
                new Intent().putExtra("id", "ba1").putExtra("beaconAreaName", "1栋1单元大堂")).setup().get();
        // Confirming without a scan only shows the toast; the screen stays open and ba1 keeps
        // status "0".
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请扫码添加信标设备Id", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("0", Backend.str(backend.find("beaconAreas", "id", "ba1"), "status"));
    }

    @Test
    public void buildingFilterListsOneBuildingOrSaysThereIsNone() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        BeaconManageNewActivity manage = Robolectric.buildActivity(BeaconManageNewActivity.class).setup().get();
        RecyclerView list = slots(manage, BeaconBuildingFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // layoutSelectBuilding opens the building chooser, and choose(2) picks its entry 2, which
        // leaves one slot in the list.
        View filter = fragment(manage, BeaconBuildingFragment.class).getView().findViewById(R.id.layoutSelectBuilding);
        click(filter);
        choose(2);
        waitForFrames(() -> list.getAdapter().getItemCount() == 1 && showsText(list, "2栋1单元大堂"));

        // With spaceTrees emptied there is no building to offer, yet a fresh manage screen still
        // lists both slots; the filter tap then only shows the toast.
        backend.table("spaceTrees").clear();
        BeaconManageNewActivity bare = Robolectric.buildActivity(BeaconManageNewActivity.class).setup().get();
        RecyclerView bareList = slots(bare, BeaconBuildingFragment.class);
        waitFor(() -> bareList.getAdapter().getItemCount() == 2);
        click(fragment(bare, BeaconBuildingFragment.class).getView().findViewById(R.id.layoutSelectBuilding));
        assertEquals("暂无楼栋资源", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first fragment of the requested type; if the tab is absent, the AssertionError
     * fails the test.
     */
    private static <F extends Fragment> F fragment(BeaconManageNewActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    private static RecyclerView slots(BeaconManageNewActivity activity, Class<? extends Fragment> tab) {
        return fragment(activity, tab).getView().findViewById(R.id.recyclerDevice);
    }

    /** Taps a part of a slot's row and returns the screen it starts. */
    private static Intent open(BeaconManageNewActivity activity, RecyclerView list, int row, int part) {
        click(row(list, row).findViewById(part));
        // getNextStartedActivityForResult takes the start out of the queue, so each call sees the
        // next one. A tap that started nothing yields null and fails here.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
