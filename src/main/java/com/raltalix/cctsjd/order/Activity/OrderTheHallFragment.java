/*
 * Shows a driver's order hall with separate lists for taxi, all-day regular bus, charter bus and
 * school bus orders. Push messages arrive through EventBus as the onEventMainThread overloads and
 * are handed to OrderTheHallPresenter. The presenter answers through the IOrderTheHall callbacks,
 * which create each list adapter on first use, refill it and resize its ListView to fit every row.
 * The three bus callbacks share one empty view, whose visibility each decides from the other
 * adapters' state. onCreateView must read the driver type before initView and registers with
 * EventBus. onDestroyView unregisters and detaches the presenter.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.app.utils.SynthesizerUtils;
import com.raltalix.cctsjd.app.utils.ZXBusToastUtil;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.ListViewCustonView;
import com.raltalix.cctsjd.custonview.OrderIsOrderingDialog;
import com.raltalix.cctsjd.event.ExistsNewMessageEvent;
import com.raltalix.cctsjd.event.SelectedCarEvent;
import com.raltalix.cctsjd.getui.manger.CharterBusCancelled;
import com.raltalix.cctsjd.getui.model.PushCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushCharteredBusModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;
import com.raltalix.cctsjd.getui.model.PushTaxiCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.homepage.presenter.MainSingleTabBarSwitch;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.order.adapter.CharteredBusOrderAdapter;
import com.raltalix.cctsjd.order.adapter.RegularBusOrderAdapter;
import com.raltalix.cctsjd.order.adapter.SchoolBusOrderAdapter;
import com.raltalix.cctsjd.order.adapter.TaxiOrderAdapter;
import com.raltalix.cctsjd.order.common.OrderEnum;
import com.raltalix.cctsjd.order.common.OrderManagerEnum;
import com.raltalix.cctsjd.order.customview.CarSelectDailog;
import com.raltalix.cctsjd.order.customview.OrderReceivingMoneyDialog;
import com.raltalix.cctsjd.order.interfaces.IOrderTheHall;
import com.raltalix.cctsjd.order.model.CBusRefuseOrderModel;
import com.raltalix.cctsjd.order.model.TaxiOrderToMapModel;
import com.raltalix.cctsjd.order.model.TaxiRefuseOrderModel;
import com.raltalix.cctsjd.order.presenter.OrderTheHallPresenter;
import com.raltalix.cctsjd.order.presenter.SchoolBusOrderRefreshSingle;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.tencent.open.utils.Util;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderDetailsCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单大厅
 */

public class OrderTheHallFragment extends Fragment implements View.OnClickListener, EcLoadingDialog.AppsLoadingDialogListener, IOrderTheHall {

    /**
     * Root view inflated in onCreateView and passed to initView to look up the child views.
     */
    private View view;
    /**
     * Vacancy toggle; it is hidden for taxi drivers, so only bus drivers can change vacancy.
     */
    private CheckBox cb_setele;
    /**
     * Read once in onCreateView; initView uses it to choose between the taxi list and the three
     * bus lists.
     */
    private DriverInfoEnum.driverType driverType;

    /**
     * Created on the first regularBusSetChanged call and null until then; the charter and school
     * bus empty-view checks read a null adapter as a list that was never filled.
     */
    private RegularBusOrderAdapter regularBusAdapter; // 全天班订单
    private AppsEmptyView mEmptyView;
    private ListView regularBusListView;
    /**
     * Taxi list, shown only when the driver type is taxi.
     */
    private ListViewCustonView taxilistView;
    private TaxiOrderAdapter mTaxiAdapter;  //出租车订单

    /**
     * Created on the first charterBusSetChanged call; the other bus callbacks test it for null
     * before checking its size.
     */
    private CharteredBusOrderAdapter charterBusAdapter;
    private ListView charterBusListView;    // 包车订单

    /**
     * Created on the first showSchoolBusOrders call; it takes part in the same shared empty-view
     * checks.
     */
    private SchoolBusOrderAdapter schoolBusOrderAdapter;
    private ListView lv_schoolbus;

