/*
 * Gathers everything sent when an order is submitted on someone's behalf or a passenger boards:
 * createUserPhone and userName, start and end addresses with their coordinates, useTime,
 * orderType, rideCount, distance, busNo, carId, driverId, dir, roadId, a separate user position, a
 * latitude and longitude pair, a type field and a callback typed to UserSubmitOnCarCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.UserSubmitOnCarCBBean;

/**
 * 用户代叫安约车订单 / 乘客上车
 */
public class UserSubmitOnCarInput extends InputBeanBase {
    private String createUserPhone;
    private String startAdd;
    private String endAdd;
    private String useTime;
    private String orderType;
    /**
     * rideCount and distance are Strings, so a count like "2" is not parsed or checked here.
     */
    private String rideCount;
    /**
     * Each coordinate is a String, carried as text with no numeric or range check; the start, end
     * and user positions each have their own lon and lat pair.
     */
    private String startAddLon;
    private String startAddLat;
    private String endAddLon;
    private String endAddLat;
    private String userLon;
    private String userLat;
    private String driverId;
    private String distance;
    private String busNo;
    private String carId;
    private String userName;
    private String dir;
    private String roadId;
    /**
     * Held apart from userLat and userLon and from the start and end coordinates; this class does
     * not relate them, it only returns each one as stored.
     */
    private String latitude;
    private String longitude;
    private String type;
    private ModulesCallback<UserSubmitOnCarCBBean> callBack;

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRideCount() {
        return rideCount;
    }

    public String getStartAddLon() {
        return startAddLon;
    }

    public String getStartAddLat() {
        return startAddLat;
    }

    public String getEndAddLon() {
        return endAddLon;
    }

    public String getEndAddLat() {
        return endAddLat;
    }

    public String getUserLon() {
        return userLon;
    }

    public String getUserLat() {
        return userLat;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDistance() {
        return distance;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getCarId() {
        return carId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDir() {
        return dir;
    }

    public String getRoadId() {
        return roadId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public ModulesCallback<UserSubmitOnCarCBBean> getCallBack() {
        return callBack;
    }
}
