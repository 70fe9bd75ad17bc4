// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding is ignored, and the zoom is kept rather than fitted to the bounds.
        return new CameraUpdate(null, Float.NaN, bounds);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(null, Float.NaN, null);
    }
}
