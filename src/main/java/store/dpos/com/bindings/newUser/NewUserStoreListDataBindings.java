/*
 * Backs one row of the store list in the new-user flow: it holds the store's name, id and distance
 * from the device, plus the customer record that selecting the store hands on. get() builds each
 * row and fills its values from a StoreLocations entry and the app's last known location. For an
 * existing customer, the record loads from Realm asynchronously and is copied once in onChange;
 * for a new customer, a fresh record is made at once. onStoreSelected passes the chosen client id
 * and customer to the activity and moves to the next page.
 */
package store.dpos.com.bindings.newUser;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.application.Utils;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.DistanceCalculator;

public class NewUserStoreListDataBindings extends BaseObservable implements RealmChangeListener<Customer>{

    private NewUserFlowActivity activity;
    private Realm mRealm;
    private Customer rCustomer;
    private Customer mCustomer;

    /**
     * The setters here do not notify observers, so the values must be set in get() before the
     * layout binds them.
     */
    @Bindable
    private String storeName;

    @Bindable
    private String storeDistance;

    @Bindable
    private int clientId;

    /**
     * Stays at -1 when no device location is known.
     */
    private double dblStoreDistance = -1;

    private boolean update = false;

    private NewUserStoreListDataBindings(NewUserFlowActivity activity, Integer customerId){

        this.activity = activity;
        mRealm = ZeusApplication.getInstance().getRealm();

        // Integer.MIN_VALUE marks "no existing customer": any other id loads that customer and
        // marks this row as an update.
        if (customerId > Integer.MIN_VALUE){ update = true;
            rCustomer = mRealm.where(Customer.class).equalTo("customer_id", customerId).findFirstAsync();
            rCustomer.addChangeListener(this);
        }else {
            mCustomer = new Customer();
            mCustomer.set__status("N");
            // clientId is still 0 here because get() sets it only after construction;
            // onStoreSelected writes the real id.
            mCustomer.setClient_id(clientId);
        }

    }

    public void cleanUp(){
        mRealm.close();
    }

    public static NewUserStoreListDataBindings get(NewUserFlowActivity activity, StoreLocations storeLocation, Integer customerId) {
        NewUserStoreListDataBindings newUserStoreListDataBindings = new NewUserStoreListDataBindings(activity, customerId);
        newUserStoreListDataBindings.setStoreName(storeLocation.getClient_account_name());
        newUserStoreListDataBindings.setClientId(storeLocation.getClient_id());
        Location location = ZeusApplication.getInstance().getLocation();
        // The distance text is set even when the location is null; the numeric distance below is
        // computed only when a location exists.
        newUserStoreListDataBindings.setStoreDistance(Utils.getDistanceAsString(location, storeLocation.getLat(), storeLocation.getLng()));
        if (location !=null){
            newUserStoreListDataBindings.setDblStoreDistance(DistanceCalculator.distance(location.getLatitude(), location.getLongitude(), storeLocation.getLat(), storeLocation.getLng(), "K"));
        }
        return newUserStoreListDataBindings;
    }

    public void onStoreSelected(View v){

        // For an existing customer this stays null until the Realm record has loaded, so a tap
        // before then only shows an error.
        if (mCustomer == null){

            Toast.makeText(activity, R.string.customer_null_error, Toast.LENGTH_SHORT).show();

        } else {
            mCustomer.setClient_id(getClientId());
            activity.setClientId(getClientId());
            activity.setCustomer(mCustomer);
            activity.goToNextPage();
        }

    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    @Override
    public void onChange(Customer element) {
        if (element.isLoaded() && element.isValid()){
            // Only the first loaded state is kept: the record is copied out of Realm, marked "U",
            // and the listener is removed so later changes do not replace the copy.
            mCustomer = mRealm.copyFromRealm(element);
            mCustomer.set__status("U");
            rCustomer.removeChangeListener(this);
        }
    }

    public double getDblStoreDistance() {
        return dblStoreDistance;
    }

    public void setDblStoreDistance(double dblStoreDistance) {
        this.dblStoreDistance = dblStoreDistance;
    }
}
