/*
 * Tests beacon management. BleBeaconManageActivity lists the project's beacons: its title bar
 * starts BleBeaconAddActivity for a result, and a list row starts BleBeaconEditActivity.
 * Robolectric only records the started intent, so each test builds that screen from the intent and
 * passes the result back with receiveResult, which refreshes the list. chooseMap picks the
 * building or garage map from a dialog, and pickPlace confirms the picker's first entries. The
 * tests read the backend's bleBeacons rows to check which space resourceId a beacon ends up on,
 * including after extra units are grafted into the space tree.
 */
package com.zenvavan.badge.fragment.stage.ble;

import static com.zenvavan.badge.TestSupport.click;
import static com.zenvavan.badge.TestSupport.row;
import static com.zenvavan.badge.TestSupport.scan;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.routes.SpaceRoutes;

/** 信标管理: the project's BLE beacons, added on a building floor and moved to a garage area. */
@RunWith(RobolectricTestRunner.class)
public class BleBeaconManageActivityTest {

    @Test
    public void addedAndEditedBeaconsShowInTheList() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        BleBeaconManageActivity manage = Robolectric.buildActivity(BleBeaconManageActivity.class).setup().get();
        RecyclerView list = manage.recyclerDevice;
        // The seeded project has one beacon, so a count of 1 means the list has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        click(manage.mTitleBar.getRightView());
        // The same intent is used both to build the add screen and in receiveResult, so the result
        // is matched to this request.
        Intent toAdd = shadowOf(manage).getNextStartedActivityForResult().intent;
        BleBeaconAddActivity add = Robolectric.buildActivity(BleBeaconAddActivity.class, toAdd).setup().get();
        chooseMap(add, R.id.textSelectBuilding);
        // The device id comes from the scan action on the title bar here, while the check test
        // types it into editDeviceId.
        scan(add, add.mTitleBar.getRightView(), "BC0009");
        add.editName.setText("2栋大堂信标");
        add.editLocation.setText("2栋大堂");
        pickPlace(add.layoutSelectBuilding);
        // The picker's first entries are building 1, unit 1, floor 1, which is resource b1u1f1.
        assertEquals("1栋1单元1层", add.textFloor.getText().toString());
        click(add.findViewById(R.id.btnConfirm));
        waitFor(add::isFinishing);
        // This JsonObject is read again after the edit, so the edit has to change this row rather
        // than add a new one.
        JsonObject beacon = backend.find("bleBeacons", "deviceName", "BC0009");
        assertEquals("b1u1f1", Backend.str(beacon, "resourceId"));
        shadowOf(manage).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && showsText(list, "2栋大堂信标"));

        // Row 1 is the beacon just added, after the seeded one.
        click(row(list, 1));
        Intent toEdit = shadowOf(manage).getNextStartedActivityForResult().intent;
        BleBeaconEditActivity edit = Robolectric.buildActivity(BleBeaconEditActivity.class, toEdit).setup().get();
        // The edit screen shows the floor with dashes, 1栋-1单元-1层, unlike the joined text on the
        // add screen.
        waitFor(() -> "1栋-1单元-1层".contentEquals(edit.textFloor.getText()));
        edit.editName.setText("车库信标");
        chooseMap(edit, R.id.textSelectGarage);
        // The first garage area moves the beacon to g1a1, shown in the list as 地下车库-A区.
        pickPlace(edit.layoutSelectGarageArea);
        click(edit.findViewById(R.id.btnConfirm));
        waitFor(edit::isFinishing);
        shadowOf(manage).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(() -> showsText(list, "车库信标") && showsText(list, "地下车库-A区"));
        assertEquals("g1a1", Backend.str(beacon, "resourceId"));
    }

    @Test
    public void addChecksMapIdNameAndArea() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        BleBeaconAddActivity add = Robolectric.buildActivity(BleBeaconAddActivity.class).setup().get();
        View confirm = add.findViewById(R.id.btnConfirm);
        // Confirm reports the first missing field in turn: map, then device id, then name, then
        // area.
        click(confirm);
        assertEquals("请选择地图", ShadowToast.getTextOfLatestToast());
        chooseMap(add, R.id.textSelectBuilding);
        click(confirm);
        assertEquals("请输入设备id", ShadowToast.getTextOfLatestToast());
        add.editDeviceId.setText("BC0009");
        click(confirm);
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        add.editName.setText("信标");
        click(confirm);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // a floor chosen before switching to the garage does not count there
        pickPlace(add.layoutSelectBuilding);
        chooseMap(add, R.id.textSelectGarage);
        click(confirm);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // Only the seeded beacon is left, so none of the failed confirms saved anything.
        assertEquals(1, backend.table("bleBeacons").size());
    }

    @Test
    public void editKeepsTheFloorWhenOnlyTheNameChanges() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        BleBeaconManageActivity manage = Robolectric.buildActivity(BleBeaconManageActivity.class).setup().get();
        waitFor(() -> manage.recyclerDevice.getAdapter().getItemCount() == 1);
        click(row(manage.recyclerDevice, 0));
        BleBeaconEditActivity edit = Robolectric.buildActivity(BleBeaconEditActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        // Editing starts only once the loaded name is shown in the field.
        waitFor(() -> "1栋大堂信标".contentEquals(edit.editName.getText()));
        assertTrue(showsText(edit.layoutSelectBuilding, "1栋-1单元-1层"));
        edit.editName.setText("大堂信标");
        click(edit.findViewById(R.id.btnConfirm));
        waitFor(edit::isFinishing);
        // The seeded beacon is found by iotId ble1; its resourceId must still be b1u1f1.
        JsonObject beacon = backend.find("bleBeacons", "iotId", "ble1");
        assertEquals("大堂信标", Backend.str(beacon, "nickName"));
        assertEquals("b1u1f1", Backend.str(beacon, "resourceId"));
    }

    @Test
    public void addPlacesTheBeaconOnTheUnitPickedAfterOneWithoutFloors() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // 1栋 gets a 2单元 whose floors are not set up yet, then a 3单元 with one floor
        JsonArray units = SpaceRoutes.node(backend, "p1", "b1").getAsJsonArray("children");
        // The 2单元 node has an empty children array, so it has no floors.
        units.add(JsonParser.parseString("{'id':'b1u2','projectId':'p1','resourceType':2,'resourceName':'2单元','children':[]}"));
        units.add(JsonParser.parseString("{'id':'b1u3','projectId':'p1','resourceType':2,'resourceName':'3单元','children':[{'id':'b1u3f1',"
                + "'projectId':'p1','resourceType':15,'resourceName':'1层','resourceNamePath':'阳光花园/房屋空间/1栋/3单元/1层'}]}"));
        BleBeaconAddActivity add = Robolectric.buildActivity(BleBeaconAddActivity.class).setup().get();
        chooseMap(add, R.id.textSelectBuilding);
        scan(add, add.mTitleBar.getRightView(), "BC0009");
        add.editName.setText("3单元信标");
        // The tap is repeated until the picker dialog with txt_confirm is showing, because the
        // space tree arrives asynchronously.
        waitFor(() -> {
            click(add.layoutSelectBuilding);
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() && picker.findViewById(R.id.txt_confirm) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = TestSupport.wheels(picker.getWindow().getDecorView());
        // Wheel 1 is the unit wheel; it is set to the index of 3单元 among its displayed values.
        wheels.get(1).setValue(Arrays.asList(wheels.get(1).getDisplayedValues()).indexOf("3单元"));
        click(picker.findViewById(R.id.txt_confirm));
        // After picking 3单元, the floor becomes that unit's only floor, so the text reads 1栋3单元1层.
        assertEquals("1栋3单元1层", add.textFloor.getText().toString());
        click(add.findViewById(R.id.btnConfirm));
        waitFor(add::isFinishing);
        // The saved row carries b1u3f1, the floor under the unit picked last.
        assertEquals("b1u3f1", Backend.str(backend.find("bleBeacons", "deviceName", "BC0009"), "resourceId"));
    }

    /**
     * The map dialog is opened and the given option, building or garage, is clicked in it.
     */
    private static void chooseMap(Activity activity, int option) {
        click(activity.findViewById(R.id.layoutSelectMap));
        click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** Opens the place picker once the space tree has arrived and confirms its first entries. */
    private static void pickPlace(View opener) {
        // Each retry taps the opener again, until the latest dialog is a showing picker with
        // txt_confirm.
        waitFor(() -> {
            click(opener);
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() && picker.findViewById(R.id.txt_confirm) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
    }
}
