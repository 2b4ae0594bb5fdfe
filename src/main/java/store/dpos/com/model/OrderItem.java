/*
 * Represents one order line that can hold nested sub-items of the same type and can travel in a
 * Parcel together with its whole sub-item tree. clone returns a new item with the same field
 * values but the same sub-item list object. The two string helpers walk the sub-items in the same
 * order, so line n of the description text and line n of the price text belong to the same
 * sub-item.
 */
package store.dpos.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderItem implements Parcelable, Cloneable {

    private int count;
    private long cart_id;
    private String plu;
    private String description;
    private long parent_id;
    private double price;

    /**
     * May be null. Each sub-item can carry its own subItems, and the Parcel code writes and reads
     * that nesting recursively.
     */
    private List<OrderItem> subItems;


    public OrderItem() {
    }


    protected OrderItem(Parcel in) {
        this.count = in.readInt();
        this.cart_id = in.readLong();
        this.plu = in.readString();
        this.description = in.readString();
        this.parent_id = in.readLong();
        this.price = in.readDouble();
        // createTypedArrayList calls OrderItem.CREATOR for each child, which runs this constructor
        // again, so a nested tree is rebuilt level by level. It returns null when a null list was
        // written.
        this.subItems = in.createTypedArrayList(OrderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeLong(this.cart_id);
        dest.writeString(this.plu);
        dest.writeString(this.description);
        dest.writeLong(this.parent_id);
        dest.writeDouble(this.price);
        // Must stay last to match the read order. writeTypedList records a null list as a length
        // of -1, so it reads back as null.
        dest.writeTypedList(this.subItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCart_id() {
        return cart_id;
    }

    public void setCart_id(long cart_id) {
        this.cart_id = cart_id;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<OrderItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<OrderItem> subItems) {
        this.subItems = subItems;
    }

    /**
     * Builds a fresh OrderItem instead of calling super.clone. The subItems list is shared rather
     * than copied, so changes to the clone's list also show up in the original.
     */
    @Override
    protected OrderItem clone() {
        OrderItem item = new OrderItem();
        item.setSubItems(this.subItems);
        item.setCart_id(this.cart_id);
        item.setCount(this.count);
        item.setDescription(this.description);
        item.setParent_id(this.parent_id);
        item.setPlu(this.plu);
        item.setPrice(this.price);
        return item;
    }

    /**
     * Writes one "count description \n" line per sub-item. A description longer than 20 characters
     * keeps its first 20 plus "...", so count 2 with "Extra cheese and bacon bits" gives "2 Extra
     * cheese and bac... \n". A null list or an empty list gives "".
     */
    public String getSubItemsString(){
        StringBuilder lines = new StringBuilder();
        if(this.subItems != null  &&  this.subItems.size() > 0){
            for(OrderItem subItem : this.subItems){
                String format = "%d %s \n";
                String desc = subItem.getDescription();
                if(desc != null && desc.length() > 20){
                    desc = subItem.getDescription().substring(0, 20);
                    desc = desc + "...";
                }

                String item = String.format(format, subItem.getCount(), desc);
                lines.append(item);
            }
        }

        return lines.toString();
    }

    /**
     * Writes one price per sub-item with two decimals, in the same order as getSubItemsString; for
     * example, 1.5 becomes "$1.50 \n".
     */
    public String getSubPricesString(){
        StringBuilder lines = new StringBuilder();
        if(this.subItems != null  &&  this.subItems.size() > 0){
            for(OrderItem subItem : this.subItems){
                String format = "$%.2f \n";

                String item = String.format(format, subItem.getPrice());
                lines.append(item);
            }
        }

        return lines.toString();
    }
}
