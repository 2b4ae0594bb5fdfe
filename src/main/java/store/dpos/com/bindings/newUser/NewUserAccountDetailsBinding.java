/*
 * Backs the account-details step of a customer sign-up or edit flow with data-bound form fields.
 * It checks the fields, then either passes the filled Customer on to the address step or sends it
 * to the server and stores it in Realm. The constructor picks the mode: with a positive customerId
 * it starts an async Realm query, and onChange fills the fields from the result and makes an
 * editable copy; otherwise it creates a fresh Customer. Both button handlers run isAllFieldsValid
 * and copy the fields into mCustomer before acting. The context is cast to NewUserFlowActivity
 * throughout, and cleanUp closes the Realm.
 */
package store.dpos.com.bindings.newUser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import store.dpos.com.BR;
import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.model.Customer;
import store.dpos.com.utils.StringUtil;
import store.dpos.com.utils.TempDataUtil;

public class NewUserAccountDetailsBinding extends BaseObservable implements RealmChangeListener<Customer> {


    private static final String TAG = "NewUserAccountDetailsBi";
    private Context mContext;
    @Bindable
    public String firstName;
    @Bindable
    public String lastName;
    @Bindable
    public String email;
    @Bindable
    public String phoneNumber;
    @Bindable
    public String password;
    @Bindable
    public boolean emailEnabled = true;
    @Bindable
    public int pwVisibility;

    private Realm mRealm;

    /**
     * rCustomer is the managed, async-loaded row, kept only to listen for its load. mCustomer is
     * the unmanaged object that the buttons edit and send; on the edit path it stays null until
     * onChange runs.
     */
    private Customer rCustomer;
    private Customer mCustomer;
    private ProgressDialog progressDialog;
    /**
     * True only when a positive customerId was given; isAllFieldsValid uses it to relax the
     * password rule.
     */
    private boolean update = false;
    /**
     * Holds the client id until onChange can stamp it on the loaded copy.
     */
    private int mClientId;


