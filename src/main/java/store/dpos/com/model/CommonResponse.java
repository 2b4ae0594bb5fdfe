package store.dpos.com.model;

/**
 * Server reply with a code, 0 meaning success, and a message to show otherwise.
 */
public class CommonResponse {
    /**
     * Compare against 0 for success; any other code comes with a message.
     */
    private int response_code;
    private String message;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }
}
