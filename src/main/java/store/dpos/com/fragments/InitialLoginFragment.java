/*
 * Login intro screen whose swipe hint image rocks back and forth without end to suggest swiping.
 */
package store.dpos.com.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import store.dpos.com.R;

public class InitialLoginFragment extends Fragment {

    private ImageView imgSwipe;

    //#region Creation
    public static InitialLoginFragment newInstance() {
        return new InitialLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial_login, container, false);
        imgSwipe = (ImageView)view.findViewById(R.id.imgSwipe);
        setupAnimation();

        return view;
    }

    private void setupAnimation() {
        // Rotates from 60 to -30 degrees about the image's center, given as 0.5 of its own width
        // and height. The REVERSE repeat mode swings it back. Each direction takes 1800 ms.
        // setFillAfter keeps the last angle once the animation ends.
        RotateAnimation rotateAnim  = new RotateAnimation(60, -30,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF, 0.50f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setDuration(1800);
        rotateAnim.setFillAfter(true);

        imgSwipe.startAnimation(rotateAnim);

    }
}
