/*
 * Backs the address step of new-user sign-up: it downloads the store's street list into Realm,
 * shows it in a spinner, fills the form from an existing customer, checks the input and sends the
 * customer to the server. The constructor starts the street download and a live Realm query, whose
 * change callback rebuilds the spinner adapter and re-selects the customer's saved street. The
 * `selected` flag links the spinner's touch, selection and view code: until it is set, the street
 * and suburb stay hidden and validation fails. On a successful save the customer is stored locally
 * and the screen hands off to ordering; cleanUp must be called to detach the listener and close
 * Realm.
 */
package store.dpos.com.bindings.newUser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import store.dpos.com.BR;
import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.model.Customer;
import store.dpos.com.model.Street;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.FirebaseLoggingUtil;
import store.dpos.com.utils.TempDataUtil;

public class NewUserAddressDetailsBinding extends BaseObservable implements RealmChangeListener<RealmResults<Street>> {

    private static final String TAG = "NewUserAccountDetailsBi";

    private Activity mContext;
    private Realm mRealm;
    private Integer mCustomerId;
    private Integer mClientId;
    /**
     * Live result set of every stored street; setSpinnerPosition indexes into it, and each adapter
     * is built from the same results, so a found index is also a spinner position.
     */
    private RealmResults<Street> mStreets;
    private Customer mCustomer;


    @Bindable
    private String unitNumber;

    @Bindable
    private String buildingNumber;

    @Bindable
    private StreetArrayAdapter<Street> spinnerStreetAdapter;

    @Bindable
    String suburb;

    @Bindable
    private int suburbVisibility;

    /**
     * Stays false until a position is set in code or the user touches the spinner. While false,
     * the adapter shows a placeholder title and hides the suburb, and onItemSelected ignores the
     * spinner's automatic first selection.
     */
    private boolean selected = false;

    /**
     * Chooses which server call letsGoButtonClick uses to save the customer.
     */
    private boolean isFacebookRegister = false;

    @Bindable
    private Street selectedStreet = null;

    @Bindable
    private int selectedPosition = 0;

    /**
     * Resolved once in the constructor and applied to the spinner's shown text on every selection.
     */
    private int spinnerTextColor;

    private ProgressDialog progressDialog;

    public int getSuburbVisibility() {
        return suburbVisibility;
    }

    public void setSuburbVisibility(int suburbVisibility) {
        this.suburbVisibility = suburbVisibility;
        notifyPropertyChanged(BR.suburbVisibility);
    }

