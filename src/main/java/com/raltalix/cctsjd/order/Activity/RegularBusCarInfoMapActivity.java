/*
 * Shows one regular-bus order on an AMap map together with its trip details, and lets the driver
 * dial a phone number, cancel the order, report a missed passenger or confirm boarding. onCreate
 * stores the intent's order id in the InternalManger singleton, builds the presenter and the
 * RegularBusMarkerAndPaths helper, and asks the presenter for the order. The presenter answers
 * through the IRegularBusCarInfoMap callbacks below, which fill the text views and draw paths and
 * markers on the map. showRoadPaths then asks for the cars on the route, which come back through
 * showRoadCarInfo and showRoadCarMarker. onDestroy resets the shared singletons and stops the car
 * query timer, and both success callbacks close the screen so that cleanup runs.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.internal.manger.InternalManger;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.DailogGotOnBusView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.OrderCommonDialog;
import com.raltalix.cctsjd.getui.manger.RegularBusCancelled;
import com.raltalix.cctsjd.order.interfaces.IRegularBusCarInfoMap;
import com.raltalix.cctsjd.order.presenter.RegularBusCarInfoMapPresenter;
import com.raltalix.cctsjd.order.utils.QueryRegualrBusRoadCar;
import com.raltalix.cctsjd.order.utils.RegularBusMarkerAndPaths;

import raltalix.beans.callbackbeans.hera.QueryRegularBusPositionCBBean;

import java.util.List;

/**
 * 定制车查看车辆信息
 */
public class RegularBusCarInfoMapActivity extends TccBaseActivity implements View.OnClickListener, AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, IRegularBusCarInfoMap, EcLoadingDialog.AppsLoadingDialogListener {

    /**
     * Cancel icon, declared as an ImageView despite its prefix; showCallInfo hides it for unpaid
     * orders.
     */
    private ImageView tv_cancel;
    private TextView tv_got_on_bus;
    private Button but_mptreived_passenger, but_received_passenger, but_wait_payment_received;

    private TextView tv_station, tv_distance, tv_time, tv_startaddre, tv_usertime;
    private TextView tv_endaddre, tv_pay_status, tv_totalcost, tv_dirvername;
    private TextView tv_busno;

    private ImageView ant_broadcast;
    private AnimationDrawable animationDrawable;
    private EcLoadingDialog loadingDialog;

    private OrderCommonDialog commonDialog;

    /**
     * Stays true until showCallInfo overwrites it; onClick reads it to choose between a
     * confirmation dialog and a direct boarding request.
     */
    private boolean isPaymented = true;//是否支付过

    private MapView map_view;
    private AMap aMap;

    private RegularBusCarInfoMapPresenter carInfoMapPresenter;
    private RegularBusMarkerAndPaths markerAndPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // map_view.onCreate has to run before initAMap calls getMap on it, and initView must run
        // before onResume starts the animation it sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regularbus_car_info_map);

        //获取地图控件引用
        map_view = (MapView) getView(R.id.car_info_map_view);
        //在activity执行onCreate时执行map_view.onCreate(savedInstanceState),创建地图
        map_view.onCreate(savedInstanceState);
        initView();
        initAMap();
        // Publishes the open order id in a singleton so other code can tell which order this
        // screen shows; onDestroy resets it to an empty string.
        InternalManger.getInstance().setRegularBusOrderId(getIntent().getStringExtra("orderId"));

        carInfoMapPresenter = new RegularBusCarInfoMapPresenter(this);
        // Built after initAMap because it draws on aMap, which is only assigned there.
        markerAndPaths = new RegularBusMarkerAndPaths(this, aMap);

        // Starts the callback chain. The loading dialog shown in initView stays up until
        // regularBusToast or showRoadPaths dismisses it.
        carInfoMapPresenter.queryOrderInfo(getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行map_view.onSaveInstanceState(outState)，保存地图当前的状态
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行map_view.onResume ()，重新绘制加载地图
        map_view.onResume();
        // The animation is started on every resume and stopped in onStop, not in onPause.
        animationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行map_view.onPause ()，暂停地图的绘制
        map_view.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animationDrawable.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InternalManger.getInstance().setRegularBusOrderId("");
        carInfoMapPresenter.removeInternalListener();
        // Stops the periodic car query held by the QueryRegualrBusRoadCar singleton so it does not
        // outlive this screen.
        QueryRegualrBusRoadCar.getInstance().onStopQueryCarTimer();
        RegularBusCancelled.getInstance().setOpenOrderId("");
        //在activity执行onDestroy时执行map_view.onDestroy()，销毁地图
        map_view.onDestroy();
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // Guards against a second call, so getMap and the UI settings are applied only once.
        if (aMap == null) {
            //获取地图对象
            aMap = map_view.getMap();

            UiSettings uiSettings = aMap.getUiSettings();
            //隐藏缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            //隐藏指南针
            uiSettings.setCompassEnabled(false);
            //隐藏定位按钮
            uiSettings.setMyLocationButtonEnabled(false);
            //禁止转动手势
            uiSettings.setRotateGesturesEnabled(false);
            //禁止倾斜视角
            uiSettings.setTiltGesturesEnabled(false);

            // onMarkerClick returns false, so AMap keeps its default marker-click handling.
            aMap.setOnMarkerClickListener(this);
            // Because getInfoWindow returns a full custom view, AMap does not use getInfoContents.
            aMap.setInfoWindowAdapter(this);
        }
    }

