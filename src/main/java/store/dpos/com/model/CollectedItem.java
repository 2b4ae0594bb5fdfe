package store.dpos.com.model;

/**
 * One collected stamp, inside Loyalty.
 */
public class CollectedItem {
    /**
     * A stamp id. RemainingToken.ids joins ids like this one with "_".
     */
    private int id;

    public int getId() {
        return id;
    }
}
