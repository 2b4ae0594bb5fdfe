package store.dpos.com.interfaces;

import store.dpos.com.model.NotificationResponse;

/**
 * Callback receiving either a NotificationResponse or an error message.
 */
public interface NotificationCallback {
    void onSuccess(NotificationResponse response);
    void onError(String message);
}
