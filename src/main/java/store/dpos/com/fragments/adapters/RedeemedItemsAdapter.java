/*
 * Shows past reward redemptions, one row each, with the average price, the order count and the
 * redemption date. Each row binds fields from a RedeemedItem straight into three text views.
 */
package store.dpos.com.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.RedeemedItem;

public class RedeemedItemsAdapter
    extends RecyclerView.Adapter<RedeemedItemsAdapter.ViewHolder>
{

    private List<RedeemedItem> redeemedItems;

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size on it.
     */
    public RedeemedItemsAdapter(List<RedeemedItem> items)
    {
        this.redeemedItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_redeemed_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        RedeemedItem redeemedItem = redeemedItems.get(position);
        // Only fixed English labels are added. The average and the count are shown exactly as the
        // model returns them, with no number formatting.
        holder.txtTotalAverage.setText("Average Price: " + redeemedItem.getTotal_average());
        holder.txtOrderCount.setText("Number of orders: " + redeemedItem.getOrder_count());
        // The date string is displayed as given, with no parsing or reformatting.
        holder.txtRedemptionDate.setText(redeemedItem.getRedemption_date());
    }

    @Override
    public int getItemCount()
    {
        return redeemedItems.size();
    }

    /**
     * Finds the three text views once per inflated row, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtTotalAverage;
        TextView txtOrderCount;
        TextView txtRedemptionDate;

        public ViewHolder(View view)
        {
            super(view);
            txtTotalAverage = (TextView)view.findViewById(R.id.txtTotalAverage);
            txtOrderCount = (TextView)view.findViewById(R.id.txtOrderCount);
            txtRedemptionDate = (TextView)view.findViewById(R.id.txtRedemptionDate);
        }
    }

}
