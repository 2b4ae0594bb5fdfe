/*
 * Posts a single-line notification that opens LaunchActivity when tapped. prepareInstance must run
 * before getInstance, which otherwise throws; each call replaces the instance, and the Context
 * given is kept for as long as that instance lives.
 */
package store.dpos.com.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import store.dpos.com.R;
import store.dpos.com.activities.LaunchActivity;

public class NotificationUtil {

    private static NotificationUtil instance;
    private NotificationManager notificationManager;
    private Context context;

    private NotificationUtil(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void prepareInstance(Context context) {
        instance = new NotificationUtil(context);
    }

    public static NotificationUtil getInstance() {
        if (instance == null) {
            throw new NullPointerException("NotificationUtil was not prepared, please use prepareInstance() method");
        }
        return instance;
    }

    public void sendNotification(String message, int id) {
        Intent resultIntent = new Intent(context, LaunchActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call,
        // updated in place rather than created anew.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notif_icon)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(message)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(resultPendingIntent);
        // Posting with an id that is already shown replaces that notification.
        this.notificationManager.notify(id, mBuilder.build());
    }
}
