/*
 * Drives the badge-based space calibration screen end to end against the test backend. A badge is
 * bound from a returned QR result, a building or garage area is chosen, and a position is tapped.
 * A photo is then taken and uploaded, and the timed collection runs out so a fingerprint record is
 * posted. A step-counter sensor registered in setUp lets tests simulate walking during collection,
 * and ScreenDriver waits out the loading dialog between steps. Some tests stop the backend to
 * reach the offline path, where the upload is kept in SPHelper until the next one, so
 * restartBackend brings the backend back after each test.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.click;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.confirm;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.pickFirst;
import static com.zenvavan.badge.fragment.stage.wifi.ScreenDriver.showing;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Space calibration with a badge, started as StageFragment starts it for 空间标定 / 指纹采集. */
@RunWith(RobolectricTestRunner.class)
public class WifiCollectionByBadgeActivityTest {

    /**
     * Written as the device's ANDROID_ID in setUp, it comes back as phoneId on fingerprint records
     * and collection sessions.
     */
    private static final String PHONE = "5f1c0a7e9b2d4c36";
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private Sensor stepCounter;
    /**
     * Kept so a test can pause, stop and destroy the screen to close its session.
     */
    private ActivityController<WifiCollectionByBadgeActivity> controller;
    private WifiCollectionByBadgeActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // the badge the QR code "100200" is on, added to the project by 工牌管理
        backend.merge("{\"devices\":[{\"iotId\":\"iot-9\",\"deviceName\":\"0100200\",\"nickName\":\"标定工牌\",\"projectId\":\"p1\"}]}");
        // Camera and activity-recognition permissions are granted so the screen opens the camera
        // and reads steps without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, PHONE);
        // A step counter is added to the sensor manager so the screen can listen to it and step
        // can feed it totals.
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).addSensor(stepCounter);
    }

    @After
    public void restartBackend() {
        // Some tests stop the backend, so it is started again for the next test.
        Backend.start();
    }

    @Test
    public void calibratesAPositionAndReportsProgress() throws Exception {
        start();
        bindBadge("100200");
        // Picking the first building loads 1栋1单元 with its two floors.
        pickFirst(activity, R.id.layoutSelectBuilding);
        assertTrue(TestSupport.showsText(activity.textFloor, "1栋1单元"));
        assertEquals(2, activity.recyclerFloorPosition.getAdapter().getItemCount());

        // This position shows a notice that must be confirmed before the camera opens; floor 0,
        // position 1 has none, as the other tests show.
        tapFloorPosition(0, 0);
        confirm("站在电梯厅中央，手机平放，采集期间不要走动");
        collect(0);
        TestSupport.waitFor(() -> ShadowToast.showedToast("扫描完成"));
        // Position 11 is the first floor's first tile; the record ties it to the bound badge, this
        // phone and floor b1u1f1, and uploadImmediately is true because the backend was up.
        JsonObject record = backend.table("fingerprintRecords").get(0);
        assertEquals("11", Backend.str(record, "positionId"));
        assertEquals("iot-9", Backend.str(record, "iotId"));
        assertEquals(PHONE, Backend.str(record, "phoneId"));
        assertEquals("b1u1f1", Backend.str(record, "floorId"));
        assertEquals("true", Backend.str(record, "uploadImmediately"));
        // The images field is a URL on the file server, and a non-empty body shows the photo was
        // stored.
        try (InputStream photo = new URL(Backend.str(record, "images")).openStream()) {
            assertTrue(photo.readAllBytes().length > 0);
        }
        // a done position's tile turns green with white text
        TextView tile = floorTile(0, 0).findViewById(R.id.textPositionName);
        assertEquals(0xFFFFFFFF, tile.getCurrentTextColor());

        click(activity, R.id.layoutCollectionCheck);
        // The check lists the four positions not yet collected of the five that
        // checkWhenAllIsCollectedOffersToLeave fills (11, 12, 13, 21, 22).
        TestSupport.waitFor(() -> showing("未完成采集区域位如下：大堂、走廊、A01车位、A02车位") != null);
        confirm("存在未采集点位，请继续采集。");

        click(activity, R.id.textUsePolicy);
        assertEquals(CollectionUsePolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Destroying the screen closes the collection session, which then gets an endTime.
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> backend.table("collectDevices").get(0).has("endTime"));
        assertEquals(PHONE, Backend.str(backend.table("collectDevices").get(0), "phoneId"));
    }

    @Test
    public void usePolicyListShowsTheProjectsNotices() {
        // as 使用须知 starts it
        CollectionUsePolicyActivity policy = Robolectric.buildActivity(CollectionUsePolicyActivity.class,
                new Intent(app, CollectionUsePolicyActivity.class)).setup().get();
        TestSupport.waitFor(() -> TestSupport.showsText(policy.recyclerUsePolicy, "站在车道中线上采集"));
        assertTrue(TestSupport.showsText(policy.recyclerUsePolicy, "电梯厅"));
    }

    @Test
    public void calibrationNeedsABadgeOfTheProject() {
        start();
        click(activity, R.id.layoutConfirm);
        // Cancelling the scanner leaves no badge bound, so the screen toasts and finishes.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("未绑定工牌，无法标定"));
        assertTrue(activity.isFinishing());

        start();
        // 999999 matches no badge of the project.
        bindBadgeWith("999999");
        confirm("工牌不存在，请确认工牌已添加到本项目");
        assertTrue(activity.isFinishing());
        // No collection session is opened for a badge that was not found.
        assertTrue(backend.table("collectDevices").isEmpty());
    }

    @Test
    public void garageUploadNamesTheAreaAndPosition() throws Exception {
        start();
        bindBadge("100200");
        click(activity, R.id.layoutSelectGarageMap);
        // The garage map switch shows the area picker; its first area has two positions.
        pickFirst(activity, R.id.layoutSelectGarageArea);
        RecyclerView garage = activity.recyclerGaragePosition;
        assertEquals(2, garage.getAdapter().getItemCount());
        // The second tile is position 22.
        tap(itemAt(garage, 1));
        collect(0);
        TestSupport.waitFor(() -> !backend.table("fingerprintRecords").isEmpty());
        JsonObject record = backend.table("fingerprintRecords").get(0);
        assertEquals("22", Backend.str(record, "positionId"));
        assertEquals("g1a2", Backend.str(record, "resourceId"));
        assertEquals("地下车库-B区", Backend.str(record, "resourceName"));
        // Garage records name the area through resourceId and resourceName and carry no iotId.
        assertNull(record.get("iotId"));
    }

    @Test
    public void recollectingADonePositionAsksFirst() {
        // A record for position 13 marks 走廊 as already collected.
        backend.merge("{\"fingerprintRecords\":[{\"projectId\":\"p1\",\"positionId\":13}]}");
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        tapFloorPosition(1, 0);
        // Unlike an uncollected tile, the tap opens no camera until the redo is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        confirm("点位「走廊」确认要重新标定吗？");
        assertEquals(PictureConfig.CHOOSE_REQUEST, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void movingThePhoneDuringCollectionAsksToRedo() throws Exception {
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        tapFloorPosition(0, 1);
        // The counter jumps from takePhoto's baseline of 1000 to 1015, so 15 steps during the
        // collection fail it.
        collect(15);
        assertNotNull(showing("检测到手机移动！！\n标定失败！！\n请对1栋1单元1层大堂重新标定"));
        // A failed collection posts nothing.
        assertTrue(backend.table("fingerprintRecords").isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "com.zenvavan.badge.fragment.stage.wifi")
    public void fifteenIdleMinutesMeanReentering() {
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        // With the package instrumented by @Config, its classes take time from Robolectric's
        // clock, so 16 idle minutes pass the 15-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        tapFloorPosition(0, 1);
        confirm("超过15分钟未采集，\n请重新进入");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedUploadEndsTheCalibration() throws Exception {
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        tapFloorPosition(0, 1);
        // the position is deleted on the server while it is being collected
        backend.table("fingerprintPositions").removeIf(p -> "12".equals(Backend.str(p, "id")));
        collect(0);
        TestSupport.waitFor(() -> showing("点位不存在") != null);
        confirm("点位不存在");
        assertTrue(activity.isFinishing());
        // The refused upload is not kept for a later retry.
        assertTrue(SPHelper.getUploadRequestContent().isEmpty());
    }

    @Test
    public void offlineUploadIsKeptAndSentWithTheNextOne() throws Exception {
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        tapFloorPosition(0, 1);
        // The photo is taken while the backend is up, so only the record's post meets the stopped
        // backend.
        takePhoto();
        stopBackend();
        finishCollection();
        TestSupport.waitFor(() -> ShadowToast.showedToast("扫描完成，当前无网络，稍后补传"));
        // The unsent record is kept in SPHelper with positionId 12.
        assertTrue(SPHelper.getUploadRequestContent().contains("\"positionId\":12"));
        // The tile still shows as done, with white text.
        assertEquals(0xFFFFFFFF, ((TextView) floorTile(0, 1).findViewById(R.id.textPositionName)).getCurrentTextColor());

        Backend.start();
        tapFloorPosition(1, 0);
        collect(0);
        // The next upload also sends the kept one: two records arrive and the stored request
        // empties.
        TestSupport.waitFor(() -> backend.table("fingerprintRecords").size() == 2 && SPHelper.getUploadRequestContent().isEmpty());
        // The record sent late is marked as not uploaded immediately.
        assertEquals("false", Backend.str(backend.find("fingerprintRecords", "positionId", "12"), "uploadImmediately"));
    }

    @Test
    public void aSentRecordIsNotKeptWhenALaterLoadFails() throws Exception {
        start();
        bindBadge("100200");
        pickFirst(activity, R.id.layoutSelectBuilding);
        tapFloorPosition(0, 0);
        confirm("站在电梯厅中央，手机平放，采集期间不要走动");
        collect(0);
        TestSupport.waitFor(() -> ShadowToast.showedToast("扫描完成"));
        stopBackend();
        // The toast count is noted so the wait below can see the failed load's toast.
        int toasts = ShadowToast.shownToastCount();
        pickFirst(activity, R.id.layoutSelectBuilding);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The earlier record was already sent, so the later failure stores nothing.
        assertTrue(SPHelper.getUploadRequestContent().isEmpty());
    }

    @Test
    public void checkWhenAllIsCollectedOffersToLeave() {
        // Records for all five positions leave nothing to collect.
        backend.merge("{\"fingerprintRecords\":[{\"positionId\":11},{\"positionId\":12},{\"positionId\":13},{\"positionId\":21},{\"positionId\":22}]}");
        start();
        click(activity, R.id.layoutCollectionCheck);
        TestSupport.waitFor(() -> showing("已全部采集完成！") != null);
        confirm("已全部采集完成！");
        assertTrue(activity.isFinishing());
    }

    // ---- the screen as a user drives it ----

    private void start() {
        // setup takes the screen through create to resume; waiting for loaded lets its first
        // requests finish.
        controller = Robolectric.buildActivity(WifiCollectionByBadgeActivity.class, new Intent(app, WifiCollectionByBadgeActivity.class)).setup();
        activity = controller.get();
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    private void bindBadge(String qr) {
        bindBadgeWith(qr);
        confirm("工牌绑定成功！");
    }

    private void bindBadgeWith(String qr) {
        click(activity, R.id.layoutConfirm);
        // The bind button starts CustomCaptureActivity for a result and asks it to show its
        // notice.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra("isShowNotice", false));
        // The scanned QR comes back as the deviceId extra.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("deviceId", qr));
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    private void tapFloorPosition(int floor, int position) {
        tap(floorTile(floor, position));
    }

    /** Taps a position; the camera's guard against double taps (800 ms) has long passed, as between a user's photos. */
    private static void tap(View position) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        position.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View floorTile(int floor, int position) {
        // Each floor row holds its own RecyclerView of positions, so a tile is found in two steps.
        return itemAt(itemAt(activity.recyclerFloorPosition, floor).findViewById(R.id.recyclerPosition), position);
    }

    /** Takes the photo, holds still or walks the given steps, and lets the timed collection end. */
    private void collect(int steps) throws Exception {
        takePhoto();
        // Steps are sent on top of takePhoto's baseline of 1000, so the difference is the walk.
        if (steps > 0) {
            step(1000 + steps);
        }
        finishCollection();
    }

    /** The camera (PictureSelector) returns its photo, which goes to the file server, and the timed collection begins. */
    private void takePhoto() throws Exception {
        // Sets the counter's baseline before the photo returns.
        step(1000);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, camera.requestCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File photo = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×48 JPEG is written so the upload has image bytes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        List<JsonObject> files = backend.table("files");
        // The file count before the result marks the index where the new upload will appear.
        int uploaded = files.size();
        // PictureSelector.putIntentResult wraps the media list as the camera's result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // the collection has begun once the screen holds the photo's URL
        TestSupport.waitFor(() -> files.size() > uploaded
                && Backend.str(files.get(uploaded), "url").equals(ReflectionHelpers.getField(activity, "uploadImageUrl")));
    }

    private void finishCollection() {
        // Twenty seconds of looper time let the timed collection run through to its upload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestSupport.waitFor(ScreenDriver::loaded);
    }

    /** Stops the backend and waits until it refuses connections. */
    private void stopBackend() throws Exception {
        // The backend's stop endpoint shuts it down.
        try (InputStream in = new URL(backend.url() + "backend/stop").openStream()) {
            in.readAllBytes();
        } catch (IOException stoppedBeforeReplying) {
            // it may go down before its reply is read
        }
        TestSupport.waitFor(() -> {
            // Connecting to the backend's port until it is refused shows it is down.
            try (Socket s = new Socket("127.0.0.1", new URL(backend.url()).getPort())) {
                return false;
            } catch (IOException e) {
                return true;
            }
        });
    }

    private void step(int count) {
        // The step counter reports a running total, so each event carries the total count rather
        // than an increment.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{count}).build());
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private static View itemAt(RecyclerView list, int position) {
        TestSupport.waitFor(() -> {
            // The list is measured and laid out by hand at 1080×4000 on each poll so view holders
            // get bound; the loop ends once the holder for this position exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
