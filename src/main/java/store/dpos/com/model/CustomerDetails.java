package store.dpos.com.model;

import java.util.List;

/**
 * The customer object of customer.php, read for its addresses.
 */
public class CustomerDetails {
    private List<Address> addresses;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<Address> getAddresses() {
        return addresses;
    }
}
