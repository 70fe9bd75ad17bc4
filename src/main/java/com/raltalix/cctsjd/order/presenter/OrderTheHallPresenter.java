/*
 * Holds the driver's order-hall state as four in-memory lists of pending orders: taxi, regular
 * bus, charter bus and school bus. Each list puts its newest entry at index 0 and is handed to the
 * IOrderTheHall view once a show or removal step finishes. Building the presenter starts location,
 * speech and push listeners on shared singletons, so removeInternalListener should be paired with
 * it. Pushed orders enter through the show methods, which drop older duplicates, insert, mark the
 * push message as shown and read a summary aloud. Server calls go to the "Hera" module through
 * TccApplication's Scheduler, and their callbacks update the lists and the view.
 */
package com.raltalix.cctsjd.order.presenter;

import android.text.TextUtils;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.internal.interfaces.AbInternal;
import com.raltalix.cctsjd.app.internal.manger.InternalManger;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.app.utils.SynthesizerUtils;
import com.raltalix.cctsjd.getui.manger.BusWarnMessge;
import com.raltalix.cctsjd.getui.manger.TaxiCancelled;
import com.raltalix.cctsjd.getui.manger.TaxiWarnMessage;
import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.getui.push.JsonParse;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.order.common.OrderEnum;
import com.raltalix.cctsjd.order.interfaces.IOrderTheHall;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.DriverAcceptTaxiOrderCBBean;
import raltalix.beans.callbackbeans.hera.DriverAgreeOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.DriverRefuseOrderRegularBusCBBean;
import raltalix.beans.callbackbeans.hera.IsVacancyCBBean;
import raltalix.beans.callbackbeans.hera.QueryFreeRideOrderDetailCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderDetailsCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.DriverSelectUseCarCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;
import raltalix.beans.inputbeans.hera.DriverAcceptTaxiOrderInput;
import raltalix.beans.inputbeans.hera.DriverAgreeOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.DriverRefuseOrderRegularBusInput;
import raltalix.beans.inputbeans.hera.IsVacancyInput;
import raltalix.beans.inputbeans.hera.QueryFreeRideOrderDetailInput;
import raltalix.beans.inputbeans.hera.charterbus.QueryDriverOrderDetailsInput;
import raltalix.beans.inputbeans.hera.driverinfo.DriverSelectUseCarInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverRelCarListInput;

import java.util.ArrayList;

public class OrderTheHallPresenter {

    /**
     * The view that receives every list change, toast, dialog and navigation request; the
     * listeners registered in initEnvironment also call it.
     */
    private IOrderTheHall iOrderTheHall;
    /**
     * Stays null until the first taxi push or dedupe call creates it; the newest order is at index
     * 0.
     */
    private ArrayList<PushTaxiOrderModel> taxiList;

    /**
     * Filled only from successful charter detail queries, never directly from a push model, and
     * null until the first one succeeds.
     */
    private ArrayList<QueryDriverOrderDetailsCBBean.RmBean> chartereBusList;
    private ArrayList<PushRegularBusOrderModel> regularBusList; // 班车
    private ArrayList<PushSchoolBusModel> schoolBusModels; //接送学生
    /**
     * Keeps the exact listener instance registered with InternalManger so removeInternalListener
     * can unregister that same object.
     */
    private AbInternal abInternal;

    /**
     * The view must be assigned before initEnvironment runs, because the listeners registered
     * there and the car-list query call back into it.
     */
    public OrderTheHallPresenter(IOrderTheHall iOrderTheHall) {
        this.iOrderTheHall = iOrderTheHall;
        initEnvironment();
    }

    /**
     * 初始化一切环境
     */
    private void initEnvironment() {
        // Location is initialised before startLocation; the interval passed is 1000 * 10 = 10000.
        LocationManager.getInstance().init();
        LocationManager.getInstance().startLocation(1000 * 10);
        DriverLocationManger.getInstance().init();
        SynthesizerUtils.getInstance().init();

        // Bus drivers report isVacancy "0" to the server here and never enable GPS submission in
        // this method; every other driver type enables GPS submission instead.
        if (DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_BUS)) {
            setVacancy("0");
        } else {
            LocationManager.getInstance().setSubmitGpsStatus(true);
        }

