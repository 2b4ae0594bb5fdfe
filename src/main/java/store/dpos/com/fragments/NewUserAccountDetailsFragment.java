/*
 * Account-details step of the new-user flow, hosted by NewUserFlowActivity. newInstance stores the
 * client id and an optional customer id in the arguments, and onCreate reads them back.
 * onCreateView binds a NewUserAccountDetailsBinding built for those ids to the layout, then picks
 * the button and visible fields from the host's flags. The binding is cleaned up in onDestroyView,
 * and the field colours are applied when a ChangeLocationEvent arrives while started.
 */
package store.dpos.com.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding;
import store.dpos.com.databinding.FragmentNewUserAccountDetailsBinding;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class NewUserAccountDetailsFragment extends Fragment {
    private static final String ARG_CUSTOMER_ID = "customerId";
    private static final String ARG_CLIENT_ID = "clientId";
    private static final String TAG = "NewUserAccountDetailsFr";
    private EditText txtFirstName, txtLastName, txtEmail, txtPhoneNumber, txtPassword;
    private NewUserAccountDetailsBinding newUserAccountDetailsBinding;
    private Integer mCustomerId, mClientId;
    private AppCompatButton btnNext, btnLetsGo;
    private TextView txtEnter;

    public NewUserAccountDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * clientId is required, and unboxing a null would throw. A null customerId leaves its key out
     * of the arguments entirely.
     */
    public static NewUserAccountDetailsFragment newInstance(@NotNull Integer clientId, @Nullable Integer customerId) {
        Log.d(TAG, "newInstanceWithLoyalty() called with: clientId = [" + clientId + "], customerId = [" + customerId + "]");
        NewUserAccountDetailsFragment newUserAccountDetailsFragment = new NewUserAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        if (customerId != null)
            args.putInt(ARG_CUSTOMER_ID, customerId);
        newUserAccountDetailsFragment.setArguments(args);
        return newUserAccountDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing customer id becomes Integer.MIN_VALUE and is passed to the binding as is.
            // Both ids stay null when there are no arguments, and a missing client id reads as 0.
            mCustomerId = getArguments().getInt(ARG_CUSTOMER_ID, Integer.MIN_VALUE);
            mClientId = getArguments().getInt(ARG_CLIENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentNewUserAccountDetailsBinding fragmentNewUserAccountDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_user_account_details, container, false);
        // The binding is built from the ids read in onCreate. Its matching cleanUp runs in
        // onDestroyView.
        newUserAccountDetailsBinding = NewUserAccountDetailsBinding.get(getActivity(), mClientId, mCustomerId);
        fragmentNewUserAccountDetailsBinding.setUser(newUserAccountDetailsBinding);
        View v = fragmentNewUserAccountDetailsBinding.getRoot();
        txtFirstName = (EditText) v.findViewById(R.id.firstname);
        txtLastName = (EditText) v.findViewById(R.id.lastname);
        txtEmail = (EditText) v.findViewById(R.id.email);
        txtPhoneNumber = (EditText) v.findViewById(R.id.phonenumber);
        txtPassword = (EditText) v.findViewById(R.id.password);
        btnNext = (AppCompatButton) v.findViewById(R.id.nextbtn);
        btnLetsGo = (AppCompatButton) v.findViewById(R.id.letsgobtn);
        txtEnter = (TextView) v.findViewById(R.id.txtEnter);
        // The host must be a NewUserFlowActivity, or this cast throws.
        NewUserFlowActivity activity = (NewUserFlowActivity) getActivity();
        // "Let's go" replaces "Next" only when updating, outside V1 mode and not in a Facebook
        // registration.
        if (activity.isUpdate() && !OrderingActivity.isV1Mode && !activity.isFacebookRegister()) {
            btnLetsGo.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
        } else {
            btnLetsGo.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
        }
        // Custom Facebook registration hides the name, email and password fields, leaving the
        // phone number, and shows the txtEnter prompt.
        if (activity.isShowCustomFbRegistration()) {
            txtFirstName.setVisibility(View.GONE);
            txtLastName.setVisibility(View.GONE);
            txtEmail.setVisibility(View.GONE);
            txtPassword.setVisibility(View.GONE);
            txtEnter.setVisibility(View.VISIBLE);
        }
        return fragmentNewUserAccountDetailsBinding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newUserAccountDetailsBinding.cleanUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Called after registering, so any location event this call posts can reach
        // onChangeLocationEvent and colour the fields at once.
        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent changeLocationEvent) {
        // Events without a location are ignored. Otherwise both buttons, all five fields and the
        // prompt get the location's theme.
        if (changeLocationEvent != null && changeLocationEvent.getLocation() != null) {
            CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
            mgr.setButtonTheme(btnNext);
            mgr.setEditTextTheme(txtFirstName);
            mgr.setEditTextTheme(txtLastName);
            mgr.setEditTextTheme(txtEmail);
            mgr.setEditTextTheme(txtPhoneNumber);
            mgr.setEditTextTheme(txtPassword);
            mgr.setButtonTheme(btnLetsGo);
            mgr.setTextViewTheme(txtEnter);
        }
    }
}
