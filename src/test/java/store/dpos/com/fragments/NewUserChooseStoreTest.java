package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.StoreLocations;

/** Registration with several stores starts on the store page; a tapped store is taken on. */
@RunWith(RobolectricTestRunner.class)
public class NewUserChooseStoreTest {

    @Test
    public void tappingAStoreTakesItAndGoesToTheNextPage() {
        Realm realm = ZeusApplication.getInstance().getRealm();
        realm.beginTransaction();
        for (int clientId : new int[]{101, 102}) {
            StoreLocations store = new StoreLocations();
            store.setClient_id(clientId);
            store.setAccount_id(1);
            store.setClient_account_name("Store " + clientId);
            realm.copyToRealmOrUpdate(store);
        }
        realm.commitTransaction();
        realm.close();

        NewUserFlowActivity activity = Robolectric.buildActivity(NewUserFlowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);

        RecyclerView rvStores = (RecyclerView) activity.findViewById(R.id.rvStores);
        assertEquals(2, rvStores.getChildCount());
        View secondRow = rvStores.getChildAt(1);
        assertEquals("Store 102", ((TextView) secondRow.findViewById(R.id.txtStoreName)).getText().toString());

        secondRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Integer.valueOf(102), activity.getClientId());
    }
}
