/*
 * Observable model behind the login screen's data binding: bindable fields hold the email,
 * password, error messages, error flags, remember-me choice and a key listener, and each setter
 * notifies the binding so views refresh. The constructor prefills the email and remember-me from
 * default shared preferences and starts an async Realm query of store locations. Click handlers
 * cover new-user signup, forgotten passwords, guest ordering and login. Login validates the
 * fields, sends an md5 hash of the password through Networking, and on success stores the auth
 * token and preferences, then either hands the customer back to a guest-flow MainActivity or opens
 * OrderingActivity and finishes the login screen.
 */
package store.dpos.com.bindings.logn;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import store.dpos.com.BR;
import store.dpos.com.R;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.StringUtil;
import store.dpos.com.utils.TempDataUtil;

public class LoginPageDataBindings extends BaseObservable implements RealmChangeListener<RealmResults<StoreLocations>> {
    private static final String TAG = "LoginPageDataBindings";
    @Bindable
    private String emailAddress;
    @Bindable
    private String password;
    @Bindable
    private String emailAddressError;
    @Bindable
    private String passwordError;
    @Bindable
    private boolean emailInError;
    @Bindable
    private boolean passwordInError;
    @Bindable
    private boolean rememberMe = false;

    /**
     * May be null; every direct use is null-checked, but checkOnlineWithToast returns false for a
     * null context, so guest and login never proceed without an activity.
     */
    private MainActivity mainActivity;

    /**
     * Loaded asynchronously, so it has size 0 until Realm delivers results, after which onChange
     * is called.
     */
    private RealmResults<StoreLocations> storeLocations;
    /**
     * Field initialisers run before the constructor body, so this Realm is ready when the
     * constructor starts the query on it.
     */
    private Realm mRealm = ZeusApplication.getInstance().getRealm();

    @Bindable
    private View.OnKeyListener keyListener;

    public static LoginPageDataBindings get(MainActivity mainActivity) {
        return new LoginPageDataBindings(mainActivity);
    }

