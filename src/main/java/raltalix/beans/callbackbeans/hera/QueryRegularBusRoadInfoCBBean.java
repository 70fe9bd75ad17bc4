/*
 * Maps a route's track as a list of latitude and longitude points.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 线路轨迹点
 */
public class QueryRegularBusRoadInfoCBBean extends CallbackBeanBase {
    /**
     * rl is returned as stored, so it is null when the reply has no points.
     */
    private List<RlBean> rl;

    public List<RlBean> getRl() {
        return rl;
    }

    public static class RlBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
