/*
 * Holds the display values for one store row (name, distance text and client id) and decides where
 * a tap on that row leads. get(StoreLocations) copies the store's name and id and computes its
 * distance from the application's current location. onStoreSelected then compares that id with the
 * location held by CurrentLocationThemeMgr, switches location, sets the web-cache flag and asks
 * the hosting OrderingActivity to show either the web view or the pickup/delivery screen.
 */
package store.dpos.com.bindings.store;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.Utils;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

public class StoreListDataBindings extends BaseObservable
{
    @Bindable private String storeName;
    @Bindable private String storeDistance;
    @Bindable private int clientId;

    /**
     * Captured once when the class loads; each row reads the current location from it only at the
     * moment get(StoreLocations) builds that row.
     */
    private static ZeusApplication applicaiton = ZeusApplication.getInstance();

    public static StoreListDataBindings get()
    {
        return new StoreListDataBindings();
    }

    public static StoreListDataBindings get(StoreLocations storeLocations)
    {
        StoreListDataBindings storeListDataBindings = new StoreListDataBindings();
        storeListDataBindings.setStoreName(storeLocations.getClient_account_name());
        storeListDataBindings.setClientId(storeLocations.getClient_id());
        storeListDataBindings.setStoreDistance(Utils.getDistanceAsString(applicaiton.getLocation(), storeLocations.getLat(), storeLocations.getLng()));
        return storeListDataBindings;
    }

    /**
     * Precondition: the view's context must be an OrderingActivity, since both branches cast it.
     * With no current location, isSameStore stays false, the location and cache flag are left as
     * they were, and the pickup/delivery screen opens.
     */
    public void onStoreSelected(View view)
    {
        boolean isSameStore = false;
        if (CurrentLocationThemeMgr.getInstance().getCurrentLocation() != null
                && CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id() == getClientId())
            isSameStore = true;

        if (CurrentLocationThemeMgr.getInstance().getCurrentLocation() != null) {
            // Switching to a different store invalidates the cached web content
            WebViewFragment.clearWebCache = !isSameStore;

            // A client id of 0 or below, as in a row made by get(), leaves the location unchanged.
            if (clientId > 0)
                CurrentLocationThemeMgr.getInstance().changeLocation(clientId);
        }

        // Example: current id 5, row id 5 and hasSelected true opens the web view for client 5;
        // row id 6 opens the pickup/delivery screen instead.
        if (isSameStore && PickupDeliveryFragment.hasSelected)
            ((OrderingActivity) view.getContext()).switchFragment(WebViewFragment.newInstance(getClientId(), TempDataUtil.getInstance().getAuthToken()), getStoreName(), R.id.nav_order_now);
        else {
            PickupDeliveryFragment.hasSelected = false;
            ((OrderingActivity) view.getContext()).switchFragment(new PickupDeliveryFragment(), "Order Now", R.id.nav_order_now);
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
}
