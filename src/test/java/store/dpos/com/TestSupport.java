package store.dpos.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;
import store.dpos.com.activities.LaunchActivity;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderDetailsActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.amazonaws.mobile.AWSMobileClient;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.LoginFragment;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/**
 * Shared by the job tests. Robolectric keeps one class loader for all tests, so the app's static
 * session state (and EventBus subscribers of earlier tests' activities) would carry over; each
 * test starts from the backend's seed data and a signed-out app (Facebook's session included).
 * Also the way in (launcher, login screen, ordering), the screens started, and the device.
 */
public final class TestSupport {
    /** The seeded customer, Jane Citizen. */
    public static final String EMAIL = "jane@example.com", PASSWORD = "secret1";

    private TestSupport() {
    }

    /**
     * The backend stand-in with its seed data, its clock at a Monday evening when both stores are
     * open (17:30 in Perth, 20:30 in Sydney) so that store hours don't depend on when tests run,
     * and the app's static state as at first start.
     */
    public static BackendServer freshStart() {
        BackendServer server = BackendServer.start();
        server.reset();
        // 09:30 UTC is 17:30 in Perth (UTC+8) and 20:30 in Sydney (UTC+11 with daylight saving).
        server.setClock(Clock.fixed(Instant.parse("2026-03-02T09:30:00Z"), ZoneOffset.UTC));
        // These fields are named as strings. Renaming one in the app fails here at run time with
        // an AssertionError, not at compile time.
        clear(TempDataUtil.class, "instance");
        clear(CurrentLocationThemeMgr.class, "instance");
        clear(AWSMobileClient.class, "instance");
        // A new default EventBus drops subscribers registered by activities of earlier tests.
        clear(EventBus.class, "defaultInstance");
        // Set to true, the value it has at first start, rather than cleared.
        clear(WebViewFragment.class, "isFirstLoad", true);
        OrderHistoryFragment.savedOrders = null;
        PickupDeliveryFragment.clearSelection();
        PickupDeliveryFragment.isStoreOpen = true;
        WebViewFragment.isOptionSelected = false;
        WebViewFragment.clearWebCache = false;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        // Runs on every start, because a wait left by an earlier test's app start would still hold
        // a pool thread.
        endAdServiceWaits();
        return server;
    }

