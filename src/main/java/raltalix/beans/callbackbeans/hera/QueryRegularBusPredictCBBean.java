/*
 * Holds a list result: the CallbackBeanBase subclass carries a List of RlBean under rl. Each
 * static RlBean keeps bus, road, order-number and on/off place fields behind getters and setters,
 * with no other logic. The list reference is stored and returned as is, so it is null until setRl
 * runs and is shared with whoever set it.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

public class QueryRegularBusPredictCBBean extends CallbackBeanBase{
    private List<RlBean> rl;

    public List<RlBean> getRl() {
        return rl;
    }

    public void setRl(List<RlBean> rl) {
        this.rl = rl;
    }

    /**
     * RmBean in QueryRegularBusPositionCBBean has the same on/off coordinate names as ints, but
     * this class keeps them as doubles, so no fractional part is lost here.
     */
    public static class RlBean {
        private String busNo;

        /**
         * onTime, hasSeat, onDistance and direction are ints and read 0 when never set, which
         * cannot be told apart from a real 0.
         */
        private int onTime;
        /**
         * onOrderNo is a String here but an int in QueryPageOrderRegularBusRmCBBean; moving it
         * there needs Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        private String onOrderNo;
        private String roadId;
        private String roadName;
        private int hasSeat;
        private int onDistance;

        private String offAdd;

        private double offAddLon;

        private String onAdd;
        private double onAddLat;

        private double offAddLat;

        private double onAddLon;

        private int direction;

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

        public String getOnOrderNo() {
            return onOrderNo;
        }

        public void setOnOrderNo(String onOrderNo) {
            this.onOrderNo = onOrderNo;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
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
