/*
 * Request body for a notification: it starts empty, is filled through its four setters and is sent
 * as JSON, and any field never set stays null.
 */
package store.dpos.com.model;

/**
 * Body of create-notification.php; the field names are the JSON keys.
 */
public class Notification {
    private String customer_token;
    private String notification_title;
    private String notification_type;
    private String notification;

    /**
     * No field is set here; each stays null until its setter runs.
     */
    public Notification() {
    }

    public void setCustomer_token(String customer_token) {
        this.customer_token = customer_token;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
