/*
 * Exercises the 工作概览 tab of the main screen against the Backend that login returns. Each test
 * seeds or trims backend tables, opens the tab through start(), then waits for the child pages to
 * show their figures. The building page is checked across a day change, and the chosen date must
 * travel into every screen it opens. The tab row is checked against the resources and machines a
 * project has, also after switching project through the project dialog, and the garage and
 * public-area pages are checked for figures, lists, a dialog and launched screens. The static
 * helpers read the fragment's fields and child fragment manager, so they expect start() to have
 * returned a fragment whose tabs are built.
 */
package com.zenvavan.badge.fragment.v2.area;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.dialog.AreaPublicCoverInfoDialog;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaBuildingGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaGarageGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.fragment.AreaPublicGeneralFragment;
import com.zenvavan.badge.fragment.v2.building.BuildingWorkDetailInfoActivity;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.Backend;

/** The work overview and its day, the garage figures and the public-area figures and lists on the 工作概览 tab. */
@RunWith(RobolectricTestRunner.class)
public class AreaGeneralFragmentTest {

    /**
     * Both dates are fixed from the device clock when the class loads; the fragment starts on
     * today, and one step back must land on YESTERDAY.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    private Backend backend;

    @Before
    public void setUp() {
        // Logs in as the manager and keeps the backend, so each test can reshape its tables before
        // start() opens the screen.
        backend = TestSupport.login(TestSupport.MANAGER);
    }

    @Test
    public void buildingTabFollowsTheChosenDayAndOpensItsScreens() {
        // floor 1 of the unit covered today, both floors the day before; today's tasks were changed
        backend.merge("{\"floorCovers\":["
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f1\",\"userId\":1002,\"coverTime\":\"" + TODAY + " 9:00:00\"},"
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f1\",\"userId\":1002,\"coverTime\":\"" + YESTERDAY + " 9:00:00\"},"
                + "{\"projectId\":\"p1\",\"unitId\":\"u1\",\"resourceId\":\"f2\",\"userId\":1002,\"coverTime\":\"" + YESTERDAY + " 10:00:00\"}],"
                + "\"taskChanges\":[{\"projectId\":\"p1\"}]}");
        AreaGeneralFragment overview = start();
        AreaBuildingGeneralFragment building = child(overview, AreaBuildingGeneralFragment.class);
        // Unit u1 has two floors and only f1 was covered today, so the rate is 1 of 2, shown as
        // 50.0%; today also carries a task change, so the notice is visible.
        waitForFrames(() -> "楼栋总覆盖率：50.0%".contentEquals(text(building, R.id.textBuildingCoverRate))
                && overview.textTaskChangeNotice.getVisibility() == View.VISIBLE && list(building, R.id.recyclerBuilding).getChildCount() == 1);
        // Today is the latest day, so stepping forward stays disabled until the day moves back.
        assertFalse(overview.layout_add_one_day.isEnabled());
        assertTrue(showsText(list(building, R.id.recyclerBuilding), "1号楼1单元"));

        // Going back one day must update selectDate, the heading and the notice together, and ask
        // for the building figures of that day.
        TestSupport.click(overview.getView().findViewById(R.id.layout_reduce_one_day));
        assertEquals(YESTERDAY, overview.selectDate);
        assertTrue(overview.textDate.getText().toString().startsWith(chinese(YESTERDAY)));
        assertTrue(overview.layout_add_one_day.isEnabled());
        assertEquals(View.GONE, overview.textTaskChangeNotice.getVisibility());
        // Yesterday both f1 and f2 were covered, 2 of 2, shown as 100%.
        waitForFrames(() -> "楼栋总覆盖率：100%".contentEquals(text(building, R.id.textBuildingCoverRate)));

        // a unit opens its floors for the chosen day; 高频作业点 its points
        TestSupport.click(TestSupport.row(list(building, R.id.recyclerBuilding), 0));
        // Each launched screen must carry the chosen day, here YESTERDAY, not today.
        Intent unit = shadowOf(overview.getActivity()).getNextStartedActivity();
        assertEquals(BuildingWorkDetailInfoActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("u1", unit.getStringExtra("unitId"));
        assertEquals("1号楼1单元", unit.getStringExtra("unitName"));
        assertEquals(YESTERDAY, unit.getStringExtra("selectDate"));
        TestSupport.click(view(building, R.id.layoutHighFrequency));
        Intent points = shadowOf(overview.getActivity()).getNextStartedActivity();
        assertEquals(HighFrequencyBuildingActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(YESTERDAY, points.getStringExtra("selectDate"));

        // Moving forward again brings back today's figure, so the reload follows the date in both
        // directions.
        TestSupport.click(overview.layout_add_one_day);
        assertEquals(TODAY, overview.selectDate);
        waitForFrames(() -> "楼栋总覆盖率：50.0%".contentEquals(text(building, R.id.textBuildingCoverRate)));
    }

    @Test
    public void garageAndPublicTabsOnlyWhenTheProjectHasThem() {
        // With the default seed, the project has all three kinds, in this order.
        assertEquals("[楼栋, 车库, 公区]", tabs(start()));

        // no garage areas, but a machine runs in the garage: 车库 stays; no public areas nor machines: no 公区
        backend.table("resources").clear();
        // With resources cleared no areas of any kind are left; only the machines whose place is
        // "area" are then removed, and the machines left keep 车库 on the tab row.
        backend.table("cleanMachines").removeIf(m -> "area".equals(Backend.str(m, "place")));
        assertEquals("[楼栋, 车库]", tabs(start()));

        // 楼栋 still shows with no areas and no machines at all.
        backend.table("cleanMachines").clear();
        assertEquals("[楼栋]", tabs(start()));
    }

    @Test
    public void anotherProjectGetsItsOwnTabs() {
        // p3 is added as a further project of the same tenant; opening the screen first still
        // shows three tabs, from the project it starts on.
        backend.merge("{\"projects\":[{\"projectId\":\"p3\",\"projectName\":\"青山苑\",\"tenantId\":1,\"serviceExpireFlag\":false}]}");
        AreaGeneralFragment overview = start();
        assertEquals("[楼栋, 车库, 公区]", tabs(overview));

        // 青山苑 has neither garages nor public areas, nor machines in them
        TestSupport.click(overview.getActivity().findViewById(R.id.layoutSelectProject));
        // Row 2 of the project dialog is the third project; the stored project id confirms that p3
        // was chosen.
        TestSupport.click(TestSupport.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerProject), 2));
        assertEquals("p3", SPHelper.getProjectId());
        // The tab row is rebuilt after the switch, so the check waits for it instead of reading it
        // at once.
        waitForFrames(() -> "[楼栋]".equals(tabs(overview)));
    }

    @Test
    public void garageFiguresAndPublicFiguresAndLists() {
        AreaGeneralFragment overview = start();
        AreaGarageGeneralFragment garage = child(overview, AreaGarageGeneralFragment.class);
        waitForFrames(() -> "已覆盖：1/2".contentEquals(text(garage, R.id.textCleanerWorkCoverRate)));
        assertTrue(showsText(TestSupport.row(list(garage, R.id.recyclerCleanDevice), 0), "扫地车运行时长"));
        // The run time is compared through Utils.timeConversion3 of 3600, so the test follows that
        // helper's format instead of fixing a text.
        assertTrue(showsText(TestSupport.row(list(garage, R.id.recyclerCleanDevice), 0), Utils.timeConversion3(3600)));
        View b1 = TestSupport.row(list(garage, R.id.recyclerAreaGarage), 0);
        assertTrue(showsText(b1, "B1"));
        assertTrue(showsText(b1, "A区"));
        assertTrue(showsText(b1, "B区"));

        // Position 2 is 公区, the third title that tabs() lists.
        select(overview, 2);
        AreaPublicGeneralFragment area = child(overview, AreaPublicGeneralFragment.class);
        // The test waits for both the region list and the key-area rate, so neither is read before
        // it has loaded.
        waitForFrames(() -> list(area, R.id.recyclerPersonWorkInfo).getAdapter().getItemCount() == 1
                && "完成率：50%".equals(text(area, R.id.textPublicKeyAreaCoverRate)));
        assertTrue(showsText(TestSupport.row(list(area, R.id.recyclerAreaPublic), 0), "2/2"));
        assertTrue(showsText(TestSupport.row(list(area, R.id.recyclerAreaPublic), 1), "1/3"));
        View region = TestSupport.row(list(area, R.id.recyclerPersonWorkInfo), 0);
        assertTrue(showsText(region, "东区"));
        assertTrue(showsText(region, "步行面积约1500平"));

        // a key point shows who covered it when; a machine its track; 地图范围 the divided areas
        TestSupport.click(TestSupport.row(list(area, R.id.recyclerAreaPublic), 1));
        waitForFrames(() -> ShadowDialog.getLatestDialog() instanceof AreaPublicCoverInfoDialog);
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(showsText(cover.getWindow().getDecorView(), "儿童乐园"));
        // Dismissed, so the taps that follow reach the public page and not this dialog.
        cover.dismiss();
        // The track button sits inside the machine row, so the button is clicked and not the row.
        TestSupport.click(TestSupport.row(list(area, R.id.recyclerCleanDevice), 0).findViewById(R.id.layoutDeviceTrack));
        Intent track = shadowOf(overview.getActivity()).getNextStartedActivity();
        assertEquals(DeviceTrackInfoActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("d1", track.getStringExtra("iotId"));
        assertEquals(TODAY, track.getStringExtra("selectDate"));
        TestSupport.click(view(area, R.id.textAreaMapInfo));
        assertEquals(AreaDrawInfoActivity.class.getName(),
                shadowOf(overview.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The main screen with the 工作概览 tab, once its tabs are built. The session is the one login leaves, with no project
     * chosen: a stored project would build the tabs once at the start and again, with new pages, when the main screen's
     * project list refreshes the tab; the checks would read the first pages.
     */
    private static AreaGeneralFragment start() {
        SPHelper.setProjectId("");
        // The main screen adds the overview under the tag AreaGeneralFragment, which the cast
        // relies on.
        AreaGeneralFragment overview = (AreaGeneralFragment) MainNewActivityTest.start("工作概览")
                .getSupportFragmentManager().findFragmentByTag("AreaGeneralFragment");
        // Ready means the tab row has at least one tab and the building page has a view; child()
        // skips pages that have none.
        waitForFrames(() -> overview.tabAreaGeneralLayout.getTabCount() > 0
                && child(overview, AreaBuildingGeneralFragment.class) != null);
        return overview;
    }

