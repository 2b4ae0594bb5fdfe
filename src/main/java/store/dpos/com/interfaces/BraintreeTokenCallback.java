package store.dpos.com.interfaces;

/**
 * Callback receiving either a token string or an error message.
 */
public interface BraintreeTokenCallback {
    void onSuccess(String token);
    void onError(String message);
}
