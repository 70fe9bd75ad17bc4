/*
 * Request holder for a driver taking a self-service shuttle order: order id, route id, direction,
 * the driver's car plate, and a callback typed to FreeRideDriverAcceptOrderCBBean. There is no
 * constructor, so fields start null. Each identifier is a plain String set on its own, so nothing
 * here ties the route or direction to the order.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.FreeRideDriverAcceptOrderCBBean;

/**
 * 司机抢自助班车的单
 */
public class FreeRideDriverAcceptOrderInput extends InputBeanBase {

    private String orderId;//订单id
    private String roadId;//路线id
    /**
     * A text value with no listed codes. Unlike the regular-bus direction, no meanings are given
     * here.
     */
    private String dir;//方向
    private String carId;//司机所开的车辆车牌号
    private ModulesCallback<FreeRideDriverAcceptOrderCBBean> callBack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ModulesCallback<FreeRideDriverAcceptOrderCBBean> getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback<FreeRideDriverAcceptOrderCBBean> callBack) {
        this.callBack = callBack;
    }
}
