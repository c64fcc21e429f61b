package com.zenvavan.badge.fragment.v2.task;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.module.inspect.InspectDetailActivity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/** The 任务管理 tab's pages (智慧巡检, 一线任务, 工单管理), switched and refreshed. */
@RunWith(RobolectricTestRunner.class)
public class TaskManageFragmentTest {

    @Test
    public void pagesSwitchAndRefreshWhenTheTabIsShownAgain() throws InterruptedException {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        MainNewActivity main = MainNewActivityTest.start("人员,任务管理");
        // tapped once the main screen has its project: shown before, the tab would be reloaded by the project's arrival,
        // and a list of that load could come after the inspection was accepted
        waitForFrames(() -> main.isProjectSelected);
        TestSupport.click(main.findViewById(R.id.layoutTaskManage));
        TaskManageFragment tasks = (TaskManageFragment) main.getSupportFragmentManager().findFragmentByTag("TaskManageFragment");
        waitForFrames(() -> page(tasks, InspectDetailFragment.class) != null
                && page(tasks, InspectDetailFragment.class).recyclerInspectNotCheck.getAdapter().getItemCount() == 1
                && page(tasks, InspectDetailFragment.class).layoutNoDataHasCheck.getVisibility() == View.VISIBLE);
        InspectDetailFragment patrol = page(tasks, InspectDetailFragment.class);
        assertEquals(3, tasks.tabLayout.getTabCount());
        assertTrue(showsText(tasks.tabLayout, "一线任务"));

        // the patrol page's two lists; nothing accepted yet
        TestSupport.click(patrol.textHasCheck);
        assertEquals(View.VISIBLE, patrol.layoutHasCheck.getVisibility());
        TestSupport.click(patrol.textNotCheck);
        assertEquals(View.GONE, patrol.layoutHasCheck.getVisibility());

        for (int position : new int[]{1, 2, 0}) {
            TestSupport.click(tasks.tabLayout.getTabAt(position).view);
            waitForFrames(() -> tasks.viewPager.getCurrentItem() == position);
        }
        assertTrue(page(tasks, CleanerTaskFragment.class).isAdded());
        assertTrue(page(tasks, WorkOrderFragment.class).isAdded());

        // a waiting inspection opens its detail; accepted there, the page reloads on return
        TestSupport.click(TestSupport.row(patrol.recyclerInspectNotCheck, 0));
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InspectDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("i1", ((InspectBean) detail.intent.getSerializableExtra("inspectBean")).id);
        backend.find("inspections", "id", "i1").addProperty("taskStatus", 1);
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_OK, null);
        waitForFrames(() -> patrol.recyclerInspectHasCheck.getAdapter().getItemCount() == 1
                && patrol.layoutNoDataNotCheck.getVisibility() == View.VISIBLE);

        // a new inspection shows once the tab is shown again (taps a second apart: the row and the 人员
        // button share one debounce)
        backend.merge("{\"inspections\":[{\"id\":\"i2\",\"projectId\":\"p1\",\"taskName\":\"2幢大堂保洁\",\"cleanerName\":\"王五\","
                + "\"taskStatus\":0,\"workTime\":1800}]}");
        Thread.sleep(1000);
        // the bottom bar's 人员 (the 人员 tab has a button of that id too)
        View bottomBar = (View) main.findViewById(R.id.layoutTaskManage).getParent();
        TestSupport.click(bottomBar.findViewById(R.id.layoutPersonStatistics));
        TestSupport.click(main.findViewById(R.id.layoutTaskManage));
        waitForFrames(() -> patrol.recyclerInspectNotCheck.getAdapter().getItemCount() == 1);
        assertTrue(showsText(TestSupport.row(patrol.recyclerInspectNotCheck, 0), "2幢大堂保洁"));
    }

    private static <T extends Fragment> T page(TaskManageFragment tasks, Class<T> type) {
        for (Fragment f : tasks.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
