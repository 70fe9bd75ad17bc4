/*
 * Serves as the launch screen where a driver picks a vehicle type, and also as the native side of
 * a Weex bridge. onCreate prepares the JS bundle in the background and registers the three nested
 * Weex modules once it is ready. The modules publish requests on the default EventBus (open login,
 * send a validation code, locate the device). The activity's onEventMainThread handlers serve
 * those requests and post status or location events back, which the modules turn into maps for
 * their stored JS callbacks. The activity and the modules must stay registered on EventBus for
 * this round trip to work.
 */
package com.raltalix.cctsjd.member.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.eros.framework.adapter.router.RouterTracker;
import com.eros.framework.manager.ManagerFactory;
import com.eros.framework.manager.impl.VersionManager;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.RxPermissionsTool;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.PermissionUtils;
import com.raltalix.cctsjd.app.utils.ZXBusToastUtil;
import com.raltalix.cctsjd.event.GetCurrentLocationEvent;
import com.raltalix.cctsjd.event.LocateFailureEvent;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.IntentDriverLoginModel;
import com.raltalix.cctsjd.member.model.QueryProgressCodeModel;
import com.raltalix.cctsjd.member.model.QueryProgressCodeStatusModel;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.cctsjd.order.customview.DialogSchoolBusCommon;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.State;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.poseidon.GetValidateCodeCBBean;
import raltalix.beans.callbackbeans.poseidon.LoginByCodeCBBean;
import raltalix.beans.inputbeans.poseidon.GetValidateCodeInput;
import raltalix.beans.inputbeans.poseidon.LoginByCodeInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each type tile writes the chosen driver type through DriverInfoDao before login opens. The two
 * text links open Weex pages for progress lookup and join application, always sending driver type
 * 3.
 */
public class DriverTypeActivity extends TccBaseActivity implements View.OnClickListener {

