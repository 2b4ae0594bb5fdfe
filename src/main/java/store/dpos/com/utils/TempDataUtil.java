/*
 * Keeps the signed-in session in one lazily created object: the auth token, the customer, loyalty,
 * addresses, saved cards and streets. Each field is read and written through a plain accessor pair
 * with no checks, so a value is cleared by setting it to null, and after logout the token and the
 * customer read as null.
 */
package store.dpos.com.utils;

import java.util.List;

import store.dpos.com.model.Address;
import store.dpos.com.model.Customer;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.OOCreditCard;
import store.dpos.com.model.Street;

/**
 * Session data kept in memory only, nothing is persisted. A null value means it has not been
 * loaded yet.
 */
public class TempDataUtil {

    /**
     * Test support resets the session by setting this static field, named instance, to null
     * through reflection, so renaming it breaks that reset.
     */
    private static TempDataUtil instance;

    private String authToken;
    private Customer currentUser;
    private Loyalty loyalty;
    private List<Address> addresses;
    private List<OOCreditCard> creditCards;
    private List<Street> streets;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private TempDataUtil() {
    }

    /**
     * Created on first use, so static factories can call it before the application sets anything.
     */
    public static TempDataUtil getInstance() {
        if (instance == null) {
            instance = new TempDataUtil();
        }
        return instance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public Customer getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(Customer currentUser) {
        this.currentUser = currentUser;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<OOCreditCard> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<OOCreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public List<Street> getStreets() {
        return streets;
    }

    public void setStreets(List<Street> streets) {
        this.streets = streets;
    }
}
