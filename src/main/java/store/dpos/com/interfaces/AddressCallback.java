/*
 * Callback receiving either a list of Address objects or an error message.
 */
package store.dpos.com.interfaces;

import java.util.List;

import store.dpos.com.model.Address;

public interface AddressCallback {
    void onSuccess(List<Address> addresses);
    void onError(String message);
}
