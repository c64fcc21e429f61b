/*
 * Tests MainNewActivity after a real login to the test backend, opened through start() or
 * running(), which put the bottom tabs into the session first. The tests cover choosing among
 * projects with the service expiry flag, logging out when every project has expired, and
 * downloading an upgrade and handing it to the installer. They also cover offline drafts from the
 * local database and cached calibration records, sent once the network is back, every tab and 工作台
 * tile opening its fragment or activity, and a notification reaching the running screen. Timers
 * are driven with the main looper's idleFor, and server replies are polled with
 * TestSupport.waitFor.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.ExpireProjectDialog;
import com.zenvavan.badge.dialog.UpgradeDialog;
import com.zenvavan.badge.fragment.home.board.HomeMainFragmentNew;
import com.zenvavan.badge.fragment.message.MessageNewFragment;
import com.zenvavan.badge.fragment.module.inspect.InspectFragment;
import com.zenvavan.badge.fragment.stage.StageFragment;
import com.zenvavan.badge.fragment.stage.ble.BleBeaconManageActivity;
import com.zenvavan.badge.fragment.stage.clock.ClockInStatisticsActivity;
import com.zenvavan.badge.fragment.stage.device.DeviceManageActivity;
import com.zenvavan.badge.fragment.stage.track.QueryTrackListActivity;
import com.zenvavan.badge.fragment.stage.wifi.WifiCollectionByBadgeActivity;
import com.zenvavan.badge.fragment.v2.area.AreaGeneralFragment;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.CleanerOrderFragment;
import com.zenvavan.badge.fragment.v2.menu.spot_check.OrderSpotManageFragment;
import com.zenvavan.badge.fragment.v2.menu.task_trends.NoCheckSpecialFragment;
import com.zenvavan.badge.fragment.v2.person.PersonManageNewFragment;
import com.zenvavan.badge.fragment.v2.stage.area_divide.AreaDivideActivity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.WorkAssignV2Activity;
import com.zenvavan.badge.fragment.v2.stage.beacon.BeaconManageNewActivity;
import com.zenvavan.badge.fragment.v2.stage.person.PersonManageActivity;
import com.zenvavan.badge.fragment.v2.stage.signal.SignalDeployActivity;
import com.zenvavan.badge.fragment.v2.task.TaskManageFragment;
import com.zenvavan.badge.greendao.DatabaseUtils;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntity;
import com.zenvavan.badge.greendao.entity.OrderAddEntity;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.utils.NotificationUtils;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import backend.Backend;

/**
 * The main screen: choosing the project, the expiry check, the upgrade, syncing in the background,
 * and every tab and 工作台 tile opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    @Test
    public void theFirstProjectNotExpiredIsChosenAndAnExpiredOneIsRefused() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // With no project stored, the screen must choose one itself; the merged p3 is added after
        // the seed's projects.
        SPHelper.setProjectId("");
        backend.merge("{\"projects\":[{\"projectId\":\"p3\",\"projectName\":\"青山苑\",\"tenantId\":1,\"serviceExpireFlag\":false}]}");
        MainNewActivity activity = start("工作台");
        TextView projectName = activity.findViewById(R.id.textProjectName);
        // The first project that has not expired, p1 named 阳光花园, is chosen and stored.
        TestSupport.waitFor(() -> "阳光花园".contentEquals(projectName.getText()));
        assertEquals("p1", SPHelper.getProjectId());

        // Row 1 is refused as expired and the stored project stays p1, while row 2, the merged p3,
        // is accepted and its name reaches both the session and the label.
        chooseProject(activity, 1);
        assertEquals("项目已过期，请续费", ShadowToast.getTextOfLatestToast());
        assertEquals("p1", SPHelper.getProjectId());
        chooseProject(activity, 2);
        assertEquals("p3", SPHelper.getProjectId());
        assertEquals("青山苑", SPHelper.getProjectName());
        assertEquals("青山苑", projectName.getText().toString());
    }

    @Test
    public void withEveryProjectExpiredConfirmingLogsOut() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        SPHelper.setProjectId("");
        // Marks every project as expired before the screen loads, so no project can be chosen.
        for (JsonObject project : backend.table("projects")) {
            project.addProperty("serviceExpireFlag", true);
        }
        MainNewActivity activity = start("工作台");
        // The expiry dialog cannot be cancelled and no project id is stored; confirming logs out
        // within a second of looper time.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExpireProjectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", SPHelper.getProjectId());
        dialog.findViewById(R.id.textConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", SPHelper.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, and the main screen finishes.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        byte[] apk = "the next build".getBytes(StandardCharsets.UTF_8);
        JsonObject file = new JsonObject();
        file.addProperty("name", "mqsz.apk");
        file.addProperty("contentType", "application/vnd.android.package-archive");
        file.addProperty("content", Base64.getEncoder().encodeToString(apk));
        // The backend assigns the file an id, and the upgrade URL points at that id, so the
        // download fetches these exact bytes.
        backend.insert("files", file);
        backend.merge("{\"upgrades\":[{\"name\":\"保洁管理\",\"type\":1,\"version\":\"1.1\",\"versionCode\":2,\"info\":\"修复问题\","
                + "\"url\":\"" + backend.url() + "file/" + Backend.str(file, "id") + "/mqsz.apk\"}]}");
        // shared storage mounted, the user allowing this app to manage it and to write
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted shared storage and both storage permissions let the download go to external
        // storage.
        ShadowEnvironment.addExternalDir("shared");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainNewActivity activity = start("工作台");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the version with a V prefix and the info text unchanged.
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.textVersion)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());

        dialog.findViewById(R.id.textUpdate).performClick();
        Intent[] install = new Intent[1];
        // Reads started activities one by one until an ACTION_VIEW intent appears; the one-element
        // array carries the match out of the lambda.
        TestSupport.waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) install[0] = started;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertNotEquals(0, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File downloaded = new File(Environment.getExternalStorageDirectory(), "mqsz/mqsz.apk");
        // The apk is saved as mqsz/mqsz.apk under external storage with the served bytes
        // unchanged, and the installer receives it through the FileProvider authority with read
        // permission granted.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals(FileProvider.getUriForFile(activity, "com.zenvavan.badge.fileprovider", downloaded), install[0].getData());
    }

    @Test
    public void draftsSavedOfflineAreUploadedWhenTheNetworkIsBackAndCachedRecordsReplayed() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        String photo = photo();
        TrendsDetailEntity patrol = new TrendsDetailEntity();
        patrol.setProjectId("p1");
        patrol.setUsername(TestSupport.MANAGER);
        patrol.setTrendsId("t1");
        patrol.setCheckTaskName("1幢1单元1层");
        patrol.setCheckResult(1);
        patrol.setRemark("地面干净");
        patrol.setPaths(photo);
        // Three drafts share one photo: a patrol result for task t1, a report of a new order and a
        // cleaner's commit for order 1.
        DatabaseUtils.getInstance().insertTrendsDetailEntity(patrol);
        OrderAddEntity report = new OrderAddEntity();
        report.setProjectId("p1");
        report.setUsername(TestSupport.MANAGER);
        report.setResourceId("b1u1f1");
        report.setBuilding("1幢");
        report.setUnit("1单元");
        report.setFloor("1层");
        report.setOrderDesc("电梯口有积水");
        report.setCheckUserId(2001);
        report.setPaths(photo);
        DatabaseUtils.getInstance().insertOrderAddEntity(report);
        DatabaseUtils.getInstance().insertCleanerOrderCommitEntity(new CleanerOrderCommitEntity(null, "p1", TestSupport.MANAGER, "1", photo));
        // two calibration records the collection screen could not send
        SPHelper.setUploadRequestContent("{\"projectId\":\"p1\",\"positionId\":11,\"uploadImmediately\":true}"
                + "&{\"projectId\":\"p1\",\"positionId\":12,\"uploadImmediately\":true}");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, 90 s of looper time sends nothing, and only the seed's one order
        // exists.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        start("工作台");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(1, backend.table("orders").size());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the timers: drafts every 40 s, the server check (then the records) every 30 s; each fires once, and the replies
        // are waited for with the clock held, as a next tick would send a draft still in flight again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        JsonObject task = backend.find("checkTasks", "id", "t1");
        JsonObject order = backend.find("orders", "id", 1);
        // Done when the patrol marks t1 with status 1, the report adds a second order, the commit
        // sets order 1 to status 2, the record cache is empty and all three draft tables are
        // empty.
        TestSupport.waitFor(() -> {
            return task.get("taskStatus").getAsInt() == 1 && backend.table("orders").size() == 2
                    && order.get("orderStatus").getAsInt() == 2 && SPHelper.getUploadRequestContent().isEmpty()
                    && DatabaseUtils.getInstance().queryOrderAddEntityList(TestSupport.MANAGER, "p1").isEmpty()
                    && DatabaseUtils.getInstance().queryCleanerOrderEntityList(TestSupport.MANAGER, "p1").isEmpty()
                    && DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(TestSupport.MANAGER, "p1").isEmpty();
        });
        // Each draft's photo is uploaded and attached to the record it belongs to.
        assertEquals(1, task.getAsJsonArray("photoUrls").size());
        assertEquals("电梯口有积水", Backend.str(backend.table("orders").get(1), "orderDesc"));
        assertEquals(1, order.getAsJsonArray("consumerPhotoUrls").size());
        assertTrue(backend.table("fingerprintRecords").size() >= 2);
        // Replayed records are stored with uploadImmediately false, even though the cached JSON
        // held true.
        assertFalse(backend.table("fingerprintRecords").get(0).get("uploadImmediately").getAsBoolean());
    }

    /**
     * Without paths on the drafts, the patrol and the report are still sent, here with the network
     * connected from the start.
     */
    @Test
    public void aReportAndAPatrolSavedOfflineWithoutPhotosAreSentToo() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        TrendsDetailEntity patrol = new TrendsDetailEntity();
        patrol.setProjectId("p1");
        patrol.setUsername(TestSupport.MANAGER);
        patrol.setTrendsId("t1");
        patrol.setCheckResult(1);
        DatabaseUtils.getInstance().insertTrendsDetailEntity(patrol);
        OrderAddEntity report = new OrderAddEntity();
        report.setProjectId("p1");
        report.setUsername(TestSupport.MANAGER);
        report.setResourceId("b1u1f1");
        report.setOrderDesc("电梯口有积水");
        report.setCheckUserId(2001);
        DatabaseUtils.getInstance().insertOrderAddEntity(report);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        start("工作台");
        JsonObject task = backend.find("checkTasks", "id", "t1");
        TestSupport.waitFor(() -> task.get("taskStatus").getAsInt() == 1 && backend.find("orders", "orderDesc", "电梯口有积水") != null
                && DatabaseUtils.getInstance().queryOrderAddEntityList(TestSupport.MANAGER, "p1").isEmpty()
                && DatabaseUtils.getInstance().queryTrendsDetailEntityAllList(TestSupport.MANAGER, "p1").isEmpty());
    }

    @Test
    public void everyTabAndEveryWorkbenchTileOpensItsScreen() throws Exception {
        TestSupport.login(TestSupport.MANAGER);
        // the modules login stores for the seed's manager
        SPHelper.setWorkStageModuleContent("信号收发器部署,人员花名册,工作安排,信标部署,作业轨迹,空间标定,信标管理,指纹采集,工牌管理,考勤统计,区域划分");
        SPHelper.setOrderManageModuleContent("抽检,报事");
        SPHelper.setPersonManageModuleContent("替岗修正,人员分析,行为异常,考勤统计");
        MainNewActivity activity = start("首页,工作概览,人员,历史事件,异常处理,智慧巡检,一线工单,工单管理,任务管理,工作台");
        // Each pair is a tab's view id and the fragment class whose simple name is used as the
        // fragment's tag.
        Object[][] tabs = {
                {R.id.layoutBuildingQuality, AreaGeneralFragment.class}, {R.id.layoutPersonStatistics, PersonManageNewFragment.class},
                {R.id.layoutMessage, MessageNewFragment.class}, {R.id.layoutTrends, InspectFragment.class},
                {R.id.layoutTaskTrends, NoCheckSpecialFragment.class}, {R.id.layoutCleanerOrder, CleanerOrderFragment.class},
                {R.id.layoutOrderManage, OrderSpotManageFragment.class}, {R.id.layoutTaskManage, TaskManageFragment.class},
                {R.id.layoutHome, HomeMainFragmentNew.class}, {R.id.layoutStage, StageFragment.class}};
        for (Object[] tab : tabs) {
            // a tab ignores a tap within a second (wall clock) of its last one: tap until it is selected
            View tabView = activity.findViewById((Integer) tab[0]);
            TestSupport.waitFor(() -> {
                TestSupport.click(tabView);
                return tabView.isSelected();
            });
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(((Class<?>) tab[1]).getSimpleName());
            // The message names the fragment, so a failure shows which tab broke.
            assertTrue(((Class<?>) tab[1]).getSimpleName(), tabView.isSelected() && shown != null && shown.isVisible());
        }

        // Eleven tiles in module order; 空间标定 at index 5 and 指纹采集 at index 7 both open
        // WifiCollectionByBadgeActivity.
        String[] screens = {SignalDeployActivity.class.getName(), PersonManageActivity.class.getName(), WorkAssignV2Activity.class.getName(),
                BeaconManageNewActivity.class.getName(), QueryTrackListActivity.class.getName(), WifiCollectionByBadgeActivity.class.getName(),
                BleBeaconManageActivity.class.getName(), WifiCollectionByBadgeActivity.class.getName(), DeviceManageActivity.class.getName(),
                ClockInStatisticsActivity.class.getName(), AreaDivideActivity.class.getName()};
        RecyclerView tiles = activity.findViewById(R.id.recyclerStage);
        assertEquals(screens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            TestSupport.click(TestSupport.row(tiles, i));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], opened.getComponent().getClassName());
            // opened, then left for the next tile
            Robolectric.buildActivity(Class.forName(screens[i]).asSubclass(Activity.class), opened).setup().pause().stop();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPatrolReminderTappedWhileRunningReachesTheSameMainScreen() throws Exception {
        TestSupport.login(TestSupport.MANAGER);
        // Includes 异常处理 so the patrol tab exists to receive the reminder.
        ActivityController<MainNewActivity> main = running("首页,异常处理,工作台");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        NotificationUtils.getInstance().showNotification(RuntimeEnvironment.getApplication(), "巡检任务", "请及时完成巡检");
        // Reads the intent saved in the posted notification's PendingIntent, as tapping the
        // notification would send it.
        Intent reminder = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // singleTask: the system hands the reminder to the running main screen instead of starting another
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(reminder.getComponent(), 0).launchMode);
        // Delivers the reminder to the already running controller, so the check below sees the
        // same screen switch to the patrol tab.
        main.newIntent(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentByTag(InspectFragment.class.getSimpleName());
        assertTrue(main.get().findViewById(R.id.layoutTrends).isSelected() && shown != null && shown.isVisible());
        // Drains every activity the screen started and checks that none is another main screen.
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(reminder.getComponent(), next.getComponent());
        }
    }

    /** A photo the camera left on the device. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "draft.jpg");
        // An 8×8 bitmap saved as a JPEG at quality 90 in the cache directory; its path stands as a
        // draft's photo.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The main screen as login opens it, with these bottom tabs in the session. */
    public static MainNewActivity start(String tabs) {
        // Gives only the activity; running() is kept for tests that need the controller.
        return running(tabs).get();
    }

    private static ActivityController<MainNewActivity> running(String tabs) {
        // The tabs go into the session before the activity is created, so they are present when
        // the screen is built.
        SPHelper.setBottomTabContent(tabs);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Sets the extra isNeedInitSdk to false on the intent that opens the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class).putExtra("isNeedInitSdk", false);
        return Robolectric.buildActivity(MainNewActivity.class, intent).setup();
    }

    private static void chooseProject(MainNewActivity activity, int position) {
        // Opens the project dialog and taps the row at position in its recyclerProject list.
        TestSupport.click(activity.findViewById(R.id.layoutSelectProject));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerProject);
        TestSupport.click(TestSupport.row(list, position));
    }
}
