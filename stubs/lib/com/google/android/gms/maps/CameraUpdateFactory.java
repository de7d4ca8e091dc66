package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Maps' camera updates: the update is the position itself.
 */
public class CameraUpdateFactory {
    /**
     * Returns the position itself, unlike Google Maps, which returns a CameraUpdate.
     */
    public static CameraPosition newCameraPosition(CameraPosition position) {
        return position;
    }
}
