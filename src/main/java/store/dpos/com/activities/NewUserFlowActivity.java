/*
 * Runs the registration flow in a ViewPager whose swipe paging is off, so pages change only
 * through goToNextPage, addOneToViewPagerAndnavigate and the back button. onCreate reads the
 * sign-in mode and customer id from the extras, restores a saved Customer, and counts store
 * locations to decide which pages MyPagerAdapter holds. Public getters and setters share the
 * Customer, client id and mode flags, and showNewAddressActivity opens the address screen. The
 * returned address is copied onto the Customer and sent for registration, and registerCallback
 * saves the result in Realm before returning to the caller or opening OrderingActivity.
 */
package store.dpos.com.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Profile;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.customviews.DeactivatableViewPager;
import store.dpos.com.fragments.FacebookWelcomeFragment;
import store.dpos.com.fragments.NewUserAccountDetailsFragment;
import store.dpos.com.fragments.NewUserChooseStore;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Address;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Customer;
import store.dpos.com.model.GoogleInfo;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.FirebaseLoggingUtil;
import store.dpos.com.utils.TempDataUtil;

/**
 * This is the activity through which a new user registers.
 */
public class NewUserFlowActivity extends AppCompatActivity implements ViewPager.PageTransformer {
    private static final String TAG = "NewUserFlowActivity";
    public static final int REQ_ADDRESS = 0x01;
    public static final int RES_LOGOUT  = 0x02;
    public static String ARG_CLIENT_ID = "clientId";
    public static final String ARG_IS_GOOGLE = "ARG_IS_GOOGLE";
    public static final String ARG_GOOGLE_INFO = "ARG_GOOGLE_INFO";
    public static String ARG_IS_FB = "ARG_IS_FB";
    public static String ARG_IS_FB_REGISTER = "ARG_IS_FB_REGISTER";
    public static String ARG_IS_GUEST_REGISTER = "ARG_IS_GUEST_REGISTER";
    private Context mContext;
    private DeactivatableViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private Customer mCustomer = null;
    private Realm mRealm;
    /**
     * Store client id. It is -1 until the extras set it, and 0 if extras exist without
     * ARG_CLIENT_ID, since Bundle.getInt defaults to 0.
     */
    private Integer clientId = -1;
    /**
     * Stays Integer.MIN_VALUE when neither the extras nor the saved customer carry an id.
     */
    private int mCustomerId = Integer.MIN_VALUE;
    private ProgressDialog progressDialog;
    private boolean isFacebook, isGoogle;
    private boolean isFacebookRegister;
    private boolean isGuestRegister;
    private boolean userNeedsToPickStore = false;
    private boolean isUpdate = false;
    private Profile profile;
    private boolean showCustomFbRegistration;
    private GoogleInfo googleInfo;
    private TextView txtLogout;
    private ImageView logo, imgBackground;
    private TextView header;
    private CircleImageView imgProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.enableDefaults();

        setContentView(R.layout.activity_new_user_flow);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        header = (TextView) findViewById(R.id.header);
        txtLogout = (TextView) findViewById(R.id.txtLogout);

