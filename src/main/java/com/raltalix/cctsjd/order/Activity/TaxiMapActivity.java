/*
 * Shows one taxi order on an AMap map and lets the driver act on it. The order bean and map type
 * come from the launching Intent, and an OrderMapPresenter decides the button labels, tip,
 * distance and time, calling back through IOrderMap. Button taps go to the presenter with the
 * button's current text, and EventBus location results are passed on to it too. The MapView has to
 * follow the activity through onCreate, onResume, onPause, onSaveInstanceState and onDestroy. On
 * destroy the activity also unregisters from EventBus, stops the user GPS timer and clears the
 * open taxi order id.
 */
package com.raltalix.cctsjd.order.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.getui.manger.TaxiCancelled;
import com.raltalix.cctsjd.getui.model.PushTaxiCancelOrderModel;
import com.raltalix.cctsjd.location.manger.DriverLocationManger;
import com.raltalix.cctsjd.location.manger.QueryUserGps;
import com.raltalix.cctsjd.order.common.OrderEnum;
import com.raltalix.cctsjd.order.customview.DialogTaxiOnlinePayment;
import com.raltalix.cctsjd.order.interfaces.IOrderMap;
import com.raltalix.cctsjd.order.presenter.OrderMapPresenter;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

/**
 * The activity is its own LocationSource, info window adapter and map, camera and click listener;
 * several of these callbacks have empty bodies.
 */
