package store.dpos.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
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

    /** The backend stand-in with its seed data, and the app's static state as at first start. */
    public static BackendServer freshStart() {
        BackendServer server = BackendServer.start();
        server.reset();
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
        return server;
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
