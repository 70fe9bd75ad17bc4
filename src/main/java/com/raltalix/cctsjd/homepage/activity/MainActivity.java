/*
 * Hosts the driver home screen and bridges native code with the Weex pages embedded in it.
 * onCreate shows a loading state and prepares the JS bundle on an IO thread, then after a fixed
 * 1500 ms delay calls initMain on the main thread to bind views, build the fragment pages for the
 * stored driver type, register the Weex modules and subscribe to EventBus. The static WXModule
 * classes talk to this activity only through EventBus: they post request events (tab lock, badge
 * counts, location, scan, personal centre), and results come back as events that a module holds a
 * pending JSCallback for. Push notifications arriving through onNewIntent are turned into
 * navigation events and forwarded to Weex on a background thread.
 */
package com.raltalix.cctsjd.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.eros.framework.BMWXEnvironment;
import com.eros.framework.manager.ManagerFactory;
import com.eros.framework.manager.StorageManager;
import com.eros.framework.manager.impl.ParseManager;
import com.eros.framework.manager.impl.VersionManager;
import com.eros.framework.model.PlatformConfigBean;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.MainFragmentManger;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.NotificationUtil;
import com.raltalix.cctsjd.app.utils.PermissionUtils;
import com.raltalix.cctsjd.app.utils.SynthesizerUtils;
import com.raltalix.cctsjd.app.utils.ZXBusToastUtil;
import com.raltalix.cctsjd.custonview.AdvancedViewPager;
import com.raltalix.cctsjd.custonview.CustomDialog;
import com.raltalix.cctsjd.custonview.DalogCurrentVersion;
import com.raltalix.cctsjd.custonview.DownloadDialog;
import com.raltalix.cctsjd.event.CommonPushNotificationEvent;
import com.raltalix.cctsjd.event.ExistsNewMessageEvent;
import com.raltalix.cctsjd.event.GetCurrentLocationEvent;
import com.raltalix.cctsjd.event.GoToCharteredBusOrderEvent;
import com.raltalix.cctsjd.event.GoToCharteredBusReceiptEvent;
import com.raltalix.cctsjd.event.GoToCustomBusOrderEvent;
import com.raltalix.cctsjd.event.GoToOfficalBusMyCenterEvent;
import com.raltalix.cctsjd.event.GoToRegularBusOrderEvent;
import com.raltalix.cctsjd.event.LocateFailureEvent;
import com.raltalix.cctsjd.event.QueryBalanceEvent;
import com.raltalix.cctsjd.event.ShowMyFragmentEvent;
import com.raltalix.cctsjd.event.TabLimitEvent;
import com.raltalix.cctsjd.event.TipsCountChangedEvent;
import com.raltalix.cctsjd.homepage.interfaces.IMain;
import com.raltalix.cctsjd.homepage.interfaces.IMainTabBarSwitch;
import com.raltalix.cctsjd.homepage.models.GetLogisticsShipNoByScanModel;
import com.raltalix.cctsjd.homepage.models.OpenLogisticsShipNoByScan;
import com.raltalix.cctsjd.homepage.models.OpenPersonalCenterModel;
import com.raltalix.cctsjd.homepage.presenter.MainPresenter;
import com.raltalix.cctsjd.homepage.presenter.MainSingleTabBarSwitch;
import com.raltalix.cctsjd.location.manger.LocationManager;
import com.raltalix.cctsjd.member.activity.DriverTypeActivity;
import com.raltalix.cctsjd.member.activity.MemberFragment;
import com.raltalix.cctsjd.member.activity.OfficialBusMemberActivity;
import com.raltalix.cctsjd.member.common.EnumBaseThings;
import com.raltalix.cctsjd.member.interfaces.IVersion_P;
import com.raltalix.cctsjd.member.interfaces.IVsersion_V;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.cctsjd.member.presenter.VersionPresenter;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.message.activity.MessageFragment;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.cctsjd.order.Activity.BusOrderFragment;
import com.raltalix.cctsjd.order.Activity.MemberActivity;
import com.raltalix.cctsjd.order.Activity.OrderTheHallContainerFragment;
import com.raltalix.cctsjd.order.Activity.TaxiOrderListFragment;
import com.raltalix.cctsjd.order.common.BusinessTypeEnum;
import com.raltalix.cctsjd.scanner.activity.ZXingCaptureActivity;
import com.raltalix.cctsjd.utils.ErosUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

/**
 * Presenters call back into this activity through IMain, IMainTabBarSwitch and IVsersion_V; most
 * view fields below stay null until initMain has run, so callbacks that touch views before then or
 * after onDestroy must null-check.
 */
public class MainActivity extends TccBaseActivity implements IMain, IMainTabBarSwitch, IVsersion_V {

