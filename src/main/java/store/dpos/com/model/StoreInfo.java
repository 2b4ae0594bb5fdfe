/*
 * Holds a store's current status in three parts, the store itself, pickup and delivery, filled
 * from JSON by Gson, with @SerializedName mapping hyphenated or renamed keys onto fields. The
 * nested types are non-static inner classes that share the outer status constants. Their flag
 * methods compare those constants case-insensitively against the raw status strings. The outer
 * isPreOrdering combines only the pickup and delivery checks, while Store judges pre-ordering from
 * its own counter and start time.
 */
package store.dpos.com.model;

import com.google.gson.annotations.SerializedName;

public class StoreInfo {

    /**
     * Statuses are matched with equalsIgnoreCase, so "Taking_Orders" in a response counts the same
     * as this lowercase value.
     */
    private static final String TAKING_ORDERS = "taking_orders";
    private static final String PREORDERING = "preordering";
    private static final String ONLINE = "online";

    private Store store;
    private Pickup pickup;
    private Delivery delivery;

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Pickup getPickup() {
        return pickup;
    }

    public void setPickup(Pickup pickup) {
        this.pickup = pickup;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    /**
     * True when either delivery or pickup reports the preordering status; a null part counts as
     * false, so a response with neither part gives false. Store.isPreOrdering is not consulted
     * here.
     */
    public boolean isPreOrdering() {
        return (getDelivery() != null && getDelivery().isPreOrdering()) || (getPickup() != null && getPickup().isPreOrdering());
    }


    /**
     * As a non-static inner class it can only be constructed through an enclosing instance, as in
     * info.new Store().
     */
    public class Store {

        /**
         * Gson fills this from the key store_open; isOpen() returns it as received and never
         * compares open_time with close_time.
         */
        @SerializedName("store_open")
        private boolean isOpen;
        private String open_time;
        private String close_time;
        /**
         * Read from the key "pre-order"; isPreOrdering only tests whether it is above zero.
         */
        @SerializedName("pre-order")
        private int pre_order;
        private String status;
        private String remaining_time;
        private String current_store_time;
        @SerializedName("pre-order_start_time")
        private String preOrderStartTime;

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public int getPre_order() {
            return pre_order;
        }

        public void setPre_order(int pre_order) {
            this.pre_order = pre_order;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * A null status counts as not online instead of throwing.
         */
        public boolean isOnline() {
            return getStatus() != null && getStatus().equalsIgnoreCase(ONLINE);
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(String remaining_time) {
            this.remaining_time = remaining_time;
        }

        public String getCurrent_store_time() {
            return current_store_time;
        }

        public void setCurrent_store_time(String current_store_time) {
            this.current_store_time = current_store_time;
        }

        public String getPreOrderStartTime() {
            return preOrderStartTime;
        }

        /**
         * Needs both a positive pre_order and a non-empty start time: pre_order 1 with "" gives
         * false, and pre_order 0 gives false whatever the time.
         */
        public boolean isPreOrdering() {
            return getPre_order() > 0 && getPreOrderStartTime() != null && !getPreOrderStartTime().isEmpty();
        }

        public void setPreOrderStartTime(String preOrderStartTime) {
            this.preOrderStartTime = preOrderStartTime;
        }
    }


    public class Pickup {

        private String status;
        private int estimate_time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns display text, not the number: 15 gives "15 mins. est.", and an unset value gives
         * "0 mins. est." because the int defaults to 0. The setter takes raw minutes.
         */
        public String getEstimate_time() {
            return String.valueOf(estimate_time) + " mins. est.";
        }

        public void setEstimate_time(int estimate_time) {
            this.estimate_time = estimate_time;
        }

        /**
         * Shown for taking_orders or preordering in any letter case; a null or any other status
         * hides it.
         */
        public boolean isShown() {
            return getStatus() != null && (getStatus().equalsIgnoreCase(TAKING_ORDERS) || getStatus().equalsIgnoreCase(PREORDERING));
        }

        public boolean isPreOrdering() {
            return getStatus() != null && getStatus().equalsIgnoreCase(PREORDERING);
        }
    }


    public class Delivery {

        private String status;
        private int estimate_time;
        /**
         * Read from the key "available" and kept apart from status.
         */
        @SerializedName("available")
        private boolean isAvailable;
        private String start;
        private String end;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEstimate_time() {
            return String.valueOf(estimate_time) + " mins. est.";
        }

        public void setEstimate_time(int estimate_time) {
            this.estimate_time = estimate_time;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * Same rule as Pickup.isShown; isAvailable, start and end play no part in it.
         */
        public boolean isShown() {
            return getStatus() != null && (getStatus().equalsIgnoreCase(TAKING_ORDERS) || getStatus().equalsIgnoreCase(PREORDERING));
        }

        public boolean isPreOrdering() {
            return getStatus() != null && getStatus().equalsIgnoreCase(PREORDERING);
        }
    }
}
