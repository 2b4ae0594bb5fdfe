package store.dpos.com.amazonaws.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import store.dpos.com.R;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;
import store.dpos.com.model.CustomerPushDetails;
import store.dpos.com.utils.TempDataUtil;

/**
 * Registers this install's push token as an SNS platform endpoint and reports it to the backend
 * for the current customer.
 */
public class PushManager {

    private static final String PREFS_NAME = "store.dpos.com.push";
    private static final String PREF_TOKEN = "token";
    private static final String PREF_ENDPOINT_ARN = "endpoint_arn";

    private final SharedPreferences preferences;
    private final AmazonSNSClient snsClient;
    private final String platformApplicationArn;

    public PushManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Anonymous credentials send the SNS requests unsigned.
        snsClient = new AmazonSNSClient(new AnonymousAWSCredentials());
        snsClient.setEndpoint(context.getString(R.string.push_sns_endpoint));
        platformApplicationArn = context.getString(R.string.push_platform_application_arn);
    }

    /**
     * True once the endpoint of the current token is recorded.
     */
    public boolean isRegistered() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // False while Firebase has no token yet, and false again after the token changes, because
        // the new token no longer matches the recorded one.
        return token != null && token.equals(preferences.getString(PREF_TOKEN, null))
                && preferences.getString(PREF_ENDPOINT_ARN, null) != null;
    }

    /**
     * Blocks on the network, so it must run off the main thread. Throws when there is no current
     * customer or the endpoint cannot be created; nothing is recorded then, so a later call tries
     * again.
     */
    public void registerDevice() {
        String token = FirebaseInstanceId.getInstance().getToken();
        String endpointArn = snsClient.createPlatformEndpoint(new CreatePlatformEndpointRequest()
                .withPlatformApplicationArn(platformApplicationArn)
                .withToken(token)).getEndpointArn();

        // Read only after the endpoint exists; a missing customer throws here, before anything is
        // recorded.
        Customer customer = TempDataUtil.getInstance().getCurrentUser();
        CustomerPushDetails pushDetails = new CustomerPushDetails();
        pushDetails.setAccount_id(Networking.ACCOUNT_ID);
        pushDetails.setClient_id(customer.getClient_id());
        pushDetails.setCustomer_id(customer.getCustomer_id());
        pushDetails.setToken(token);
        pushDetails.setEndpoint_arn(endpointArn);
        pushDetails.setPlatform_arn(platformApplicationArn);
        Networking.insertOrUpdatePushDetails(pushDetails);

        // Written last, so isRegistered turns true only after both the SNS call and the backend
        // update have returned.
        preferences.edit()
                .putString(PREF_TOKEN, token)
                .putString(PREF_ENDPOINT_ARN, endpointArn)
                .apply();
    }
}
