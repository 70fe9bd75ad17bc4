/*
 * Maps the bus-position reply as the chain data, then busPos, then attrs. AttrsBean declares no
 * fields, so no position values are read from it.
 */
package raltalix.beans.callbackbeans.apollo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 根据车牌号查询公交位置（data.busPos.attrs）
 */
public class QueryBusByBusNoCBBean extends CallbackBeanBase {
    private DataBean data;

    public static class DataBean {
        private BusPosBean busPos;

        public static class BusPosBean {
            private AttrsBean attrs;

            public static class AttrsBean {
            }
        }
    }
}
