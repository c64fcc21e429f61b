/*
 * Drives OrderAddActivity under Robolectric against the test Backend, whose persons and space
 * trees are replaced by the FormSteps fixture before each test. open() waits for the problem items
 * and the task person list. openPicker() chooses a place kind and opens the place dialog, and
 * pickPlace() confirms it and waits for the default handler. Tests then fill the form and confirm,
 * and check the created order, the validation toasts in turn, or the draft kept when the backend
 * stops answering.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.OrderAddEntity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** An issue reported and its order created, as the 报事 "+" of OrderSpotManageFragment opens OrderAddActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddActivityTest {

    /**
     * Field initializers and instance initializer blocks run in textual order, so backend is set
     * before the block below uses it.
     */
    private Backend backend = TestSupport.login(TestSupport.MANAGER);

    {
        FormSteps.peopleAndPlaces(backend);
    }

    /** The screen once the space tree, the persons and the problem items have arrived. */
    private OrderAddActivity open() {
        OrderAddActivity screen = Robolectric.buildActivity(OrderAddActivity.class).setup().get();
        // taskPersonList is private, so it is read by reflection; both lists may fill only after
        // setup returns, hence the wait.
        waitFor(() -> screen.questionItemAdapter.getItemCount() == 3
                && !((List<?>) ReflectionHelpers.getField(screen, "taskPersonList")).isEmpty());
        return screen;
    }

    /** The place picker of the place kind. */
    private Dialog openPicker(OrderAddActivity screen, int kind) {
        // The kind tap only selects the kind; the dialog itself opens from layoutAddLocation
        // below.
        FormSteps.tap(screen.findViewById(kind));
        // the space tree may still be on its way (the screen then only warns): tap until the picker opens
        waitFor(() -> {
            FormSteps.tap(screen.findViewById(R.id.layoutAddLocation));
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() && picker.findViewById(R.id.txt_confirm) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the place kind's first place in the picker and waits for its default handler, if it has one. */
    private void pickPlace(OrderAddActivity screen, int kind, String place, String handler) {
        // Confirming without turning a wheel keeps the picker's opening selection. The location
        // text joins the chosen names with no separator, so 地下车库 and A区 give 地下车库A区.
        FormSteps.tap(openPicker(screen, kind).findViewById(R.id.txt_confirm));
        assertEquals(place, text(screen, R.id.textLocation));
        // An empty handler expects textPerson to stay empty, as for 中心广场喷泉 in
        // reportNeedsPlaceHandlerProblemAndPhoto.
        waitFor(() -> handler.equals(text(screen, R.id.textPerson)));
    }

    private void addPhoto(OrderAddActivity screen) throws Exception {
        FormSteps.takePhoto(screen, screen.findViewById(R.id.recyclerPick));
        // editPhoto runs the image editor the screen opened after the picker result and hands its
        // result back; only then does the grid hold the photo.
        FormSteps.editPhoto(screen);
        assertEquals(1, screen.gridImageAdapter.getData().size());
    }

    private String text(OrderAddActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void reportedIssueCreatesAnOrderForThePlacesCleaner() throws Exception {
        OrderAddActivity screen = open();
        pickPlace(screen, R.id.layoutSelectBuilding, "1幢1单元2层", "张三");
        // Row 0 is the problem item stored as 垃圾未清 below.
        FormSteps.tapRow(screen.findViewById(R.id.recyclerQuestionItem), 0);
        ((TextView) screen.findViewById(R.id.editSuggestion)).setText("楼道有垃圾");
        addPhoto(screen);
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);

        assertEquals("工单创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The orders table held one order before, as the last check of
        // reportNeedsPlaceHandlerProblemAndPhoto shows, and the new one is found under id 2.
        JsonObject order = backend.find("orders", "id", 2);
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals("1幢1单元2层", order.get("positionName").getAsString());
        // b1u1f2 is the fixture id of 2层 under 1幢 1单元, and 2001 below is 张三's userId.
        assertEquals("b1u1f2", order.get("resourceId").getAsString());
        assertEquals("垃圾未清", order.get("problemItems").getAsString());
        assertEquals("楼道有垃圾", order.get("orderDesc").getAsString());
        assertEquals(2001, order.get("orderConsumerId").getAsInt());
        assertEquals("王经理", order.get("orderProducerName").getAsString());
        // The stored photo URL points at the backend's file path, so the photo was uploaded there.
        assertTrue(order.getAsJsonArray("producerPhotoUrls").get(0).getAsString().startsWith(backend.url() + "file/"));
    }

    @Test
    public void unitWithoutFloorsYetLeavesTheOtherUnitsPickable() {
        // 1幢 also has a 2单元, listed first, whose floors are not set up yet
        JsonObject b1 = backend.table("spaceTrees").get(0).getAsJsonArray("children").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        JsonArray units = JsonParser.parseString("[{\"id\": \"b1u2\", \"resourceName\": \"2单元\", \"children\": []}]").getAsJsonArray();
        // 2单元 is placed ahead of the existing 1单元, so the unit wheel opens on a unit with no
        // floors.
        units.addAll(b1.getAsJsonArray("children"));
        b1.add("children", units);
        OrderAddActivity screen = open();
        Dialog picker = openPicker(screen, R.id.layoutSelectBuilding);
        NumberPicker unit = TestSupport.wheels(picker.getWindow().getDecorView()).get(1);
        // With 2单元 first, 1单元 is at index 1 of the displayed values.
        unit.setValue(Arrays.asList(unit.getDisplayedValues()).indexOf("1单元"));
        FormSteps.tap(picker.findViewById(R.id.txt_confirm));
        // After switching to 1单元, the floor wheel yields 2层, the same place as the default
        // building pick in the first test.
        assertEquals("1幢1单元2层", text(screen, R.id.textLocation));
        waitFor(() -> "张三".equals(text(screen, R.id.textPerson)));
    }

    @Test
    public void reportNeedsPlaceHandlerProblemAndPhoto() {
        OrderAddActivity screen = open();
        // The checks come in a fixed order: place, handler, problem item, photo; each step below
        // meets one more of them.
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        pickPlace(screen, R.id.layoutSelectPublic, "中心广场喷泉", "");
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        pickPlace(screen, R.id.layoutSelectGarage, "地下车库A区", "王五");
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请选择问题项", ShadowToast.getTextOfLatestToast());
        FormSteps.tapRow(screen.findViewById(R.id.recyclerQuestionItem), 1);
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());
        // Still only the seeded order: no refused confirm created one.
        assertEquals(1, backend.table("orders").size());
    }

    @Test
    public void offlineReportIsKeptAsADraftAndRestored() throws Exception {
        OrderAddActivity screen = open();
        pickPlace(screen, R.id.layoutSelectGarage, "地下车库A区", "王五");
        FormSteps.tapRow(screen.findViewById(R.id.recyclerQuestionItem), 0);
        addPhoto(screen);
        FormSteps.goOffline();
        FormSteps.tap(screen.findViewById(R.id.textConfirm));
        waitFor(screen::isFinishing);
        assertEquals("当前无网络，有网络会自动上传", ShadowToast.getTextOfLatestToast());

        List<OrderAddEntity> drafts = DatabaseUtils.getInstance().queryOrderAddEntityList(SPHelper.getUsername(), SPHelper.getProjectId());
        assertEquals(1, drafts.size());
        // g1-a is the fixture id of A区 in 地下车库.
        assertEquals("g1-a", drafts.get(0).getResourceId());
        // A fresh login and fixture let the reopened screen load its lists again; the local draft
        // then fills the location, the handler and the photo.
        FormSteps.peopleAndPlaces(TestSupport.login(TestSupport.MANAGER));
        OrderAddActivity again = open();
        assertEquals("地下车库A区", text(again, R.id.textLocation));
        assertEquals("王五", text(again, R.id.textPerson));
        assertEquals(1, again.gridImageAdapter.getData().size());
        DatabaseUtils.getInstance().deleteOrderAddEntity(SPHelper.getUsername(), SPHelper.getProjectId());
    }
}
