/*
 * Drives PointActivity for the cleaner through the pointTasks rows: base task pt1 and reward tasks
 * pt2 and pt3. The assertions check what the last TextToSpeech instance spoke, the toasts, the
 * dialogs and each row's taskStatus. One long test follows a single sequence, so each step depends
 * on the state the previous one left. A base task is finished first; then one reward is taken and
 * finished, and a second reward is refused while one is running. Two shorter tests check the empty
 * note and the no-network note. The helpers find a reward row's option text, confirm the option
 * dialog, and read the last spoken text and the custom toast.
 */
package com.zenvavan.badge.fragment.module.point;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.PointTaskOptionDialog;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The point user's tasks: base tasks first, then one reward at a time, every step spoken. */
@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {

    private static final String CLEANER = "13800000002";

    @Test
    public void baseTasksThenOneRewardAtATime() {
        Backend backend = TestSupport.login(CLEANER);
        // The project id is blanked so the activity has to choose one; once loaded, SPHelper holds
        // p1.
        SPHelper.setProjectId("");
        PointActivity point = Robolectric.buildActivity(PointActivity.class).setup().get();
        // The title's three tasks are one base row plus these two reward rows; finishing the base
        // task later brings it to 2.
        waitForFrames(() -> point.recyclerAwardTask.getAdapter().getItemCount() == 2);
        assertEquals("p1", SPHelper.getProjectId());
        assertEquals("共有3项任务待完成", point.textTitle.getText().toString());
        // Tapping the speech icon of base row 0 speaks that task's text.
        TestSupport.click(TestSupport.row(point.recyclerBaseTask, 0).findViewById(R.id.imageSpeech));
        assertEquals("清理1号楼垃圾桶", spoken());

        // a reward waits for the base tasks
        tapReward(point, 0);
        // A refused tap does three things: it speaks the constant, shows the two-line toast and
        // opens no PointTaskOptionDialog.
        assertEquals(PointActivity.PLEASE_FINISH_BASE_TASK_BEFORE, spoken());
        assertEquals("请先完成\n基础任务", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PointTaskOptionDialog);

        // Finishing first speaks IS_FINISHED_TASK and opens the dialog; the task is only finished
        // once confirm is pressed.
        TestSupport.click(TestSupport.row(point.recyclerBaseTask, 0).findViewById(R.id.textFinishTask));
        assertEquals(PointActivity.IS_FINISHED_TASK, spoken());
        confirm();
        waitForFrames(() -> point.recyclerBaseTask.getAdapter().getItemCount() == 0);
        assertEquals(PointActivity.HAS_FINISHED_TASK, spoken());
        // taskStatus 2 is the value a finished task ends with here, as pt2 also shows later.
        assertEquals(2, backend.find("pointTasks", "id", "pt1").get("taskStatus").getAsInt());
        assertEquals(View.GONE, point.layoutBaseTask.getVisibility());
        assertEquals("共有2项任务待完成", point.textTitle.getText().toString());

        // now one reward is taken, and no second one while it runs
        tapReward(point, 0);
        assertEquals(PointActivity.CONFIRM_ACCEPT_ORDER_NOTICE, spoken());
        Dialog accept = ShadowDialog.getLatestDialog();
        assertTrue(showsText(accept.getWindow().getDecorView(), "接单后需当天完成\n是否确定接单？"));
        confirm();
        // Accepting changes the row's option text from 接单 to 点击确认完成 and puts pt2 at taskStatus 1.
        waitForFrames(() -> "点击确认完成".contentEquals(option(point, 0).getText()));
        assertEquals("已接单", spoken());
        assertEquals(1, backend.find("pointTasks", "id", "pt2").get("taskStatus").getAsInt());
        // While pt2 is at status 1, the second reward is refused and pt3 stays at 0.
        tapReward(point, 1);
        assertEquals(PointActivity.PLEASE_FINISH_CURRENT_TASK_BEFORE, spoken());
        assertEquals("请先完成\n当前任务", toast());
        assertEquals(0, backend.find("pointTasks", "id", "pt3").get("taskStatus").getAsInt());

        // Tapping the taken reward again leads to finishing it, through the same confirm dialog as
        // the base task.
        tapReward(point, 0);
        assertEquals(PointActivity.IS_FINISHED_TASK, spoken());
        confirm();
        waitForFrames(() -> point.recyclerAwardTask.getAdapter().getItemCount() == 1);
        assertEquals(PointActivity.HAS_FINISHED_TASK, spoken());
        assertEquals(2, backend.find("pointTasks", "id", "pt2").get("taskStatus").getAsInt());
        // The remaining row, pt3, offers 接单 again now that no reward is running.
        assertEquals("接单", option(point, 0).getText().toString());
    }

    @Test
    public void withNothingLeftTheEmptyNoteShows() {
        Backend backend = TestSupport.login(CLEANER);
        // Every task is marked 2 before the activity is built, so the first load finds nothing
        // left to do.
        backend.table("pointTasks").forEach(t -> t.addProperty("taskStatus", 2));
        PointActivity point = Robolectric.buildActivity(PointActivity.class).setup().get();
        waitForFrames(() -> point.layoutNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, point.refreshLayout.getVisibility());
        assertEquals(View.GONE, point.layoutNoNet.getVisibility());
    }

    @Test
    public void withoutNetworkTheNoNetworkNoteShows() throws Exception {
        TestSupport.login(CLEANER);
        // The network is turned off before the activity is built, so the first load fails.
        FormSteps.goOffline();
        PointActivity point = Robolectric.buildActivity(PointActivity.class).setup().get();
        waitForFrames(() -> point.layoutNoNet.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, point.refreshLayout.getVisibility());
    }

    private static void tapReward(PointActivity point, int row) {
        TestSupport.click(option(point, row));
    }

    private static TextView option(PointActivity point, int row) {
        return TestSupport.row(point.recyclerAwardTask, row).findViewById(R.id.textOptionTask);
    }

    /**
     * It fails unless the latest dialog is a showing PointTaskOptionDialog, so a refused tap
     * cannot be mistaken for one that opened the dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PointTaskOptionDialog && dialog.isShowing());
        TestSupport.click(dialog.findViewById(R.id.textConfirm));
    }

    /**
     * Only the most recent utterance of the last created instance is returned, so each check must
     * come right after the step that speaks.
     */
    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** The text of the centred toast (ToastUtils draws its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textContent)).getText().toString();
    }
}
