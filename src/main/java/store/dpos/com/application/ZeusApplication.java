/*
 * Application subclass that keeps a static reference to itself so other code can reach shared
 * state through getInstance. onCreate sets up crash reporting, Realm and its configuration, a
 * connectivity receiver that posts ConnectionEvent to EventBus, the Picasso singleton, the
 * Facebook SDK, and the geofence and notification helpers. It also holds the user's last known
 * location and a location-allowed flag that other code sets, hands out Realm instances and a
 * lazily started transaction queue, and offers static online checks. registerFCMToken registers
 * the device for push through the AWS push manager on a background task.
 */
package store.dpos.com.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

import store.dpos.com.amazonaws.mobile.AWSMobileClient;
import store.dpos.com.amazonaws.mobile.push.PushManager;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.model.ConnectionEvent;
import store.dpos.com.realm.RealmTransactionQueue;
import store.dpos.com.utils.NotificationUtil;

public class ZeusApplication extends Application {
	private static final String TAG = "ZeusApplication";

	/**
	 * Assigned in the constructor, which the platform runs before onCreate, so getInstance returns
	 * null only before the application object exists.
	 */
	private static ZeusApplication ZEUS_APPLICAITON = null;

	private RealmConfiguration applicationConfiguration = null;
	private RealmTransactionQueue realmTransactionQueue = null;
	/**
	 * Static but set only in onCreate; isOnline and both checkOnlineWithToast overloads
	 * dereference it, so they need onCreate to have run first.
	 */
	private static ConnectivityManager connectivityManager;
	private Location mLocation;
	private boolean mLocationAllowed = false;
	private int mAccountId;

	
	public ZeusApplication() {
		ZEUS_APPLICAITON = this;
	}

	public static ZeusApplication getInstance() {
		return ZEUS_APPLICAITON;
	}

	/**
	 * Returns whether this application is the Zeus app.
	 */
	public boolean isZeusApp() {
		return "saycheez".equalsIgnoreCase("zeusgreek");
	}

	public static boolean isOnline() {
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * A null context returns false at once, with no toast and no connectivity check, so callers
	 * passing a null activity are treated as offline.
	 */
	public static boolean checkOnlineWithToast(Context context, int resourceId) {
		if (context == null)
			return false;
		return checkOnlineWithToast(context, context.getString(resourceId));
	}

	/**
	 * Shows a short toast with the message when there is no connected network, then returns the
	 * connection state from a second isOnline query.
	 */
	public static boolean checkOnlineWithToast(Context context, String message) {
		if (!isOnline()) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
		return isOnline();
	}




	/**
	 * Builds the configuration on demand if onCreate has not set it yet; each call asks Realm for
	 * an instance bound to that shared configuration.
	 */
	public Realm getRealm() {
		if(applicationConfiguration == null){
			createApplicaitonConfiguration();
		}

		return Realm.getInstance(applicationConfiguration);
	}

	private void createApplicaitonConfiguration() {
		// With deleteRealmIfMigrationNeeded, a schema change wipes the local database instead of
		// migrating it, so stored data is lost on such an upgrade.
		applicationConfiguration = new RealmConfiguration.Builder()
				  .deleteRealmIfMigrationNeeded()
				  .build();
	}

	/**
	 * First time it is called, realm transaction queue will be created and started
	 */
	public RealmTransactionQueue getRealmTransactionQueue() {
		// The first call creates and starts the queue and caches it in the field, and later calls
		// return that same queue.
		return realmTransactionQueue == null ? createTransactionQueue() : realmTransactionQueue;
	}

	private RealmTransactionQueue createTransactionQueue() {
		RealmTransactionQueue transactionQueue = new RealmTransactionQueue();
		// The queue is started before it is cached, so callers only ever receive a running queue.
		transactionQueue.start();
		realmTransactionQueue = transactionQueue;

		return transactionQueue;
	}

	public boolean isLocationAllowed() {
		return mLocationAllowed;
	}

	public void setLocationAllowed(boolean locationAllowed) {
		mLocationAllowed = locationAllowed;
	}

	public Location getLocation() {
		return mLocation;
	}

	public void setLocation(Location loc) {
		mLocation = loc;
	}

	@Override public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		// Realm.init must run before the configuration is built, because
		// RealmConfiguration.Builder needs an initialised Realm.
		Realm.init(this);
		createApplicaitonConfiguration();

		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// On each connectivity broadcast, posts a ConnectionEvent carrying the current online
		// state to the default EventBus for any subscribers.
		registerReceiver(new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				EventBus.getDefault().post(new ConnectionEvent(isOnline()));
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		Picasso picasso = new Picasso.Builder(this).build();
		// setSingletonInstance throws IllegalStateException if a singleton is already installed;
		// the exception is swallowed so the existing instance stays in use.
		try {
			Picasso.setSingletonInstance(picasso);
		} catch (IllegalStateException ignored) {
		}

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		
		// Reads the current Firebase token only to log it; nothing else in this method uses it.
		String fcmToken = FirebaseInstanceId.getInstance().getToken();
		Log.d("FCMInstanceIdService", "ID: " + fcmToken);

		// prepare geofence utilities
		GeofenceUtil.prepareInstance(this);
		// prepare notification utilities
		NotificationUtil.prepareInstance(this);

	}

	/**
	 * Initialises the AWS mobile client if needed, then starts a background registration only when
	 * a push manager exists and reports the device as not yet registered.
	 */
	public void registerFCMToken() {

		// start push notification
		AWSMobileClient.initializeMobileClientIfNecessary(getApplicationContext());
		if (AWSMobileClient.defaultMobileClient() != null) {
			final PushManager pushManager = AWSMobileClient.defaultMobileClient().getPushManager();
			if (pushManager != null && !pushManager.isRegistered()) {
				PushManagerTask pushManagerTask = new PushManagerTask();
				pushManagerTask.execute(pushManager);
			}
		}
	}

	/**
	 * Runs PushManager.registerDevice off the main thread; any exception becomes a false result,
	 * which onPostExecute logs as an error on the main thread.
	 */
	class PushManagerTask extends AsyncTask<PushManager, Void, Boolean> {

		@Override protected Boolean doInBackground(final PushManager... params) {
			boolean result;
			try {
				final PushManager pushManager = params[0];
				pushManager.registerDevice();
				result = true;
			}
			catch (Exception e) {
				result = false;
			}
			return result;
		}

		@Override protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);
			if (! success) {
				Log.e(TAG, "Error on registering device");
			}
		}
	}
}
