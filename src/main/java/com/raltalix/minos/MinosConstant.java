/*
 * Endpoint names that Minos.getStringUrl puts after "/gps/api/" in each request URL. Each one is
 * used by exactly one IMinos method.
 */
package com.raltalix.minos;

/**
 * Visible only within the package, so only Minos can use these names.
 */
class MinosConstant {
    static final String REGISTER_DRIVER_TOKEN = "register_driver_token";
    static final String CANCEL_DRIVER_TOKEN = "cancel_driver_token";
    static final String UPDATE_CAR_GPS = "update_car_gps";
    static final String QUERY_USER_GPS = "query_user_gps";
    static final String REGISTER_USER_TOKEN = "register_user_token";
    static final String CANCEL_USER_TOKEN = "cancel_user_token";
    static final String UPDATE_USER_GPS = "update_user_gps";
    static final String QUERY_CAR_GPS = "query_car_gps";
    static final String RANGE_CAR = "range_car";
    static final String RANGE_CAR_GPS = "range_car_gps";
}
