// Stand-in for AMap's CameraUpdate: one camera change, applied by AMap to its kept position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** A bounds update centres on the bounds; a scroll (no target, no bounds) keeps the position, as nothing is projected on screen. */
    CameraPosition apply(CameraPosition current) {
        LatLng newTarget = current.target;
        if (target != null) {
            newTarget = target;
        } else if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        }
        return new CameraPosition(newTarget, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
