/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list, with a button to add one
 * and per-item delete and edit actions. Addresses come from the cache in TempDataUtil when it
 * holds a list, otherwise from Networking.downloadAdresses. Each download result is written back
 * to that cache. Add and edit both open AddressDetailsActivity under one request code, and the
 * list is fetched again only when that screen returns RESULT_CODE_RELOAD. While the fragment is
 * started it listens on EventBus for location changes, which re-theme the add button.
 */
package store.dpos.com.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.AddressDetailsActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.adapters.AddressAdapter;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.AddressCallback;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.model.Address;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

public class AddressListFragment extends Fragment implements AddressAdapter.AddressActionCallback {
    /**
     * Shared by add and edit, so onActivityResult handles both results the same way.
     */
    private static final int NEW_ADDRESS_REQ_CODE = 1001;

    public static AddressListFragment newInstance() {
        return new AddressListFragment();
    }

    private View addressListRoot;
    private RecyclerView rvAddress;
    private SwipeRefreshLayout addressSwipe;
    private FloatingActionButton fabAddAddress;
    private TextView txtEmptyData;

    /**
     * Null means nothing is cached yet; the network callbacks replace this list rather than
     * changing it in place.
     */
    private List<Address> addresses;
    private ProgressDialog progressDialog;


    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            updateListFromCloud();
        }
    };

    private View.OnClickListener addAddressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addNewAddress();
        }
    };

    private AddressCallback addressCallback = new AddressCallback() {
        @Override
        public void onSuccess(List<Address> addressesList) {
            // Stops the spinner started in updateListFromCloud, then caches the list so a
            // recreated fragment can show it without another download.
            addressSwipe.setRefreshing(false);
            TempDataUtil.getInstance().setAddresses(addressesList);

            addresses = addressesList;
            reloadData();
        }

        @Override
        public void onError(String err) {
            addressSwipe.setRefreshing(false);

            // A failed download shows an empty list, which in reloadData also opens the new
            // address screen when an activity is attached.
            addresses = new ArrayList<>();
            reloadData();

            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adress_list, container, false);

        rvAddress = (RecyclerView) view.findViewById(R.id.rvAddress);
        addressSwipe = (SwipeRefreshLayout) view.findViewById(R.id.addressSwipe);
        fabAddAddress = (FloatingActionButton) view.findViewById(R.id.fabAddAddress);
        addressListRoot = view.findViewById(R.id.addressListRoot);
        txtEmptyData = (TextView) view.findViewById(R.id.txtEmptyData);
        // Built once per view and reused for each delete.
        progressDialog = new ProgressDialog(getContext());

        setupViews();
        return view;
    }


    private void setupViews() {
        // Applies the current location's theme before the button is shown, and later location
        // events reapply it.
        resetTheme();

        fabAddAddress.setOnClickListener(addAddressListener);
        addressSwipe.setOnRefreshListener(refreshListener);

        addresses = TempDataUtil.getInstance().getAddresses();
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));

        // A null cache triggers a download; an empty cached list is shown as is and so reaches the
        // empty branch of reloadData.
        if (addresses == null) {
            updateListFromCloud();
        } else {
            reloadData();
        }
    }

    private void updateListFromCloud() {
        // The spinner is turned on through post, so it runs from the view's message queue after
        // the current pass instead of during onCreateView.
        addressSwipe.post(new Runnable() {
            @Override public void run() {
                addressSwipe.setRefreshing(true);
            }
        });

        Networking.downloadAdresses(TempDataUtil.getInstance().getAuthToken(), addressCallback);
    }

    private void reloadData() {
        // A new adapter is built on every reload from the current list, so the view always shows
        // the latest list object.
        AddressAdapter adapter = new AddressAdapter(addresses, this);
        rvAddress.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (addresses != null && addresses.size() > 0) {
            txtEmptyData.setVisibility(View.GONE);
        } else {
            // No saved addresses yet: open the new address screen straight away, unless the list
            // arrived after the user left this screen
            if (getActivity() != null) {
                addNewAddress();
            }
            txtEmptyData.setVisibility(View.VISIBLE);
        }
    }

    private void addNewAddress() {
        Intent intent = new Intent(getContext(), AddressDetailsActivity.class);
        startActivityForResult(intent, NEW_ADDRESS_REQ_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NEW_ADDRESS_REQ_CODE:
                // Any other result, such as a cancelled screen, leaves the shown list unchanged.
                if (resultCode == AddressDetailsActivity.RESULT_CODE_RELOAD) {
                    updateListFromCloud();
                }

                break;
        }
    }

    private void resetTheme() {
        CurrentLocationThemeMgr locationThemeMgr = CurrentLocationThemeMgr.getInstance();
        locationThemeMgr.setFabTheme(fabAddAddress);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with onStop, so location events only reach the fragment while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        // Events with no location are ignored.
        if (event != null && event.getLocation() != null) {
            resetTheme();
        }
    }

    SimpleCallback onDeleteCallback = new SimpleCallback() {
        @Override
        public void onSuccess() {
            // A detached fragment's activity may be gone, and with it the dialog's window
            if (getActivity() != null) {
                progressDialog.dismiss();
            }

            // Fetches the list again so the deleted address disappears.
            updateListFromCloud();
        }

        @Override
        public void onError(String err) {
            if (getActivity() != null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void deleteAddress(Address address) {
        // Nothing is sent and no dialog is shown unless this check returns true.
        if (ZeusApplication.checkOnlineWithToast(getActivity(), R.string.internet_unavailable)) {
            progressDialog.setMessage(getString(R.string.deleting_address));
            progressDialog.show();

            // The address is deleted by its details id; the result comes back through
            // onDeleteCallback.
            Networking.deleteAddress(address.getDetails_id(), TempDataUtil.getInstance().getAuthToken(), onDeleteCallback);
        }
    }

    @Override
    public void updateAddress(Address address) {
        Intent intent = new Intent(getContext(), AddressDetailsActivity.class);
        // These extras tell AddressDetailsActivity to edit the given address rather than create a
        // new one.
        intent.putExtra("ARG_IS_UPDATE", true);
        intent.putExtra("ARG_ADDRESS_OBJ", address);
        startActivityForResult(intent, NEW_ADDRESS_REQ_CODE);
    }

}
