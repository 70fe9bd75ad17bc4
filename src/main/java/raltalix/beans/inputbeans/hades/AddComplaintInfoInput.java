/*
 * Holds the request for filing a complaint. It carries number, type, name, circuit, matter text
 * and a time string. It is paired with a ModulesCallback typed to AddComplaintInfoCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.AddComplaintInfoCBBean;

/**
 * 添加投诉
 */
public class AddComplaintInfoInput extends InputBeanBase {
    private String number;
    private String type;
    private String name;
    private String circuit;
    private String matter;
    /**
     * The time is a plain string, and this class enforces no format on it.
     */
    private String dataTime;
    private ModulesCallback<AddComplaintInfoCBBean> callBack;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCircuit() {
        return circuit;
    }

    public String getMatter() {
        return matter;
    }

    public String getDataTime() {
        return dataTime;
    }

    public ModulesCallback<AddComplaintInfoCBBean> getCallBack() {
        return callBack;
    }
}
