/*
 * Holds the response of a user-position query. Latitude, longitude and a time value are nested
 * under rm. Those three fields are read-only, but the rm object as a whole can be swapped with
 * setRm.
 */
package raltalix.beans.callbackbeans.minos;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 用户位置
 */
public class QueryUserGpsCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    public static class RmBean {
        private double latitude;
        private double longitude;
        /**
         * The time is stored as a raw long, and nothing in this class fixes its unit or converts
         * it.
         */
        private long time;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public long getTime() {
            return time;
        }
    }
}
