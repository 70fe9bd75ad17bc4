/*
 * Holds the response of a school-bus app user-type query. data is a list of entries, each carrying
 * one userType string. The entries are read-only, but the whole list can be replaced with setData.
 */
package raltalix.beans.callbackbeans.poseidon;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 校车应用的用户类型
 */
public class GetSchoolAppUserTypeBean extends CallbackBeanBase {
    private List<SchoolAppUserTypeBean> data;

    public List<SchoolAppUserTypeBean> getData() {
        return data;
    }

    public void setData(List<SchoolAppUserTypeBean> data) {
        this.data = data;
    }

    public static class SchoolAppUserTypeBean {
        /**
         * The user type is a string and is not converted to any enum here.
         */
        private String userType;

        public String getUserType() {
            return userType;
        }
    }
}
