/*
 * Maps the school driver's accepted orders. page holds a list of entries, each with ids, the
 * drop-off station, the school, the two trip times, the match counts, the price and the pick-up
 * status.
 */
package raltalix.beans.callbackbeans.hera.schoolbus;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 学校车主已接单班车列表
 */
public class PageSchoolOrderByDriverIdCBBean extends CallbackBeanBase {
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
         * pickUpStatus：0 未开始，1 进行中，2 已完成；时间为 "-1" 表示没有
         */
        public static class ListBean {
            /**
             * The id fields and station fields are all text with getters only.
             */
            private String id;
            private String orderSchoolId;
            private String carId;
            private String getOffStationId;
            private String getOffStationName;
            private String schoolName;
            /**
             * Text. "-1" means there is no trip in that direction, so check for it before parsing
             * or showing the time.
             */
            private String returnHomeTime;
            private String returnSchoolTime;
            /**
             * Counts for the return-home and return-school trips, held as ints.
             */
            private int returnHomeMatchCount;
            private int returnSchoolMatchCount;
            /**
             * A double with no unit set here.
             */
            private double totalPrice;
            /**
             * Takes 0, 1 or 2 for not started, in progress and done.
             */
            private int pickUpStatus;

            public String getId() {
                return id;
            }

            public String getOrderSchoolId() {
                return orderSchoolId;
            }

            public String getCarId() {
                return carId;
            }

            public String getGetOffStationId() {
                return getOffStationId;
            }

            public String getGetOffStationName() {
                return getOffStationName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getReturnHomeTime() {
                return returnHomeTime;
            }

            public String getReturnSchoolTime() {
                return returnSchoolTime;
            }

            public int getReturnHomeMatchCount() {
                return returnHomeMatchCount;
            }

            public int getReturnSchoolMatchCount() {
                return returnSchoolMatchCount;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public int getPickUpStatus() {
                return pickUpStatus;
            }

            /**
             * The only setter in ListBean. It lets the status change locally, for example from 0
             * to 1, without reloading the page.
             */
            public void setPickUpStatus(int pickUpStatus) {
                this.pickUpStatus = pickUpStatus;
            }
        }
    }
}
