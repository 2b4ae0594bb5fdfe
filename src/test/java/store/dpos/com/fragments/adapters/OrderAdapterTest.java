/*
 * Seeds OrderHistoryFragment's static savedOrders with one pickup order, attaches the fragment to
 * a bare activity, lays out its view and reads the texts of the list's first row.
 */
package store.dpos.com.fragments.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.model.Order;
import store.dpos.com.model.OrderItem;

/** An order history row tells when the order was placed, its type and its total. */
@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {

    @After
    public void clearSavedOrders() {
        // savedOrders is static, so clearing it keeps this order out of any later test that reads
        // the field.
        OrderHistoryFragment.savedOrders = null;
    }

    @Test
    public void rowShowsHowLongAgoTheOrderWasPlacedItsTypeAndTotal() {
        Order order = new Order();
        order.setItems(new ArrayList<OrderItem>());
        order.getItems().add(new OrderItem());
        // The time is three days and one minute back, in the pattern the row is expected to read;
        // the spare minute keeps the age at three whole days even after the milliseconds the test
        // itself takes.
        order.setOrder_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - 60000)));
        order.setOrder_type("pickup");
        order.setTotal(12.5);
        // A cached history is shown without a download.
        OrderHistoryFragment.savedOrders = new ArrayList<>();
        OrderHistoryFragment.savedOrders.add(order);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A RecyclerView creates its rows only when laid out, so without the fixed 480 by 800
        // layout getChildAt(0) would find no row.
        View view = TestSupport.layout(fragment.getView(), 480, 800);

        View row = ((RecyclerView) view.findViewById(R.id.rvOrderHistoryList)).getChildAt(0);
        assertEquals("Ordered 3 day(s) ago", TestSupport.text(row, R.id.txtOrderDate));
        assertEquals("pickup", TestSupport.text(row, R.id.txtOrderType));
        assertEquals("$12.50", TestSupport.text(row, R.id.txtOrderTotal));
    }
}