    public LoginPageDataBindings(MainActivity mainActivity) {
         this.emailAddress = "";
        this.password = "";
        this.emailInError = false;
        this.passwordInError = false;
        this.mainActivity = mainActivity;
        // findAllAsync returns at once with empty results; registering this object as the change
        // listener is how it learns that the load has finished.
        storeLocations = mRealm.where(StoreLocations.class).findAllAsync();
        storeLocations.addChangeListener(this);
         SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance());
        // Prefills the email saved under "USERNAME" by the last successful login, or an empty
        // string on first use.
        setEmailAddress(pref.getString("USERNAME", ""));
        // Create key listener
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d(TAG, "onKey() called with: v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");
                return false;
            }
        };

        // Restores the checkbox state saved under "REMEMBER_ME"; a missing key means unchecked.
        setRememberMe(pref.getBoolean("REMEMBER_ME", false));

    }

    public void onNewUserButtonClicked(final View view) {
        Log.d(TAG, "onNewUserButtonClicked() called with: view = [" + view + "]");
        Intent newUserWalkthruIntent = new Intent(view.getContext(), NewUserFlowActivity.class);
        // Passes a client id only when exactly one store location is loaded; if the async query
        // has not finished yet, the size is 0 and no id is added.
        if (storeLocations.size() == 1) {
            StoreLocations storeLocation= storeLocations.get(0);
            newUserWalkthruIntent.putExtra(NewUserFlowActivity.ARG_CLIENT_ID, storeLocation.getClient_id());
        }
        // In guest-login mode the intent goes to MainActivity so it can start the registration
        // flow itself; otherwise the activity is started directly from the view's context.
        if (mainActivity!= null && mainActivity.isGuestLogin) {
            mainActivity.startRegisterActivityForGuest(newUserWalkthruIntent);
        } else {
            view.getContext().startActivity(newUserWalkthruIntent);
        }
        cleanUp();
    }

    public void onForgotPasswordButtonClicked(final View view) {
        // Show dialog to input email address
        // Request new password
        final EditText input = new EditText(view.getContext());
	        // Restricts the dialog's input to an email-style text field.
	        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	        new AlertDialog.Builder(view.getContext())
			        .setMessage(R.string.lost_password_message)
			        .setTitle(R.string.lost_password)
			        .setView(input)
			        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					        String email = input.getText().toString();
					        Log.i(TAG, "forgotPassword onClick: " + email);
					        // An invalid address only shows a toast; no request is sent.
					        if (!StringUtil.isValidEmail(email)) {
						        Toast.makeText(view.getContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
					        } else {
						        // Both callbacks report the outcome through a toast on the clicked
						        // view's context; onError also prints the stack trace.
						        Networking.forgotPassword(email, new Networking.NetworkingInterface() {
							        @Override
							        public void onSuccess() {
								        // Send success toast
								        Toast.makeText(view.getContext(), R.string.lost_password_email_sent, Toast.LENGTH_SHORT).show();
							        }

							        @Override
							        public void onError(Throwable throwable) {
								        throwable.printStackTrace();
								        Toast.makeText(view.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
							        }
						        });
						        dialog.dismiss();
					        }

				        }
			        })
			        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					        dialog.dismiss();
				        }
			        })
			        .show();
    }

    public void onGuestLoginButtonClicked(final View view) {
        // Does nothing when offline, or when MainActivity is in guest-login mode; the guest path
        // otherwise opens ordering with customer id 0 and closes the login activity.
        if (ZeusApplication.checkOnlineWithToast(mainActivity, R.string.internet_unavailable)) {
            if (mainActivity == null || !mainActivity.isGuestLogin) {
                Intent orderMenuActivityIntent = new Intent(view.getContext(), OrderingActivity.class);
                orderMenuActivityIntent.putExtra("CustomerId", 0);
                WebViewFragment.clearCacheLater();
                view.getContext().startActivity(orderMenuActivityIntent);
                cleanUp();
                if (mainActivity != null) {
                    mainActivity.finish();
                }
            }
        }
    }

    /**
     * Validates both fields, then logs in only if neither is empty and the device is online.
     */
    public void onLoginButtonClicked(final View view) {
        Log.d(TAG, String.format("onLoginButtonClicked: emailAddress: %s", emailAddress));

        // Validate data
        setPasswordInError(false);
        setEmailInError(false);

        if (emailAddress.isEmpty()) {
            setEmailAddressError("Email address is required");
            setEmailInError(true);
        }

        if (password.isEmpty()) {
            setPasswordError("Password is required");
            setPasswordInError(true);
        }

        // If no errors, then login with Networking
        if (!emailInError && !passwordInError) {
            if (ZeusApplication.checkOnlineWithToast(mainActivity, R.string.internet_unavailable)) {
                if (mainActivity != null) {
                    mainActivity.showLoginProgress();
                }
                // Only the md5 hash leaves this object; the same hash is saved as "TOKEN" when
                // remember-me is on.
                final String passwordHash = Networking.md5(password);
                Networking.loginWithEmailAndPassword(emailAddress, passwordHash, new Networking.SignInInterface() {
                    @Override
                    public void onSuccess(final Customer customer) {
                        if (mainActivity != null) {
                            mainActivity.hideLoginProgress();
                        }
                        // A missing id or any id below 1 counts as failure: for example, id 0
                        // shows customer_null_error and nothing is saved.
                        if (customer.getCustomer_id() == null || customer.getCustomer_id() < 1) {
                            Toast.makeText(mainActivity, R.string.customer_null_error, Toast.LENGTH_SHORT).show();
                        } else {
                            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance()).edit();
                            // Stores the access token in TempDataUtil for later requests before
                            // any navigation happens.
                            TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());
                            // Switches the current location only for a positive client id; 0 or
                            // less leaves it unchanged.
                            if (customer.getClient_id() > 0) {
                                CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
                            }
                            // When remember-me is off, both keys are removed so values saved by an
                            // earlier login do not persist.
                            if (rememberMe) {
                                pref.putBoolean("REMEMBER_ME", true);
                                pref.putString("TOKEN", passwordHash);
                            } else {
                                pref.remove("REMEMBER_ME").remove("TOKEN");
                            }
                            pref.putString("USERNAME", emailAddress);
                            pref.putBoolean("PREF_IS_GOOGLE_LOGGED_IN", false);
                            // apply writes the preferences asynchronously, so navigation below
                            // does not wait for the disk.
                            pref.apply();

                            // Guest flow: MainActivity receives the customer itself; otherwise
                            // OrderingActivity gets the id and the Customer object, which putExtra
                            // accepts only because Customer is Serializable or Parcelable.
                            if (mainActivity != null && mainActivity.isGuestLogin) {
                                mainActivity.finishWithCustomer(customer);
                            } else {
                                Intent orderMenuActivityIntent = new Intent(view.getContext(), OrderingActivity.class);
                                orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                                orderMenuActivityIntent.putExtra("CustomerObj", customer);
                                WebViewFragment.clearCacheLater();
                                view.getContext().startActivity(orderMenuActivityIntent);
                                // Clears the email and password before the login activity
                                // finishes.
                                cleanUp();
                                if (mainActivity != null) {
                                    mainActivity.finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mainActivity != null) {
                            mainActivity.hideLoginProgress();
                        }
                        Toast.makeText(view.getContext(), "Error logging in", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void on401() {
                        if (mainActivity != null) {
                            mainActivity.hideLoginProgress();
                        }
                        Toast.makeText(view.getContext(), "Username or password incorrect", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(view.getContext(), "Please enter email address and password", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Goes through the setters so bound views are emptied too.
     */
    private void cleanUp() {
        setEmailAddress("");
        setPassword("");
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Each setter notifies its BR id so bound views refresh; two-way bindings also call these when
     * the user types.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        notifyPropertyChanged(BR.emailAddress);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    public String getEmailAddressError() {
        return emailAddressError;
    }

    /**
     * Only login validation sets this message; clearing the error flags does not clear the
     * message.
     */
    public void setEmailAddressError(String emailAddressError) {
        Log.d(TAG, "setEmailAddressError() called with: emailAddressError = [" + emailAddressError + "]");
        this.emailAddressError = emailAddressError;
        notifyPropertyChanged(BR.emailAddressError);
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
        notifyPropertyChanged(BR.passwordError);
    }

    public boolean isEmailInError() {
        return emailInError;
    }

    public void setEmailInError(boolean emailInError) {
        this.emailInError = emailInError;
        notifyPropertyChanged(BR.emailInError);
    }

    public boolean isPasswordInError() {
        return passwordInError;
    }

    public void setPasswordInError(boolean passwordInError) {
        this.passwordInError = passwordInError;
        notifyPropertyChanged(BR.passwordInError);
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
        notifyPropertyChanged(BR.rememberMe);
    }

    public View.OnKeyListener getKeyListener() {
        return keyListener;
    }

    /**
     * Unlike the other setters it sends no notification, so a view that has already bound the old
     * listener keeps it.
     */
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void onChange(RealmResults<StoreLocations> element) {
        if (element.size() != 0) {
            StoreLocations storeLocation = element.get(0);
        }
    }
}
