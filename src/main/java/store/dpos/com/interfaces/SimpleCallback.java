package store.dpos.com.interfaces;

/**
 * Callback signalling success with no value, or an error message.
 */
public interface SimpleCallback {
    void onSuccess();
    void onError(String message);
}
