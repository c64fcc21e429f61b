/*
 * Covers the unfinished-work messages: the list opened from the bell, one message's detail, and
 * the reason given for it. Opening a row marks the message read on the backend and starts the
 * detail with the work record's id. The detail submits a reason and a remark to that record, and
 * when the list gets RESULT_OK back it reloads and shows the reason. The h2000dp qualifier gives
 * the screen a tall height so the lists have room to lay out their rows.
 */
package com.zenvavan.badge.fragment.v2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The unfinished-work messages from the bell; a message is read, shows its unit's work, and gets a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UnfinishedWorkMessageTest {

    @Test
    public void aMessageIsReadAndItsReasonShowsAsHandled() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // as the bell in MainNewActivity's header opens the list
        MessageMainActivity list = Robolectric.buildActivity(MessageMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageMainActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerMessage);
        // The list is ready once both stored messages have been laid out as rows.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        TestSupport.click(TestSupport.row(rows, "1号楼1单元覆盖率低于60%"));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row passes the work record's id (w1), not the message's own id (m1), as messageId.
        assertEquals("w1", open.getStringExtra("messageId"));
        // Read status is stored as the string "1", so it is compared through Backend.str.
        TestSupport.waitFor(() -> "1".equals(Backend.str(backend.find("taskMessages", "id", "m1"), "readStatus")));

        MessageMainDetailActivity detail = Robolectric.buildActivity(MessageMainDetailActivity.class, open).setup().get();
        // text60 shows 30 once the detail has loaded; the other fields are then read without
        // waiting.
        TestSupport.waitFor(() -> TestSupport.showsText(detail.text60, "30"));
        assertEquals("1号楼1单元", detail.textResourceName.getText().toString());
        assertEquals("60%", detail.textMinCoveRate.getText().toString());
        assertEquals("40%", detail.textRealWorkRate.getText().toString());
        assertEquals("15", detail.text30.getText().toString());
        // This reason is stored as 请假 in reason, and the description text is stored as remark.
        TestSupport.click(detail.layoutSelectAskForLeave);
        ((EditText) detail.findViewById(R.id.editDesc)).setText("病假");
        TestSupport.click(detail.findViewById(R.id.textConfirm));
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject undone = backend.find("workUndone", "id", "w1");
        assertEquals("1", Backend.str(undone, "handleStatus"));
        assertEquals("请假", Backend.str(undone, "reason"));
        assertEquals("病假", Backend.str(undone, "remark"));

        // Hands RESULT_OK back to the list for the detail's Intent, which makes the list reload
        // and show the handled reason.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> TestSupport.showsText(rows, "原因：请假"));
    }

    @Test
    public void aReasonIsRequiredAndOtherNeedsARemark() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // as a WORK_POINT_UNDONE push opens it
        MessageMainDetailActivity detail = Robolectric.buildActivity(MessageMainDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageMainDetailActivity.class)
                        .putExtra("messageId", "w2")).setup().get();
        TestSupport.waitFor(() -> TestSupport.showsText(detail.textResourceName, "地下车库"));
        // The minimum duration is shown with one decimal and the 分钟 unit.
        assertEquals("30.0分钟", detail.textMinWorkDuration.getText().toString());

        TestSupport.click(detail.findViewById(R.id.textConfirm));
        // With no reason picked, the confirm is refused first.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        TestSupport.click(detail.layoutSelectOtherReason);
        // Choosing the other reason makes the description required, which the title shows.
        assertTrue(TestSupport.showsText(detail.textInputTitle, "说明（必填）"));
        TestSupport.click(detail.findViewById(R.id.textConfirm));
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend, so w2 stays unhandled.
        assertEquals("0", Backend.str(backend.find("workUndone", "id", "w2"), "handleStatus"));
    }
}
