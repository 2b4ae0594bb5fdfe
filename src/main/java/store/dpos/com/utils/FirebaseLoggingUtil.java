package store.dpos.com.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import store.dpos.com.model.Customer;

public class FirebaseLoggingUtil {

    /**
     * The customer email is attached only when a customer is given; otherwise the event is sent
     * with an empty bundle.
     */
    public static void logEvent(final Context context, final LogType logType, final Customer customer) {
        Bundle bundle = new Bundle();
        if (customer != null) {
            bundle.putString("user_email", customer.getEmail());

        }
        log(context, logType, bundle);
    }


    private static void log(Context context, LogType logType, Bundle bundle) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(logType.eventType, bundle);
    }

    /*
    * All the events that is login in firebase
    *
    * Account Related
    * login : When the customer logs in
    * successful_order: Customer made a successful order
    * facebook_login : When the customer logs in using facebook
    * sign_up : The customer has completed the sign up form
    * */
    public enum LogType {
        LOGIN("login"),
        FB_LOGIN("facebook_login"),
        SIGN_UP("sign_up"),
        SUCCESSFUL_ORDER("successful_order");

        String eventType;

        LogType(String eventType) {
            this.eventType = eventType;
        }

    }
}
