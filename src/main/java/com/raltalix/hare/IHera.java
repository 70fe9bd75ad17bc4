/*
 * Declares ninety void operations for the hera module. Eighty-eight take a single input bean from
 * raltalix.beans.inputbeans.hera or one of its subpackages (charterbus, driverinfo, regularbus,
 * schoolbus, smalllogistics, taxi). Two methods break that pattern: userSubmitOnCar takes a raw
 * user id plus a ModulesCallback, and queryCityList takes only a ModulesCallback, so for those two
 * the callback is an explicit argument. getSchoolAppUserType takes its bean from the poseidon
 * input package instead of hera. The interface holds no state, and nothing in the declarations
 * sets an order between calls such as creating, paying for and cancelling an order.
 */
package com.raltalix.hare;

import com.raltalix.energyfly.core.callback.ModulesCallback;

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

/**
 * Every method here returns void, so no result ever comes back through a return value; any outcome
 * has to be delivered some other way. The interface has no public modifier, so only types in
 * com.raltalix.hare can name or implement it. No method has a default body, so every implementing
 * class must define all of them, and adding a method here breaks each implementer until it
 * supplies one.
 */
interface IHera {
    /**
     * The free-ride methods are spread through the interface rather than grouped together. Each
     * takes its own bean type, except freeRideUserCall and freeRideOnlineCall, which share
     * UserSubmitOnCarInput.
     */
    void freeRideDriverAcceptOrder(FreeRideDriverAcceptOrderInput freeRideDriverAcceptOrderInput);
    void driverQueryCharterOrder(DriverQueryCharterOrderInput driverQueryCharterOrderInput);
    /**
     * This is the only method with two parameters and the only one that takes a bare String. The
     * user id and the ModulesCallback arrive as separate arguments rather than inside a bean, so
     * an implementer gets the callback directly from the signature.
     */
    void userSubmitOnCar(String userId, ModulesCallback modulesCallback);
    /**
     * Shares UserSubmitOnCarInput with freeRideOnlineCall, so adding or changing a field on that
     * bean affects both methods at once. userSubmitOnCar does not take this bean despite the
     * similar name.
     */
    void freeRideUserCall(UserSubmitOnCarInput userSubmitOnCarInput);
    /**
     * Takes the same input type as freeRideUserCall, so at the signature level only the method
     * name distinguishes the two requests.
     */
    void freeRideOnlineCall(UserSubmitOnCarInput userSubmitOnCarInput);
    void queryFreeRideOrderDetail(QueryFreeRideOrderDetailInput queryFreeRideOrderDetailInput);
    void queryPayCharterResult(QueryPayCharterResultInput queryPayCharterResultInput);
    void cancleFreeRideOrder(CancleFreeRideOrderInput cancleFreeRideOrderInput);
    void isOrderIng(IsOrderIngInput isOrderIngInput);
    /**
     * Its bean comes from the driverinfo subpackage, which also supplies the beans for
     * queryDriverInfo, queryDriverRelCarList, driverSelectUseCar and checkPersonalDriverById.
     */
    void queryAccountMoney(QueryAccountMoneyInput queryAccountMoneyInput);
    /**
     * Takes no request bean at all, only the ModulesCallback, so an implementer has no
     * caller-supplied parameters to read.
     */
    void queryCityList(ModulesCallback modulesCallback);
    void busTable(BusTableInput busTableInput);
    void createCharterOrder(CreateCharterOrderInput createCharterOrderInput);
    void pageCustBalanceDetail(PageCustBalanceDetailInput pageCustBalanceDetailInput);
    void userApplyRefund(UserApplyRefundInput userApplyRefundInput);
    void createFreeRideOrder(CreateFreeRideOrderInput createFreeRideOrderInput);
    void userSurePay(UserSurePayInput userSurePayInput);
    /**
     * One of three getAllDB methods, covering regular bus, taxi and charter bus. Each is bound to
     * its own input type, so a caller cannot reuse one bean across them.
     */
    void getAllDBRegularBusOrder(GetAllDBRegularBusOrderInput getAllDBTaxiInput);
    /**
     * The first of five school-bus methods. Its bean, like those of pageSchoolOrderByDriverId,
     * pageSchoolOrderDetailByDriverId, confirmStudentOnBus and confirmPickUpComplete, comes from
     * the schoolbus subpackage.
     */
    void queryStudentIsOnBusCompelete(QueryStudentIsOnBusCompeleteInput input);
    /**
     * queryDriver, queryDriverInformation, queryDriverInfo and queryDriverPhone each take a
     * distinct bean type. A caller therefore picks the method by the input type it has built; one
     * bean cannot be passed to several of them.
     */
    void queryDriver(QueryDriverInput queryDriverInput);
    void userQueryOrder(UserQueryOrderInput userQueryOrderInput);
    void queryRegularBusRoadInfo(QueryRegularBusRoadInfoInput input);
    void cancelOrderRegularBus(CancelOrderRegularBusInput cancelOrderRegularBusInput);
    void getOrderRegularBusById(GetOrderRegularBusByIdInput getOrderRegularBusByIdInput);
    void cancelCallOrderRegularBus(CancelCallOrderRegularBusInput cancelCallOrderRegularBusInput);
    void updataRegularBusOrder(UpdataRegularBusOrderInput updataRegularBusOrderInput);
    void createOrderRegularBus(CreateOrderRegularBusInput createOrderRegularBusInput);
    void getOrderRegularBusAndEvaluateById(GetOrderRegularBusAndEvaluateByIdInput getOrderRegularBusAndEvaluateByIdInput);
    void taxiDriverArriveDestination(TaxiDriverArriveDestinationInput taxiDriverArriveDestinationInput);
    /**
     * Draws its bean from the charterbus subpackage, as do driverConfirmDestination,
     * listDriverCharterOrder and queryDriverOrderDetails. The other charter methods, such as
     * createCharterOrder and driverQueryCharterOrder, take top-level hera beans.
     */
    void queryDriverOrderEvaluate(QueryDriverOrderEvaluateInput queryDriverOrderEvaluateInput);
    void taxiDriverSelectPayMethod(TaxiDriverSelectPayMethodInput taxiDriverSelectPayMethodInput);
    void queryRegularBusPosition(QueryRegularBusPositionInput input);
    void queryEvaluteMsgByOrderId(QueryEvaluteMsgByOrderIdInput queryEvaluteMsgByOrderIdInput);
    void queryDriverInformation(QueryDriverInformationInput queryDriverInformationInput);
    void isProgressOrderRegularBus(IsProgressOrderRegularBusInput isProgressOrderRegularBusInput);
    void timeoutOrderRegularBus(TimeoutOrderRegularBusInput timeoutOrderRegularBusInput);
    void queryRegularBusRoad(QueryRegularBusRoadInput regularBusRoadInput) ;
    void driverAcceptTaxiOrder(DriverAcceptTaxiOrderInput driverAcceptTaxiOrderInput);
    void queryCashInfo(QueryCashInfoInput queryCashInfoInput);
    void queryDBMessListContainId(QueryDBMessListContainIdInput queryDBMessListContainIdInput);
    void queryDriverPhone(QueryDriverPhoneInput queryDriverPhoneInput);
    void userSelectPayMethod(UserSelectPayMethodInput userSelectPayMethodInput);
    /**
     * The only method whose bean comes from the poseidon input package rather than hera, so this
     * interface compiles against both bean packages.
     */
    void getSchoolAppUserType(GetSchoolAppUserTypeInput getSchoolAppUserTypeInput);
    void queryDriverInfo(QueryDriverInfoInput queryDriverInfoInput);
    void driverConfirmDestination(DriverConfirmDestinationInput driverConfirmDestinationInput);
    void listDriverCharterOrder(ListDriverCharterOrderInput driverCharterOrderInput);
    void isVacancy(IsVacancyInput isVacancyInput);
    void driverQueryPushInfo(DriverQueryPushInfoInput driverQueryPushInfoInput);
    void userQueryFreeRidePage(UserQueryFreeRidePageInput userQueryFreeRidePageInput);
    /**
     * Regular-bus expense payment, online payment and offline payment each have their own bean
     * type, and none of the three shares its input with another method.
     */
    void paymentExpensesOrderRegularBus(PaymentExpensesOrderRegularBusInput paymentExpensesOrderRegularBusInput);
    void payOnlineOrderRegularBus(PayOnlineOrderRegularBusInput payOnlineOrderRegularBusInput);
    void payOfflineOrderRegularBus(PayOfflineOrderRegularBusInput payOfflineOrderRegularBusInput);
    void queryRegularBusPredict(QueryRegularBusPredictInput regularBusPredictInput);
    void querySetElementInfo(QuerySetElementInfoInput setElementInput);
    void queryNearbyStation(QueryNearbyStationInput queryNearbyStationInput);
    /**
     * applyCash, queryCashInfo and queryCustCashInfo each take their own bean type. A field added
     * for one of them does not appear in the others' inputs.
     */
    void applyCash(ApplyCashInput applyCashInput);
    void riverRegisterBus(RiverRegisterBusInput busInput);
    void queryDriverRelCarList(QueryDriverRelCarListInput queryDriverRelCarListInput);
    /**
     * The only method whose bean sits in the regularbus subpackage. Every other regular-bus method
     * here, including cancelOrderRegularBus and driverRefuseOrderRegularBus, takes a top-level
     * hera bean.
     */
    void driverNoReceivePassengers(DriverNoReceivePassengersInput driverNoReceivePassengersInput);
    void driverRegisterTaxi(DriverRegisterTaxiInput taxiInput);
    void driverReceiveTaxiUser(DriverReceiveTaxiUserInput taxiUserInput);
    void getAllDBTaxiOrder(GetAllDBTaxiInput getAllDBTaxiInput);
    void driverAgreeOrderRegularBus(DriverAgreeOrderRegularBusInput driverAgreeOrderRegularBusInput);
    /**
     * Its bean is the only one from the taxi subpackage. The other taxi methods, such as
     * createTaxiOrder, cancleTaxiOrder and driverAcceptTaxiOrder, use top-level hera beans.
     */
    void sendTaxiOrderPay(SendTaxiOrderPayInput orderPayInput);
    void evaluateOrderRegularBus(EvaluateOrderRegularBusInput evaluateOrderRegularBusInput);
    void cancleTaxiOrder(CancleTaxiOrderInput cancleTaxiOrderInput);
    void queryDriverOrderDetails(QueryDriverOrderDetailsInput queryDriverOrderDetailsInput);
    void createTaxiOrder(CreateTaxiOrderInput createTaxiOrderInput);
    void pageSchoolOrderByDriverId(PageSchoolOrderByDriverIdInput pageSchoolOrderByDriverIdInput);
    void pageSchoolOrderDetailByDriverId(PageSchoolOrderDetailByDriverIdInput pageSchoolOrderDetailByDriverIdInput);
    void confirmStudentOnBus(ConfirmStudentOnBusInput input);
    void confirmPickUpComplete(ConfirmPickUpCompleteInput input);
    /**
     * This method and checkPersonalDriverById take driverinfo beans. Note that the parameter names
     * carry a dr_ prefix that the other parameters in the interface lack.
     */
    void driverSelectUseCar(DriverSelectUseCarInput dr_selectUseCarInput);
    void checkPersonalDriverById(CheckPersonalDriverByIdInput dr_checkPersonalInput);
    /**
     * findAppWebPage and getDriverAllOrderJobCount are the only two methods whose beans come from
     * the smalllogistics subpackage.
     */
    void findAppWebPage(FindAppWebPageInput input);
    void getDriverAllOrderJobCount(GetDriverAllOrderJobCountInput getDriverAllOrderJobCountInput);
    /**
     * The method name ends in HasRead, but its input type, UpdateDriverPushWarnInfoInput, does
     * not, so look the bean up by that type name.
     */
    void updateDriverPushWarnInfoHasRead(UpdateDriverPushWarnInfoInput updateDriverPushWarnInfo);
    /**
     * Refunds pass through two methods with distinct beans, userApplyRefund and
     * useSureApplyRefund, and no declaration here links the second to the first.
     */
    void useSureApplyRefund(UseSureApplyRefundInput useSureApplyRefundInput);
    void driverBankCardRelation(DriverBankCardRelationInput driverBankCardRelationInput);
    void findBankCard(FindBankCardInput findBankCardInput);
    /**
     * userQueryCharterOrder, userCharterOrderDetail and cancleCharterOrder take top-level hera
     * beans. Moving any of those beans into the charterbus subpackage would change the imports
     * this interface needs.
     */
    void userQueryCharterOrder(UserQueryCharterOrderInput userQueryCharterOrderInput);
    void userCharterOrderDetail(UserCharterOrderDetailInput input);
    void cancleCharterOrder(CancleCharterOrderInput input);
    void driverRefuseOrderRegularBus(DriverRefuseOrderRegularBusInput driverRefuseOrderRegularBusInput);
    void getAllDBCharterBus(GetAllDBCharterBusInput getAllDBCharterBusInput);
    void queryCustCashInfo(QueryCustCashInfoInput queryCustCashInfoInput);
    /**
     * queryMemberBalance and pageCustBalanceDetail deal in balances but take different bean types,
     * so neither method accepts the other's input.
     */
    void queryMemberBalance(QueryMemberBalanceInput queryMemberBalanceInput);
    void queryPageOrderRegularBus(QueryPageOrderRegularBusInput queryPageOrderRegularBusInput);
    void queryShuttleSchedule(QueryShuttleScheduleInput queryShuttleScheduleInput);
    /**
     * This method and evaluateOrderRegularBus both have evaluation in their names but take
     * different bean types. Changing one bean therefore leaves the other method's callers
     * unaffected.
     */
    void userEvaluateDriver(UserEvaluateDriverInput userEvaluateDriverInput);
}