    /**
     * Robolectric binds Play services' advertising-id service without ever connecting it, so
     * Facebook's install ping at app start waits for it forever on one of AsyncTask's pool
     * threads, until the pool runs dry. Interrupting the wait ends it as on a device without Play
     * services; Facebook then keeps the empty identifiers, and later starts don't wait.
     */
    private static void endAdServiceWaits() {
        // Scans every live thread, since the wait runs on a pool thread this code has no handle
        // to.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // Matched by class-name suffix. A thread with several such frames is interrupted
                // more than once, which changes nothing.
                if (frame.getClassName().endsWith("AttributionIdentifiers$GoogleAdServiceConnection")) {
                    thread.getKey().interrupt();
                }
            }
        }
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 25 ms, about 10 seconds of sleep, before the final check fails the
        // test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked again after idling, so a condition that is met costs no further sleep.
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of leaving the loop with the
                // condition unchecked.
                throw new AssertionError(e);
            }
        }
        // One last idle, so an answer that arrived during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The launcher, with nothing remembered, opens the login screen, which downloads the two stores. */
    public static MainActivity loginScreen() {
        MainActivity main = open(launch(), MainActivity.class);
        // Two stores are seeded; the login screen is ready only once both are saved in Realm.
        waitFor(() -> storesSaved() == 2);
        return main;
    }

    public static long storesSaved() {
        Realm realm = ZeusApplication.getInstance().getRealm();
        // Counted before close, because a closed Realm can no longer be queried.
        long count = realm.where(StoreLocations.class).count();
        realm.close();
        return count;
    }

    /** On the login screen: the e-mail, the password and the login button, or (null e-mail) the guest button. */
    public static void logIn(MainActivity main, String email, String password) {
        if (email == null) {
            main.findViewById(R.id.login_button_guest).performClick();
        } else {
            type(main, R.id.emailEditText, email);
            type(main, R.id.passwordEditText, password);
            main.findViewById(R.id.login_button_main).performClick();
        }
    }

    /** From the launcher: the login screen, e-mail and password or (null) the guest button, then ordering. */
    public static OrderingActivity signIn(String email, String password) {
        MainActivity main = loginScreen();
        logIn(main, email, password);
        return open(main, OrderingActivity.class);
    }

    /** Jane signs in from the launcher; the home screen offers her last order again, and she lets that be. */
    public static OrderingActivity jane() {
        OrderingActivity ordering = signIn(EMAIL, PASSWORD);
        // Consumes the start of the reorder prompt.
        started(ordering, OrderDetailsActivity.class);
        // Drops any further queued starts, so the caller's next started() sees only new screens.
        shadowOf(ordering).clearNextStartedActivities();
        return ordering;
    }

    /** Waits for the next screen that the activity starts, which must be of the type. */
    public static Intent started(Activity from, Class<?> type) {
        // peek leaves the queue as it is; the get below removes the Intent from it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen that the activity starts next, once started, opened. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** The screen of the Intent, opened and laid out at 1080x1920. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through to visible; idle() then lets posted work finish
        // before layout.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        layout(activity);
        return activity;
    }

    /** Lays out the screen's content at 1080x1920 (again, once a page changed). */
    public static void layout(Activity activity) {
        layout(activity.findViewById(android.R.id.content), 1080, 1920);
    }

    /** Measures and lays out the view at the size, so that its lists have their rows. */
    public static <T extends View> T layout(T view, int width, int height) {
        // EXACTLY specs force the full screen size, so list views create rows for the visible
        // area.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Picks the ordering screen's drawer item, which the customer must see. */
    public static void select(OrderingActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.navView);
        // The customer must be able to see the item; the action call alone does not show that.
        assertTrue(nav.getMenu().findItem(navId).isVisible());
        nav.getMenu().performIdentifierAction(navId, 0);
        idle();
    }

    /** The fragment shown in the ordering screen's content. */
    public static Fragment shown(OrderingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** The web shop's WebView once the fragment has loaded its first URL. */
    public static WebView webShop(OrderingActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // Loading is asynchronous; until it starts, getLastLoadedUrl() is null.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }

    public static LoginFragment loginFragment(MainActivity main) {
        // get() throws NoSuchElementException when no LoginFragment is attached.
        return (LoginFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LoginFragment).findFirst().get();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The device loses its connection, or has it again (Wi-Fi). */
    public static void offline(boolean offline) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Otherwise the device has a connected Wi-Fi
        // network that is available.
        shadowOf(manager).setActiveNetworkInfo(offline ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    /** A Facebook access token as the Facebook SDK hands it over after its login dialog, live for the time given. */
    public static AccessToken facebookToken(String token, long expiresInMillis) {
        // The user id is the token plus "-id"; the expiry counts from now, and the refresh time is
        // now.
        return new AccessToken(token, FacebookSdk.getApplicationId(), token + "-id", Collections.singleton("email"), null,
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + expiresInMillis), new Date());
    }

    /** A Facebook customer who finished registering at Riverside Kitchen (102) in an earlier session. */
    public static void registeredFacebookCustomer(String token) {
        // A one-element array serves as a holder that the callback can fill.
        Customer[] answer = new Customer[1];
        Networking.signInWithFacebook(token, into(answer));
        waitFor(() -> answer[0] != null);
        Customer customer = answer[0];
        // Cleared so that the second wait is for the second answer, not the first.
        answer[0] = null;
        customer.setClient_id(102);
        customer.setFirstName("Ann");
        customer.setSurname("Lee");
        customer.set__status("U");
        Networking.processFacebookRegister(customer, into(answer));
        waitFor(() -> answer[0] != null);
    }

    /**
     * Errors and 401s are ignored, so a failed call shows up as a timeout in waitFor.
     */
    private static Networking.SignInInterface into(Customer[] answer) {
        return new Networking.SignInInterface() {
            public void onSuccess(Customer customer) {
                answer[0] = customer;
            }

            public void onError() {
            }

            public void on401() {
            }
        };
    }

    /** The messages logged with the tag. */
    public static List<String> logs(String tag) {
        // Only the messages; levels and throwables are dropped.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void clear(Class<?> type, String name) {
        clear(type, name, null);
    }

    private static void clear(Class<?> type, String name, Object value) {
        try {
            // Finds fields declared on this class only, private ones included, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The target is null, so the field must be static; otherwise set throws
            // NullPointerException.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
