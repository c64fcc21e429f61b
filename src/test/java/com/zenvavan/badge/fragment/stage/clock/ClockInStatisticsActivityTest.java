/*
 * Checks the clock-in statistics screen against a backend seeded with two people for every day and
 * one extra attendance record for yesterday. The test reads today's counts, arc and forward
 * button, steps back a day to see the third person with their times, then clears attendance and
 * steps forward to reach the empty view. The steps run in this order because each day change
 * reloads from the backend.
 */
package com.zenvavan.badge.fragment.stage.clock;

import static com.zenvavan.badge.fragment.stage.StageTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.StageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.Backend;

/** The day's on-duty and off-duty times per person, the on-duty arc, and the day before and after. */
@RunWith(RobolectricTestRunner.class)
public class ClockInStatisticsActivityTest {

    @Test
    public void attendanceOfTodayAndTheDayBefore() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The date string is taken before the clock fields change, since it becomes the record's
        // recordDate; only hour and minute are set afterwards, so the times display as 08:05 and
        // 17:30 whatever the seconds are.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(yesterday.getTime());
        yesterday.set(Calendar.HOUR_OF_DAY, 8);
        yesterday.set(Calendar.MINUTE, 5);
        long on = yesterday.getTimeInMillis();
        yesterday.set(Calendar.HOUR_OF_DAY, 17);
        yesterday.set(Calendar.MINUTE, 30);
        // the seed's two people show every day (张三 on duty, 李四 not); 王五 worked only yesterday
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        backend.merge("{\"attendance\":[{\"projectId\":\"p1\",\"recordDate\":\"" + day + "\",\"personName\":\"王五\","
                + "\"postName\":\"车库保洁\",\"onDutyTime\":" + on + ",\"offDutyTime\":" + yesterday.getTimeInMillis() + "}]}");

        // as StageFragment, the 人员 tab and the home 在岗 tile start it
        ClockInStatisticsActivity clock = Robolectric.setupActivity(ClockInStatisticsActivity.class);
        RecyclerView list = clock.recyclerStatistics;
        // The list loads asynchronously, so the test waits; today one of the two seeded people is
        // on duty.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && "1".contentEquals(clock.textLeftNum.getText()));
        assertEquals("2", clock.textRightNum.getText().toString());
        // The arc shows the on-duty share as a percentage: 1 on duty of 2 gives 50.
        assertEquals(50f, (float) ReflectionHelpers.getField(clock.arcProgressBar, "progress"), 0.01f);
        // On today the forward button is disabled, so no future day can be chosen.
        assertFalse(clock.layout_add_one_day.isEnabled());

        click(clock, R.id.layout_reduce_one_day);
        // Yesterday three rows show, two of them on duty (张三 and 王五).
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && "2".contentEquals(clock.textLeftNum.getText()));
        assertEquals(yesterday.get(Calendar.YEAR) + "年" + (yesterday.get(Calendar.MONTH) + 1) + "月"
                + yesterday.get(Calendar.DAY_OF_MONTH) + "日", clock.textDate.getText().toString().split(" ")[0]);
        // 王五's merged record comes third, after the two seeded people.
        View row = row(list, 2);
        assertTrue(TestSupport.showsText(row, "王五"));
        assertTrue(TestSupport.showsText(row, "上岗 08:05"));
        assertTrue(TestSupport.showsText(row, "离岗 17:30"));
        // Row 1, 李四, has no on-duty time and shows 未上岗.
        assertTrue(TestSupport.showsText(row(list, 1), "未上岗"));
        assertTrue(clock.layout_add_one_day.isEnabled());

        // a day with no records shows the empty view
        backend.table("attendance").clear();
        // Because attendance was cleared before this step, today reloads with no records at all.
        click(clock, R.id.layout_add_one_day);
        TestSupport.waitFor(() -> clock.layoutNoData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // Back on today the forward button is disabled again.
        assertFalse(clock.layout_add_one_day.isEnabled());
    }

    private static void click(ClockInStatisticsActivity clock, int id) {
        StageTestSupport.click(clock.findViewById(id));
    }
}
