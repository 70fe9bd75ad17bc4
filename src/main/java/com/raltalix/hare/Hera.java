/*
 * Builds each request for taxi, free-ride, charter, regular-bus, school-bus, driver and payment
 * operations as a key-value map, adds the session fields from setBaseInfo, and posts it with
 * executePost to a URL made of baseUrl plus a service prefix. executePost runs the network call on
 * an RxJava IO thread, parses the JSON reply into the bean type the callback declares, and
 * delivers it to that ModulesCallback on the Android main thread. init must run before any
 * request, because it sets eros and baseUrl. Several paged list queries also copy their rows into
 * local DAO caches. The getAllDB and updata methods then read and patch those caches in place,
 * with no network call.
 */
package com.raltalix.hare;

import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;
import com.raltalix.hare.daoUtils.CharteredBusDao;
import com.raltalix.hare.daoUtils.MessageListDao;
import com.raltalix.hare.daoUtils.RegularBusDao;
import com.raltalix.hare.daoUtils.RegularBusOrderDao;
import com.raltalix.hare.daoUtils.TaxiDao;

import raltalix.beans.callbackbeans.hera.DriverQueryCharterOrderCBBean;
import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;
import raltalix.beans.callbackbeans.hera.DriverQueryPushInfoCBBean;
import raltalix.beans.callbackbeans.hera.GetAllDBCharterBusCBBean;
import raltalix.beans.callbackbeans.hera.GetAllDBRegularBusOrderCBBean;
import raltalix.beans.callbackbeans.hera.GetAllDBTaxiCBBean;
import raltalix.beans.callbackbeans.hera.QueryDBMessListContainIdCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.beans.callbackbeans.hera.UpdataRegularBusOrderCBBean;
import raltalix.beans.callbackbeans.hera.UpdateDriverPushWarnInfoCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryFreeRideListCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryFreeRidePageCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;
import raltalix.beans.callbackbeans.poseidon.GetSchoolAppUserTypeBean;
import raltalix.beans.inputbeans.hera.ApplyCashInput;
import raltalix.beans.inputbeans.hera.BusTableInput;
import raltalix.beans.inputbeans.hera.CancelCallOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.CancelOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.CancleCharterOrderInput;
import raltalix.beans.inputbeans.hera.CancleFreeRideOrderInput;
import raltalix.beans.inputbeans.hera.CancleTaxiOrderInput;
import raltalix.beans.inputbeans.hera.CreateCharterOrderInput;
import raltalix.beans.inputbeans.hera.CreateFreeRideOrderInput;
import raltalix.beans.inputbeans.hera.CreateOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.CreateTaxiOrderInput;
import raltalix.beans.inputbeans.hera.DriverAcceptTaxiOrderInput;
import raltalix.beans.inputbeans.hera.DriverAgreeOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.DriverBankCardRelationInput;
import raltalix.beans.inputbeans.hera.DriverQueryCharterOrderInput;
import raltalix.beans.inputbeans.hera.DriverQueryPushInfoInput;
import raltalix.beans.inputbeans.hera.DriverReceiveTaxiUserInput;
import raltalix.beans.inputbeans.hera.DriverRefuseOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.DriverRegisterTaxiInput;
import raltalix.beans.inputbeans.hera.EvaluateOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.FindBankCardInput;
import raltalix.beans.inputbeans.hera.FreeRideDriverAcceptOrderInput;
import raltalix.beans.inputbeans.hera.GetAllDBCharterBusInput;
import raltalix.beans.inputbeans.hera.GetAllDBRegularBusOrderInput;
import raltalix.beans.inputbeans.hera.GetAllDBTaxiInput;
import raltalix.beans.inputbeans.hera.GetOrderRegularBusAndEvaluateByIdInput;
import raltalix.beans.inputbeans.hera.GetOrderRegularBusByIdInput;
import raltalix.beans.inputbeans.hera.IsOrderIngInput;
import raltalix.beans.inputbeans.hera.IsProgressOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.IsVacancyInput;
import raltalix.beans.inputbeans.hera.PageCustBalanceDetailInput;
import raltalix.beans.inputbeans.hera.PayOfflineOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.PayOnlineOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.PaymentExpensesOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.QueryCashInfoInput;
import raltalix.beans.inputbeans.hera.QueryCustCashInfoInput;
import raltalix.beans.inputbeans.hera.QueryDBMessListContainIdInput;
import raltalix.beans.inputbeans.hera.QueryDriverInformationInput;
import raltalix.beans.inputbeans.hera.QueryDriverInput;
import raltalix.beans.inputbeans.hera.QueryDriverPhoneInput;
import raltalix.beans.inputbeans.hera.QueryEvaluteMsgByOrderIdInput;
import raltalix.beans.inputbeans.hera.QueryFreeRideOrderDetailInput;
import raltalix.beans.inputbeans.hera.QueryMemberBalanceInput;
import raltalix.beans.inputbeans.hera.QueryNearbyStationInput;
import raltalix.beans.inputbeans.hera.QueryPageOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.QueryPayCharterResultInput;
import raltalix.beans.inputbeans.hera.QueryRegularBusPositionInput;
import raltalix.beans.inputbeans.hera.QueryRegularBusPredictInput;
import raltalix.beans.inputbeans.hera.QueryRegularBusRoadInfoInput;
import raltalix.beans.inputbeans.hera.QueryRegularBusRoadInput;
import raltalix.beans.inputbeans.hera.QuerySetElementInfoInput;
import raltalix.beans.inputbeans.hera.QueryShuttleScheduleInput;
import raltalix.beans.inputbeans.hera.RiverRegisterBusInput;
import raltalix.beans.inputbeans.hera.TaxiDriverArriveDestinationInput;
import raltalix.beans.inputbeans.hera.TaxiDriverSelectPayMethodInput;
import raltalix.beans.inputbeans.hera.TimeoutOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.UpdataRegularBusOrderInput;
import raltalix.beans.inputbeans.hera.UpdateDriverPushWarnInfoInput;
import raltalix.beans.inputbeans.hera.UseSureApplyRefundInput;
import raltalix.beans.inputbeans.hera.UserApplyRefundInput;
import raltalix.beans.inputbeans.hera.UserCharterOrderDetailInput;
import raltalix.beans.inputbeans.hera.UserEvaluateDriverInput;
import raltalix.beans.inputbeans.hera.UserQueryCharterOrderInput;
import raltalix.beans.inputbeans.hera.UserQueryFreeRidePageInput;
import raltalix.beans.inputbeans.hera.UserQueryOrderInput;
import raltalix.beans.inputbeans.hera.UserSelectPayMethodInput;
import raltalix.beans.inputbeans.hera.UserSubmitOnCarInput;
import raltalix.beans.inputbeans.hera.UserSurePayInput;
import raltalix.beans.inputbeans.hera.charterbus.DriverConfirmDestinationInput;
import raltalix.beans.inputbeans.hera.charterbus.ListDriverCharterOrderInput;
import raltalix.beans.inputbeans.hera.charterbus.QueryDriverOrderDetailsInput;
import raltalix.beans.inputbeans.hera.charterbus.QueryDriverOrderEvaluateInput;
import raltalix.beans.inputbeans.hera.driverinfo.CheckPersonalDriverByIdInput;
import raltalix.beans.inputbeans.hera.driverinfo.DriverSelectUseCarInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryAccountMoneyInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverInfoInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverRelCarListInput;
import raltalix.beans.inputbeans.hera.regularbus.DriverNoReceivePassengersInput;
import raltalix.beans.inputbeans.hera.schoolbus.ConfirmPickUpCompleteInput;
import raltalix.beans.inputbeans.hera.schoolbus.ConfirmStudentOnBusInput;
import raltalix.beans.inputbeans.hera.schoolbus.PageSchoolOrderByDriverIdInput;
import raltalix.beans.inputbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdInput;
import raltalix.beans.inputbeans.hera.schoolbus.QueryStudentIsOnBusCompeleteInput;
import raltalix.beans.inputbeans.hera.smalllogistics.FindAppWebPageInput;
import raltalix.beans.inputbeans.hera.smalllogistics.GetDriverAllOrderJobCountInput;
import raltalix.beans.inputbeans.hera.taxi.SendTaxiOrderPayInput;
import raltalix.beans.inputbeans.poseidon.GetSchoolAppUserTypeInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ModuleBase, whose appBase supplies the environment, the session values and the Eros
 * client used throughout. The public operations return nothing and report only through callbacks,
 * either the one carried by the input object or one passed in directly.
 */
