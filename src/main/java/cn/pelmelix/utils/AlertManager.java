/*
 * Decides how to signal an incoming chat message. When the app's process reports background
 * importance, it posts a status-bar notification that opens the chat list; otherwise it vibrates
 * and/or arms the sound pool, at most once per second. The sound and vibration switches live in
 * fields and are mirrored into private shared preferences, which are read once at construction. A
 * separate enabled flag, held only in memory, decides whether notifications are posted at all. One
 * instance is built lazily by getInstance and keeps the first Context it receives.
 */
package cn.pelmelix.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import cn.pelmelix.R;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.model.TMXyzMessage;

import java.util.concurrent.atomic.AtomicLong;

public class AlertManager {


    // also used as prefix of the preference keys
    private static final String TAG = "V";

    private static final String KEY_SOUND = "sound";
    private static final String KEY_REMINDER = "reminder";
    private static AlertManager instance;
    private Context context;
    private ActivityManager activityManager;
    private String packageName;
    private SoundPool soundPool;
    private Vibrator vibrator;
    /**
     * Time in milliseconds of the last accepted foreground alert, shared by every caller; starting
     * at 0 lets the first alert through.
     */
    public static AtomicLong lastAlertTime = new AtomicLong(0);
    public int pendingCount;
    private NotificationManager notificationManager;

    private boolean soundEnabled;
    private boolean reminderEnabled;
    /**
     * Kept only in memory and changed only by updateSettings, so it is true again whenever a new
     * instance is built.
     */
    private boolean enabled = true;

    private static final String PREFS_NAME = "setting";

    private AlertManager(Context context) {
        this.context = context;
        // Both preferences default to true, so sound and vibration are on until the user stores a
        // value.
        soundEnabled = getPref(true,KEY_SOUND);
        reminderEnabled = getPref(true,KEY_REMINDER);
        packageName = this.context.getPackageName();
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Built up front; stopAlert may release it and null the field, after which playAlert
        // rebuilds it with the same arguments.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 5);
    }


