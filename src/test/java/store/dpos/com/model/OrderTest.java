/*
 * Builds four flat cart lines, Pizza and Cola at top level and Extra cheese and Olives pointing at
 * Pizza's cart id 10, sends the order through a Parcel and checks the grouping on the copy that
 * comes back.
 */
package store.dpos.com.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order summary: the flat cart lines grouped under their parent lines. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static OrderItem item(long cartId, long parentId, int count, String description) {
        OrderItem item = new OrderItem();
        item.setCart_id(cartId);
        item.setParent_id(parentId);
        item.setCount(count);
        item.setDescription(description);
        return item;
    }

    @Test
    public void parentedItemsHoldTheirSubItemsAfterTheOrderTravelsInAParcel() {
        Order order = new Order();
        order.setItems(new ArrayList<OrderItem>());
        order.getItems().add(item(10, 0, 1, "Pizza"));
        order.getItems().add(item(11, 10, 1, "Extra cheese"));
        order.getItems().add(item(12, 0, 2, "Cola"));
        order.getItems().add(item(13, 10, 2, "Olives"));

        // The order reaches the details screen as a Parcelable extra.
        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before createFromParcel
        // reads.
        parcel.setDataPosition(0);
        Order received = Order.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        List<OrderItem> parented = received.getParentedItems();
        assertEquals(2, parented.size());
        assertEquals("Pizza", parented.get(0).getDescription());
        // Sub-items come in list order, each as count, space, description, space and newline; Cola
        // has none and gives an empty string.
        assertEquals("1 Extra cheese \n2 Olives \n", parented.get(0).getSubItemsString());
        assertEquals("Cola", parented.get(1).getDescription());
        assertEquals("", parented.get(1).getSubItemsString());
        // The flat list itself is left as it was.
        assertEquals(4, received.getItems().size());
    }
}