public class Hera extends ModuleBase implements IHera {
    /**
     * Static, so every instance shares it and each init call overwrites it with the root for the
     * current environment. Every URL builder below puts it first. Until init has run it is null,
     * and StringBuffer.append would write the text null where the host should be.
     */
    private static String baseUrl;
    /**
     * HTTP client taken from appBase in init. executePost calls it on an IO worker thread, so no
     * request can be sent before init has set it.
     */
    private Eros eros;
    /**
     * Local caches of list results, each fetched as a shared singleton when this object is built.
     * The taxi cache is filled by userQueryOrder and patched by getAllDBTaxiOrder.
     */
    private TaxiDao taxiDao = TaxiDao.getIntance();
    /**
     * Holds free-ride list rows. userQueryFreeRidePage writes them and getAllDBRegularBusOrder
     * patches them.
     */
    private RegularBusDao regularBusDao = RegularBusDao.getInstance();
    /**
     * Holds the driver's charter rows. listDriverCharterOrder writes them and getAllDBCharterBus
     * patches them.
     */
    private CharteredBusDao charteredBusDao = CharteredBusDao.getIntance();
    /**
     * Holds the driver's push messages from driverQueryPushInfo. updateDriverPushWarnInfoHasRead
     * sets a message's hasRead flag to "1", and queryDBMessListContainId reads these flags to
     * decide on the red dot.
     */
    private MessageListDao messageListDao = MessageListDao.getInstance();
    /**
     * Holds regular-bus order rows written by queryPageOrderRegularBus and patched by
     * updataRegularBusOrder.
     */
    private RegularBusOrderDao regularBusOrderDao = RegularBusOrderDao.getInstance();
    @Override
    public void init() {
        // ModuleBase's own setup runs first. Then the Eros client and the environment-specific
        // root URL are read from appBase. Any later change of environment takes effect only when
        // init runs again.
        super.init();
        eros = appBase.getEros();
        baseUrl = HeraUrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    /**
     * Shared POST pipeline for every network request in this class. The callback fixes T: its
     * getModelType gives the class the JSON reply is parsed into. The params map is read once for
     * the debug log and then handed to eros on another thread, so callers should not change it
     * after the call. Success and failure both reach the callback on the Android main thread, so
     * callbacks may update the UI and run their DAO work there.
     */
    private <T extends CallbackBeanBase> void executePost(final String uri, final Map<String, Object> params, final ModulesCallback<T> callback) {
        // Outside PRODUCT the request is logged as uri?key=value&key=value&. For example, orderId
        // 7 plus the session fields gives a line that lists orderId=7 and token=*** among the
        // others, followed by a trailing ampersand.
        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            String params2 = "";
            // The loop follows HashMap iteration order, so the logged keys are not in the order
            // the request methods put them.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // 日志中不输出凭据
                Object value = "token".equals(entry.getKey()) || "password".equals(entry.getKey()) ? "***" : entry.getValue();
                // The string is rebuilt on each pass and ends with a stray ampersand. It is used
                // only for the log line, so its format does not affect the request.
                params2 += entry.getKey() + "=" + value + "&";
            }
            Log.i("Hera发送：", uri + "?" + params2);
        }
        // Observable.create defers the blocking call until subscription. subscribeOn(io) runs the
        // body on an IO worker, and observeOn(mainThread) moves the results back, so the thread
        // that called the request method does not wait for the network.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> e) throws Exception {
                // Blocking call that returns the raw reply body as a string. Anything it throws
                // leaves subscribe, and RxJava sends it to the observer's error path instead of
                // onNext.
                String result = eros.executeExecutePost(uri, params);
                // The raw reply is logged only outside PRODUCT, matching the request log above.
                if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
                    Log.i("Hera返回：", result);
                }
                // Parses the reply into the class the callback was built with. A parse failure
                // also throws out of subscribe and so takes the error path. At most one bean is
                // emitted before completion.
                e.onNext(JsonUtils.fromJson(result, callback.getModelType()));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    // The Disposable is not stored. Once a request is sent, this class keeps no
                    // handle that could stop its callback from firing.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(ResponseError e) {
                        // BaseObserver reports the failure as a ResponseError. Its code and
                        // message go straight to the caller's onError, so the caller sees the same
                        // code the error object carries.
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        // Runs on the main thread with the single parsed bean for this request.
                        callback.onSuccess(t);
                    }

                    // Completion carries no data, so the caller learns the outcome only through
                    // onSuccess or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取完整的地址
     */
    private synchronized String getUrl(String url) {
        // Joins with one slash. For hrea/v1/payment/findBankCard the result is baseUrl followed by
        // /hrea/v1/payment/findBankCard. Paths are passed without a leading slash, since one would
        // be doubled.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/").append(url);
        return sb.toString();
    }
    /**
     * tccapi中的URL地址
     */
    private synchronized String getStringUrl(String url) {
        // Prefix for the taxi, free-ride, charter and account actions. For example,
        // create_taxi_order becomes baseUrl followed by /tccapi/create_taxi_order.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/tccapi/").append(url);
        return sb.toString();
    }

    /**
     * driverManage中的URL地址
     */
    private synchronized String getDriverInfoUrl(String url) {
        // Used by queryDriverInfo, driverSelectUseCar and queryDriverRelCarList.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/driverManage/").append(url);
        return sb.toString();
    }

    /**
     * regularBus中的URL地址
     */
    private synchronized String getRegularBusUrl(String url) {
        // Used by the regular-bus group. For example, createOrderRegularBus becomes baseUrl
        // followed by /regularBus/createOrderRegularBus.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/regularBus/").append(url);
        return sb.toString();
    }

    /**
     * schoolBus中的URL地址
     */
    private synchronized String getSchoolBusUrl(String url) {
        // The segment it adds is schoolOrder. The school-bus requests below go through this
        // builder.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/schoolOrder/").append(url);
        return sb.toString();
    }

    /**
     * charterOrder中的URL地址
     */
    private synchronized String getCharterBusUrl(String url) {
        // Used by listDriverCharterOrder, driverConfirmDestination, queryDriverOrderDetails and
        // queryDriverOrderEvaluate.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/charterOrder/").append(url);
        return sb.toString();
    }
    /**
     * appWeb中的URL地址
     */
    private synchronized String getSmallLogisticsUrl(String url) {
        // Only findAppWebPage uses this prefix.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/appWeb/").append(url);
        return sb.toString();
    }
    /**
     *支付相关URL
     */
    private synchronized String getPaymentUrl(String url) {
        // Only queryAccountMoney uses this prefix. The bank-card and balance requests further down
        // build hrea/v1 paths through getUrl instead.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl);
        sb.append("/payment/").append(url);
        return sb.toString();
    }

    /**
     * 是否为空和null
     */
    public static boolean isEmptyOrNullString(String str) {
        // Treats null, blank text and the exact text null as empty. "  " trims to length 0 and
        // returns true, and "null" returns true. " null " returns false, because the text
        // comparison is exact and does not trim. The paged order queries use this to skip sending
        // when no user id or token is set.
        if (str == null || str.trim().length() == 0 || str.equals("null") || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Adds the five session fields to the caller's map in place and returns that same map, so the
     * call can sit inline as an argument to executePost. put overwrites, so if a caller had
     * already set token, userId, appId, cityId or projectId, the session value replaces it. This
     * token is the one the debug log masks.
     */
    private synchronized Map<String, Object> setBaseInfo(Map<String, Object> params) {
        params.put("token", appBase.getToken());
        params.put("userId", appBase.getUserId_2());
        params.put("appId", appBase.getAppId());
        params.put("cityId", appBase.getCityId());
        params.put("projectId", appBase.getProjectId());
        return params;
    }


    /**
     * 包车|长途下单
     */
    @Override
    public void createCharterOrder(CreateCharterOrderInput input) {
        // Charter and long-distance orders both use this one action, and the orderType set by the
        // caller is the only field here that separates them. returnTime and rideType are forwarded
        // exactly as the input holds them.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("useTime", input.getUseTime());
        params.put("orderType", input.getOrderType());
        params.put("returnTime", input.getReturnTime());
        params.put("rideCount", input.getRideCount());
        params.put("rideType", input.getRideType());
        params.put("adcode", input.getAdcode());
        executePost(getStringUrl("create_charter_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 商旅下单
     */
    @Override
    public void createFreeRideOrder(CreateFreeRideOrderInput input) {
        // Sends the start and end addresses with their coordinates and the user's current position
        // as userLon and userLat. isPrepare is passed through unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("useTime", input.getUseTime());
        params.put("orderType", input.getOrderType());
        params.put("rideCount", input.getRideCount());
        params.put("startAddLon", input.getStartAddLon());
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());
        params.put("endAddLat", input.getEndAddLat());
        params.put("userLon", input.getUserLon());
        params.put("userLat", input.getUserLat());
        params.put("isPrepare", input.getIsPrepare());
        executePost(getStringUrl("create_free_ride_order"), setBaseInfo(params), input.getCallBack());
    }


    /**
     * 用户选择支付方式
     */
    @Override
    public void userSelectPayMethod(UserSelectPayMethodInput input) {
        // Only the order id and the chosen payMethod come from the input. The user is identified
        // by the session fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("payMethod", input.getPayMethod());
        executePost(getStringUrl("user_select_pay_method"), setBaseInfo(params), input.getCallBack());

    }

    /**
     * 用户申请退款
     */
    @Override
    public void userApplyRefund(UserApplyRefundInput input) {
        // Posts only the order id. This input type exposes its callback through getCallback rather
        // than getCallBack.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("user_apply_refund"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 用户确认申请退款
     */
    @Override
    public void useSureApplyRefund(UseSureApplyRefundInput input) {
        // Same single-field shape as userApplyRefund, posted to the use_sure_apply_refund action.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("use_sure_apply_refund"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 的士下单
     */
    @Override
    public void createTaxiOrder(CreateTaxiOrderInput input) {
        // thankCost travels with the trip fields. The value from getAdCode goes out under the
        // lower-case key adcode, the same key the charter order uses.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("useTime", input.getUseTime());
        params.put("orderType", input.getOrderType());
        params.put("rideCount", input.getRideCount());
        params.put("startAddLon", input.getStartAddLon());
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());
        params.put("endAddLat", input.getEndAddLat());
        params.put("thankCost", input.getThankCost());
        params.put("adcode", input.getAdCode());
        executePost(getStringUrl("create_taxi_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 的士取消订单
     */
    @Override
    public void cancleTaxiOrder(CancleTaxiOrderInput input) {
        // type goes to the server together with the order id. Its values are not checked or
        // interpreted here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("type", input.getType());
        executePost(getStringUrl("cancle_taxi_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 司机接单
     */
    @Override
    public void driverAcceptTaxiOrder(DriverAcceptTaxiOrderInput input) {
        // Sends the order id and carId. The accepting driver is represented only by the session
        // userId that setBaseInfo adds.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("carId", input.getCarId());
        executePost(getStringUrl("driver_accept_taxi_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 司机接到乘客
     */
    @Override
    public void driverReceiveTaxiUser(DriverReceiveTaxiUserInput input) {
        // Only the order id is posted, with the session fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("driver_receive_taxi_user"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 到达目的地
     */
    @Override
    public void taxiDriverArriveDestination(TaxiDriverArriveDestinationInput input) {
        // Carries just the order id plus the session fields, like driverReceiveTaxiUser, but posts
        // to the arrival action.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("taxi_driver_arrive_destination"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 的士确认支付方式
     */
    @Override
    public void taxiDriverSelectPayMethod(TaxiDriverSelectPayMethodInput input) {
        // Sends the pay type and the fare in one call. cost is posted exactly as the input holds
        // it, with no rounding or conversion here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("payType", input.getPayType());
        params.put("cost", input.getCost());
        executePost(getStringUrl("taxi_driver_select_pay_method"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 用户确认支付
     */
    @Override
    public void userSurePay(UserSurePayInput input) {
        // Posts only the order id with the session fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("user_sure_pay"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 用户评价司机
     */
    @Override
    public void userEvaluateDriver(UserEvaluateDriverInput input) {
        // The comment text goes under the key evaluateMsg here. evaluateOrderRegularBus sends its
        // comment under evaluteMsg.
        Map<String, Object> params = new HashMap<>();
        params.put("evaluateMsg", input.getEvaluateMsg());
        params.put("orderId", input.getOrderId());
        params.put("level", input.getLevel());
        params.put("driverId", input.getDriverId());
        executePost(getStringUrl("user_evaluate_driver"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 商旅司机接单
     */
    @Override
    public void freeRideDriverAcceptOrder(FreeRideDriverAcceptOrderInput input) {
        Map<String, Object> params = new HashMap<>();
        // driverId is taken from the session user id, not from the input, so it always equals the
        // userId that setBaseInfo adds to the same map.
        params.put("driverId", appBase.getUserId_2());
        params.put("orderId", input.getOrderId());
        params.put("roadId", input.getRoadId());
        params.put("dir", input.getDir());
        params.put("carId", input.getCarId());
        executePost(getStringUrl("free_ride_driver_accept_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 取消商旅订单
     */
    @Override
    public void cancleFreeRideOrder(CancleFreeRideOrderInput input) {
        // Same type-plus-orderId shape as cancleTaxiOrder, posted to the free-ride cancel action.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("type", input.getType());
        executePost(getStringUrl("cancle_free_ride_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 查询的士订单信息
     */
    @Override
    public void userQueryOrder(UserQueryOrderInput userQueryOrder) {
        // Sends the paging fields and keeps the taxi cache matched to the pages already loaded.
        // executePost gets the wrapping callback below, not the caller's. Every reply therefore
        // passes through the cache logic first, and the caller's callback is reached only through
        // onSuccess, even when the request fails.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", userQueryOrder.getPageNumber());
        params.put("pageSize", userQueryOrder.getPageSize());
        params.put("orderType", userQueryOrder.getOrderType());
        // Built with UserQueryOrderCBBean.class, so executePost parses the reply into that type.
        ModulesCallback<UserQueryOrderCBBean> callback = new ModulesCallback<UserQueryOrderCBBean>(UserQueryOrderCBBean.class) {
            @Override
            public void onSuccess(UserQueryOrderCBBean userQueryOrderCBBean) {
                // Page 1 starts over. If it has rows, the cache is cleared and refilled with them.
                // If it is empty, the old cache stays and the empty page goes to the caller
                // unchanged. These DAO calls run on the main thread, where executePost delivers
                // results.
                if (userQueryOrderCBBean.getPage().getPageNumber() == 1) {
                    if (userQueryOrderCBBean.getPage().getList().size() > 0) {
                        taxiDao.clearAll();
                        taxiDao.addList(userQueryOrderCBBean.getPage().getList());
                    }
                    userQueryOrder.getCallBack().onSuccess(userQueryOrderCBBean);
                } else {
                    // Later pages are merged. The cache is read before the new rows are stored,
                    // then the cached rows are inserted ahead of the new ones, so the caller
                    // always receives every page loaded so far. Example: page 1 stored 10 rows and
                    // page 2 brings 10; the caller gets 20 rows and the cache now holds 20.
                    if (userQueryOrderCBBean.getPage().getList().size() > 0) {
                        List<UserQueryOrderListCBBean> dbTaxiOrder = taxiDao.getAll();
                        taxiDao.addList(userQueryOrderCBBean.getPage().getList());
                        userQueryOrderCBBean.getPage().getList().addAll(0, dbTaxiOrder);//在list开头添加
                        userQueryOrder.getCallBack().onSuccess(userQueryOrderCBBean);
                    } else {
                        // An empty later page adds nothing, but the caller still gets the full
                        // cached list. For example, after pages 1 and 2 of 10 rows each, an empty
                        // page 3 returns those 20 rows.
                        List<UserQueryOrderListCBBean> dbTaxiOrder = taxiDao.getAll();
                        userQueryOrderCBBean.getPage().getList().addAll(0, dbTaxiOrder);//在list开头添加
                        userQueryOrder.getCallBack().onSuccess(userQueryOrderCBBean);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failure becomes a success call. It carries the server code and message in rc
                // and rmsg, plus every cached row, so the list can still be shown offline. The
                // caller must check rc to tell this from a real reply.
                UserQueryOrderCBBean userQueryOrderCBBean = new UserQueryOrderCBBean();
                userQueryOrderCBBean.setRc(code);
                userQueryOrderCBBean.setRmsg(msg);
                List<UserQueryOrderListCBBean> dbTaxiOrder = taxiDao.getAll();
                userQueryOrderCBBean.getPage().setList(dbTaxiOrder);
                userQueryOrder.getCallBack().onSuccess(userQueryOrderCBBean);
            }
        };
        executePost(getStringUrl("driver_query_charter_order"), setBaseInfo(params), callback);
    }

    /**
     * 评价详情
     */
    @Override
    public void queryEvaluteMsgByOrderId(QueryEvaluteMsgByOrderIdInput input) {
        // Fetches the evaluation for one order, sending only its id.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("query_evalute_msg_by_order_id"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 用户包车|长途订单查询
     */
    @Override
    public void userQueryCharterOrder(UserQueryCharterOrderInput input) {
        // Unlike the taxi and free-ride lists, this page query goes straight to the caller's
        // callback, with no local caching.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", input.getPageNumber());
        params.put("pageSize", input.getPageSize());
        params.put("orderType", input.getOrderType());
        executePost(getStringUrl("user_query_charter_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 包车订单详情（长途详情）
     */
    @Override
    public void userCharterOrderDetail(UserCharterOrderDetailInput input) {
        // Detail lookup by order id. The parsed reply is passed to the caller as is.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("user_charter_order_detail"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 司机查询包车|长途订单
     */
    @Override
    public void driverQueryCharterOrder(DriverQueryCharterOrderInput input) {
        // Takes the same paging fields as userQueryCharterOrder. The reply goes to the locally
        // built callback below, which is typed to DriverQueryCharterOrderCBBean, and not to the
        // input's callback.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", input.getPageNumber());
        params.put("pageSize", input.getPageSize());
        params.put("orderType", input.getOrderType());
        ModulesCallback<DriverQueryCharterOrderCBBean> callback = new ModulesCallback<DriverQueryCharterOrderCBBean>(DriverQueryCharterOrderCBBean.class) {
            @Override
            public void onSuccess(DriverQueryCharterOrderCBBean driverQueryCharterOrderCBBean) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        executePost(getStringUrl("driver_query_charter_order"), setBaseInfo(params), callback);
    }

    /**
     * 取消包车 \ 长途订单
     */
    @Override
    public void cancleCharterOrder(CancleCharterOrderInput input) {
        // Sends only the order id. The same action serves charter and long-distance orders.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("cancle_charter_order"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 查询支付状态
     */
    @Override
    public void queryPayCharterResult(QueryPayCharterResultInput input) {
        // Payment state lookup by order id. Each call is a fresh request, with no retry or caching
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("query_pay_charter_result"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 分页用户查询商旅订单,包车以及长途
     */
    @Override
    public void userQueryFreeRidePage(UserQueryFreeRidePageInput queryFreeRidePage) {
        // Same page-merge cache scheme as userQueryOrder, but the rows are kept in regularBusDao.
        // getAllDBRegularBusOrder later patches this same cache.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", queryFreeRidePage.getPageNumber());
        params.put("pageSize", queryFreeRidePage.getPageSize());
        params.put("orderType", queryFreeRidePage.getOrderType());
        ModulesCallback<UserQueryFreeRidePageCBBean> callback = new ModulesCallback<UserQueryFreeRidePageCBBean>(UserQueryFreeRidePageCBBean.class) {
            @Override
            public void onSuccess(UserQueryFreeRidePageCBBean userQueryFreeRidePageCBBean) {
                // A first page with rows replaces the cache. An empty first page leaves the old
                // cache as it was.
                if (userQueryFreeRidePageCBBean.getPage().getPageNumber() == 1) {
                    if (userQueryFreeRidePageCBBean.getPage().getList().size() > 0) {
                        regularBusDao.clearAll();
                        regularBusDao.addList(userQueryFreeRidePageCBBean.getPage().getList());
                    }
                    queryFreeRidePage.getCallBack().onSuccess(userQueryFreeRidePageCBBean);
                } else {
                    // Cached rows are read before the new page is stored and then placed first.
                    // The list grows by one page per call, and the newest rows appear only once.
                    if (userQueryFreeRidePageCBBean.getPage().getList().size() > 0) {
                        List<UserQueryFreeRideListCBBean> dbRegularBusOrder = regularBusDao.getAll();
                        regularBusDao.addList(userQueryFreeRidePageCBBean.getPage().getList());
                        userQueryFreeRidePageCBBean.getPage().getList().addAll(0, dbRegularBusOrder);//在list开头添加
                        queryFreeRidePage.getCallBack().onSuccess(userQueryFreeRidePageCBBean);
                    } else {
                        List<UserQueryFreeRideListCBBean> dbRegularBusOrder = regularBusDao.getAll();
                        userQueryFreeRidePageCBBean.getPage().getList().addAll(0, dbRegularBusOrder);//在list开头添加
                        queryFreeRidePage.getCallBack().onSuccess(userQueryFreeRidePageCBBean);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the taxi version, cached rows are attached only when there are some. With
                // an empty cache, the page keeps whatever list the fresh bean starts with.
                UserQueryFreeRidePageCBBean userQueryFreeRidePageCBBean = new UserQueryFreeRidePageCBBean();
                userQueryFreeRidePageCBBean.setRc(code);
                userQueryFreeRidePageCBBean.setRmsg(msg);
                List<UserQueryFreeRideListCBBean> dbRegularBusOrder = regularBusDao.getAll();
                if (dbRegularBusOrder.size() > 0) {
                    userQueryFreeRidePageCBBean.getPage().setList(dbRegularBusOrder);
                }
                // The failure still goes out through onSuccess, with rc and rmsg holding the
                // error.
                queryFreeRidePage.getCallBack().onSuccess(userQueryFreeRidePageCBBean);
            }
        };
        executePost(getStringUrl("user_query_free_ride_page"), setBaseInfo(params), callback);
    }

    /**
     * 查询商旅订单详情
     */
    @Override
    public void queryFreeRideOrderDetail(QueryFreeRideOrderDetailInput input) {
        // Detail lookup by order id, passed to the caller unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getStringUrl("query_free_ride_order_detail"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 招车专用
     */
    @Override
    public void userSubmitOnCar(String orderId, ModulesCallback callback) {
        // Takes a bare order id and a raw callback. It posts to the same free_ride_user_call
        // action as freeRideUserCall, but sends only orderId and the session fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        executePost(getStringUrl("free_ride_user_call"), setBaseInfo(params), callback);
    }

    /**
     * 用户代叫安约车订单
     */
    @Override
    public void freeRideUserCall(UserSubmitOnCarInput input) {
        // The first group holds the trip fields, the same ones createFreeRideOrder sends minus
        // isPrepare. The second group holds the bus, driver and position fields.
        // freeRideOnlineCall builds the identical map and differs only in its action name.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("useTime", input.getUseTime());
        params.put("orderType", input.getOrderType());
        params.put("rideCount", input.getRideCount());
        params.put("startAddLon", input.getStartAddLon());
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());
        params.put("endAddLat", input.getEndAddLat());
        params.put("userLon", input.getUserLon());
        params.put("userLat", input.getUserLat());

        // Vehicle and live-position fields. latitude and longitude are sent separately from
        // userLat, userLon and the start and end coordinates above.
        params.put("driverId", input.getDriverId());
        params.put("distance", input.getDistance());
        params.put("busNo", input.getBusNo());
        params.put("carId", input.getCarId());
        params.put("userName", input.getUserName());
        params.put("dir", input.getDir());
        params.put("roadId", input.getRoadId());
        params.put("latitude", input.getLatitude());
        params.put("longitude", input.getLongitude());
        params.put("type", input.getType());
        executePost(getStringUrl("free_ride_user_call"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 乘客上车
     */
    @Override
    public void freeRideOnlineCall(UserSubmitOnCarInput input) {
        // Builds exactly the same map as freeRideUserCall. Only the action, free_ride_online_call,
        // is different.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("useTime", input.getUseTime());
        params.put("orderType", input.getOrderType());
        params.put("rideCount", input.getRideCount());
        params.put("startAddLon", input.getStartAddLon());
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());
        params.put("endAddLat", input.getEndAddLat());
        params.put("userLon", input.getUserLon());
        params.put("userLat", input.getUserLat());

        params.put("driverId", input.getDriverId());
        params.put("distance", input.getDistance());
        params.put("busNo", input.getBusNo());
        params.put("carId", input.getCarId());
        params.put("userName", input.getUserName());
        params.put("dir", input.getDir());
        params.put("roadId", input.getRoadId());
        params.put("latitude", input.getLatitude());
        params.put("longitude", input.getLongitude());
        params.put("type", input.getType());
        executePost(getStringUrl("free_ride_online_call"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 车主注册-的士
     */
    @Override
    public void driverRegisterTaxi(DriverRegisterTaxiInput input) {
        // The password goes out as the input holds it. In non-PRODUCT logs, executePost masks it
        // as *** together with the token.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", input.getUserName());
        params.put("password", input.getPassword());
        params.put("code", input.getCode());
        params.put("orderType", input.getOrderType());
        executePost(getStringUrl("driver_register"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 车主注册-（商旅）
     */
    @Override
    public void riverRegisterBus(RiverRegisterBusInput input) {
        // Posts to the same driver_register action as driverRegisterTaxi, adding the licence,
        // certificate and vehicle fields. The orderType from the input is the shared field that
        // differs between the two registrations.
        Map<String, Object> params = new HashMap<>();
        params.put("busNo", input.getBusNo());
        params.put("code", input.getCode());
        params.put("driveCert", input.getDriveCert());
        params.put("driveLicense", input.getDriveLicense());
        params.put("drivingLicense", input.getDrivingLicense());
        params.put("enterLicense", input.getEnterLicense());
        params.put("gradeNo", input.getGradeNo());
        params.put("maintainNo", input.getMaintainNo());
        params.put("operateLicense", input.getOperateLicense());
        params.put("operateRoadNo", input.getOperateRoadNo());
        params.put("orderType", input.getOrderType());
        params.put("password", input.getPassword());
        params.put("userName", input.getUserName());
        executePost(getStringUrl("driver_register"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 获取对应的车主信息
     */
    @Override
    public void queryDriverInfo(QueryDriverInfoInput input) {
        // Uses the driverManage prefix rather than tccapi. Only orderType is sent besides the
        // session fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", input.getOrderType());
        executePost(getDriverInfoUrl("queryDriverInfo"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 查找附近站点信息
     */
    @Override
    public void queryNearbyStation(QueryNearbyStationInput input) {
        // Coordinates go out under the short keys lat and lon, not the Lon and Lat suffixed keys
        // the order requests use.
        Map<String, Object> params = new HashMap<>();
        params.put("lat", input.getLat());
        params.put("lon", input.getLon());
        executePost(getStringUrl("query_nearby_station"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 班车时刻表
     */
    @Override
    public void queryShuttleSchedule(QueryShuttleScheduleInput input) {
        // Paged timetable query filtered by start, end and startTime. isShow is forwarded
        // unchanged, and the reply is not cached.
        Map<String, Object> params = new HashMap<>();
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("startTime", input.getStartTime());
        params.put("pageNumber", input.getPageNumber());
        params.put("pageSize", input.getPageSize());
        params.put("isShow", input.getIsShow());
        executePost(getStringUrl("query_shuttle_schedule"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 查询城市列表
     */
    @Override
    public void queryCityList(ModulesCallback callback) {
        // The callback is raw, so the reply type comes from whatever class that callback was built
        // with.
        Map<String, Object> params = new HashMap<>();
        //参数无
        executePost(getStringUrl("query_city_list"), setBaseInfo(params), callback);
    }


    /**
     * 判断是否有正在进行的订单
     */
    @Override
    public void isOrderIng(IsOrderIngInput input) {
        // Sends only orderType with the session fields. The answer arrives through the input's
        // callback.
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", input.getOrderType());
        executePost(getStringUrl("is_order_ing"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 班车表显示参数adcode
     */
    @Override
    public void busTable(BusTableInput input) {
        // The area code is the only request field.
        Map<String, Object> params = new HashMap<>();
        params.put("adcode", input.getAdcode());
        executePost(getStringUrl("bus_table"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 车主设置是否空车
     */
    @Override
    public void isVacancy(IsVacancyInput input) {
        // Posts the vacancy flag exactly as the input holds it. The driver is the session user.
        Map<String, Object> params = new HashMap<>();
        params.put("isVacancy", input.getIsVacancy());
        executePost(getStringUrl("is_vacancy"), setBaseInfo(params), input.getCallBack());
    }

    /**
     * 车主查询消息列表
     */
    @Override
    public void driverQueryPushInfo(DriverQueryPushInfoInput driverQueryPushInfo) {
        // Same page-merge scheme as userQueryOrder, applied to push messages in messageListDao.
        // The read-flag and red-dot methods below work on this cache.
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", driverQueryPushInfo.getOrderType());
        params.put("pageNumber", driverQueryPushInfo.getPageNumber());
        params.put("pageSize", driverQueryPushInfo.getPageSize());
        ModulesCallback<DriverQueryPushInfoCBBean> callback = new ModulesCallback<DriverQueryPushInfoCBBean>(DriverQueryPushInfoCBBean.class) {
            @Override
            public void onSuccess(DriverQueryPushInfoCBBean driverQueryPushInfoCBBean) {
                // An empty first page leaves earlier cached messages in place, with their hasRead
                // flags.
                if (driverQueryPushInfoCBBean.getPage().getPageNumber() == 1) {
                    if (driverQueryPushInfoCBBean.getPage().getList().size() > 0) {
                        messageListDao.clearAll();
                        messageListDao.addList(driverQueryPushInfoCBBean.getPage().getList());
                    }
                    driverQueryPushInfo.getCallBack().onSuccess(driverQueryPushInfoCBBean);
                } else {
                    if (driverQueryPushInfoCBBean.getPage().getList().size() > 0) {
                        // Cached messages are read before the new page is stored, then placed
                        // first, so the caller gets the whole message list.
                        List<DriverQueryMessageListCBBean> dbTaxiOrder = messageListDao.getAll();
                        messageListDao.addList(driverQueryPushInfoCBBean.getPage().getList());
                        driverQueryPushInfoCBBean.getPage().getList().addAll(0, dbTaxiOrder);//在list开头添加
                        driverQueryPushInfo.getCallBack().onSuccess(driverQueryPushInfoCBBean);
                    } else {
                        List<DriverQueryMessageListCBBean> dbTaxiOrder = messageListDao.getAll();
                        driverQueryPushInfoCBBean.getPage().getList().addAll(0, dbTaxiOrder);//在list开头添加
                        driverQueryPushInfo.getCallBack().onSuccess(driverQueryPushInfoCBBean);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, the cached messages are returned through onSuccess with rc and rmsg
                // set, so an offline screen can still list them.
                DriverQueryPushInfoCBBean driverQueryPushInfoCBBean = new DriverQueryPushInfoCBBean();
                driverQueryPushInfoCBBean.setRc(code);
                driverQueryPushInfoCBBean.setRmsg(msg);
                List<DriverQueryMessageListCBBean> dbTaxiOrder = messageListDao.getAll();
                driverQueryPushInfoCBBean.getPage().setList(dbTaxiOrder);
                driverQueryPushInfo.getCallBack().onSuccess(driverQueryPushInfoCBBean);
            }
        };
        executePost(getStringUrl("driver_query_push_info"), setBaseInfo(params), callback);
    }

    /**
     * 更新司机消息状态为已读
     */
    @Override
    public void updateDriverPushWarnInfoHasRead(UpdateDriverPushWarnInfoInput updateDriverPushWarnInfo) {
        // Marks the message read on the server first. The local cache changes only after a
        // successful reply, so a failed call leaves the cached flag as it was.
        Map<String, Object> params = new HashMap<>();
        params.put("id", updateDriverPushWarnInfo.getId());
        ModulesCallback<UpdateDriverPushWarnInfoCBBean> updateDriverPushWarnInfoCBBeanModulesCallback = new ModulesCallback<UpdateDriverPushWarnInfoCBBean>(UpdateDriverPushWarnInfoCBBean.class) {
            @Override
            public void onSuccess(UpdateDriverPushWarnInfoCBBean updateDriverPushWarnInfoCBBean) {
                // Finds the first cached message whose id equals the input id, sets hasRead to
                // "1", saves it with update and stops. Later duplicates with the same id are not
                // touched.
                List<DriverQueryMessageListCBBean> all = messageListDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    if (updateDriverPushWarnInfo.getId().equals(all.get(i).getId())) {
                        all.get(i).setHasRead("1");//已读
                        messageListDao.update(all.get(i));
                        break;
                    }
                }
                // The caller gets the whole cached list attached to the server's reply bean, not
                // just the changed message. If no id matched, the list comes back unchanged.
                updateDriverPushWarnInfoCBBean.setList(all);
                updateDriverPushWarnInfo.getCallBack().onSuccess(updateDriverPushWarnInfoCBBean);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors go straight to the caller, unlike the list queries, which turn them into
                // cached results.
                updateDriverPushWarnInfo.getCallBack().onError(code, msg);
            }
        };
        executePost(getStringUrl("update_driver_push_warn_info_has_read"), setBaseInfo(params), updateDriverPushWarnInfoCBBeanModulesCallback);
    }


    /**
     * 司机商旅查询订单
     */
    @Override
    public void getAllDBRegularBusOrder(GetAllDBRegularBusOrderInput getAllDBRegularBusOrder) {
        // No request is sent. An anonymous callback is built and its onSuccess is called at once
        // with a fresh bean, so the work runs synchronously on the calling thread and the input's
        // callback fires before this method returns.
        new ModulesCallback<GetAllDBRegularBusOrderCBBean>(GetAllDBRegularBusOrderCBBean.class) {
            @Override
            public void onSuccess(GetAllDBRegularBusOrderCBBean getAllDBRegularBusOrderCBBean) {
                List<UserQueryFreeRideListCBBean> all = null;
                // Reads the free-ride cache that userQueryFreeRidePage fills.
                all = regularBusDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    // Compares each cached orderId with the input's by calling equals on the
                    // cached value. Only the first match is changed, then the loop ends.
                    if (all.get(i).getOrderId().equals(getAllDBRegularBusOrder.getOrderId())) {
                        // The status is set to the fixed value 21, whatever the input holds, and
                        // then written back with updataOrder.
                        all.get(i).setStatus(21);
                        regularBusDao.updataOrder(all.get(i));
                        break;
                    }
                }
                // The list returned is the one read before the update, with the matched element
                // already changed in memory, so it agrees with what was written.
                getAllDBRegularBusOrderCBBean.setListCBBeen(all);
                getAllDBRegularBusOrder.getCallback().onSuccess(getAllDBRegularBusOrderCBBean);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }.onSuccess(new GetAllDBRegularBusOrderCBBean());
    }

    /**
     * 司机查询的士数据库取消订单
     */
    @Override
    public void getAllDBTaxiOrder(GetAllDBTaxiInput getAllDBTaxiInput) {
        // Runs synchronously like getAllDBRegularBusOrder, but on the taxi cache, and the new
        // status comes from the input rather than a fixed value.
        new ModulesCallback<GetAllDBTaxiCBBean>(GetAllDBTaxiCBBean.class) {
            @Override
            public void onSuccess(GetAllDBTaxiCBBean getAllDBTaxiCBBean) {
                List<UserQueryOrderListCBBean> all = null;
                all = taxiDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    // The first cached order whose orderId equals the input's takes the input
                    // status and is saved. If none matches, the cache is unchanged and the full
                    // list is still returned.
                    if (all.get(i).getOrderId().equals(getAllDBTaxiInput.getOrderId())) {
                        all.get(i).setStatus(getAllDBTaxiInput.getStatus());
                        taxiDao.updataOrder(all.get(i));
                        break;
                    }
                }
                getAllDBTaxiCBBean.setList(all);
                getAllDBTaxiInput.getCallback().onSuccess(getAllDBTaxiCBBean);
            }

            @Override
            public void onError(int code, String msg) {
            }
        }.onSuccess(new GetAllDBTaxiCBBean());
    }

    /**
     * 查询包车/长途数据库取消订单
     */
    @Override
    public void getAllDBCharterBus(GetAllDBCharterBusInput getAllDBCharterBus) {
        // Same synchronous cache patch, applied to the charter cache from listDriverCharterOrder,
        // with the status fixed at 13.
        new ModulesCallback<GetAllDBCharterBusCBBean>(GetAllDBCharterBusCBBean.class) {
            @Override
            public void onSuccess(GetAllDBCharterBusCBBean getAllDBCharterBusCBBean) {
                List<ListDriverCharterOrderListCBBean> all = null;
                all = charteredBusDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getOrderId().equals(getAllDBCharterBus.getOrderId())) {
                        all.get(i).setStatus(13);
                        charteredBusDao.updataOrder(all.get(i));
                        break;
                    }
                }
                // The caller always gets the whole charter cache, whether or not an order matched.
                getAllDBCharterBusCBBean.setListCBBeen(all);
                getAllDBCharterBus.getCallback().onSuccess(getAllDBCharterBusCBBean);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }.onSuccess(new GetAllDBCharterBusCBBean());
    }

    /**
     * 判断未读消息ID是否存在
     */
    @Override
    public void queryDBMessListContainId(QueryDBMessListContainIdInput queryDBMessListContainId) {
        // Decides from the local message cache alone, and synchronously, whether the red dot flag
        // is set. The input supplies a message id and its own hasRead value.
        new ModulesCallback<QueryDBMessListContainIdCBBean>(QueryDBMessListContainIdCBBean.class) {
            @Override
            public void onSuccess(QueryDBMessListContainIdCBBean queryDBMessListContainIdCBBean) {
                List<DriverQueryMessageListCBBean> all = null;
                all = messageListDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    // First case: the id is in the cache and that cached copy still has hasRead
                    // "0", so showRedDot is set. Example: the cache holds id 5 with "0" and the
                    // input id is 5, so the flag is true regardless of the input's hasRead.
                    if (queryDBMessListContainId.getId().equals(all.get(i).getId())
                            && all.get(i).getHasRead().equals("0")) {
                        queryDBMessListContainIdCBBean.setShowRedDot(true);
                        queryDBMessListContainId.getCallback().onSuccess(queryDBMessListContainIdCBBean);
                        return;
                    }
                }
                // Second case: otherwise, the input's own hasRead decides, and "0" sets the flag
                // even when the id is not cached. getHasRead is called on the input here, so it
                // must not be null.
                if (queryDBMessListContainId.getHasRead().equals("0")) {
                    queryDBMessListContainIdCBBean.setShowRedDot(true);
                    queryDBMessListContainId.getCallback().onSuccess(queryDBMessListContainIdCBBean);
                    return;
                }
                // Third case: another unread cached message ends the search, but showRedDot stays
                // as the fresh bean has it. Only the first two cases set the flag.
                for (DriverQueryMessageListCBBean bean : all) {
                    if (bean.getHasRead().equals("0")) {
                        queryDBMessListContainId.getCallback().onSuccess(queryDBMessListContainIdCBBean);
                        return;
                    }
                }
                // Reached only when no cached message is unread. The bean goes out with the flag
                // untouched.
                queryDBMessListContainId.getCallback().onSuccess(queryDBMessListContainIdCBBean);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }.onSuccess(new QueryDBMessListContainIdCBBean());
    }


    /**
     * 线路查询
     */
    @Override
    public void queryRegularBusRoad(QueryRegularBusRoadInput input) {
        // Route search between two points within one area code. The start and end coordinates are
        // sent as four separate values.
        Map<String, Object> params = new HashMap<>();
        params.put("startAddLon", input.getStartAddLon());
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());
        params.put("endAddLat", input.getEndAddLat());
        params.put("adcode", input.getAdcode());
        executePost(getRegularBusUrl("queryRegularBusRoad"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 查询线路详细信息
     */
    @Override
    public void queryRegularBusRoadInfo(QueryRegularBusRoadInfoInput input) {
        // Looks up one route by roadId and direction within an area code.
        Map<String, Object> params = new HashMap<>();
        params.put("roadId", input.getRoadId());
        params.put("direction", input.getDirection());
        params.put("adcode", input.getAdcode());
        executePost(getRegularBusUrl("queryRegularBusRoadInfo"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 查询车辆位置
     */
    @Override
    public void queryRegularBusPosition(QueryRegularBusPositionInput input) {
        // Adds needAll, busNo and onOrderNo to the route key. They are forwarded unchanged, and no
        // defaults are filled in here.
        Map<String, Object> params = new HashMap<>();
        params.put("roadId", input.getRoadId());
        params.put("direction", input.getDirection());
        params.put("adcode", input.getAdcode());
        params.put("needAll", input.getNeedAll());
        params.put("busNo", input.getBusNo());
        params.put("onOrderNo", input.getOnOrderNo());
        executePost(getRegularBusUrl("queryRegularBusPosition"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 查询预测到站时间
     */
    @Override
    public void queryRegularBusPredict(QueryRegularBusPredictInput input) {
        // Sends the same route key as queryRegularBusPosition, plus onOrderNo, but not needAll or
        // busNo.
        Map<String, Object> params = new HashMap<>();
        params.put("roadId", input.getRoadId());
        params.put("direction", input.getDirection());
        params.put("adcode", input.getAdcode());
        params.put("onOrderNo", input.getOnOrderNo());
        executePost(getRegularBusUrl("queryRegularBusPredict"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 司机信息
     */
    @Override
    public void queryDriver(QueryDriverInput input) {
        // Identifies the driver by bus number and area code, not by an order.
        Map<String, Object> params = new HashMap<>();
        params.put("busNo", input.getBusNo());
        params.put("adcode", input.getAdcode());
        executePost(getRegularBusUrl("queryDriver"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 司机手机号
     */
    @Override
    public void queryDriverPhone(QueryDriverPhoneInput input) {
        // Sends the same busNo and adcode pair as queryDriver, to a separate action.
        Map<String, Object> params = new HashMap<>();
        params.put("busNo", input.getBusNo());
        params.put("adcode", input.getAdcode());
        executePost(getRegularBusUrl("queryDriverPhone"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrderRegularBus(CreateOrderRegularBusInput input) {
        // The user's chosen start and end and the actual boarding and alighting points are
        // separate fields, each with its own coordinates. Route id, direction and rideCount are
        // sent as well.
        Map<String, Object> params = new HashMap<>();
        params.put("busNo", input.getBusNo());
        params.put("createUserPhone", input.getCreateUserPhone());
        params.put("adcode", input.getAdcode());
        params.put("startAdd", input.getStartAdd());
        params.put("endAdd", input.getEndAdd());
        params.put("startAddLon", input.getStartAddLon());//始发
        params.put("startAddLat", input.getStartAddLat());
        params.put("endAddLon", input.getEndAddLon());//终点
        params.put("endAddLat", input.getEndAddLat());
        params.put("useTime", input.getUseTime());
        params.put("roadId", input.getRoadId());
        params.put("direction", input.getDirection());
        params.put("rideCount", input.getRideCount());
        params.put("onAdd", input.getOnAdd());//上车地址（不一定等于用户选择的地址）
        params.put("offAdd", input.getOffAdd());//下车地址
        params.put("onOrderNo", input.getOnOrderNo());//上车站序
        params.put("onAddLon", input.getOnAddLon());//上车点经度
        params.put("onAddLat", input.getOnAddLat());
        params.put("offAddLon", input.getOffAddLon());
        params.put("offAddLat", input.getOffAddLat());
        executePost(getRegularBusUrl("createOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrderRegularBus(CancelOrderRegularBusInput input) {
        // cancelOrderRegularBus and cancelCallOrderRegularBus send the same single field to
        // different actions, so the caller chooses the case by choosing the method.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("cancelOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 不约车取消订单
     */
    @Override
    public void cancelCallOrderRegularBus(CancelCallOrderRegularBusInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("cancelCallOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 根据ID获取订单
     */
    @Override
    public void getOrderRegularBusById(GetOrderRegularBusByIdInput input) {
        // Single-order lookup. getOrderRegularBusAndEvaluateById takes the same id but calls a
        // different action.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("getOrderRegularBusById"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 是否有进行中的订单，无额外参数
     */
    @Override
    public void isProgressOrderRegularBus(IsProgressOrderRegularBusInput input) {
        // The map stays empty, so only the five session fields are posted and the answer concerns
        // the session user.
        Map<String, Object> params = new HashMap<>();
        executePost(getRegularBusUrl("isProgressOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 订单超时
     */
    @Override
    public void timeoutOrderRegularBus(TimeoutOrderRegularBusInput input) {
        // Sends only the order id. Nothing in this class keeps time; the caller decides when to
        // call it.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("timeoutOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 司机拒绝订单
     */
    @Override
    public void driverRefuseOrderRegularBus(DriverRefuseOrderRegularBusInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("driverRefuseOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 司机同意订单
     */
    @Override
    public void driverAgreeOrderRegularBus(DriverAgreeOrderRegularBusInput input) {
        // totalCost is sent with the agreement exactly as the input holds it.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("totalCost", input.getTotalCost());
        executePost(getRegularBusUrl("driverAgreeOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 线下支付订单
     */
    @Override
    public void payOfflineOrderRegularBus(PayOfflineOrderRegularBusInput input) {
        // Offline and online payment send the same single orderId field and differ only in the
        // action name.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("payOfflineOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 在线支付订单
     */
    @Override
    public void payOnlineOrderRegularBus(PayOnlineOrderRegularBusInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("payOnlineOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 商旅支付报销
     */
    @Override
    public void paymentExpensesOrderRegularBus(PaymentExpensesOrderRegularBusInput input) {
        // Carries payType and totalCost together with the order id.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("payType", input.getPayType());
        params.put("totalCost", input.getTotalCost());
        executePost(getRegularBusUrl("paymentExpensesOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 商旅订单评论
     */
    @Override
    public void evaluateOrderRegularBus(EvaluateOrderRegularBusInput input) {
        // The rating and text are posted as given, under the regularBus prefix.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("level", input.getLevel());//评分
        params.put("evaluteMsg", input.getEvaluteMsg());//评论内容
        executePost(getRegularBusUrl("evaluateOrderRegularBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 根据ID获取订单详情
     */
    @Override
    public void getOrderRegularBusAndEvaluateById(GetOrderRegularBusAndEvaluateByIdInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("getOrderRegularBusAndEvaluateById"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 分页查询订单
     */
    @Override
    public void queryPageOrderRegularBus(QueryPageOrderRegularBusInput queryPageOrder) {
        // Same cache scheme as userQueryOrder, applied to regularBusOrderDao. The request is sent
        // only when both a user id and a token are present.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", queryPageOrder.getPageNumber());
        params.put("pageSize", queryPageOrder.getPageSize());

        ModulesCallback<QueryPageOrderRegularBusCBBean> callback = new ModulesCallback<QueryPageOrderRegularBusCBBean>(QueryPageOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(QueryPageOrderRegularBusCBBean queryPageOrderRegularBusCBBean) {
                // A first page with rows replaces the cache. An empty first page keeps it.
                if (queryPageOrderRegularBusCBBean.getPage().getPageNumber() == 1) {
                    if (queryPageOrderRegularBusCBBean.getPage().getList().size() > 0) {
                        regularBusOrderDao.clearAll();
                        regularBusOrderDao.addList(queryPageOrderRegularBusCBBean.getPage().getList());
                    }
                    queryPageOrder.getCallback().onSuccess(queryPageOrderRegularBusCBBean);
                } else {
                    if (queryPageOrderRegularBusCBBean.getPage().getList().size() > 0) {
                        // Cached rows are read before this page is added and are then placed
                        // first, so the caller sees all pages loaded so far.
                        List<QueryPageOrderRegularBusRmCBBean> dbRegularBusOrder = regularBusOrderDao.getAll();
                        regularBusOrderDao.addList(queryPageOrderRegularBusCBBean.getPage().getList());
                        queryPageOrderRegularBusCBBean.getPage().getList().addAll(0, dbRegularBusOrder);//在list开头添加
                        queryPageOrder.getCallback().onSuccess(queryPageOrderRegularBusCBBean);
                    } else {
                        List<QueryPageOrderRegularBusRmCBBean> dbRegularBusOrder = regularBusOrderDao.getAll();
                        queryPageOrderRegularBusCBBean.getPage().getList().addAll(0, dbRegularBusOrder);//在list开头添加
                        queryPageOrder.getCallback().onSuccess(queryPageOrderRegularBusCBBean);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike userQueryOrder, a new PageBean is built and attached, so the error result
                // always carries a page that holds the cached rows.
                QueryPageOrderRegularBusCBBean queryPageOrderRegularBusCBBean = new QueryPageOrderRegularBusCBBean();
                queryPageOrderRegularBusCBBean.setRc(code);
                queryPageOrderRegularBusCBBean.setRmsg(msg);
                List<QueryPageOrderRegularBusRmCBBean> dbRegularBusOrder = regularBusOrderDao.getAll();
                QueryPageOrderRegularBusCBBean.PageBean pageBean = new QueryPageOrderRegularBusCBBean.PageBean();
                pageBean.setList(dbRegularBusOrder);
                queryPageOrderRegularBusCBBean.setPage(pageBean);
                queryPageOrder.getCallback().onSuccess(queryPageOrderRegularBusCBBean);
            }
        };
        // If the user id or token is null, blank or the text "null", no request is made and no
        // callback method runs, so the caller receives no reply at all.
        if (!isEmptyOrNullString(appBase.getUserId_2()) && !isEmptyOrNullString(appBase.getToken())) {
            executePost(getRegularBusUrl("queryPageOrderRegularBus"), setBaseInfo(params), callback);
        } else {
            return;
        }
    }

    /**
     * 司机未收到乘客
     */
    @Override
    public void driverNoReceivePassengers(DriverNoReceivePassengersInput input) {
        // Posts only the order id, under the regularBus prefix.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        executePost(getRegularBusUrl("driverNoReceivePassengers"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 更改数据库状态
     */
    @Override
    public void updataRegularBusOrder(UpdataRegularBusOrderInput updataRegularBusOrderInput) {
        // Synchronous local patch of the regular-bus order cache, using the same
        // immediate-onSuccess pattern as getAllDBRegularBusOrder.
        new ModulesCallback<UpdataRegularBusOrderCBBean>(UpdataRegularBusOrderCBBean.class) {
            @Override
            public void onSuccess(UpdataRegularBusOrderCBBean updataRegularBusOrderCBBean) {
                List<QueryPageOrderRegularBusRmCBBean> all = null;
                all = regularBusOrderDao.getAll();
                for (int i = 0; i < all.size(); i++) {
                    // Here the cached row's id, not an orderId field, is compared with the input's
                    // orderId. The first match takes the input status and is saved.
                    if (all.get(i).getId().equals(updataRegularBusOrderInput.getOrderId())) {
                        all.get(i).setStatus(updataRegularBusOrderInput.getStatus());
                        regularBusOrderDao.updataOrder(all.get(i));
                        break;
                    }
                }
                // Reads the cache again after the update, so the caller sees the list as stored
                // rather than the in-memory copy.
                updataRegularBusOrderCBBean.setList(regularBusOrderDao.getAll());
                updataRegularBusOrderInput.getCallback().onSuccess(updataRegularBusOrderCBBean);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }.onSuccess(new UpdataRegularBusOrderCBBean());
    }


    //======================校车==================

    /**
     * 学校车主已接单班车列表
     */
    @Override
    public void pageSchoolOrderByDriverId(PageSchoolOrderByDriverIdInput input) {
        // driverId and carId come from the input, and setBaseInfo still adds the session userId
        // next to them.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", input.getPageNumber());
        params.put("pageSize", input.getPageSize());
        params.put("driverId", input.getDriverId());
        params.put("carId", input.getCarId());
        executePost(getSchoolBusUrl("pageSchoolOrderByDriverId"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 校车获取班次对应的学生信息
     */
    @Override
    public void pageSchoolOrderDetailByDriverId(PageSchoolOrderDetailByDriverIdInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSchoolId", input.getOrderSchoolId());//班车ID
        params.put("carId", input.getCarId());
        params.put("driverId", input.getDriverId());
        params.put("useType", input.getUseType());
        // Paging is fixed instead of taken from the input: page "1", sent as a string, with size
        // 200. A single call asks only for the first 200 rows.
        params.put("pageNumber", "1");//分页
        params.put("pageSize", 200);
        params.put("getOffStationId", input.getGetOffStationId());
        executePost(getSchoolBusUrl("pageSchoolOrderDetailByDriverId"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 校车确认孩子上车
     */
    @Override
    public void confirmStudentOnBus(ConfirmStudentOnBusInput input) {
        // Confirms one student by studentId for the given run and car. useType is forwarded
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("orderSchoolId", input.getOrderSchoolId());//班车ID
        params.put("carId", input.getCarId());
        params.put("studentId", input.getStudentId());
        params.put("useType", input.getUseType());
        executePost(getSchoolBusUrl("confirmStudentOnBus"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 校车确认上车完成
     */
    @Override
    public void confirmPickUpComplete(ConfirmPickUpCompleteInput input) {
        // Keyed by run, car, driver and getOffStationId. queryStudentIsOnBusCompelete sends the
        // same four fields to its own action.
        Map<String, Object> params = new HashMap<>();
        params.put("orderSchoolId", input.getOrderSchoolId());//班车ID
        params.put("carId", input.getCarId());
        params.put("driverId", input.getDriverId());
        params.put("getOffStationId", input.getGetOffStationId());
        executePost(getSchoolBusUrl("confirmPickUpComplete"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 校车是否上车完成
     */
    @Override
    public void queryStudentIsOnBusCompelete(QueryStudentIsOnBusCompeleteInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSchoolId", input.getOrderSchoolId());//班车ID
        params.put("carId", input.getCarId());
        params.put("driverId", input.getDriverId());
        params.put("getOffStationId", input.getGetOffStationId());
        executePost(getSchoolBusUrl("queryStudentIsOnBusCompelete"), setBaseInfo(params), input.getCallback());
    }


    //====================charterOrder=======================

    /**
     * 包车、长途分页
     */
    @Override
    public void listDriverCharterOrder(ListDriverCharterOrderInput listDriverCharterOrderInput) {
        // Cached paging like queryPageOrderRegularBus, on charteredBusDao, with the same user-id
        // and token check. getAllDBCharterBus patches this cache.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", listDriverCharterOrderInput.getPageNumber());
        params.put("pageSize", listDriverCharterOrderInput.getPageSize());
        ModulesCallback<ListDriverCharterOrderCBBean> callback = new ModulesCallback<ListDriverCharterOrderCBBean>(ListDriverCharterOrderCBBean.class) {
            @Override
            public void onSuccess(ListDriverCharterOrderCBBean listDriverCharterOrderCBBean) {
                // A first page with rows replaces the charter cache. An empty first page leaves
                // it.
                if (listDriverCharterOrderCBBean.getPage().getPageNumber() == 1) {
                    if (listDriverCharterOrderCBBean.getPage().getList().size() > 0) {
                        charteredBusDao.clearAll();
                        charteredBusDao.addList(listDriverCharterOrderCBBean.getPage().getList());
                    }
                    listDriverCharterOrderInput.getCallback().onSuccess(listDriverCharterOrderCBBean);
                } else {
                    if (listDriverCharterOrderCBBean.getPage().getList().size() > 0) {
                        // The cache is read before this page is added. For example, 15 cached rows
                        // plus 15 new ones give the caller 30 rows, and 30 are stored.
                        List<ListDriverCharterOrderListCBBean> dbCharteredBusOrder = charteredBusDao.getAll();
                        charteredBusDao.addList(listDriverCharterOrderCBBean.getPage().getList());
                        listDriverCharterOrderCBBean.getPage().getList().addAll(0, dbCharteredBusOrder);//在list开头添加
                        listDriverCharterOrderInput.getCallback().onSuccess(listDriverCharterOrderCBBean);
                    } else {
                        List<ListDriverCharterOrderListCBBean> dbCharteredBusOrder = charteredBusDao.getAll();
                        listDriverCharterOrderCBBean.getPage().getList().addAll(0, dbCharteredBusOrder);//在list开头添加
                        listDriverCharterOrderInput.getCallback().onSuccess(listDriverCharterOrderCBBean);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error path builds a fresh PageBean holding the cached rows and reports
                // through onSuccess with rc and rmsg set.
                ListDriverCharterOrderCBBean listDriverCharterOrderCBBean = new ListDriverCharterOrderCBBean();
                listDriverCharterOrderCBBean.setRc(code);
                listDriverCharterOrderCBBean.setRmsg(msg);
                List<ListDriverCharterOrderListCBBean> dbCharteredBusOrder = charteredBusDao.getAll();
                ListDriverCharterOrderCBBean.PageBean pageBean = new ListDriverCharterOrderCBBean.PageBean();
                pageBean.setList(dbCharteredBusOrder);
                listDriverCharterOrderCBBean.setPage(pageBean);
                listDriverCharterOrderInput.getCallback().onSuccess(listDriverCharterOrderCBBean);
            }
        };
        // With no user id or token, the request is skipped silently and no callback fires.
        if (!isEmptyOrNullString(appBase.getUserId_2()) && !isEmptyOrNullString(appBase.getToken())) {
            executePost(getCharterBusUrl("listDriverCharterOrder"), setBaseInfo(params), callback);
        } else {
            return;
        }
    }

    /**
     * 司机确认目的地
     */
    @Override
    public void driverConfirmDestination(DriverConfirmDestinationInput input) {
        // Only orderCarId is sent, not an orderId.
        Map<String, Object> params = new HashMap<>();
        params.put("orderCarId", input.getOrderCarId());
        executePost(getCharterBusUrl("driverConfirmDestination"), setBaseInfo(params), input.getCallback());
    }


    /**
     * 查询司机端订单详情
     */
    @Override
    public void queryDriverOrderDetails(QueryDriverOrderDetailsInput input) {
        // Sends both orderId and orderCarId. queryDriverOrderEvaluate uses the same pair.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("orderCarId", input.getOrderCarId());
        executePost(getCharterBusUrl("queryDriverOrderDetails"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 查询乘客评价司机评论
     */
    @Override
    public void queryDriverOrderEvaluate(QueryDriverOrderEvaluateInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("orderCarId", input.getOrderCarId());
        executePost(getCharterBusUrl("queryDriverOrderEvaluate"), setBaseInfo(params), input.getCallback());
    }

    /**
     * 选择车辆
     */
    @Override
    public void driverSelectUseCar(DriverSelectUseCarInput input) {
        // Only carId is sent. The driver is the session user.
        Map<String, Object> params = new HashMap<>();
        params.put("carId", input.getCarId());//车辆ID
        executePost(getDriverInfoUrl("driverSelectUseCar"), setBaseInfo(params), input.getCallback());
    }


    /**
     * 查询车辆选择
     */
    @Override
    public void queryDriverRelCarList(QueryDriverRelCarListInput input) {
        // orderType is the only extra field.
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", input.getOrderType());
        executePost(getDriverInfoUrl("queryDriverRelCarList"), setBaseInfo(params), input.getCallback());
    }

    //======================小物流=====================
    /**
     * 根据应用类型获取网页信息
     */
    @Override
    public void findAppWebPage(FindAppWebPageInput input) {
        // appType is the only request field under the appWeb prefix.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", input.getAppType());
        executePost(getSmallLogisticsUrl("findAppWebPage"),setBaseInfo(params),input.getCallback());
    }

    //====================支付----------
    /**
     * 的士支付
     */
    @Override
    public void sendTaxiOrderPay(SendTaxiOrderPayInput input) {
        // Posts totalCost with the order id through the tccapi prefix, not through getPaymentUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", input.getOrderId());
        params.put("totalCost", input.getTotalCost());
        executePost(getStringUrl("send_taxi_order_pay"), setBaseInfo(params), input.getCallback());
    }
    /**
    *司机端账户余额查询
     */
    @Override
    public void queryAccountMoney(QueryAccountMoneyInput input) {
        // The map stays empty, so only the session fields are sent.
        Map<String, Object> params = new HashMap<>();
        executePost(getPaymentUrl("queryAccountMoney"), setBaseInfo(params), input.getCallback());
    }
    /**
    * 获取班车账户司机的任务总数
     */
    @Override
    public void getDriverAllOrderJobCount(GetDriverAllOrderJobCountInput input) {
        Map<String, Object> params = new HashMap<>();
        // Passes a complete absolute URL instead of building one from baseUrl, so this request
        // does not follow the environment chosen in init.
        executePost("http://203.0.113.10:8083/app/admin/orderJob/getDriverAllOrderJobCount", setBaseInfo(params), input.getCallback());
    }

    /**
     * Fetches the user's school-app user types and, on a good reply, stores them on appBase as
     * integers. A copy of the reply then goes to the caller's callback, which may be null and is
     * then skipped.
     */
    @Override
    public void getSchoolAppUserType(final GetSchoolAppUserTypeInput getSchoolAppUserTypeInput) {
        ModulesCallback<GetSchoolAppUserTypeBean> callback = new ModulesCallback<GetSchoolAppUserTypeBean>(GetSchoolAppUserTypeBean.class) {
            @Override
            public void onSuccess(GetSchoolAppUserTypeBean getSchoolAppUserTypeBean) {
                // Only rc 0 with non-null data updates appBase. Any other reply leaves the stored
                // user types as they were.
                if (getSchoolAppUserTypeBean.getRc() == 0){
                    List<Integer> list = new ArrayList<>();
                    if (getSchoolAppUserTypeBean.getData() != null){
                        // data is cast through a raw List to a list of SchoolAppUserTypeBean
                        // entries. Each entry's userType becomes one Integer, in reply order.
                        for (GetSchoolAppUserTypeBean.SchoolAppUserTypeBean schoolAppUserTypeBean : (List<GetSchoolAppUserTypeBean.SchoolAppUserTypeBean>) (List) getSchoolAppUserTypeBean.getData()){
                            list.add(Integer.valueOf(schoolAppUserTypeBean.getUserType()));
                        }
                        // The new list replaces the stored user types, so a good reply with an
                        // empty data list stores an empty list.
                        appBase.setUserTypes(list);
                    }
                }
                if (getSchoolAppUserTypeInput.getCallback() != null){
                    // A fresh bean with rc, rmsg and data copied is passed on, whether or not rc
                    // was 0.
                    GetSchoolAppUserTypeBean schoolAppUserTypeBean = new GetSchoolAppUserTypeBean();
                    schoolAppUserTypeBean.setRc(getSchoolAppUserTypeBean.getRc());
                    schoolAppUserTypeBean.setRmsg(getSchoolAppUserTypeBean.getRmsg());
                    schoolAppUserTypeBean.setData(getSchoolAppUserTypeBean.getData());
                    getSchoolAppUserTypeInput.getCallback().onSuccess(schoolAppUserTypeBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getSchoolAppUserTypeInput.getCallback() != null){
                    String Msg ;
                    // Codes are mapped to fixed user-facing messages: -2 gives a parameter-error
                    // text, -1 an invalid-token text, and any other code a request-timeout text
                    // asking the user to check the network. The original msg is dropped.
                    switch (code){
                        case -2:
                            Msg = "参数错误！";
                            break;
                        case -1:
                            Msg = "无效token！";
                            break;
                        default:
                            Msg = "请求超时，请检查网络连接是否正常！";
                    }
                    getSchoolAppUserTypeInput.getCallback().onError(code, Msg);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        // Only the session fields are sent. The path goes through getUrl under hrea/v1/schoolBus.
        executePost(getUrl("hrea/v1/schoolBus/getSchoolAppUserType"), setBaseInfo(params), callback);
    }

    @Override
    public void queryDriverInformation(QueryDriverInformationInput input) {
        Map<String, Object> params = new HashMap<>();
        // Only the session fields are sent, under the hrea/v1/payment path.
        executePost(getUrl("hrea/v1/payment/queryBankCardinFormation"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void driverBankCardRelation(DriverBankCardRelationInput input) {
        // Some keys are renamed on the way out: getFrontPhoto is sent as cardFaceUrl and
        // getBackPhoto as cardBackUrl. applyUserId is sent in addition to the session userId.
        Map<String, Object> params = new HashMap<>();
        params.put("applyUserId", input.getApplyUserId());
        params.put("name", input.getName());
        params.put("idNumber", input.getIdNumber());
        params.put("phone", input.getPhone());
        params.put("cardFaceUrl", input.getFrontPhoto());
        params.put("cardBackUrl", input.getBackPhoto());
        params.put("cardNo", input.getCardNo());
        params.put("card", input.getCard());
        params.put("operationType", input.getOperationType());
        params.put("carPhotoUrl", input.getCarPhotoUrl());
        params.put("drivingLicesePhotoUrl", input.getDrivingLicesePhotoUrl());
        executePost(getUrl("hrea/v1/payment/driverBankCardRelation"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void findBankCard(FindBankCardInput input) {
        Map<String, Object> params = new HashMap<>();
        // Only the session fields are sent.
        executePost(getUrl("hrea/v1/payment/findBankCard"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void queryMemberBalance(QueryMemberBalanceInput input) {
        Map<String, Object> params = new HashMap<>();
        // Only the session fields are sent. The tfBank path group starts here.
        executePost(getUrl("hrea/v1/tfBank/queryMemberBalance"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void queryCashInfo(QueryCashInfoInput input) {
        Map<String, Object> params = new HashMap<>();
        // The project id is sent twice, as queryProjectId here and as projectId from setBaseInfo,
        // both read from appBase.
        params.put("queryProjectId", appBase.getProjectId());
        executePost(getUrl("hrea/v1/tfBank/queryCashInfo"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void applyCash(ApplyCashInput input) {
        Map<String, Object> params = new HashMap<>();
        // transamount is posted exactly as the input holds it.
        params.put("transamount", input.getTransamount());
        executePost(getUrl("hrea/v1/tfBank/applyCash"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void pageCustBalanceDetail(PageCustBalanceDetailInput input) {
        Map<String, Object> params = new HashMap<>();
        // Plain paging, with no local cache.
        params.put("pageNumber", input.getPageNumber());
        params.put("pageSize", input.getPageSize());
        executePost(getUrl("hrea/v1/tfBank/pageCustBalanceDetail"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void queryCustCashInfo(QueryCustCashInfoInput input) {
        Map<String, Object> params = new HashMap<>();
        // The input's userBalanceLogId is sent under the key operOrderNo.
        params.put("operOrderNo", input.getUserBalanceLogId());
        executePost(getUrl("hrea/v1/tfBank/queryCustCashInfo"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void querySetElementInfo(QuerySetElementInfoInput input) {
        Map<String, Object> params = new HashMap<>();
        // Sends the same operOrderNo field as queryCustCashInfo, to the querySettlementInfo
        // action.
        params.put("operOrderNo", input.getUserBalanceLogId());
        executePost(getUrl("hrea/v1/tfBank/querySettlementInfo"), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void checkPersonalDriverById(CheckPersonalDriverByIdInput input) {
        Map<String, Object> params = new HashMap<>();
        // Only the session fields are posted, so the check rests on the session userId.
        executePost(getUrl("hrea/v1/carPersonal/checkPersonalDriverById"), setBaseInfo(params), input.getCallback());
    }
}
