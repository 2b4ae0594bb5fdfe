package store.dpos.com.interfaces;

import java.util.List;

import store.dpos.com.model.Street;

/**
 * Callback receiving either a list of Street objects or an error message.
 */
public interface StreetsCallback {
    void onSuccess(List<Street> streets);

    void onError(String message);
}
