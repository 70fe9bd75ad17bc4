/*
 * Carries the driver's car choices. rm holds the current car and whether car selection is shown.
 * rl lists every car with its id, plate, type fields and a selection flag.
 */
package raltalix.beans.callbackbeans.hera.driverinfo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 司机可选车辆：rm 为当前车辆，rl 为全部车辆
 */
public class QueryDriverRelCarListCBBean extends CallbackBeanBase {
    private RmBean rm;
    private List<RlBean> rl;

    public RmBean getRm() {
        return rm;
    }

    public List<RlBean> getRl() {
        return rl;
    }

    /**
     * isShow 为 0 时显示选车
     */
    public static class RmBean {
        /**
         * Compare this with 0. Only 0 shows car selection.
         */
        private int isShow;
        private SelCarBean selCar;

        public int getIsShow() {
            return isShow;
        }

        public SelCarBean getSelCar() {
            return selCar;
        }
    }

    public static class SelCarBean {
        /**
         * The plate of the current car. This is the only field SelCarBean carries.
         */
        private String carNo;

        public String getCarNo() {
            return carNo;
        }
    }

    public static class RlBean {
        private String carId;
        private String carNo;
        /**
         * A per-car flag kept as an int. It has no setter.
         */
        private int isSel;
        private String carTypeStr;
        private String carTypeName;

        public String getCarId() {
            return carId;
        }

        public String getCarNo() {
            return carNo;
        }

        public int getIsSel() {
            return isSel;
        }

        public String getCarTypeStr() {
            return carTypeStr;
        }

        public String getCarTypeName() {
            return carTypeName;
        }
    }
}
