/*
 * Shows the user's saved addresses in a RecyclerView, one swipeable row per address, with a delete
 * button under a tappable foreground. The constructor keeps the caller's list. onCreateViewHolder
 * inflates a row and records the parent's context. onBindViewHolder formats the address text and
 * wires the two click paths. A delete goes through a yes/no dialog before the address reaches the
 * callback's deleteAddress. A tap on the foreground reaches updateAddress after a short delay. The
 * adapter never edits the list itself, so whoever handles the callback must change the list and
 * notify the adapter.
 */
package store.dpos.com.fragments.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.Address;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.StringUtil;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>
{
    private List<Address> addresses;
    private AddressActionCallback callback;
    /**
     * Taken from the parent in onCreateViewHolder and later used to build the confirmation dialog,
     * so it is always set by the time a bound row can be clicked.
     */
    private Context mContext;

    /**
     * The list is kept by reference, not copied, so later changes to it show up once the adapter
     * is notified. A null list becomes an empty one, so getItemCount returns 0 instead of
     * throwing. The callback may be null; both click paths check it.
     */
    public AddressAdapter(List<Address> items, AddressActionCallback cb)
    {
        this.addresses = items;
        if (this.addresses == null)
            this.addresses = new ArrayList<>();
        this.callback = cb;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        mContext = parent.getContext();
        View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final Address address = addresses.get(position);

        // For a null entry nothing is set, so the row keeps whatever text and listeners the holder
        // had from its last bind.
        if (address != null)
        {
            // With unit "3", street number "12", street name "Main St" and suburb "Town", this
            // gives "3 / 12 Main St, Town". With an empty unit the second pattern joins the first
            // two fields with no separator, giving "12 Main St, Town". Either result then goes
            // through StringUtil.cleanAddress before display.
            String addressText = "%s / %s %s, %s";
            if (address.getCustomer_unit_number() == null ||
                address.getCustomer_unit_number().isEmpty())
                addressText = "%s%s %s, %s";
            addressText = String.format(addressText,
                address.getCustomer_unit_number(),
                address.getCustomer_street_number(),
                address.getCustomer_street_name(),
                address.getCustomer_suburb());
            holder.txtAddress.setText(StringUtil.cleanAddress(addressText));
            holder.txtClientName.setText(address.getClient_account_name());

            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // The client name colour comes from the current location's theme and is applied again
            // on every bind.
            CurrentLocationThemeMgr.getInstance().setClientNameTextViewTheme(holder.txtClientName);

            // Listeners are replaced on each bind and capture this bind's address, so a recycled
            // holder always acts on the address it currently shows.
            holder.btnDeleteAddress.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The row slides back before the dialog opens, so it returns to its resting
                    // state whether the user confirms or not.
                    holder.swipeLayout.close();

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                    alertBuilder.setTitle(R.string.confirm_action)
                        .setMessage(R.string.sure_delete_address)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only the confirmed address is passed on; removing it from the
                                // list and refreshing the view is left to the callback.
                                if (callback != null)
                                    callback.deleteAddress(address);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Declining only dismisses the dialog; no callback runs.
                                dialog.cancel();
                            }
                        });
                    alertBuilder.create().show();
                }
            });

            holder.foreGroundView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (callback != null)
                    {
                        // The Handler is created on the thread handling the click, the UI thread,
                        // so updateAddress runs there 100 ms after the tap rather than inside the
                        // click dispatch.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.updateAddress(address);
                            }
                        }, 100);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return addresses.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binds reuse the references
     * instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtAddress;
        TextView txtClientName;
        View foreGroundView;
        View backGroundView;
        SwipeLayout swipeLayout;
        AppCompatButton btnDeleteAddress;

        public ViewHolder(View view)
        {
            super(view);
            txtAddress = (TextView)view.findViewById(R.id.txtAddress);
            txtClientName = (TextView)view.findViewById(R.id.txtClientName);
            foreGroundView = view.findViewById(R.id.foreGroundView);
            backGroundView = view.findViewById(R.id.backGroundView);
            swipeLayout = (SwipeLayout)view.findViewById(R.id.swipeLayout);
            btnDeleteAddress = (AppCompatButton)view.findViewById(R.id.btnDeleteAddress);
        }
    }

    /**
     * deleteAddress runs only after the user answers yes in the dialog. updateAddress runs after a
     * row tap plus the 100 ms delay.
     */
    public interface AddressActionCallback
    {
        void deleteAddress(Address address);

        void updateAddress(Address address);
    }
}
