/*
 * Keeps four single markers on an AMap (user, driver, start address and end address) and draws
 * textured route polylines. Each marker method first drops a location whose latitude or longitude
 * fails GpsUtils.latlngIsNotNull. It then creates its marker on the first call, only moves it on
 * later calls, and opens its info window. render fills an info-window view from a marker's title.
 * driverMarkerDirection sets the flag that driverMarker uses to pick the driver icon.
 */
package com.raltalix.cctsjd.location.manger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.location.utils.GpsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MarkerAndPaths {
    private List<Polyline> polylines;
    private HashMap<String, List<LatLng>> pointMap;
    private Context context;
    private Marker driverMarker;// 司机位置
    private Marker userMarker;
    private Marker startMarker;// 起点
    private Marker endMarker;// 终点
    private AMap aMap;
    /**
     * Chooses the driver icon between taxi_show_xi (true) and taxi_show (false). It is set by
     * driverMarkerDirection from GpsUtils.markerDirection.
     */
    private boolean markerDirection = true;

    public MarkerAndPaths(Context context, AMap aMap) {
        super();
        this.context = context;
        this.aMap = aMap;
    }

    /**
     * 弹窗样式
     */
    public void render(Marker marker, View view) {
        // The title is written only when it is non-empty. An empty or null title hides the whole
        // view instead, so no blank window is shown.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title_lvse));
        if (!CommonUtils.isEmptyOrNullString(title)) {
            titleUi.setText(title);
        }
        if (CommonUtils.isEmptyOrNullString(title)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A TextView with the drawable as its background is turned into a bitmap by fromView, which
     * gives the marker the drawable's look.
     */
    private BitmapDescriptor getStationBitmap(int resid) {
        TextView view = new TextView(context);
        view.setBackgroundResource(resid);
        return BitmapDescriptorFactory.fromView(view);
    }

    public void userMarker(LatLng location) {
        // A coordinate that fails GpsUtils.latlngIsNotNull leaves any existing user marker where
        // it is.
        if (!GpsUtils.latlngIsNotNull(location.latitude) || !GpsUtils.latlngIsNotNull(location.longitude)) {
            return;
        }
        BitmapDescriptor mBaseStationBitmap = getStationBitmap(R.drawable.marker_bus_aboard);
        // The bitmap built above is used only when the marker is first created; an existing marker
        // is just moved.
        if (userMarker != null) {
            userMarker.setPosition(location);
        } else {
            userMarker = this.aMap.addMarker(new MarkerOptions().title(context.getResources().getString(R.string.user_location)).position(location)
                    .icon(mBaseStationBitmap).draggable(true));
        }
        userMarker.showInfoWindow();

    }

    /**
     * Nulling the field makes the next userMarker call create a new marker instead of moving a
     * removed one.
     */
    public void clearUserMarker() {
        if (userMarker != null) {
            userMarker.remove();
            userMarker = null;
        }
    }

    public void driverMarkerDirection(double lat, double llng) {
        markerDirection = GpsUtils.markerDirection(lat, llng);
    }

    public void driverMarker(LatLng location) {
        if (!GpsUtils.latlngIsNotNull(location.latitude) || !GpsUtils.latlngIsNotNull(location.longitude)) {
            return;
        }
        // The icon is picked only when the marker is created. Later calls only move it, so a
        // direction change after that does not change the icon shown.
        BitmapDescriptor mBaseStationBitmap = getStationBitmap(markerDirection ? R.drawable.taxi_show_xi : R.drawable.taxi_show);
        if (driverMarker != null) {
            driverMarker.setPosition(location);
        } else {
            driverMarker = this.aMap.addMarker(new MarkerOptions().title(context.getResources().getString(R.string.my_location)).position(location)
                    .icon(mBaseStationBitmap).draggable(true));
        }
        driverMarker.showInfoWindow();

    }

    public void startAddreMarker(LatLng location) {
        if (!GpsUtils.latlngIsNotNull(location.latitude) || !GpsUtils.latlngIsNotNull(location.longitude)) {
            return;
        }
        BitmapDescriptor mBaseStationBitmap = getStationBitmap(R.drawable.img_startaddre);
        if (startMarker != null) {
            startMarker.setPosition(location);
        } else {
            // The start and end markers follow the same create-once, then move pattern, each with
            // its own icon and title string.
            startMarker = this.aMap.addMarker(new MarkerOptions().title(context.getResources().getString(R.string.start_addre)).position(location)
                    .icon(mBaseStationBitmap).draggable(true));
        }
        startMarker.showInfoWindow();

    }

    public void endAddreMarker(LatLng location) {
        if (!GpsUtils.latlngIsNotNull(location.latitude) || !GpsUtils.latlngIsNotNull(location.longitude)) {
            return;
        }
        BitmapDescriptor mBaseStationBitmap = getStationBitmap(R.drawable.img_endaddre);
        if (endMarker != null) {
            endMarker.setPosition(location);
        } else {
            endMarker = this.aMap.addMarker(new MarkerOptions().title(context.getResources().getString(R.string.end_addre)).position(location)
                    .icon(mBaseStationBitmap).draggable(true));
        }
        endMarker.showInfoWindow();

    }

    /**
     * 绘制路线
     *
     * @param lineAllBeans
     */
    public void drawBusLine(List<LatLng> lineAllBeans) {

        // Each call adds one more green-arrow polyline to the list; earlier polylines stay on the
        // map.
        if (polylines == null) {
            polylines = new ArrayList<Polyline>();
        }
        pointMap = new LinkedHashMap<String, List<LatLng>>();
        pointMap.entrySet().iterator();
        Polyline polyline = drawPartOfBusLine(lineAllBeans, R.drawable.icon_road_arrow_green);
        polylines.add(polyline);
    }

    /**
     * 绘制指定纹理的线段
     *
     * @param lineAllBeans
     * @param iconId
     * @return
     */
    public Polyline drawPartOfBusLine(List<LatLng> lineAllBeans, int iconId) {

        if (lineAllBeans == null || lineAllBeans.isEmpty()) {
            return null;
        }

        // Returns null for a null or empty list without touching the map. Otherwise the width is
        // 30 dp, converted to pixels by CommonUtils.dipToPx.
        return aMap.addPolyline(new PolylineOptions()
                .addAll(lineAllBeans)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(iconId))
                .width(CommonUtils.dipToPx(context, 30.0F)));
    }

}