    public NewUserAddressDetailsBinding(Activity activity, @NonNull Integer clientId,
                                        @Nullable Integer customerId,
                                        boolean isFacebookRegister) {

        Log.d(TAG, "NewUserAddressDetailsBinding() called with: context = [" + activity + "], clientId = [" + clientId + "], customerId = [" + customerId + "]");

        // Set Global Address Variable
        mCustomerId = customerId;
        mClientId = clientId;
        mContext = activity;

        // The Realm instance comes from the application object, and cleanUp closes it.
        mRealm = ZeusApplication.getInstance().getRealm();

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.loading_street));
        progressDialog.setCancelable(false);
        this.isFacebookRegister = isFacebookRegister;

        // Set spinner text color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getColor exists only from API 23, so older devices go through Resources.
            spinnerTextColor = mContext.getColor(R.color.colorPrimary);
        } else {
            spinnerTextColor = mContext.getResources().getColor(R.color.colorPrimary);
        }

        // The dialog is shown before the download starts; simpleCallback dismisses it on success
        // and on error.
        progressDialog.show();

        // Load street list from network
        Networking.downloadStreets(clientId, simpleCallback);

        // Listening for Street Changes in database to update spinner adapter
        mStreets = mRealm.where(Street.class).findAllAsync();
        // The query is async, so this listener first fires once the results load and again on each
        // later change, such as when the download writes streets.
        mStreets.addChangeListener(this);

        // The activity must be a NewUserFlowActivity, or this cast throws.
        mCustomer = ((NewUserFlowActivity) mContext).getCustomer();
        if (mCustomer != null) {
            mCustomer.setClient_id(mClientId);
        }

        // Get customer info from database if customer not received from previous page
        if (mCustomer == null && mCustomerId != null) { // Means that this isn't the first time it opens and we have a customer number

            // findFirstAsync returns an object that is not loaded yet; its listener fills the form
            // once it loads. copyFromRealm yields an unmanaged copy, so letsGoButtonClick can
            // change its fields outside a transaction.
            mCustomer = mRealm.where(Customer.class).equalTo("customer_id", customerId).findFirstAsync();
            mCustomer.addChangeListener(new RealmChangeListener<Customer>() {
                @Override
                public void onChange(@NonNull Customer element) {
                    mCustomer = mRealm.copyFromRealm(element);
                    setUnitNumber(element.getDeliveryUnitNumber());
                    setBuildingNumber(element.getDeliveryStreetNumber());
                    setSuburb(element.getDeliverySuburb());

                    // Set streets adapter with selected street
                    setSpinnerPosition(element.getDeliveryStreet(), element.getDeliverySuburb());
                }
            });

        } else if (mCustomer != null) {
            setUnitNumber(mCustomer.getDeliveryUnitNumber());
            setBuildingNumber(mCustomer.getDeliveryStreetNumber());
            setSuburb(mCustomer.getDeliverySuburb());
            // Set streets adapter with selected street
            if (mStreets.isLoaded() && mStreets.isValid()) {
                setSpinnerPosition(mCustomer.getDeliveryStreet(), mCustomer.getDeliverySuburb());
            }
        }


    }

    public static NewUserAddressDetailsBinding get(Activity activity, @NotNull Integer clientId, @Nullable Integer customerId, boolean isFacebookRegister) {
        return new NewUserAddressDetailsBinding(activity, clientId, customerId, isFacebookRegister);
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
        notifyPropertyChanged(BR.unitNumber);
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
        notifyPropertyChanged(BR.buildingNumber);
    }

    public StreetArrayAdapter<Street> getSpinnerStreetAdapter() {
        return spinnerStreetAdapter;
    }

    public void setSpinnerStreetAdapter(StreetArrayAdapter<Street> spinnerStreetAdapter) {
        this.spinnerStreetAdapter = spinnerStreetAdapter;
        spinnerStreetAdapter.notifyDataSetChanged();
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
        notifyPropertyChanged(BR.suburb);
    }

    @Override
    public void onChange(RealmResults<Street> streets) {
        Log.d(TAG, "onChange() called with: streets = [" + streets + "]");
        // A new adapter is built on each change so the spinner shows the current streets.
        setSpinnerStreetAdapter(new StreetArrayAdapter<>(mContext, R.layout.my_simple_dropdown_item_1line, streets));
        // After each rebuild the customer's saved street is selected again, so a reload does not
        // reset the choice to the first row.
        if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getDeliveryStreet())) {
            setSpinnerPosition(mCustomer.getDeliveryStreet(), mCustomer.getDeliverySuburb());
        }
        notifyPropertyChanged(BR.spinnerStreetAdapter);
    }

    /**
     * Linear scan that selects the first street whose name and suburb both match; for example, a
     * saved street at index 3 sets selectedPosition to 3. With no match, nothing changes.
     */
    private void setSpinnerPosition(String deliveryStreet, String suburb) {
        for (int i = 0; i < mStreets.size(); i++) {
            Street street = mStreets.get(i);
            Log.i(TAG, String.format("setSpinnerPosition: %s = %s and %s = %s",
                    street.getStreet(), deliveryStreet,
                    street.getSuburb(), suburb));
            if (street.getStreet().equals(deliveryStreet) && street.getSuburb().equals(suburb)) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    public void letsGoButtonClick(View v) {
        Log.d(TAG, "letsGoButtonClick() called with: view = [" + v + "]");

        // The message is changed now but the dialog is shown only after the checks pass, just
        // before the save request.
        progressDialog.setMessage(mContext.getString(R.string.saving_details));

        boolean error = false;
        // Building number must be filed
        if (TextUtils.isEmpty(buildingNumber)) error = true;
        // A GONE suburb means no street has been picked yet, so this counts as an error even when
        // a suburb value exists.
        if (selectedStreet == null || suburb == null || suburb.isEmpty() || getSuburbVisibility() == View.GONE)
            error = true;

        // Check if any errors
        if (error) {
            // Show message error new user account
            Toast.makeText(mContext, R.string.new_user_account_error, Toast.LENGTH_SHORT).show();
        } else {
            // Check online
            if (ZeusApplication.checkOnlineWithToast(mContext, R.string.internet_unavailable)) {
                // Update local customer
                mCustomer.setDeliveryUnitNumber(getUnitNumber());
                mCustomer.setDeliveryStreetNumber(getBuildingNumber());
                // Street and suburb come from the chosen Street object rather than the suburb
                // field.
                mCustomer.setDeliveryStreet(selectedStreet.getStreet());
                mCustomer.setDeliverySuburb(selectedStreet.getSuburb());

                progressDialog.show();

                // Save Customer details to server
                if (isFacebookRegister) {
                    Networking.processFacebookRegister(mCustomer, registerCallback);
                } else {
                    Networking.processCustomer(mCustomer, registerCallback);
                }
            }
        }
    }


    public AdapterView.OnItemSelectedListener onSpinnerSelectionChanged() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected() called with: parent = [" + parent + "], view = [" + view + "], position = [" + position + "], id = [" + id + "]");
                // The spinner's child 0 is the view showing the current item, which is recoloured
                // here.
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(spinnerTextColor);
                // Only a selection made after `selected` is true is stored as the chosen street.
                if (selected) {
                    // This handles Spinner onChange and showing suburb if selected it shows
                    // the suburb
                    selectedStreet = getSpinnerStreetAdapter().getItem(position);
                    setSuburb(selectedStreet.getSuburb());
                    notifyPropertyChanged(BR.suburb);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onNothingSelected() called with: parent = [" + parent + "]");
            }
        };
    }

    /**
     * Receives the street download result; the streets themselves reach the spinner through the
     * Realm listener, not through this callback.
     */
    SimpleCallback simpleCallback = new SimpleCallback() {
        @Override
        public void onSuccess() {
            progressDialog.dismiss();
        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            Toast.makeText(mContext, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Receives the save result for both the normal and the Facebook sign-up paths.
     */
    Networking.SignInInterface registerCallback = new Networking.SignInInterface() {
        @Override
        public void onSuccess(Customer customer) {
            progressDialog.dismiss();

            FirebaseLoggingUtil.logEvent(mContext, FirebaseLoggingUtil.LogType.SIGN_UP, mCustomer);

            // Update local customer with auth code
            mCustomer.setAccess_token(customer.getAccess_token());
            // The server's token and customer id are copied onto the local customer before it is
            // stored.
            mCustomer.setCustomer_id(customer.getCustomer_id());

            // copyToRealmOrUpdate writes to Realm, so it must run inside a transaction; the status
            // is set to an empty string before the record is stored.
            mRealm.beginTransaction();
            mCustomer.set__status("");
            mRealm.copyToRealmOrUpdate(mCustomer);
            mRealm.commitTransaction();

            TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());

            // Set app to app client id and fetch the theme
            if (customer.getClient_id() > 0) {
                CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
            }

            // If no errors, continue
            Intent orderMenuActivityIntent = new Intent(mContext, OrderingActivity.class);
            orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
            mContext.startActivity(orderMenuActivityIntent);
            // Finishing this activity keeps Back from returning to the sign-up form after the
            // account has been created.
            mContext.finish();
        }

        @Override
        public void onError() {
            progressDialog.hide();
            Toast.makeText(mContext, "Error creating record", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void on401() {
            progressDialog.hide();
            Log.e(TAG, "on401: Not good! Not sure why!");
            Toast.makeText(mContext, "Error creating record", Toast.LENGTH_SHORT).show();

        }
    };

    // Array adapter
    @BindingAdapter(requireAll = false, value = {"bind:selectedValue", "bind:selectedValueAttrChanged"})
    public static void bindSpinnerData(AppCompatSpinner pAppCompatSpinner, final Street newSelectedValue, final InverseBindingListener newTextAttrChanged) {
        // Binding adapter for the two-way bind:selectedValue attribute. It sets a listener that
        // calls the inverse binding listener on every item selection and selects the given street,
        // if one is passed.
        Log.d(TAG, "bindSpinnerData() called with: pAppCompatSpinner = [" + pAppCompatSpinner + "], newSelectedValue = [" + newSelectedValue + "], newTextAttrChanged = [" + newTextAttrChanged + "]");

        pAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemSelected callback to update streen selected in two way binding
                newTextAttrChanged.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner's adapter must be a StreetArrayAdapter for this cast; getPosition returns -1
        // if the street is not in it.
        if (newSelectedValue != null) {
            @SuppressWarnings("unchecked")
            int pos = ((StreetArrayAdapter<Street>) pAppCompatSpinner.getAdapter()).getPosition(newSelectedValue);
            pAppCompatSpinner.setSelection(pos, true);
        }
    }

    /**
     * Inverse side of selectedValue: on each selectedValueAttrChanged event, binding reads the
     * spinner's current item back as a Street.
     */
    @InverseBindingAdapter(attribute = "bind:selectedValue", event = "bind:selectedValueAttrChanged")
    public static Street captureSelectedValue(AppCompatSpinner pAppCompatSpinner) {
        Log.d(TAG, "captureSelectedValue() called with: pAppCompatSpinner = [" + pAppCompatSpinner + "]");
        return (Street) pAppCompatSpinner.getSelectedItem();
    }

    @BindingAdapter("bind:selection")
    public static void bindSelection(Spinner spinner, int position) {
        spinner.setSelection(position);
    }

    public Street getSelectedStreet() {
        return selectedStreet;
    }

    /**
     * The suburb field is assigned directly and then notified here, rather than going through
     * setSuburb. A null street throws.
     */
    public void setSelectedStreet(Street selectedStreet) {
        Log.d(TAG, "setSelectedStreet() called with: selectedStreet = [" + selectedStreet + "]");
        this.selectedStreet = selectedStreet;
        suburb = selectedStreet.getSuburb();
        notifyPropertyChanged(BR.selectedStreet);
        notifyPropertyChanged(BR.suburb);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        Log.d(TAG, "setSelectedPosition() called with: selectedPosition = [" + selectedPosition + "]");
        // Setting a position in code counts as a user choice, so the adapter then shows real
        // street names.
        selected = true;
        this.selectedPosition = selectedPosition;
        notifyPropertyChanged(BR.selectedPosition);
    }

    public View.OnTouchListener onSpinnerTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch turns on street display; notifyDataSetChanged redraws the closed
                // spinner, and returning false lets the spinner still open normally.
                selected = true;
                spinnerStreetAdapter.notifyDataSetChanged();
                return false;
            }
        };
    }

    /**
     * Detaches the streets listener and closes Realm; the view needs to call this when it is torn
     * down.
     */
    public void cleanUp() {
        if (mStreets != null) // remove the observer
            mStreets.removeChangeListener(this);
        if (mRealm != null)
            mRealm.close();
    }

    /**
     * Inner adapter so getView can read the outer `selected` flag and change suburbVisibility as
     * it draws the closed spinner.
     */
    public class StreetArrayAdapter<T> extends ArrayAdapter<Street> {

        private class StreetViewHolder {
            TextView textView;
        }

        private int layoutResourceId;

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            StreetViewHolder holder = null;
            View row = convertView;

            // Standard view-holder reuse: a row is inflated only when no recycled view is given,
            // and its TextView is cached in the tag.
            if (row == null) {
                LayoutInflater inflater = ((Activity) getContext())
                        .getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new StreetViewHolder();
                holder.textView = (TextView) row.findViewById(android.R.id.text1);

                row.setTag(holder);
            } else {
                holder = (StreetViewHolder) row.getTag();
            }

            CurrentLocationThemeMgr.getInstance().setTextViewTheme(holder.textView);

            // Don't show suburb if nothing selected
            if (!selected) {
                // Before any selection, the placeholder replaces the street name and the suburb is
                // hidden, which also makes letsGoButtonClick fail validation.
                holder.textView.setText(mContext.getResources().getString(R.string.select_street_title));
                setSuburbVisibility(View.GONE);
            } else {
                final StreetViewHolder finalHolder = holder;
                // The text and visibility are set 100 ms later on the main thread. The position is
                // checked against getCount again because the street list can change in that time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setSuburbVisibility(View.VISIBLE);

                        Street street = position < getCount() ? getItem(position) : null;

                        if (street != null)
                            finalHolder.textView.setText(street.getStreet());
                    }
                }, 100);
            }


            return row;
        }


        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Drop-down rows use the base layout and only get the theme applied, so they always
            // list real street names.
            View view = super.getDropDownView(position, convertView, parent);
            TextView text = (TextView) view.findViewById(android.R.id.text1);
            CurrentLocationThemeMgr.getInstance().setTextViewTheme(text);

            return view;
        }


        public StreetArrayAdapter(Context context, int resource, List<Street> objects) {
            super(context, resource, objects);

            // The layout id is kept so getView can inflate the same layout for the closed spinner.
            layoutResourceId = resource;
        }
    }

}
