package store.dpos.com.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import io.realm.Realm;
import store.dpos.com.R;
import store.dpos.com.activities.LaunchActivity;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.StoreLocations;

/** The ordering job tests' way in (launcher, login screen, ordering) and little helpers. */
final class OrderingJobs {
    static final String EMAIL = "jane@example.com", PASSWORD = "secret1";

    private OrderingJobs() {
    }

    /** Fixes the backend's clock at a local time of a store's city. */
    static void clockAt(String zone, String localDateTime) {
        ZoneId id = ZoneId.of(zone);
        BackendServer.start().setClock(Clock.fixed(LocalDateTime.parse(localDateTime).atZone(id).toInstant(), id));
    }

    /** Launcher, login screen (stores downloaded), e-mail and password or (null) the guest button. */
    static OrderingActivity signIn(String email, String password) {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        waitFor(() -> {
            Realm realm = ZeusApplication.getInstance().getRealm();
            int stores = realm.where(StoreLocations.class).findAll().size();
            realm.close();
            return stores == 2;
        });
        if (email == null) {
            main.findViewById(R.id.login_button_guest).performClick();
        } else {
            ((EditText) main.findViewById(R.id.emailEditText)).setText(email);
            ((EditText) main.findViewById(R.id.passwordEditText)).setText(password);
            main.findViewById(R.id.login_button_main).performClick();
        }
        OrderingActivity activity = Robolectric.buildActivity(OrderingActivity.class, next(OrderingActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app starts that is of the type, once the backend has answered. */
    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent started;
            while (found[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = started.getComponent().getClassName().equals(type.getName()) ? started : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the home screen's store status: its "Loading store info..." goes. */
    static void awaitStatus() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int last = shown.size() - 1;
        while (!(shown.get(last) instanceof ProgressDialog)) {
            last--;
        }
        Dialog loading = shown.get(last);
        waitFor(() -> !loading.isShowing());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(OrderingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    static void select(OrderingActivity activity, int navId) {
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(navId, 0);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** Lays out a list so that its rows exist. */
    static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The web shop's WebView once the fragment has loaded its first URL. */
    static WebView webShop(OrderingActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }

    /** The shop opened for the order type; once its page finished, the app's script with the text. */
    static String shopScript(OrderingActivity activity, String orderType, String scriptPart) {
        WebView web = webShop(activity);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&order_type=" + orderType));
        pageFinished(web, url);
        return awaitScript(web, scriptPart);
    }

    /** Reorder on the details screen, its result back to ordering, and the shop's reorder script. */
    static String reorder(OrderingActivity activity, Intent request, Activity details, String orderType) {
        click(details, R.id.btnReorder);
        shadowOf(activity).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        idle();
        return shopScript(activity, orderType, "reorder.php");
    }

    /** The page (a WebView loads nothing here) reports that it finished loading the URL. */
    static void pageFinished(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
    }

    /** The page calls one of the app's Droid interface methods. */
    static void droid(WebView webView, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("Droid");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        call.setAccessible(true);
        call.invoke(bridge, (Object[]) args);
        idle();
    }

    /** Runs the main looper's tasks, timed ones too, until the page is given a script with the text. */
    static String awaitScript(WebView webView, String part) {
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
