/*
 * Checks one smart-patrol task on its detail screen and submits the result, the way the building
 * list opens it. Each test opens a stored task, picks normal or exception, adds a photo through
 * the camera and editor steps, and may pick a question and set a suggestion. It then either
 * confirms online and reads the task and orders tables back from the backend, or confirms offline
 * and reads the draft from the local database by task, user name and project. The refusal tests
 * walk the checks in the order the confirm applies them: result, then photo, then question, then
 * handler.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A smart-patrol task checked, as NoCheckSpecialFragment opens it from its building list. */
@RunWith(RobolectricTestRunner.class)
public class NoCheckTaskTrendsDetailActivityTest {

    /**
     * Field initializers and instance blocks run in textual order, so the login here is done
     * before the block below seeds people and places into it.
     */
    private Backend backend = TestSupport.login(TestSupport.MANAGER);

    {
        // Seeds the people and places the exception path draws on, such as a place's default
        // handler, which some tests clear again.
        FormSteps.peopleAndPlaces(backend);
    }

    private NoCheckTaskTrendsDetailActivity open(String id) {
        // Reads the stored task into the row bean with the backend's own Gson and passes it as the
        // extra that the building list sets.
        TaskTrendsBuildingBean.TaskTrendsBuildingSubBean row = Backend.GSON.fromJson(backend.find("checkTasks", "id", id),
                TaskTrendsBuildingBean.TaskTrendsBuildingSubBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoCheckTaskTrendsDetailActivity.class).putExtra("noCheckTaskTrendsBean", row);
        return Robolectric.buildActivity(NoCheckTaskTrendsDetailActivity.class, intent).setup().get();
    }

    /** A photo taken, annotated in the image editor and watermarked. */
    private void addPhoto(NoCheckTaskTrendsDetailActivity screen) throws Exception {
        // Counts from the current size, so a second call on the same screen still expects exactly
        // one more photo.
        int before = screen.gridImageAdapter.getData().size();
        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        // The photo is counted only after the editor step, so a photo that stops in the editor
        // fails the count.
        FormSteps.editPhoto(screen);
        assertEquals(before + 1, screen.gridImageAdapter.getData().size());
    }

    /** Picks 地面 → 污渍 (first level 少量) in the question dialog and confirms it. */
    private void pickQuestion(NoCheckTaskTrendsDetailActivity screen) {
        // Row 0 of each level picks the first question, its first detail, and that detail's first
        // level in the nested list; then confirm closes the dialog.
        FormSteps.tapRow(screen.findViewById(R.id.recyclerQuestion), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView details = dialog.findViewById(R.id.recyclerSubQuestion);
        FormSteps.tapRow(details, 0);
        FormSteps.tapRow(details.getChildAt(0).findViewById(R.id.recyclerSub), 0);
        FormSteps.tap(dialog.findViewById(R.id.btnConfirm));
    }

    private String textOf(NoCheckTaskTrendsDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void normalResultIsSubmitted() throws Exception {
        NoCheckTaskTrendsDetailActivity screen = open("t1");
        // A normal result needs only a photo; there is no question or handler to pick.
        FormSteps.tap(screen.findViewById(R.id.layoutNormal));
        addPhoto(screen);
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);

        JsonObject task = backend.find("checkTasks", "id", "t1");
        assertEquals(1, task.get("taskStatus").getAsInt());
        assertEquals(1, task.get("checkResult").getAsInt());
        assertEquals(1, task.getAsJsonArray("photoUrls").size());
        // The orders table still holds a single row, so a normal result dispatches no order; the
        // exception test's new order gets id 2.
        assertEquals(1, backend.table("orders").size());
        // This toast uses a custom view, so its text is searched within the view instead of being
        // read with getTextOfLatestToast.
        assertTrue(showsText(ShadowToast.getLatestToast().getView(), "提交成功"));
    }

    @Test
    public void abnormalResultDispatchesAnOrderToTheHandler() throws Exception {
        NoCheckTaskTrendsDetailActivity screen = open("t1");
        FormSteps.tap(screen.findViewById(R.id.layoutException));
        // Choosing exception fills the handler from the place's default handler; the submitNeeds
        // test clears that table and gets 请选择处理人 instead.
        waitFor(() -> "张三".equals(textOf(screen, R.id.textPerson)));
        pickQuestion(screen);
        // The three picks in the dialog combine into this numbered text, which later becomes the
        // order's problemItems.
        assertEquals("1、地面：污渍少量。", textOf(screen, R.id.textCheckQuestionResult));
        addPhoto(screen);
        ((TextView) screen.findViewById(R.id.editSuggestion)).setText("地面脏");
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);

        // The two-line toast is the sign that an order was dispatched along with the check.
        assertTrue(showsText(ShadowToast.getLatestToast().getView(), "提交成功\n已自动派发工单"));
        JsonObject task = backend.find("checkTasks", "id", "t1");
        assertEquals(0, task.get("checkResult").getAsInt());
        assertEquals("张三", task.get("cleanerName").getAsString());
        // Id 2 follows the order that was already stored, as the normal-result test counts it.
        JsonObject order = backend.find("orders", "id", 2);
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals("张三", order.get("orderConsumerName").getAsString());
        assertEquals("1、地面：污渍少量。", order.get("problemItems").getAsString());
        assertEquals("地面脏", order.get("orderDesc").getAsString());
        // The order reuses the task's photo URLs, with no second upload.
        assertEquals(task.get("photoUrls"), order.get("producerPhotoUrls"));
    }

