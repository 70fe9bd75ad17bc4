/*
 * Holds a centre point as longitude and latitude text, a range, its unit and a callback typed on
 * RangeCarCBBean, with the fields read only through getters.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.RangeCarCBBean;

/**
 * 查询范围内的车辆
 */
public class RangeCarInput extends InputBeanBase {
    private String longitude;
    private String latitude;
    /**
     * Range is meaningful only together with unit, and neither is parsed or checked here.
     */
    private String range;
    private String unit;
    private ModulesCallback<RangeCarCBBean> callBack;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getRange() {
        return range;
    }

    public String getUnit() {
        return unit;
    }

    public ModulesCallback<RangeCarCBBean> getCallBack() {
        return callBack;
    }
}
