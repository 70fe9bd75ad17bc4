/*
 * Carries the filters for a shuttle timetable query (start and end address, start time and an
 * isShow flag), along with page number and page size for paging and a callback typed to
 * QueryShuttleScheduleCBBean, all exposed through getters.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryShuttleScheduleCBBean;

/**
 * 班车时刻表
 */
public class QueryShuttleScheduleInput extends InputBeanBase {
    private String startAdd;
    private String endAdd;
    /**
     * The time, the paging values and isShow are all Strings, so this class fixes none of their
     * formats.
     */
    private String startTime;
    private String pageNumber;
    private String pageSize;
    private String isShow;
    private ModulesCallback<QueryShuttleScheduleCBBean> callBack;

    public String getStartAdd() {
        return startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getIsShow() {
        return isShow;
    }

    public ModulesCallback<QueryShuttleScheduleCBBean> getCallBack() {
        return callBack;
    }
}
