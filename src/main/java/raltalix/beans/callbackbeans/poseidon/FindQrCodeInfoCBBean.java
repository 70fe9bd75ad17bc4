/*
 * Holds the response of a payment QR-code lookup. Only the code's image address is carried, nested
 * under rm and read through getRm().getQrCodeUrl().
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 收款二维码
 */
public class FindQrCodeInfoCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public static class RmBean {
        private String qrCodeUrl;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }
    }
}
