/*
 * Holds the response of a start-page query. It carries the display addresses, a start/end time
 * window, an update time, a project id and a version string, all nested under rm. Every value is a
 * string that this class neither parses nor validates. Checking the time window or comparing
 * versions is the caller's job.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 启动页；rc 1010019 表示没有变化
 */
public class GetClientStartPageCBBean extends CallbackBeanBase {
    private RmBean rm;

    public RmBean getRm() {
        return rm;
    }

    public static class RmBean {
        private String clickUrl;
        private String dowloadUrl;
        /**
         * The window bounds are plain strings, so whether the current time falls inside them must
         * be worked out after parsing, outside this class.
         */
        private String startTime;
        private String endTime;
        private String updateTime;
        private String projectId;
        private String currentVersion;

        public String getClickUrl() {
            return clickUrl;
        }

        public String getDowloadUrl() {
            return dowloadUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }
    }
}
