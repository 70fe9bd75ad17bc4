/*
 * Wraps the map SDK's driving route search as a lazily created singleton. init must run before
 * startRouteSearch, because mRouteSearch is null until init builds it. Each search stores its
 * listener in one shared field. The SDK's asynchronous onDriveRouteSearched callback then delivers
 * the result to whichever listener is current at that moment.
 */
package com.raltalix.cctsjd.location.manger;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.raltalix.cctsjd.app.manger.TccApplication;

/**
 * 驾车路线规划
 */
public class RouteSearchManager implements RouteSearch.OnRouteSearchListener {
    /**
     * The SDK's success code; any other code causes the result to be dropped without a callback.
     */
    private static final int SUCCESS_CODE = 1000;
    private static RouteSearchManager sInstance;
    private RouteSearch mRouteSearch;
    /**
     * Overwritten by every startRouteSearch call, so the result of a slower earlier search goes to
     * the newest listener.
     */
    private RouteSearchListener mListener;

    public interface RouteSearchListener {
        void routeSearchSucceed(DriveRouteResult driveRouteResult);
    }

    public static RouteSearchManager getInstance() {
        if (sInstance == null) {
            synchronized (RouteSearchManager.class) {
                if (sInstance == null) {
                    sInstance = new RouteSearchManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        // Repeat calls keep the first RouteSearch object and its listener registration.
        if (mRouteSearch == null) {
            mRouteSearch = new RouteSearch(TccApplication.getInstance());
            mRouteSearch.setRouteSearchListener(this);
        }
    }

    /**
     * 结果只交给最近一次调用的监听，且只在规划成功并有路线时回调
     */
    public void startRouteSearch(LatLonPoint start, LatLonPoint end, RouteSearchListener listener) {
        mListener = listener;
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // Uses the default single-route driving strategy, with no waypoints, no areas to avoid and
        // no road to avoid.
        mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Error codes, null results and empty path lists all end here with no callback, so callers
        // receive no failure notice.
        if (errorCode == SUCCESS_CODE && result != null && result.getPaths() != null
                && result.getPaths().size() > 0 && mListener != null) {
            mListener.routeSearchSucceed(result);
        }
    }
}
