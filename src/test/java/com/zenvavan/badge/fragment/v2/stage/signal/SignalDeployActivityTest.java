/*
 * Walks the signal-transceiver flow. A row of SignalDeployActivity opens
 * SignalDetectIntroActivity, and its badge scan starts SignalDetectActionActivity for result. That
 * screen runs a timed detection on the main looper and, if the signal holds, starts
 * SignalInstallActivity. The install needs a place from the floor picker and at least three
 * uploaded photos before it saves to the Backend's signalDevices rows. detectIntent, detect,
 * pickPlace and addPhoto hold the shared steps, and looper time is advanced with idleFor rather
 * than waited out.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import static com.zenvavan.badge.TestSupport.click;
import static com.zenvavan.badge.TestSupport.row;
import static com.zenvavan.badge.TestSupport.scan;
import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.SignalDeploySuccessDialog;
import com.zenvavan.badge.dialog.SignalDetectErrorDialog;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/** 信号收发器部署: a transceiver slot is detected with a badge, installed with place and photos, and the list follows. */
@RunWith(RobolectricTestRunner.class)
public class SignalDeployActivityTest {

    @Test
    public void slotIsDetectedInstalledAndTheListRefreshes() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // The controller is kept so that the deploy screen can be destroyed at the end.
        ActivityController<SignalDeployActivity> screen = Robolectric.buildActivity(SignalDeployActivity.class).setup();
        SignalDeployActivity deploy = screen.get();
        RecyclerView list = deploy.recycleSignalInstall;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The seed gives two slots, and the exception layout is shown.
        assertEquals(View.VISIBLE, deploy.layoutSignalException.getVisibility());

        click(row(list, 0).findViewById(R.id.layoutSignal));
        SignalDetectIntroActivity intro = Robolectric.buildActivity(SignalDetectIntroActivity.class,
                shadowOf(deploy).getNextStartedActivity()).setup().get();
        scan(intro, intro.findViewById(R.id.btnScan), "861000000001");
        // The scan starts detection for result; the intro finishes once that result comes back as
        // OK.
        Intent toAction = shadowOf(intro).getNextStartedActivityForResult().intent;
        SignalDetectActionActivity action = detect(toAction);
        // the badge's signal (20) never drops under 13, so the timed detection runs out and leads on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(action.isFinishing());
        shadowOf(intro).receiveResult(toAction, Activity.RESULT_OK, null);
        assertTrue(intro.isFinishing());

        SignalInstallActivity install = Robolectric.buildActivity(SignalInstallActivity.class,
                shadowOf(action).getNextStartedActivity()).setup().get();
        assertTrue(showsText(install.mTitleBar, "1号收发器"));
        pickPlace(install);
        for (int i = 0; i < 3; i++) addPhoto(install);
        click(install.findViewById(R.id.textConfirm));
        waitFor(install::isFinishing);
        JsonObject slot = backend.find("signalDevices", "id", "1");
        assertEquals("1", Backend.str(slot, "installStatus"));
        // The place confirmed by pickPlace is stored as resourceId b1u1f2, which the list then
        // shows as 1栋1单元2层.
        assertEquals("b1u1f2", Backend.str(slot, "resourceId"));
        assertEquals(3, slot.getAsJsonArray("installImageList").size());

        // the list hears of the install, reloads and tells that the transceivers are configuring
        waitForFrames(() -> showsText(list, "1栋1单元2层") && ShadowDialog.getLatestDialog() instanceof SignalDeploySuccessDialog);
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请在5分钟后返回页面查看，配置是否正常完成"));
        screen.destroy();
    }

    @Test
    public void detectionStopsOnAWeakSignalOrAReadingError() {
        TestSupport.login(TestSupport.MANAGER);
        // a reading under 13 ends the detection with the result, and the install never opens
        SignalDetectActionActivity weak = detect(detectIntent("861000000002"));
        // A weak reading shows the result panel and a back button instead of moving on.
        waitFor(() -> weak.layoutDetectResult.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, weak.btnBack.getVisibility());
        // Even after 65 s of looper time, no screen is started and the detection stays open,
        // unlike the strong-signal case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertNull(shadowOf(weak).getNextStartedActivity());
        assertFalse(weak.isFinishing());

        // a badge the server cannot read is reported and the detection is left
        SignalDetectActionActivity unknown = detect(detectIntent("861999999999"));
        // 861999999999 is not in the seed; the error dialog names it, and its confirm finishes the
        // detection screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignalDetectErrorDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(showsText(error.getWindow().getDecorView(), "工牌不存在"));
        click(error.findViewById(R.id.textConfirm));
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void installNeedsAPlaceAndAtLeastThreePhotos() throws Exception {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        SignalInstallActivity install = Robolectric.buildActivity(SignalInstallActivity.class,
                detectIntent("861000000001")).setup().get();
        View confirm = install.findViewById(R.id.textConfirm);
        click(confirm);
        // The checks run in order: place, then any photo, then at least three photos; two photos
        // still fail and the row stays "0".
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        pickPlace(install);
        click(confirm);
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());
        addPhoto(install);
        addPhoto(install);
        click(confirm);
        assertEquals("至少拍摄3张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Backend.str(backend.find("signalDevices", "id", "1"), "installStatus"));
    }

    /** What SignalDetectIntroActivity hands on after the scan: the badge id and the first seeded slot. */
    private static Intent detectIntent(String deviceId) {
        // SignalInstallBean is an inner class, so it is created through a SignalInfoBean instance;
        // id 1 is the seeded signalDevices row "1".
        SignalInfoBean.SignalInstallBean slot = new SignalInfoBean().new SignalInstallBean();
        slot.id = 1;
        slot.aliasName = "1号收发器";
        return new Intent(RuntimeEnvironment.getApplication(), SignalDetectActionActivity.class)
                .putExtra("deviceId", deviceId).putExtra("installBean", slot);
    }

    private static SignalDetectActionActivity detect(Intent intent) {
        // The permission is granted before setup, each time a detection screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        return Robolectric.buildActivity(SignalDetectActionActivity.class, intent).setup().get();
    }

    /** Opens the floor picker once the space tree has arrived and confirms its first entries. */
    private static void pickPlace(SignalInstallActivity install) {
        // The tap is retried until a dialog with txt_confirm is showing, since the picker only
        // opens once the space tree has loaded.
        waitFor(() -> {
            click(install.findViewById(R.id.layoutAddLocation));
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() && picker.findViewById(R.id.txt_confirm) != null;
        });
        // Confirming without moving the picker takes its first entries.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
    }

    /** Taps the add cell and hands back a photo as the picture selector would; it is uploaded. */
    private static void addPhoto(SignalInstallActivity install) throws Exception {
        // The size before the add names the photo file and sets the size the final wait expects.
        int before = install.gridImageAdapter.getData().size();
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // the selector ignores a second start within 800 ms; screens started earlier are passed over
        waitFor(() -> {
            RecyclerView grid = install.recyclerPick;
            // The grid's last child is the add cell.
            click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imagePic));
            picker[0] = shadowOf(install).getNextStartedActivityForResult();
            // Only a start with request code 188 counts; earlier starts taken from the queue are
            // skipped.
            return picker[0] != null && picker[0].requestCode == 188;
        });
        File photo = new File(install.getCacheDir(), "photo" + before + ".jpg");
        // A few bytes are written so that the path names an existing file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // putIntentResult wraps the one-item media list as the selector's result data.
        shadowOf(install).receiveResult(picker[0].intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The grid grows by one only after the upload has gone through, so the next call starts
        // from the new size.
        waitFor(() -> install.gridImageAdapter.getData().size() == before + 1);
    }
}
