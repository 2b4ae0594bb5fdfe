package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.layout;
import static store.dpos.com.TestSupport.shown;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.waitFor;
import static store.dpos.com.TestSupport.webShop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;

/** Little helpers of the ordering job tests (their way in is TestSupport's). */
final class OrderingJobs {
    private OrderingJobs() {
    }

    /** Fixes the backend's clock at a local time of a store's city. */
    static void clockAt(String zone, String localDateTime) {
        ZoneId id = ZoneId.of(zone);
        // The instant of that wall time in the zone: 12:30 in Sydney in July (UTC+10) is 02:30
        // UTC.
        BackendServer.start().setClock(Clock.fixed(LocalDateTime.parse(localDateTime).atZone(id).toInstant(), id));
    }

    /** Waits for the home screen's store status: its "Loading store info..." goes. */
    static void awaitStatus() {
        // Scans back from the newest dialog, skipping later ones that are not progress dialogs. A
        // ProgressDialog must have been shown, or the index reaches -1 and get throws.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int last = shown.size() - 1;
        while (!(shown.get(last) instanceof ProgressDialog)) {
            last--;
        }
        Dialog loading = shown.get(last);
        // Holds on to that dialog and waits until it is dismissed.
        waitFor(() -> !loading.isShowing());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller checks anything.
        idle();
    }

    static boolean visible(Activity activity, int id) {
        // isShown is false when any ancestor is hidden, not only the view itself.
        return activity.findViewById(id).isShown();
    }

    static int background(Activity activity, int id) {
        // The view's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** Lays out a list so that its rows exist. */
    static RecyclerView rows(Activity activity, int id) {
        // A RecyclerView creates rows only for the space it has; 1080 by 4000 px leaves room for
        // every row these tests list.
        return layout(activity.findViewById(id), 1080, 4000);
    }

    /** Each row of the list: its texts, joined by a space. */
    static List<String> rowTexts(Activity activity, int listId, int... textIds) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : textIds) {
                // Spaces go only between texts, e.g. "Visa" and "ending in 1111" give "Visa ending
                // in 1111".
                row.append(row.length() > 0 ? " " : "").append(text(list.getChildAt(i), id));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Swipes the row to the left so that its delete button shows, taps it, says yes; gives the question. */
    static String swipeAndDelete(View row, int deleteButton) {
        // Child 1 is the sliding surface, child 0 the buttons behind it; the check after the swipe
        // relies on that order.
        View surface = ((ViewGroup) row).getChildAt(1);
        // Touches 10px inside the right edge at mid-height, then drags 600px left over 150ms.
        float x = surface.getWidth() - 10;
        float y = surface.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x - 600, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x - 600, y, 0));
        // Lets the settle animation finish before the offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The surface must rest exactly one button-panel width to the left, within half a pixel.
        assertEquals(-((ViewGroup) row).getChildAt(0).getWidth(), surface.getTranslationX(), 0.5f);
        row.findViewById(deleteButton).performClick();
        // The delete tap opened the confirmation; its message is read before yes closes it.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return question;
    }

    /** The shop opened for the order type; once its page finished, the app's script with the text. */
    static String shopScript(OrderingActivity activity, String orderType, String scriptPart) {
        WebView web = webShop(activity);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL goes with the failure message, so a wrong order type shows the whole address.
        assertTrue(url, url.endsWith("&order_type=" + orderType));
        pageFinished(web, url);
        return awaitScript(web, scriptPart);
    }

    /** Reorder on the details screen, its result back to ordering, and the shop's reorder script. */
    static String reorder(OrderingActivity activity, Intent request, Activity details, String orderType) {
        click(details, R.id.btnReorder);
        // Robolectric passes no result between activities; the details' result code and data go
        // back under the original request.
        shadowOf(activity).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        idle();
        assertTrue(shown(activity) instanceof WebViewFragment);
        return shopScript(activity, orderType, "reorder.php");
    }

    /** The page (a WebView loads nothing here) reports that it finished loading the URL. */
    static void pageFinished(WebView webView, String url) {
        // A Robolectric WebView loads nothing, so the app's client is told by hand that the page
        // finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
    }

    /** The page calls one of the app's Droid interface methods. */
    static void droid(WebView webView, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("Droid");
        // Every bridge method reached here takes only Strings; getMethod needs that exact count,
        // or it throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        call.setAccessible(true);
        // The cast passes args as the varargs array, not as one argument.
        call.invoke(bridge, (Object[]) args);
        idle();
    }

    /** Runs the main looper's tasks, timed ones too, until the page is given a script with the text. */
    static String awaitScript(WebView webView, String part) {
        // At most 2000 tasks, so a script that never comes fails instead of spinning.
        for (int i = 0; i < 2000; i++) {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(part)) {
                return js;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        throw new AssertionError("no script with " + part);
    }
}
