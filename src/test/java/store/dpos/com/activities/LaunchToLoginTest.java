/*
 * Starts the app as the launcher would, with no earlier session, follows LaunchActivity to the
 * login screen, and checks the screen's main fields. It then taps the guest button and checks the
 * intent that opens ordering. The run uses native graphics and a fixed phone-sized configuration,
 * so that the rendered login screen has a known size.
 */
package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;

/** The app starts as Android starts it and reaches the login screen; its guest button leads to ordering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchToLoginTest {

    @Test
    public void launcherReachesLoginScreenWhoseGuestButtonOpensOrdering() throws Exception {
        // Robolectric creates the application class that the manifest names, so app-wide setup has
        // run before any activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZeusApplication);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        // With no saved login, the launch screen routes to the login screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Work that the login screen posted while it was created runs before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.emailEditText));
        assertNotNull(main.findViewById(R.id.passwordEditText));
        assertNotNull(main.findViewById(R.id.login_button_main));
        ScreenRender.render(main, "login");

        main.findViewById(R.id.login_button_guest).performClick();
        Intent ordering = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName(), ordering.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check; a guest is sent with CustomerId
        // 0.
        assertEquals(0, ordering.getIntExtra("CustomerId", -1));
        assertTrue(main.isFinishing());
    }
}
