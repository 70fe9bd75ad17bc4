// Stand-in for AMap's Marker: keeps its title, position, icon and angle. showInfoWindow asks the
// map's InfoWindowAdapter for the window view, as the real map does, and keeps that view.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public class Marker {
    private static int count;
    private final AMap map;
    private final String id;
    private String title;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private boolean infoWindowEnable = true;
    private View infoWindow;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.id = "Marker" + (++count);
        this.title = options.title;
        this.position = options.position;
        this.icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindow = null;
        }
    }

    /**
     * Unlike AMap, which draws the returned view above the marker, this stub draws nothing: the
     * view is only kept for getInfoWindow, and null is kept if both adapter calls give null.
     */
    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (!infoWindowEnable || adapter == null) {
            return;
        }
        View view = adapter.getInfoWindow(this);
        infoWindow = view != null ? view : adapter.getInfoContents(this);
    }

    /** The window view that showInfoWindow got from the adapter, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void remove() {
        infoWindow = null;
        map.remove(this);
    }

    public void destroy() {
        remove();
    }
}
