/*
 * Lists reward tokens the user can still claim, one row each, with a message about the token value
 * and a themed claim button. The constructor takes the items and an optional listener. Each bind
 * sets the text and, if a listener exists, wires the button to report that row's token.
 */
package store.dpos.com.fragments.adapters;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.RemainingToken;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class RemainingTokensAdapter
    extends RecyclerView.Adapter<RemainingTokensAdapter.ViewHolder>
{

    private List<RemainingToken> remainingTokens;
    private OnClaimSelectedListener onClaimSelectedListener;

    /**
     * The list is kept by reference, and null becomes an empty list so the count is 0. The
     * listener may be null.
     */
    public RemainingTokensAdapter(List<RemainingToken> items, OnClaimSelectedListener onClaimSelectedListener)
    {
        this.remainingTokens = items;
        if(remainingTokens == null)
            remainingTokens = new ArrayList<>();
        this.onClaimSelectedListener = onClaimSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_remaining_tokens, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final RemainingToken item = remainingTokens.get(position);
        // The button takes the current location's theme on every bind.
        CurrentLocationThemeMgr.getInstance().setButtonTheme(holder.btnClaim);

        // The value is appended as getPrice returns it, with no currency or decimal formatting.
        holder.txtTotalAverage.setText("You have collected enough tokens with the average value of " + item.getPrice());

        // The listener is fixed for the adapter's life, so either every row's button is wired or
        // none is. Without a listener, tapping does nothing.
        if(onClaimSelectedListener != null)
        {
            holder.btnClaim.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener captures this bind's token, so a recycled row always claims the
                    // token it currently shows.
                    onClaimSelectedListener.onClaim(item);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return remainingTokens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtTotalAverage;
        AppCompatButton btnClaim;

        public ViewHolder(View view)
        {
            super(view);
            txtTotalAverage = (TextView)view.findViewById(R.id.txtTotalAverage);
            btnClaim = (AppCompatButton)view.findViewById(R.id.btnClaim);
        }
    }

    /**
     * Receives the token whose claim button was tapped; carrying out the claim is left to the
     * implementer.
     */
    public interface OnClaimSelectedListener
    {
        void onClaim(RemainingToken remainingToken);
    }

}
