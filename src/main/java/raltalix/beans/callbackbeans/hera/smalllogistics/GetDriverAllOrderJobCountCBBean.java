/*
 * Holds the response of a driver task-count query. Callers first check getCode() and then read
 * getData().getOrderCount().
 */
package raltalix.beans.callbackbeans.hera.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 班车账户司机的任务总数：这个接口返回 code（0 成功），不返回 rc
 */
public class GetDriverAllOrderJobCountCBBean extends CallbackBeanBase {
    /**
     * For this endpoint the success test is code == 0. An int left unassigned also reads as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is an int count, so it reads as 0 when never assigned.
         */
        private int orderCount;

        public int getOrderCount() {
            return orderCount;
        }
    }
}
