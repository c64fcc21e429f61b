/*
 * Tests work assignment through two screens. WorkAssignV2Activity lists first-level areas with
 * their cleaners and sub-areas. WorkAssignOptionV2Activity edits who cleans what in one area.
 * setUp logs in and stores the screen size that the pickers size themselves by. The tests cover
 * saving a wider choice of floors, the refusals when the cleaner or the areas are missing, a
 * departed cleaner who marks nobody in the picker, and floors that are offered again after being
 * left out. open waits until the detail screen's private person and area lists are filled, since
 * every test clicks into them.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2;

import static com.zenvavan.badge.fragment.stage.StageTestSupport.click;
import static com.zenvavan.badge.fragment.stage.StageTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.ScreenUtils;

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

/** The first-level areas with their people; who cleans which sub-areas is changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class WorkAssignV2ActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // the screen size SplashActivity keeps, which the pickers size themselves by
        Application app = RuntimeEnvironment.getApplication();
        // These sizes are stored before any screen opens, because the pickers read them when they
        // are shown.
        SPHelper.setScreenWidth(ScreenUtils.getScreenWidth(app));
        SPHelper.setScreenHeight(ScreenUtils.getScreenHeight(app));
        SPHelper.setScreenHeightMax(ScreenUtils.getScreenHeightMax(app));
    }

    @Test
    public void changeTheAreasOfACleaner() {
        // as StageFragment starts the 工作安排 module
        WorkAssignV2Activity plans = Robolectric.setupActivity(WorkAssignV2Activity.class);
        // The list holds two first-level areas, and the first one shows its cleaner's unit and
        // floors.
        TestSupport.waitFor(() -> plans.recyclerWorkAssign.getAdapter().getItemCount() == 2);
        View building = row(plans.recyclerWorkAssign, 0);
        assertTrue(TestSupport.showsText(building, "1号楼"));
        assertTrue(TestSupport.showsText(building, "1单元（1层、2层）"));

        building.performClick();
        Intent intent = shadowOf(plans).getNextStartedActivityForResult().intent;
        WorkAssignOptionV2Activity option = open(intent);
        View plan = row(option.recyclerAssignOption, 0);
        assertTrue(TestSupport.showsText(plan, "张三"));
        // the picker comes with the cleaner's floors checked; "all" adds 2单元's floor
        plan.findViewById(R.id.layoutSelectWorkArea).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        areas.findViewById(R.id.layoutSelectAll).performClick();
        areas.findViewById(R.id.btnConfirm).performClick();
        // The detail screen's confirm saves the plan and finishes with RESULT_OK.
        click(option.findViewById(R.id.btnConfirm));
        TestSupport.waitFor(option::isFinishing);
        assertEquals("工作安排将在次日生效", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(option).getResultCode());
        // The plan is found by its first-level resource r1. Its first schedule now maps r1 to the
        // two floors already checked plus f21 from the second unit.
        JsonObject saved = backend.find("workPlans", "firstResourceId", "r1")
                .getAsJsonArray("userTaskScheduleList").get(0).getAsJsonObject();
        assertEquals("[\"f11\",\"f12\",\"f21\"]", saved.getAsJsonObject("resourceIdMap").get("r1").toString());

        // The result is delivered by hand. The list then reloads, and the change shows under a
        // tomorrow marker, in line with the 工作安排将在次日生效 toast.
        shadowOf(plans).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> areasOfFirstCleaner(plans).contains("2单元（1层）"));
        assertTrue(areasOfFirstCleaner(plans).contains("1单元（1层、2层）"));
        assertEquals(View.VISIBLE, row(plans.recyclerWorkAssign, 0).findViewById(R.id.layoutTomorrowTask).getVisibility());
    }

    @Test
    public void cleanerAndAreasMustBeChosen() {
        WorkAssignV2Activity plans = Robolectric.setupActivity(WorkAssignV2Activity.class);
        TestSupport.waitFor(() -> plans.recyclerWorkAssign.getAdapter().getItemCount() == 2);
        row(plans.recyclerWorkAssign, 1).performClick();
        WorkAssignOptionV2Activity option = open(shadowOf(plans).getNextStartedActivityForResult().intent);

        click(option.findViewById(R.id.layoutAddItem));
        Dialog people = ShadowDialog.getLatestDialog();
        // Row 2 of the person picker is 王五, as the next assertion confirms.
        click(row(people.findViewById(R.id.recyclerPerson), 2));
        assertTrue(TestSupport.showsText(row(option.recyclerAssignOption, 0), "王五"));
        click(option.findViewById(R.id.btnConfirm));
        assertEquals("负责区域未选择", ShadowToast.getTextOfLatestToast());

        // Deleting 王五 leaves a row with no cleaner, so the message changes to the missing cleaner.
        click(row(option.recyclerAssignOption, 0).findViewById(R.id.layoutCleanerDelete));
        click(option.findViewById(R.id.btnConfirm));
        assertEquals("保洁人员未选择", ShadowToast.getTextOfLatestToast());
        // Both confirms were refused, so r2's schedule list is still empty.
        assertTrue(backend.find("workPlans", "firstResourceId", "r2").getAsJsonArray("userTaskScheduleList").isEmpty());
    }

    @Test
    public void aCleanerWhoLeftTheProjectMarksNoOneInThePicker() {
        // 张三 has left the project, but the first building's plan still names him
        backend.table("persons").removeIf(p -> "张三".equals(Backend.str(p, "name")));
        WorkAssignV2Activity plans = Robolectric.setupActivity(WorkAssignV2Activity.class);
        TestSupport.waitFor(() -> plans.recyclerWorkAssign.getAdapter().getItemCount() == 2);
        row(plans.recyclerWorkAssign, 0).performClick();
        WorkAssignOptionV2Activity option = open(shadowOf(plans).getNextStartedActivityForResult().intent);

        click(row(option.recyclerAssignOption, 0).findViewById(R.id.layoutSelectCleaner));
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerPerson);
        // Two persons remain. Neither one may show the worker_sel mark, as the resource each image
        // was created from shows.
        assertEquals(2, people.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView mark = row(people, i).findViewById(R.id.imageSel);
            assertNotEquals(R.mipmap.worker_sel, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void floorsLeftOutOfAChoiceAreOfferedAgain() throws Exception {
        WorkAssignV2Activity plans = Robolectric.setupActivity(WorkAssignV2Activity.class);
        TestSupport.waitFor(() -> plans.recyclerWorkAssign.getAdapter().getItemCount() == 2);
        row(plans.recyclerWorkAssign, 0).performClick();
        WorkAssignOptionV2Activity option = open(shadowOf(plans).getNextStartedActivityForResult().intent);
        // offline, the areas are not fetched again when the picker closes
        FormSteps.goOffline();

        click(row(option.recyclerAssignOption, 0).findViewById(R.id.layoutSelectWorkArea));
        Dialog areas = ShadowDialog.getLatestDialog();
        // The cleaner's two floors of the first unit start out checked. Clicking row 1 unchecks
        // the second floor and leaves 1单元（1层）.
        RecyclerView floors = row(areas.findViewById(R.id.recyclerTask), 0).findViewById(R.id.recycleFloor);
        click(row(floors, 1).findViewById(R.id.layoutFloor));
        click(areas.findViewById(R.id.btnConfirm));
        assertTrue(TestSupport.showsText(row(option.recyclerAssignOption, 0), "1单元（1层）"));

        click(row(option.recyclerAssignOption, 0).findViewById(R.id.layoutSelectWorkArea));
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTask);
        // When the picker opens again, the first unit still offers both of its floors.
        assertEquals(2, ((RecyclerView) row(again, 0).findViewById(R.id.recycleFloor)).getAdapter().getItemCount());
    }

    /** The areas shown under the first building's first cleaner, one line per unit. */
    private static String areasOfFirstCleaner(WorkAssignV2Activity plans) {
        // The first building's row holds a nested list of cleaners, and row 0 of that list is
        // read.
        View cleaner = row(row(plans.recyclerWorkAssign, 0).findViewById(R.id.recyclerWorkAssignDetail), 0);
        return ((TextView) cleaner.findViewById(R.id.textWorkArea)).getText().toString();
    }

    /** The detail screen, once its people and its areas have arrived. */
    private static WorkAssignOptionV2Activity open(Intent intent) {
        WorkAssignOptionV2Activity option = Robolectric.buildActivity(WorkAssignOptionV2Activity.class, intent).setup().get();
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(option, "selectPersonList").isEmpty()
                && !ReflectionHelpers.<List<?>>getField(option, "selectTaskList").isEmpty());
        return option;
    }
}