    /**
     * Joins the tab titles as "[a, b]", so one equality check covers both which tabs exist and
     * their order.
     */
    private static String tabs(AreaGeneralFragment overview) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < overview.tabAreaGeneralLayout.getTabCount(); i++) {
            titles.append(i == 0 ? "" : ", ").append(overview.tabAreaGeneralLayout.getTabAt(i).getText());
        }
        return "[" + titles + "]";
    }

    /**
     * Clicking the tab's view takes the same path as a user, and the wait ends once the pager
     * shows that position.
     */
    private static void select(AreaGeneralFragment overview, int position) {
        TabLayout.Tab tab = overview.tabAreaGeneralLayout.getTabAt(position);
        TestSupport.click(tab.view);
        waitForFrames(() -> overview.viewPagerAreaGeneral.getCurrentItem() == position);
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) view(fragment, id);
    }

    /**
     * Returns the first child page of the given type that has a view, or null; pages without a
     * view are not read, since the lookups need one.
     */
    private static <T extends Fragment> T child(AreaGeneralFragment overview, Class<T> type) {
        for (Fragment f : overview.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Turns "2024-05-07" into "2024年5月7日"; parseInt drops the leading zeros that the heading does
     * not show.
     */
    private static String chinese(String ymd) {
        String[] p = ymd.split("-");
        return Integer.parseInt(p[0]) + "年" + Integer.parseInt(p[1]) + "月" + Integer.parseInt(p[2]) + "日";
    }
}
