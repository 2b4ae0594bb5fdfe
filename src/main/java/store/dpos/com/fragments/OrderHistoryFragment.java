/*
 * Shows the signed-in customer's past orders in a pull-to-refresh list and opens an order's
 * details when one is tapped. When the view is created it reuses the static savedOrders cache if
 * that holds any orders. Otherwise it downloads the history through
 * Networking.downloadOrderHistory with the auth token from TempDataUtil. A non-empty download
 * replaces the cache. A failed download falls back to whatever the cache already holds, and an
 * empty result or an empty cache shows the no-data label. The cache is static, so
 * PickupDeliveryFragment reads and fills the same list.
 */
package store.dpos.com.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.fragments.adapters.OrderAdapter;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.OrderHistoryCallback;
import store.dpos.com.model.Order;
import store.dpos.com.utils.TempDataUtil;

public class OrderHistoryFragment extends Fragment implements OrderAdapter.OnOrderClickListener {
    public static final String TAG = "OrderHistoryFragment";
    /**
     * Shared by every instance and by PickupDeliveryFragment. It stays null until the first
     * non-empty download, and this class only ever replaces it with a fresh copy, never clears it.
     */
    public static List<Order> savedOrders = null;
    RecyclerView rvOrderHistoryList;
    SwipeRefreshLayout swipeOrderHistory;
    TextView txtNoDataAvailable;

    OrderingActivity orderingActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when hosted by OrderingActivity; otherwise it stays null and taps are ignored
        // in onOrderClicked.
        if (context instanceof OrderingActivity) {
            orderingActivity = (OrderingActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);

        swipeOrderHistory = (SwipeRefreshLayout) view.findViewById(R.id.swipeOrderHistory);
        rvOrderHistoryList = (RecyclerView) view.findViewById(R.id.rvOrderHistoryList);
        txtNoDataAvailable = (TextView) view.findViewById(R.id.txtNoDataAvailable);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        rvOrderHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeOrderHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListFromCloud();
            }
        });

        // A null cache and an empty cache are treated alike and both trigger a download. A
        // pull-to-refresh always downloads, whatever the cache holds.
        if (savedOrders != null && savedOrders.size() != 0) {
            updateList(savedOrders);
        } else {
            loadListFromCloud();
        }
    }

    private void loadListFromCloud() {
        updateLoadingIndicator(true);

        String token = TempDataUtil.getInstance().getAuthToken();
        Networking.downloadOrderHistory(token, new OrderHistoryCallback() {
            @Override
            public void onSuccess(List<Order> orders) {
                updateLoadingIndicator(false);

                if (orders != null && orders.size() > 0) {
                    // The result is copied before caching, so the cache holds its own list,
                    // separate from the one the callback passed in.
                    savedOrders = new ArrayList<>(orders);

                    showListWithData(savedOrders);
                } else {
                    showNoDataList();
                }
            }

            @Override
            public void onError(String err) {
                Log.d(TAG, err);
                updateLoadingIndicator(false);
                // On failure the previous cache stays on screen instead of being replaced by an
                // empty list.
                if (savedOrders != null && savedOrders.size() > 0) {
                    showListWithData(savedOrders);
                } else {
                    showNoDataList();
                }
            }
        });
    }

    private void showListWithData(List<Order> list) {
        updateList(list);
        txtNoDataAvailable.setVisibility(View.GONE);
    }

    private void showNoDataList() {
        // An empty adapter is swapped in so rows from an earlier load disappear while the label
        // shows.
        List<Order> list = new ArrayList<>();
        updateList(list);
        txtNoDataAvailable.setVisibility(View.VISIBLE);
    }

    private void updateLoadingIndicator(final boolean show) {
        // Posted to the layout's queue so the spinner change runs on the UI thread, whatever
        // thread the network callback arrives on.
        swipeOrderHistory.post(new Runnable() {
            @Override
            public void run() {
                swipeOrderHistory.setRefreshing(show);
            }
        });
    }

    private void updateList(List<Order> list) {
        // A new adapter is built on every update, with this fragment as its click listener.
        OrderAdapter adapter = new OrderAdapter(list, this);
        rvOrderHistoryList.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderClicked(Order order) {
        if (orderingActivity != null) {
            // Passes false here, whereas PickupDeliveryFragment passes true when it opens the
            // latest order by itself.
            orderingActivity.showOrderDetailsActivity(order, false);
        }
    }
}
