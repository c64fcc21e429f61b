package com.zenvavan.badge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenvavan.badge.activity.LoginWebActivity;
import com.zenvavan.badge.base.BadgeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the backend stand-in with its seed, then the app from the manifest's launcher intent
 * (BadgeApp, then SplashActivity) with the main looper run until no further screen is started. Prints the
 * activity that shows and, under native graphics, writes its picture to target/app-start.png. With no session
 * that is the login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentShowsTheLoginWithoutASession() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BadgeApp.class, app.getClass());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // the splash slides in for 1 s and waits 1 s more
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("The app shows " + shown.getClass().getName());
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View decor = shown.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            File file = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Its picture: " + file.getAbsolutePath());
        }
        assertEquals(LoginWebActivity.class, shown.getClass());
    }
}
