/*
 * Shows the list of finished patrol tasks and one task's detail, both fed from the backend of a
 * manager login. The test merges one finished task, dated today, with findings, a remark, a voice
 * file and two photos. It taps the task's list row, builds the detail from the Intent that the tap
 * started, and checks that each stored finding appears on screen.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.Backend;

/** This month's finished patrols, as the 已完成 link of the 智慧巡检 tab opens them, and one task's detail. */
@RunWith(RobolectricTestRunner.class)
public class FinishCheckActivityTest {

    @Test
    public void finishedTaskShowsItsFindings() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Dates come from today so that the task falls within the current month; the file base
        // lies under the backend's URL so the media links resolve against it.
        String today = LocalDate.now().toString(), file = backend.url() + "file/1/";
        // Adds task t9 with checkResult 0, two photo URLs and a voice URL; the assertions below
        // check the 存在问题 label, the two photo rows and the visible record section.
        backend.merge("{\"checkTasks\":[{\"id\":\"t9\",\"projectId\":\"p1\",\"building\":\"1幢\",\"checkTaskName\":\"1幢1单元2层\","
                + "\"resourceType\":15,\"type\":1,\"taskStatus\":1,\"startTime\":\"" + today + " 08:00:00\",\"endTime\":\"" + today + " 20:00:00\","
                + "\"checkResult\":0,\"checkTime\":\"" + today + " 09:15:00\",\"items\":\"1、地面：垃圾1-2个。\",\"cleanerName\":\"张三\","
                + "\"remark\":\"楼道有垃圾\",\"voiceUrl\":\"" + file + "v.amr\",\"photoUrls\":[\"" + file + "a.png\",\"" + file + "b.png\"]}]}");
        FinishCheckActivity list = Robolectric.buildActivity(FinishCheckActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerFinishCheckTaskTrends);
        FormSteps.tapRow(rows, 0);
        // Only the merged task is expected in the list, so the tapped row 0 is t9.
        assertEquals(1, rows.getAdapter().getItemCount());

        // The tap starts the detail with a plain startActivity, so the Intent is taken from the
        // started queue and passed unchanged to the detail.
        Intent started = shadowOf(list).getNextStartedActivity();
        FinishCheckTaskTrendsDetailActivity detail = Robolectric.buildActivity(FinishCheckTaskTrendsDetailActivity.class, started).setup().get();
        View root = detail.findViewById(android.R.id.content);
        // 存在问题 shows once the detail has loaded; the other texts are then checked at once, with no
        // further waits.
        waitFor(() -> showsText(root, "存在问题"));
        assertTrue(showsText(root, "1、地面：垃圾1-2个。"));
        assertTrue(showsText(root, "张三"));
        assertTrue(showsText(root, "楼道有垃圾"));
        // One row for each of the two merged photo URLs.
        FormSteps.showsRows(detail.findViewById(R.id.recyclerPhoto), 2);
        // The record section is visible for this task, which has a voice file.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutRecordInfo).getVisibility());
    }
}
