/*
 * Shows the lines of an order: a count, a description and a price for each item, plus an optional
 * block for its sub-items. onBindViewHolder reads one OrderItem per row, themes the price texts,
 * and shows or hides the sub-item block depending on whether the item has sub-items.
 */
package store.dpos.com.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.OrderItem;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder>
{

    private List<OrderItem> orderItems;

    /**
     * The list is kept by reference and must not be null, since getItemCount and onBindViewHolder
     * call it directly.
     */
    public OrderItemAdapter(List<OrderItem> items)
    {
        this.orderItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        OrderItem orderItem = orderItems.get(position);

        // Both price views use the client-name theme from the current location, applied again on
        // every bind.
        CurrentLocationThemeMgr.getInstance().setClientNameTextViewTheme(holder.txtMainPrice);
        CurrentLocationThemeMgr.getInstance().setClientNameTextViewTheme(holder.txtSubPrice);

        // The block is shown only when there is at least one sub-item. The else branch is needed
        // because a recycled holder may still have the block visible from an earlier item. GONE
        // also removes its space, so the row shrinks.
        if (orderItem.getSubItems() != null && orderItem.getSubItems().size() > 0)
        {
            holder.viewSubItems.setVisibility(View.VISIBLE);
            // The sub-item names and prices come as ready-made strings from the item, so their
            // layout is decided there.
            holder.txtSubItem.setText(orderItem.getSubItemsString());
            holder.txtSubPrice.setText(orderItem.getSubPricesString());
        } else
            holder.viewSubItems.setVisibility(View.GONE);

        holder.txtMainCount.setText("" + orderItem.getCount());
        holder.txtMainItem.setText(orderItem.getDescription());
        // A price of 4.5 shows as "$4.50". The format uses the device's default locale, so the
        // decimal separator can differ.
        holder.txtMainPrice.setText(String.format("$%.2f", orderItem.getPrice()));
    }

    @Override
    public int getItemCount()
    {
        return orderItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtMainCount;
        TextView txtMainItem;
        TextView txtMainPrice;
        TextView txtSubItem;
        TextView txtSubPrice;
        View viewSubItems;

        public ViewHolder(View view)
        {
            super(view);
            txtMainCount = (TextView)view.findViewById(R.id.txtMainCount);
            txtMainItem = (TextView)view.findViewById(R.id.txtMainItem);
            txtMainPrice = (TextView)view.findViewById(R.id.txtMainPrice);
            txtSubItem = (TextView)view.findViewById(R.id.txtSubItem);
            txtSubPrice = (TextView)view.findViewById(R.id.txtSubPrice);
            viewSubItems = view.findViewById(R.id.viewSubItems);
        }
    }

}
