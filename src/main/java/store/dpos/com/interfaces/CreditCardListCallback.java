package store.dpos.com.interfaces;

import java.util.List;

import store.dpos.com.model.OOCreditCard;

/**
 * Callback receiving either a list of OOCreditCard objects or an error message.
 */
public interface CreditCardListCallback {
    void onSuccess(List<OOCreditCard> creditCardList);
    void onError(String message);
}
