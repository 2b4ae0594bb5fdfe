/*
 * Holds one past order as read from the server and carries it between screens as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order, with the cart lines last as
 * a typed list rebuilt through OrderItem.CREATOR. getParentedItems turns the flat cart lines into
 * a one-level tree by matching each line's parent_id to another line's cart_id, and it uses
 * hasParent to pick the top-level lines.
 */
package store.dpos.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One order of the customer's history, with its flat list of cart lines.
 */
public class Order implements Parcelable {

    private int order_id;
    private double discount_total;
    private double total;
    private String order_time;
    private String order_type;
    private String payment_type;
    private List<OrderItem> items;

    public Order() {
    }

    protected Order(Parcel in) {
        this.order_id = in.readInt();
        this.discount_total = in.readDouble();
        this.total = in.readDouble();
        this.order_time = in.readString();
        this.order_type = in.readString();
        this.payment_type = in.readString();
        // OrderItem must be Parcelable; a list written as null is read back as null.
        this.items = in.createTypedArrayList(OrderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeDouble(this.discount_total);
        dest.writeDouble(this.total);
        dest.writeString(this.order_time);
        dest.writeString(this.order_type);
        dest.writeString(this.payment_type);
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setDiscount_total(double discount_total) {
        this.discount_total = discount_total;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * Groups the flat items: an item whose parent_id equals another item's cart_id becomes a
     * sub-item of that item. Only the top-level items are returned, as copies, so the items list
     * itself is left unchanged.
     */
    public List<OrderItem> getParentedItems() {
        List<OrderItem> parentedItems = new ArrayList<>();
        for (OrderItem item : items) {
            if (!hasParent(item)) {
                OrderItem parent = item.clone();
                List<OrderItem> subItems = new ArrayList<>();
                for (OrderItem other : items) {
                    // The identity check keeps a line whose parent_id equals its own cart_id from
                    // becoming its own sub-item.
                    if (other != item && other.getParent_id() == item.getCart_id()) {
                        subItems.add(other.clone());
                    }
                }
                parent.setSubItems(subItems);
                parentedItems.add(parent);
            }
        }
        return parentedItems;
    }

    /**
     * True when another line's cart_id equals this line's parent_id; a parent_id that matches no
     * line leaves the line top-level.
     */
    private boolean hasParent(OrderItem item) {
        for (OrderItem other : items) {
            if (other != item && other.getCart_id() == item.getParent_id()) {
                return true;
            }
        }
        return false;
    }
}
