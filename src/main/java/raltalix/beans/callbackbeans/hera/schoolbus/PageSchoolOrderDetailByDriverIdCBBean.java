/*
 * Holds the response of a paged, driver-scoped school-bus query. The outer bean wraps a PageBean,
 * which wraps a list of ListBean rows, one per student. Callers reach the rows through
 * getPage().getList(), and each step of that chain can return null if the matching part is absent.
 * In each row, the identity, phone, station and address fields are read-only. Order status and the
 * two boarding times have setters, so a caller can update a row in place without building a new
 * one.
 */
package raltalix.beans.callbackbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.io.Serializable;
import java.util.List;

/**
 * 校车班次对应的学生信息
 */
public class PageSchoolOrderDetailByDriverIdCBBean extends CallbackBeanBase {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 上车时间为 "-1" 表示学生未上车
         */
        public static class ListBean implements Serializable {
            private String studentId;
            private String studentName;
            private String userPhone;
            private String getOffStationName;
            private String addr;
            /**
             * This is an int, so it reads as 0 if it was never assigned.
             */
            private int orderStatus;
            /**
             * Two boarding times, one per trip direction. They are strings, so the not-boarded
             * marker "-1" must be tested by string equality, not by number parsing.
             */
            private String returnHomeOnBusTime;
            private String returnSchoolOnBusTime;

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getGetOffStationName() {
                return getOffStationName;
            }

            public String getAddr() {
                return addr;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getReturnHomeOnBusTime() {
                return returnHomeOnBusTime;
            }

            public void setReturnHomeOnBusTime(String returnHomeOnBusTime) {
                this.returnHomeOnBusTime = returnHomeOnBusTime;
            }

            public String getReturnSchoolOnBusTime() {
                return returnSchoolOnBusTime;
            }

            public void setReturnSchoolOnBusTime(String returnSchoolOnBusTime) {
                this.returnSchoolOnBusTime = returnSchoolOnBusTime;
            }
        }
    }
}
