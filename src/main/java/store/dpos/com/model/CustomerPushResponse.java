package store.dpos.com.model;

/**
 * Reply of customer_push_details.php: the saved details, or null with a message.
 */
public class CustomerPushResponse {
    private CustomerPushDetails customer;
    private String message;

    /**
     * Check for null before use; getMessage() then gives the reason.
     */
    public CustomerPushDetails getCustomer() {
        return customer;
    }

    public String getMessage() {
        return message;
    }
}
