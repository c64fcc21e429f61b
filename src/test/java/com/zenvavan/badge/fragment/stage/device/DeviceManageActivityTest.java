/*
 * Exercises the badge management screens against the test backend: the list of the project's
 * badges, the add screen (scanned or typed id, badge type, holder name, stations and, when
 * ConfigManager.isHasTaskProject is set, a person), the edit screen and deletion. Add and edit
 * screens are built from the intents the list starts for a result, and their results are fed back
 * by hand, after which the list reloads. The pick helper waits for each picker's data before
 * ticking rows. Because isHasTaskProject is a static flag, the tests that depend on it set it
 * first.
 */
package com.zenvavan.badge.fragment.stage.device;

import static com.zenvavan.badge.TestSupport.choose;
import static com.zenvavan.badge.TestSupport.click;
import static com.zenvavan.badge.TestSupport.row;
import static com.zenvavan.badge.TestSupport.scan;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.network.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** 工牌管理: the project's badges, added (scanned id, holder, stations, person) and edited from the list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageActivityTest {

    @Test
    public void addedAndEditedBadgesShowInTheList() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // With the flag set, the add and edit screens ask for a person, whose name lands in
        // userName.
        ConfigManager.isHasTaskProject = true;
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        RecyclerView list = manage.recyclerDevice;
        // The seeded project has two badges.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(manage.mTitleBar.getRightView());
        // The add screen was started for a result; its intent builds the screen here and later
        // returns the result to the list.
        Intent toAdd = shadowOf(manage).getNextStartedActivityForResult().intent;
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, toAdd).setup().get();
        // The scanned id is stored with a leading 0, so 861000000009 becomes the deviceName
        // 0861000000009 looked up below.
        scan(add, add.mTitleBar.getRightView(), "861000000009");
        add.editName.setText("赵六");
        // Ticking station rows 0 and 1 gives a postName that joins both station names with a
        // comma.
        pick(add.findViewById(R.id.layoutSelectStation), 0, 1);
        // Person row 1 is 张三, who becomes the badge's userName.
        pick(add.layoutSelectStationPerson, 1);
        click(add.findViewById(R.id.btnConfirm));
        // The add screen finishes only once the save succeeds, so waiting on isFinishing waits for
        // the backend write.
        waitFor(add::isFinishing);
        JsonObject badge = backend.find("devices", "deviceName", "0861000000009");
        // With no type chosen, the badge gets the same productKey as the Wi-Fi type in
        // badgeTypeDecidesProductKeyAndTheZeroPrefix.
        assertEquals("6lSGyp6A", Backend.str(badge, "productKey"));
        assertEquals("1栋保洁岗,车库保洁岗", Backend.str(badge, "postName"));
        assertEquals("张三", Backend.str(badge, "userName"));

        // Feeding RESULT_OK back to the list makes it reload and bring in the new row.
        shadowOf(manage).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && showsText(list, "赵六"));
        // The new badge is the third row; tapping it opens the edit screen with its id.
        click(row(list, 2));
        Intent toEdit = shadowOf(manage).getNextStartedActivityForResult().intent;
        DeviceEditActivity edit = Robolectric.buildActivity(DeviceEditActivity.class, toEdit).setup().get();
        assertEquals("0861000000009", edit.textDeviceId.getText().toString());
        edit.editName.setText("赵六六");
        // Row 0 is ticked on top of the stations the badge arrives with; afterwards the list must
        // show 车库保洁岗.
        pick(edit.findViewById(R.id.layoutSelectStation), 0);
        pick(edit.layoutSelectStationPerson, 0);
        click(edit.findViewById(R.id.btnConfirm));
        waitFor(edit::isFinishing);
        shadowOf(manage).receiveResult(toEdit, Activity.RESULT_OK, null);
        // Still three rows after the edit means the badge was updated in place rather than added
        // again.
        waitFor(() -> showsText(list, "赵六六") && showsText(list, "车库保洁岗") && list.getAdapter().getItemCount() == 3);
        assertEquals("张三", Backend.str(badge, "userName"));
    }

    @Test
    public void deletedBadgeLeavesTheListAndTheBackend() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        RecyclerView list = manage.recyclerDevice;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is a seeded badge; its name is kept so its absence from the reloaded list can be
        // checked.
        click(row(list, 0));
        Intent toEdit = shadowOf(manage).getNextStartedActivityForResult().intent;
        DeviceEditActivity edit = Robolectric.buildActivity(DeviceEditActivity.class, toEdit).setup().get();
        String nickName = edit.editName.getText().toString();
        click(edit.findViewById(R.id.btnDelete));
        // Delete first asks for confirmation, and only the dialog's confirm button performs it.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除该工牌吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        waitFor(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The edit screen returns RESULT_OK after deleting so the list knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The seeded badge at row 0 has iotId iot1 and must be gone from the backend.
        assertNull(backend.find("devices", "iotId", "iot1"));
        shadowOf(manage).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !showsText(list, nickName));
    }

    @Test
    public void addChecksIdNameStationAndPersonInTurn() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        ConfigManager.isHasTaskProject = true;
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class).setup().get();
        click(add.findViewById(R.id.btnConfirm));
        // The add screen checks its fields in the order id, name, area, person, showing one toast
        // per tap for the first one missing.
        assertEquals("请输入设备id", ShadowToast.getTextOfLatestToast());
        add.editDeviceId.setText("861000000009");
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请输入人员姓名", ShadowToast.getTextOfLatestToast());
        add.editName.setText("赵六");
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请选择关联区域", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.layoutSelectStation), 0);
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请选择关联人员", ShadowToast.getTextOfLatestToast());
        // None of the rejected taps saved a badge.
        assertNull(backend.find("devices", "nickName", "赵六"));

        // without tasks the person is neither asked for nor sent
        ConfigManager.isHasTaskProject = false;
        click(add.findViewById(R.id.btnConfirm));
        waitFor(add::isFinishing);
        // With the flag off the form passes without a person, and userName stays unset.
        assertNull(Backend.str(backend.find("devices", "nickName", "赵六"), "userName"));
    }

    @Test
    public void badgeTypeDecidesProductKeyAndTheZeroPrefix() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Without tasks no person is needed, so addBadge picks only a station.
        ConfigManager.isHasTaskProject = false;
        // a normal badge's id that already starts with 0 keeps it once
        addBadge(R.id.textBadgeWifi, "0861000000010");
        assertEquals("6lSGyp6A", Backend.str(backend.find("devices", "deviceName", "0861000000010"), "productKey"));
        // a Bluetooth badge's id is sent as typed
        addBadge(R.id.textBadgeBle, "861000000011");
        // The Bluetooth type has a productKey of its own, different from the Wi-Fi type's.
        assertEquals("0Qaw8CRT", Backend.str(backend.find("devices", "deviceName", "861000000011"), "productKey"));
    }

    @Test
    public void editKeepsTheBadgesStationsAndPersonUntouched() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        ConfigManager.isHasTaskProject = true;
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        waitFor(() -> manage.recyclerDevice.getAdapter().getItemCount() == 2);
        click(row(manage.recyclerDevice, 0));
        DeviceEditActivity edit = Robolectric.buildActivity(DeviceEditActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        // the badge's stations and person come checked once their lists arrive
        pick(edit.findViewById(R.id.layoutSelectStation));
        pick(edit.layoutSelectStationPerson, 0);
        click(edit.findViewById(R.id.btnConfirm));
        waitFor(edit::isFinishing);
        JsonObject badge = backend.find("devices", "iotId", "iot1");
        // postName and userId keep the values the seeded badge already had, 1栋保洁岗 and 1002.
        assertEquals("1栋保洁岗", Backend.str(badge, "postName"));
        assertEquals("1002", Backend.str(badge, "userId"));
    }

    @Test
    public void listPagesByThirtyAndHidesTestBadges() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        StringBuilder rows = new StringBuilder();
        // Devices d3 to d33 are 31 extra badges; d3 is named test3, the others n4 to n33.
        for (int i = 3; i <= 33; i++) {
            rows.append(i == 3 ? "" : ",").append("{\"projectId\":\"p1\",\"productKey\":\"O5igCvd3\",\"deviceName\":\"d").append(i)
                    .append("\",\"nickName\":\"").append(i == 3 ? "test3" : "n" + i).append("\"}");
        }
        backend.merge("{\"devices\":[" + rows + "]}");
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        RecyclerView list = manage.recyclerDevice;
        // With the seed's two badges, the first page of 30 holds d3 to d30; hiding test3 leaves 29
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the next page with the remaining three badges, giving 32.
        waitFor(() -> list.getAdapter().getItemCount() == 32);
        list.scrollBy(0, 100000);
        // A third scroll finds nothing left; idling the main looper lets the end-of-data toast
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());
        assertTrue(showsText(list, "n33"));
    }

    /**
     * Picks the badge type from its dialog, then fills id, name and one station; it is only called
     * where isHasTaskProject is false, so no person is needed.
     */
    private static void addBadge(int type, String deviceId) {
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class).setup().get();
        click(add.findViewById(R.id.layoutSelectBadgeType));
        click(ShadowDialog.getLatestDialog().findViewById(type));
        add.editDeviceId.setText(deviceId);
        add.editName.setText("赵六");
        pick(add.findViewById(R.id.layoutSelectStation), 0);
        click(add.findViewById(R.id.btnConfirm));
        waitFor(add::isFinishing);
    }

    /** Opens a picker once its list has arrived and ticks these rows. */
    private static void pick(android.view.View opener, int... rows) {
        // A picker opens only once its data has loaded, so the opener is clicked again until an
        // AlertDialog is showing.
        waitFor(() -> {
            click(opener);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        choose(rows);
    }
}
