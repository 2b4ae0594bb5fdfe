/*
 * Welcome page of the new-user flow that greets the user by first name. The name is taken from the
 * host activity's customer, or, when there is none, from the current Facebook profile. onAttach
 * keeps the host when it is a NewUserFlowActivity. setupViews then runs from onViewCreated, after
 * onCreateView has found the views. The Next button asks that host to go to its next page. Header,
 * subheader and button colors come from the location theme manager and are re-applied when a
 * location-change event arrives while the fragment is started.
 */
package store.dpos.com.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Profile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Customer;
import store.dpos.com.utils.CurrentLocationThemeMgr;

public class FacebookWelcomeFragment extends Fragment{
    /**
     * Null when the host is not a NewUserFlowActivity; every use below checks for that.
     */
    NewUserFlowActivity activity;

    TextView txtWelcomeHeader;
    TextView txtWelcomeSubHeader;

    AppCompatButton btnNext;

    //region Creation
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context, so this code expects a non-null container.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_facebook_welcome, container, false);

        txtWelcomeHeader = (TextView) view.findViewById(R.id.txtWelcomeHeader);
        txtWelcomeSubHeader = (TextView) view.findViewById(R.id.txtWelcomeSubHeader);

        btnNext = (AppCompatButton) view.findViewById(R.id.btnNext);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so the view references are already assigned.
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewUserFlowActivity)
            activity = (NewUserFlowActivity) context;
    }
    //endregion Creation

    //region setup
    private void setupViews() {
        resetTheme();

        Customer customer = null;
        if (activity != null)
            customer = activity.getCustomer();

        // %s takes a first name, giving "Hi there " plus the name plus ", Welcome to " plus the
        // app name from resources.
        String format = "Hi there %s, Welcome to " + getString(R.string.app_name);
        if (customer != null) {
            txtWelcomeHeader.setText(String.format(format, customer.getFirstName()));
        } else {
            Profile profile = Profile.getCurrentProfile();
            // With neither a customer nor a profile, the header keeps whatever text the layout
            // gives it.
            if (profile != null)
                txtWelcomeHeader.setText(String.format(format, profile.getFirstName()));
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a NewUserFlowActivity host the button does nothing.
                if (activity != null)
                    activity.goToNextPage();
            }
        });
    }
    //endregion setup

    //region EventBus
    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop so theme events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        if (event != null &&
                event.getLocation() != null)
            resetTheme();
    }
    //#endregion

    private void resetTheme() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();

        mgr.setTextViewTheme(txtWelcomeHeader);
        mgr.setTextViewTheme(txtWelcomeSubHeader);

        mgr.setButtonTheme(btnNext);
    }
}
