/*
 * Lists the user's saved credit cards as swipeable rows, each showing the card type, the last four
 * digits and a card image. The constructor keeps the caller's list, and onCreateViewHolder
 * inflates rows and records the context. onBindViewHolder fills the row and wires a delete button.
 * A delete asks for yes/no confirmation and then hands the card to the callback's deleteCC. The
 * adapter never removes the card itself; the callback owner must update the list and notify the
 * adapter.
 */
package store.dpos.com.fragments.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.R;
import store.dpos.com.model.OOCreditCard;

public class OOCreditCardAdapter extends RecyclerView.Adapter<OOCreditCardAdapter.ViewHolder>
{
    private List<OOCreditCard> creditCards;
    /**
     * Set from the parent in onCreateViewHolder. Both the image load and the confirmation dialog
     * depend on it, so it is in place before any bind runs.
     */
    private Context mContext;
    private OOCreditCardCallback callback;

    /**
     * The list is held by reference, and null is replaced by an empty list so the count is 0. A
     * null callback is allowed and checked at delete time.
     */
    public OOCreditCardAdapter(List<OOCreditCard> items, OOCreditCardCallback cb)
    {
        this.creditCards = items;
        if (this.creditCards == null)
            this.creditCards = new ArrayList<>();
        this.callback = cb;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        mContext = parent.getContext();
        View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_credit_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final OOCreditCard creditCard = creditCards.get(position);

        // A null card leaves the recycled row showing whatever it was last bound to.
        if (creditCard != null)
        {
            holder.txtCCType.setText(creditCard.getCard_type());
            // For last4 "4242" the text reads "ending in 4242".
            holder.txtCCEnding.setText("ending in " + creditCard.getCard_last4());
            // Picasso loads the card image off the UI thread into imgCC. fit() sizes the image to
            // the view, and centerInside keeps its aspect ratio within those bounds.
            Picasso.with(mContext).load(creditCard.getCard_image()).fit().centerInside().into(holder.imgCC);

            // The listener is rebuilt on each bind around this bind's card, so a recycled holder
            // deletes the card it currently shows.
            holder.btnDeleteCreditCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The swipe closes first, so the row is back in place whatever answer the user
                    // gives.
                    holder.swipeLayout.close();

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                    alertBuilder
                        .setTitle(R.string.confirm_action).setMessage(R.string.sure_delete_cc)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only a confirmed card is passed on; removing it from the list is
                                // up to the callback.
                                if (callback != null)
                                    callback.deleteCC(creditCard);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // "No" only dismisses the dialog; nothing is deleted.
                                dialog.cancel();
                            }
                        });
                    alertBuilder.create().show();
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return creditCards.size();
    }

    /**
     * Holds the row's views, found once at creation and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtCCType;
        TextView txtCCEnding;
        ImageView imgCC;
        SwipeLayout swipeLayout;
        AppCompatButton btnDeleteCreditCard;

        public ViewHolder(View view)
        {
            super(view);
            txtCCType = (TextView)view.findViewById(R.id.txtCCType);
            txtCCEnding = (TextView)view.findViewById(R.id.txtCCEnding);
            imgCC = (ImageView)view.findViewById(R.id.imgCC);
            swipeLayout = (SwipeLayout)view.findViewById(R.id.swipeLayout);
            btnDeleteCreditCard = (AppCompatButton)view.findViewById(R.id.btnDeleteCreditCard);
        }
    }

    /**
     * deleteCC is called only after the user confirms, and it is the only action this adapter
     * reports.
     */
    public interface OOCreditCardCallback
    {
        void deleteCC(OOCreditCard ccard);
    }
}
