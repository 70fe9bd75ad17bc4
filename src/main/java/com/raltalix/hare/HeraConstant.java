/*
 * Holds string constants for the hare package: one table name and many request identifiers for
 * bus, taxi, charter, free-ride, driver and payment operations. The values are kept verbatim and
 * their style varies between camelCase, snake_case and full paths under "hrea/v1/". Code using
 * them has to treat each value as an opaque string rather than derive it from the constant's name.
 */
package com.raltalix.hare;

/**
 * Package-private, so even the members declared public can be named only from code in
 * com.raltalix.hare.
 */
class HeraConstant {
    /**
     * BUS_TABLE names a table rather than a request, unlike every other constant here.
     */
    static final String BUS_TABLE = "bus_table";


    /**
     * The regular-bus entries use camelCase values that repeat the constant's words, for instance
     * CREATE_ORDER_REGULARBUS holds "createOrderRegularBus".
     */
    static final String GET_ORDER_REGULAR_BUS_AND_EVALUATEBYID = "getOrderRegularBusAndEvaluateById";
    static final String PAYMENT_EXPENSES_ORDER_REGULAR_BUS = "paymentExpensesOrderRegularBus";
    static final String QUERY_PAGE_ORDER_REGULAR_BUS = "queryPageOrderRegularBus";
    static final String GET_ORDER_REGULAR_BUS_BY_ID = "getOrderRegularBusById";
    static final String IS_PROGRESS_ORDER_REGULAR_BUS = "isProgressOrderRegularBus";
    static final String CREATE_ORDER_REGULARBUS = "createOrderRegularBus";
    static final String PAY_OFF_LINE_ORDER_REGULAR_BUS = "payOfflineOrderRegularBus";
    static final String PAY_ON_LINE_ORDER_REGULAR_BUS = "payOnlineOrderRegularBus";
    static final String CANCEL_CALL_ORDER_REGULARBUS = "cancelCallOrderRegularBus";
    static final String CANCEL_ORDER_REGULARBUS = "cancelOrderRegularBus";
    static final String TIMEOUT_ORDER_REGULAR_BUS = "timeoutOrderRegularBus";
    static final String EVALUATE_ORDER_REGULAR_BUS = "evaluateOrderRegularBus";
    static final String QUERY_REGULAR_BUS_PREDICT = "queryRegularBusPredict";
    static final String QUERY_REGULAR_BUS_POSITION = "queryRegularBusPosition";
    static final String QUERY_REGULAR_BUS_ROAD = "queryRegularBusRoad";
    static final String QUERY_REGULAR_BUS_ROAD_INFO = "queryRegularBusRoadInfo";
    static final String QUERY_STUDENT_IS_ON_BUS_COMPELETE = "queryStudentIsOnBusCompelete";
    /**
     * From here snake_case values are mixed with camelCase ones, and the constant name does not
     * tell which: USER_SELECT_PAY_METHOD holds "user_select_pay_method" while the next one,
     * DRIVER_SELECT_USE_CAR, holds "driverSelectUseCar".
     */
    static final String USER_SELECT_PAY_METHOD = "user_select_pay_method";
    static final String DRIVER_SELECT_USE_CAR = "driverSelectUseCar";
    static final String DRIVER_RECEIVE_TAXI_USER = "driver_receive_taxi_user";
    static final String DRIVER_NO_RECEIVE_PASSENGERS = "driverNoReceivePassengers";
    static final String TAXI_DRIVER_SELECT_PAY_METHOD = "taxi_driver_select_pay_method";
    static final String USE_SURE_APPLY_REFUND = "use_sure_apply_refund";
    static final String TAXI_DRIVER_ARRIVE_DESTINATION = "taxi_driver_arrive_destination";
    static final String DRIVER_CONFIRM_DESTINATION = "driverConfirmDestination";
    /**
     * Renaming a constant leaves its value untouched, while editing a value changes the exact
     * string that every user of the constant passes on, so values such as this one are kept letter
     * for letter.
     */
    static final String CANCLE_TAXI_ORDER = "cancle_taxi_order";
    static final String CANCLE_CHARTER_ORDER = "cancle_charter_order";
    static final String USER_QUERY_ORDER = "user_query_order";
    static final String QUERY_EVALUTE_MSG_BY_ORDER_ID = "query_evalute_msg_by_order_id";
    static final String QUERY_PAY_CHARTER_RESULT = "query_pay_charter_result";
    static final String USER_SURE_PAY = "user_sure_pay";
    static final String USER_APPLY_REFUND = "user_apply_refund";
    static final String USER_QUERY_CHARTER_ORDER = "user_query_charter_order";
    static final String DRIVER_QUERY_CHARTER_ORDER = "driver_query_charter_order";
    static final String DRIVER_QUERY_PUSH_INFO = "driver_query_push_info";
    static final String USER_CHARTER_ORDER_DETAIL = "user_charter_order_detail";
    static final String USER_EVALUATE_DRIVER = "user_evaluate_driver";
    static final String DRIVER_ACCEPT_TAXI_ORDER = "driver_accept_taxi_order";
    static final String IS_ORDER_ING = "is_order_ing";
    static final String QUERY_CITY_LIST = "query_city_list";
    static final String SEND_TAXI_ORDER_PAY = "send_taxi_order_pay";
    static final String CREATE_CHARTER_ORDER = "create_charter_order";
    static final String DRIVER_REGISTER = "driver_register";
    static final String FREE_RIDE_USER_CALL = "free_ride_user_call";
    static final String FREE_RIDE_ONLINE_CALL = "free_ride_online_call";
    static final String USER_QUERY_FREE_RIDE_PAGE = "user_query_free_ride_page";
    static final String FREE_RIDE_DRIVER_ACCEPT_ORDER = "free_ride_driver_accept_order";
    static final String CANCLE_FREE_RIDE_ORDER = "cancle_free_ride_order";
    /**
     * GET_DRIVER_ALL_ORDER_JOB_COUNT sits among snake_case entries but holds a camelCase value.
     */
    static final String GET_DRIVER_ALL_ORDER_JOB_COUNT = "getDriverAllOrderJobCount";

