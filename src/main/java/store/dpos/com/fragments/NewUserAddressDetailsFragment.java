/*
 * Address step of the new-user flow, hosted by NewUserFlowActivity. newInstance stores the client
 * id and an optional customer id, and onCreate reads them. onCreateView binds a
 * NewUserAddressDetailsBinding built for those ids and the host's Facebook-registration flag, and
 * keeps the address views for theming. The binding is cleaned up in onDestroyView, and colours are
 * applied on ChangeLocationEvent between onStart and onStop.
 */
package store.dpos.com.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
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
import store.dpos.com.bindings.newUser.NewUserAddressDetailsBinding;
import store.dpos.com.databinding.FragmentNewUserAddressDetailsBinding;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class NewUserAddressDetailsFragment extends Fragment {

    private static final String ARG_CUSTOMER_ID = "customerId";
    private static final String ARG_CLIENT_ID = "clientId";
    private EditText editUnit, editBuilding;
    private AppCompatSpinner streetSpinner;
    private TextView txtSuburb;
    private AppCompatButton btnFinish;
    private Integer mCustomerId;
    private Integer mClientId;
    private NewUserAddressDetailsBinding newUserAddressDetailsBinding;

    public NewUserAddressDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * A null customerId leaves its key out of the arguments, and a null clientId would throw when
     * unboxed.
     */
    public static NewUserAddressDetailsFragment newInstance(@NotNull Integer clientId, @Nullable Integer customerId) {
        NewUserAddressDetailsFragment newUserAddressDetailsFragment = new NewUserAddressDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        if (customerId != null)
            args.putInt(ARG_CUSTOMER_ID, customerId);
        newUserAddressDetailsFragment.setArguments(args);
        return newUserAddressDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unlike the account-details step, no default is given, so a missing customer id reads
            // as 0.
            mCustomerId = getArguments().getInt(ARG_CUSTOMER_ID);
            mClientId = getArguments().getInt(ARG_CLIENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentNewUserAddressDetailsBinding fragmentNewUserAddressDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_user_address_details, container, false);
        // The host must be a NewUserFlowActivity. Its Facebook-registration flag is passed on to
        // the binding.
        newUserAddressDetailsBinding = NewUserAddressDetailsBinding.get(getActivity(), mClientId, mCustomerId, ((NewUserFlowActivity) getActivity()).isFacebookRegister());
        fragmentNewUserAddressDetailsBinding.setUser(newUserAddressDetailsBinding);
        View v = fragmentNewUserAddressDetailsBinding.getRoot();
        editUnit = (EditText) v.findViewById(R.id.editUnit);
        editBuilding = (EditText) v.findViewById(R.id.editBuilding);
        streetSpinner = (AppCompatSpinner) v.findViewById(R.id.streetSpinner);
        txtSuburb = (TextView) v.findViewById(R.id.txtSuburb);
        btnFinish = (AppCompatButton) v.findViewById(R.id.btnFinish);

        return fragmentNewUserAddressDetailsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding created in onCreateView.
        newUserAddressDetailsBinding.cleanUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Called after registering, so any location event this call posts can reach
        // onChangeLocationEvent.
        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent changeLocationEvent) {
        // Events without a location are ignored. Otherwise the button, the fields, the suburb text
        // and the street spinner are themed.
        if (changeLocationEvent != null && changeLocationEvent.getLocation() != null) {
            CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
            mgr.setButtonTheme(btnFinish);
            mgr.setEditTextTheme(editUnit);
            mgr.setEditTextTheme(editBuilding);
            mgr.setTextViewTheme(txtSuburb);
            mgr.setSpinnerTheme(streetSpinner);
        }
    }
}
