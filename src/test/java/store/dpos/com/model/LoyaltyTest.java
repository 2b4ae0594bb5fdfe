package store.dpos.com.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stamp ids that a full card claims, from loyalty.php's collected items. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

    @Test
    public void buildIdsJoinsTheCollectedItemIds() {
        Loyalty loyalty = new Gson().fromJson(
                "{\"collected_items\":[{\"id\":4},{\"id\":7},{\"id\":12}],\"number_of_orders\":3}",
                Loyalty.class);

        // Ids are joined with underscores in list order: ids 4, 7 and 12 become "4_7_12".
        assertEquals("4_7_12", loyalty.buildIds());
    }
}
