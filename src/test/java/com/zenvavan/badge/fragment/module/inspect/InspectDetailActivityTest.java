/*
 * Tests InspectDetailActivity as it is opened for inspection i1, with the manager logged in. The
 * first test fills in the form with a photo, the top rating and a remark, then checks the stored
 * row and the activity result. The second presses confirm each time one more piece is missing, and
 * finally while offline. It checks the toast at each step and that the row stays at taskStatus 0.
 */
package com.zenvavan.badge.fragment.module.inspect;

import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** An inspection rated, with a remark and a photo, as InspectTabLeftFragment opens it from the 待验收 list. */
@RunWith(RobolectricTestRunner.class)
public class InspectDetailActivityTest {

    /**
     * JUnit creates a new test instance for each test method, so this initialiser gives every test
     * its own login and backend data.
     */
    private Backend backend = TestSupport.login(TestSupport.MANAGER);

    private InspectDetailActivity open() {
        // The extra is built by parsing the backend's own i1 row with Backend.GSON, so the screen
        // starts from exactly the stored task.
        InspectBean row = Backend.GSON.fromJson(backend.find("inspections", "id", "i1"), InspectBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectDetailActivity.class).putExtra("inspectBean", row);
        return Robolectric.buildActivity(InspectDetailActivity.class, intent).setup().get();
    }

    @Test
    public void ratedInspectionWithPhotoIsSubmitted() throws Exception {
        InspectDetailActivity screen = open();
        TextView covered = screen.findViewById(R.id.textHasCoveredAreaInfo);
        // Covered areas arrive after loading, so the test waits for the text; only its first entry
        // is pinned, through startsWith.
        waitFor(() -> covered.getText().toString().startsWith("1幢1单元1层"));
        assertEquals("1幢1单元3层", ((TextView) screen.findViewById(R.id.textNoCoveredAreaInfo)).getText().toString());

        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        FormSteps.tap(screen.findViewById(R.id.layoutVeryGood));
        ((TextView) screen.findViewById(R.id.editSuggestion)).setText("干净");
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        // The activity finishing is the sign that the submit completed.
        waitFor(screen::isFinishing);

        JsonObject task = backend.find("inspections", "id", "i1");
        // After submit, taskStatus is 1 and checkResult is 2 for the layoutVeryGood choice; the
        // second test shows an unsubmitted row keeps taskStatus 0.
        assertEquals(1, task.get("taskStatus").getAsInt());
        assertEquals(2, task.get("checkResult").getAsInt());
        assertEquals("干净", task.get("remark").getAsString());
        // The photo URL must point at the backend's file/ path, which shows the upload finished
        // before the task was saved.
        assertTrue(task.get("photoUrl").getAsString().startsWith(backend.url() + "file/"));
        // The checker name is that of the logged-in manager.
        assertEquals("王经理", task.get("checkerName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void submitNeedsAPhotoARatingAndTheUpload() throws Exception {
        InspectDetailActivity screen = open();
        // With nothing filled in, the photo is the first requirement reported.
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());

        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        // With a photo, the rating is the next requirement.
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请先评价保洁人员本次作业", ShadowToast.getTextOfLatestToast());

        FormSteps.tap(screen.findViewById(R.id.layoutNotGood));
        // Going offline only after rating leaves the upload as the one step that can fail.
        FormSteps.goOffline();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        // The failure toast arrives asynchronously, so it is compared inside waitFor rather than
        // asserted at once.
        waitFor(() -> "照片上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(0, backend.find("inspections", "id", "i1").get("taskStatus").getAsInt());
    }
}
