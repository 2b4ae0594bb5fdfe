/*
 * Saves two stores to Realm before the registration activity is created, lays its pager out at a
 * fixed size and feeds it a synthetic left swipe. It then checks that the pager still shows its
 * first page.
 */
package store.dpos.com.customviews;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.StoreLocations;

/** Registration pages change only through the buttons: a swipe leaves the page where it is. */
@RunWith(RobolectricTestRunner.class)
public class DeactivatableViewPagerTest {

    /**
     * Builds a drag at mid-height from x=400 to x=50. A down event is followed by ten moves 35 px
     * apart, 10 ms apart (400 - 10*35 = 50), then an up at 120 ms. The drag travels 350 px, more
     * than half the 480 px pager width, so an ordinary ViewPager would settle on the next page.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 35, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y, 0));
    }

    @Test
    public void swipingDoesNotTurnTheRegistrationPage() {
        // Two stores give the registration two pages: the store choice and the account details.
        Realm realm = ZeusApplication.getInstance().getRealm();
        realm.beginTransaction();
        for (int clientId : new int[]{101, 102}) {
            StoreLocations store = new StoreLocations();
            store.setClient_id(clientId);
            store.setAccount_id(1);
            realm.copyToRealmOrUpdate(store);
        }
        realm.commitTransaction();
        realm.close();

        NewUserFlowActivity activity = Robolectric.buildActivity(NewUserFlowActivity.class).setup().get();
        // The fixed 480x800 size gives the pager a height for the swipe's y and a width whose half
        // the drag exceeds.
        DeactivatableViewPager viewPager = TestSupport.layout(activity.findViewById(R.id.viewPager), 480, 800);

        swipeLeft(viewPager);
        // Runs pending main-thread work, such as any scroll the swipe queued, before the current
        // page is read.
        TestSupport.idle();

        assertEquals(0, viewPager.getCurrentItem());
    }
}
