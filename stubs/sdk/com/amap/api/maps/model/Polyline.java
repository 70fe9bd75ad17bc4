// Stand-in for AMap's Polyline: keeps its points, texture and width until removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final BitmapDescriptor texture;
    private final float width;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.texture = options.texture;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public BitmapDescriptor getCustomTexture() {
        return texture;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        map.remove(this);
    }
}
