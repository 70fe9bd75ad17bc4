/*
 * Holds the reply to a driver check: data carries one DataBean with the driver id and two int
 * codes, carStatus and personalFlag. Callers read getData() and then its getters; getData() is
 * null until setData is called, and an unset code reads 0, like the sample's carStatus, so a 0
 * cannot be told apart from a missing value.
 */
package raltalix.beans.callbackbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要： 判断司机是否个体司机 javabean<br/>
 */
public class CheckPersonalDriverByIdCBBean extends CallbackBeanBase {

    /**
     * data : {"carStatus":0,"driverId":"1","personalFlag":1}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * carStatus : 0
         * driverId : 1
         * personalFlag : 1
         */
        private int carStatus;
        /**
         * driverId is a String even though the sample value is numeric.
         */
        private String driverId;
        private int personalFlag;

        public int getPersonalFlag() {
            return personalFlag;
        }

        public void setPersonalFlag(int personalFlag) {
            this.personalFlag = personalFlag;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public int getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(int carStatus) {
            this.carStatus = carStatus;
        }
    }
}