    /**
     * Only a call that passes records the time. Calls at 0, 400, 900 and 1100 ms let through 0 and
     * 1100, because 1100 − 0 reaches the 1000 ms gap.
     */
    private static boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastAlertTime.get() < 1000) {
            return true;
        }
        lastAlertTime.set(now);
        return false;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        // The field changes first, so in-memory reads see the new value before apply finishes
        // writing.
        setPref(enabled, KEY_SOUND);
    }

    public void setReminderEnabled(boolean enabled) {
        reminderEnabled = enabled;
        setPref(enabled, KEY_REMINDER);
    }

    public boolean isSoundPrefEnabled(){
        // Reads storage on each call instead of the cached field.
        return getPref(true,KEY_SOUND);
    }



    /**
     * Stops at the first process named like the package. Only importance exactly equal to
     * IMPORTANCE_BACKGROUND counts as background; any other importance, or no matching process,
     * returns false.
     */
    protected boolean isAppInBackground(){
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.processName.equals(packageName)) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                }
                break;
            }
        }
        return false;
    }



    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    /**
     * Vibrates for 500 ms when the reminder switch is on. For sound it installs a
     * SoundLoadListener, so a sample is played when it finishes loading into the pool.
     */
    public void playAlert() {
        if (isReminderEnabled()) {
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
        }

        if (isSoundEnabled()) {
            if (soundPool == null) {
                soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 5);
            }
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        }
    }

    public void stopAlert() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (soundPool != null) {
            // The field is cleared after release, so playAlert creates a new pool when needed.
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Keys are stored with the TAG prefix, so KEY_SOUND is stored as "Vsound".
     */
    private boolean getPref(boolean defaultValue,String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return sp.getBoolean(TAG+key, defaultValue);
    }

    public boolean isReminderPrefEnabled() {
    	return getPref(true,KEY_REMINDER);
    }


    private void setPref(boolean value,String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(TAG+key, value);
        editor.apply();
    }


    /**
     * Later calls return the same instance and ignore their argument.
     */
    public static AlertManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlertManager(context);
        }
        return instance;
    }



    /**
     * Posts a launcher-icon notification under id 0 with default sound and vibration per the
     * switches. The enabled flag is read once into a local first.
     */
    private void notifyDefault(Context ctx) {
    	boolean en = enabled;
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(ctx);
        notifBuilder.setSmallIcon(R.drawable.ic_launcher);
        Notification n = notifBuilder.build();
        if (soundEnabled) {
            n.defaults |= Notification.DEFAULT_SOUND;
        }
        if (reminderEnabled) {
            n.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (en) {
            notificationManager.notify(0, n);
        }
    }

    /**
     * Only enabled stays in memory; the other two switches are persisted through their setters.
     */
    public void updateSettings(boolean enabled, boolean soundEnabled,
                               boolean reminderEnabled) {
        this.enabled = enabled;
        setSoundEnabled(soundEnabled);
        setReminderEnabled(reminderEnabled);
    }

    /**
     * The throttle is consulted only in the foreground branch, so background notifications never
     * advance lastAlertTime. The background intent opens the chat list with an empty extras
     * bundle.
     */
    public void notifyMessage(TMXyzMessage message) {
        if (isAppInBackground()) {
            Intent inent = new Intent(context,TMChatListActivity.class);
            inent.putExtras(new Bundle());
            showMessageNotification(context, inent, message);
        } else if (!isThrottled()) {
            playAlert();
        }
    }

    private void showMessageNotification(Context context, Intent inent,TMXyzMessage message) {
        boolean en = enabled;



        // Starts from the message text; audio, picture, goods and evaluation messages replace it
        // with a fixed bracketed placeholder.
        String tickerText = message.getTxtMsg();
        if(message.getMsgType()== TMXyzMessage.MSG_TYPE_AUDIO){
            tickerText = "[语音]";
        }else if(message.getMsgType()==TMXyzMessage.MSG_TYPE_PIC){
            tickerText ="[图片]";
        }else if(message.getMsgType()== TMXyzMessage.MSG_TYPE_GOODS){
            tickerText  = "[产品信息]";
        }else if(message.getMsgType()== TMXyzMessage.MSG_TYPE_EVALUATE){
            tickerText = "[邀请评价]";
        }else  if(message.getMsgType()==TMXyzMessage.MSG_TYPE_TEXT){
        	
            // Emoticon codes, meaning "/:" followed by 2 to 6 lowercase letters such as "/:smile",
            // become a placeholder. The link pattern is anchored with ^ and $, so only a message
            // that is entirely a product-detail link is replaced.
            tickerText = tickerText.replaceAll("/:[a-z]{2,6}","[表情]")
            		.replaceAll("^(?:http://)?(?:www|m).vendor.example/mall/detail-([A-Za-z0-9]+).html$","[产品信息]")
            		.replace("[lmLink]","留言");
        }else if(message.getMsgType()== TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE){
            tickerText = tickerText.replace("[link]","留言").replace("[serviceoffLmLink]","留言");
        }
        // The request code comes from message.hashCode(). With FLAG_UPDATE_CURRENT, a matching
        // existing PendingIntent gets this intent's extras.
        PendingIntent intent = PendingIntent.getActivity(context, message.hashCode(), inent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The timestamp comes from DateUtils2.getServerTimeMillis instead of
        // System.currentTimeMillis.
        long when =  DateUtils2.getServerTimeMillis();
        NotificationCompat.Builder b = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.tm_notification_xyzkf)+tickerText)
                .setWhen(when)
                .setContentTitle(context.getResources().getString(R.string.tm_app_name))
                .setContentText(context.getString(R.string.tm_notification_xyzkf)+tickerText)
                .setContentIntent(intent).setPriority(Notification.PRIORITY_HIGH);
        b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.tm_icon_money));
        b.setSmallIcon(R.drawable.tm_icon_money);
        Notification n = b.build();

        if (soundEnabled) {
            n.defaults |= Notification.DEFAULT_SOUND;
        }
        if (reminderEnabled) {
            n.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // Lights are added regardless of the two switches.
        n.defaults |= Notification.DEFAULT_LIGHTS;

        // Plain assignment replaces any flags the builder set, leaving only auto-cancel, so
        // tapping the notification dismisses it.
        n.flags = Notification.FLAG_AUTO_CANCEL;

        if (en) {
            // A fixed id means each new message replaces the previous notification instead of
            // stacking.
            notificationManager.notify(1024, n);
        }
    }

    /**
     * Removes only the id-1024 message notification, not the id-0 one from notifyDefault.
     */
    public void cancelNotification() {
        notificationManager.cancel(1024);
    }
}
