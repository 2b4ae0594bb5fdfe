package store.dpos.com.interfaces;

import store.dpos.com.model.StoreInfo;

/**
 * Callback receiving either a StoreInfo object or an error message.
 */
public interface PickupDeliveryCallback {
    void onSuccess(StoreInfo storeInfo);
    void onError(String message);
}
