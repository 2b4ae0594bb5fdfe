package store.dpos.com.fragments.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.fragments.LoyaltyFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;
import store.dpos.com.utils.TempDataUtil;

/** The stamp card has a slot per order of the scheme, and the collected ones are filled. */
@RunWith(RobolectricTestRunner.class)
public class StampAdapterTest {

    @After
    public void clearSession() {
        TempDataUtil.getInstance().setAuthToken(null);
        TempDataUtil.getInstance().setLoyalty(null);
    }

    private static int stampResource(RecyclerView stamps, int position) {
        ImageView stamp = (ImageView) stamps.getChildAt(position).findViewById(R.id.imgStamp);
        return shadowOf(stamp.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectedStampsAreFilledAndTheRestEmpty() throws Exception {
        // The seeded customer has collected 2 of the 4 stamps of the card.
        TestSupport.freshStart();
        final Customer[] customer = new Customer[1];
        Networking.loginWithEmailAndPassword("jane@example.com", "secret1", new Networking.SignInInterface() {
            @Override public void onSuccess(Customer c) { customer[0] = c; }
            @Override public void onError() { }
            @Override public void on401() { }
        });
        TestSupport.waitFor(() -> customer[0] != null);
        assertNotNull(customer[0]);
        TempDataUtil.getInstance().setAuthToken(customer[0].getAccess_token());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LoyaltyFragment fragment = new LoyaltyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment downloads the loyalty card and keeps it in TempDataUtil once drawn.
        TestSupport.waitFor(() -> TempDataUtil.getInstance().getLoyalty() != null);
        View view = TestSupport.layout(fragment.getView(), 480, 800);

        RecyclerView stamps = (RecyclerView) view.findViewById(R.id.rvStamps);
        assertEquals(4, stamps.getChildCount());
        assertEquals(R.drawable.stamp_filled, stampResource(stamps, 0));
        assertEquals(R.drawable.stamp_filled, stampResource(stamps, 1));
        assertEquals(R.drawable.stamp_empty, stampResource(stamps, 2));
        assertEquals(R.drawable.stamp_empty, stampResource(stamps, 3));
    }
}
