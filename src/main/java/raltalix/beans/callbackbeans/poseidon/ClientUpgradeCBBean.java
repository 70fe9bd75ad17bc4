/*
 * Holds the response of the client upgrade check. Version, description, update time and download
 * address are nested under rm and reached through getRm(). getRm() can be null, so check it before
 * reading fields.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 版本升级；rc 1010019 表示没有新版本
 */
public class ClientUpgradeCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public static class RmBean {
        /**
         * The version is kept as a string, so this class does not order or compare versions. That
         * is left to the caller.
         */
        private String currentVersion;
        private String describe;
        private String updateTime;
        private String dowloadUrl;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getDowloadUrl() {
            return dowloadUrl;
        }
    }
}