        //班车消息红点监听
        BusWarnMessge.getInstance().setMessageRedDot(new BusWarnMessge.IMessageRedDot() {
            @Override
            public void showRedDot(MessageStatus messageStatus) {
                iOrderTheHall.showMessageRedDot(messageStatus);
            }

            @Override
            public void notifyMessageList(boolean isBackground) {

            }
        });
        //出租车消息红点监听
        TaxiWarnMessage.getInstance().setMessageRedDot(new TaxiWarnMessage.ITaxiMessageRedDot() {
            @Override
            public void showRedDot(MessageStatus messageStatus) {
                iOrderTheHall.showMessageRedDot(messageStatus);
            }
        });
        //服务端推送监听
        InternalManger.getInstance().setInternalListener(abInternal = new AbInternal() {
            @Override
            public void onBusCutCar() {
                super.onBusCutCar();
                iOrderTheHall.showSelectCarNo("切换车辆");
            }
        });

        // Only bus drivers cause a request here; for other driver types queryDriverCarList does
        // nothing.
        queryDriverCarList();
    }

    /**
     * Called when the screen goes away: InternalManger's pushes no longer reach this presenter.
     */
    public void removeInternalListener() {
        // Passes the stored instance, so this only has an effect after initEnvironment has
        // assigned abInternal.
        InternalManger.getInstance().removeInternalListener(abInternal);
    }


    /**
     * 出租车全局订单管理
     */

    /**
     * 出租车服务推动通知 (监听逻辑出租车)
     *
     * @param pushTaxiOrderModel
     */
    public synchronized void showTaxiOrder(PushTaxiOrderModel pushTaxiOrderModel) {
        // A push can arrive before any list exists, so the list is created on demand.
        if (taxiList == null) {
            taxiList = new ArrayList<>();
        }

        if (taxiList.size() > 0) {
            // Entries from the same passenger userId are dropped before the new order is inserted
            // at the top.
            deleteTaxiUserName(pushTaxiOrderModel.getUserId());
        }
        taxiList.add(0, pushTaxiOrderModel); //出租车最后创建的放在最上面
        iOrderTheHall.taxiSetChanged(taxiList);

        // The push message is marked as shown in the local store so it is flagged as displayed
        // there.
        PushMessageModelDao.getInstance().updataMessShow(pushTaxiOrderModel.getMessageId(), true);
        String time = DateUtils.getDateTime(pushTaxiOrderModel.getUseTime());
        // The spoken text joins the start address, the end address and the use time formatted by
        // DateUtils.getDateTime.
        String content = "您有新出租车订单！行程：" + pushTaxiOrderModel.getStartAdd() + "至" + pushTaxiOrderModel.getEndAdd() + time;
        SynthesizerUtils.getInstance().SynthesizerPaly(content);
    }

    /**
     * 按用户userId去重 (出租车)
     *
     */
    public synchronized void deleteTaxiUserName(String userId) {
        // Creating the list here lets the method be called on a fresh presenter without a null
        // list.
        if (taxiList == null) {
            taxiList = new ArrayList<>();
        }
        // Matching calls getUserId().equals on each stored order, so stored orders are expected to
        // carry a userId.
        for (int i = 0; i < taxiList.size(); i++) {
            PushTaxiOrderModel taxiOrderModel = taxiList.get(i);
            if (taxiOrderModel.getUserId().equals(userId)) {
                taxiList.remove(i);
            }
        }
    }

    /**
     * 根据orderID物理删除本地data对象及刷新页面  （出租车代见接单逻辑）
     *
     * @param orderId
     */
    public synchronized void taxiCancelThewaiting(String orderId) {
        // With no taxi list, no taxi order has been shown yet, but any running speech is still
        // stopped.
        if (taxiList == null) {
            SynthesizerUtils.getInstance().systhesizerStop();
            return;
        }
        // Whether the order sits on top is read before removal, since removing index 0 shifts a
        // different order into that slot.
        boolean wasTop = taxiList.size() > 0 && taxiList.get(0).getOrderId().equals(orderId);
        // mark advances only when an entry is kept, so a removal lets the next entry slide into
        // the same index. Example: [B, A] with orderId A: B is kept and mark becomes 1, then A at
        // index 1 is removed, leaving [B].
        int mark = 0;
        for (int i = 0; i < taxiList.size(); i++) {
            PushTaxiOrderModel pushTaxiOrderModel = taxiList.get(mark);
            if (pushTaxiOrderModel.getOrderId().equals(orderId)) {
                taxiList.remove(mark);
            } else {
                mark++;
            }
        }
        // Speech stops when the list becomes empty, or when the removed order was at the top.
        if (taxiList.size() > 0) {
            if (wasTop) {
                SynthesizerUtils.getInstance().systhesizerStop();
            }
        } else {
            SynthesizerUtils.getInstance().systhesizerStop();
        }
        // The view is refreshed even when nothing matched, so it always gets the current list.
        iOrderTheHall.taxiSetChanged(taxiList);
    }

    /**
     * 司机接单
     *
     * @param orderId
     */
    public void acceptTaxiOrder(final String orderId) {
        DriverAcceptTaxiOrderInput input = new DriverAcceptTaxiOrderInput();
        // The car id comes from the stored driver info, not from the caller.
        input.setCarId(DriverInfoDao.getInstance().getDriverCarId());
        input.setOrderId(orderId);
        input.setCallBack(new ModulesCallback<DriverAcceptTaxiOrderCBBean>(DriverAcceptTaxiOrderCBBean.class) {
            @Override
            public void onSuccess(DriverAcceptTaxiOrderCBBean bean) {
                // Every success reply dismisses the view's loading dialog before the reply code is
                // examined.
                iOrderTheHall.onCancelLoadingDialog();
                int rc = bean.getRc();
                // Reply codes other than the four handled cases fall through and change nothing.
                switch (rc) {
                    case 0:
                        // The map bean is built from the matching taxi push. This must happen
                        // before taxiCancelThewaiting at the end of this case, because that call
                        // removes the order from taxiList. If no entry matches, the bean keeps its
                        // default fields.
                        UserQueryOrderListCBBean listBean = new UserQueryOrderListCBBean();
                        for (PushTaxiOrderModel model : taxiList) {
                            if (orderId.equals(model.getOrderId())) {
                                listBean.setOrderId(model.getOrderId());
                                listBean.setCreateUserId(model.getUserId());
                                listBean.setStartAdd(model.getStartAdd());
                                // Coordinates are turned into strings by concatenating them with
                                // an empty string.
                                listBean.setStartAddLon("" + model.getStartAddLon());
                                listBean.setStartAddLat("" + model.getStartAddLat());
                                listBean.setEndAdd(model.getEndAdd());
                                listBean.setEndAddLon("" + model.getEndAddLon());
                                listBean.setEndAddLat("" + model.getEndAddLat());
                                listBean.setUseUserPhone(model.getUseUserPhone());
                                listBean.setThankCost(model.getThankCost());
                                listBean.setUseTime(model.getUseTime());
                                // rideCount is held as a string in the push model and has to parse
                                // as a decimal integer here, or Integer.parseInt throws.
                                listBean.setRideCount(Integer.parseInt(model.getRideCount()));
                                break;
                            }
                        }
                        TaxiCancelled.getInstance().onOrderRefreshAll();
                        // The map screen is opened with PUSH_ORDER as its source type, then the
                        // accepted order is removed from the pending list.
                        iOrderTheHall.taxiIntentMap(OrderEnum.mapType.PUSH_ORDER, listBean);
                        taxiCancelThewaiting(orderId);
                        break;
                    case 1100104: //用户已取消
                        taxiCancelThewaiting(orderId);
                        iOrderTheHall.orderTheHallToast("该订单已被用户取消!");
                        break;
                    case 1100129: //司机有进行中的订单
                        // The order is kept in the list, and the view gets the order id to decide
                        // what to do with the driver's ongoing order.
                        iOrderTheHall.showIsOrderingDialog(orderId);
                        break;
                    case 1100130: //已被其他司机接单
                        taxiCancelThewaiting(orderId);
                        iOrderTheHall.orderTheHallToast("该订单已被其他司机接单!");
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Every error code gets the same generic timed_out text from the app resources.
                iOrderTheHall.orderTheHallToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        // Dispatches the input, with its callback attached, to the Hera module under the
        // driverAcceptTaxiOrder name.
        TccApplication.getInstance().Scheduler("Hera", "driverAcceptTaxiOrder", input);
    }

    /**
     * 通过orderID查询订单详情
     */
    public void queryOrderIdToInfo(String orderId) {
        // Looks up a single order's details by id; only the error path reaches the view.
        QueryFreeRideOrderDetailInput input = new QueryFreeRideOrderDetailInput();
        input.setOrderId(orderId);
        input.setCallBack(new ModulesCallback<QueryFreeRideOrderDetailCBBean>(QueryFreeRideOrderDetailCBBean.class) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                iOrderTheHall.orderTheHallToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }

            @Override
            public void onSuccess(QueryFreeRideOrderDetailCBBean bean) {
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryFreeRideOrderDetail", input);
    }


    /**
     * 节班车全局订单管理
     */

    /**
     * 节班车服务推动通知 (监听逻辑节班车)
     *
     * @param pushRegularBusOrderModel
     */
    public synchronized void showRegularBusOrder(PushRegularBusOrderModel pushRegularBusOrderModel) {
        // Created on demand, like the taxi list.
        if (regularBusList == null) {
            regularBusList = new ArrayList<>();
        }
        if (regularBusList.size() > 0 && !TextUtils.isEmpty(pushRegularBusOrderModel.getCreateUserId())) { //推送节班车有可能拿不到
            deleteRegularBusOrder(pushRegularBusOrderModel.getCreateUserId());
        }
        regularBusList.add(0, pushRegularBusOrderModel); //后add的在最上面 （删除的时候也要注意删除后面的）
        iOrderTheHall.regularBusSetChanged(regularBusList);
        // Bus orders format the use time with getDateSubString, while taxi orders use getDateTime.
        String time = DateUtils.getDateSubString(pushRegularBusOrderModel.getUseTime());
        //推动订单存库
        PushMessageModelDao.getInstance().updataMessShow(pushRegularBusOrderModel.getMessageId(), true);

        String content = "您有新班车订单！行程：" + pushRegularBusOrderModel.getStartAdd() + "至" + pushRegularBusOrderModel.getEndAdd() + time;
        SynthesizerUtils.getInstance().SynthesizerPaly(content);
    }


    /**
     * 删除节班车订单根据 createUserId 去重、再次收到推送后去重，删除前一个)
     *
     */
    public synchronized void deleteRegularBusOrder(String createUserId) {
        // Assumes regularBusList already exists and createUserId is non-null; showRegularBusOrder
        // ensures both before it calls this.
        for (int i = 0; i < regularBusList.size(); i++) {
            PushRegularBusOrderModel pushRegularBusOrderModel = regularBusList.get(i);
            if (createUserId.equals(pushRegularBusOrderModel.getCreateUserId())) {
                regularBusList.remove(i);
            }
        }
    }

    /**
     * 根据orderID物理删除节班车本地data对象及刷新页面
     *
     * @param orderId
     */
    public void regularBusCancelThewaiting(String orderId, String messageId) {
        if (regularBusList == null) {
            SynthesizerUtils.getInstance().systhesizerStop();
            return;
        }
        // Top status is captured before removal for the same reason as in the taxi version:
        // removing index 0 changes what sits there.
        boolean wasTop = regularBusList.size() > 0 && regularBusList.get(0).getOrderId().equals(orderId);
        // The size check skips the scan for an empty list; the speech checks below run either way.
        if (regularBusList.size() > 0) {
            int mark = 0;
            for (int i = 0; i < regularBusList.size(); i++) {
                PushRegularBusOrderModel pushTaxiOrderModel = regularBusList.get(mark);
                if (pushTaxiOrderModel.getOrderId().equals(orderId)) {
                    regularBusList.remove(mark);
                } else {
                    mark++;
                }
            }
        }
        if (regularBusList.size() > 0) {
            if (wasTop) {
                SynthesizerUtils.getInstance().systhesizerStop();
            }
        } else {
            SynthesizerUtils.getInstance().systhesizerStop();
        }
        // messageId is optional: a null or empty value skips marking the stored push message.
        if (!CommonUtils.isEmptyOrNullString(messageId)) {
            PushMessageModelDao.getInstance().updataMessShow(messageId, true);
        }
        iOrderTheHall.regularBusSetChanged(regularBusList);
    }

    /**
     * 同意节班车订单
     */
    public void acceptRegularBusOrder(final String orderId, String totalCost) {
        // totalCost is passed to the server unchanged as a string.
        DriverAgreeOrderRegularBusInput input = new DriverAgreeOrderRegularBusInput();
        input.setOrderId(orderId);
        input.setTotalCost(totalCost);
        input.setCallback(new ModulesCallback<DriverAgreeOrderRegularBusCBBean>(DriverAgreeOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(DriverAgreeOrderRegularBusCBBean bean) {
                int rc = bean.getRc();
                // When the reply code is 0, a refresh of all regular bus orders is pushed out
                // first, whatever the order status turns out to be.
                if (rc == 0) {
                    InternalManger.getInstance().pushRefreshAllRegualrBusOrder();
                    if (bean.getRm().getStatus() == 8) {//司机接单成功
                        // On success the view gets the id returned by the server rather than the
                        // orderId passed in.
                        String returnOrderId = bean.getRm().getId();
                        iOrderTheHall.acceptRegularBusSucceed(returnOrderId);
                    } else {
                        // Any other status, like any non-zero reply code, is reported to the view
                        // as a refusal of the original orderId with a cancelled toast, so the view
                        // drops that order.
                        iOrderTheHall.refusalRegularBusSucceed(orderId);
                        iOrderTheHall.orderTheHallToast("订单已被用户取消");
                    }
                } else {
                    iOrderTheHall.refusalRegularBusSucceed(orderId);
                    iOrderTheHall.orderTheHallToast("订单已被用户取消");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                iOrderTheHall.orderTheHallToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverAgreeOrderRegularBus", input);
    }

    /**
     * 包车管理
     */


    /**
     * 根据订单ID和订单车辆id查询包车订单
     */
    public synchronized void queryCharterBusOrder(String orderId, String orderCarId, final String messageId) {

        // Charter pushes carry only ids, so full details are fetched first and the order joins the
        // list only on a successful reply. The lock covers issuing the request; the callback body
        // is not itself synchronized.
        QueryDriverOrderDetailsInput input = new QueryDriverOrderDetailsInput();
        input.setOrderId(orderId);
        input.setOrderCarId(orderCarId);
        input.setCallback(new ModulesCallback<QueryDriverOrderDetailsCBBean>(QueryDriverOrderDetailsCBBean.class) {
            @Override
            public void onSuccess(QueryDriverOrderDetailsCBBean bean) {
                int rc = bean.getRc();
                if (rc == 0) {
                    if (chartereBusList == null) {
                        chartereBusList = new ArrayList<>();
                    }
                    // No earlier entry is removed before this insertion, unlike the other three
                    // lists.
                    chartereBusList.add(0, bean.getRm()); //后add的在最上面
                    iOrderTheHall.charterBusSetChanged(chartereBusList);
                    String time = DateUtils.getDateSubString(bean.getRm().getUseTime());
                    //推送订单存库
                    PushMessageModelDao.getInstance().updataMessShow(messageId, true);
                    String content = "您有新包车订单！行程：" + bean.getRm().getStartAdd() + "至" + bean.getRm().getEndAdd() + time;
                    SynthesizerUtils.getInstance().SynthesizerPaly(content);
                } else {
                    // On a non-zero reply code, the server's own message text is shown as the
                    // toast.
                    iOrderTheHall.orderTheHallToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                iOrderTheHall.orderTheHallToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryDriverOrderDetails", input);
    }

    /**
     * 根据orderID物理删除包车本地data对象及刷新页面
     *
     * @param orderId
     */
    public void deleteCharterBusOrder(String orderId) {
        // Assumes chartereBusList has been created by a successful charter query. The while loop
        // re-checks the size on every pass. Example: [A, A, B] with orderId A: index 0 is removed
        // twice, then B is kept and mark reaches 1, leaving [B].
        int mark = 0;
        while (mark < chartereBusList.size()) {
            QueryDriverOrderDetailsCBBean.RmBean rmBean = chartereBusList.get(mark);
            if (rmBean.getOrderId().equals(orderId)) {
                chartereBusList.remove(mark);
            } else {
                mark++;
            }
        }
        iOrderTheHall.charterBusSetChanged(chartereBusList);
    }

    /**
     * 公用管理
     */


    /**
     * 设置空车状态
     */
    public void setVacancy(String isVacancy) {
        // The flag is sent as a string; initEnvironment sends "0" for bus drivers.
        IsVacancyInput input = new IsVacancyInput();
        input.setIsVacancy(isVacancy);
        input.setCallBack(new ModulesCallback<IsVacancyCBBean>(IsVacancyCBBean.class) {
            @Override
            public void onSuccess(IsVacancyCBBean bean) {
                bean.getRc();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "isVacancy", input);
    }

    /**
     * 拒绝班车
     */
    public void refusalRegularBusOrder(final String orderId) {
        // Any success reply, whatever its code, tells the view the refusal went through for this
        // orderId.
        DriverRefuseOrderRegularBusInput input = new DriverRefuseOrderRegularBusInput();
        input.setOrderId(orderId);
        input.setCallback(new ModulesCallback<DriverRefuseOrderRegularBusCBBean>(DriverRefuseOrderRegularBusCBBean.class) {
            @Override
            public void onSuccess(DriverRefuseOrderRegularBusCBBean bean) {
                iOrderTheHall.refusalRegularBusSucceed(orderId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                iOrderTheHall.orderTheHallToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverRefuseOrderRegularBus", input);
    }

    /**
     * 定制班车管理
     */

    public synchronized void showSchoolBusOrder(PushSchoolBusModel pushSchoolBusModel) {

        // Created on demand, like the other pushed lists.
        if (schoolBusModels == null) {
            schoolBusModels = new ArrayList<>();
        }
        // School bus entries are deduplicated by order id rather than by user, and only when the
        // push carries an id.
        if (schoolBusModels.size() > 0 && !TextUtils.isEmpty(pushSchoolBusModel.getId())) { //推送的订单id有可能拿不到
            deleteSchoolBusOrder(pushSchoolBusModel.getId());
        }
        schoolBusModels.add(0, pushSchoolBusModel); //后add的在最上面 （删除的时候也要注意删除后面的）
        iOrderTheHall.showSchoolBusOrders(schoolBusModels);
        //推动订单存库
        PushMessageModelDao.getInstance().updataMessShow(pushSchoolBusModel.getMessageId(), true);
        // The spoken text names the school and the get-off station, with no time.
        String content = "您有新定制班车订单！行程：" + pushSchoolBusModel.getSchoolName() + "至" + pushSchoolBusModel.getGetOffStationName();
        SynthesizerUtils.getInstance().SynthesizerPaly(content);
    }


    /**
     * 删除定制班车订单根据 id 去重、再次收到推送后去重，删除前一个)
     */
    public synchronized void deleteSchoolBusOrder(String id) {

        // Assumes schoolBusModels exists and id is non-null; showSchoolBusOrder checks both before
        // calling.
        for (int i = 0; i < schoolBusModels.size(); i++) {
            PushSchoolBusModel pushRegularBusOrderModel = schoolBusModels.get(i);
            if (id.equals(pushRegularBusOrderModel.getId())) {
                schoolBusModels.remove(i);
            }
        }
    }

    /**
     * Removes one school bus order by id, or empties the list when orderId is null, then refreshes
     * the view.
     */
    public synchronized void clearSchoolBusOrder(String orderId) {

        if (schoolBusModels == null) {
            schoolBusModels = new ArrayList<>();
        }
        // After clear() the list is empty, so the loop below never runs its body with a null
        // orderId.
        if (orderId == null) {
            schoolBusModels.clear();
        }
        // Same read/remove cursor as the taxi removal: mark moves only past entries that are kept.
        int mark = 0;
        for (int i = 0; i < schoolBusModels.size(); i++) {
            PushSchoolBusModel pushTaxiOrderModel = schoolBusModels.get(mark);
            if (orderId.equals(pushTaxiOrderModel.getId())) {
                schoolBusModels.remove(mark);
            } else {
                mark++;
            }
        }
        // The view is refreshed whether or not anything was removed.
        iOrderTheHall.showSchoolBusOrders(schoolBusModels);
    }

    /**
     * Only bus drivers send a request, with order type "1"; for any other driver type the method
     * returns without calling the server.
     */
    public void queryDriverCarList() {
        QueryDriverRelCarListInput input = new QueryDriverRelCarListInput();

        if (DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_BUS)) {
            //是否是班车司机、目前班车还是需要判断车辆的
            input.setOrderType("1");

            input.setCallback(new ModulesCallback<QueryDriverRelCarListCBBean>(QueryDriverRelCarListCBBean.class) {
                @Override
                public void onSuccess(QueryDriverRelCarListCBBean bean) {
                    // The selected car number is shown only when the reply code is 0, the result
                    // is present, isShow is 0 and a selected car exists.
                    if (bean.getRc() == 0 && bean.getRm() != null) {
                        if (bean.getRm().getIsShow() == 0) { //显示选择车
                            if (bean.getRm().getSelCar() != null) { //显示已选中的车辆
                                iOrderTheHall.showSelectCarNo(bean.getRm().getSelCar().getCarNo());
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
            TccApplication.getInstance().Scheduler("Hera", "queryDriverRelCarList", input);
        }
    }

    public void driverSelectCar(final String carId, final String carNo) {
        DriverSelectUseCarInput input = new DriverSelectUseCarInput();
        // A null or empty carId is sent as an empty string.
        input.setCarId(CommonUtils.isEmptyOrNullString(carId) ? "" : carId);
        input.setCallback(new ModulesCallback<DriverSelectUseCarCBBean>(DriverSelectUseCarCBBean.class) {
            @Override
            public void onSuccess(DriverSelectUseCarCBBean bean) {
                if (bean.getRc() == 0) {
                    // On success the view shows the carNo passed in by the caller, not a value
                    // read from the reply.
                    iOrderTheHall.showSelectCarNo(carNo);
                } else {
                    iOrderTheHall.orderTheHallToast(bean.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverSelectUseCar", input);
    }

    /**
     * Parses three fixed school bus JSON payloads one after another with JsonParse and posts each
     * model on the default EventBus, so any subscriber for PushSchoolBusModel receives three
     * pushes in order.
     */
    public void testSchoolBusOrderDelete() {
        String js;
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    js = "{\"orderInfo\":{\"totalPrice\":0.01,\"getOffStationId\":\"3992a49c-53d2-4113-b452-ca1de0ccb2f8\",\"returnHomeTime\":\"2018-07-05 17:30\",\"getOffStationName\":\"羊保村\",\"returnSchoolTime\":\"2018-07-06 18:00\",\"carId\":\"b4e55c6a-80df-4bdc-8151-6b37767fedf3\",\"driverId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\",\"pickUpStatus\":0,\"orderSchoolId\":\"8f2d9764-e062-4ef1-8263-d5e63b7825f7\",\"id\":\"9e587a49-b72b-438b-9d1b-dc01ff292a6d2\",\"schoolName\":\"金海域中学\",\"returnHomeMatchCount\":1,\"returnSchoolMatchCount\":0},\"toUserId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\"}";

                    break;
                case 1:
                    js = "{\"orderInfo\":{\"totalPrice\":0.01,\"getOffStationId\":\"3992a49c-53d2-4113-b452-ca1de0ccb2f8\",\"returnHomeTime\":\"2018-07-05 17:30\",\"getOffStationName\":\"羊保村\",\"returnSchoolTime\":\"2018-07-06 18:00\",\"carId\":\"b4e55c6a-80df-4bdc-8151-6b37767fedf3\",\"driverId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\",\"pickUpStatus\":0,\"orderSchoolId\":\"8f2d9764-e062-4ef1-8263-d5e63b7825f7\",\"id\":\"9e587a49-b72b-438b-9d1b-dc01ff292a6d3\",\"schoolName\":\"金海域中学\",\"returnHomeMatchCount\":1,\"returnSchoolMatchCount\":0},\"toUserId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\"}";

                    break;
                case 2:
                    js = "{\"orderInfo\":{\"totalPrice\":0.01,\"getOffStationId\":\"3992a49c-53d2-4113-b452-ca1de0ccb2f8\",\"returnHomeTime\":\"2018-07-05 17:30\",\"getOffStationName\":\"羊保村\",\"returnSchoolTime\":\"2018-07-06 18:00\",\"carId\":\"b4e55c6a-80df-4bdc-8151-6b37767fedf3\",\"driverId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\",\"pickUpStatus\":0,\"orderSchoolId\":\"8f2d9764-e062-4ef1-8263-d5e63b7825f7\",\"id\":\"9e587a49-b72b-438b-9d1b-dc01ff292a6d4\",\"schoolName\":\"金海域中学\",\"returnHomeMatchCount\":1,\"returnSchoolMatchCount\":0},\"toUserId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\"}";

                    break;
                default:
                    js = "{\"orderInfo\":{\"totalPrice\":0.01,\"getOffStationId\":\"3992a49c-53d2-4113-b452-ca1de0ccb2f8\",\"returnHomeTime\":\"2018-07-05 17:30\",\"getOffStationName\":\"羊保村\",\"returnSchoolTime\":\"2018-07-06 18:00\",\"carId\":\"b4e55c6a-80df-4bdc-8151-6b37767fedf3\",\"driverId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\",\"pickUpStatus\":0,\"orderSchoolId\":\"8f2d9764-e062-4ef1-8263-d5e63b7825f7\",\"id\":\"9e587a49-b72b-438b-9d1b-dc01ff292a6d\",\"schoolName\":\"金海域中学\",\"returnHomeMatchCount\":1,\"returnSchoolMatchCount\":0},\"toUserId\":\"206cc2f2-0a64-4731-a9e7-afb6316f4fe4\"}";

                    break;
            }
            // Each payload is parsed into a PushSchoolBusModel before posting, so subscribers get
            // the same type that pushed school bus orders use.
            PushSchoolBusModel pushSchoolBusModel = JsonParse.pushSchoolBusJson(js);
            EventBus.getDefault().post(pushSchoolBusModel);
        }
    }
}