    private void initView() {
        ((ImageView) getView(R.id.car_info_map_img_return)).setOnClickListener(this);
        ((ImageView) getView(R.id.car_info_map_img_phone)).setOnClickListener(this);// 拨打司机电话
        tv_station = (TextView) getView(R.id.car_info_map_tv_station);//站点
        tv_distance = (TextView) getView(R.id.car_info_map_tv_distance);//距离
        tv_time = (TextView) getView(R.id.car_info_map_tv_time);//预计时间

        tv_usertime = (TextView) getView(R.id.car_info_map_tv_usertime);//用车时间
        tv_startaddre = (TextView) getView(R.id.car_info_map_tv_startaddre);//始发地
        tv_endaddre = (TextView) getView(R.id.car_info_map_tv_endaddre);//目的地
        tv_dirvername = (TextView) getView(R.id.car_info_map_tv_dirvername);//司机姓名

        tv_busno = (TextView) getView(R.id.car_info_map_tv_busno);//班次
        ant_broadcast = (ImageView) getView(R.id.car_info_map_ant_broadcast);//时间、距离播放动画
        // The resource must be an animation list, because the next line casts the ImageView's
        // drawable to AnimationDrawable.
        ant_broadcast.setImageResource(R.drawable.regularbus_time_animation);
        animationDrawable = (AnimationDrawable) ant_broadcast.getDrawable();
        tv_cancel = (ImageView) getView(R.id.car_info_map_img_cancel);//取消订单
        tv_cancel.setOnClickListener(this);
        tv_got_on_bus = (TextView) getView(R.id.car_info_map_tv_got_on_bus);//上车
        tv_got_on_bus.setOnClickListener(this);
        tv_pay_status = (TextView) getView(R.id.car_info_map_tv_pay_status);//支付状态
        tv_totalcost = (TextView) getView(R.id.car_info_map_tv_totalcost);//金额

        but_mptreived_passenger = (Button) getView(R.id.car_info_map_but_mptreived_passenger);//未接乘客
        but_mptreived_passenger.setOnClickListener(this);
        but_received_passenger = (Button) getView(R.id.car_info_map_but_received_passenger);//接到乘客
        but_received_passenger.setOnClickListener(this);

        but_wait_payment_received = (Button) getView(R.id.car_info_map_but_wait_payment_received);//待付款上车
        but_wait_payment_received.setOnClickListener(this);

        //网络请求加载进度条
        loadingDialog = new EcLoadingDialog(RegularBusCarInfoMapActivity.this, R.style.LoadingDialog, this);
        // Shown as soon as the views exist, before any request has been sent.
        loadingDialog.loadingShow(DateUtils.getString(this, R.string.str_loading));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_info_map_img_return://返回图标

                finish();
                break;
            case R.id.car_info_map_img_phone://电话图标
                String phone = carInfoMapPresenter.getDriverPhone();
                // A null number leaves the click ignored. An empty string still opens the dialer
                // with a bare "tel:" URI.
                if (null == phone) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                startActivity(phoneIntent);

                break;
            case R.id.car_info_map_img_cancel://取消图标
                showDialogCancel();
                break;
            case R.id.car_info_map_but_mptreived_passenger://未接到乘客
                carInfoMapPresenter.notReceivePassengers();
                break;
            case R.id.car_info_map_but_received_passenger://接到乘客
            // Both buttons share one branch. If paid, a confirmation dialog is shown first. If not
            // paid, gotOnBusOrder is sent at once.
            case R.id.car_info_map_but_wait_payment_received://待付款
                if (isPaymented) {
                    showDialogGotOnBus();
                } else {
                    carInfoMapPresenter.gotOnBusOrder();
                }
                break;
            default:
                break;
        }
    }

    //显示取消对话框
    public void showDialogCancel() {
        // The dialog is created lazily and reused. Each call installs a new listener that replaces
        // the previous one.
        if (commonDialog == null) {
            commonDialog = new OrderCommonDialog(RegularBusCarInfoMapActivity.this);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }

        commonDialog.setDialogContent("您确定要取消订单吗？");
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOrderListener(new OrderCommonDialog.CancelOrderListener() {
            @Override
            public void cancelTrue() {
                // Success comes back through cancelOrderSucceeded, which finishes the activity.
                carInfoMapPresenter.cancelUnderwayOrder();
                commonDialog.dismissDialogs();
            }

            @Override
            public void cancelFalse() {
                commonDialog.dismissDialogs();
            }
        });

    }


    //显示上车对话框
    public void showDialogGotOnBus() {
        // A new dialog is built on each tap instead of being reused.
        final DailogGotOnBusView dailogGotOnBusView = new DailogGotOnBusView(RegularBusCarInfoMapActivity.this);
        dailogGotOnBusView.show();
        dailogGotOnBusView.setCancelable(true);
        dailogGotOnBusView.setCanceledOnTouchOutside(false);
        dailogGotOnBusView.setGotOnBusListener(new DailogGotOnBusView.IDailogGotOnBusView() {
            @Override
            public void onClickGotOnBusConfirm() {
                // Posting to the main thread's queue delays gotOnBusOrder until after this click
                // handler returns, so the dialog below is closed first.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        carInfoMapPresenter.gotOnBusOrder();
                    }
                });

                if (dailogGotOnBusView != null) {
                    dailogGotOnBusView.closeDialogView();
                }
            }

            @Override
            public void onClickGotOnBuscancel() {
                if (dailogGotOnBusView != null) {
                    dailogGotOnBusView.closeDialogView();
                }
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated each time a marker's window is shown; render fills it for that
        // marker.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window_lvse, null);

        markerAndPaths.render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.loadingDismiss();
        }
    }

    @Override
    public void regularBusToast(String msg) {
        // An error message also ends the loading state so the spinner does not stay up.
        onCancelLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRoadPaths(List<LatLng> latLngList, int type) {
        // For a five-point path, the start marker goes on index 0 and the end marker on index 4.
        // An empty list skips all drawing, but the car query and dialog dismissal below still run.
        if (latLngList.size() > 0) {
            markerAndPaths.drawBusLine(latLngList, type);

            markerAndPaths.startAddreMarker(new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude));
            markerAndPaths.endAddreMarker(new LatLng(latLngList.get(latLngList.size() - 1).latitude,
                    latLngList.get(latLngList.size() - 1).longitude));
            markerAndPaths.zoomToSpanHalfMap(latLngList);
        }
        // The car query is chained here, so cars are only fetched after the route callback has
        // arrived.
        carInfoMapPresenter.queryRoadCarList();
        onCancelLoadingDialog();
    }

    @Override
    public void showDriverName(String trim) {
        tv_dirvername.setText(trim);
    }

    @Override
    public void showCallInfo(String outAddreStr, String destAddreStr, String orderTimeStr,
                             String busNumber, String startStationStr, String payStatus, String amount,
                             boolean isPaymented) {
        tv_startaddre.setText(outAddreStr);
        tv_endaddre.setText(destAddreStr);
        tv_usertime.setText(orderTimeStr);
        tv_busno.setText(busNumber);
        // The start station is wrapped in a spannable tinted with the yellow chamfer color.
        tv_station.setText(CommonUtils.getSpannableString(startStationStr, getResources().getColor(
                R.color.color_chamfer_yellow)));
        tv_pay_status.setText(payStatus);
        tv_totalcost.setText(amount);


        // Stored for onClick, which uses it to decide whether to show the boarding confirmation.
        this.isPaymented = isPaymented;

        //是否支付过
        if (!isPaymented) {
            tv_cancel.setVisibility(View.GONE);
            but_mptreived_passenger.setVisibility(View.VISIBLE);
            but_received_passenger.setVisibility(View.VISIBLE);
        } else {
            but_wait_payment_received.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRoadCarInfo(String mileage, String runTime) {
        tv_distance.setText(mileage);
        // A null or empty run time hides both the time text and its animation.
        if (CommonUtils.isEmptyOrNullString(runTime)) {
            tv_time.setVisibility(View.GONE);
            ant_broadcast.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            ant_broadcast.setVisibility(View.VISIBLE);
            tv_time.setText(runTime);
        }

    }

    @Override
    public void showRoadCarMarker(List<QueryRegularBusPositionCBBean.RlBean> rlLists) {
        markerAndPaths.drawRoadCarList(rlLists);
    }

    @Override
    public void showGetInPosition(LatLng getInPoint, LatLng getOffPoint) {
        // Places the boarding marker and the drop-off marker from the presenter's points.
        markerAndPaths.onAddMarkerView(getInPoint);
        markerAndPaths.onOffaddMarkerView(getOffPoint);
    }

    @Override
    public void cancelOrderSucceeded() {
        // Finishing triggers onDestroy, which resets the shared order ids and stops the timer.
        finish();
    }

    @Override
    public void gotOnBusSucceeded() {
        finish();
    }
}
