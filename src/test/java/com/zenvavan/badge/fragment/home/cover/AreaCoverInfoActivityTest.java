/*
 * Seeds the fake backend with cover posts and per-day cover details, opens AreaCoverInfoActivity,
 * and follows row taps into the park, building, garage and floor detail screens. Each test logs in
 * as the manager and merges JSON into the Backend. It then calls start to wait for the list rows,
 * and open to tap a row, check the started intent and build the detail activity from it. The post
 * and json helpers build the seed text. The day and label helpers turn a yyyy-MM-dd string into a
 * neighbouring day or the on-screen date label. waitForFrames polls until asynchronous loads have
 * landed before anything is asserted.
 */
package com.zenvavan.badge.fragment.home.cover;

import static com.zenvavan.badge.TestSupport.overlays;
import static com.zenvavan.badge.TestSupport.row;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.RoundDetailDialog;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverBuildingDetailRoundActivity;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverGarageDetailRoundActivity;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverParkDetailRoundActivity;
import com.zenvavan.badge.fragment.home.cover.round.FloorWorkTimeNewActivity;
import com.zenvavan.badge.utils.BasisTimesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** The day's coverage of each post, and the post's round detail (park, building, garage). */
@RunWith(RobolectricTestRunner.class)
public class AreaCoverInfoActivityTest {

    /**
     * Computed once per test instance from device time and stamped on every seeded post and
     * detail, because the list opens on this day (start asserts textDate equals label(today)).
     */
    private final String today = BasisTimesUtils.getDeviceTimeOfYMD();

    @Test
    public void buildingRowOpensItsRoundsWhoseRowsOpenFloorsOrTheRadius() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Post 2 has locationType 1 (building) and post 1 has locationType 0 (park). Only post 2
        // gets a detail: a 600 s special record, two indoor floor records and one building whose
        // unit has three floors.
        backend.merge(json("{'coverPosts':[" + post(2, "1号楼", 1, "") + "," + post(1, "中心花园", 0, "") + "],"
                + "'coverDetails':[{'projectId':'p1','postId':2,'recordDate':'" + today + "',"
                + "'specialRecordResponses':[{'projectId':'p1','resourceId':'r-round','resourceName':'南门','resourceType':18,'times':600}],"
                + "'indoorRecordResponses':[{'resourceId':'f-2','times':1800},{'resourceId':'f-1','times':900}],"
                + "'buildingDataResponses':[{'buildName':'1号楼','unitList':[{'unitName':'1单元','floorData':["
                + "{'floorName':'-1层','resourceId':'f-b1'},{'floorName':'1层','resourceId':'f-1'},{'floorName':'2层','resourceId':'f-2'}]}]}]}]}"));
        // Two rows are expected, and the list shows the posts in the reverse of the order they are
        // seeded in here.
        AreaCoverInfoActivity list = start(2);
        // the server's order reversed
        assertTrue(showsText(row(list.recyclerAreaCover, 0), "中心花园"));

        // Row 1 is 1号楼, so its locationType 1 opens the building round screen.
        Activity building = open(list, 1, AreaCoverBuildingDetailRoundActivity.class);
        RecyclerView rounds = building.findViewById(R.id.recyclerAreaCoverDetail);
        // The two round rows are the special record 南门 at position 0 and the building unit at
        // position 1.
        waitForFrames(() -> rounds.getAdapter().getItemCount() == 2);
        // indoor and special records: 3300 s
        assertEquals("55", text(building, R.id.textWorkTotalMinute));
        // The unit row's label joins the building name and the unit name.
        assertTrue(showsText(row(rounds, 1), "1号楼1单元"));

