/*
 * Shows store locations from a live Realm query through data binding. Each row's layout takes a
 * wrapper built by StoreListDataBindings for its StoreLocations. A change listener on the results
 * calls notifyDataSetChanged, so any change in the query rebinds the whole list. Store name and
 * distance texts are themed only while a current location is set.
 */
package store.dpos.com.fragments.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import store.dpos.com.BR;
import store.dpos.com.R;
import store.dpos.com.bindings.store.StoreListDataBindings;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class StoreAdapter
    extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder>
{
    private RealmResults<StoreLocations> mStoreLocationsRealmResults;

    /**
     * The results must not be null. Because the listener is attached here, any later Realm change
     * to this query refreshes every row rather than single items.
     */
    public StoreAdapter(RealmResults<StoreLocations> storeLocationsRealmResults)
    {
        this.mStoreLocationsRealmResults = storeLocationsRealmResults;
        mStoreLocationsRealmResults.addChangeListener(new RealmChangeListener<RealmResults<StoreLocations>>()
        {
            @Override
            public void onChange(RealmResults<StoreLocations> element)
            {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflates the row through data binding, and the holder keeps the binding so each bind
        // only swaps the bound variable.
        ViewDataBinding viewDataBinding = DataBindingUtil
            .inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.fragment_store, viewGroup,
                false);

        return new StoreViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position)
    {
        ViewDataBinding viewDataBinding = holder.getViewDataBinding();
        // The row's content comes through the storeModel variable, not direct setText calls, so
        // layout expressions decide what each view shows.
        viewDataBinding.setVariable(BR.storeModel,
            StoreListDataBindings
                .get(mStoreLocationsRealmResults.get(position)));

        CurrentLocationThemeMgr locationThemeMgr = CurrentLocationThemeMgr.getInstance();
        StoreLocations currentLocation = locationThemeMgr.getCurrentLocation();
        // With no current location the theme calls are skipped, so the two text views keep their
        // layout styling or whatever a recycled row last received.
        if(currentLocation != null)
        {
            locationThemeMgr.setTextViewTheme(holder.txtStoreName);
            locationThemeMgr.setTextViewTheme(holder.txtStoreDistance);
        }
    }

    @Override
    public int getItemCount()
    {
        // Reads the live results' size, so the count follows Realm changes without a copy of the
        // data.
        return mStoreLocationsRealmResults.size();
    }

    class StoreViewHolder
        extends RecyclerView.ViewHolder
    {
        private ViewDataBinding mViewDataBinding;
        TextView txtStoreName;
        TextView txtStoreDistance;


        /**
         * Keeps the binding and finds the name and distance views from its root, so
         * onBindViewHolder can apply the location theme to them directly.
         */
        StoreViewHolder(ViewDataBinding viewDataBinding)
        {
            super(viewDataBinding.getRoot());
            this.mViewDataBinding = viewDataBinding;
            mViewDataBinding.executePendingBindings();
            txtStoreName = (TextView) viewDataBinding.getRoot().findViewById(R.id.txtStoreName);
            txtStoreDistance = (TextView) viewDataBinding.getRoot().findViewById(R.id.txtStoreDistance);
        }

        ViewDataBinding getViewDataBinding()
        {
            return mViewDataBinding;
        }
    }

}
