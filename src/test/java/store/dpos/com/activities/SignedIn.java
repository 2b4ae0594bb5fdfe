package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.realm.Realm;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.StoreLocations;

/** Helpers of the account job tests: the seeded customer signs in as a user does, and drawer screens open. */
public final class SignedIn {

    private SignedIn() {
    }

    /** From the launcher: the login screen, jane's e-mail and password, the login button, then ordering. */
    public static OrderingActivity jane() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> {
            Realm realm = ZeusApplication.getInstance().getRealm();
            long stores = realm.where(StoreLocations.class).count();
            realm.close();
            return stores == 2;
        });
        ((EditText) main.findViewById(R.id.emailEditText)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.passwordEditText)).setText("secret1");
        main.findViewById(R.id.login_button_main).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ordering = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName(), ordering.getComponent().getClassName());
        OrderingActivity activity = Robolectric.buildActivity(OrderingActivity.class, ordering).setup().get();
        // the home screen offers her last order again; she lets that screen be
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Picks the drawer item and returns the screen it shows. */
    public static Fragment open(OrderingActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(navId, 0);
        TestSupport.waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Swipes the row to the left, so that its delete button shows, taps it, and says yes to the prompt. */
    public static String swipeAndDelete(View row, int deleteButton) {
        SwipeLayout swipe = (SwipeLayout) row;
        View surface = swipe.getChildAt(swipe.getChildCount() - 1);
        float y = surface.getHeight() / 2f;
        float x = surface.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x - 600, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x - 600, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View delete = row.findViewById(deleteButton);
        assertEquals(-swipe.getChildAt(0).getWidth(), surface.getTranslationX(), 0.5f);
        delete.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return question;
    }

    /** The device's connection goes down (true) or comes back (false). */
    public static void offline(boolean offline) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                offline ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                offline ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED));
    }
}
