/*
 * Switches between the two stores of the drawer's store list and checks the theme each store
 * brings. switchTo opens the list, checks its title and two rows, and taps a row by index. drawn
 * renders a view into a bitmap and reads its centre pixel, which needs native graphics so the view
 * really paints. At Monday 12:30 Sydney the first store's login and ordering screens are checked,
 * then the second store's pre-ordering home screen, its shop, and a repeated switch that goes
 * straight back to the shop. On Sunday the second store is closed all day, and switching back to
 * the first reopens ordering.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.*;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/**
 * Switching store from the drawer's store list; the screens take the current
 * store's theme, the login screen and the loyalty header too; and the other store's hours on the
 * home screen (its pre-ordering states).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreListJobTest {
    /**
     * Toolbar colours: red for the first store, blue for the second.
     */
    private static final int RED_HEADER = 0xFFE53935, BLUE_HEADER = 0xFF1E88E5;
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    private static void switchTo(OrderingActivity activity, int row, String name) {
        select(activity, R.id.nav_stores);
        assertEquals("Stores", ((Toolbar) activity.findViewById(R.id.orderingToolbar)).getTitle().toString());
        RecyclerView stores = rows(activity, R.id.rvStores);
        // Exactly two stores are listed; a row index of 0 or 1 selects the first or second.
        assertEquals(2, stores.getChildCount());
        assertEquals(name, text(stores.getChildAt(row), R.id.txtStoreName));
        stores.getChildAt(row).performClick();
        // Idling lets the switch's fragment change and status request begin before the caller
        // checks anything.
        idle();
    }

    private static int introColour(OrderingActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtIntro)).getCurrentTextColor();
    }

    /** The colour that the screen's background view draws at its centre. */
    private static int drawn(Activity activity, int id) {
        // Laying out first gives the view a size; createBitmap rejects a width or height of zero.
        layout(activity);
        View view = activity.findViewById(id);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The centre is half the width and height in pixels, e.g. (540, 960) for a 1080×1920 view.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Monday 12:30 in Sydney is 10:30 in Perth, where the other store takes pre-orders before 11:00. */
    @Test
    public void otherStoreBringsItsThemePreOrderingAndShop() {
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        MainActivity main = loginScreen();
        // The login screen already has the first store's background before anyone logs in.
        assertEquals(0xFFFFF8E1, drawn(main, R.id.imgBackground));
        logIn(main, EMAIL, PASSWORD);
        OrderingActivity activity = open(main, OrderingActivity.class);
        awaitStatus();
        assertEquals(RED_HEADER, background(activity, R.id.orderingToolbar));
        assertEquals(0xFF212121, introColour(activity));
        assertEquals(0xFFFFF8E1, drawn(activity, R.id.imgBackground));

        switchTo(activity, 1, "Riverside Kitchen");
        // Client id 102 is the second store, the same id that appears in its shop URL below.
        assertEquals(102, CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id());
        assertTrue(shown(activity) instanceof PickupDeliveryFragment);
        awaitStatus();
        assertEquals(BLUE_HEADER, background(activity, R.id.orderingToolbar));
        // The drawer's navigation view takes the new store's colour too.
        assertEquals(0xFF26A69A, background(activity, R.id.navView));
        assertEquals(0xFF263238, introColour(activity));
        assertEquals(0xFFE3F2FD, drawn(activity, R.id.imgBackground));
        // 12:30 in Sydney is 10:30 in Perth (UTC+10 against UTC+8 in July), before the 11:00
        // start.
        assertEquals("Pre-order now for later. \nOrdering starts at 11:00 AM", text(activity, R.id.txtSubheading));
        // The pickup estimate is hidden while the store only takes pre-orders.
        assertFalse(visible(activity, R.id.txtPickupEst));

        click(activity, R.id.viewPickup);
        WebView web = webShop(activity);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://127.0.0.1:18080/shop/102/?page=browse&"));
        // The WebView loads nothing here, so the page-finished callback is fired by hand before
        // the checkout bar's colour is read.
        pageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(0xFF1976D2, background(activity, R.id.checkoutView));

        // the same store again, with pickup chosen: straight back to its shop
        switchTo(activity, 1, "Riverside Kitchen");
        // Choosing the same store again, with pickup already chosen, shows the web shop rather
        // than the home screen.
        assertTrue(shown(activity) instanceof WebViewFragment);
        assertEquals("Riverside Kitchen", activity.getTitle().toString());
    }

    /** Sunday: the other store is closed all day and says when pre-ordering starts; switching back reopens ordering. */
    @Test
    public void closedDayShowsPreOrderStartThenSwitchBack() {
        // 2024-07-21 is a Sunday; noon in Perth.
        clockAt("Australia/Perth", "2024-07-21T12:00");
        OrderingActivity activity = signIn(EMAIL, PASSWORD);
        awaitStatus();

        switchTo(activity, 1, "Riverside Kitchen");
        awaitStatus();
        assertTrue(visible(activity, R.id.viewOffline));
        // Closed for the whole day, the screen shows no countdown and gives the pre-ordering start
        // instead.
        assertFalse(visible(activity, R.id.cdTimer));
        assertEquals("Pre-ordering starts at \n10:00 AM", text(activity, R.id.txtPreOrderingStarts));
        select(activity, R.id.nav_loyalty);
        // The loyalty header takes the second store's background colour, the same one its home
        // screen drew.
        assertEquals(0xFFE3F2FD, drawn(activity, R.id.imgHeaderBg));

        switchTo(activity, 0, "Harbourside Kitchen");
        awaitStatus();
        assertTrue(visible(activity, R.id.viewPickup));
        // The red header shows the first store's theme is back.
        assertEquals(RED_HEADER, background(activity, R.id.orderingToolbar));
    }
}
