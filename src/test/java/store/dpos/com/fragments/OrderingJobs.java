package store.dpos.com.fragments;

import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.waitFor;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.realm.Realm;
import store.dpos.com.R;
import store.dpos.com.activities.LaunchActivity;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.StoreLocations;

/** The ordering job tests' way into the app (launcher, login screen, ordering) and their little helpers. */
final class OrderingJobs {
    static final String EMAIL = "jane@example.com", PASSWORD = "secret1";

    private OrderingJobs() {
    }

    /** Fixes the backend's clock at a local time of a store's city. */
    static void clockAt(BackendServer server, String zone, String localDateTime) {
        ZoneId id = ZoneId.of(zone);
        server.setClock(Clock.fixed(LocalDateTime.parse(localDateTime).atZone(id).toInstant(), id));
    }

    /** Launcher, login screen (once the stores are in), then e-mail and password, or the guest button if email is null. */
    static OrderingActivity signIn(String email, String password) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        waitFor(() -> storeCount() == 2);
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

    /** Waits for the home screen's store status to arrive. */
    static void awaitStatus(OrderingActivity activity) {
        waitFor(() -> visible(activity, R.id.viewOnline) || visible(activity, R.id.viewOffline));
    }

    /** The next activity the app starts that is of the type, once the backend has answered. */
    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent started;
            while (found[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent().getClassName().equals(type.getName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static int storeCount() {
        Realm realm = ZeusApplication.getInstance().getRealm();
        int count = realm.where(StoreLocations.class).findAll().size();
        realm.close();
        return count;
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

    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static boolean visible(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(android.app.Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** Lays out a list so that its rows exist. */
    static RecyclerView rows(android.app.Activity activity, int id) {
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

    /** The page (the WebView loads nothing here) reports that it finished loading the URL. */
    static void pageFinished(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
    }

    /** The page calls the app through its Droid interface, from another thread as a WebView does. */
    static void droid(WebView webView, String method, String... args) {
        Object bridge = shadowOf(webView).getJavascriptInterface("Droid");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                Method call = bridge.getClass().getMethod(method, types);
                call.setAccessible(true);
                call.invoke(bridge, (Object[]) args);
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        idle();
    }

    /** Runs the main looper's tasks, timed ones too, until the app gives the page a script containing the text. */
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