    /**
     * Intent extra keys read in onNewIntent; push data is handled only when the "type" extra
     * equals NOTIFICATION_KEY_TYPE_VALUE and the "user_id" extra equals the logged-in user.
     */
    public final static String NOTIFICATION_KEY_TYPE_VALUE = "notification";
    public final static String NEW_INTENT_TYPE = "type";
    public final static String NOTIFICATION_KEY_PUSH_TYPE = "push_type";
    public final static String NOTIFICATION_KEY_EXTRA_DATA = "extra_data";
    public final static String NOTIFICATION_KEY_USER_ID = "user_id";
    /**
     * Request code passed to requestPermissions in checkPermissionCamera and matched again in
     * onRequestPermissionsResult to open the scanner once the camera is granted.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA_MAIN = 20011;

    private TextView tv_reddot;
    /**
     * Index of the page last accepted by onPageSelected; used to jump back when a page is refused,
     * and preset to 2 for truck drivers in initViewPager.
     */
    private int currIndex = 0;
    private RelativeLayout rl_order;
    private ImageView img_order;
    private TextView tv_order;
    private LinearLayout mian_lin_selete;
    private RelativeLayout punch_block;
    private TextView tv_punch;
    private ImageView img_punch;
    /**
     * Time of the last back press that only showed the exit hint; starts at 0, so the first press
     * is always more than 2000 ms after it and only shows the hint.
     */
    private long exitTime;
    /**
     * Pages of the ViewPager in display order; the click indices given to MyOnClickListener in
     * initView and the cases in onPageSelected assume this exact order.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private AdvancedViewPager vp_content;
    private RelativeLayout lin_ordering_hall;
    private ImageView img_ordering_hall;
    private TextView tv_ordering_hall;
    private ImageView img_message;
    private TextView tv_message;
    private ImageView img_member;
    private TextView tv_member;
    private MyOnPageChangeListener myOnPageChangeListener;
    private FragmentManager fragmentManager;
    private IVersion_P iVersion_p;
    private DownloadDialog downloadDialog;
    private QBadgeView qBadgeView;
    private QBadgeView qOrderListBadgeView;
    /**
     * Driver type read once in initMain; it decides which fragments exist, whether the punch tab
     * is shown, which page index each tab maps to, and whether badges are updated.
     */
    private DriverInfoEnum.driverType driverType_2;
    /**
     * Latest per-business counts from TipsCountChangedEvent; the first three are summed into the
     * order-hall badge, logisticsOrderListCount feeds the order-tab badge.
     */
    private int busOrderCount = 0;
    private int customBusOrderCount = 0;
    private int charteredBusOrderCount = 0;
    private int logisticsOrderListCount = 0;
    private NotificationUtil mNotificationUtil;
    private View vMask;
    private RelativeLayout root;
    private TextView tv_receipt_message_tips;
    /**
     * Whether the message tab shows its tip; kept in a field so initView can apply it when the
     * views are bound.
     */
    private boolean existsNewMessage = false;
    private MainPresenter mainPresenter;
    private boolean isOpenCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // The loading state is dismissed either at the end of initMain or in the observer's
        // onError, so it covers the whole delayed start-up.
        showCommmonLoading(this);
        initErosAndWeex();
    }

    /**
     * Prepares the JS bundle off the main thread and then runs initMain once on the main thread;
     * nothing else in the activity is bound until that single emission arrives.
     */
    private void initErosAndWeex() {
        // The observer is kept on the application singleton so onDestroy can dispose it; disposing
        // before the emission arrives stops initMain from running against a finished activity.
        TccApplication.getInstance().disposableObserver = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long l) {
                initMain();
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure initMain never runs, so views, fragments, Weex modules and the
                // EventBus subscription all stay absent and only the toast is shown.
                dismissCommmonLoading();
                ToastUtil.showShortToast(getApplicationContext(), "Error" + "：解析资源失败!");
            }

            @Override
            public void onComplete() {
            }
        };
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> observableEmitter) throws Exception {
                // Computes 1500 minus the time spent preparing; for example, if prepareJsBundle
                // takes 400 ms the emitted value is 1100, and if it takes 1800 ms it is -300.
                long beginTime = System.currentTimeMillis();
                ManagerFactory.getManagerService(VersionManager.class).prepareJsBundle(getApplicationContext());
                long delay = 1500;
                long now = System.currentTimeMillis();
                delay = delay - now + beginTime;
                // The emitter never calls onComplete, so exactly one onNext reaches the observer
                // for each successful preparation.
                observableEmitter.onNext(delay);
            }
        }).delay(1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(TccApplication.getInstance().disposableObserver);
    }

    /**
     * Order matters here: driverType_2 must be read before initView and initFragment branch on it,
     * and EventBus registration comes after the views exist so the onEventMainThread handlers
     * below find their views bound; events posted before this point are not received.
     */
    private void initMain() {
        root = (RelativeLayout) findViewById(R.id.root);
        driverType_2 = DriverInfoDao.getInstance().getDriverType();
        initTabbar(this);
        initView();
        mainPresenter = new MainPresenter(this, this);
        MainSingleTabBarSwitch.getInstance().initSingleTabBarSwitch(this);
        initEros();
        // With this EventBus library, the methods named onEventMainThread in this class receive
        // events of their parameter type on the main thread, whichever thread posted them.
        EventBus.getDefault().register(this);
        dismissCommmonLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Weex modules are registered again on each new intent as well as in initMain.
        initEros();
        super.onNewIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra(NEW_INTENT_TYPE);
            String userId = intent.getStringExtra(NOTIFICATION_KEY_USER_ID);
            // A null or different user id drops the intent silently, so a notification left over
            // from another account does nothing.
            if (userId != null && userId.equals(TccApplication.getInstance().getUserId_2())) {
                if (type != null && type.equals(NOTIFICATION_KEY_TYPE_VALUE)) {
                    // A missing push_type defaults to 0, which matches no case in
                    // handlePushMessageData, so nothing is posted.
                    int pushType = intent.getIntExtra(NOTIFICATION_KEY_PUSH_TYPE, 0);
                    String extraData = intent.getStringExtra(NOTIFICATION_KEY_EXTRA_DATA);
                    handlePushMessageData(pushType, extraData);
                }
            }
        }
    }

    /**
     * Binds the tab bar and wires each tab to a page index. For bus drivers the mapping is 0 hall,
     * 1 message, 2 punch, 3 order, 4 member; for the others the punch tab is hidden and order and
     * member shift to 2 and 3. These indices must stay in step with the fragment order built by
     * initFragment.
     */
    private void initView() {
        mian_lin_selete = (LinearLayout) getView(R.id.mian_lin_selete);
        //打卡界面
        img_punch = (ImageView) getView(R.id.img_punch);
        tv_punch = (TextView) getView(R.id.tv_punch);
        punch_block = (RelativeLayout) findViewById(R.id.punch_block);
        //接单大厅
        lin_ordering_hall = (RelativeLayout) getView(R.id.homepage_rl_ordering_hall);
        lin_ordering_hall.setOnClickListener(new MyOnClickListener(0));
        img_ordering_hall = (ImageView) getView(R.id.homepage_img_ordering_hall);
        tv_ordering_hall = (TextView) getView(R.id.homepage_tv_ordering_hall);
        //消息
        RelativeLayout rl_massage = (RelativeLayout) getView(R.id.homepage_rl_message);
        rl_massage.setOnClickListener(new MyOnClickListener(1));
        img_message = (ImageView) getView(R.id.homepage_img_message);
        tv_message = (TextView) getView(R.id.homepage_tv_message);
        //订单
        rl_order = (RelativeLayout) getView(R.id.homepage_rl_order);

        img_order = (ImageView) getView(R.id.homepage_img_order);
        tv_order = (TextView) getView(R.id.homepage_tv_order);
        LinearLayout lin_member = (LinearLayout) getView(R.id.homaepage_lin_member);
        //我
        img_member = (ImageView) getView(R.id.homepage_img_member);
        tv_member = (TextView) getView(R.id.homepage_tv_member);

        if (driverType_2 == DriverInfoEnum.driverType.DRIVER_BUS) {
            punch_block.setVisibility(View.VISIBLE);
            punch_block.setOnClickListener(new MyOnClickListener(2));
            rl_order.setOnClickListener(new MyOnClickListener(3));
            lin_member.setOnClickListener(new MyOnClickListener(4));
        } else {
            punch_block.setVisibility(View.GONE);
            rl_order.setOnClickListener(new MyOnClickListener(2));
            lin_member.setOnClickListener(new MyOnClickListener(3));
        }

        vp_content = (AdvancedViewPager) getView(R.id.homepage_vp_content);

        tv_reddot = (TextView) getView(R.id.homepage_tv_reddot);

        vMask = findViewById(R.id.v_mask);
        // The empty listener makes the mask clickable, so while TabLimitEvent shows it the mask
        // consumes taps instead of letting them reach the tabs beneath.
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_receipt_message_tips = (TextView) getView(R.id.homepage_tv_receipt_message_tips);
        tv_receipt_message_tips.setVisibility(existsNewMessage ? View.VISIBLE : View.INVISIBLE);

        // initFragment must run first because initViewPager needs both the fragment list and
        // fragmentManager it fills in.
        initFragment();
        initViewPager();
        // Badge on the order-hall tab; it shows the summed bus, custom and chartered counts set in
        // the TipsCountChangedEvent handler.
        qBadgeView = new QBadgeView(this);
        qBadgeView.bindTarget(lin_ordering_hall)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(CommonUtils.dipToPxFloat(this, 12), CommonUtils.dipToPxFloat(this, 0), false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
                .stroke(getResources().getColor(R.color.baise), 1, true)
                .setShowShadow(false);
        // Badge on the order tab; it shows logisticsOrderListCount from the same handler.
        qOrderListBadgeView = new QBadgeView(this);
        qOrderListBadgeView.bindTarget(rl_order)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(CommonUtils.dipToPxFloat(this, 12), CommonUtils.dipToPxFloat(this, 0), false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_yellow_ff9a2b))
                .stroke(getResources().getColor(R.color.baise), 1, true)
                .setShowShadow(false);
    }

    /**
     * Copies the stored tab bar JSON into the platform config; when nothing is stored the config
     * keeps whatever tab bar it already had.
     */
    private void initTabbar(Activity activity) {
        String tabBarJson = ManagerFactory.getManagerService(StorageManager.class).getData(activity,
                "SP_TABBAR_JSON");
        if (!TextUtils.isEmpty(tabBarJson)) {
            PlatformConfigBean.TabBar tabBar = ManagerFactory.getManagerService(ParseManager.class).parseObject
                    (tabBarJson, PlatformConfigBean.TabBar.class);
            BMWXEnvironment.mPlatformConfig.setTabBar(tabBar);
        }
    }

    @Override
    public void switchViewpager(int position) {
        // Changing the page fires MyOnPageChangeListener, which updates the tab highlight, so
        // callers need not touch the tabs themselves.
        vp_content.setCurrentItem(position);
    }

    @Override
    public void showKickOutDialog() {
        // Posts to the UI thread so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog cannot be cancelled by back or an outside tap, so its button is the
                // only way out; it starts DriverTypeActivity with CLEAR_TOP and pops the other
                // activities.
                CustomDialog dialog = new CustomDialog.Builder(MainActivity.this)
                        .setTitle("提示")
                        .setMessage("您的账号已经在其他设备登录，如果不是您的操作，请修改您的密码！")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, DriverTypeActivity.class);
                                intent.setFlags(Intent
                                        .FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                TccActivityManager.getInstance().popNonTabMainActivity();
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void queryVersion() {
        // A new presenter is made on each call, and showVersionDialog's update button uses the one
        // stored here, so queryVersion must have run before that dialog is shown.
        iVersion_p = new VersionPresenter(this);
        iVersion_p.initData();
    }

    @Override
    public void isShowRedDot(boolean isShow) {
        // Both branches null-check tv_reddot because onDestroy clears it and presenter callbacks
        // may arrive before initMain binds it.
        if (isShow) {
            if (tv_reddot == null) {
                return;
            }
            tv_reddot.setVisibility(View.VISIBLE);
        } else {
            if (tv_reddot == null) {
                return;
            }
            tv_reddot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVersionDialog(String content, String fileName, String dialogName, final String BaseUrl) {
        final DalogCurrentVersion dalogCurrentVersion = new DalogCurrentVersion(this);
        dalogCurrentVersion.setCancelable(false);
        dalogCurrentVersion.show();
        // The Java literal "\\r\\n" is the four characters backslash, r, backslash, n; escaped
        // text such as "a\r\nb" from the server becomes two lines.
        dalogCurrentVersion.setMessage(content.replace("\\r\\n", "\n"));
        dalogCurrentVersion.setVersionName(fileName);
        dalogCurrentVersion.setVisibilityCancel(true);
        dalogCurrentVersion.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dalogCurrentVersion.dismiss();
            }
        });
        dalogCurrentVersion.setPositiveButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the download URL and name to the presenter stored by queryVersion, then
                // closes the dialog.
                iVersion_p.openDowload(BaseUrl, fileName, MainActivity.this);
                dalogCurrentVersion.dismiss();
            }
        });
    }

    @Override
    public void showNotification(EnumBaseThings.downloadNotifiStatus downloadNotifiStatus, long progress, long
            totalSize) {
        // Created lazily on the first download status and reused for later progress updates.
        if (mNotificationUtil == null) {
            mNotificationUtil = new NotificationUtil(this);
        }
        switch (downloadNotifiStatus) {
            case START_DOWNLOAD:
                // The same id 200 is passed for start, progress and completion, so all three
                // address one notification.
                mNotificationUtil.showNotification(200);
                break;
            case DOWNLOAD_COMPLETE:
                mNotificationUtil.cancel(200);
                break;
            case DOWNLOADING:
                mNotificationUtil.updateProgress(200, progress, totalSize);
                break;
        }
    }

    @Override
    public void intentExplorerDownload(String fileName) {
        // From Android 8 an app needs the user's permission to install packages; when it is
        // missing, the system settings page is opened with request code 1000, otherwise nothing
        // happens here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Weex module registered as "toGetLoginInfo"; hands the current session to a page as a string
     * map, with the user types serialised to a JSON string and the driver type given as its index
     * in decimal text.
     */
    public static class LoginInfoModule extends WXModule {
        @JSMethod(uiThread = false)
        public void GetLoginInfoCallBack(JSCallback callback) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("appId", TccApplication.mInstance.getAppId());
            param.put("token", TccApplication.mInstance.getToken());
            param.put("userId", TccApplication.mInstance.getUserId_2());
            param.put("userType", JSON.toJSONString(TccApplication.mInstance.getUserTypes()));
            param.put("driverType", String.valueOf(DriverInfoDao.getInstance().getDriverType().getIndex()));

            callback.invoke(param);
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Weex module registered as "noticeRefresh"; passes the page's map unchanged to every Weex
     * page instance, and the callback is not invoked.
     */
    public static class NotifyToRefreshModule extends WXModule {

        @JSMethod(uiThread = false)
        public void tipsRefresh(HashMap<String, Object> param, JSCallback callback) {
            ErosUtils.PageInstanceManager.getInstance().sendEventToAllInstance(param);
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Weex module registered as "Tablimit"; the enabled value is posted as a TabLimitEvent, where
     * 1 locks the tab bar and any other value unlocks it.
     */
    public static class TabLimitModule extends WXModule {

        @JSMethod(uiThread = false)
        public void TablimitSwitch(int enabled, JSCallback callback) {
            EventBus.getDefault().post(new TabLimitEvent(enabled));
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Weex module registered as "receiptBusNum"; both methods post the same TipsCountChangedEvent
     * built from the "type" and "num" entries of the page's map.
     */
    public static class TipsCountModule extends WXModule {

        @JSMethod(uiThread = false)
        public void receiptBusNumObtain(HashMap<String, Integer> param, JSCallback callback) {
            EventBus.getDefault().post(new TipsCountChangedEvent(param.get("type"), param.get("num")));
        }

        @JSMethod(uiThread = false)
        public void orderListRedDot(HashMap<String, Integer> param, JSCallback callback) {
            EventBus.getDefault().post(new TipsCountChangedEvent(param.get("type"), param.get("num")));
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Weex module registered as "messagePlay"; speaks the text and reports completion to the page.
     */
    public static class TextToVoiceModule extends WXModule {

        @JSMethod(uiThread = false)
        public void messagePlayStart(String text, final JSCallback callback) {
            SynthesizerUtils.getInstance().SynthesizerPaly(text, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError error) {
                    // The page receives 1 when speaking ends, whether or not error is null.
                    callback.invoke(1);
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Weex module registered as "toGetCurrentLocation". A request stores its callback and posts
     * GetCurrentLocationEvent; the activity starts locating, and the resulting AMapLocation or
     * LocateFailureEvent answers the stored callback once. Only one request is pending at a time:
     * a second request before the answer replaces the first callback.
     */
    public static class CurrentLocationModule extends WXModule {

        JSCallback callback = null;

        public CurrentLocationModule() {
            // Each module instance subscribes itself on creation and unsubscribes in
            // onActivityDestroy, so it receives location results only while its Weex page lives.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onActivityDestroy() {
            EventBus.getDefault().unregister(this);
            super.onActivityDestroy();
        }

        @JSMethod(uiThread = true)
        public void GetCurrentLocationCallBack(JSCallback callback) {
            this.callback = callback;
            EventBus.getDefault().post(new GetCurrentLocationEvent());
        }

        public void onEventMainThread(AMapLocation aMapLocation) {
            if (callback != null) {
                Map<String, Object> param = new HashMap<>();

                // An AMapLocation error code of 0 means success; a null location or any other code
                // is reported as failure with rc "-1".
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    param.put("rc", "0");
                    param.put("rmsg", "定位成功");
                    Map<String, Object> data = new HashMap<>();
                    data.put("province", aMapLocation.getProvince());
                    data.put("city", aMapLocation.getCity());
                    data.put("district", aMapLocation.getDistrict());
                    data.put("Name", aMapLocation.getPoiName());
                    data.put("Lon", aMapLocation.getLongitude());
                    data.put("Lat", aMapLocation.getLatitude());
                    data.put("adcode", aMapLocation.getAdCode());
                    param.put("data", data);
                } else {
                    param.put("rc", "-1");
                    param.put("rmsg", "定位失败");
                    param.put("data", null);
                }

                callback.invoke(param);
                // Clearing the callback ensures a request is answered once, and later location
                // updates with no pending request are ignored.
                callback = null;
            }
        }

        /**
         * Reports failure with the same shape as a failed AMapLocation, so the page handles both
         * alike.
         */
        public void onEventMainThread(LocateFailureEvent event) {
            if (callback != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("rc", "-1");
                param.put("rmsg", "定位失败");
                param.put("data", null);
                callback.invoke(param);
                callback = null;
            }
        }

        /**
         * Follows the same path and returns the same map as GetCurrentLocationCallBack.
         */
        @JSMethod(uiThread = true)
        public void GetCurrentAddNameCallBack(JSCallback callback) {
            this.callback = callback;
            EventBus.getDefault().post(new GetCurrentLocationEvent());
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Posts an event that the activity handles by starting OfficialBusMemberActivity.
     */
    public static class StartOfficialBusMyCenterModule extends WXModule {

        @JSMethod(uiThread = true)
        public void GoToOfficialBusMyCenter() {
            EventBus.getDefault().post(new GoToOfficalBusMyCenterEvent());
        }
    }

    /**
     * Keeps the tab highlight in step with the visible page; the position-to-tab mapping differs
     * for bus drivers, who have the extra punch page at index 2.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {

            // Each case clears every tab with resetTextViewTextColor before marking the one for
            // this position, so only one tab is highlighted.
            if (driverType_2 == DriverInfoEnum.driverType.DRIVER_BUS) {
                switch (position) {
                    case 0:
                        if (driverType_2 == DriverInfoEnum.driverType.DRIVER_TRUCK) {
                            vp_content.setCurrentItem(currIndex);
                            com.raltalix.cctsjd.utils.ToastUtil.showToast("暂未开通该功能");
                            return;
                        }
                        resetTextViewTextColor();
                        img_ordering_hall.setSelected(true);
                        tv_ordering_hall.setTextColor(getResources().getColor(R.color.color_font_new_green));

                        break;
                    case 1:

                        resetTextViewTextColor();
                        img_message.setSelected(true);
                        tv_message.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        break;
                    case 2:
                        resetTextViewTextColor();
                        img_punch.setSelected(true);
                        tv_punch.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        break;
                    case 3:
                        resetTextViewTextColor();
                        img_order.setSelected(true);
                        tv_order.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        break;
                    case 4:

                        resetTextViewTextColor();
                        img_member.setSelected(true);
                        tv_member.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        //获取余额
                        EventBus.getDefault().post(new QueryBalanceEvent());
                        break;
                }
                // Recorded after the highlight so a later refused page can jump back to this one.
                currIndex = position;
            } else {
                switch (position) {
                    case 0:
                        // For truck drivers page 0 is refused: the pager returns to currIndex, a
                        // toast is shown and the highlight and currIndex are left as they were.
                        if (driverType_2 == DriverInfoEnum.driverType.DRIVER_TRUCK) {
                            vp_content.setCurrentItem(currIndex);
                            com.raltalix.cctsjd.utils.ToastUtil.showToast("暂未开通该功能");
                            return;
                        }
                        resetTextViewTextColor();
                        img_ordering_hall.setSelected(true);
                        tv_ordering_hall.setTextColor(getResources().getColor(R.color.color_font_new_green));

                        break;
                    case 1:

                        resetTextViewTextColor();
                        img_message.setSelected(true);
                        tv_message.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        break;
                    case 2:
                        resetTextViewTextColor();
                        img_order.setSelected(true);
                        tv_order.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        break;
                    case 3:
                        resetTextViewTextColor();
                        img_member.setSelected(true);
                        tv_member.setTextColor(getResources().getColor(R.color.color_font_new_green));
                        //获取余额
                        EventBus.getDefault().post(new QueryBalanceEvent());
                        break;
                }
                currIndex = position;
            }
        }
    }

    /**
     * Binds a tab to a fixed page index chosen in initView; the click only moves the pager and the
     * page listener does the highlighting.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            vp_content.setCurrentItem(index);
        }

    }

    /**
     * Builds the pages for the driver type. Official and truck drivers get one Weex page and the
     * tab bar is hidden. The others get hall, message, the clock page for bus drivers only, an
     * order page chosen by type, and member, which gives five pages for bus and four for taxi
     * drivers.
     */
    private void initFragment() {
        fragmentArrayList = new ArrayList<>();

        if (driverType_2 == DriverInfoEnum.driverType.DRIVER_OFFICIAL) {

            Fragment f = ErosUtils.toNewMyTask(TccApplication.getInstance().getAppId(),
                    TccApplication.getInstance().getToken(),
                    TccApplication.getInstance().getUserId_2(),
                    TccApplication.getInstance().getUserTypes(), null);

            fragmentArrayList.add(f);
            mian_lin_selete.setVisibility(View.GONE);
        } else if (driverType_2 == DriverInfoEnum.driverType.DRIVER_TRUCK) {

            Fragment f = ErosUtils.newLogisticsOrderInstance(TccApplication.getInstance().getAppId(),
                    TccApplication.getInstance().getToken(),
                    TccApplication.getInstance().getUserId_2(),
                    TccApplication.getInstance().getUserTypes(), null);

            fragmentArrayList.add(f);
            mian_lin_selete.setVisibility(View.GONE);
        } else {
            mian_lin_selete.setVisibility(View.VISIBLE);

            fragmentArrayList.add(new OrderTheHallContainerFragment());
            fragmentArrayList.add(new MessageFragment());

            //班车司机显示打卡界面
            if (driverType_2 == DriverInfoEnum.driverType.DRIVER_BUS) {
                Fragment f = ErosUtils.newClockInstance(TccApplication.getInstance().getAppId(),
                        TccApplication.getInstance().getToken(),
                        TccApplication.getInstance().getUserId_2(),
                        TccApplication.getInstance().getUserTypes(), null);

                fragmentArrayList.add(f);
            }

            // This switch has no default, so a type without a case adds no order page here.
            switch (driverType_2) {
                case DRIVER_BUS:
                    fragmentArrayList.add(new BusOrderFragment());
                    break;
                case DRIVER_TAXI:
                    fragmentArrayList.add(new TaxiOrderListFragment());
                    break;
                case DRIVER_TRUCK:
                    Fragment f = ErosUtils.newLogisticsOrderInstance(TccApplication.getInstance().getAppId(),
                            TccApplication.getInstance().getToken(),
                            TccApplication.getInstance().getUserId_2(),
                            TccApplication.getInstance().getUserTypes(), null);

                    fragmentArrayList.add(f);
                    break;
            }

            fragmentArrayList.add(new MemberFragment());
        }
        // Stored for initViewPager, which builds the adapter from it.
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Attaches the fragments and sets the first highlighted tab by hand, because the page listener
     * is attached only after the first setCurrentItem and does not fire for it.
     */
    private void initViewPager() {
        vp_content.setAdapter(new MainFragmentManger(fragmentManager, fragmentArrayList));
        // Keeps pages within three positions of the current one alive; with four pages all stay
        // created, and with five only the page furthest away can be dropped.
        vp_content.setOffscreenPageLimit(3);
        resetTextViewTextColor();
        // Truck drivers start on index 2 with the order icon selected, and currIndex is set to
        // match so the refusal in onPageSelected returns there.
        if (driverType_2 == DriverInfoEnum.driverType.DRIVER_TRUCK) {
            vp_content.setCurrentItem(2);
            img_order.setSelected(true);
            int selectColor = getResources().getColor(R.color.color_font_new_green);
            currIndex = 2;
        } else {
            vp_content.setCurrentItem(0);
            img_ordering_hall.setSelected(true);
            tv_ordering_hall.setTextColor(getResources().getColor(R.color.color_font_new_green));
        }
        myOnPageChangeListener = new MyOnPageChangeListener();
        vp_content.setOnPageChangeListener(myOnPageChangeListener);
    }

    /**
     * Clears all five tabs, including the punch tab even when it is hidden, so each highlight
     * starts from a clean state.
     */
    private void resetTextViewTextColor() {
        //清除所有标签的选中状态

        tv_punch.setTextColor(getResources().getColor(R.color.color_edt_grey));
        img_punch.setSelected(false);

        tv_ordering_hall.setTextColor(getResources().getColor(R.color.color_edt_grey));
        img_ordering_hall.setSelected(false);

        tv_message.setTextColor(getResources().getColor(R.color.color_edt_grey));
        img_message.setSelected(false);

        tv_member.setTextColor(getResources().getColor(R.color.color_edt_grey));
        img_member.setSelected(false);

        img_order.setSelected(false);
        tv_order.setTextColor(getResources().getColor(R.color.color_edt_grey));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the hint and records the time; a press at 11500 ms is
        // 1500 ms later, not above 2000, so all activities finish; a press at 12500 ms instead
        // would show the hint again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 两次返回键间隔超过2秒时只提示，否则退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ZXBusToastUtil.instance(this).showText(R.string.backcancel);
                exitTime = System.currentTimeMillis();
            } else {// 直接finish掉
                TccActivityManager.getInstance().finishAllActivity();
                finish();
            }
            return false;
        }
        return false;
    }

    /**
     * Unsubscribes first so no handler runs during teardown, and clears the two tip views that the
     * null-checking callbacks test.
     */
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        tv_receipt_message_tips = null;
        tv_reddot = null;
        super.onDestroy();
        // Disposing stops initMain if the activity is destroyed during the 1500 ms start-up wait.
        if (app.disposableObserver != null && !app.disposableObserver.isDisposed()) {
            app.disposableObserver.dispose();
        }
        // The presenter exists only after initMain, so it is null when start-up never finished.
        if (mainPresenter != null) {
            mainPresenter.stopreportedUserSysTimer();
        }
    }

    /**
     * Stores the count for the event's business type, then recomputes the totals. Example: bus 2,
     * custom 1, chartered 0 gives a hall badge of 3. A type matching none of the four values
     * leaves all counts unchanged but still refreshes the badges. Only bus drivers have their
     * badges updated.
     */
    public void onEventMainThread(TipsCountChangedEvent event) {
        if (event.getType() == BusinessTypeEnum.BUS.getValue()) {
            busOrderCount = event.getCount();
        } else if (event.getType() == BusinessTypeEnum.CUSTOM_BUS.getValue()) {
            customBusOrderCount = event.getCount();
        } else if (event.getType() == BusinessTypeEnum.CHARTERED_BUS.getValue()) {
            charteredBusOrderCount = event.getCount();
        } else if (event.getType() == BusinessTypeEnum.LOGISTICS.getValue()) {
            logisticsOrderListCount = event.getCount();
        }

        int count = busOrderCount + customBusOrderCount + charteredBusOrderCount;

        switch (driverType_2) {
            case DRIVER_BUS:
                qBadgeView.setBadgeNumber(count);
                qOrderListBadgeView.setBadgeNumber(logisticsOrderListCount);
                break;
            case DRIVER_TAXI:
                break;
            case DRIVER_TRUCK:
                break;
        }
    }

    /**
     * 切换到“我”标签页
     *
     * @param event
     */
    public void onEventMainThread(ShowMyFragmentEvent event) {
        // The "me" page is at index 3 for four-tab layouts and at index 4 for bus drivers.
        switchViewpager(driverType_2 == DriverInfoEnum.driverType.DRIVER_BUS ? 4 : 3);
    }

    public void onEventMainThread(GoToCharteredBusOrderEvent event) {
    }

    /**
     * Push-driven navigation for regular, chartered-receipt and custom bus orders all land on page
     * 0, the order hall.
     */
    public void onEventMainThread(GoToRegularBusOrderEvent event) {
        vp_content.setCurrentItem(0);
    }

    public void onEventMainThread(GoToCharteredBusReceiptEvent event) {
        vp_content.setCurrentItem(0);
    }

    public void onEventMainThread(GoToCustomBusOrderEvent event) {
        vp_content.setCurrentItem(0);
    }

    /**
     * Maps a push type to a navigation event. Types 231, 232, 401 and 402 go to regular bus
     * orders, 133 to custom bus orders, 301 and 304 to the chartered receipt, and 302 to chartered
     * orders. Any other type, including those listed with no action, leaves eventObj null, and
     * then the Weex message is not sent either.
     */
    public void handlePushMessageData(final int pushType, final String data) {
        Object eventObj = null;

        switch (pushType) {
            case 231:
            case 232:
            case 401:
            case 402:
                eventObj = new GoToRegularBusOrderEvent();
                break;
            case 133:
                eventObj = new GoToCustomBusOrderEvent();
                break;
            case 301:
            case 304:
                eventObj = new GoToCharteredBusReceiptEvent();
                break;
            case 302:
                eventObj = new GoToCharteredBusOrderEvent();
                break;
            case 100:
            case 5:
            case 103:
                break;
        }


        if (eventObj != null) {
            final Object eventToPost = eventObj;
            // Runs on a plain thread: it waits one second, posts the event, which is delivered to
            // the main-thread handlers, waits another second, then forwards the raw push data to
            // the Weex pages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interruption is only logged; the sequence still posts the event and
                        // sends the message.
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(eventToPost);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ErosUtils.sendMessage(data);
                    // 304 和 402 额外通知 Weex 页面对应的类型消息
                    if (pushType == 304 || pushType == 402) {
                        if (pushType == 304) {
                            ErosUtils.sendTypeMessage(1010);
                        }
                        if (pushType == 402) {
                            ErosUtils.sendTypeMessage(1011);
                        }
                    }

                }
            }).start();
        }
    }

    /**
     * Registers each native module under the name the Weex pages call it by; it runs in initMain
     * and again for every new intent, and a WXException is only printed.
     */
    private void initEros() {
        //注册供 Weex 页面调用的原生模块
        try {
            WXSDKEngine.registerModule("toGetLoginInfo", LoginInfoModule.class);
            WXSDKEngine.registerModule("noticeRefresh", NotifyToRefreshModule.class);
            //Tab栏动作
            WXSDKEngine.registerModule("Tablimit", TabLimitModule.class);
            //tab栏订单数量提示
            WXSDKEngine.registerModule("receiptBusNum", TipsCountModule.class);
            //文字转语音
            WXSDKEngine.registerModule("messagePlay", TextToVoiceModule.class);
            //当前位置
            WXSDKEngine.registerModule("toGetCurrentLocation", CurrentLocationModule.class);
            WXSDKEngine.registerModule("startOfficialBusMyCenterModule", StartOfficialBusMyCenterModule.class);
            //物流相关：扫码获取运单号、打开个人中心
            WXSDKEngine.registerModule("toLogisticsRelatedControl", ToLogisticsRelatedControl.class);

        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Weex module registered as "toLogisticsRelatedControl". For a scan, the page's callback is
     * stored and OpenLogisticsShipNoByScan is posted; the activity opens the scanner with request
     * code 0, onActivityResult posts GetLogisticsShipNoByScanModel with the text read, and this
     * module invokes the stored callback with its order id.
     */
    public static class ToLogisticsRelatedControl extends WXModule {
        JSCallback callback = null;

        public ToLogisticsRelatedControl() {
            // Subscribes on creation and unsubscribes in onActivityDestroy, like
            // CurrentLocationModule.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onActivityDestroy() {
            EventBus.getDefault().unregister(this);
            super.onActivityDestroy();
        }

        @JSMethod(uiThread = true)
        public void toGetLogisticsShipNoByScanCallBack(JSCallback callback) {
            this.callback = callback;
            EventBus.getDefault().post(new OpenLogisticsShipNoByScan());
        }

        @JSMethod(uiThread = true)
        public void goPersonalCenterCtr() {
            // The activity handles this event by opening MemberActivity.
            EventBus.getDefault().post(new OpenPersonalCenterModel());
        }

        public void onEventMainThread(GetLogisticsShipNoByScanModel getLogisticsShipNoByScanModel) {
            if (callback != null) {
                callback.invoke(getLogisticsShipNoByScanModel.getOrderId());
            }
        }

        @JSMethod(uiThread = true)
        public void getData() {

        }
    }

    /**
     * Pushes that need no native navigation are passed straight to the Weex pages.
     */
    public void onEventMainThread(CommonPushNotificationEvent event) {
        ErosUtils.sendMessage(event.getData());
    }

    /**
     * tab栏限制操作
     *
     * @param event
     */
    public void onEventMainThread(TabLimitEvent event) {
        // Enabled value 1 shows the click-consuming mask and stops swiping, so the user cannot
        // leave the current page; any other value restores both.
        if (event.getEnabled() == 1) {
            vMask.setVisibility(View.VISIBLE);
            vp_content.setScrollable(false);
        } else {
            vMask.setVisibility(View.GONE);
            vp_content.setScrollable(true);
        }
    }

    public void onEventMainThread(ExistsNewMessageEvent event) {
        // The flag is stored even when no view is bound, so the value is kept.
        existsNewMessage = event.isExists();
        if (tv_message != null) {
            tv_receipt_message_tips.setVisibility(existsNewMessage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Any status other than V_VISIBLE hides the message tip.
     */
    public void onEventMainThread(MessageStatus event) {
        // The red dot that the pushed warnings (BusWarnMessge, TaxiWarnMessage) post goes on the message tab.
        onEventMainThread(new ExistsNewMessageEvent(event.getStatus() == MessageStatus.MessageShowType.V_VISIBLE));
    }

    public void onEventMainThread(GoToOfficalBusMyCenterEvent event) {
        startActivity(new Intent(this, OfficialBusMemberActivity.class));
    }

    /**
     * Posted by CurrentLocationModule. Location starts only when the permission is granted and GPS
     * is on, with 10 * 1000 = 10000 passed to startLocation; otherwise a dialog points the user to
     * the app settings. Checks run against the top activity, which may be a screen other than this
     * one.
     */
    public void onEventMainThread(GetCurrentLocationEvent event) {

        PermissionUtils.getInstance().isLocationPermission(TccActivityManager.getInstance().getLastActivity(), new
                PermissionUtils.OnBooleanListener() {

                    @Override
                    public void onClick(boolean hasLocationPermission) {
                        if (hasLocationPermission) {
                            if (!PermissionUtils.getInstance().isGPSOpen(TccActivityManager.getInstance()
                                    .getLastActivity())) {
                                showPermissionsTips(getString(R.string.notifyMsg));
                            } else {
                                LocationManager.getInstance().startLocation(10 * 1000);
                            }
                        } else {
                            showPermissionsTips(getString(R.string.notifyMsg));
                        }
                    }

                });
    }

    /**
     * Built on the top activity so it appears over whatever screen asked for the location; it
     * cannot be cancelled and its single button opens the app settings.
     */
    private void showPermissionsTips(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TccActivityManager.getInstance()
                .getLastActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        // Opens this app's system details page, where the permission can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Confirmation before calling a hotline: confirming dials the given number, while cancelling
     * closes the dialog, returns to DriverTypeActivity with CLEAR_TOP and pops the other
     * activities.
     */
    @Override
    public void showSureDialogForDail(String content, final String phone) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setView(R.layout.dialog_sure_false_dail);
        final android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.getWindow().findViewById(R.id.tv_content)).setText(content);
        dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GloableUtils.callHotline(MainActivity.this, phone);
            }
        });
        dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, DriverTypeActivity.class);
                intent.setFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                TccActivityManager.getInstance().popNonTabMainActivity();
            }
        });
    }

    @Override
    public void showVersionToast(String msg) {
    }

    @Override
    public void showUpgradeVersion(String upgradeVersion) {
    }

    @Override
    public void showToast(String s) {
        com.raltalix.cctsjd.utils.ToastUtil.showToast(s);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to every attached fragment first, since a fragment may have made the
        // request; a null list returns early, before the camera case below.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) return;
        for (Fragment fragment : fragmentList) {
            //转发给Fragment处理
            if (fragment != null)
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA_MAIN:
                // When granted, opens the scanner exactly as the OpenLogisticsShipNoByScan handler
                // does, with request code 0, which onActivityResult reads back.
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this,
                            ZXingCaptureActivity.class);
                    intent.putExtra("express_name", "扫一扫");
                    intent.putExtra("captureType", "2");
                    startActivityForResult(intent, 0);
                } else {
                    // The denial toast appears only if the camera also cannot be opened right now.
                    if (!cameraIsCanUse()) {
                        Toast toast = Toast.makeText(MainActivity.this,
                                "您已拒绝了相机权限，请至手机“设置”中打开！",
                                Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
                break;
        }
    }

    /**
     * Tries to open the camera first; the permission path is taken only when that attempt fails.
     */
    public void onEventMainThread(OpenLogisticsShipNoByScan openLogisticsShipNoByScan) {
        if (!cameraIsCanUse()) {
            checkPermissionCamera();
        } else {
            Intent intent = new Intent(MainActivity.this, ZXingCaptureActivity.class);
            intent.putExtra("express_name", "扫一扫");
            intent.putExtra("captureType", "2");
            startActivityForResult(intent, 0);
        }
    }

    // 判断相机是否可用
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * From Android 6 the runtime permission is checked and requested, with the answer going to
     * onRequestPermissionsResult. On older versions the app-op mode decides: MODE_ALLOWED sets
     * isOpenCamera and MODE_IGNORED shows the permission dialog. checkPermission returns 0 when
     * reflection fails or below KitKat, and 0 equals MODE_ALLOWED, so those cases count as
     * allowed.
     */
    private void checkPermissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = PermissionChecker.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                isOpenCamera = true;
            } else {
                requestPermissions(new String[]{Manifest.permission
                        .CAMERA}, PERMISSIONS_REQUEST_CAMERA_MAIN);
            }
        } else {
            // 26 为 AppOpsManager 中隐藏的相机操作码
            int cameraCheck = checkPermission(26);
            if (cameraCheck == AppOpsManager.MODE_ALLOWED) {
                isOpenCamera = true;
            } else if (cameraCheck == AppOpsManager.MODE_IGNORED) {
                isOpenCamera = false;
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    /**
     * Calls AppOpsManager.noteOp(int, int, String) by reflection, passing the op code, the calling
     * uid and this package, and returns the mode it reports. Outside a binder call getCallingUid
     * is this app's own uid. Any failure leaves the result at 0.
     */
    private int checkPermission(int appOpCamera) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            try {
                Class appOpsManagerClass = appOpsManager.getClass();
                Class[] paramsClass = new Class[3];
                paramsClass[0] = Integer.TYPE;
                paramsClass[1] = Integer.TYPE;
                paramsClass[2] = String.class;
                Method checkOpNoThrowMethod = appOpsManagerClass.getDeclaredMethod("noteOp", paramsClass);
                checkOpNoThrowMethod.setAccessible(true);
                Object[] params = new Object[3];
                params[0] = Integer.valueOf(appOpCamera);
                params[1] = Integer.valueOf(Binder.getCallingUid());
                params[2] = getPackageName();
                Object invoke = checkOpNoThrowMethod.invoke(appOpsManager, params);
                if (invoke instanceof Integer) {
                    result = ((Integer) invoke).intValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Shows the camera permission explanation; both the button and cancelling just close the
     * dialog.
     */
    private void displayFrameworkBugMessageAndExit() {
        String message = getString(R.string.permission);
        getString(R.string.low_permission, getString(R.string.camera));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.qr_name));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the scanner started for a logistics scan; the text comes from the
        // "qrcode_result" extra, and null or empty results are dropped so the waiting Weex
        // callback is not invoked.
        if (requestCode == 0) {
            if (data != null) {
                String result = data.getStringExtra("qrcode_result");
                if (!CommonUtils.isEmptyOrNullString(result)) {
                    EventBus.getDefault().post(new GetLogisticsShipNoByScanModel(result));
                }
            }
        }
    }

    /**
     * Posted by ToLogisticsRelatedControl.goPersonalCenterCtr; opens MemberActivity through the
     * base activity helper.
     */
    public void onEventMainThread(OpenPersonalCenterModel openPersonalCenterModel) {
        openActivity(MemberActivity.class);
    }
}
