package com.zenvavan.badge.fragment.v2.menu;

import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.module.inspect.InspectDetailActivity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.UploadOrderPicActivity;
import com.zenvavan.badge.fragment.v2.menu.order_manage.OrderAddActivity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.SpotOrderDetailActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.NoCheckTaskTrendsDetailActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.Backend;

/** The 异常处理, 智慧巡检, 一线工单 and 工单管理 tabs list their work and open the inspection, patrol and order screens. */
@RunWith(RobolectricTestRunner.class)
public class PatrolAndOrderTabsTest {

    @Test
    public void eachTabsListOpensItsScreen() throws InterruptedException {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        SPHelper.setOrderManageModuleContent("抽检,报事");
        backend.merge("{\"checkTasks\":[{\"id\":\"t9\",\"projectId\":\"p1\",\"building\":\"2幢\",\"checkTaskName\":\"2幢1单元1层\","
                + "\"taskName\":\"楼层巡检\",\"resourceId\":\"b1u1f1\",\"type\":1,\"taskStatus\":0,\"startTime\":\"" + LocalDate.now()
                + " 08:00:00\",\"endTime\":\"" + LocalDate.now() + " 20:00:00\"}]}");
        // no project stored, as login leaves it: a stored one makes the project-list reply reload the tab on screen again
        SPHelper.setProjectId("");
        MainNewActivity main = MainNewActivityTest.start("异常处理,智慧巡检,一线工单,工单管理");

        // 异常处理: a waiting inspection opens its acceptance
        opens(main, row(main, R.id.recyclerInspectLeft, 0), InspectDetailActivity.class);

        // 智慧巡检: this week's patrol by building; 检查 opens the patrol form (taps a second apart: one debounce)
        Thread.sleep(1000);
        TestSupport.click(main.findViewById(R.id.layoutTaskTrends));
        opens(main, row(main, R.id.recyclerNoCheckTaskTrends, 0).findViewById(R.id.textGoCheck), NoCheckTaskTrendsDetailActivity.class);

        // 一线工单: 接单 takes the order, then it is completed with photos
        TestSupport.click(main.findViewById(R.id.layoutCleanerOrder));
        TextView option = row(main, R.id.recyclerCleanerOrder, 0).findViewById(R.id.textOption);
        assertEquals("接单", option.getText().toString());
        TestSupport.click(option);
        waitForFrames(() -> backend.find("orders", "id", 1).get("orderStatus").getAsInt() == 1
                && "完成工单并拍照".contentEquals(((TextView) row(main, R.id.recyclerCleanerOrder, 0).findViewById(R.id.textOption)).getText()));
        opens(main, row(main, R.id.recyclerCleanerOrder, 0).findViewById(R.id.textOption), UploadOrderPicActivity.class);

        // 工单管理: a spot check opens its items; 报事 offers a new report
        TestSupport.click(main.findViewById(R.id.layoutOrderManage));
        opens(main, row(main, R.id.recyclerSpotOrder, 0), SpotOrderDetailActivity.class);
        TestSupport.click(main.findViewById(R.id.textWorkCheck));
        opens(main, main.findViewById(R.id.layoutAddOrder), OrderAddActivity.class);
    }

    private static View row(MainNewActivity main, int list, int position) {
        waitForFrames(() -> main.findViewById(list) != null && ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount() > position);
        return TestSupport.row(main.findViewById(list), position);
    }

    private static void opens(MainNewActivity main, View view, Class<?> screen) {
        TestSupport.click(view);
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
