/*
 * Driver categories, each with a numeric index and a display label.
 */
package com.raltalix.cctsjd.member.model;

public class DriverInfoEnum {
    /**
     * Indices do not follow declaration order: truck is 2 and taxi is 3.
     */
    public enum driverType {
        DRIVER_BUS(1, "班车"),
        DRIVER_TAXI(3, "出租车"),
        DRIVER_TRUCK(2, "其他"),
        DRIVER_OFFICIAL(4, "公务用车");

        private int index;
        private String name;

        driverType(int index, String name){
            this.index = index;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Linear search by index over all constants. getName(3) returns the taxi label, and an
         * index with no match, such as 0, returns null.
         */
        public static String getName(int index) {
            for (driverType ings : driverType.values()) {
                if (ings.getIndex() == index) {
                    return ings.name;
                }
            }
            return null;
        }
    }
}
