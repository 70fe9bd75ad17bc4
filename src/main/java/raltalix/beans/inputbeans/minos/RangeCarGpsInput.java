/*
 * Holds a centre point as longitude and latitude, a range with its unit, and a callback typed on
 * RangeCarGpsCBBean, all readable only through getters.
 */
package raltalix.beans.inputbeans.minos;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.RangeCarGpsCBBean;

/**
 * 查询范围内的车辆位置
 */
public class RangeCarGpsInput extends InputBeanBase {
    private String longitude;
    private String latitude;
    /**
     * Range and unit are separate strings, so a range of 5 means nothing until unit is read with
     * it.
     */
    private String range;
    private String unit;
    private ModulesCallback<RangeCarGpsCBBean> callBack;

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

    public ModulesCallback<RangeCarGpsCBBean> getCallBack() {
        return callBack;
    }
}
