/*
 * Hosts the login pages and gathers the device location while the user signs in. In the Zeus app a
 * pager shows an intro page and a login page, with a looping background video and a background
 * image that fades with the swipe; otherwise it shows only the login page with both backgrounds
 * hidden. A Google API client connects in onStart and disconnects in onStop. Once connected, it
 * checks location permission, then stores the last known location or subscribes to updates, all
 * written into ZeusApplication. Public methods show or hide a login progress dialog, start guest
 * registration and return a customer as this activity's result.
 */
package store.dpos.com.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.InitialLoginFragment;
import store.dpos.com.fragments.LoginFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;

public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, SurfaceHolder.Callback {

    /**
     * RQ_REGISTER and RES_CUSTOMER share the value 1 but are compared against different things:
     * the request code of the registration activity and the result code carrying a customer.
     */
    public static final int RQ_REGISTER = 1;
    public static final int RES_CUSTOMER = 1;
    public static final String BDL_CUSTOMER = "BDL_CUSTOMER";
    public static final String BDL_IS_GUEST_LOGIN = "BDL_IS_GUEST_LOGIN";
    private static final String TAG = "MainActivity";
    private static final int MY_PERMISSION_REQUEST_LOCATION = 101;
    private static final String LOCATION_KEY = "LOCATION";
    private ViewPager mViewPager;
    private LocationRequest mLocationRequest = null;
    private GoogleApiClient mGoogleApiClient;
    private SurfaceView surfaceVideo;
    private MediaPlayer mediaPlayer = null;
    private WeakReference<Fragment> mCurrentFragment;
    private ImageView bgImage;
    private ProgressDialog loginProgressDialog;

    /**
     * Counts back presses over the lifetime of this activity; see onBackPressed.
     */
    private int backCounter = 0;

    /**
     * Read from BDL_IS_GUEST_LOGIN in onCreate; when true, a single back press closes the screen.
     */
    public boolean isGuestLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.enableDefaults();

        Networking.downloadStoreLocations(null);

        getApplication();

        isGuestLogin = getIntent().getBooleanExtra(BDL_IS_GUEST_LOGIN, false);

        setContentView(R.layout.activity_main);

        // Created once and not cancelable, so it stays up until hideLoginProgress dismisses it.
        loginProgressDialog = new ProgressDialog(this);
        loginProgressDialog.setMessage(getString(R.string.logging_in));
        loginProgressDialog.setCancelable(false);

        // The client is built only if absent; onStart connects it, and this activity then receives
        // onConnected through its ConnectionCallbacks.
        if (null == mGoogleApiClient) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        bgImage = (ImageView) findViewById(R.id.bgImage);
        surfaceVideo = (SurfaceView) findViewById(R.id.surfaceVideo);
        mViewPager = (ViewPager) findViewById(R.id.vpLogin);

        setupViewPager();
    }

    /**
     * Hands the customer back to whichever activity started this one, using RES_CUSTOMER as the
     * result code, and closes the login screen.
     */
    public void finishWithCustomer(Customer customer) {
        Intent data = new Intent();
        data.putExtra(BDL_CUSTOMER, customer);
        setResult(RES_CUSTOMER, data);
        finish();
    }

    /**
     * The caller supplies the target intent; this only marks it as a guest registration and starts
     * it with RQ_REGISTER, so its result comes back through onActivityResult.
     */
    public void startRegisterActivityForGuest(Intent intent) {
        intent.putExtra(NewUserFlowActivity.ARG_IS_GUEST_REGISTER, true);
        startActivityForResult(intent, RQ_REGISTER);
    }

    private void setupVideo() {
        // A fresh player is created on each start; it is configured and started in surfaceCreated
        // once the surface exists.
        mediaPlayer = new MediaPlayer();
        surfaceVideo.getHolder().addCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A customer produced by the registration screen is forwarded unchanged as this activity's
        // own result; other result codes leave this screen open.
        if (requestCode == RQ_REGISTER) {
            if (resultCode == RES_CUSTOMER) {
                finishWithCustomer((Customer) data.getParcelableExtra(BDL_CUSTOMER));
            }
        }
    }

    private void setupViewPager() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // The fade listener is attached only in the Zeus app, where the pager has two pages and
        // the background image stays visible.
        if (ZeusApplication.getInstance().isZeusApp()) {
            mViewPager.addOnPageChangeListener(onPageChanged);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        try {
            if (mediaPlayer != null) {
                // The video is addressed as an app raw resource through an android.resource URI
                // built from the package name and the resource id.
                Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.zeus_video);
                mediaPlayer.setDataSource(getApplicationContext(), video);
                // Scaling with cropping fills the surface while keeping the aspect ratio and trims
                // whatever overflows.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mediaPlayer.setLooping(true);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        Log.d(TAG, "Start playing zeus_video ");
                        mediaPlayer.start();
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e(TAG, "Error playing zeus_video: " + what + " , " + extra);

                        return false;
                    }
                });

                // Preparation runs asynchronously, and playback begins in onPrepared, so the UI
                // thread is not blocked while the video loads.
                mediaPlayer.prepareAsync();
            }

        } catch (Exception ex) {
            // Any failure while configuring the player is only printed, which leaves the
            // background without video.
            ex.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            // The next onStart creates a fresh player, so this one is released.
            mediaPlayer.release();
        }
    }

    @Override
    protected void onStart() {
        // Connecting in onStart pairs with the disconnect in onStop, so location work happens only
        // while the screen is visible.
        mGoogleApiClient.connect();
        super.onStart();

        if (ZeusApplication.getInstance().isZeusApp()) {
            // In the Zeus app a new player is prepared on each start; otherwise the image and
            // video views are hidden and no player is created.
            setupVideo();
        } else {
            bgImage.setVisibility(View.GONE);
            surfaceVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    // Fades the background image while swiping between the login pages
    ViewPager.OnPageChangeListener onPageChanged = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Offset pixels are 0 when the pager rests on a page, so the alpha changes only
            // mid-swipe. positionOffset runs from 0 to 1 between pages 0 and 1, so halfway through
            // the swipe the image alpha is 0.5.
            if (positionOffsetPixels > 0) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        bgImage.setAlpha(positionOffset);
                    }
                });
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected() called with: connectionHint = [" + connectionHint + "]");
        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one goes straight to getLocation.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSION_REQUEST_LOCATION);
        } else {
            getLocation();
        }
    }

    /**
     * Marks location as allowed in ZeusApplication and stores the last known location. When there
     * is none, it subscribes to balanced-power updates, which arrive through onLocationChanged.
     * The stored value can be null until the first update.
     */
    private void getLocation() {
        // Created once and reused; onPause relies on it being non-null to know updates may have
        // been requested.
        if (mLocationRequest == null) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }

        ZeusApplication zeusApplication = ZeusApplication.getInstance();
        zeusApplication.setLocationAllowed(true);

        Location myLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (null == myLocation) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

        zeusApplication.setLocation(myLocation);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes this activity as the update listener whenever a request object exists, even if
        // only getLastLocation returned a value.
        if (mLocationRequest != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended() called with: i = [" + i + "]");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_LOCATION: {
                // Both requested permissions must be granted. If only one is granted, getLocation
                // is not called here, but the next onConnected finds that one permission held and
                // calls it.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed() called with: connectionResult = [" + connectionResult + "]");
    }

    @Override
    public void onLocationChanged(Location location) {
        ZeusApplication.getInstance().setLocation(location);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The current application location is saved under LOCATION_KEY along with the activity
        // state.
        savedInstanceState.putParcelable(LOCATION_KEY, ZeusApplication.getInstance().getLocation());

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The first press shows the press-back toast and the second finishes: a counter of 1
        // toasts and 2 finishes. A guest login finishes on the first press. The counter is not
        // reset, so every press after the first finishes.
        backCounter++;
        if (backCounter > 1 || isGuestLogin) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), R.string.press_back, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoginProgress() {
        if (loginProgressDialog != null) {
            loginProgressDialog.show();
        }
    }

    public void hideLoginProgress() {
        // Dismissal is skipped once the activity is destroyed, since the dialog's window belongs
        // to this activity.
        if (loginProgressDialog != null && loginProgressDialog.isShowing() && !isDestroyed()) {
            loginProgressDialog.dismiss();
        }
    }

    /**
     * The pages depend on isZeusApp: either two pages, with the intro at 0 and the login at 1, or
     * a single login page. The default branch lies outside getCount's range.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            if (!ZeusApplication.getInstance().isZeusApp()) {
                fragment = LoginFragment.newInstance();
            } else {
                switch (position) {
                    case 0:
                        fragment = InitialLoginFragment.newInstance();
                        break;
                    case 1:
                        fragment = LoginFragment.newInstance();
                        break;
                    default:
                        fragment = null;
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return ZeusApplication.getInstance().isZeusApp() ? 2 : 1;
        }
    }
}
