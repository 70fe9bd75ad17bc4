/*
 * Draws one direction of a route on an AMap: a textured polyline through the route's road points,
 * plus a station marker for each stop, and moves the camera to frame the route. The public
 * drawBusLine first calls remove() to clear the earlier route. It then takes the forward lists for
 * direction 0 and the back lists otherwise, turns road points into LatLng values, draws one
 * polyline and adds the markers. Markers are kept both in stationMarkerList and in stationMap,
 * keyed by station id, so findStationModelByMarker can map a tapped marker back to its id.
 * zoomToSpan reads only the forward station list, whichever direction was drawn.
 */
package com.raltalix.cctsjd.location.manger;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.utils.GloableUtils;

import raltalix.beans.callbackbeans.apollo.QueryRoadPointByIdCBBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LineModelOverlay {
    /**
     * Holds each polyline drawn since the last remove(). It is created lazily in drawBusLine(List)
     * and emptied, not nulled, by remove().
     */
    private List<Polyline> polylines;
    private int[] resourseIds = new int[]{R.drawable.icon_road_arrow_red,
            R.drawable.icon_road_arrow_orange,
            R.drawable.icon_road_arrow_orange,
            R.drawable.icon_road_arrow_green, R.drawable.icon_road_arrow_green};// 颜色值标识
    HashMap<String, List<LatLng>> pointMap;
    public List<QueryRoadPointByIdCBBean.DataBean.RModelBean.BackRoadPointListBean> mBackRoadPointList;// 向后端点集
    public List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardRoadPointListBean> mForwardRoadPointList;// 向前线路端点集
    private AMap aMap;
    private Context context;
    /**
     * remove() sets this list to null, so both station-drawing methods recreate it before adding
     * the first marker.
     */
    public List<Marker> stationMarkerList = new ArrayList<Marker>();// 站点mark
    /**
     * Each draw replaces this with a LinkedHashMap, so findStationModelByMarker walks the markers
     * in station order and returns the first id whose marker matches.
     */
    public HashMap<String, Marker> stationMap = new HashMap<String, Marker>();
    private String statinId;

    public LineModelOverlay(Context context, AMap aMap) {
        super();
        this.context = context;
        this.aMap = aMap;
    }

    /**
     * Direction 0 draws the forward road points and stations; every other value draws the back
     * ones. remove() runs first so the previous route's polyline and markers leave the map before
     * the new ones are added. Both road point lists from the model are stored in the public fields
     * whichever direction is drawn.
     */
    public void drawBusLine(QueryRoadPointByIdCBBean.DataBean.RModelBean forwardRoadPointListBean, int direction) {
        if (forwardRoadPointListBean == null) {
            return;
        }
        remove();
        mForwardRoadPointList = null;
        mBackRoadPointList = null;
        mForwardRoadPointList = forwardRoadPointListBean.getForwardRoadPointList();
        mBackRoadPointList = forwardRoadPointListBean.getBackRoadPointList();

        if (forwardRoadPointListBean != null) {
            if (direction == 0) {
                drawBusLine(getPointArray(mForwardRoadPointList));
                drawStations(forwardRoadPointListBean.getForwardStationList());
            } else {
                drawBusLine(getBackPointArray(mBackRoadPointList));
                drawBackStations(forwardRoadPointListBean.getBackStationList());
            }

        }

    }

    /**
     * 绘制站点
     *
     * @param forwardStationList
     */
    private void drawStations(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean> forwardStationList) {
        // Returns before stationMap is replaced, so after an empty list the map stays the one
        // remove() has already emptied.
        if(forwardStationList==null||forwardStationList.isEmpty())return;
        stationMap = new LinkedHashMap<String, Marker>();
            for (int i = 0; i < forwardStationList.size(); i++) {
              QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean stationAllbean = forwardStationList.get(i);
                LatLng position = new LatLng(stationAllbean.getAttrs().getLatitude(),stationAllbean.getAttrs().getLongitude());
                int resid = R.drawable.bus_station_icon;
                // The first station gets the origin icon and the last gets the terminal icon. With
                // a single station, the i == 0 branch wins, so it shows the origin icon.
                if (i == 0) {
                    resid = R.drawable.originating_station_icon;
                } else if (i == (forwardStationList.size() - 1)) {
                    resid = R.drawable.terminal_station_icon;
                }
                // Each station inflates its own view, because fromView turns the view's current
                // look into that marker's bitmap.
                View view = LayoutInflater.from(context).inflate(
                        R.layout.station_mark_layout, null);
                TextView stationIndex = (TextView) view
                        .findViewById(R.id.station_index);
                // Only middle stations get a number, and that number is the 1-based position. For
                // example, i = 2 shows "3", padded to " 3 " to widen one-digit labels, while i =
                // 10 shows "11" unpadded. A route with two stations gets no numbers.
                if (i > 0 && i < (forwardStationList.size() - 1)) {
                    int count = (i + 1);
                    String title = count + "";
                    if (count < 10) {
                        title = " " + title + " ";
                    }
                    stationIndex.setText(title);
                }
                view.setBackgroundResource(resid);
                MarkerOptions options = new MarkerOptions().position(position);
                options.title(stationAllbean.getAttrs().getName());
                options.icon(BitmapDescriptorFactory.fromView(view))
                        .setFlat(true).draggable(true);
                Marker mark = aMap.addMarker(options);
                if (stationMarkerList == null) {
                    stationMarkerList = new ArrayList<Marker>();
                }
                stationMarkerList.add(mark);
                // Keyed by the station id's string. A repeated id overwrites the map entry, but
                // the list still holds both markers, so clear() removes both from the map.
                stationMap.put(stationAllbean.getAttrs().getId().toString(), mark);
            }
    }
    /**
     * 绘制站点
     *
     * @param backStationList
     */
    private void drawBackStations(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.BackStationListBean> backStationList) {
        // Same icon, numbering and bookkeeping rules as drawStations, applied to the back station
        // bean type.
        if (backStationList == null || backStationList.isEmpty())
            return;
        stationMap = new LinkedHashMap<String, Marker>();
        for (int i = 0; i < backStationList.size(); i++) {
            QueryRoadPointByIdCBBean.DataBean.RModelBean.BackStationListBean stationAllbean = backStationList.get(i);
            LatLng position = new LatLng(stationAllbean.getAttrs().getLatitude(), stationAllbean.getAttrs().getLongitude());
            int resid = R.drawable.bus_station_icon;
            if (i == 0) {
                resid = R.drawable.originating_station_icon;
            } else if (i == (backStationList.size() - 1)) {
                resid = R.drawable.terminal_station_icon;
            }
            View view = LayoutInflater.from(context).inflate(
                    R.layout.station_mark_layout, null);
            TextView stationIndex = (TextView) view
                    .findViewById(R.id.station_index);
            if (i > 0 && i < (backStationList.size() - 1)) {
                int count = (i + 1);
                String title = count + "";
                if (count < 10) {
                    title = " " + title + " ";
                }
                stationIndex.setText(title);
            }
            view.setBackgroundResource(resid);
            MarkerOptions options = new MarkerOptions().position(position);
            options.title(stationAllbean.getAttrs().getName());
            options.icon(BitmapDescriptorFactory.fromView(view))
                    .setFlat(true).draggable(true);
            Marker mark = aMap.addMarker(options);
            if (stationMarkerList == null) {
                stationMarkerList = new ArrayList<Marker>();
            }
            stationMarkerList.add(mark);
            stationMap.put(stationAllbean.getAttrs().getId().toString(), mark);
        }
    }

    /**
     * 将线路端点转换为坐标点集
     *
     * @param lines
     */
    private List<LatLng> getPointArray(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardRoadPointListBean> lines) {
        List<LatLng> points = new ArrayList<LatLng>();
        // Keeps the input order, so the polyline runs through the road points in the order the
        // server listed them. Each coordinate is passed through Double.valueOf before it builds
        // the LatLng.
        for (int i = 0; i < lines.size(); i++) {
            QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardRoadPointListBean ptbean = lines.get(i);
            QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardRoadPointListBean.AttrsBeanX lineInfo = ptbean.getAttrs();
            points.add(new LatLng(Double.valueOf(lineInfo.getLatitude()), Double.valueOf(lineInfo.getLongitude())));
        }
        return points;
    }
    /**
     * 将线路端点转换为坐标点集
     *
     * @param lines
     */
    private List<LatLng> getBackPointArray(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.BackRoadPointListBean> lines) {

        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < lines.size(); i++) {
            QueryRoadPointByIdCBBean.DataBean.RModelBean.BackRoadPointListBean ptbean = lines.get(i);
            QueryRoadPointByIdCBBean.DataBean.RModelBean.BackRoadPointListBean.AttrsBeanXX lineInfo = ptbean.getAttrs();
            // Same conversion as getPointArray, for the back road point bean type.
            points.add(new LatLng(Double.valueOf(lineInfo.getLatitude()), Double.valueOf(lineInfo.getLongitude())));
        }
        return points;
    }

    /**
     * 绘制路线
     *
     * @param lineAllBeans
     */
    private void drawBusLine(List<LatLng> lineAllBeans) {

        // Draws the whole route as one polyline, always with the green arrow texture. An empty or
        // null point list adds nothing, because drawPartOfBusLine returns null for it.
        if (polylines == null) {
            polylines = new ArrayList<Polyline>();
        }
        pointMap = new LinkedHashMap<String, List<LatLng>>();
        pointMap.entrySet().iterator();
        Polyline polyline = drawPartOfBusLine(lineAllBeans, R.drawable.icon_road_arrow_green);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * 根据数据绘制指定纹理的线段
     *
     * @param lineAllBeans
     * @param iconId
     * @return
     */
    private Polyline drawPartOfBusLine(List<LatLng> lineAllBeans, int iconId) {

        if (lineAllBeans == null || lineAllBeans.isEmpty()) {
            return null;
        }

        // The texture bitmap is drawn along the line. The width is 30 dp, converted to pixels by
        // GloableUtils.dip2px so the line looks the same on every screen density.
        return aMap.addPolyline(new PolylineOptions()
                .addAll(lineAllBeans)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(iconId))
                .width(GloableUtils.dip2px(context, 30.0F)));
    }

    /**
     * 地图放大到合适的级别
     */
    public void zoomToSpan(QueryRoadPointByIdCBBean.DataBean.RModelBean modelBean) {

        // Only forward stations decide the view. An empty list returns without moving the camera.
        List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean> stationList = modelBean.getForwardStationList();
        if (stationList.isEmpty()) {
            return;
        }
        // 取中间点
        QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean.AttrsBeanXXX busLineModel = modelBean.getForwardStationList().get(modelBean.getForwardStationList().size() / 2).getAttrs();
        CameraUpdate cameraUpdate = null;
        // The middle station is at index size / 2, so five stations use index 2 and four stations
        // also use index 2. If that station's coordinates pass ZXBusUtil.isGPSValid, the camera
        // centres on it at zoom level 14 and no bounds are computed.
        if (busLineModel != null && ZXBusUtil.isGPSValid(new LatLng(busLineModel.getLatitude(), busLineModel.getLongitude()))) {

            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(busLineModel.getLatitude(), busLineModel.getLongitude()), 14);
        } else {
            // The fallback builds a bounding box from the stations with the smallest and largest
            // longitude, widened if needed by the first and last stations.
            if (busLineModel != null && stationList.size() > 0) {
                // 计算最佳视图和级别
                LatLngBounds bounds;
                QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean ptbean1 = stationList.get(0);
                QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean ptbean2 = stationList.get(stationList.size() - 1);
                LatLng startPoint = new LatLng(ptbean1.getAttrs().getLatitude(), ptbean1.getAttrs().getLongitude());
                LatLng endPoint = new LatLng(ptbean2.getAttrs().getLatitude(), ptbean2.getAttrs().getLongitude());
                // 取经度最小点
                LatLng latlongMinStation = getMinlongtudeStation(stationList);
                // 取经度最大点
                LatLng latLngMaxStation = getMaxLongitudeStation(stationList);
                // LatLngBounds takes the south-west corner first, so latitudes are swapped when
                // the westmost station is not the southmost. For example, a westmost station at
                // (30.5, 114.1) and an eastmost at (30.2, 114.4) give corners (30.2, 114.1) and
                // (30.5, 114.4). Equal latitudes take the else branch, which gives the same two
                // points.
                if (latlongMinStation.latitude < latLngMaxStation.latitude) {
                    bounds = new LatLngBounds(latlongMinStation, latLngMaxStation);
                } else {
                    LatLng minpoint = new LatLng(latLngMaxStation.latitude, latlongMinStation.longitude);// 最小点
                    LatLng maxpoint = new LatLng(latlongMinStation.latitude, latLngMaxStation.longitude);// 最大点

                    bounds = new LatLngBounds(minpoint, maxpoint);
                }
                // 经度最小点或最大点不是起终点时，将起终点加入范围
                if ((!latlongMinStation.equals(startPoint)
                        && !latlongMinStation.equals(endPoint))
                        || (!latLngMaxStation.equals(startPoint)
                        && !latLngMaxStation.equals(endPoint))) {
                    // Adds both end stations whenever either longitude extreme is not one of them.
                    // This keeps the route's ends inside the view even when they lie outside the
                    // latitude span of the two extremes.
                    bounds = bounds.including(startPoint).including(endPoint);
                }

                // 400 is the padding in pixels between the bounds and the map edge.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 400);
            }
        }

        Log.e("zxbuslog", "显示路线");
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 站点最小经度
     *
     * @param latlongs
     * @return
     */
    private LatLng getMinlongtudeStation(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean> latlongs) {

        // Linear scan for the smallest longitude. The strict comparison means that on a tie the
        // earliest station is kept. It returns null only for an empty list, which zoomToSpan rules
        // out before calling.
        LatLng station = null;
        for (QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean ppbn : latlongs) {
            if (station == null) {
                station = new LatLng(ppbn.getAttrs().getLatitude(), ppbn.getAttrs().getLongitude());
                continue;
            } else if (station.longitude > ppbn.getAttrs().getLongitude()) {
                station = new LatLng(ppbn.getAttrs().getLatitude(), ppbn.getAttrs().getLongitude());
                continue;
            }
        }
        return station;
    }

    /**
     * 站点最大经度
     *
     * @param latlongs
     * @return
     */
    private LatLng getMaxLongitudeStation(
            List<QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean> latlongs) {
        // Mirror of getMinlongtudeStation for the largest longitude. Ties again keep the earliest
        // station.
        LatLng station = null;
        for (QueryRoadPointByIdCBBean.DataBean.RModelBean.ForwardStationListBean ppbn : latlongs) {
            if (station == null) {
                station = new LatLng(ppbn.getAttrs().getLatitude(), ppbn.getAttrs().getLongitude());
                continue;
            } else if (station.longitude < ppbn.getAttrs().getLongitude()) {
                station = new LatLng(ppbn.getAttrs().getLatitude(), ppbn.getAttrs().getLongitude());
                continue;
            }
        }
        return station;
    }

    /**
     * 清除路线
     */
    public void remove() {
        // clear() removes the markers from the map first, while the list still exists. Then each
        // polyline is removed from the map and the list emptied. stationMarkerList ends as null,
        // and the next draw recreates it.
        clear();
        if (polylines != null) {

            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }

        if (pointMap != null) {
            pointMap.clear();
        }
        if (stationMarkerList != null) {
            stationMarkerList = null;
        }
        if (stationMap != null) {
            stationMap.clear();
        }
    }

    /**
     * 清除内容
     */
    public void clear() {
        // Returns early when there are no markers, leaving stationMap untouched. remove() clears
        // the map separately for that case.
        if (stationMarkerList == null || stationMarkerList.isEmpty()) {
            return;
        }
        for (Marker sationmark : stationMarkerList) {
            sationmark.remove();
        }
        stationMarkerList.clear();
        stationMap.clear();
    }

    /**
     * 根据marker查找站点id
     *
     * @param marker
     */
    public String findStationModelByMarker(Marker marker) {

        // Markers are matched by getId() rather than by reference. A match is also stored in
        // statinId. It returns "" when no station marker matches, including after remove().
        for (Map.Entry<String, Marker> ppmarkerEntry : stationMap.entrySet()) {
            String key = "";
            key = ppmarkerEntry.getKey();
            Marker markers = stationMap.get(key);
            if (markers != null && markers.getId().equals(marker.getId())) {
                statinId = key;
                return key;
            }
        }
        return "";
    }

}
