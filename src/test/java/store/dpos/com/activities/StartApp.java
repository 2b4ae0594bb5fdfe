package store.dpos.com.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The README's start command, not a test: plays the host's part. Starts the backend stand-in,
 * launches the app as the launcher does (the manifest's application, then LaunchActivity), follows
 * the activities that start one another, then prints the screen reached with its texts and writes
 * a PNG of it. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent the launcher sends, so LaunchActivity
        // starts as it would on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Each pass settles the current screen and opens whatever it started; the loop stops at
        // the first screen that starts nothing.
        for (Intent next; (next = settle(screen)) != null; ) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        System.out.println("Picture: " + ScreenRender.render(screen, "start").getAbsolutePath());
    }

    /** Lets the backend's answers arrive for a moment, then gives the activity started next. */
    private static Intent settle(Activity screen) throws InterruptedException {
        // 40 rounds of idling plus 50 ms sleep give the backend about 2000 ms to answer; anything
        // later is missed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // This takes only the first activity started; a second start from the same screen is not
        // followed.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text takes precedence over the hint; an empty field without a hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? text.getHint() + " (hint)" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
