package com.zenvavan.badge.activity;

import static com.zenvavan.badge.activity.LoginWebActivityTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.ExpireProjectDialog;
import com.zenvavan.badge.dialog.UpgradeDialog;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import backend.Backend;

/** J05 (choosing the project, the expiry check) and J07 (the upgrade) on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    @Test
    public void theFirstProjectNotExpiredIsChosenAndAnExpiredOneIsRefused() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        SPHelper.setProjectId("");
        backend.merge("{\"projects\":[{\"projectId\":\"p3\",\"projectName\":\"青山苑\",\"tenantId\":1,\"serviceExpireFlag\":false}]}");
        MainNewActivity activity = start("工作台");
        TextView projectName = activity.findViewById(R.id.textProjectName);
        TestSupport.waitFor(() -> "阳光花园".contentEquals(projectName.getText()));
        assertEquals("p1", SPHelper.getProjectId());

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
        for (JsonObject project : backend.table("projects")) {
            project.addProperty("serviceExpireFlag", true);
        }
        MainNewActivity activity = start("工作台");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExpireProjectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", SPHelper.getProjectId());
        dialog.findViewById(R.id.textConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", SPHelper.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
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
        backend.insert("files", file);
        backend.merge("{\"upgrades\":[{\"name\":\"保洁管理\",\"type\":1,\"version\":\"1.1\",\"versionCode\":2,\"info\":\"修复问题\","
                + "\"url\":\"" + backend.url() + "file/" + Backend.str(file, "id") + "/mqsz.apk\"}]}");
        // shared storage mounted, the user allowing this app to manage it and to write
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("shared");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainNewActivity activity = start("工作台");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.textVersion)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());

        dialog.findViewById(R.id.textUpdate).performClick();
        Intent[] install = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) install[0] = started;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertNotEquals(0, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File downloaded = new File(Environment.getExternalStorageDirectory(), "mqsz/mqsz.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals(FileProvider.getUriForFile(activity, "com.zenvavan.badge.fileprovider", downloaded), install[0].getData());
    }

    /** The main screen as login opens it, with these bottom tabs in the session. */
    public static MainNewActivity start(String tabs) {
        SPHelper.setBottomTabContent(tabs);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class).putExtra("isNeedInitSdk", false);
        return Robolectric.buildActivity(MainNewActivity.class, intent).setup().get();
    }

    private static void chooseProject(MainNewActivity activity, int position) {
        click(activity, R.id.layoutSelectProject);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerProject);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
