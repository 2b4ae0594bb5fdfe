// Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view is a plain area in
// place of the map (Google's map renderer can't be had here). Its GoogleMap keeps the camera.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final int MAP_COLOUR = 0xFFE8E6E1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(MAP_COLOUR);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waitingCallbacks) {
            handOver(callback);
        }
        waitingCallbacks.clear();
    }

    /** Hands the map to the callback on the main thread, once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread check; Google Maps' getMapAsync throws IllegalStateException off the main
        // thread.
        if (getView() == null) {
            waitingCallbacks.add(callback);
        } else {
            handOver(callback);
        }
    }

    private void handOver(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
