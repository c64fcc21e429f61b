/*
 * Posts system notifications for several app events through a process-wide instance that init must
 * create before getInstance is used. Each show method follows the same path: choose the Intent to
 * open on tap, attach event-specific extras, wrap it in a PendingIntent, build the notification on
 * channel "417", create that channel on Android 8.0 and later, then post under a random id. The
 * methods differ in the target activity and extras. showSosNotification always opens the package's
 * launch intent. The notification and manager fields are overwritten by every call, so they hold
 * only the most recent values.
 */
package com.zenvavan.badge.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.fragment.v2.message.MessageMainDetailActivity;

import java.util.Objects;

public class NotificationUtils {
    private Context ctx;
    private static NotificationUtils notificationUtils;
    public static void init(Context ctx) {
        notificationUtils = new NotificationUtils(ctx);
    }

    public static NotificationUtils getInstance() {
        Objects.requireNonNull(notificationUtils, "NOT INIT TextSpeechUtils,please call init in app first");
        return notificationUtils;
    }
    private NotificationUtils(Context ctx){
        this.ctx=ctx;
    }
    /**
     * Rewritten by each show call and read only later in that same call.
     */
    Notification notification;
    NotificationManager manager;


    /**
     * When the process is alive and ActivityStackManager reports a top activity, a tap opens
     * MainNewActivity. Otherwise it goes through the package's launch intent, which starts the app
     * or brings its existing task forward. In both cases toTrends and isHasTrends are set to true.
     */
    public void showNotification(Context context,String content,String title) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent;
        // Both isAppAlive and a non-null top activity must hold to target the activity directly.
        // If either check fails, the launch intent is used instead.
        if(Utils.isAppAlive(context)){
            if(ActivityStackManager.getInstance().getTopActivity()!=null){
                intent = new Intent(context, MainNewActivity.class);
                // NEW_TASK is needed because the activity is started from outside an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else{
                // getLaunchIntentForPackage returns null when the package has no launch activity,
                // and setFlags would then throw NullPointerException.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        // The extras go on whichever intent was chosen, so the launch path receives them as well.
        intent.putExtra("toTrends",true);
        intent.putExtra("isHasTrends",true);
        // The request code is the low 32 bits of the millisecond clock and may be negative.
        // Because each call gets a different code, PendingIntents from separate notifications do
        // not match, and one tap target does not overwrite another. Two calls in the same
        // millisecond would share a code.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_UPDATE_CURRENT, which would replace the extras of a
        // matching earlier PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The content argument is shown as the title line and title as the body text. Auto-cancel
        // removes the notification once it is tapped. The default sound and vibration apply before
        // Android 8.0; from 8.0 the channel settings below govern.
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        // On Android 8.0 and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is created before notify runs. Creating it again with the same id
        // does not replace the settings it was first created with.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            // The platform reads this array as alternating off and on durations in milliseconds,
            // starting with an off period.
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        // Each notification gets an id from Utils.getRandomNumber(1, 100000), so successive
        // notifications normally appear separately. A repeated id replaces the earlier
        // notification that has that id.
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }

    /**
     * Same flow as showNotification, except that a live app with a top activity opens
     * EventDetailActivity with SINGLE_TOP. An instance already at the top of its task then
     * receives the intent instead of a new one being stacked. jobId and isHistory=false are
     * attached to whichever intent is chosen.
     */
    public void showMessageNotification(Context context, String content, String title,String jobId) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent2;
        if(Utils.isAppAlive(context)){
            if(ActivityStackManager.getInstance().getTopActivity()!=null){
                intent2 = new Intent(context, EventDetailActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }else{
                intent2 = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

        }else{
            intent2 = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent2.putExtra("jobId",jobId);
        intent2.putExtra("isHistory",false);
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent2, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }

    /**
     * Skips the liveness check and always uses the package's launch intent, with no extra flags or
     * extras. The request code, channel and random id work as in showNotification.
     */
    public void showSosNotification(Context context,String content,String title) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent3;
        intent3 = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent3, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }
    /**
     * Same flow as showNotification, with MainNewActivity as the direct target and
     * handleOrder=true as the only extra.
     */
    public void showOrderNotification(Context context, String content,String title) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent;
        if(Utils.isAppAlive(context)){
            if(ActivityStackManager.getInstance().getTopActivity()!=null){
                intent = new Intent(context, MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else{
                intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent.putExtra("handleOrder",true);
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }

    /**
     * Opens MessageMainDetailActivity, with only NEW_TASK, when the app is alive with a top
     * activity, and the launch intent otherwise. messageId is attached in either case.
     */
    public void showMainMessageNotification(Context context, String content, String title,String messageId) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent;
        if(Utils.isAppAlive(context)){
            if(ActivityStackManager.getInstance().getTopActivity()!=null){
                intent = new Intent(context, MessageMainDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else{
                intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent.putExtra("messageId",messageId);
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }

    /**
     * Same targets and flags as showOrderNotification, but no extras are attached.
     */
    public void showAcceptOrderNotification(Context context, String content,String title) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获取 notification
        Intent intent;
        if(Utils.isAppAlive(context)){
            if(ActivityStackManager.getInstance().getTopActivity()!=null){
                intent = new Intent(context, MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else{
                intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification = new NotificationCompat.Builder(context,"417")
                .setContentTitle(content)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id1 = "417";//IMPORTANCE_HIGH才会有声音
            NotificationChannel notificationChannel = new NotificationChannel(id1, "mqsz", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            notificationChannel.enableVibration(true);//震动
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第2次100毫秒，第3次200毫秒
            manager.createNotificationChannel(notificationChannel);//创建NotificationChannel通道
        }
        int mid= Utils.getRandomNumber(1, 100000);
        manager.notify(mid,notification);
    }
}