public class TaxiMapActivity extends TccBaseActivity implements AMap.OnCameraChangeListener, LocationSource, AMap
        .OnMapLoadedListener, IOrderMap, View.OnClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap
        .OnInfoWindowClickListener {

    private TextView    tv_tip;
    private TextView    tv_start;
    private TextView    tv_end;
    private MapView     mv_map;
    private LinearLayout line_back;
    private TextView    tv_time;

    private TextView    tv_green;
    private TextView    tv_red;
    private ImageView   tv_return;
    /**
     * Set in intentOnlinePay, only when the dialog reports a positive amount.
     */
    private float            payMentMoney;
    private TextView    tv_km;
    private OrderMapPresenter mapPresenter;

    /**
     * Read from the "acceptOrderModel" Intent extra; showOrderInfo dereferences it, so every
     * launch must supply it.
     */
    private UserQueryOrderListCBBean acceptOrderModel;
    private TextView tv_cancel_order;

    private AMap      aMap;
    private UiSettings mUiSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_journey);
        mv_map = (MapView) findViewById(R.id.map_journey_mv_map);
        // The MapView has to receive savedInstanceState before initAMap calls getMap on it.
        mv_map.onCreate(savedInstanceState);// 此方法必须重写
        initView();
        initAMap();
        // The bean is read after initAMap, so the presenter built next can reach a ready map
        // through getAmap, and showOrderInfo can use the bean.
        acceptOrderModel = (UserQueryOrderListCBBean) this.getIntent().getSerializableExtra("acceptOrderModel");
        mapPresenter = new OrderMapPresenter(this, this, acceptOrderModel);
        // Registering before showStatus means location events that arrive while the presenter sets
        // up are already routed to it.
        EventBus.getDefault().register(this);
        showOrderInfo();
        // The "mapType" extra is cast to OrderEnum.mapType; the presenter picks the screen state
        // from it.
        mapPresenter.showStatus((OrderEnum.mapType) this.getIntent().getSerializableExtra("mapType"));
    }

    private void initView() {
        tv_return = (ImageView) getView(R.id.map_journey_tv_return);
        line_back = (LinearLayout) getView(R.id.map_journey_line_back);
        tv_cancel_order = (TextView) getView(R.id.map_journey_tv_cancel_order);
        tv_time = (TextView) getView(R.id.map_tv_time);
        tv_tip = (TextView) getView(R.id.map_tv_tip);
        tv_km = (TextView) getView(R.id.map_tv_km);
        tv_start = (TextView) getView(R.id.taxi_map_tv_start);
        tv_end = (TextView) getView(R.id.map_tv_end);
        tv_green = (TextView) getView(R.id.map_tv_green);
        tv_red = (TextView) getView(R.id.map_tv_red);
        line_back.setOnClickListener(this);
        tv_cancel_order.setOnClickListener(this);
        tv_green.setOnClickListener(this);
        tv_red.setOnClickListener(this);
        tv_return.setOnClickListener(this);
    }

    /**
     * 初始化地图
     */
    private void initAMap() {
        // The null check applies the listeners and UI settings only once per activity instance.
        if (aMap == null) {
            aMap = mv_map.getMap();
            aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapLoadedListener(this);
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(true);
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(true);
            mUiSettings.setRotateGesturesEnabled(false);
            mUiSettings.setTiltGesturesEnabled(false);// 是否允许改变地图倾斜角度
            mUiSettings.setScaleControlsEnabled(true);// 地图比例尺
            // Turning on my-location with this activity as the LocationSource is what leads AMap
            // to call activate.
            aMap.setMyLocationEnabled(true);
            aMap.setLocationSource(this);
            aMap.setOnMapClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnInfoWindowClickListener(this);
        }
    }

    // 保存当前的bundle
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_map.onSaveInstanceState(outState);// 此方法必须重写
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_map.onPause();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showOrderInfo() {
        tv_start.setText(acceptOrderModel.getStartAdd());
        tv_end.setText(acceptOrderModel.getEndAdd());
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is not stored, so no location is ever pushed to the map through it. The
        // camera is simply moved to the driver's city coordinates from DriverLocationManger at
        // zoom 16.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(DriverLocationManger.getInstance()
                                                                                                              .tccCityModel
                .getLatitude(), DriverLocationManger.getInstance().tccCityModel.getLongitude()), 16);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onMapLoaded() {
        // Once the map has loaded, the same city-centred zoom-16 view is applied again.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(DriverLocationManger.getInstance()
                                                                                                              .tccCityModel
                .getLatitude(), DriverLocationManger.getInstance().tccCityModel.getLongitude()), 16);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_journey_tv_return:
                finish();
                break;
            case R.id.map_journey_tv_cancel_order:
                mapPresenter.cancelOrder();
                break;
            case R.id.map_tv_green:
                // Both action buttons pass their trimmed label, as set by showButton, so the
                // presenter works out from the text what the press means.
                mapPresenter.greenButType(tv_green.getText().toString().trim());
                break;
            case R.id.map_tv_red:
                mapPresenter.redButType(tv_red.getText().toString().trim());
                break;
            case R.id.map_journey_line_back:
                finish();
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh layout is inflated on every call and filled by the presenter. Because a view is
        // always returned here, getInfoContents is not consulted.
        @SuppressLint("InflateParams")
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window_lvse, null);
        mapPresenter.renderMarker(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void showTipAndDistance(String money, String distance, String time) {
        tv_tip.setText(money);
        tv_km.setText(distance);
        // Times longer than 16 characters are cut to the first 16. For example, a yyyy-MM-dd
        // HH:mm:ss value keeps yyyy-MM-dd HH:mm. Null, empty or short values are shown unchanged.
        if (!CommonUtils.isEmptyOrNullString(time) && time.length() > 16) {
            tv_time.setText(time.substring(0, 16));
        } else {
            tv_time.setText(time);
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void intentOnlinePay() {
        final DialogTaxiOnlinePayment dialogTaxiOnlinePayment = new DialogTaxiOnlinePayment(this);
        dialogTaxiOnlinePayment.setCancelable(true);
        dialogTaxiOnlinePayment.showTaxiPaymentDialog();
        dialogTaxiOnlinePayment.setTaxiOnlinePaymentListener(new DialogTaxiOnlinePayment.ITaxiOnlinePayment() {
            @Override
            public void onOnlinePayMentMoney(final float money) {
                // Zero or negative amounts only show a toast, and the dialog stays open for
                // another entry.
                if (money == 0 || money < 0) {
                    Toast.makeText(TaxiMapActivity.this, "请输入有效金额", Toast.LENGTH_SHORT).show();
                } else {
                    payMentMoney = money;
                    // The zero-delay post runs the presenter call on a later pass of this thread's
                    // looper, after the dialog has been dismissed below.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mapPresenter.onLinePaymentMoney(money);
                        }
                    }, 0);
                    dialogTaxiOnlinePayment.dismissTaxiPaymentDialog();
                }
            }
        });
    }

    @Override
    public void dial(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    // EventBus 定位结果回调
    public void onEventMainThread(AMapLocation coordinateMap) {
        // EventBus delivers this on the main thread, and every location result is passed straight
        // to the presenter.
        mapPresenter.setAmapLoaction(coordinateMap);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the GPS timer and clearing the open order id end the tracking tied to this
        // order screen.
        QueryUserGps.getInstance().stopUserGpsTimer();
        TaxiCancelled.getInstance().setOpenTaxiOrderId("");
        mv_map.onDestroy();
    }

    @Override
    public void showButton(String greenButTxt, String redButTxt, boolean showCancel) {
        tv_green.setText(greenButTxt);
        tv_red.setText(redButTxt);
        // Passing false hides the cancel button. Passing true does not make it visible again once
        // it has been hidden.
        if (!showCancel) {
            tv_cancel_order.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public AMap getAmap() {
        return aMap;
    }

    @Override
    public void noneCancel() {
        tv_cancel_order.setVisibility(View.GONE);
    }

    @Override
    public void cancelOrderTrue(PushTaxiCancelOrderModel orderModel) {
        // The base class handles the cancel push first. The presenter then compares the cancelled
        // order id with this screen's order.
        super.cancelOrderTrue(orderModel);
        mapPresenter.orderCompare(orderModel.getOrderId());
    }
}
