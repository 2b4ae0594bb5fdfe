package store.dpos.com.fragments.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the account's streets. It is given the application context, so the rows are
 * left to ArrayAdapter, which inflates them without casting the context to an Activity. The row
 * resource must be a TextView, and each row shows the item's toString().
 */
public class AccountStreetArrayAdapter<T> extends ArrayAdapter<T>
{

    public AccountStreetArrayAdapter(Context context, int resource, List<T> objects)
    {
        // An empty list gives a spinner with no rows; nothing here adds a placeholder.
        super(context, resource, objects);
    }
}