    @Test
    public void submitNeedsResultPhotoQuestionAndHandler() throws Exception {
        // Clearing the place's handlers leaves the handler empty, so the last check has to refuse.
        backend.table("resourceCleaners").clear(); // no default handler for the place
        NoCheckTaskTrendsDetailActivity screen = open("t1");
        // Each confirm below stops at the first missing piece and shows its toast, which is why
        // the pieces are added one at a time.
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择检查结果", ShadowToast.getTextOfLatestToast());
        FormSteps.tap(screen.findViewById(R.id.layoutException));
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());
        addPhoto(screen);
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择您发现的问题", ShadowToast.getTextOfLatestToast());
        pickQuestion(screen);
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        // None of the refused confirms reached the backend, so the task is still at status 0.
        assertEquals(0, backend.find("checkTasks", "id", "t1").get("taskStatus").getAsInt());
    }

    @Test
    public void offlineCheckIsKeptAsADraft() throws Exception {
        NoCheckTaskTrendsDetailActivity screen = open("t2");
        FormSteps.tap(screen.findViewById(R.id.layoutNormal));
        addPhoto(screen);
        // The network is cut only after the photo is added, so only the submit meets the missing
        // connection.
        FormSteps.goOffline();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);

        assertEquals("当前无网络，有网络会自动上传", ShadowToast.getTextOfLatestToast());
        // The draft is keyed by task id, logged-in user name and project id, the same key used to
        // read it back below.
        TrendsDetailEntity draft = DatabaseUtils.getInstance().queryTrendsDetailEntityEntity("t2", SPHelper.getUsername(), SPHelper.getProjectId());
        assertEquals(1, draft.getCheckResult());
        assertEquals(1, draft.getUploadStatus());
        // Paths are kept as one comma-joined string; one photo gives one entry.
        assertEquals(1, draft.getPaths().split(",").length);
        // Removes the draft so later opens of t2 under the same key find none.
        DatabaseUtils.getInstance().deleteTrendsDetailEntity(draft);
    }

    @Test
    public void draftWithoutHandlerStillNeedsOneForAnException() throws Exception {
        backend.table("resourceCleaners").clear(); // no default handler for the place
        NoCheckTaskTrendsDetailActivity screen = open("t2");
        FormSteps.tap(screen.findViewById(R.id.layoutNormal));
        addPhoto(screen);
        FormSteps.goOffline();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);
        // its upload in the background failed too, so the task opens again with the draft
        DatabaseUtils.getInstance().updateTrendsDetailEntity(
                DatabaseUtils.getInstance().queryTrendsDetailEntityEntity("t2", SPHelper.getUsername(), SPHelper.getProjectId()));

        // Logs in again and reseeds people and places, then opens t2 once more; it still carries
        // the saved draft.
        backend = TestSupport.login(TestSupport.MANAGER);
        FormSteps.peopleAndPlaces(backend);
        NoCheckTaskTrendsDetailActivity again = open("t2");
        // Switching the reloaded normal draft to exception must still ask for a handler, because
        // the place's handlers were cleared before the draft was made.
        FormSteps.tap(again.findViewById(R.id.layoutException));
        pickQuestion(again);
        FormSteps.tap(again.findViewById(R.id.textConfirm));
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        // The refusal keeps t2 unsubmitted on the backend.
        assertEquals(0, backend.find("checkTasks", "id", "t2").get("taskStatus").getAsInt());
        // Deletes the draft under the same key so it does not remain for later opens.
        DatabaseUtils.getInstance().deleteTrendsDetailEntity(
                DatabaseUtils.getInstance().queryTrendsDetailEntityEntity("t2", SPHelper.getUsername(), SPHelper.getProjectId()));
    }
}