    static final String QUERY_FREE_RIDE_ORDER_DETAIL = "query_free_ride_order_detail";
    static final String IS_VACANCY = "is_vacancy";
    static final String CREATE_TAXI_ORDER = "create_taxi_order";
    static final String CREATE_FREE_RIDE_ORDER = "create_free_ride_order";
    static final String UPDATE_DRIVER_PUSH_WARN_INFO_HAS_READ = "update_driver_push_warn_info_has_read";
    //查询司机信息
    static final String QUERY_DRIVER = "queryDriver";
    /**
     * The driver lookups from here on use camelCase values, apart from query_nearby_station and
     * query_shuttle_schedule.
     */
    static final String QUERY_DRIVER_REL_CAR_LIST = "queryDriverRelCarList";
    static final String QUERY_DRIVER_PHONE = "queryDriverPhone";

    static final String QUERY_NEARBY_STATION = "query_nearby_station";

    static final String QUERY_SHUTTLE_SCHEDULE = "query_shuttle_schedule";

    static final String QUERY_DRIVER_ORDER_DETAILS = "queryDriverOrderDetails";

    static final String QUERY_DRIVER_INFO = "queryDriverInfo";

    static final String QUERY_DRIVER_ORDER_EVALUATE = "queryDriverOrderEvaluate";

    static final String QUERY_ACCOUNT_MONEY = "queryAccountMoney";

    static final String CONFIRM_PICK_UP_COMPLETE = "confirmPickUpComplete";

    static final String CONFIRM_STUDENT_ON_BUS = "confirmStudentOnBus";

    static final String PAGE_SCHOOL_ORDER_BY_DRIVERID = "pageSchoolOrderByDriverId";

    static final String PAGE_SCHOOL_ORDER_DETAIL_BY_DRIVERID = "pageSchoolOrderDetailByDriverId";

    static final String DRIVER_AGREE_ORDER_REGULAR_BUS = "driverAgreeOrderRegularBus";

    static final String LIST_DRIVER_CHARTER_ORDER = "listDriverCharterOrder";

    static final String FIND_APP_WEB_PAGE = "findAppWebPage";

    static final String DRIVER_REFUSE_ORDER_REGULAR_BUS = "driverRefuseOrderRegularBus";
    //获取校车信息
    static final String GET_SCHOOL_APP_USER_TYPE = "hrea/v1/schoolBus/getSchoolAppUserType";
    //绑定银行卡
    public static final String DRIVER_BANK_CARD_RELATION = "hrea/v1/payment/driverBankCardRelation";
    //查询银行卡
    public static final String FIND_BANK_CARD = "hrea/v1/payment/findBankCard";
    //查询银行卡信息
    public static final String QUERY_DRIVER_INFORMATION = "hrea/v1/payment/queryBankCardinFormation";
    /**
     * From GET_SCHOOL_APP_USER_TYPE to the end, the values are full paths starting with "hrea/v1/"
     * followed by a section such as payment or tfBank, whereas the earlier values are single
     * names. Names and values do not always line up: QUERY_DRIVER_INFORMATION holds
     * ".../queryBankCardinFormation", QUERY_SET_ELEMENT_INFO holds ".../querySettlementInfo", and
     * Query_Cust_Cash_Info breaks the upper-case naming. Search by value when tracing a request.
     */
    public static final String CHECK_PERSONAL_DRIVER_BY_ID = "hrea/v1/carPersonal/checkPersonalDriverById";
    //结算记录
    public static final String QUERY_CASH_INFO = "hrea/v1/tfBank/queryCashInfo";
    //查询银行宝余额
    public static final String QUERY_MEMBER_BALANCE = "hrea/v1/tfBank/queryMemberBalance";
    //提现
    public static final String APPLY_CASH = "hrea/v1/tfBank/applyCash";
    //银行宝收支记录
    public static final String PAGE_CUST_BALANCE_DETAIL = "hrea/v1/tfBank/pageCustBalanceDetail";
    //提现记录
    public static final String Query_Cust_Cash_Info="hrea/v1/tfBank/queryCustCashInfo";
    //是否提现
    public static final String QUERY_SET_ELEMENT_INFO="hrea/v1/tfBank/querySettlementInfo";


}
