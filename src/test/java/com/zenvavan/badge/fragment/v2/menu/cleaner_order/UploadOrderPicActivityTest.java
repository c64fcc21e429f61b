/*
 * Drives UploadOrderPicActivity under Robolectric against the test Backend. Each test opens the
 * screen with order 1's stored record turned into the OrderBean extra, as a list row would pass
 * it. FormSteps answers the picker with a real PNG, and the test waits for compression before
 * tapping confirm. The tests then check the order record, the latest toast and the result code;
 * the offline test also checks the local draft store and a second opening.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order;

import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The photos taken on UploadOrderPicActivity complete an order, as CleanerOrderFragment and the order tabs open it. */
@RunWith(RobolectricTestRunner.class)
public class UploadOrderPicActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test logs in afresh and gets its
     * own Backend handle.
     */
    private Backend backend = TestSupport.login(TestSupport.MANAGER);

    /** Opens the screen for the order as the list row passes it; the camera opens at once unless a draft exists. */
    private UploadOrderPicActivity open(String id) {
        OrderBean row = Backend.GSON.fromJson(backend.find("orders", "id", id), OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadOrderPicActivity.class).putExtra("orderBean", row);
        // setup() runs the screen through create, start and resume, so the picker it opens on
        // entry is already pending when this returns.
        return Robolectric.buildActivity(UploadOrderPicActivity.class, intent).setup().get();
    }

    private UploadOrderPicActivity openWithPhoto(String id) throws Exception {
        UploadOrderPicActivity screen = open(id);
        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        // Waits for the luban threads to end and idles the main looper, so the compressed photo is
        // in the grid before confirm is tapped.
        FormSteps.compressed();
        return screen;
    }

    @Test
    public void acceptedOrderIsCompletedWithThePhotos() throws Exception {
        // The record is edited before the screen opens, so the OrderBean passed to it already
        // carries status 1; the same object is read back below.
        JsonObject order = backend.find("orders", "id", "1");
        order.addProperty("orderStatus", 1); // as 接单 on CleanerOrderFragment leaves it
        UploadOrderPicActivity screen = openWithPhoto("1");
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);

        // The status goes from 1 to 2, and one consumer photo URL is stored, matching the single
        // photo taken.
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(1, order.getAsJsonArray("consumerPhotoUrls").size());
        assertTrue(order.has("completeTime"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("工单已完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completionNeedsAPhotoAndALiveOrder() throws Exception {
        UploadOrderPicActivity screen = open("1");
        // Cancelling the picker that opened on entry, with RESULT_CANCELED and no data, leaves the
        // grid empty for the check that follows.
        shadowOf(screen).receiveResult(FormSteps.openPicker(screen, screen.findViewById(R.id.recyclerPick)).intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消拍照", ShadowToast.getTextOfLatestToast());
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());

        backend.find("orders", "id", "1").addProperty("orderStatus", 3); // revoked by the manager meanwhile
        // The status changed after the screen opened, so only the backend's reply can reveal it.
        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        FormSteps.compressed();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(() -> "工单已撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(3, backend.find("orders", "id", "1").get("orderStatus").getAsInt());
    }

    @Test
    public void offlineCompletionIsKeptAsADraft() throws Exception {
        UploadOrderPicActivity screen = openWithPhoto("1");
        FormSteps.goOffline();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);
        assertEquals("当前无网络，有网络会自动上传", ShadowToast.getTextOfLatestToast());
        // Drafts are looked up by order id, user name and project id, so exactly one row for order
        // 1 must exist.
        List<CleanerOrderCommitEntity> drafts = DatabaseUtils.getInstance()
                .queryCleanerOrderCommitEntityList("1", SPHelper.getUsername(), SPHelper.getProjectId());
        assertEquals(1, drafts.size());

        // the draft's photo is shown again and the camera does not open (past the picker's 800 ms guard)
        TestSupport.login(TestSupport.MANAGER);
        Thread.sleep(800);
        UploadOrderPicActivity again = open("1");
        // The one photo comes from the stored draft, not from a picker result.
        assertEquals(1, again.gridImageAdapter.getData().size());
        // Null means the screen started no activity for a result at all, the picker included.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        DatabaseUtils.getInstance().deleteCleanerOrderEntity(drafts.get(0));
    }
}
