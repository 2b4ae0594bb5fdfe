package store.dpos.com.model;

/**
 * Reply of create-notification.php. A non-null message means the server reported an error.
 */
public class NotificationResponse {
    private String notification;
    private String message;

    /**
     * Read this only when getMessage() is null.
     */
    public String getNotification() {
        return notification;
    }

    public String getMessage() {
        return message;
    }
}
