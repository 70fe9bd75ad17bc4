/*
 * Holds a callback reply whose rl list carries road entries as RlBean records, each a flat set of
 * fields read and written only through plain getters and setters. The outer bean adds that one
 * list to whatever CallbackBeanBase supplies. Nothing here validates, copies or orders the
 * entries, so a caller filling or reading the bean sees them exactly as stored.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.io.Serializable;
import java.util.List;

public class QueryRegularBusRoadCBBean extends CallbackBeanBase {

    /**
     * Stays null until setRl runs; getRl hands back the same list object, so changes made through
     * it show up in the bean.
     */
    private List<RlBean> rl;

    public List<RlBean> getRl() {
        return rl;
    }

    public void setRl(List<RlBean> rl) {
        this.rl = rl;
    }

    /**
     * Implements Serializable so Java serialization can write each entry, and every field is a
     * primitive or a String, which keeps that possible.
     */
    public static class RlBean implements Serializable {
        /**
         * The int fields default to 0, so an entry whose value was never set reads the same as one
         * set to 0.
         */
        private int direction;
        private int hasSeat;
        private int onDistance;
        private int onOrderNo;
        private int onTime;
        private String busNo;
        private String onAdd;
        private String offAdd;
        private String roadId;
        private String roadName;
        /**
         * The four coordinates are doubles in latitude and longitude pairs and default to 0.0 when
         * unset, while the String address fields default to null.
         */
        private double offAddLat;
        private double offAddLon;
        private double onAddLat;
        private double onAddLon;

        public double getOffAddLat() {
            return offAddLat;
        }

        public void setOffAddLat(double offAddLat) {
            this.offAddLat = offAddLat;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getOnOrderNo() {
            return onOrderNo;
        }

        public void setOnOrderNo(int onOrderNo) {
            this.onOrderNo = onOrderNo;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public int getOnTime() {
            return onTime;
        }

        public void setOnTime(int onTime) {
            this.onTime = onTime;
        }

        public double getOffAddLon() {
            return offAddLon;
        }

        public void setOffAddLon(double offAddLon) {
            this.offAddLon = offAddLon;
        }

        public String getOnAdd() {
            return onAdd;
        }

        public void setOnAdd(String onAdd) {
            this.onAdd = onAdd;
        }

        public double getOnAddLat() {
            return onAddLat;
        }

        public void setOnAddLat(double onAddLat) {
            this.onAddLat = onAddLat;
        }

        public int getHasSeat() {
            return hasSeat;
        }

        public void setHasSeat(int hasSeat) {
            this.hasSeat = hasSeat;
        }

        public int getOnDistance() {
            return onDistance;
        }

        public void setOnDistance(int onDistance) {
            this.onDistance = onDistance;
        }

        public String getOffAdd() {
            return offAdd;
        }

        public void setOffAdd(String offAdd) {
            this.offAdd = offAdd;
        }

        public double getOnAddLon() {
            return onAddLon;
        }

        public void setOnAddLon(double onAddLon) {
            this.onAddLon = onAddLon;
        }

        public String getBusNo() {
            return busNo;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }
    }


}
