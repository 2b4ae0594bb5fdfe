/*
 * Checks that a connectivity broadcast makes the app post a ConnectionEvent on the default
 * EventBus that reflects the current network state. The test object subscribes itself around each
 * test and collects every event in arrival order. It switches the network off and then on, sending
 * one broadcast each time, and expects exactly one event per broadcast.
 */
package store.dpos.com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.dpos.com.TestSupport;
import store.dpos.com.model.ConnectionEvent;

/** Connectivity changes reach the app as ConnectionEvents, which the login screen waits for. */
@RunWith(RobolectricTestRunner.class)
public class ZeusApplicationTest {

    /**
     * Starts empty for every test because JUnit builds a new instance of the class for each test
     * method.
     */
    private final List<ConnectionEvent> events = new ArrayList<>();

    @Subscribe
    public void onConnectionEvent(ConnectionEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // EventBus.getDefault() is a static singleton, so unregistering stops it from holding on
        // to this test instance once the test is over.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void connectivityBroadcastPostsWhetherTheDeviceIsOnline() {
        Application app = RuntimeEnvironment.getApplication();

        TestSupport.offline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first broadcast is settled before the network flips back, so its event is produced
        // while the device still reads as offline.
        TestSupport.idle();

        TestSupport.offline(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();

        // Checking the count first catches a duplicate or missing post for one broadcast before
        // the order of the two events is checked.
        assertEquals(2, events.size());
        assertFalse(events.get(0).isConnected());
        assertTrue(events.get(1).isConnected());
    }
}