        setSupportActionBar(toolbar);
        mContext = this;
        // Kept open for the activity's life and closed in onDestroy. registerCallback writes the
        // new customer through it.
        mRealm = ZeusApplication.getInstance().getRealm();

        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            clientId = bundle.getInt(ARG_CLIENT_ID);
            isFacebook = bundle.getBoolean(ARG_IS_FB, false);
            isFacebookRegister = bundle.getBoolean(ARG_IS_FB_REGISTER, false);
            isGoogle = bundle.getBoolean(ARG_IS_GOOGLE, false);
            isGuestRegister = bundle.getBoolean(ARG_IS_GUEST_REGISTER, false);
            googleInfo = bundle.getParcelable(ARG_GOOGLE_INFO);
            mCustomerId = bundle.getInt("CustomerId", Integer.MIN_VALUE);
            // The custom Facebook flow, with a welcome page and the profile picture, runs only for
            // a Facebook registration that is not also flagged as Google.
            showCustomFbRegistration = isFacebook && !isGoogle && isFacebookRegister;
        }
        if(savedInstanceState != null){
            // A customer saved before a restart takes precedence over the extras for clientId and,
            // when it has one, for the customer id.
            mCustomer = savedInstanceState.getParcelable("CUSTOMER");
            if(mCustomer != null) {
                clientId = mCustomer.getClient_id();
                // A new customer has no id until registration succeeds.
                if(mCustomer.getCustomer_id() != null) mCustomerId = mCustomer.getCustomer_id();
            }
        }

        // An update is assumed when the extras or the saved customer carried a positive customer
        // id. The default id of Integer.MIN_VALUE therefore counts as a new registration.
        isUpdate = mCustomerId > 0;


        logo = (ImageView) findViewById(R.id.logo);
        imgProfile = (CircleImageView) findViewById(R.id.imgProfile);

        // Google names and email are copied only onto a restored customer. On a first launch
        // mCustomer is still null here.
        if(mCustomer != null && isGoogle && googleInfo != null) {
            mCustomer.setFirstName(googleInfo.getFirstName());
            mCustomer.setSurname(googleInfo.getLastName());
            mCustomer.setEmail(googleInfo.getEmail());
        }

        Realm realm = ZeusApplication.getInstance().getRealm();

        // More than one store for Networking.ACCOUNT_ID adds a page where the user picks a store.
        // With one store or none that page is left out.
        userNeedsToPickStore = realm.where(StoreLocations.class).equalTo("account_id", Networking.ACCOUNT_ID).count() > 1;

        realm.close();

        viewPager = (DeactivatableViewPager) findViewById(R.id.viewPager);
        // With swiping off, the user cannot reach a page the flow has not opened. Only code and
        // onBackPressed change the page.
        viewPager.setPagingEnabled(false);
        viewPager.setPageTransformer(true, this);

        // Created only after the mode flags above are set, because MyPagerAdapter fixes its page
        // count from them when it is built.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        imgBackground = (ImageView) findViewById(R.id.imgBackground);
        updateTheme();

        // Shown while a registration request runs and closed by registerCallback. The user cannot
        // cancel it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.loading_street));
        progressDialog.setCancelable(false);

        profile = Profile.getCurrentProfile();

        // In the custom Facebook flow the 150 by 150 profile picture replaces the header and logo.
        // Otherwise the header and logo show and the picture is hidden.
        if(showCustomFbRegistration && profile != null){
            Picasso.with(this)
                    .load(profile.getProfilePictureUri(150, 150))
                    .into(imgProfile);
            ((TextView) findViewById(R.id.header)).setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            imgProfile.setVisibility(View.VISIBLE);
        }
        else{
            ((TextView) findViewById(R.id.header)).setVisibility(View.VISIBLE);
            imgProfile.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
        }
        // Logout shows only when updating an existing customer outside a Facebook registration.
        txtLogout.setVisibility( !isUpdate || isFacebookRegister ? View.GONE : View.VISIBLE);
        txtLogout.setOnClickListener(logoutListener);
    }


    /**
     * After confirmation the activity ends with RES_LOGOUT, and the caller acts on that result.
     */
    View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(NewUserFlowActivity.this)
                    .setTitle(R.string.confirm_action)
                    .setMessage(R.string.logout_question)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RES_LOGOUT);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    };


    @Override
    public void onBackPressed() {
        // Back on a later page steps to the previous page. On the first page it leaves the
        // activity as usual.
        if(viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);

            // In a three-page flow, returning to page 1 lowers count again. Example: count 3 on
            // page 2, back moves to page 1 and count becomes 2, so the next
            // addOneToViewPagerAndnavigate raises it to 3 and lands on page 2 again.
            if(viewPager.getCurrentItem() == 1 && pagerAdapter.getCount() == 3)
                pagerAdapter.removeToCount();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The chosen store is kept on the saved customer, from which onCreate restores clientId.
        if(mCustomer != null) mCustomer.setClient_id(clientId);
        outState.putParcelable("CUSTOMER", mCustomer);
    }

    @Override
    public void transformPage(View page, float position) {

    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    /**
     * Raises the adapter's count, up to MAX_COUNT, and moves to page count - 1. From count 1 it
     * goes to page 1. At MAX_COUNT the count stays and the pager moves to the last page.
     */
    public void addOneToViewPagerAndnavigate(){
        Log.d(TAG, "addOneToViewPagerAndnavigate() called");
        pagerAdapter.addToCount();

        // The 50 ms delay gives the pager time to take in notifyDataSetChanged before it moves to
        // the page just added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(pagerAdapter.count - 1, true);
            }
        }, 50);
    }

    /**
     * Moves one page on without changing the adapter's count.
     */
    public void goToNextPage(){
        Log.d(TAG, "goToNextPage() called");
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Returns 0 before onCreate builds the adapter, otherwise MAX_COUNT through getCount.
     */
    public int getCurrentPageCount(){
        return pagerAdapter != null ? pagerAdapter.getCount() : 0;
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public void setCustomer(Customer mCustomer) {
        this.mCustomer = mCustomer;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so theme changes arrive only while the activity is
        // visible.
        EventBus.getDefault().register(this);

        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event){
        // Events without a location are ignored.
        if(event != null && event.getLocation() != null){
            updateTheme();
        }
    }

    private void updateTheme(){
        CurrentLocationThemeMgr mCurrentLocationThemeMgr = CurrentLocationThemeMgr.getInstance();

        mCurrentLocationThemeMgr.setTextViewTheme(header);
        mCurrentLocationThemeMgr.setMainBackground(getApplicationContext(), imgBackground);
        mCurrentLocationThemeMgr.setTextViewTheme(txtLogout);

        // The logo is hidden in the custom Facebook flow, so it is themed only otherwise.
        if(!showCustomFbRegistration)
            mCurrentLocationThemeMgr.setLogoImage(getApplicationContext(), logo);
    }

    /**
     * Builds the pages from the mode flags. Positions run Facebook welcome, store choice, account
     * details, and each optional page is left out when its flag is off.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        /**
         * Read from the outer flags once at construction. Example: custom Facebook flow and
         * several stores give 2 + 1 = 3 pages. Neither gives 1 + 0 = 1, the account details page
         * alone. count starts at 1, the first page.
         */
        private int count = 1, MAX_COUNT =
                (userNeedsToPickStore ? 2 : 1) + (!showCustomFbRegistration ? 0 : 1);

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(TAG, "getItem() called with: position = [" + position + "]");

            switch (position) {
                case 0:
                    // Page 0 is the first page present: the welcome page, else store choice, else
                    // account details.
                    return showCustomFbRegistration ? new FacebookWelcomeFragment() :
                            userNeedsToPickStore ? NewUserChooseStore.newInstance(mCustomerId) :
                            NewUserAccountDetailsFragment.newInstance(clientId, mCustomerId);
                case 1:
                    // Without the custom Facebook flow, position 1 falls through to case 2 and
                    // gives account details, after the store choice on page 0.
                    if(showCustomFbRegistration) {
                        return userNeedsToPickStore ? NewUserChooseStore.newInstance(mCustomerId) : NewUserAccountDetailsFragment.newInstance(clientId, mCustomerId);
                    }
                case 2:
                    return NewUserAccountDetailsFragment.newInstance(clientId, mCustomerId);
                default:
                    // MAX_COUNT is at most 3, so any position from 3 on is rejected here.
                    throw new RuntimeException("Invalid Position");
            }
        }

        @Override
        public int getCount() {
            // The pager always sees MAX_COUNT pages. count only limits addToCount and
            // removeToCount, gives the page addOneToViewPagerAndnavigate moves to, and changes to
            // it trigger a refresh.
            return MAX_COUNT;
        }

        /**
         * Keeps count at least 1. notifyDataSetChanged makes the pager refresh.
         */
        void removeToCount(){
            if(count > 1){
                count--;
                notifyDataSetChanged();
            }
        }
        /**
         * Stops at MAX_COUNT, so repeated calls on the last page leave count unchanged.
         */
        void addToCount(){
            Log.d(TAG, "addToCount() called");
            if(count < MAX_COUNT){
                count++;
                notifyDataSetChanged();
            }
        }
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isFacebook() {
        return isFacebook;
    }

    public boolean isFacebookRegister() {
        return isFacebookRegister;
    }

    /**
     * Opens the address screen in register mode. Its result comes back to onActivityResult under
     * REQ_ADDRESS.
     */
    public void showNewAddressActivity() {
        Intent newAddressIntent = new Intent(this, AddressDetailsActivity.class);
        newAddressIntent.putExtra("ARG_IS_REGISTER", true);
        startActivityForResult(newAddressIntent, REQ_ADDRESS);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result of AddressDetailsActivity.RESULT_OK from the address screen sends the
        // returned address on to registration. Other results are ignored.
        if (requestCode == REQ_ADDRESS && resultCode == AddressDetailsActivity.RESULT_OK) {
            // A missing address extra gives null, which handleAddedAddress reports with a toast
            // instead of registering.
            Address addedAddress = data.getParcelableExtra("ARG_ADDRESS_OBJ");

            handleAddedAddress(addedAddress);
        }
    }

    /**
     * Needs mCustomer set beforehand through setCustomer or a restore, since it writes the
     * delivery fields onto it. The chosen clientId is stored on the customer before the request.
     */
    private void handleAddedAddress(Address address) {
        if(address == null) {
            Toast.makeText(mContext, R.string.address_invalid, Toast.LENGTH_SHORT).show();
        }
        else {
            mCustomer.setDeliveryUnitNumber(address.getCustomer_unit_number());
            mCustomer.setDeliveryStreetNumber(address.getCustomer_street_number());
            mCustomer.setDeliveryStreet(address.getCustomer_street_name());
            mCustomer.setDeliverySuburb(address.getCustomer_suburb());

            mCustomer.setClient_id(clientId);
            progressDialog.show();

            // A Facebook registration goes to processFacebookRegister. Every other mode goes to
            // processCustomer.
            if(isFacebookRegister) {
                Networking.processFacebookRegister(mCustomer, registerCallback);
            }
            else
                Networking.processCustomer(mCustomer, registerCallback);
        }
    }

    /**
     * Receives the outcome of both registration requests. Each branch closes the progress dialog
     * so the screen can be used again.
     */
    Networking.SignInInterface registerCallback = new Networking.SignInInterface() {
        @Override
        public void onSuccess(Customer customer) {
            progressDialog.dismiss();

            FirebaseLoggingUtil.logEvent(getApplicationContext(), FirebaseLoggingUtil.LogType.SIGN_UP, mCustomer);

            // Only the access token and customer id are taken from the server's customer. The rest
            // of the local mCustomer, address included, is kept.
            mCustomer.setAccess_token(customer.getAccess_token());
            mCustomer.setCustomer_id(customer.getCustomer_id());

            // The status reset and the write happen inside one Realm transaction, and
            // copyToRealmOrUpdate inserts the customer or updates the stored one.
            mRealm.beginTransaction();
            mCustomer.set__status("");
            mRealm.copyToRealmOrUpdate(mCustomer);
            mRealm.commitTransaction();

            // The new token becomes the session's auth token, and a positive client id from the
            // server switches the themed store location.
            TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());
            if(customer.getClient_id() > 0){
                CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
            }

            // A guest registration returns the customer to the caller under
            // MainActivity.RES_CUSTOMER. Any other registration goes straight to ordering.
            if(isGuestRegister) {
                Intent customerIntent = new Intent();
                customerIntent.putExtra("BDL_CUSTOMER", customer);
                setResult(MainActivity.RES_CUSTOMER, customerIntent);
                finish();
            }
            else {
                WebViewFragment.clearCacheLater();

                Intent orderMenuActivityIntent = new Intent(mContext, OrderingActivity.class);
                orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                orderMenuActivityIntent.putExtra("CustomerObj", customer);
                mContext.startActivity(orderMenuActivityIntent);
                finish();
            }
        }

        @Override
        public void onError() {
            // hide keeps the dialog for reuse, and handleAddedAddress shows the same dialog again
            // when the user retries.
            progressDialog.hide();
            Toast.makeText(mContext, "Error creating record", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void on401() {
            // A 401 is handled like any other failure, with the same toast.
            progressDialog.hide();
            Log.e(TAG, "on401: Not good! Not sure why!");
            Toast.makeText(mContext, "Error creating record", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm obtained in onCreate.
        if(mRealm != null)
            mRealm.close();
    }

    public boolean isShowCustomFbRegistration() {
        return showCustomFbRegistration;
    }

    public Profile getProfile() {
        return profile;
    }
}
