package store.dpos.com.amazonaws.mobile.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import store.dpos.com.amazonaws.mobile.AWSMobileClient;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.Customer;
import store.dpos.com.utils.TempDataUtil;

/** Push registration: the SNS endpoint of this install is created, recorded and reported. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @After
    public void clearSession() {
        TempDataUtil.getInstance().setCurrentUser(null);
    }

    private static boolean pushDetailsSaved() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkingTAG")) {
            if (item.msg.startsWith("Push details:(inserted/updated!) arn:aws:sns:")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registeringTheSignedInCustomerRecordsTheEndpointAndReportsIt() throws Exception {
        BackendServer.start().reset();
        Customer customer = new Customer();
        customer.setCustomer_id(1);
        customer.setClient_id(101);
        TempDataUtil.getInstance().setCurrentUser(customer);

        ZeusApplication.getInstance().registerFCMToken();
        PushManager pushManager = AWSMobileClient.defaultMobileClient().getPushManager();
        // The registration runs in the background; the backend's answer comes back on the main
        // thread.
        for (int i = 0; i < 100 && !pushDetailsSaved(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(pushDetailsSaved());
        assertTrue(pushManager.isRegistered());
    }
}
