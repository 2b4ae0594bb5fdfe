/*
 * Builds one row model for each stored store of this app's account, shows the models in a
 * RecyclerView, and tears them down with the view. The customer id from the arguments is handed to
 * every row model. onCreateView opens a Realm and fills storeModels, and onDestroyView must follow
 * it to clean up each model and close that Realm. The adapter reads storeModels directly, so its
 * rows and count follow that list.
 */
package store.dpos.com.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.bindings.newUser.NewUserStoreListDataBindings;
import store.dpos.com.databinding.NewUserFragmentStoreBinding;
import store.dpos.com.http.Networking;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/**
 * Sign-up page on which the user picks a store of the account. Tapping a row goes on through
 * NewUserStoreListDataBindings.onStoreSelected, so the host must be a NewUserFlowActivity.
 */
public class NewUserChooseStore extends Fragment {

    private static final String ARG_CUSTOMER_ID = "customerId";
    /**
     * Stays Integer.MIN_VALUE when no arguments were set, which is the same value newInstance
     * takes for a new customer.
     */
    private int mCustomerId = Integer.MIN_VALUE;
    private Realm mRealm;
    /**
     * Cleared in onDestroyView, so a recreated view starts from an empty list instead of appending
     * a second copy of every row.
     */
    private List<NewUserStoreListDataBindings> storeModels = new ArrayList<>();

    public NewUserChooseStore() {
        // Required empty public constructor
    }

    /**
     * Integer.MIN_VALUE as customerId means a new customer.
     */
    public static NewUserChooseStore newInstance(int customerId) {
        NewUserChooseStore newUserChooseStore = new NewUserChooseStore();
        Bundle args = new Bundle();
        args.putInt(ARG_CUSTOMER_ID, customerId);
        newUserChooseStore.setArguments(args);
        return newUserChooseStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default covers a bundle that lacks the key.
            mCustomerId = getArguments().getInt(ARG_CUSTOMER_ID, Integer.MIN_VALUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_store_list, container, false);

        mRealm = ZeusApplication.getInstance().getRealm();
        // Only stores whose account_id equals Networking.ACCOUNT_ID are kept; the query runs on
        // mRealm, which stays open until onDestroyView.
        List<StoreLocations> stores = mRealm.where(StoreLocations.class)
                .equalTo("account_id", Networking.ACCOUNT_ID).findAll();
        // The cast throws ClassCastException if the host is any other activity.
        NewUserFlowActivity activity = (NewUserFlowActivity) getActivity();
        for (StoreLocations store : stores) {
            storeModels.add(NewUserStoreListDataBindings.get(activity, store, mCustomerId));
        }

        RecyclerView rvStores = (RecyclerView) v.findViewById(R.id.rvStores);
        rvStores.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStores.setAdapter(new StoreRowAdapter());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each row model holds its own Realm, closed here together with this page's.
        for (NewUserStoreListDataBindings storeModel : storeModels) {
            storeModel.cleanUp();
        }
        storeModels.clear();
        // Pairs with the open in onCreateView, so each created view opens and closes exactly one
        // Realm of its own.
        mRealm.close();
    }

    private class StoreRowAdapter extends RecyclerView.Adapter<StoreRowViewHolder> {

        @Override
        public StoreRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreRowViewHolder(NewUserFragmentStoreBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(StoreRowViewHolder holder, int position) {
            // executePendingBindings applies the new model at once rather than on a later frame,
            // so a recycled row never shows the previous store's values.
            holder.binding.setNewUserStoreModel(storeModels.get(position));
            holder.binding.executePendingBindings();

            CurrentLocationThemeMgr.getInstance().setTextViewTheme(holder.binding.txtStoreName);
            CurrentLocationThemeMgr.getInstance().setTextViewTheme(holder.binding.txtStoreDistance);
        }

        @Override
        public int getItemCount() {
            // Counts models, not query results, so it is zero once onDestroyView has cleared the
            // list.
            return storeModels.size();
        }
    }

    private static class StoreRowViewHolder extends RecyclerView.ViewHolder {
        NewUserFragmentStoreBinding binding;

        StoreRowViewHolder(NewUserFragmentStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
