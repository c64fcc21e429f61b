/*
 * Covers the 人员 tab of the main screen: the staff list, pinyin and name search, dialing, opening a
 * person's day, closing an SOS alert, and the top buttons. Every test logs in and stores a handler
 * nickname, then starts the main screen on the tab through start(), which stores the module list
 * and clears the project, then waits for the three staff. Checks on opened screens read the
 * activity's started-Intent queue, and data checks read the backend's alerts table.
 */
package com.zenvavan.badge.fragment.v2.person;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.stage.clock.ClockInStatisticsActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Who works where on the 人员 tab: the list, search, call, closing an SOS, and the buttons the menu gives. */
@RunWith(RobolectricTestRunner.class)
public class PersonManageNewFragmentTest {

    /**
     * Set fresh in setUp, so each test works against its own logged-in backend.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // login keeps the user's name as the one who handles alerts
        SPHelper.setNickname("王经理");
    }

    @Test
    public void staffListSearchCallAndDetail() {
        PersonManageNewFragment people = start("");
        // With no modules stored, the whole top menu stays hidden.
        assertEquals(View.GONE, people.layoutPersonTopMenu.getVisibility());
        assertEquals(3, people.recyclerPerson.getAdapter().getItemCount());
        View zhang = TestSupport.row(people.recyclerPerson, 0);
        assertTrue(showsText(zhang, "负责区域：1号楼1单元、1号楼2单元"));
        // The first person is expected to show one role tag and hide the other.
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.textYxbjRole).getVisibility());
        assertEquals(View.GONE, zhang.findViewById(R.id.textBjlbRole).getVisibility());

        // pinyin initials, then a part of the name, then nobody
        people.editSearch.setText("ZS");
        // Initials match one person only, and the clear button appears while there is search text.
        assertEquals(1, people.recyclerPerson.getAdapter().getItemCount());
        assertTrue(showsText(TestSupport.row(people.recyclerPerson, 0), "张三"));
        assertEquals(View.VISIBLE, people.layoutClean.getVisibility());
        people.editSearch.setText("王");
        assertTrue(showsText(TestSupport.row(people.recyclerPerson, 0), "王五"));
        people.editSearch.setText("x");
        // A search with no match shows the empty layout rather than an empty list.
        assertEquals(View.VISIBLE, people.layoutNoPersonData.getVisibility());
        TestSupport.click(people.layoutClean);
        // Clearing the search restores all three rows.
        assertEquals(3, people.recyclerPerson.getAdapter().getItemCount());

        // a call opens the dialer with the number; 王五 has none
        TestSupport.click(TestSupport.row(people.recyclerPerson, 0).findViewById(R.id.layoutCall));
        Intent dial = shadowOf(people.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // Row 2 is the person with no number, so only a toast appears and no dial Intent is
        // started.
        TestSupport.click(TestSupport.row(people.recyclerPerson, 2).findViewById(R.id.layoutCall));
        assertEquals("该保洁暂无手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(people.getActivity()).getNextStartedActivity());

        TestSupport.click(TestSupport.row(people.recyclerPerson, 0).findViewById(R.id.layoutPersonInfo));
        Intent day = shadowOf(people.getActivity()).getNextStartedActivity();
        assertEquals(PersonLocationDetailActivity.class.getName(), day.getComponent().getClassName());
        // The person row passes userId as a long, which the day screen reads.
        assertEquals(2001L, day.getLongExtra("userId", 0));
    }

    @Test
    public void closingAnSosDealsItAndReloadsTheStrip() {
        // Times are taken relative to now so that both alerts count as open and current.
        long now = System.currentTimeMillis();
        // Two open alerts are merged, but the strip is expected to hold only s1, the one with a
        // resource name.
        backend.merge("{\"alerts\":["
                + "{\"projectId\":\"p1\",\"jobId\":\"s1\",\"name\":\"李四\",\"ruleType\":7,\"status\":0,\"startTime\":" + (now - 60000) + ",\"endTime\":0,"
                + "\"resourceName\":\"1号楼\",\"lastResourceTime\":" + (now - 60000) + "},"
                + "{\"projectId\":\"p1\",\"jobId\":\"o1\",\"name\":\"张三\",\"ruleType\":0,\"status\":0,\"startTime\":" + (now - 60000) + ",\"endTime\":0}]}");
        PersonManageNewFragment people = start("");
        waitForFrames(() -> people.recyclerSosEvent.getAdapter().getItemCount() == 1);
        View sos = TestSupport.row(people.recyclerSosEvent, 0);
        assertTrue(showsText(sos, "李四"));
        // The divider line is visible only while the strip has rows.
        assertEquals(View.VISIBLE, people.viewLine.getVisibility());

        // Closing the card marks the alert handled (status 2) with the nickname from setUp as
        // handleUser, and reloads the strip to empty.
        TestSupport.click(sos.findViewById(R.id.imageClose));
        waitForFrames(() -> people.recyclerSosEvent.getAdapter().getItemCount() == 0);
        JsonObject alert = backend.find("alerts", "jobId", "s1");
        assertEquals(2, alert.get("status").getAsInt());
        assertEquals("王经理", Backend.str(alert, "handleUser"));
        assertEquals(View.GONE, people.viewLine.getVisibility());
    }

    @Test
    public void topButtonsAreTheOnesTheMenuGives() {
        // Modules are comma-separated names; each top button shows only when its name is listed.
        PersonManageNewFragment people = start("替岗修正,行为异常");
        assertEquals(View.VISIBLE, people.layoutStationReplace.getVisibility());
        assertEquals(View.GONE, people.layoutPersonStatistics.getVisibility());
        assertEquals(View.VISIBLE, people.layoutActionEvents.getVisibility());
        assertEquals(View.GONE, people.layoutClockStatistics.getVisibility());
        assertOpens(people, people.layoutStationReplace, StationReplaceActivity.class);
        assertOpens(people, people.layoutActionEvents, ActionEventActivity.class);

        // A second start with all four names lets the two buttons hidden before open their screens
        // too.
        people = start("替岗修正,人员分析,行为异常,考勤统计");
        assertOpens(people, people.layoutPersonStatistics, PersonStatisticsActivity.class);
        assertOpens(people, people.layoutClockStatistics, ClockInStatisticsActivity.class);
    }

    /**
     * The main screen with the 人员 tab and these 人员 modules, once the staff are in. No project is stored, as login
     * leaves it: a stored one would load the tab at the start and again when the main screen's project list refreshes it,
     * and an answer of the first load could come after the checks began.
     */
    private static PersonManageNewFragment start(String modules) {
        // Stored before the main screen starts so that the tab is built with these modules.
        SPHelper.setPersonManageModuleContent(modules);
        SPHelper.setProjectId("");
        PersonManageNewFragment people = (PersonManageNewFragment) MainNewActivityTest.start("人员")
                .getSupportFragmentManager().findFragmentByTag("PersonManageNewFragment");
        // The tab is ready once all three staff rows are in the adapter.
        waitForFrames(() -> people.recyclerPerson.getAdapter().getItemCount() == 3);
        return people;
    }

    /**
     * Clicks the button and expects the next started activity to be the given screen.
     */
    private static void assertOpens(PersonManageNewFragment people, View button, Class<?> screen) {
        TestSupport.click(button);
        assertEquals(screen.getName(), shadowOf(people.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