    /**
     * Holds the deposit dialog while a regular bus order is being accepted. A cancel push or an
     * accept success dismisses it, and the dialog's cancel callback sets it back to null.
     */
    private OrderReceivingMoneyDialog receivingMoneyDialog; //定金设置的弹出框
    /**
     * Shown while a taxi grab request is in flight; onCancelLoadingDialog closes it when the
     * presenter reports back.
     */
    private EcLoadingDialog loadingDialog;

    private Context mContext;
    private OrderTheHallPresenter orderTheHallPresenter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint, used for the
     * two-press exit in onKeyDown.
     */
    private long exitTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false so the view is not attached here; the fragment manager
        // attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_order_view, container, false);
        mContext = getActivity();

        // Must come before initView, which branches on this value with equals and so needs it to
        // be non-null.
        driverType = DriverInfoDao.getInstance().getDriverType();

        initView(view);
        loadingDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog, this);

        // After this, each onEventMainThread overload receives posts of its parameter type on the
        // main thread until onDestroyView unregisters.
        EventBus.getDefault().register(this);
        // The presenter gets this fragment as its IOrderTheHall, so its results come back through
        // the callback methods below.
        orderTheHallPresenter = new OrderTheHallPresenter(this);

        return view;
    }

    public void initView(View mView) {
        mEmptyView = (AppsEmptyView) mView.findViewById(R.id.mEmptyView);
        taxilistView = (ListViewCustonView) mView.findViewById(R.id.taxilistView);
        regularBusListView = (ListView) mView.findViewById(R.id.listView);
        charterBusListView= (ListView) mView.findViewById(R.id.listViewjoborder);
        lv_schoolbus = (ListView) mView.findViewById(R.id.order_the_hall_lv_schoolbus);
        cb_setele = (CheckBox) mView.findViewById(R.id.fragment_order_cb_setele);
        cb_setele.setOnClickListener(this);
        // The box starts checked, but no setVacancy call is made here, so the presenter only hears
        // about vacancy after a click.
        cb_setele.setChecked(true);


        // A taxi driver sees only the taxi list and no vacancy box. Any other type has the school,
        // regular and charter lists made visible, and the rest of the visibility is left to the
        // layout.
        if (driverType.equals(DriverInfoEnum.driverType.DRIVER_TAXI)) {
            taxilistView.setVisibility(View.VISIBLE);
            cb_setele.setVisibility(View.GONE);
        } else {
            lv_schoolbus.setVisibility(View.VISIBLE);
            regularBusListView.setVisibility(View.VISIBLE);
            charterBusListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_order_cb_setele:
                // By the time onClick runs the CheckBox has already toggled, so isChecked is the
                // new state: checked sends "1" and unchecked sends "0".
                if (cb_setele.isChecked()) {
                    orderTheHallPresenter.setVacancy("1");
                } else {
                    orderTheHallPresenter.setVacancy("0");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from onCreateView, so push events stop reaching views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        // Detaches the presenter's listener so late results do not call back into this fragment
        // after its views are gone.
        orderTheHallPresenter.removeInternalListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared speech synthesizer that reads regular bus orders aloud; onDestroy
        // runs after onDestroyView.
        SynthesizerUtils.getInstance().SynthesizerDestroy();
    }

    @Override
    public void onCancelLoadingDialog() {
        // Serves as the loading dialog's cancel callback and is also called by the toast,
        // ordering-dialog and accept-success paths so the dialog always closes when a request
        // ends.
        if (loadingDialog != null) {
            loadingDialog.loadingDismiss();
        }
    }

                                                    /************************************GetTui推送相关***************************************/
    /******************************************************************************************/
    public void onEventMainThread(PushTaxiOrderModel mTaxiOrderModel) {
        // A new taxi order push goes straight to the presenter, which answers through
        // taxiSetChanged.
        orderTheHallPresenter.showTaxiOrder(mTaxiOrderModel);
    }

    // 手机端取消出租车订单推送
    public void onEventMainThread(PushTaxiCCWOrderModel taxiCCWOrderModel) {
        if (taxiCCWOrderModel == null) {
            return;
        }
        if (Util.isEmpty(taxiCCWOrderModel.getOrderId())) {
            return;
        }
        // Marks the stored push message with this message id as shown before the waiting order is
        // dropped from the list.
        PushMessageModelDao.getInstance().updataMessShow(taxiCCWOrderModel.getMesssageId(), true);
        orderTheHallPresenter.taxiCancelThewaiting(taxiCCWOrderModel.getOrderId());
    }

    // 司机拒接出租车订单
    public void onEventMainThread(TaxiRefuseOrderModel mTaxiRefuseOrder) {
        if (mTaxiRefuseOrder == null) {
            return;
        }
        if (Util.isEmpty(mTaxiRefuseOrder.getOrderId())) {
            return;
        }
        // A driver refusal drops the waiting order the same way a passenger cancel does, but
        // leaves the stored message untouched.
        orderTheHallPresenter.taxiCancelThewaiting(mTaxiRefuseOrder.getOrderId());
    }

    //抢单
    public synchronized void onEventMainThread(TaxiOrderToMapModel orderToMapModel) {
        if (orderToMapModel == null) {
            return;
        }
        if (Util.isEmpty(orderToMapModel.getOrderId())) {
            return;
        }
        // The loading text stays up until a presenter callback such as orderTheHallToast or
        // showIsOrderingDialog calls onCancelLoadingDialog.
        if (loadingDialog != null) {
            loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.orders_receiving));
        }
        // Synchronized on the fragment, so two grab events cannot both get here at once; each one
        // still sends its own accept request.
        orderTheHallPresenter.acceptTaxiOrder(orderToMapModel.getOrderId());
    }

    /* *
    * 全天班订单推送
    * push of all day shift bus
    * */
    public void onEventMainThread(PushRegularBusOrderModel mRegularBusModel) {
        if (mRegularBusModel == null) {
            return;
        }
        // The presenter adds the order and calls back through regularBusSetChanged.
        orderTheHallPresenter.showRegularBusOrder(mRegularBusModel);
    }

    /*
    * 手机取消全天班订单的推送
    * push of cancel order for all day bus
    * */
    public void onEventMainThread(PushCCWOrderModel mPushCCWOrder) {
        if (mPushCCWOrder == null) {
            return;
        }

        if (!TextUtils.isEmpty(mPushCCWOrder.getOrderId())) {
            // Any open deposit dialog is dismissed whichever order it belongs to, because the
            // cancelled order may be the one being accepted.
            if (receivingMoneyDialog != null) {
                receivingMoneyDialog.dismissMoneyDialog();
            }
            orderTheHallPresenter.regularBusCancelThewaiting(mPushCCWOrder.getOrderId(), mPushCCWOrder.getMessageId());
        }
    }
    //包车订单推送
    public void onEventMainThread(PushCharteredBusModel orderModel){
        // Runs before the null check, so even an empty push refreshes the charter order data.
        CharterBusCancelled.getInstance().refreshCharterOrderData();

        if (orderModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderModel.getOrderId())){
            // The order id, car id and message id all go to the presenter, which fetches details
            // and answers through charterBusSetChanged.
            orderTheHallPresenter.queryCharterBusOrder(orderModel.getOrderId(), orderModel.getOrderCarId(), orderModel.getMessageId());
        }
    }
    /************************************GetTui推送相关***************************************/
    /******************************************************************************************/

    public synchronized void onEventMainThread(CBusRefuseOrderModel refuseOrderModel) {
        // The order is deleted only when the job id is non-empty, but the tab switch below happens
        // in both cases.
        if (!Util.isEmpty(refuseOrderModel.getJobId())) {
            orderTheHallPresenter.deleteCharterBusOrder(refuseOrderModel.getJobId());
        }
        // Switches the main tab bar to index 1 with the charter bus order type.
        MainSingleTabBarSwitch.getInstance().singleTabBarSwitch(1, OrderManagerEnum.orderType.CHARTER_BUS_ORDER);
    }

    //toast提示
    @Override
    public void orderTheHallToast(String msg) {
        // Closes the loading dialog first, so every presenter message also ends any pending
        // request spinner.
        onCancelLoadingDialog();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    //出租车司机端接单
    @Override
    public void taxiSetChanged(ArrayList<PushTaxiOrderModel> list) {
        // The adapter is built once from the first list; later calls only pass the new list
        // through setCount.
        if (mTaxiAdapter == null) {
            mTaxiAdapter = new TaxiOrderAdapter(list, mContext);
            taxilistView.setAdapter(mTaxiAdapter);
        }
        mTaxiAdapter.setCount(list);
        // Row heights change with the data, so the list is resized after every refresh.
        setListViewHeightBasedOnChildren(taxilistView);
        // For taxi drivers only the taxi list is visible, so the empty view depends on this list
        // alone: hidden when it has rows, shown when it is null or empty.
        if (mTaxiAdapter != null && list != null && list.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            if (list == null || list.size() == 0) mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    //进入出租车地图
    @Override
    public void taxiIntentMap(OrderEnum.mapType type, UserQueryOrderListCBBean acceptOrderModel) {
        // The map type enum and the order bean are passed as extras under the keys "mapType" and
        // "acceptOrderModel".
        Intent intent = new Intent(mContext, TaxiMapActivity.class);
        intent.putExtra("mapType", type);
        intent.putExtra("acceptOrderModel", acceptOrderModel);
        startActivity(intent);
    }

    //你有未完成的订单，跳去 订单管理 界面
    @Override
    public void showIsOrderingDialog(String msg) {
        onCancelLoadingDialog();
        final OrderIsOrderingDialog orderingDialog = new OrderIsOrderingDialog(mContext);
        // Not cancelable, so the driver must pick either the order screen or dismiss.
        orderingDialog.setCancelable(false);
        orderingDialog.show();
        orderingDialog.setIsOrderingListener(new OrderIsOrderingDialog.IsOrderingListener() {
            @Override
            public void toOrderInfo() {
                // A delay of 0 still queues the tab switch on the main thread, so it runs after
                // this click handler has dismissed the dialog. It switches to tab index 2 with the
                // taxi order type.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MainSingleTabBarSwitch.getInstance().singleTabBarSwitch(2, OrderManagerEnum.orderType.TAXI_BUS_ORDER);//切换tab
                    }
                }, 0);
                orderingDialog.dismissDialogs();
            }

            @Override
            public void cancelDialog() {
                orderingDialog.dismissDialogs();
            }
        });
    }

    //收到推送，有用户在附近 创建 全天班订单
    @Override
    public void regularBusSetChanged(final ArrayList<PushRegularBusOrderModel> list) {
        // The click listener below is attached only when the adapter is first created. It reads
        // regularBusAdapter.getlist() at click time, so it always sees the current rows.
        if (regularBusAdapter == null) {
            regularBusAdapter = new RegularBusOrderAdapter(list, mContext);
            regularBusListView.setAdapter(regularBusAdapter);
            regularBusAdapter.setOnClickRegularBusOrder(new RegularBusOrderAdapter.IClickRegularBusOrder() {
                //点击接单
                @Override
                public void onClickOrderReceiving(int position) {
                    String jobOrderId = ((PushRegularBusOrderModel) regularBusAdapter.getlist().get(position)).getOrderId();
                    // An empty order id means the user cancelled the order, so the row is removed
                    // instead of opening the deposit dialog.
                    if (CommonUtils.isEmptyOrNullString(jobOrderId)) {
                        regularBusAdapter.getlist().remove(position);
                        regularBusAdapter.notifyDataSetChanged();
                        orderTheHallToast("用户已取消该订单");
                        return;
                    }
                    showAcceptRegularBus(jobOrderId);
                }
                //点击拒绝
                @Override
                public void onClickOrderRefuse(int position) {
                    //获取列表第一行的订单信息，密码语音的时候使用
                    if (regularBusAdapter.getlist().size() > 0) {
                        // Row 0 is the order whose voice prompt is playing. Speech stops only when
                        // the refused row has that same order id, or when the list is already
                        // empty.
                        String positionOrderId = ((PushRegularBusOrderModel) regularBusAdapter.getlist().get(0)).getOrderId();
                        String clickPosition = ((PushRegularBusOrderModel) regularBusAdapter.getlist().get(position)).getOrderId();
                        //判断被删除的位置是否是第一行，如果是，就调用讯飞停止密码语音方法
                        if (TextUtils.equals(positionOrderId, clickPosition)) {
                            SynthesizerUtils.getInstance().systhesizerStop();
                        }
                    } else {
                        SynthesizerUtils.getInstance().systhesizerStop();
                    }
                    // With no rows left, the position cannot be looked up, so the list is
                    // refreshed and a cancelled message is shown instead.
                    if (regularBusAdapter.getlist().size() == 0) {
                        regularBusAdapter.notifyDataSetChanged();
                        orderTheHallToast("用户已取消该订单");
                        return;
                    }
                    String mRequestNest = ((PushRegularBusOrderModel) regularBusAdapter.getlist().get(position)).getOrderId();
                    if (CommonUtils.isEmptyOrNullString(mRequestNest)) {
                        regularBusAdapter.getlist().remove(position);
                        regularBusAdapter.notifyDataSetChanged();
                        orderTheHallToast("用户已取消该订单");
                        return;
                    }
                    //司机拒绝全天班或包车接口操作
                    orderTheHallPresenter.refusalRegularBusOrder(mRequestNest);
                }
            });
        }

        // Takes the new list, resizes the list to fit every row, then updates the shared empty
        // view.
        regularBusAdapter.setCount(list);
        setListViewHeightBasedOnChildren(regularBusListView);
        if (regularBusAdapter != null && list != null && list.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            // Shown when this list is empty and either both other bus adapters were never created
            // or both exist with no rows. Example: charter adapter with 0 rows and school adapter
            // still null matches neither rule, so the empty view keeps its previous state.
            if ((charterBusAdapter == null) && (schoolBusOrderAdapter == null)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if ((charterBusAdapter != null && charterBusAdapter.getlist().size() == 0) && (schoolBusOrderAdapter != null && schoolBusOrderAdapter.getlist().size() == 0)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    //设置定金弹出框
    public void showAcceptRegularBus(final String jobOrderId) {
        // Each call builds a new dialog and replaces the field, so only the latest dialog can be
        // dismissed by the cancel push or accept success.
        receivingMoneyDialog = new OrderReceivingMoneyDialog(mContext);
        receivingMoneyDialog.setCancelable(false);
        receivingMoneyDialog.show();
        receivingMoneyDialog.setOrderReceivingMoneyListener(new OrderReceivingMoneyDialog.IOrderReceivingMoney() {
            @Override
            public void getMoneyConfirm(String money) {
                //接单接口操作
                orderTheHallPresenter.acceptRegularBusOrder(jobOrderId, money);
            }

            @Override
            public void onCancelDialog() {
                if (receivingMoneyDialog != null) {
                    // Clearing the field means a later cancel push or accept success finds no
                    // dialog to dismiss.
                    receivingMoneyDialog = null;
                }
            }
        });
    }

    //收到推送，有用户在附近 创建 包车订单
    @Override
    public void charterBusSetChanged(ArrayList<QueryDriverOrderDetailsCBBean.RmBean> list) {
        if(charterBusAdapter == null){
            charterBusAdapter = new CharteredBusOrderAdapter(list, mContext);
            charterBusListView.setAdapter(charterBusAdapter);
        }
        charterBusAdapter.setCount(list);
        setListViewHeightBasedOnChildren(charterBusListView);
        // Unlike the regular bus path, this tests the adapter's own list rather than the argument;
        // the empty-view rules are the same with the roles swapped.
        if (charterBusAdapter != null && charterBusAdapter.getlist().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            if ((regularBusAdapter == null)&&(schoolBusOrderAdapter == null)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if ((regularBusAdapter != null && regularBusAdapter.getlist().size() == 0)&&(schoolBusOrderAdapter != null && schoolBusOrderAdapter.getlist().size() == 0)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    //为司机设置车辆
    @Override
    public void showSelectCarList(final List<QueryDriverRelCarListCBBean.RlBean> carListCBBeans) {
        CarSelectDailog carSelectDailog = new CarSelectDailog(mContext, carListCBBeans);
        carSelectDailog.setCancelable(false);
        carSelectDailog.show();
        carSelectDailog.setCarlistListener(new CarSelectDailog.ICarSelect() {
            @Override
            public void carConfirm(String carId) {

                // Finds the plate number for the chosen car by matching carId; if several beans
                // match, the last one wins, and if none match the value stays null. When carId is
                // empty, every pass sets the "switch car" label, but an empty car list still
                // leaves null.
                String carNo = null;
                for(QueryDriverRelCarListCBBean.RlBean bean : carListCBBeans){
                    if(!CommonUtils.isEmptyOrNullString(carId)){
                        if(bean.getCarId().equals(carId)){
                            carNo = bean.getCarNo();
                        }
                    }else{
                        carNo = "切换车辆";
                    }

                }

                // The presenter gets both the id and the label; its result comes back through
                // showSelectCarNo.
                orderTheHallPresenter.driverSelectCar(carId,carNo);
            }
        });
    }

    @Override
    public void showSelectCarNo(String carNo) {
        // Broadcasts the chosen plate as a SelectedCarEvent for other subscribers to display.
        EventBus.getDefault().post(new SelectedCarEvent(carNo));
    }

    // 拒绝全天班包车订单回调
    @Override
    public void refusalRegularBusSucceed(String jobOrderId) {
        if (regularBusAdapter == null) {
            return;
        }
        // Removes only the first row whose order id matches, then refreshes even if no row
        // matched.
        for (int i = 0; i < regularBusAdapter.getlist().size(); i++) {
            if (jobOrderId.equals(((PushRegularBusOrderModel) regularBusAdapter.getlist().get(i)).getOrderId())) {
                regularBusAdapter.getlist().remove(i);
                break;
            }
        }
        regularBusAdapter.notifyDataSetChanged();
    }

    // 接单回调
    @Override
    public void acceptRegularBusSucceed(String jobOrderId) {
        // Closes the deposit dialog and the loading dialog before touching the list, so nothing
        // stays on screen over the map activity.
        if (receivingMoneyDialog != null && receivingMoneyDialog.isShowing()) {
            receivingMoneyDialog.dismissMoneyDialog();
        }
        onCancelLoadingDialog();
        // When no regular bus list exists, this returns before the map activity is started.
        if (regularBusAdapter == null) {
            return;
        }
        for (int i = 0; i < regularBusAdapter.getlist().size(); i++) {
            if (jobOrderId.equals(((PushRegularBusOrderModel) regularBusAdapter.getlist().get(i)).getOrderId())) {
                regularBusAdapter.getlist().remove(i);
                break;
            }
        }
        regularBusAdapter.notifyDataSetChanged();

        // Opens the regular bus map screen for the accepted order, passed under the key "orderId".
        Intent intent = new Intent(mContext, RegularBusCarInfoMapActivity.class);
        intent.putExtra("orderId", jobOrderId);
        startActivity(intent);
    }

    @Override
    public void showMessageRedDot(MessageStatus status) {
        // Turns the status into an ExistsNewMessageEvent (true for visible, false for gone); any
        // other status posts nothing.
        switch (status.getStatus()) {
            case V_GONES:
                EventBus.getDefault().post(new ExistsNewMessageEvent(false));
                break;
            case V_VISIBLE:
                EventBus.getDefault().post(new ExistsNewMessageEvent(true));
                break;
        }
    }


    /************************************SchoolBus************************************************/
    /*********************************************************************************************/

    /* *
    * 收到校车推送消息
    * push of school bus
    * */
    public void onEventMainThread(PushSchoolBusModel schoolBusModel) {
        // Refreshes every school bus order view before the presenter handles the new push, which
        // answers through showSchoolBusOrders.
        SchoolBusOrderRefreshSingle.getInstance().orderRefreshAll();
        orderTheHallPresenter.showSchoolBusOrder(schoolBusModel);
    }

    @Override
    public synchronized void showSchoolBusOrders(ArrayList<PushSchoolBusModel> list) {
        if (schoolBusOrderAdapter == null) {
            schoolBusOrderAdapter = new SchoolBusOrderAdapter(list, mContext);
            lv_schoolbus.setAdapter(schoolBusOrderAdapter);
            schoolBusOrderAdapter.setOnClickSchoolBusLisetener(new SchoolBusOrderAdapter.ISchoolBusOrder() {
                @Override
                public void onClickSchoolBusISee(int position) {
                    orderTheHallPresenter.clearSchoolBusOrder(((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getId());
                    MainSingleTabBarSwitch.getInstance().singleTabBarSwitch(1, OrderManagerEnum.orderType.SCHOOL_BUS_ORDER);
                }

                @Override
                public void onClickStudentInfo(int position) {
                    Intent intent = new Intent(mContext, SchoolBusOrderStudentActivity.class);
                    // Five fields of the tapped row go to the student screen: car id, order id,
                    // school id, pick-up status and get-off station id.
                    intent.putExtra("carId", ((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getCarId());
                    intent.putExtra("orderId", ((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getId());
                    intent.putExtra("schoolBusId", ((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getOrderSchoolId());
                    intent.putExtra("orderStatus", ((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getPickUpStatus());
                    intent.putExtra("getOffStationId", ((PushSchoolBusModel) schoolBusOrderAdapter.getlist().get(position)).getGetOffStationId());
                    startActivity(intent);

                }
            });
        }
        schoolBusOrderAdapter.setCount(list);
        // Same shared empty-view rules as the other bus lists; here the list is resized only after
        // the visibility update.
        if (schoolBusOrderAdapter != null && schoolBusOrderAdapter.getlist().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            if ((regularBusAdapter == null) && (charterBusAdapter == null)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if ((regularBusAdapter != null && regularBusAdapter.getlist().size() == 0)&&(charterBusAdapter != null && charterBusAdapter.getlist().size() == 0)) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
        setListViewHeightBasedOnChildren(lv_schoolbus);
    }

    // 按所有子项的高度设置列表高度
    private synchronized void setListViewHeightBasedOnChildren(ListView listView) {
        // Gives the list an explicit height equal to all its rows, so it can show every row
        // without scrolling on its own. With no adapter set, the list is left unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, listView);
            // measure(0, 0) is an UNSPECIFIED spec on both axes, so each row reports its natural
            // height.
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Adds one divider between each pair of rows; max keeps an empty list at 0. Example: 3
        // rows of 120 px with 2 px dividers gives 360 + 2 × 2 = 364.
        layoutParams.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Fragment has no key callback of its own, so this runs only when a caller forwards key
     * events. Both branches return false, so the key is not reported as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. Example: presses at 0 and 1500 ms exit; presses at
            // 0 and 2500 ms show the hint again and reset the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ZXBusToastUtil.instance(getActivity()).showText(R.string.backcancel);
                exitTime = System.currentTimeMillis();
            } else {
                //先杀掉Activity再杀掉自己
                TccActivityManager.getInstance().finishAllActivity();
                getActivity().finish();
            }
            return false;
        }
        return false;
    }

}
