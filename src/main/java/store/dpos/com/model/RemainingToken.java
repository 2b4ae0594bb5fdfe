package store.dpos.com.model;

/**
 * A full stamp card not yet claimed, inside Loyalty. ids holds the stamp ids joined by "_".
 */
public class RemainingToken {
    /**
     * Example: "3_7_9" split on "_" gives the stamp ids 3, 7 and 9.
     */
    private String ids;
    private double price;

    public String getIds() {
        return ids;
    }

    public double getPrice() {
        return price;
    }
}
