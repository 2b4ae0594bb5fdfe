package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import store.dpos.com.R;
import store.dpos.com.TestSupport;

/** Helpers of the account job tests. */
public final class SignedIn {

    /** From the launcher: the login screen, jane's e-mail and password, the login button, then ordering. */
    public static OrderingActivity jane() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        ((EditText) main.findViewById(R.id.emailEditText)).setText("jane@example.com");
        ((EditText) main.findViewById(R.id.passwordEditText)).setText("secret1");
        main.findViewById(R.id.login_button_main).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderingActivity ordering = Robolectric.buildActivity(OrderingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the home screen offers her last order again; she lets that be
        TestSupport.waitFor(() -> shadowOf(ordering).peekNextStartedActivity() != null);
        assertEquals(OrderDetailsActivity.class.getName(),
                shadowOf(ordering).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(ordering).clearNextStartedActivities();
        return ordering;
    }

    public static void open(OrderingActivity activity, int navId) {
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(navId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of the list: its texts, joined by a space. */
    public static List<String> rows(Activity activity, int listId, int... textIds) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : textIds) {
                row.append(row.length() > 0 ? " " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Swipes the row to the left so that its delete button shows, taps it, says yes; gives the question. */
    public static String swipeAndDelete(View row, int deleteButton) {
        View surface = ((ViewGroup) row).getChildAt(1);
        float x = surface.getWidth() - 10;
        float y = surface.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x - 600, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x - 600, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(-((ViewGroup) row).getChildAt(0).getWidth(), surface.getTranslationX(), 0.5f);
        row.findViewById(deleteButton).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return question;
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static void offline(boolean offline) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(offline ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }
}
