/*
 * Opens a Realm when the view is created, hands every stored StoreLocations row to StoreAdapter,
 * themes the root view, and closes the Realm when the view is destroyed.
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

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.adapters.StoreAdapter;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/**
 * Lists the stored stores; tapping one switches to it. The rows cast their context to
 * OrderingActivity, so the list is inflated with the activity's own inflater.
 */
public class StoreListFragment extends Fragment {
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_list, container, false);

        realm = ZeusApplication.getInstance().getRealm();
        RecyclerView rvStores = (RecyclerView) view.findViewById(R.id.rvStores);
        rvStores.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the sign-up store page, no account_id filter is applied here. The results belong
        // to realm, which must stay open for as long as the list shows them.
        rvStores.setAdapter(new StoreAdapter(realm.where(StoreLocations.class).findAll()));

        CurrentLocationThemeMgr.getInstance().setViewTheme(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is assigned only in onCreateView; the check skips the close if that never
        // happened.
        if (realm != null) {
            realm.close();
        }
    }
}