    /**
     * On the edit path clientId is unboxed into mClientId, so it must not be null there. A
     * customerId of null, zero or below takes the new-customer path, whose Customer is marked with
     * status "N".
     */
    public NewUserAccountDetailsBinding(Context context, Integer clientId, Integer customerId) {
        mContext = context;

        mRealm=ZeusApplication.getInstance().getRealm();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.saving_details));
        progressDialog.setCancelable(false);
        // The password field is shown by default; onChange hides it for Facebook accounts.
        setPwVisibility(View.VISIBLE);
        if(customerId!=null&&customerId>0){
            // Existing customer: fields are filled in once the async query loads (see onChange)
            rCustomer=mRealm.where(Customer.class).equalTo("customer_id", customerId).findFirstAsync();
            rCustomer.addChangeListener(this);
            mClientId=clientId;
            update=true;
        }else {
            mCustomer = new Customer();
            mCustomer.set__status("N");
            mCustomer.setClient_id(clientId);
        }
    }


    /**
     * Until onChange has run on the edit path, mCustomer is null and only the error toast appears.
     * The password is set as an MD5 hash, and only when it is non-blank after cleaning, so an
     * empty field keeps the hash the customer already has. The branch follows the activity's
     * isUpdate flag, not this class's update field.
     */
    public void nextButtonClick(View view){
        Log.d(TAG, "nextButtonClick() called with: view = [" + view + "]");
        final NewUserFlowActivity activity = (NewUserFlowActivity) mContext;
        if(isAllFieldsValid()){
            Log.d("ASD", "customer is null : "+(mCustomer==null));
            if(mCustomer!=null){

                mCustomer.setFirstName(getFirstName());
                mCustomer.setSurname(getLastName());
                mCustomer.setEmail(getEmail());
                mCustomer.setPhoneNumber(getPhoneNumber());
                if(StringUtil.cleanString(getPassword()).length()>0)
                mCustomer.setPassword(Networking.md5(getPassword()));
                activity.setCustomer(mCustomer);
                if(!activity.isUpdate()) {
                    checkEmail(getEmail());
                }else{
                    activity.showNewAddressActivity();
                }
            }else {
                Toast.makeText(mContext, R.string.customer_null_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The address step opens only when the server check succeeds; on error the server's message is
     * shown and the user stays on this screen. The message set here stays on the dialog for any
     * later show.
     */
    private void checkEmail(String email){
        final NewUserFlowActivity activity = (NewUserFlowActivity) mContext;
        progressDialog.setMessage("Checking email address validity");
        progressDialog.show();
        Networking.checkEmail(email, new SimpleCallback() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                if(activity!=null)
                    activity.showNewAddressActivity();
            }

            @Override
            public void onError(String err) {
                progressDialog.dismiss();
                Toast.makeText(mContext,err,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Unlike nextButtonClick, this also requires a connection. It takes the client id from the
     * activity rather than the one given to the constructor.
     */
    public void letsGoButtonClick(View view){
        Log.d(TAG, "letsGoButtonClick() called with: view = [" + view + "]");
        final NewUserFlowActivity activity = (NewUserFlowActivity)mContext;
        if(isAllFieldsValid() && ZeusApplication.checkOnlineWithToast(mContext, R.string.internet_unavailable)) {
            Log.d("ASD", "customer is null : "+(mCustomer==null));
            if(mCustomer!=null) {
                mCustomer.setFirstName(getFirstName());
                mCustomer.setSurname(getLastName());
                mCustomer.setEmail(getEmail());
                mCustomer.setPhoneNumber(getPhoneNumber());
                mCustomer.setClient_id(activity.getClientId());
                String pass = StringUtil.cleanString(getPassword());
                if (pass.length() > 0) {
                    mCustomer.setPassword(Networking.md5(pass));
                }

                progressDialog.show();
                Networking.processCustomer(mCustomer, new Networking.SignInInterface() {
                    @Override
                    public void onSuccess(Customer customer) {
                        // The server's token and id are copied onto the local customer before
                        // saving, so the stored row is keyed by the server id. copyToRealmOrUpdate
                        // then replaces any row with that id rather than adding a second one. The
                        // "N" or "U" status set earlier is cleared to an empty string inside the
                        // same transaction.
                        progressDialog.dismiss();
                        mCustomer.setAccess_token(customer.getAccess_token());
                        mCustomer.setCustomer_id(customer.getCustomer_id());
                        mRealm.beginTransaction();
                        mCustomer.set__status("");
                        mRealm.copyToRealmOrUpdate(mCustomer);
                        mRealm.commitTransaction();
                        Intent orderMenuActivityIntent = new Intent(mContext, OrderingActivity.class);
                        orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                        mContext.startActivity(orderMenuActivityIntent);
                        if (mCustomer != null) {
                            // Updates the cached current user's names so the edit shows up in the
                            // data other screens read from TempDataUtil.
                            Customer currentUser = TempDataUtil.getInstance().getCurrentUser();
                            if (currentUser != null) {
                                currentUser.setFirstName(mCustomer.getFirstName());
                                currentUser.setSurname(mCustomer.getSurname());
                                TempDataUtil.getInstance().setCurrentUser(currentUser);
                            }
                        }
                        // Posts the saved customer to EventBus subscribers before this flow's
                        // activity closes.
                        EventBus.getDefault().post(mCustomer);
                        ((NewUserFlowActivity) mContext).finish();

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
                });
            }
            else {
                Toast.makeText(mContext, R.string.customer_null_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every check runs and each failure overwrites err, so only the message of the last failing
     * check is shown. For example, a bad email together with an empty first name shows
     * new_user_account_error, not invalid_email. The password is cleaned before its length is
     * measured.
     */
    private boolean isAllFieldsValid(){
        boolean error=false;
        int err=R.string.new_user_account_error;
        if(TextUtils.isEmpty(getEmail())||!StringUtil.isValidEmail(getEmail())){
            error=true;
            err=R.string.invalid_email;
        }
        if(TextUtils.isEmpty(getPhoneNumber())||!StringUtil.isValidAusPhoneNumber(getPhoneNumber())){
            error=true;
            err=R.string.inavlid_phone;
        }
        if(TextUtils.isEmpty(getFirstName())){
            error=true;
            err=R.string.new_user_account_error;
        }
        if(TextUtils.isEmpty(getLastName())){
            error=true;
            err=R.string.new_user_account_error;
        }
        String pass=StringUtil.cleanString(getPassword());
        int MIN_LEN=6;
        // New customers need at least six characters, so "abc" fails while "abcdef" passes.
        if(!update&&pass.length()<MIN_LEN) {
            error=true;
            err=R.string.password_lenght_error;
        }
        // When updating, an empty password means "keep the current one"
        if(update&&pass.length()<MIN_LEN&&pass.length()>0) {
            error=true;
            err=R.string.password_lenght_error;
        }
        if(error){
            Toast.makeText(mContext,err,Toast.LENGTH_SHORT).show();
        }
        return !error;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(BR.phoneNumber);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Factory with the same effect as the constructor; customerId may be null for a new customer.
     */
    public static NewUserAccountDetailsBinding get(Context context, @NotNull Integer clientId, @Nullable Integer customerId) {
        return new NewUserAccountDetailsBinding(context, clientId, customerId);
    }

    public boolean isEmailEnabled() {
        return emailEnabled;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        Log.d(TAG, "setEmailEnabled() called with: emailEnabled = [" + emailEnabled + "]");
        this.emailEnabled = emailEnabled;
        notifyPropertyChanged(BR.emailEnabled);
    }
    public int getPwVisibility() {
        return pwVisibility;
    }

    public void setPwVisibility(int pwVisibility) {
        this.pwVisibility = pwVisibility;
        notifyPropertyChanged(BR.pwVisibility);
    }

    /**
     * Closes the Realm taken in the constructor. The success callback in letsGoButtonClick writes
     * through this Realm, so call this only after that work has finished.
     */
    public void cleanUp(){
        if(mRealm!=null)
            mRealm.close();

    }

    @Override
    public void onChange(Customer element) {
        Log.d(TAG, "onChange() called with: element = [" + element + "]");
        // The listener may fire before the async query has a result, so only a loaded, valid
        // object is used. The listener is removed after this first load, so later changes to the
        // stored row do not overwrite what the user types. On this path the email field is
        // disabled and the customer is marked "U".
        if(element.isLoaded()&&element.isValid()) {
            setPhoneNumber(element.getPhoneNumber());
            setEmail(element.getEmail());
            setFirstName(element.getFirstName());
            setLastName(element.getSurname());
            // copyFromRealm returns a detached copy, so the button handlers can call setters
            // without a transaction and the stored row is not changed until letsGoButtonClick
            // saves it.
            mCustomer = mRealm.copyFromRealm(element);
            setEmailEnabled(false);
            NewUserFlowActivity activity = (NewUserFlowActivity) mContext;
            if (activity.isFacebook()) {
                setPwVisibility(View.GONE);
            }
            mCustomer.set__status("U");
            mCustomer.setClient_id(mClientId);
            rCustomer.removeChangeListener(this);
        }
    }
}
