/*
 * Delivers messages as the system would: the package manager must resolve the MESSAGING_EVENT
 * action in this package to MyFirebaseMessagingService, which is then started with that Intent,
 * and the test waits until the service stops itself. What it posted is read from the notification
 * manager's shadow, where one id, 1001, is expected to hold each message in turn.
 */
package store.dpos.com.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.LaunchActivity;

/** A push message (SNS text in data key "default") shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** As the system does: the service found by the MESSAGING_EVENT action is started with the message. */
    private void deliver(String key, String text) {
        // The sender is given as an SNS ARN prefix, and the text goes under whatever key the test
        // passes.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "arn:aws:sns").putExtra(key, text);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(message, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, message)
                .create().startCommand(0, 1).get();
        // Checking before the service stops itself could find no notification yet.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheAppAndTheNextReplacesIt() throws Exception {
        deliver("default", "Your order is being prepared");
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getNotification(1001);
        assertEquals("Store Ordering", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is being prepared", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notif_icon, shown.getSmallIcon().getResId());

        shown.contentIntent.send();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The second message reuses id 1001, so the count stays at one and the text is the newer
        // one.
        deliver("default", "Your order is ready");
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Your order is ready", shadowOf(notifications).getNotification(1001).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aMessageWithoutTextInDefaultShowsNothing() {
        // Text under another key, and an empty default, both leave the notification list empty;
        // each call still waits for the service to stop.
        deliver("notification.body", "Hello");
        deliver("default", "");
        assertEquals(0, shadowOf(notifications).size());
    }
}
