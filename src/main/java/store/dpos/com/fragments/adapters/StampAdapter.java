/*
 * Shows total stamp images and picks the filled drawable for positions below collected and the
 * empty one for the rest; both counts are fixed at construction.
 */
package store.dpos.com.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import store.dpos.com.R;

/**
 * The stamp card: total slots, of which the first collected are shown filled.
 */
public class StampAdapter extends RecyclerView.Adapter<StampAdapter.ViewHolder>
{

    private int collected;
    private int total;

    public StampAdapter(int collected, int total)
    {
        this.collected = collected;
        this.total = total;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stamp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Positions start at zero, so with collected 3 and total 8, positions 0 to 2 are filled
        // and 3 to 7 are empty; a collected above total fills every slot.
        holder.imgStamp.setImageResource(position < collected ? R.drawable.stamp_filled : R.drawable.stamp_empty);
    }

    @Override
    public int getItemCount()
    {
        // The number of slots comes from total alone; collected only chooses the image.
        return total;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imgStamp;

        public ViewHolder(View view)
        {
            super(view);
            imgStamp = (ImageView)view.findViewById(R.id.imgStamp);
        }
    }
}
