/*
 * Holds the reply to a query for a driver's vehicle and licence details: rm carries one RmBean
 * with the car id, plate, colour, licence and certificate numbers, two int category codes, a road
 * name and two end-time strings. Callers read getRm() and then its getters, which return the
 * stored value with no checks, and getRm() is null until setRm is called.
 */
package raltalix.beans.callbackbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 内容摘要： 查询司机车主信息排数<br/>
 */

public class QueryDriverInfoCBBean extends CallbackBeanBase {

    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public void setRm(RmBean rm) {
        this.rm = rm;
    }

    /**
     * Static nested, so it can be built without an outer reply object; each field has one plain
     * getter and setter pair, so any value, empty or null, is accepted as is.
     */
    public static class RmBean {
        /**
         * carId : 9523
         * carColor : 白色//车牌颜色
         * driveCert : 1//从业资格证号码
         * carNo : //车牌号码
         * driveCertPassenger : 1//道路旅客运输从业资格证类别// ：1出租车，2客车
         * drivingLicense : rggerj//行驶证号码
         * roadTransportCert : ergerg//道路运输证
         * driveCertGoods : 1//货物运输从业资格证类别// 0：无，1：有
         * drivingLicenseType : C1//驾驶证准驾车型
         * driveLicense : 6//营运证
         */

        private String carId;
        private String carColor;
        private String driveCert;
        /**
         * carNo is blank in the sample above, so code that shows the plate has to handle null and
         * empty.
         */
        private String carNo;
        /**
         * driveCertPassenger and driveCertGoods are ints, so an unset value reads 0; for
         * driveCertGoods that collides with a real 0 from the notes above.
         */
        private int driveCertPassenger;
        private String drivingLicense;
        private String roadTransportCert;
        private int driveCertGoods;
        private String drivingLicenseType;
        private String driveLicense;
        /**
         * roadName and the two end-time fields are not in the sample above; the end times are raw
         * strings, so any date comparison needs the caller to parse them first.
         */
        private String roadName;
        private String gradeNoEndTime;
        private String maintainNoEndTime;

        /**
         * Returns the raw string without parsing, so a malformed or empty value passes straight
         * through.
         */
        public String getMaintainNoEndTime() {
            return maintainNoEndTime;
        }

        public void setMaintainNoEndTime(String maintainNoEndTime) {
            this.maintainNoEndTime = maintainNoEndTime;
        }

        public String getGradeNoEndTime() {
            return gradeNoEndTime;
        }

        public void setGradeNoEndTime(String gradeNoEndTime) {
            this.gradeNoEndTime = gradeNoEndTime;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getDriveLicense() {
            return driveLicense;
        }

        public void setDriveLicense(String driveLicense) {
            this.driveLicense = driveLicense;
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

        public int getDriveCertPassenger() {
            return driveCertPassenger;
        }

        public void setDriveCertPassenger(int driveCertPassenger) {
            this.driveCertPassenger = driveCertPassenger;
        }

        public String getDrivingLicense() {
            return drivingLicense;
        }

        public void setDrivingLicense(String drivingLicense) {
            this.drivingLicense = drivingLicense;
        }

        public String getRoadTransportCert() {
            return roadTransportCert;
        }

        public void setRoadTransportCert(String roadTransportCert) {
            this.roadTransportCert = roadTransportCert;
        }

        public int getDriveCertGoods() {
            return driveCertGoods;
        }

        public void setDriveCertGoods(int driveCertGoods) {
            this.driveCertGoods = driveCertGoods;
        }

        public String getDrivingLicenseType() {
            return drivingLicenseType;
        }

        public void setDrivingLicenseType(String drivingLicenseType) {
            this.drivingLicenseType = drivingLicenseType;
        }

        public String getDriveCert() {
            return driveCert;
        }

        public void setDriveCert(String driveCert) {
            this.driveCert = driveCert;
        }
    }
}