        // Tapping the unit's left part starts FloorWorkTimeNewActivity. Robolectric only records
        // the started intent, so the test builds the activity from it.
        row(rounds, 1).findViewById(R.id.layoutLeft).performClick();
        Activity floors = Robolectric.buildActivity(FloorWorkTimeNewActivity.class,
                shadowOf(building).getNextStartedActivity()).setup().get();
        RecyclerView floorRows = floors.findViewById(R.id.recyclerFloorWorkTime);
        // 1层 is left out, -1层 kept while it is not excluded; the scale is 60/30 minutes for 30 at most
        assertEquals(2, floorRows.getAdapter().getItemCount());
        // With 1层 dropped and 2层 at position 1, position 0 must be -1层, which has no record at
        // all.
        assertTrue(showsText(row(floorRows, 1), "2层"));
        // The top scale label reads 60 because the longest floor is f-2 at 1800 s, which is 30
        // min.
        assertEquals("60", text(floors, R.id.text60));

        // Row 0 is the special record, and tapping its detail area opens a RoundDetailDialog
        // rather than another screen.
        row(rounds, 0).findViewById(R.id.layoutOneFloorDetail).performClick();
        waitForFrames(() -> ShadowDialog.getLatestDialog() instanceof RoundDetailDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog title is the resource name 南门 followed by 统计范围.
        assertTrue(showsText(dialog, "南门统计范围"));
        assertTrue(showsText(dialog, "50"));
    }

    @Test
    public void halfDayTabsAskForTheirWindowOnTheListAndTheDetail() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // The window is appended raw to a post's JSON, so it starts with a comma. Morning covers
        // 00:00 to 12:00 and afternoon covers 12:00 to 23:59:59.
        String morning = ",'startDate':'" + today + " 00:00:00','endDate':'" + today + " 12:00:00'";
        String afternoon = ",'startDate':'" + today + " 12:00:00','endDate':'" + today + " 23:59:59'";
        // All three posts share postId 3 and locationType 2 (garage) and differ only by window.
        // The details hold 60 s with no window and 4200 s for the afternoon window.
        backend.merge(json("{'coverPosts':[" + post(3, "全天岗", 2, "") + "," + post(3, "上午岗", 2, morning) + ","
                + post(3, "下午岗", 2, afternoon) + "],'coverDetails':["
                + "{'projectId':'p1','postId':3,'recordDate':'" + today + "','indoorRecordResponses':[{'resourceId':'g-b1-a','times':60}]},"
                + "{'projectId':'p1','postId':3,'recordDate':'" + today + "'" + afternoon
                + ",'indoorRecordResponses':[{'resourceId':'g-b1-a','times':4200}]}]}"));
        // Before a half-day tab is chosen, only the windowless post is listed, as one row.
        AreaCoverInfoActivity list = start(1);
        assertTrue(showsText(row(list.recyclerAreaCover, 0), "全天岗"));
        list.findViewById(R.id.layoutMorning).performClick();
        waitForFrames(() -> showsText(list.recyclerAreaCover, "上午岗"));
        // The tab label switches to the morning wording once the morning tab is tapped.
        assertEquals("上午(12:00前)", list.textMorning.getText().toString());
        list.findViewById(R.id.layoutAfternoon).performClick();
        waitForFrames(() -> showsText(list.recyclerAreaCover, "下午岗"));
        // The afternoon tab lists just the afternoon post.
        assertEquals(1, list.recyclerAreaCover.getAdapter().getItemCount());

