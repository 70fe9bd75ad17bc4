/*
 * Mutable holder for one bus-related push payload. Each of its eleven String fields has only a
 * getter and a setter, so no value is checked, trimmed or converted. Ids such as useIdNumber,
 * toUserId, useDriverId and carId stay text, so callers compare them as strings and must parse
 * them themselves.
 */
package com.raltalix.cctsjd.getui.model;

/**
 * Unlike the other payload classes here, this one does not implement Serializable, so it cannot be
 * put into an Intent or Bundle as a Serializable extra.
 */
public class PushBusCutCarModel {

    /**
     * msg : 车辆异常，司乘同显
     * carColor :
     * useTime : 2017-03-28
     * useIdNumber : 60586
     * toUserId : 850342
     * useDriverId : 253
     * carId : 77
     */

    private String msg;
    private String carColor;
    private String carNo;
    /**
     * useTime is stored as raw text with no format check; parse it where a date is needed, and
     * expect null if it was never set.
     */
    private String useTime;
    private String useDriverPhone;
    private String useIdNumber;
    private String toUserId;
    private String useDriverId;
    private String useDriverName;
    private String carId;
    /**
     * messageId starts null until setMessageId fills it, so code that keys stored messages on it
     * must handle null.
     */
    private String messageId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseDriverPhone() {
        return useDriverPhone;
    }

    public void setUseDriverPhone(String useDriverPhone) {
        this.useDriverPhone = useDriverPhone;
    }

    public String getUseIdNumber() {
        return useIdNumber;
    }

    public void setUseIdNumber(String useIdNumber) {
        this.useIdNumber = useIdNumber;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUseDriverId() {
        return useDriverId;
    }

    public void setUseDriverId(String useDriverId) {
        this.useDriverId = useDriverId;
    }

    public String getUseDriverName() {
        return useDriverName;
    }

    public void setUseDriverName(String useDriverName) {
        this.useDriverName = useDriverName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
