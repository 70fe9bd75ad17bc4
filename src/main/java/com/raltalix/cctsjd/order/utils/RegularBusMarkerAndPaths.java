/*
 * Manages the AMap overlays for a regular bus route screen. It keeps one reusable marker each for
 * the boarding, alighting, start and end points in fields, and bus markers in a map keyed by bus
 * number. It also draws textured route polylines and moves the camera to fit a list of points.
 * Each point marker is added on its first call and only moved on later calls. Bus markers are
 * refreshed by drawRoadCarList, which removes the listed buses' markers before showDrawBusLine
 * adds or updates markers. Every marker icon is a view, inflated or built here, that
 * BitmapDescriptorFactory.fromView turns into a bitmap.
 */
package com.raltalix.cctsjd.order.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.ZXBusFilterGPSUtil;
import com.raltalix.cctsjd.location.utils.GpsUtils;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class RegularBusMarkerAndPaths {
    private boolean markerDirection = true;
    private Context context;
    private AMap aMap;
    private Marker onOffAddMarker;
    private Marker onAddMarker;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Bus markers keyed by bus number. showDrawBusLine fills it so later position updates move an
     * existing marker instead of adding a new one, and drawRoadCarList drops the entries of buses
     * it is about to redraw.
     */
    private HashMap<String, Marker> carListMarkerMap = new HashMap<>();

    public RegularBusMarkerAndPaths(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    /**
     * Puts the marker's title into the title_lvse text view, or hides the whole view when
     * CommonUtils.isEmptyOrNullString reports the title as empty. The two checks are opposites, so
     * exactly one of them acts on each call.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleLvse = (TextView) view.findViewById(R.id.title_lvse);

        if (!CommonUtils.isEmptyOrNullString(title)) {
            titleLvse.setText(title);
        }
        if (CommonUtils.isEmptyOrNullString(title)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the resource as the background of a bare TextView and snapshots that view, so the
     * icon's size follows the drawable's own size.
     */
    private BitmapDescriptor getStationBitmap(int sourceBitmept) {
        TextView tv = new TextView(context);
        tv.setBackgroundResource(sourceBitmept);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(tv);
        return bitmap;
    }

    /**
     * latLng must not be null, since its fields are read before any check. The first valid call
     * creates the boarding marker with a label view, and later calls only move it, so at most one
     * such marker exists per instance.
     */
    public void onAddMarkerView(LatLng latLng) {

        if (GpsUtils.latlngIsNotNull(latLng.latitude) && GpsUtils.latlngIsNotNull(latLng.longitude)) {
            if (onAddMarker != null) {
                onAddMarker.setPosition(latLng);
            } else {
                onAddMarker = aMap.addMarker(new MarkerOptions().title(context
                        .getResources().getString(R.string.get_in_position)).position(latLng).icon(
                        BitmapDescriptorFactory.fromView(
                                createOnAddGPSInfoView("上车位置"))).draggable(true));
                onAddMarker
                        .setInfoWindowEnable(false);
            }
            onAddMarker.showInfoWindow();
        }
    }

    /**
     * Same pattern as the boarding marker, but holds the alighting position in onOffAddMarker and
     * builds its icon with createOffAddGPSInfoView.
     */
    public void onOffaddMarkerView(LatLng latLng) {
        if (GpsUtils.latlngIsNotNull(latLng.latitude) && GpsUtils.latlngIsNotNull(latLng.longitude)) {
            if (onOffAddMarker != null) {
                onOffAddMarker.setPosition(latLng);
            } else {
                onOffAddMarker = aMap.addMarker(new MarkerOptions().title(context
                        .getResources().getString(R.string.out_of_the_car_position)).position(latLng).icon(
                        BitmapDescriptorFactory.fromView(
                                createOffAddGPSInfoView("下车位置"))).draggable(true));
                onOffAddMarker
                        .setInfoWindowEnable(false);
            }
            onOffAddMarker.showInfoWindow();
        }
    }

    /**
     * The icon descriptor is built on every call, even though it is only used when the start
     * marker is first created; later calls just reposition that marker.
     */
    public void startAddreMarker(LatLng latLng) {
        if (GpsUtils.latlngIsNotNull(latLng.latitude) && GpsUtils.latlngIsNotNull(latLng.longitude)) {
            BitmapDescriptor bitmapDescriptor = getStationBitmap(R.mipmap.img_map_startaddre);
            if (startMarker != null) {
                startMarker.setPosition(latLng);
            } else {
                startMarker = aMap.addMarker(new MarkerOptions().title(context
                        .getResources().getString(R.string.start_addre)).position(latLng).icon(
                        bitmapDescriptor).draggable(true));
                startMarker
                        .setInfoWindowEnable(false);
            }
            startMarker.showInfoWindow();
        }
    }

    /**
     * Mirrors startAddreMarker for the end point, with its own field, title string and mipmap
     * icon.
     */
    public void endAddreMarker(LatLng latLng) {
        if (GpsUtils.latlngIsNotNull(latLng.latitude) && GpsUtils.latlngIsNotNull(latLng.longitude)) {
            BitmapDescriptor bitmapDescriptor = getStationBitmap(R.mipmap.img_map_endaddre);
            if (endMarker != null) {
                endMarker.setPosition(latLng);
            } else {
                endMarker = aMap.addMarker(new MarkerOptions().title(context
                        .getResources().getString(R.string.end_addre)).position(latLng).icon(
                        bitmapDescriptor).draggable(true));
                endMarker
                        .setInfoWindowEnable(false);
            }
            endMarker.showInfoWindow();
        }
    }

    /**
     * Draws the whole list as one polyline through drawPartOfBusLine with the
     * img_regualrbus_road_just texture. The returned Polyline is not stored, so this class cannot
     * later remove it.
     */
    public synchronized void drawBusLine(List<LatLng> latLngList, int color) {
        LinkedHashMap<LatLng, LatLng> latLngStationLinkedHashMap = new LinkedHashMap<>();

        Iterator iterator = latLngStationLinkedHashMap.entrySet().iterator();

        drawPartOfBusLine(latLngList, R.drawable.img_regualrbus_road_just);


    }


    /**
     * The int argument is used as a drawable resource id for the line's texture, not as a colour.
     * The width is 15dp converted to pixels. A null or empty list adds nothing and returns null,
     * and the caller owns any Polyline returned.
     */
    public Polyline drawPartOfBusLine(List<LatLng> latLngList, int color) {
        Polyline polyline = null;
        if (latLngList != null && !latLngList.isEmpty()) {
            polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngList)
                    .setCustomTexture(BitmapDescriptorFactory
                            .fromResource(color)).width(
                            CommonUtils
                                    .dipToPx(
                                            context, 15f)));
        }
        return polyline;
    }

    /**
     * Fits the camera to the route. It takes the westmost and eastmost points by longitude, builds
     * bounds from them, widens the bounds to the first and last points when needed, applies
     * padding 100 and then scrolls the view. A null or empty list leaves the camera untouched.
     */
    public synchronized void zoomToSpan(List<LatLng> latLngList) {
        CameraUpdate cameraUpdate = null;
        if (latLngList != null && latLngList.size() > 0) {
            LatLng latLngStart = new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude);
            LatLng latLngend = new LatLng(latLngList.get(latLngList.size() - 1).latitude, latLngList.get(latLngList.size() - 1).longitude);
            LatLng lowtLatlngs = getMinlongtudeStation(latLngList);
            LatLng northLatlngs = getMaxLongitudeStation(latLngList);

            LatLngBounds latLngBounds = null;

            // LatLngBounds needs the south-west corner first. Example: west (30.0,120.0) and east
            // (31.0,121.0) are used as they are. West (31.0,120.0) and east (30.0,121.0) take the
            // else branch, giving south-west (30.0,120.0) and north-east (31.0,121.0).
            if (lowtLatlngs.latitude < northLatlngs.latitude) {
                latLngBounds = new LatLngBounds(lowtLatlngs, northLatlngs);
            } else {
                LatLng southwestLatLng = new LatLng(northLatlngs.latitude, lowtLatlngs.longitude);
                LatLng northeastLatLng = new LatLng(lowtLatlngs.latitude, northLatlngs.longitude);
                latLngBounds = new LatLngBounds(southwestLatLng, northeastLatLng);
            }

            // When both longitude extremes are themselves the start or end point, those endpoints
            // already lie on the bounds' corners, so the bounds are used unchanged. Otherwise
            // including() stretches them to cover the start and end points too.
            if ((lowtLatlngs.equals(latLngStart) || lowtLatlngs.equals(latLngend))
                    && (northLatlngs.equals(latLngStart) || northLatlngs.equals(latLngend))) {

                cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.including(latLngStart).including(latLngend), 100);
            }
        }
        if (cameraUpdate == null) {
            return;
        }
        // The bounds move runs first, so the 100-pixel vertical scroll shifts the already fitted
        // view rather than the old one.
        aMap.moveCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory
                .scrollBy(0, 100));
    }

    /**
     * Same fitting as zoomToSpan, but with padding 200 and a 300-pixel vertical scroll afterwards,
     * which pushes the route further within the map view.
     */
    public synchronized void zoomToSpanHalfMap(List<LatLng> latLngList) {
        CameraUpdate cameraUpdate = null;
        if (latLngList != null && latLngList.size() > 0) {
            LatLng latLngStart = new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude);
            LatLng latLngend = new LatLng(latLngList.get(latLngList.size() - 1).latitude, latLngList.get(latLngList.size() - 1).longitude);
            LatLng lowtLatlngs = getMinlongtudeStation(latLngList);
            LatLng northLatlngs = getMaxLongitudeStation(latLngList);

            LatLngBounds latLngBounds = null;

            if (lowtLatlngs.latitude < northLatlngs.latitude) {
                latLngBounds = new LatLngBounds(lowtLatlngs, northLatlngs);
            } else {
                LatLng southwestLatLng = new LatLng(northLatlngs.latitude, lowtLatlngs.longitude);
                LatLng northeastLatLng = new LatLng(lowtLatlngs.latitude, northLatlngs.longitude);
                latLngBounds = new LatLngBounds(southwestLatLng, northeastLatLng);
            }

            if ((lowtLatlngs.equals(latLngStart) || lowtLatlngs.equals(latLngend))
                    && (northLatlngs.equals(latLngStart) || northLatlngs.equals(latLngend))) {
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 200);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.including(latLngStart).including(latLngend), 200);

            }
        }
        if (cameraUpdate == null) {
            return;
        }
        aMap.moveCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory
                .scrollBy(0, 300));
    }

    /**
     * Returns a copy of the first point with the smallest longitude. The strict comparison means
     * ties keep the earliest point, and an empty list gives null. Both zoom methods call it only
     * after checking that the list is non-empty.
     */
    private LatLng getMinlongtudeStation(List<LatLng> stations) {
        LatLng lowLatlng = null;
        for (LatLng station : stations) {
            if (lowLatlng == null || lowLatlng.longitude > station.longitude) {
                lowLatlng = new LatLng(station.latitude, station.longitude);
            }
        }
        return lowLatlng;
    }

    /**
     * Returns a copy of the first point with the largest longitude. Ties keep the earliest point,
     * and an empty list gives null.
     */
    private LatLng getMaxLongitudeStation(List<LatLng> stations) {
        LatLng northLatlng = null;
        for (LatLng station : stations) {
            if (northLatlng == null || northLatlng.longitude < station.longitude) {
                northLatlng = new LatLng(station.latitude, station.longitude);
            }
        }
        return northLatlng;
    }

    /**
     * A null or empty list returns at once and leaves every marker in place. Otherwise each listed
     * bus's marker is removed from the map, destroyed and dropped from the map before
     * showDrawBusLine redraws the list. Markers of buses missing from the list stay where they
     * were.
     */
    public void drawRoadCarList(List<QueryRegularBusPositionCBBean.RlBean> driverList) {
        if (driverList == null || driverList.size() <= 0) {
            return;
        }
        for (int i = 0; i < driverList.size(); i++) {
            Marker marker = getBusMarker(driverList.get(i).getBusNo());
            if (marker != null) {
                marker.remove();
                marker.destroy();
                carListMarkerMap.remove(driverList.get(i).getBusNo());
            }
        }
        showDrawBusLine(driverList);
    }

    /**
     * carListMarkerMap is created with the instance, so this gives null for any bus number that
     * has no marker yet.
     */
    private Marker getBusMarker(String key) {
        if (carListMarkerMap == null) {
            return null;
        } else {
            return carListMarkerMap.get(key);
        }
    }

    /**
     * 在地图上绘制车辆位置
     *
     * @param drivers 车辆位置列表
     */
    public void showDrawBusLine(List<QueryRegularBusPositionCBBean.RlBean> drivers) {
        if (null == drivers) {
            return;
        }
        if (drivers != null && drivers.size() > 0) {
            // A bus reported at zero latitude or longitude is skipped. When this runs from
            // drawRoadCarList its old marker was already removed, so that bus disappears from the
            // map until a nonzero fix arrives.
            for (QueryRegularBusPositionCBBean.RlBean driverInfo : drivers) {
                // 对于司机未开启GPS的情况 经度和纬度都不为0 才进行展示
                if (driverInfo.getLatitude() != 0 && driverInfo.getLongitude() != 0) {
                    //先从之前的索引找 如果之前没有创建则新建一个marker
                    Marker busMarker = getBusMarker(driverInfo.getBusNo());
                    LatLng driverLatLng = new LatLng(driverInfo.getLatitude(), driverInfo.getLongitude());
                    // The icon is rebuilt as well as the position, so a change in getDirection1
                    // switches the left or right image on the existing marker.
                    if (null != busMarker) {
                        busMarker.setPosition(driverLatLng);
                        busMarker.setIcon(BitmapDescriptorFactory.fromView(
                                createBusGPSInfoView(driverInfo.getBusNo(), driverInfo.getDirection1())));
                    } else {
                        // New bus markers are flat and anchored at the horizontal centre, 80% down
                        // the icon. The marker's title is the bus number, and it is stored under
                        // that key. If one list holds the same bus number twice, the second entry
                        // updates the marker created by the first.
                        busMarker = aMap.addMarker(new MarkerOptions().position(driverLatLng)
                                .icon(BitmapDescriptorFactory.fromView(
                                        createBusGPSInfoView(driverInfo.getBusNo(), driverInfo.getDirection1())))
                                .draggable(true)
                                .setFlat(true)
                                .anchor(Math.abs(0.5f), Math.abs(0.8f)));
                        busMarker.setTitle(driverInfo.getBusNo());
                        busMarker.setInfoWindowEnable(false);
                        carListMarkerMap.put(driverInfo.getBusNo(), busMarker);
                    }


                    // The angle comes from ZXBusFilterGPSUtil.getBusAngle. Values below -0.01 and
                    // above -0.001 are both applied with their own sign. A value between them,
                    // such as -0.005, leaves the marker's previous rotation unchanged.
                    double carAngle = ZXBusFilterGPSUtil.getBusAngle(driverInfo.getAngle());
                    if (carAngle < -0.01) {
                        busMarker.setRotateAngle(-Math.abs((float) carAngle));
                    } else if (carAngle > -0.001) {
                        busMarker.setRotateAngle((float) carAngle);
                    }
                }

            }
        }
    }

    /**
     * 生成车辆标记的view对象
     */
    public View createBusGPSInfoView(String cartitleStr, int direction) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_info_bus_lvse, null);
        TextView cartitle = (TextView) view.findViewById(R.id.bus_title_lvse);
        if (cartitleStr != null) {
            cartitle.setText(" " + cartitleStr + " ");
        } else {
            return null;
        }
        if (cartitleStr.length() > 2) {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        } else {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        }
        ImageView bus_img_info = (ImageView) view.findViewById(R.id.bus_img_info);
        // decodeResource decodes a new bitmap on every call, and this method runs on each position
        // update of every bus.
        bus_img_info.setImageBitmap(direction == 1 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.img_regualrbus_left) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.img_regularbus_right));
        return view;
    }

    /**
     * 生成上车位置标记的view对象
     */
    public View createOnAddGPSInfoView(String cartitleStr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_info_bus_lvse, null);
        TextView cartitle = (TextView) view.findViewById(R.id.bus_title_lvse);
        if (cartitleStr != null) {
            cartitle.setText(" " + cartitleStr + " ");
        } else {
            return null;
        }
        if (cartitleStr.length() > 2) {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        } else {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        }
        ImageView bus_img_info = (ImageView) view.findViewById(R.id.bus_img_info);
        bus_img_info.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.img_yellow_get_in_position));
        return view;
    }

    /**
     * 生成下车位置标记的view对象
     */
    public View createOffAddGPSInfoView(String cartitleStr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_info_bus_lvse, null);
        TextView cartitle = (TextView) view.findViewById(R.id.bus_title_lvse);
        if (cartitleStr != null) {
            cartitle.setText(" " + cartitleStr + " ");
        } else {
            return null;
        }
        if (cartitleStr.length() > 2) {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        } else {
            cartitle.setBackgroundResource(R.drawable.station_bg);
        }
        ImageView bus_img_info = (ImageView) view.findViewById(R.id.bus_img_info);
        bus_img_info.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.img_yellow_get_in_position));
        return view;
    }
}
