/*
 * Holds the single parameter of a QR-code lookup, the code type, with a callback typed on
 * FindQrCodeInfoCBBean; both have a getter and setter.
 */
package raltalix.beans.inputbeans.poseidon;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.FindQrCodeInfoCBBean;

/**
 * 查询收款二维码
 */
public class FindQrCodeInfoInput extends InputBeanBase {
    /**
     * The type is free text, and this class does not fix which values are accepted.
     */
    private String qrCodeType;
    private ModulesCallback<FindQrCodeInfoCBBean> callback;

    public String getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public ModulesCallback<FindQrCodeInfoCBBean> getCallback() {
        return callback;
    }

    public void setCallback(ModulesCallback<FindQrCodeInfoCBBean> callback) {
        this.callback = callback;
    }
}
