/*
 * Drives the check-and-alert exception screen for one person and one month against the Backend
 * that login returns. The test seeds four alerts around February 2024 and two failed inspections,
 * then opens the screen with the extras a statistics row passes. It checks that only alerts inside
 * the chosen month are listed and that tapping an inspection photo starts the photo viewer with
 * that photo's URL. It then checks that stepping back a month reloads both lists and the heading
 * for January.
 */
package com.zenvavan.badge.fragment.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringJoiner;

import backend.Backend;

/** One person's failed inspections and alerts of the chosen month, a leap February here, and of the month before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckAndActionExceptionTest {

    @Test
    public void theTabsHoldTheWholeMonthAndNothingAround() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        StringJoiner alerts = new StringJoiner(",");
        // The days are the last day before February, its first and last day (the 29th, since 2024
        // is a leap year) and the first day after it, so February lists exactly 02月01日 and 02月29日
        // and January lists only 01月31日.
        for (String day : new String[]{"2024-01-31", "2024-02-01", "2024-02-29", "2024-03-01"}) {
            // The date is parsed in the default time zone, so each alert starts at 09:00 local
            // time, and its end 600000 ms later is ten minutes on.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 09:00").getTime();
            alerts.add("{jobId:'" + day + "',projectId:'p1',personId:'2001',name:'张三',ruleType:0,status:1,startTime:" + start
                    + ",endTime:" + (start + 600_000) + "}");
        }
        // Only the February inspection carries a photo, under the backend's own file URL, which
        // the photo viewer must receive unchanged.
        backend.merge("{alerts:[" + alerts + "],checkExceptions:["
                + "{projectId:'p1',cleanerId:2001,taskName:'二月巡检',taskDate:'2024-02-29',checkResult:0,photoUrl:'" + backend.url() + "file/1/a.png'},"
                + "{projectId:'p1',cleanerId:2001,taskName:'一月巡检',taskDate:'2024-01-31',checkResult:0}]}");
        PersonStatisticsBean person = new PersonStatisticsBean();
        person.userId = 2001;
        person.userName = "张三";
        // These counts match February's data: one failed inspection and two alerts.
        person.checkExceptionNum = 1;
        person.alertNum = 2;
        // as a row of PersonStatisticsActivity opens it
        CheckAndActionExceptionActivity screen = Robolectric.buildActivity(CheckAndActionExceptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckAndActionExceptionActivity.class)
                        .putExtra("personStatisticsBean", person).putExtra("selectMonth", "2024-02")).setup().get();
        RecyclerView checks = screen.findViewById(R.id.recyclerCheckException);
        RecyclerView actions = screen.findViewById(R.id.recyclerActionException);
        // Loading is asynchronous, so the test waits until the check list holds one row and the
        // alert list two.
        TestSupport.waitFor(() -> checks.getChildCount() == 1 && actions.getChildCount() == 2);
        assertTrue(TestSupport.showsText(checks, "二月巡检"));
        assertTrue(TestSupport.showsText(actions, "02月29日") && TestSupport.showsText(actions, "02月01日"));

        TestSupport.click(checks.getChildAt(0).findViewById(R.id.imageCheck1));
        Intent photos = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoScanActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(List.of(backend.url() + "file/1/a.png"), photos.getStringArrayListExtra("mUrlList"));

        // Steps the month back by one, so both lists must reload from January's data.
        TestSupport.click(screen.findViewById(R.id.layout_reduce_one_day));
        TestSupport.waitFor(() -> TestSupport.showsText(checks, "一月巡检") && actions.getChildCount() == 1);
        assertTrue(TestSupport.showsText(actions, "01月31日"));
        assertTrue(TestSupport.showsText(screen.findViewById(R.id.textDate), "2024年1月"));
    }
}
