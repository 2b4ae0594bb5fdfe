package store.dpos.com.interfaces;

import java.util.List;

import store.dpos.com.model.Order;

/**
 * Callback receiving either a list of Order objects or an error message.
 */
public interface OrderHistoryCallback {
    void onSuccess(List<Order> orderHistories);

    void onError(String message);
}
