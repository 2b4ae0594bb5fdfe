package store.dpos.com.interfaces;

import store.dpos.com.model.Loyalty;

/**
 * Callback receiving either a Loyalty object or an error message.
 */
public interface LoyaltyCallback {
    void onSuccess(Loyalty loyalty);
    void onError(String message);
}
