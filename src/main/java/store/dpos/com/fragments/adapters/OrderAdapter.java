/*
 * Binds each Order in the given list to an adapter_order row: the placed time is passed through
 * DateUtil, the type is shown as is, and the total is formatted in dollars. Each row's click
 * handler captures its own Order and hands it to the listener, which may be null. The list is kept
 * by reference, so its size is the row count.
 */
package store.dpos.com.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.Order;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.DateUtil;

/**
 * Lists past orders with when they were placed, their type and total. Tapping a row hands the
 * order to the listener.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder>
{

    private List<Order> orders;
    private OnOrderClickListener listener;

    public OrderAdapter(List<Order> orders, OnOrderClickListener listener)
    {
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Final so the click handler below captures this row's order; a recycled holder gets a
        // fresh handler on every bind.
        final Order order = orders.get(position);

        // Themes are applied on every bind, because a recycled holder may have been themed for an
        // earlier location.
        CurrentLocationThemeMgr.getInstance().setTextViewTheme(holder.txtOrderDate);
        CurrentLocationThemeMgr.getInstance().setTextViewTheme(holder.txtOrderType);
        CurrentLocationThemeMgr.getInstance().setClientNameTextViewTheme(holder.txtOrderTotal);

        holder.txtOrderDate.setText(DateUtil.getDaysDiffFromOrderTime(order.getOrder_time()));
        holder.txtOrderType.setText(order.getOrder_type());
        // Two decimals behind a dollar sign, so a total of 12.5 shows as $12.50; String.format
        // uses the default locale, which chooses the decimal separator.
        holder.txtOrderTotal.setText(String.format("$%.2f", order.getTotal()));

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With a null listener, tapping a row does nothing instead of throwing.
                if (listener != null)
                    listener.onOrderClicked(order);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The list must not be null, because its size is read directly.
        return orders.size();
    }

    /**
     * Looks up the three text views once per inflated row, so later binds do no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtOrderDate;
        TextView txtOrderType;
        TextView txtOrderTotal;

        public ViewHolder(View view)
        {
            super(view);
            txtOrderDate = (TextView)view.findViewById(R.id.txtOrderDate);
            txtOrderType = (TextView)view.findViewById(R.id.txtOrderType);
            txtOrderTotal = (TextView)view.findViewById(R.id.txtOrderTotal);
        }
    }

    public interface OnOrderClickListener
    {
        void onOrderClicked(Order order);
    }
}
