/*
 * Opens the high-frequency point screen and a unit's detail screen straight from intents for a
 * fixed day, against a backend seeded with floor work times and floor covers for unit u1. One test
 * walks the point dialog, both floor pages and the cleaner row. Another changes the cover page's
 * time window and checks which floors count as covered. A third replaces the point covers to check
 * the completion rate, the colours, the collapsed list and a day without data. The helpers lay
 * lists out so that their rows exist, and open() waits for the cleaners and the delayed floor
 * requests before any page is read.
 */
package com.zenvavan.badge.fragment.v2.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.area.HighFrequencyBuildingActivity;
import com.zenvavan.badge.fragment.v2.building.fragment.BuildingFloorCoverInfoFragment;
import com.zenvavan.badge.fragment.v2.building.fragment.BuildingFloorTimeInfoFragment;
import com.zenvavan.badge.fragment.v2.person.PersonLocationDetailActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** The high-frequency points of the 楼栋 tab, and a unit's cleaners, floor time and floor cover. */
@RunWith(RobolectricTestRunner.class)
public class BuildingDetailTest {

    private static final String DAY = "2024-05-20";
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // f1 is worked 1800 s and f2 420 s; the covers put 1002 on f1 at 08:30 and on f2 at 18:00,
        // and 1003 on f2 at 10:00.
        backend.merge("{\"unitWorkTimes\":[{\"projectId\":\"p1\",\"unitId\":\"u1\",\"recordDate\":\"" + DAY + "\","
                + "\"childrenResources\":[{\"id\":\"f1\",\"resourceName\":\"1层\"},{\"id\":\"f2\",\"resourceName\":\"2层\"}],"
                + "\"children\":[{\"resourceId\":\"f1\",\"workTimes\":1800},{\"resourceId\":\"f2\",\"workTimes\":420}]}],"
                + "\"floorCovers\":["
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f1\",\"userId\":1002,\"coverTime\":\"" + DAY + " 08:30:00\"},"
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f2\",\"userId\":1002,\"coverTime\":\"" + DAY + " 18:00:00\"},"
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f2\",\"userId\":1003,\"coverTime\":\"" + DAY + " 10:00:00\"}]}");
    }

    @Test
    public void buildingDetail() {
        // as AreaBuildingGeneralFragment opens 高频作业点
        HighFrequencyBuildingActivity high = Robolectric.buildActivity(HighFrequencyBuildingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HighFrequencyBuildingActivity.class)
                        .putExtra("selectDate", DAY)).setup().get();
        RecyclerView units = high.findViewById(R.id.recyclerHighFrequency);
        // Waits until the list holds one unit before the rate and rows are read.
        TestSupport.waitFor(() -> units.getAdapter().getItemCount() == 1);
        assertTrue(TestSupport.showsText(high.findViewById(R.id.textHighFrequencyRate), "50%"));
        View unit = row(units, 0);
        assertTrue(TestSupport.showsText(unit, "1号楼1单元"));
        assertTrue(TestSupport.showsText(unit, "3/3"));
        assertTrue(TestSupport.showsText(unit, "1/2"));
        // Clicking the unit's first point opens the point dialog, which is read below from its
        // window.
        row(unit.findViewById(R.id.recycleCoverInfo), 0).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        View slots = points.getWindow().getDecorView();
        // The dialog is not laid out by the test runner, so it is measured and laid out by hand
        // before its texts are searched.
        layout(slots);
        assertTrue(TestSupport.showsText(slots, "1号楼1单元-1层大堂"));
        assertTrue(TestSupport.showsText(slots, "李保洁"));
        assertTrue(TestSupport.showsText(slots, "08:00~09:00"));
        assertTrue(TestSupport.showsText(slots, "20分"));

        // as AreaBuildingGeneralFragment opens a unit
        BuildingWorkDetailInfoActivity detail = open();
        // Page 0 of the pager is the floor-time page and page 1 the floor-cover page.
        BuildingFloorTimeInfoFragment time = (BuildingFloorTimeInfoFragment) ((FragmentStatePagerAdapter) detail.viewPager.getAdapter()).getItem(0);
        RecyclerView floors = time.getView().findViewById(R.id.recyclerFloorWorkTime);
        TestSupport.waitFor(() -> floors.getAdapter().getItemCount() == 2);
        // f1's 1800 s shows as 30分钟.
        assertTrue(TestSupport.showsText(row(floors, 0), "30分钟"));
        assertTrue(TestSupport.showsText(time.getView().findViewById(R.id.text60), "30"));
        BuildingFloorCoverInfoFragment cover = (BuildingFloorCoverInfoFragment) ((FragmentStatePagerAdapter) detail.viewPager.getAdapter()).getItem(1);
        RecyclerView covered = cover.getView().findViewById(R.id.recyclerBuildingCover);
        TestSupport.waitFor(() -> covered.getAdapter().getItemCount() == 2);
        // 1层 was covered at 08:30, inside the all-day window, and 2层 was not, so only the first
        // row shows the mark.
        assertEquals(View.VISIBLE, row(covered, 0).findViewById(R.id.imageSel).getVisibility());
        assertEquals(View.GONE, row(covered, 1).findViewById(R.id.imageSel).getVisibility());

        // Only 1002 is a cleaner of this unit, and the row passes that id and DAY on.
        row(detail.recyclerWorkPerson, 0).performClick();
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonLocationDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(1002L, person.getLongExtra("userId", 0));
        assertEquals(DAY, person.getStringExtra("selectDate"));
    }

    @Test
    public void theTimeWindowAndTheCleanersMakeTheCoverRequest() {
        BuildingWorkDetailInfoActivity detail = open();
        BuildingFloorCoverInfoFragment cover = (BuildingFloorCoverInfoFragment) ((FragmentStatePagerAdapter) detail.viewPager.getAdapter()).getItem(1);
        RecyclerView covered = cover.getView().findViewById(R.id.recyclerBuildingCover);
        // 全部时段 of a past day is 06:00-17:00: 2层 was seen at 18:00, and at 10:00 only by someone not of this unit
        TestSupport.waitFor(() -> covered.getAdapter().getItemCount() == 2);
        // The text lists the mark of each floor row in order, 1层 then 2层.
        assertEquals("[true, false]", coveredFloors(covered));

        // Index 4 is 9:00 - 10:00 (0 全部时段, 1 from 6:00, 2 from 7:00, 3 from 8:00, 4 from 9:00):
        // 1层's 08:30 cover falls outside it, and 2层's 10:00 cover is by someone not of the unit,
        // so neither floor is marked.
        pickWindow(cover, 4);
        TestSupport.waitFor(() -> "[false, false]".equals(coveredFloors(covered)));
        assertTrue(TestSupport.showsText(cover.getView().findViewById(R.id.textDuration), "9:00 - 10:00"));
        // Index 3 is 8:00 - 9:00, which holds 1层's 08:30 cover.
        pickWindow(cover, 3);
        TestSupport.waitFor(() -> "[true, false]".equals(coveredFloors(covered)));
        // the chosen windows come first among the recent ones, and a recent one asks again
        assertEquals("8:00 - 9:00,9:00 - 10:00", SPHelper.getTimeDurationInfo());
        RecyclerView recent = cover.getView().findViewById(R.id.recyclerTimeDurationInfo);
        // Row 1 of the recent list is 9:00 - 10:00, so picking it repeats the earlier request and
        // its result.
        row(recent, 1).performClick();
        TestSupport.waitFor(() -> "[false, false]".equals(coveredFloors(covered)));
        assertTrue(TestSupport.showsText(cover.getView().findViewById(R.id.textDuration), "9:00 - 10:00"));
    }

    @Test
    public void highFrequencyRateAndPointTexts() {
        // Cleared, so the unit 2号楼 built below is the only one listed.
        backend.table("pointCovers").clear();
        StringBuilder points = new StringBuilder("{\"pointCovers\":[");
        // Each pair is done and required; a point counts as done only where done reaches required
        // and required is above zero, which holds for points 0, 3 and 5: three of seven, 42.9%,
        // shown as 43%.
        int[][] counts = {{3, 3}, {2, 3}, {0, 0}, {1, 1}, {0, 2}, {4, 4}, {1, 2}};
        for (int i = 0; i < counts.length; i++) {
            points.append(i == 0 ? "" : ",").append("{\"projectId\":\"p1\",\"recordDate\":\"" + DAY + "\",\"unitId\":\"u2\","
                    + "\"unitName\":\"2号楼\",\"resourceName\":\"点" + i + "\",\"coverFrequency\":" + counts[i][0]
                    + ",\"mustCoverFrequency\":" + counts[i][1] + "}");
        }
        backend.merge(points.append("]}").toString());
        HighFrequencyBuildingActivity high = Robolectric.buildActivity(HighFrequencyBuildingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HighFrequencyBuildingActivity.class)
                        .putExtra("selectDate", DAY)).setup().get();
        RecyclerView units = high.findViewById(R.id.recyclerHighFrequency);
        TestSupport.waitFor(() -> units.getAdapter().getItemCount() == 1);
        assertTrue(TestSupport.showsText(high.findViewById(R.id.textHighFrequencyRate), "43%"));
        // the first five points, green only where done as often as required (and required at all)
        RecyclerView shown = row(units, 0).findViewById(R.id.recycleCoverInfo);
        // Five of the seven points show until the list is expanded.
        assertEquals(5, shown.getAdapter().getItemCount());
        // The expected backgrounds of points 0 to 3: 3/3 green, 2/3 gray, 0/0 gray because nothing
        // is required, 1/1 green.
        int[] looks = {R.drawable.bg_all_round_green_30_trans_new, R.drawable.bg_all_round_gray_30_line_new,
                R.drawable.bg_all_round_gray_30_line_new, R.drawable.bg_all_round_green_30_trans_new};
        for (int i = 0; i < looks.length; i++) {
            View point = row(shown, i);
            assertTrue(TestSupport.showsText(point, counts[i][0] + "/" + counts[i][1]));
            assertEquals(looks[i], shadowOf(point.findViewById(R.id.layoutItem).getBackground()).getCreatedFromResId());
        }
        TextView more = row(units, 0).findViewById(R.id.textShowAllItems);
        assertEquals("展开全部", more.getText().toString());
        // Expanding shows all seven and changes the label to 收起; the row is looked up again after
        // the click.
        more.performClick();
        assertEquals(7, ((RecyclerView) row(units, 0).findViewById(R.id.recycleCoverInfo)).getAdapter().getItemCount());
        assertEquals("收起", ((TextView) row(units, 0).findViewById(R.id.textShowAllItems)).getText().toString());

        // a day without points shows no list
        high.findViewById(R.id.layout_reduce_one_day).performClick();
        // The day before DAY has no seeded points, so the list empties and the no-data view
        // replaces the refresh layout.
        TestSupport.waitFor(() -> units.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, high.findViewById(R.id.layoutNoData).getVisibility());
        assertEquals(View.GONE, high.findViewById(R.id.refreshLayout).getVisibility());
    }

    private BuildingWorkDetailInfoActivity open() {
        BuildingWorkDetailInfoActivity detail = Robolectric.buildActivity(BuildingWorkDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildingWorkDetailInfoActivity.class)
                        .putExtra("unitId", "u1").putExtra("unitName", "1号楼1单元").putExtra("selectDate", DAY))
                .setup().get();
        // The unit screen loads its cleaners first, and only 1002 belongs to u1.
        TestSupport.waitFor(() -> detail.workPersonList.size() == 1);
        // the floor tabs ask 500 ms after the cleaners arrive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return detail;
    }

    /** Picks the n-th window of SelectWorkDurationDialog (0 is 全部时段, then 6:00 - 7:00 on). */
    private static void pickWindow(BuildingFloorCoverInfoFragment cover, int n) {
        // Opens SelectWorkDurationDialog from the cover page, then clicks the row in its list.
        cover.getView().findViewById(R.id.layoutSelectDuration).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerWorkDuration), n).performClick();
    }

    /**
     * Renders each row's mark visibility as "[true, false]"; with no rows it returns only "]",
     * which matches none of the expected texts.
     */
    private static String coveredFloors(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "[" : ", ").append(row(list, i).findViewById(R.id.imageSel).getVisibility() == View.VISIBLE);
        }
        return out.append("]").toString();
    }

    private static void layout(View view) {
        // The width is exactly 1080 and the height at most 1920, and the view is then laid out at
        // its measured height, so lists bind the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The view of a list row, laid out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out again on each check, because a RecyclerView creates and binds rows
        // only during layout, and waits until the row at that position has a holder.
        TestSupport.waitFor(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