        // the garage detail keeps the afternoon: the plan's areas with their times, 4200 s = 1 h 10 min
        Activity garage = open(list, 0, AreaCoverGarageDetailRoundActivity.class);
        // The windowless 60 s record would show 0 h 1 min. Seeing hour 1 proves the garage screen
        // fetched the afternoon detail: 4200 / 3600 = 1 h, with 600 s left over.
        waitForFrames(() -> "1".equals(text(garage, R.id.textWorkTotalHour)));
        assertEquals("10", text(garage, R.id.textWorkTotalMinute));
        assertEquals("下午(12:00后)", text(garage, R.id.textAfternoon));
    }

    @Test
    public void dayStepsAndThePickerChangeTheDayAsked() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Computed with Calendar so the step back also works on the first of a month.
        String yesterday = day(today, -1);
        // Each post's recordDate is restamped by replacing today's date in its JSON. Post 5 moves
        // to yesterday and post 6 to the leap day 2024-02-29.
        backend.merge(json("{'coverPosts':[" + post(5, "昨日岗", 1, "").replace(today, yesterday) + ","
                + post(6, "闰日岗", 1, "").replace(today, "2024-02-29") + "]}"));
        // Today has no posts, so start(0) waits for the no-data layout rather than for any rows.
        AreaCoverInfoActivity list = start(0);
        assertEquals(label(today), list.textDate.getText().toString());
        // no day after today
        assertFalse(list.layout_add_one_day.isEnabled());

        // Stepping back reloads the list for yesterday and re-enables the forward step.
        list.layout_reduce_one_day.performClick();
        waitForFrames(() -> showsText(list.recyclerAreaCover, "昨日岗"));
        assertEquals(label(yesterday), list.textDate.getText().toString());
        assertTrue(list.layout_add_one_day.isEnabled());
        // Stepping forward returns to today, which is empty again and disables the forward step
        // once more.
        list.layout_add_one_day.performClick();
        waitForFrames(() -> list.layoutNoData.getVisibility() == View.VISIBLE);
        assertFalse(list.layout_add_one_day.isEnabled());

        list.findViewById(R.id.layoutSelectDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's upper bound is today, compared in the same yyyy-MM-dd form the screen uses.
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd").format(picker.getDatePicker().getMaxDate()));
        // Sets 1 March 2024 and confirms. Idling the main looper then runs the work the click
        // posted.
        picker.updateDate(2024, Calendar.MARCH, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1 March's answer in (its 加载中 closes) before the step back, or it could overtake 29 February's
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForFrames(() -> !loading.isShowing());
        // 1 March 2024 falls on a Friday, hence 星期五 in the label.
        assertEquals("2024年3月1日 星期五", list.textDate.getText().toString());
        // back across the month end of a leap year
        list.layout_reduce_one_day.performClick();
        // The label changes at once on the click, before the reload for 29 February lands.
        assertEquals("2024年2月29日 星期四", list.textDate.getText().toString());
        waitForFrames(() -> showsText(list.recyclerAreaCover, "闰日岗"));
    }

    @Test
    public void parkRowDrawsItsZonesAndAnUnknownTypeOpensNothing() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Post 9 uses locationType 7, which no detail screen takes. Post 1 is a park with one
        // four-corner zone and 1500 s of outdoor time.
        backend.merge(json("{'coverPosts':[" + post(1, "中心花园", 0, "") + "," + post(9, "临时岗", 7, "") + "],"
                + "'coverDetails':[{'projectId':'p1','postId':1,'recordDate':'" + today + "',"
                + "'mapResponses':[{'resourceId':'z-east','remark':'东区','pointDetailList':[{'latitude':30.2740,'longitude':120.1550},"
                + "{'latitude':30.2740,'longitude':120.1560},{'latitude':30.2750,'longitude':120.1560},{'latitude':30.2750,'longitude':120.1550}]}],"
                + "'outdoorRecordResponses':[{'resourceId':'z-east','times':1500}]}]}"));
        AreaCoverInfoActivity list = start(2);
        // Row 0 is 临时岗 because of the reversed order. Its tap only toasts 数据异常 and starts no
        // activity.
        row(list.recyclerAreaCover, 0).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        Activity park = open(list, 1, AreaCoverParkDetailRoundActivity.class);
        RecyclerView zones = park.findViewById(R.id.recyclerAreaCoverDetail);
        waitForFrames(() -> zones.getAdapter().getItemCount() == 1);
        assertTrue(showsText(row(zones, 0), "东区"));
        // 1500 s / 60 = 25 min.
        assertEquals("25", text(park, R.id.textWorkTotalMinute));
        // the zone's closed outline as a line, the project's building from the map layers
        MapView map = park.findViewById(R.id.mapView);
        // The single polygon is the project's building. Waiting on it means the map layers have
        // been drawn before the lines are counted.
        waitForFrames(() -> overlays(map.getMap(), Polygon.class).size() == 1);
        List<Polyline> lines = overlays(map.getMap(), Polyline.class);
        assertEquals(1, lines.size());
        // Four corners plus the first corner repeated to close the outline gives 5 points.
        assertEquals(5, lines.get(0).getPoints().size());
    }

    @Test
    public void aOneStoreyBuildingOpensAnEmptyFloorList() {
        // A building whose only floor is 1层, with one indoor record on that floor.
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        backend.merge(json("{'coverPosts':[" + post(2, "会所", 1, "") + "],"
                + "'coverDetails':[{'projectId':'p1','postId':2,'recordDate':'" + today + "',"
                + "'indoorRecordResponses':[{'resourceId':'f-1','times':900}],"
                + "'buildingDataResponses':[{'buildName':'会所','unitList':[{'unitName':'1单元','floorData':["
                + "{'floorName':'1层','resourceId':'f-1'}]}]}]}]}"));
        AreaCoverInfoActivity list = start(1);
        Activity building = open(list, 0, AreaCoverBuildingDetailRoundActivity.class);
        RecyclerView rounds = building.findViewById(R.id.recyclerAreaCoverDetail);
        // There is no special record, so the unit row is the only round row.
        waitForFrames(() -> rounds.getAdapter().getItemCount() == 1);
        // Opens the floor list from the unit row, as in the first test.
        row(rounds, 0).findViewById(R.id.layoutLeft).performClick();
        Activity floors = Robolectric.buildActivity(FloorWorkTimeNewActivity.class,
                shadowOf(building).getNextStartedActivity()).setup().get();
        // 1层 is left out, so no floor is listed
        assertEquals(0, ((RecyclerView) floors.findViewById(R.id.recyclerFloorWorkTime)).getAdapter().getItemCount());
    }

    @Test
    public void parkDayStepsReplaceItsZoneOutlinesAndTotal() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // A three-point zone with 3600 s of outdoor time, seeded for today only.
        backend.merge(json("{'coverPosts':[" + post(1, "中心花园", 0, "") + "],"
                + "'coverDetails':[{'projectId':'p1','postId':1,'recordDate':'" + today + "',"
                + "'mapResponses':[{'resourceId':'z-east','remark':'东区','pointDetailList':[{'latitude':30.2740,'longitude':120.1550},"
                + "{'latitude':30.2740,'longitude':120.1560},{'latitude':30.2750,'longitude':120.1560}]}],"
                + "'outdoorRecordResponses':[{'resourceId':'z-east','times':3600}]}]}"));
        AreaCoverInfoActivity list = start(1);
        Activity park = open(list, 0, AreaCoverParkDetailRoundActivity.class);
        MapView map = park.findViewById(R.id.mapView);
        // 3600 s: 1 h, no minutes
        waitForFrames(() -> "1".equals(text(park, R.id.textWorkTotalHour)));
        // With 3600 s the remainder is 0 min, so the minute text is hidden instead of showing 0.
        assertEquals(View.GONE, park.findViewById(R.id.textWorkTotalMinute).getVisibility());

        // the day before has no zones: no outline, and 0 min
        park.findViewById(R.id.layout_reduce_one_day).performClick();
        // The step shows a loading dialog. Waiting for it to close makes the assertions below see
        // the reloaded day.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForFrames(() -> !loading.isShowing());
        assertEquals(0, overlays(map.getMap(), Polyline.class).size());
        // At 0 s the hour is hidden and the minute shows 0, the reverse of the whole-hour case.
        assertEquals(View.GONE, park.findViewById(R.id.textWorkTotalHour).getVisibility());
        assertEquals(View.VISIBLE, park.findViewById(R.id.textWorkTotalMinute).getVisibility());
        assertEquals("0", text(park, R.id.textWorkTotalMinute));

        // today again: its one outline, not a second on top
        park.findViewById(R.id.layout_add_one_day).performClick();
        // The hour text coming back marks today's reload. A single polyline then shows the redraw
        // replaced the earlier outline instead of adding to it.
        waitForFrames(() -> park.findViewById(R.id.textWorkTotalHour).getVisibility() == View.VISIBLE);
        assertEquals(1, overlays(map.getMap(), Polyline.class).size());
    }

    @Test
    public void garageDayStepShowsTheMinutesOfADayUnderAnHour() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // Today has 3600 s and yesterday has 1500 s, both on the same garage resource.
        backend.merge(json("{'coverPosts':[" + post(3, "车库岗", 2, "") + "],'coverDetails':["
                + "{'projectId':'p1','postId':3,'recordDate':'" + today + "','indoorRecordResponses':[{'resourceId':'g-b1-a','times':3600}]},"
                + "{'projectId':'p1','postId':3,'recordDate':'" + day(today, -1) + "','indoorRecordResponses':[{'resourceId':'g-b1-a','times':1500}]}]}"));
        AreaCoverInfoActivity list = start(1);
        Activity garage = open(list, 0, AreaCoverGarageDetailRoundActivity.class);
        waitForFrames(() -> "1".equals(text(garage, R.id.textWorkTotalHour)));
        assertEquals(View.GONE, garage.findViewById(R.id.textWorkTotalMinute).getVisibility());

        garage.findViewById(R.id.layout_reduce_one_day).performClick();
        // 1500 s is under an hour, so the hour is hidden and only 25 min shows.
        waitForFrames(() -> garage.findViewById(R.id.textWorkTotalHour).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, garage.findViewById(R.id.textWorkTotalMinute).getVisibility());
        assertEquals("25", text(garage, R.id.textWorkTotalMinute));
    }

    /** As HomeMainFragmentNew opens it (tiles 工作总时长 / 覆盖, when the project has no tasks); waits for the rows. */
    private static AreaCoverInfoActivity start(int rows) {
        AreaCoverInfoActivity list = Robolectric.buildActivity(AreaCoverInfoActivity.class).setup().get();
        // For zero rows the adapter count is 0 even before any load, so the wait also requires the
        // no-data layout to be visible.
        waitForFrames(() -> list.recyclerAreaCover.getAdapter().getItemCount() == rows
                && (rows > 0 || list.layoutNoData.getVisibility() == View.VISIBLE));
        return list;
    }

    /** Taps a row and starts the detail screen it asks for, with the list's day. */
    private Activity open(AreaCoverInfoActivity list, int position, Class<? extends Activity> screen) {
        row(list.recyclerAreaCover, position).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Checks that the row's locationType chose the expected detail class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The selectDate extra is a yyyy-MM-dd string. Passing it through label must give the
        // list's current date text.
        assertEquals(list.textDate.getText().toString(), label(next.getStringExtra("selectDate")));
        // The detail screen is built from the captured intent so it receives the same extras.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Every post belongs to project p1, is dated today and carries totalDuration 600. Callers move
     * the date by string replacement.
     */
    private String post(int postId, String name, int locationType, String window) {
        return "{'projectId':'p1','recordDate':'" + today + "','postId':" + postId + ",'postName':'" + name
                + "','locationType':" + locationType + ",'totalDuration':600" + window + "}";
    }

    /**
     * The seed text is written with single quotes and turned into valid JSON here, so it must not
     * contain apostrophes.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(String ymd, int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls months and years, so 2024-03-01 minus one day gives 2024-02-29.
        c.setTime(BasisTimesUtils.getDateOfYMD(ymd));
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The day as the screens show it, e.g. 2024年3月1日 星期五. */
    private static String label(String ymd) {
        // parseInt drops leading zeros, so 2024-03-01 becomes 2024年3月1日, followed by the weekday
        // from BasisTimesUtils.getWeek.
        String[] p = ymd.split("-");
        return Integer.parseInt(p[0]) + "年" + Integer.parseInt(p[1]) + "月" + Integer.parseInt(p[2]) + "日 "
                + BasisTimesUtils.getWeek(ymd);
    }
}
