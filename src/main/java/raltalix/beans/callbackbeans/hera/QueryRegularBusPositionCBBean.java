/*
 * Holds a position query result in two parts: the CallbackBeanBase subclass carries a single
 * RmBean under rm and a List of RlBean under rl. Both nested classes are static, so they can be
 * created without an outer instance, and neither has any logic beyond its getters and setters.
 * RmBean keeps its coordinates, distance and time as ints, while RlBean keeps longitude, latitude
 * and angle as doubles, so values moved between the two need an explicit conversion.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

public class QueryRegularBusPositionCBBean extends CallbackBeanBase{
    /**
     * rm stays null until setRm is called; the getter returns the stored instance itself.
     */
    private RmBean  rm;
    /**
     * setRl keeps the caller's list reference rather than a copy, and getRl returns that same
     * list, so adding to or clearing it through either side changes the bean. It is null until
     * set, so callers iterating it should check first.
     */
    private List<RlBean> rl;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    public List<RlBean> getRl() {
        return rl;
    }

    public void setRl(List<RlBean> rl) {
        this.rl = rl;
    }

    /**
     * All four coordinate fields here are ints, so a value brought in from a double is cut to its
     * whole part: (int) 113.26 gives 113.
     */
    public static class RmBean{

        /**
         * roadId and onOrderNo are Strings, while direction and hasSeat are ints defaulting to 0,
         * so an absent direction reads the same as direction 0.
         */
        private String roadId;
        private String onOrderNo;
        private String busNo;
        private int    offAddLon;
        private int    offAddLat;
        private int    hasSeat;
        private int    direction;
        private int    onAddLon;
        private int    onAddLat;
        /**
         * onDistance and onTime are plain ints with no unit given here; both read 0 until set.
         */
        private int    onDistance;
        private int    onTime;
        private String roadName;


        public int getOnTime() {
            return onTime;
        }

        public void setOnTime(int onTime) {
            this.onTime = onTime;
        }


        public int getOffAddLat() {
            return offAddLat;
        }

        public void setOffAddLat(int offAddLat) {
            this.offAddLat = offAddLat;
        }

        public int getOffAddLon() {
            return offAddLon;
        }

        public void setOffAddLon(int offAddLon) {
            this.offAddLon = offAddLon;
        }

        public int getOnAddLat() {
            return onAddLat;
        }

        public void setOnAddLat(int onAddLat) {
            this.onAddLat = onAddLat;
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

        public int getOnAddLon() {
            return onAddLon;
        }

        public void setOnAddLon(int onAddLon) {
            this.onAddLon = onAddLon;
        }

        public String getBusNo() {
            return busNo;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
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
    }
    /**
     * Each RlBean is one element of rl. Its fields are independent, and the class enforces no link
     * between latitude, longitude and angle, nor any range on them.
     */
    public static class RlBean {
        private double angle;
        private String updateTime;
        private String pointid;
        private double longitude;
        /**
         * pmaxorderno, sorderno and porderNo are ints. distance1/distance2 and
         * direction/direction1 are separate fields, each with its own accessor.
         */
        private int    pmaxorderno;
        private int    direction;
        private int    errcnt;
        private double latitude;
        /**
         * id, pointid and stationid are Strings, so equality checks on them must use equals rather
         * than ==.
         */
        private String id;
        private int    type;
        private int    busStatus;
        private int    distance1;
        private String stationid;
        private int    direction1;
        private int    distance2;
        private int    sorderno;
        private String busNo;
        /**
         * Both RmBean and RlBean store roadId and busNo as Strings, so matching elements of rl
         * against rm compares text with equals.
         */
        private String roadId;
        private int porderNo;

        public int getBusStatus() {
            return busStatus;
        }

        public void setBusStatus(int busStatus) {
            this.busStatus = busStatus;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }

        public String getRoadId() {
            return roadId;
        }

        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }

        public int getPorderNo() {
            return porderNo;
        }

        public void setPorderNo(int porderNo) {
            this.porderNo = porderNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDistance1() {
            return distance1;
        }

        public void setDistance1(int distance1) {
            this.distance1 = distance1;
        }

        public String getStationid() {
            return stationid;
        }

        public void setStationid(String stationid) {
            this.stationid = stationid;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getPointid() {
            return pointid;
        }

        public void setPointid(String pointid) {
            this.pointid = pointid;
        }

        public int getPmaxorderno() {
            return pmaxorderno;
        }

        public void setPmaxorderno(int pmaxorderno) {
            this.pmaxorderno = pmaxorderno;
        }

        public int getDirection1() {
            return direction1;
        }

        public void setDirection1(int direction1) {
            this.direction1 = direction1;
        }

        public int getDistance2() {
            return distance2;
        }

        public void setDistance2(int distance2) {
            this.distance2 = distance2;
        }

        public int getSorderno() {
            return sorderno;
        }

        public void setSorderno(int sorderno) {
            this.sorderno = sorderno;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getErrcnt() {
            return errcnt;
        }

        public void setErrcnt(int errcnt) {
            this.errcnt = errcnt;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getBusNo() {
            return busNo;
        }

        public void setBusNo(String busNo) {
            this.busNo = busNo;
        }
    }
}
