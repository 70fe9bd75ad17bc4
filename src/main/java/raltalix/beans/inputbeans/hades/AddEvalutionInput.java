/*
 * Holds the request for submitting an evaluation. It identifies the driver and the order, with a
 * category and content. It is paired with a ModulesCallback typed to AddEvalutionCBBean.
 */
package raltalix.beans.inputbeans.hades;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hades.AddEvalutionCBBean;

/**
 * 添加评价
 */
public class AddEvalutionInput extends InputBeanBase {
    private String driverId;
    private String orderId;
    private String category;
    private String evaluateContent;
    /**
     * This is a string like the other fields, so any numeric meaning is applied by whoever reads
     * the request.
     */
    private String evaluateMedian;
    private ModulesCallback<AddEvalutionCBBean> callBack;

    public String getDriverId() {
        return driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCategory() {
        return category;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getEvaluateMedian() {
        return evaluateMedian;
    }

    public ModulesCallback<AddEvalutionCBBean> getCallBack() {
        return callBack;
    }
}
