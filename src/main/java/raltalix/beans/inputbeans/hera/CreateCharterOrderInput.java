/*
 * Mutable holder for a charter-order request: trip endpoints, use and return times, passenger
 * count, area code, order and ride type codes, and an untyped callback. Every value is a String
 * set through its own setter. There is no constructor, so any field left unset stays null.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

/**
 * 创建包车订单实体类
 */
public class CreateCharterOrderInput extends InputBeanBase {

    private String createUserPhone;//使用者用户编号
    private String startAdd;//乘车位置
    private String endAdd;//终点
    private String useTime;//用车时间
    /**
     * Holds the code as text, for example "1" for a charter per the list here. Nothing in this
     * class checks that the value falls in the listed range.
     */
    private String orderType;//订单类型,0：出租车，1：包车，2： 班车自助，3：班车定制，4：校车，5：公共事件,6：代驾
    private String rideCount;//乘车人数
    private String adcode;//区域编号
    private String returnTime;
    /**
     * A text code from the listed set 1 to 5, stored without validation.
     */
    private String rideType;//乘车类型 1：训练，2：会议，3：展会，4：考察，5：旅游
    /**
     * A raw ModulesCallback, so this class does not fix the type of the result bean.
     */
    private ModulesCallback callBack;

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRideCount() {
        return rideCount;
    }

    public void setRideCount(String rideCount) {
        this.rideCount = rideCount;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getRideType() {
        return rideType;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public ModulesCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ModulesCallback callBack) {
        this.callBack = callBack;
    }
}
