/*
 * Exercises the person roster screens. PersonManageActivity lists and filters people, and
 * PersonAddActivity adds a person in two steps: a phone lookup first, then the details and a
 * scanned badge. PersonEditActivity changes an existing person. Screens are built from the Intents
 * their callers start for result, and results are fed back with receiveResult so that the roster
 * reloads. setUp logs in as manager and grants the camera before each test. The checks read the
 * Backend's persons rows and the toasts the forms show on bad input.
 */
package com.zenvavan.badge.fragment.v2.stage.person;

import static com.zenvavan.badge.fragment.stage.StageTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.StageTestSupport;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The roster of the project, searched, added to in two steps and edited; the checks of the form. */
@RunWith(RobolectricTestRunner.class)
public class PersonManageActivityTest {

    /**
     * The backend of the current login; tests read saved persons from it and clear its roles
     * table.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // The camera is granted up front; the badge scan in the add test starts the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void addAPersonThenEditThem() {
        // as StageFragment starts the 人员花名册 module
        PersonManageActivity manage = Robolectric.setupActivity(PersonManageActivity.class);
        RecyclerView list = manage.recyclerPerson;
        // Three persons are seeded. The count is asserted right after setText, so the search
        // filters at once; clearing the text brings all rows back before the add.
        TestSupport.waitFor(() -> count(list) == 3);
        manage.editSearch.setText("zs");
        assertEquals(1, count(list));
        assertTrue(TestSupport.showsText(row(list, 0), "张三"));
        manage.editSearch.setText("");

        manage.mTitleBar.getRightView().performClick();
        // The title bar's right view starts PersonAddActivity for result, and this Intent is later
        // matched by receiveResult.
        Intent addIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        PersonAddActivity add = Robolectric.buildActivity(PersonAddActivity.class, addIntent).setup().get();
        // Both roles must have loaded before the role chooser is opened.
        TestSupport.waitFor(() -> add.roleDataList.size() == 2);
        // step one: the phone of a known account fills the name the backend has
        add.editMobile.setText("13800000002");
        click(add, R.id.btnConfirmFirst);
        // The lookup fills the name asynchronously, and the second step becomes visible.
        TestSupport.waitFor(() -> "李保洁".equals(add.editPersonName.getText().toString()));
        assertEquals(View.VISIBLE, add.layoutSecondStep.getVisibility());

        click(add, R.id.layoutSelectRole);
        AlertDialog roles = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 1 stores roleId "2", and choosing textWoman stores sex "0", as the
        // assertions below show.
        roles.getListView().performItemClick(null, 1, 1);
        click(add, R.id.layoutSelectSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.textWoman).performClick();
        add.editIdCard.setText("33010619920202123X");
        click(add, R.id.layoutScan);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceId", "869999"));
        click(add, R.id.btnConfirm);
        TestSupport.waitFor(add::isFinishing);
        // The add screen finishes with RESULT_OK before the roster is told of it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonObject added = backend.find("persons", "phone", "13800000002");
        assertEquals("李保洁", Backend.str(added, "name"));
        assertEquals("2", Backend.str(added, "roleId"));
        assertEquals("0", Backend.str(added, "sex"));
        assertEquals("33010619920202123X", Backend.str(added, "idCard"));
        // a scanned badge without the leading 0 gets one
        assertEquals("0869999", Backend.str(added, "deviceId"));

        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, null);
        // The reload adds the new person as the last row, index 3, which the edit below opens.
        TestSupport.waitFor(() -> count(list) == 4);

        // edit the person just added: the form comes filled, the role checked once the roles arrive
        row(list, 3).performClick();
        Intent editIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        PersonEditActivity edit = Robolectric.buildActivity(PersonEditActivity.class, editIntent).setup().get();
        TestSupport.waitFor(() -> "一线保洁".equals(edit.textRole.getText().toString()));
        assertEquals("13800000002", edit.textMobile.getText().toString());
        assertEquals("女", edit.textSex.getText().toString());
        edit.editPersonName.setText("李清洁");
        click(edit, R.id.btnConfirm);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("李清洁", Backend.str(backend.find("persons", "phone", "13800000002"), "name"));
        // Saving a changed name leaves the stored badge id as it was.
        assertEquals("0869999", Backend.str(backend.find("persons", "phone", "13800000002"), "deviceId"));

        shadowOf(manage).receiveResult(editIntent, Activity.RESULT_OK, null);
        // After the edit result the list reloads with the same four rows, and row 3 shows the new
        // name.
        TestSupport.waitFor(() -> count(list) == 4 && TestSupport.showsText(row(list, 3), "李清洁"));
    }

    @Test
    public void phoneStepChecks() {
        PersonAddActivity add = Robolectric.setupActivity(PersonAddActivity.class);
        click(add, R.id.btnConfirmFirst);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits is not empty but is not 11 long, so the length toast shows and step one stays
        // visible.
        add.editMobile.setText("1390000000");
        click(add, R.id.btnConfirmFirst);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, add.layoutFirstStep.getVisibility());
    }

    @Test
    public void secondStepChecks() {
        PersonAddActivity add = Robolectric.setupActivity(PersonAddActivity.class);
        TestSupport.waitFor(() -> add.roleDataList.size() == 2);
        add.editMobile.setText("13900000001");
        click(add, R.id.btnConfirmFirst);
        // This phone belongs to a seeded person, so step one fills the name, and the final save is
        // refused by the backend.
        TestSupport.waitFor(() -> "张三".equals(add.editPersonName.getText().toString()));
        add.editPersonName.setText("");
        click(add, R.id.btnConfirm);
        assertEquals("请输入人员姓名", ShadowToast.getTextOfLatestToast());
        add.editPersonName.setText("张三");
        click(add, R.id.btnConfirm);
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast());
        click(add, R.id.layoutSelectRole);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // A 10-character id card fails the local format check. Once it is cleared, the form passes
        // its checks and the request reaches the backend.
        add.editIdCard.setText("3301061992");
        click(add, R.id.btnConfirm);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // the backend refuses a phone already in the project; the form stays open
        add.editIdCard.setText("");
        click(add, R.id.btnConfirm);
        TestSupport.waitFor(() -> "该手机号已在项目中".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void noRoleToChoose() {
        // With no roles stored, the chooser has nothing to list.
        backend.table("roles").clear();
        PersonAddActivity add = Robolectric.setupActivity(PersonAddActivity.class);
        // the role list has arrived when the loading dialog is gone
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.layoutSelectRole);
        assertEquals("暂无角色可选", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts the adapter's items, including rows not yet laid out.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A tap on a view of the screen; the main looper then runs what it posted. */
    private static void click(Activity activity, int id) {
        StageTestSupport.click(activity.findViewById(id));
    }
}
