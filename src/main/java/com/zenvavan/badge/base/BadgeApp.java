/*
 * Runs process-wide setup in onCreate before any activity starts. It publishes the application and
 * its context in static fields, initialises preferences, opens the local greenDAO database, and
 * starts the speech, media and notification helpers. It then passes the stored privacy consent to
 * the map search SDK. Finally it registers lifecycle callbacks that add each created activity to
 * ActivityStackManager and remove it once destroyed.
 */
package com.zenvavan.badge.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.services.core.ServiceSettings;
import com.zenvavan.badge.greendao.entity.DaoMaster;
import com.zenvavan.badge.greendao.entity.DaoSession;
import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.NotificationUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.TextSpeechTools;

/**
 * The application: the shared context, preferences, the local database, speech, and the stack of
 * open activities.
 */
public class BadgeApp extends Application {

    /**
     * These static handles are set in onCreate, so they stay null until the application object has
     * been created.
     */
    public static Context context;
    public static BadgeApp application;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        application = this;
        // Preferences are initialised first because the privacy flag read below comes from
        // SPHelper.
        SPHelper.init(this);
        // One session over the writable badge.db is opened here and shared through
        // getDaoSession(). greenDAO's DevOpenHelper drops and recreates all tables when the schema
        // version rises.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "badge.db").getWritableDb()).newSession();
        TextSpeechTools.getInstance().initSpeech(this);
        MediaPlayerUtils.init(this);
        NotificationUtils.init(this);
        // the search SDK runs only once the user has agreed to the privacy policy
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, SPHelper.getIsAgreeRule());
        // Only the created and destroyed callbacks do work, so the stack tracks each activity from
        // creation to destruction; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
