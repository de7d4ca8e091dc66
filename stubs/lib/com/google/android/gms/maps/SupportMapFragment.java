package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' map fragment (Google's renderer and tiles can't be had here): it shows a
 * plain map-coloured placeholder and hands its GoogleMap to getMapAsync's callback once its view exists.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();
    private OnMapReadyCallback mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(0xFFA5D6A7);
        return placeholder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCallback != null) {
            ready();
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Keeps only the latest callback; Google Maps calls every callback given.
        mCallback = callback;
        if (getView() != null) {
            ready();
        }
    }

    private void ready() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onMapReady(mMap);
            }
        });
    }

    public GoogleMap getMap() {
        return mMap;
    }
}
