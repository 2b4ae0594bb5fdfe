/*
 * Read-only values of one redemption as parsed from the server: its average total, its order count
 * and its date as text.
 */
package store.dpos.com.model;

/**
 * A reward that was already redeemed, inside Loyalty.
 */
public class RedeemedItem {
    private double total_average;
    private int order_count;
    private String redemption_date;

    public double getTotal_average() {
        return total_average;
    }

    public int getOrder_count() {
        return order_count;
    }

    public String getRedemption_date() {
        return redemption_date;
    }
}