    /**
     * Replaced by a fresh getInstance() whenever a type update fails or a login request arrives
     * from Weex, so it always points at the latest instance.
     */
    private DriverInfoDao driverInfoDao;
    /**
     * Set only when openJoinApplication has asked for permissions. It tells
     * onRequestPermissionsResult that a join page is waiting. It is cleared only after both
     * permissions are granted, so a denial leaves it set for the next result.
     */
    private boolean isOpenPermissions = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choice_view);
        // Starts the asynchronous bundle preparation before the views exist. The Weex module
        // registration in initEros runs later on the main thread, about 1.5 s after preparation
        // ends.
        initErosAndWeex();
        initView();
        // Getui is initialised before it is registered; the two calls keep this order.
        TccApplication.getInstance().getEros().initGetui();
        TccApplication.getInstance().getEros().registerGetui();
        driverInfoDao = DriverInfoDao.getInstance();
        // The driver-info record must exist before onClick tries to update its driver type.
        driverInfoDao.createDriverInfo();
        // Registration lets the onEventMainThread handlers below receive the login, code and
        // location requests posted by the Weex modules.
        EventBus.getDefault().register(this);
    }

    private void initErosAndWeex() {
        // Stored on the application object instead of a field here, so the subscription can be
        // reached from outside this activity.
        TccApplication.getInstance().disposableObserver = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long people) {
                // The emitted value is not read; any emission triggers module registration.
                initEros();
            }

            @Override
            public void onError(Throwable e) {
                // Bundle preparation failing lands here on the main thread, and the modules are
                // then never registered by this activity.
                dismissCommmonLoading();
                ToastUtil.showShortToast(getApplicationContext(), "Error：解析资源失败!");
            }

            @Override
            public void onComplete() {
            }
        };

        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                long startTime = System.currentTimeMillis();
                // Runs on an io thread because of subscribeOn, so bundle preparation blocks no UI
                // work.
                ManagerFactory.getManagerService(VersionManager.class).prepareJsBundle(DriverTypeActivity.this.getApplicationContext());
                // Emits the time left out of 1500 ms; for example, preparation taking 400 ms emits
                // 1100. The delay below still waits a fixed 1500 ms after emission, whatever the
                // value.
                e.onNext(1500 - (System.currentTimeMillis() - startTime));
            }
        })
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TccApplication.getInstance().disposableObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity receives no more
        // bridge events.
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        LinearLayout linBus = getView(R.id.type_choice_lin_bus);
        LinearLayout linTaxi = getView(R.id.type_choice_lin_taxi);
        LinearLayout linTruck = getView(R.id.type_choice_lin_truck);
        TextView tvQueryProgress = getView(R.id.type_choice_tv_query_progress);
        TextView tvJoinApplication = getView(R.id.type_choice_tv_join_application);
        linBus.setOnClickListener(this);
        linTaxi.setOnClickListener(this);
        linTruck.setOnClickListener(this);
        tvQueryProgress.setOnClickListener(this);
        tvJoinApplication.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The three type cases share one rule: open LoginActivity only when updateDriverType
        // reports success. On failure the record is recreated and the type written again, but this
        // tap does not open the login screen.
        switch (view.getId()) {
            case R.id.type_choice_lin_bus: // 班车
                if (driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_BUS)) {
                    openActivity(LoginActivity.class);
                } else {
                    driverInfoDao = DriverInfoDao.getInstance();
                    driverInfoDao.createDriverInfo();
                    driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_BUS);
                }
                break;
            case R.id.type_choice_lin_taxi: // 出租车
                if (driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_TAXI)) {
                    openActivity(LoginActivity.class);
                } else {
                    driverInfoDao = DriverInfoDao.getInstance();
                    driverInfoDao.createDriverInfo();
                    driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_TAXI);
                }
                break;
            case R.id.type_choice_lin_truck: // 货车
                if (driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_TRUCK)) {
                    openActivity(LoginActivity.class);
                } else {
                    driverInfoDao = DriverInfoDao.getInstance();
                    driverInfoDao.createDriverInfo();
                    driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_TRUCK);
                }
                break;
            case R.id.type_choice_tv_query_progress: // 查询应用进度
                // Built fresh on each tap; the Weex page receives appId, token and user id from
                // the application object along with this one-element type list.
                List<Integer> list = new ArrayList<>();
                list.add(3); //driverType（1： 班车司机 2：中小型包车司机  3：货运司机）
                ErosUtils.toQueryProgressInstance(this, TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                        TccApplication.getInstance().getUserId_2(), list, "3", null);
                break;
            case R.id.type_choice_tv_join_application: // 加入申请
                openJoinApplication();
                break;
        }
    }

    /**
     * Builds a two-button notice. The cancel button dials the support number and the confirm
     * button goes on to the join flow. Both buttons dismiss the dialog after acting.
     */
    private void showRemindDialog() {
        DialogSchoolBusCommon dialogSchoolBusCommon = new DialogSchoolBusCommon(this);
        dialogSchoolBusCommon.setCancelable(true);
        // The dialog is shown before its texts and colours are set, so those setters act on a
        // visible dialog.
        dialogSchoolBusCommon.showSchoolBusDialog();
        dialogSchoolBusCommon.setTitleText("提示");
        dialogSchoolBusCommon.noneTitlelin();
        dialogSchoolBusCommon.setContentGravity(Gravity.LEFT);
        dialogSchoolBusCommon.setContentTextDialog("1.当前仅支持“其他司机”申请加入，暂不支持班车/包车/出租车司机。\n" +
                "2.若您想加入班车/包车/出租车司机，请联系客服400-0000-000。\n" +
                "3.审核通过后，您可从“其他司机”入口登录，从事物流相关业务。");
        dialogSchoolBusCommon.setCancelText("联系客服");
        dialogSchoolBusCommon.setCancelTextColor(getResources().getColor(R.color.c_green_4fd2bf));
        dialogSchoolBusCommon.setLookText("知道了");
        dialogSchoolBusCommon.setLookTextColor(getResources().getColor(R.color.c_green_4fd2bf));

        dialogSchoolBusCommon.setSchoolBusDialogListener(new DialogSchoolBusCommon.ISchoolBusCommonDialog() {
            @Override
            public void onClickCancelDailog() {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-0000-000"));
                startActivity(intent);
                dialogSchoolBusCommon.dismissSchoolDialog();
            }

            @Override
            public void onClickLookDialog() {
                openJoinApplication();
                dialogSchoolBusCommon.dismissSchoolDialog();
            }
        });
    }

    /**
     * Opens the join-application page only when both storage and camera permissions are held.
     * Otherwise it requests both together and leaves the page to onRequestPermissionsResult.
     */
    private void openJoinApplication() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            isOpenPermissions = true;
            // Both permissions are requested even if one is already granted; the result handler
            // checks both again rather than reading grantResults.
            RxPermissionsTool.with(this)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.CAMERA)
                    .initPermission();
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(3); //driverType（1： 班车司机 2：中小型包车司机  3：货运司机）
            ErosUtils.toJoinApplicationInstance(this, TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                    TccApplication.getInstance().getUserId_2(), list, "3", null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag keeps permission results from other requests, such as the location check, from
        // opening the join page.
        if (isOpenPermissions) {
            // Rechecks live permission state instead of trusting grantResults, so granting only
            // one of the two opens nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                List<Integer> list = new ArrayList<>();
                list.add(3); //driverType（1： 班车司机 2：中小型包车司机  3：货运司机）
                ErosUtils.toJoinApplicationInstance(this, TccApplication.getInstance().getAppId(), TccApplication.getInstance().getToken(),
                        TccApplication.getInstance().getUserId_2(), list, "3", null);
                isOpenPermissions = false;
            }
        }
    }

    /**
     * Registers the three nested classes under the names Weex pages use to call them. A
     * WXException is only printed, so a failed name leaves that module unreachable from JS.
     */
    private void initEros() {
        try {
            WXSDKEngine.registerModule("toGetLoginInfo", LoginInfoModule.class);
            WXSDKEngine.registerModule("toDriverLogin", ToDriverLogin.class);
            WXSDKEngine.registerModule("toGetCurrentLocation", CurrentLocationModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press, so the first
     * press always shows the hint.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms close the app. For example, presses 1500 ms apart
            // finish every activity, while presses 2500 ms apart show the hint again and restart
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ZXBusToastUtil.instance(this).showText(R.string.backcancel);
                exitTime = System.currentTimeMillis();
            } else {
                TccActivityManager.getInstance().finishAllActivity();
            }
            // Both branches and the non-back path return false; this method does not call super.
            return false;
        }
        return false;
    }

    /**
     * Served on the main thread after ToDriverLogin.intentDriverLogin posts the phone number. The
     * current router entry is popped, the driver type is forced to truck, and LoginActivity opens
     * with the phone under the key userPhone.
     */
    public void onEventMainThread(IntentDriverLoginModel intentDriverLoginModel) {
        RouterTracker.pop();
        driverInfoDao = DriverInfoDao.getInstance();
        driverInfoDao.createDriverInfo();
        driverInfoDao.updateDriverType(DriverInfoEnum.driverType.DRIVER_TRUCK);
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("userPhone",intentDriverLoginModel.getPhone());
        startActivity(i);
    }

    /**
     * Handles the progress-lookup code request from ToDriverLogin.getQueryProgressCode. The result
     * returns only as a QueryProgressCodeStatusModel event: status 0 when the service rc is 0, 1
     * for any other rc, and -2 on a transport error.
     */
    public void onEventMainThread(QueryProgressCodeModel queryProgressCodeModel) {
        GetValidateCodeInput input = new GetValidateCodeInput();
        input.setPhone(queryProgressCodeModel.getPhone());
        input.setType(GetValidateCodeInput.CodeType.TYPE_LOGIN);
        input.setCallback(new ModulesCallback<GetValidateCodeCBBean>(GetValidateCodeCBBean.class) {
            @Override
            public void onSuccess(GetValidateCodeCBBean response) {
                if (response.getRc() != 0) {
                    EventBus.getDefault().post(new QueryProgressCodeStatusModel(1, response.getRmsg()));
                } else {
                    EventBus.getDefault().post(new QueryProgressCodeStatusModel(0, response.getRmsg()));
                }
            }

            @Override
            public void onError(int error, String errorMessage) {
                EventBus.getDefault().post(new QueryProgressCodeStatusModel(-2, "网络不稳定，请重试"));
            }
        });
        // Sends the request through the application's scheduler to the getValidateCode call of the
        // poseidon module; the callback above receives the answer.
        TccApplication.getInstance().Scheduler("poseidon", "getValidateCode", input);
    }

    /**
     * Posted by CurrentLocationModule. Location is started only when permission is granted and GPS
     * is on; every other case shows the settings prompt and starts no location request.
     */
    public void onEventMainThread(GetCurrentLocationEvent getCurrentLocationEvent) {
        // Uses the top activity from the activity manager, not this activity, so the permission
        // check and dialog appear over the current Weex page.
        PermissionUtils.getInstance().isLocationPermission(TccActivityManager.getInstance().getLastActivity(), new PermissionUtils.OnBooleanListener() {
            @Override
            public void onClick(boolean isPer) {
                if (isPer) {
                    if (!PermissionUtils.getInstance().isGPSOpen(TccActivityManager.getInstance().getLastActivity())) {
                        showPermissionsTips(getString(R.string.notifyMsg));
                    } else {
                        // Starts location with 10 * 1000 = 10000 ms passed to LocationManager.
                        LocationManager.getInstance().startLocation(10 * 1000);
                    }
                } else {
                    showPermissionsTips(getString(R.string.notifyMsg));
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside touch and has only the settings button, so
     * the user leaves it only through that button.
     */
    private void showPermissionsTips(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder
                (TccActivityManager.getInstance().getLastActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setTitle(R.string.notifyTitle);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page, where
        // permissions can be switched on.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Exposed to Weex as toGetLoginInfo. It hands JS the current session fields so pages can make
     * their own requests.
     */
    public static class LoginInfoModule extends WXModule {
        /**
         * uiThread = false lets Weex call this off the main thread; it only reads application
         * fields and invokes the callback.
         */
        @JSMethod(uiThread = false)
        public void GetLoginInfoCallBack(JSCallback jsCallback) {
            Map map = new HashMap();
            map.put("appId", TccApplication.mInstance.getAppId());
            map.put("token", TccApplication.mInstance.getToken());
            map.put("userId", TccApplication.mInstance.getUserId_2());
            // Always reports type 3, whichever tile the user picked on this screen.
            String driverType = "3"; //driverType（1： 班车司机 2：中小型包车司机  3：货运司机）
            map.put("driverType", String.valueOf(driverType));
            jsCallback.invoke(map);
        }

        @JSMethod(uiThread = true)
        public void getData() {
        }
    }


    /**
     * Exposed to Weex as toGetCurrentLocation. Each request stores its callback and posts
     * GetCurrentLocationEvent for the activity to act on. The first AMapLocation or
     * LocateFailureEvent that follows answers the request.
     */
    public static class CurrentLocationModule extends WXModule {

        public CurrentLocationModule() {
            // Registered at construction and unregistered when the hosting Weex activity is
            // destroyed, so location events reach only live modules.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onActivityDestroy() {
            EventBus.getDefault().unregister(this);
        }

        /**
         * Holds a single pending request; a second call before a result replaces the first
         * callback, and the first is never answered.
         */
        JSCallback callback = null;

        @JSMethod(uiThread = true)
        public void GetCurrentLocationCallBack(JSCallback jsCallback) {
            callback = jsCallback;
            EventBus.getDefault().post(new GetCurrentLocationEvent());
        }

        /**
         * An error code of 0 yields rc "0" with province, city, district, POI name, coordinates
         * and adcode. A null location or any other code yields rc "-1" with null data.
         */
        public void onEventMainThread(AMapLocation amapLocation) {
            if (callback != null) {
                HashMap hashMap = new HashMap();
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    hashMap.put("rc", "0");
                    hashMap.put("rmsg", "定位成功");
                    HashMap rmsg_data = new HashMap();
                    rmsg_data.put("province", amapLocation.getProvince());
                    rmsg_data.put("city", amapLocation.getCity());
                    rmsg_data.put("district", amapLocation.getDistrict());
                    rmsg_data.put("Name", amapLocation.getPoiName());
                    rmsg_data.put("Lon", amapLocation.getLongitude());
                    rmsg_data.put("Lat", amapLocation.getLatitude());
                    rmsg_data.put("adcode", amapLocation.getAdCode());
                    hashMap.put("data", rmsg_data);
                } else {
                    hashMap.put("rc", "-1");
                    hashMap.put("rmsg", "定位失败");
                    hashMap.put("data", null);
                }
                callback.invoke(hashMap);
                // Cleared after use so later location updates are ignored until JS asks again.
                callback = null;
            }
        }

        /**
         * Gives JS the same failure shape as a failed AMapLocation, so the page handles both paths
         * alike.
         */
        public void onEventMainThread(LocateFailureEvent locateFailureEvent) {
            if (callback != null) {
                HashMap<String, String> map = new HashMap();
                map.put("rc", "-1");
                map.put("rmsg", "定位失败");
                map.put("data", null);
                callback.invoke(map);
                callback = null;
            }
        }


        /**
         * Follows the same path as GetCurrentLocationCallBack and returns the same map; both
         * methods share the one callback slot.
         */
        @JSMethod(uiThread = true)
        public void GetCurrentAddNameCallBack(JSCallback jsCallback) {
            callback = jsCallback;
            EventBus.getDefault().post(new GetCurrentLocationEvent());
        }

        @JSMethod(uiThread = true)
        public void getData() {
        }

    }

    /**
     * Exposed to Weex as toDriverLogin. It carries login navigation, progress-code requests and
     * code login from JS into native code, and every method shares one stored callback.
     */
    public static class ToDriverLogin extends WXModule {
        /**
         * Overwritten by each of the three JS methods; status events are always delivered to
         * whichever callback was stored last.
         */
        private JSCallback jsCallback;

        public ToDriverLogin() {
            EventBus.getDefault().register(this);
        }

        @Override
        public void onActivityDestroy() {
            EventBus.getDefault().unregister(this);
        }

        @JSMethod(uiThread = false)
        public void intentDriverLogin(String phone, JSCallback jsCallback) {
            this.jsCallback = jsCallback;
            // The activity's handler opens native login; this callback is kept but not invoked on
            // this path.
            EventBus.getDefault().post(new IntentDriverLoginModel(phone));
        }

        @JSMethod(uiThread = false)
        public void getQueryProgressCode(String phone, JSCallback jsCallback) {
            this.jsCallback = jsCallback;
            // An empty or null phone never reaches the service; status 2 is posted at once and
            // comes back through onEventMainThread below.
            if (!CommonUtils.isEmptyOrNullString(phone)) {
                EventBus.getDefault().post(new QueryProgressCodeModel(phone));
            } else {
                EventBus.getDefault().post(new QueryProgressCodeStatusModel(2, "手机号码为空"));
            }
        }

        /**
         * 验证码登录
         *
         * @param userName 用户名（手机号）
         * @param code     验证码
         * @param callback
         */
        @JSMethod(uiThread = false)
        public void loginByCode(String userName, String code, JSCallback callback) {
            jsCallback = callback;
            // Input checks answer immediately: rc "1" for a missing user name, checked first, then
            // rc "2" for a missing code. No request is sent in either case.
            if (CommonUtils.isEmptyOrNullString(userName)) {
                Map map = new HashMap();
                map.put("rc", "1");
                map.put("msg", "手机号码为空");
                jsCallback.invoke(map);
                return;
            }
            if (CommonUtils.isEmptyOrNullString(code)) {
                Map map = new HashMap();
                map.put("rc", "2");
                map.put("msg", "验证码为空");
                jsCallback.invoke(map);
                return;
            }
            LoginByCodeInput input = new LoginByCodeInput();
            input.setUserName(userName);
            input.setCode(code);
            input.setCallback(new ModulesCallback<LoginByCodeCBBean>(LoginByCodeCBBean.class) {
                @Override
                public void onSuccess(LoginByCodeCBBean response) {
                    Map map = new HashMap();
                    // rc is sent as a string here, while onError puts the raw int, so JS receives
                    // different types for the two paths.
                    map.put("rc", response.getRc() + "");
                    map.put("msg", response.getRmsg());
                    map.put("userId", response.getUserId());
                    map.put("token", response.getToken());
                    map.put("appId", TccApplication.mInstance.getAppId());
                    // The callback is invoked before the application's login state is set to
                    // logged out and afterLoginOut runs.
                    jsCallback.invoke(map);
                    TccApplication.getInstance().setLoginState(State.LoginState.LOGIN_STATE_LOGOUT);
                    TccApplication.getInstance().afterLoginOut();
                }

                @Override
                public void onError(int error, String errorMessage) {
                    Map map = new HashMap();
                    map.put("rc", error);
                    // -2 is the error code that gets the retry-network message; every other code
                    // passes the service's own message through.
                    if (error == -2) {
                        map.put("msg", "网络不稳定，请重试");
                    } else {
                        map.put("msg", errorMessage);
                    }
                    jsCallback.invoke(map);
                }
            });
            TccApplication.getInstance().Scheduler("poseidon", "loginByCode", input);
        }

        /**
         * Answers getQueryProgressCode with the status posted by the activity or by the
         * empty-phone check. The callback is not cleared, so each later status event is passed to
         * the same callback.
         */
        public void onEventMainThread(QueryProgressCodeStatusModel queryProgressCodeStatusModel) {
            if (jsCallback != null) {
                Map map = new HashMap();
                map.put("rc", queryProgressCodeStatusModel.getStatus() + "");
                map.put("msg", queryProgressCodeStatusModel.getMessage());
                jsCallback.invoke(map);
            }
        }

        @JSMethod(uiThread = true)
        public void getData() {
        }
    }
}
