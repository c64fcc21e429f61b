/*
 * Checks the month statistics screen for one person against backend data the test writes itself.
 * The backend comes from TestSupport.login: the test seeds it with merge, the screen reads and
 * writes it, and the test reads the result back with find. The test seeds one alert and one failed
 * inspection, opens PersonStatisticsActivity, and reads 张三's row. It then toggles the star twice
 * and waits each time for the stored markStatus to change. Last, it clicks the row and checks the
 * intent that starts CheckAndActionExceptionActivity.
 */
package com.zenvavan.badge.fragment.v2.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.statistics.CheckAndActionExceptionActivity;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Backend;

/** The month's work time, alerts and check exceptions per person; the star marks a person; a row opens their exceptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PersonStatisticsTest {

    @Test
    public void personsOfTheMonthAreMarkedAndOpenTheirExceptions() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // one alert and one failed inspection of 张三 in this month and in the last, so whichever month the
        // screen opens on (the last one on the 1st) holds one of each
        Calendar day = Calendar.getInstance();
        // The first pass writes records for today. The second pass writes them for the 15th of the
        // month before, since day is moved back one month and then set to the 15th. For example,
        // on 31 March the move gives the last day of February, and setting the day gives 15
        // February.
        for (int i = 0; i < 2; i++) {
            // Each pass uses a different jobId ('a' plus i) and a different task name, so the two
            // records stay apart. startTime, endTime and taskDate all come from the same day
            // value.
            backend.merge("{alerts:[{jobId:'a" + i + "',projectId:'p1',personId:'2001',name:'张三',ruleType:1,status:1,"
                    + "startTime:" + day.getTimeInMillis() + ",endTime:" + day.getTimeInMillis() + "}],"
                    + "checkExceptions:[{projectId:'p1',cleanerId:2001,taskName:'巡检" + i + "',checkResult:0,"
                    + "taskDate:'" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "'}]}");
            day.add(Calendar.MONTH, -1);
            day.set(Calendar.DAY_OF_MONTH, 15);
        }
        // as the 人员分析 button of the 人员 tab opens it
        PersonStatisticsActivity stats = Robolectric.buildActivity(PersonStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonStatisticsActivity.class)).setup().get();
        // The rows are filled once the backend answers, so the test reads nothing until both rows
        // are present.
        TestSupport.waitFor(() -> stats.recyclerPersonStatistics.getChildCount() == 2);
        View row = TestSupport.row(stats.recyclerPersonStatistics, "张三");
        assertTrue(TestSupport.showsText(row.findViewById(R.id.textActionExceptionNumber), "1"));
        assertTrue(TestSupport.showsText(row.findViewById(R.id.textCheckExceptionNumber), "1"));
        assertTrue(TestSupport.showsText(row.findViewById(R.id.textAverageTime), "7小时"));

        // The first click on the star gives the 添加重点检查成功 toast and stores markStatus "1" for user
        // 2001.
        TestSupport.click(row.findViewById(R.id.layoutMainSelect));
        assertEquals("添加重点检查成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> "1".equals(Backend.str(backend.find("personStatistics", "userId", 2001), "markStatus")));
        // The row is looked up again, so the second click goes to whichever view now shows 张三. The
        // second click gives the 取消重点检查 toast and sets markStatus back to "0".
        TestSupport.click(TestSupport.row(stats.recyclerPersonStatistics, "张三").findViewById(R.id.layoutMainSelect));
        assertEquals("取消重点检查", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> "0".equals(Backend.str(backend.find("personStatistics", "userId", 2001), "markStatus")));

        // A click on the row itself opens the person's exceptions. Robolectric records the started
        // intent, and getNextStartedActivity reads it back.
        TestSupport.click(TestSupport.row(stats.recyclerPersonStatistics, "张三"));
        Intent open = shadowOf(stats).getNextStartedActivity();
        assertEquals(CheckAndActionExceptionActivity.class.getName(), open.getComponent().getClassName());
        // The month passed on must be the one the screen is showing. The seed covers this month
        // and the month before for this reason.
        assertEquals(stats.selectMonth, open.getStringExtra("selectMonth"));
        assertEquals(2001, ((PersonStatisticsBean) open.getSerializableExtra("personStatisticsBean")).userId);
    }
}
