/*
 * Polls the position of regular buses on a route every 10 seconds through Hera's
 * queryRegularBusPosition service and passes successful replies to an IQueryCarListener. One
 * shared instance holds the single polling timer and the current listener. startQueryRoadCarTimer
 * stores the listener, replaces any running timer and schedules queryCarRequest, and
 * onStopQueryCarTimer cancels the timer and clears it. Each request records which timer and
 * listener were current when it was sent.
 */
package com.raltalix.cctsjd.order.utils;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;
import raltalix.beans.inputbeans.hera.QueryRegularBusPositionInput;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 查询公交车位置 Util
 */
public class QueryRegualrBusRoadCar {
    private static QueryRegualrBusRoadCar qInstance;
    private Timer queryCarTimer;
    private IQueryCarListener iQueryCarListener;

    private QueryRegualrBusRoadCar() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static QueryRegualrBusRoadCar getInstance() {
        if (qInstance == null) {
            synchronized (QueryRegualrBusRoadCar.class) {
                qInstance = new QueryRegualrBusRoadCar();
            }
        }
        return qInstance;
    }

    public void startQueryRoadCarTimer(final String roadId, final String direction, String adCode1, final String needAll, final String busNo, final String onOrderNo, IQueryCarListener iQueryCarListener) {
        this.iQueryCarListener = iQueryCarListener;
        // Cancelling the old timer first means at most one polling timer from this instance is
        // running, so a new route replaces the old one.
        if (queryCarTimer != null) {
            queryCarTimer.cancel();
        }
        // true makes the timer thread a daemon, so it does not keep the process alive.
        queryCarTimer = new Timer(true);
        // A delay of 0 and a period of 10000 ms send the first request at once, then one every 10
        // seconds until the timer is cancelled.
        queryCarTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String adCode = "";
                // The adcode is read again on every tick, and an empty or null city adcode is sent
                // as "".
                if (!CommonUtils.isEmptyOrNullString(DriverLocationManger.getInstance().tccCityModel.getAdCode())) {
                    adCode = DriverLocationManger.getInstance().tccCityModel.getAdCode();
                }
                queryCarRequest(roadId, direction, adCode, needAll, busNo, onOrderNo);
            }
        }, 0, 10000);
    }

    /**
     * This can be called any number of times. Setting the field to null makes replies to requests
     * already sent fail the timer check in onSuccess.
     */
    public void onStopQueryCarTimer() {
        if (queryCarTimer != null) {
            queryCarTimer.cancel();
            queryCarTimer = null;
        }
    }

    /**
     * 查公交位置
     *
     */
    public void queryCarRequest(final String roadId, final String direction, final String adCode,
                                final String needAll, final String busNo, final String onOrderNo) {
        QueryRegularBusPositionInput input = new QueryRegularBusPositionInput();
        input.setAdcode(adCode);
        input.setDirection(direction);
        input.setRoadId(roadId);
        input.setBusNo(busNo);
        input.setNeedAll(needAll);
        input.setOnOrderNo(onOrderNo);
        // Captured when the request is built, on the timer thread for polled calls.
        final Timer requestTimer = queryCarTimer;
        final IQueryCarListener requestListener = iQueryCarListener;
        input.setCallback(new ModulesCallback<QueryRegularBusPositionCBBean>(QueryRegularBusPositionCBBean.class) {
            @Override
            public void onSuccess(QueryRegularBusPositionCBBean queryRegularBusPositionCBBean) {
                // Replies with a nonzero rc, like errors in onError, are dropped without telling
                // the listener.
                if (queryRegularBusPositionCBBean.getRc() == 0) {
                    // The timer and listener are taken when the request is sent, so a reply to an
                    // earlier poll is dropped once polling has been restarted or stopped.
                    if (requestTimer == queryCarTimer && requestListener == iQueryCarListener) {
                        requestListener.querCarListener(queryRegularBusPositionCBBean);
                    }
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryRegularBusPosition", input);
    }

    /**
     * 查询公交车 回调
     */
    public interface IQueryCarListener {
        /**
         * Called on whatever thread delivers the module callback, with the full reply bean.
         */
        public void querCarListener(QueryRegularBusPositionCBBean cb);
    }
}
