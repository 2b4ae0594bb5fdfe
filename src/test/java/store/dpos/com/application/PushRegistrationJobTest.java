package store.dpos.com.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.TestSupport;
import store.dpos.com.amazonaws.mobile.AWSMobileClient;

/**
 * The device is registered for push and reported to the backend once a customer is
 * signed in; the ordering screen starts it (PushManagerTest follows the registration itself).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationJobTest {

    @Test
    public void withoutACustomerNothingIsRecordedAndJanesSignInRegistersTheDevice() {
        TestSupport.freshStart();
        // This is called before anyone has signed in, so registration must fail, log the error and
        // leave the push manager unregistered.
        ZeusApplication.getInstance().registerFCMToken();
        TestSupport.waitFor(() -> TestSupport.logs("ZeusApplication").contains("Error on registering device"));
        assertFalse(AWSMobileClient.defaultMobileClient().getPushManager().isRegistered());

        // Jane's sign-in alone must register the device; the wait ends on the backend's log line
        // carrying the SNS endpoint ARN.
        TestSupport.jane();
        TestSupport.waitFor(() -> TestSupport.logs("NetworkingTAG").stream().anyMatch(line -> line.startsWith("Push details:(inserted/updated!) arn:aws:sns:")));
        assertTrue(AWSMobileClient.defaultMobileClient().getPushManager().isRegistered());
    }
}
