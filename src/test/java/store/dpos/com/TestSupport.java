package store.dpos.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.facebook.AccessToken;
import com.facebook.Profile;

import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;
import store.dpos.com.amazonaws.mobile.AWSMobileClient;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/**
 * Shared by the job tests. Robolectric keeps one class loader for all tests, so the app's static
 * session state (and EventBus subscribers of earlier tests' activities) would carry over; each
 * test starts from the backend's seed data and a signed-out app (Facebook's session included).
 */
public final class TestSupport {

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
        server.setClock(Clock.fixed(Instant.parse("2026-03-02T09:30:00Z"), ZoneOffset.UTC));
        clear(TempDataUtil.class, "instance");
        clear(CurrentLocationThemeMgr.class, "instance");
        clear(AWSMobileClient.class, "instance");
        clear(EventBus.class, "defaultInstance");
        clear(WebViewFragment.class, "isFirstLoad", true);
        OrderHistoryFragment.savedOrders = null;
        PickupDeliveryFragment.clearSelection();
        PickupDeliveryFragment.isStoreOpen = true;
        WebViewFragment.isOptionSelected = false;
        WebViewFragment.clearWebCache = false;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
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
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().endsWith("AttributionIdentifiers$GoogleAdServiceConnection")) {
                    thread.getKey().interrupt();
                }
            }
        }
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    private static void clear(Class<?> type, String name) {
        clear(type, name, null);
    }

    private static void clear(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
