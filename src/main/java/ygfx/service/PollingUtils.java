package ygfx.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again through AlarmManager, and stops that. The service is named by
 * its class and an action; stop must be given the same two, since they identify the alarm.
 */
public class PollingUtils {

    /** Starts cls with action now and then every seconds (Android may stretch short periods). */
    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000L,
                pendingIntent(context, cls, action, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /** Cancels the alarm set by startPollingService for cls and action, and stops the service. */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        PendingIntent pendingIntent = pendingIntent(context, cls, action, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }
        context.stopService(new Intent(context, cls).setAction(action));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action, int flags) {
        Intent intent = new Intent(context, cls).setAction(action);
        return PendingIntent.getService(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
