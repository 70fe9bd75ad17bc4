/*
 * Base screen for the app's activities. It installs a shared shell layout with a top bar, a
 * swipe-to-finish container and a content slot, registers each instance with TccActivityManager,
 * and keeps the screen awake with a wake lock taken on create and resume and released on pause. On
 * the way in it checks location permissions and GPS and turns the push services back on. Activity
 * results go first to every fragment, nested ones included, and then to handlers that turn scan
 * codes, picked contacts, camera shots and picked images into beans posted on the dispatch event
 * bus. Subclasses call setBaseContentView after super.onCreate and override the empty hooks.
 */
package com.raltalix.cctsjd.app.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.eros.framework.manager.ManagerFactory;
import com.eros.framework.manager.impl.ImageManager;
import com.eros.framework.manager.impl.PersistentManager;
import com.eros.framework.manager.impl.dispatcher.DispatchEventManager;
import com.eros.framework.model.AxiosResultBean;
import com.eros.framework.model.CameraResultBean;
import com.eros.framework.model.UploadImageBean;
import com.eros.framework.model.UploadResultBean;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.PermissionUtils;
import com.raltalix.cctsjd.app.utils.ZXBusToastUtil;
import com.raltalix.cctsjd.app.utils.ZXBusUtil;
import com.raltalix.cctsjd.custonview.DialogISee;
import com.raltalix.cctsjd.custonview.SildingFinishLayout;
import com.raltalix.cctsjd.getui.model.PushTaxiCancelOrderModel;
import com.raltalix.cctsjd.order.model.CBusDeleteOrderModer;
import com.raltalix.energyfly.core.customview.CommonLoadingView;
import com.raltalix.energyfly.core.db.pushmessage.PushMessageModelDao;
import com.igexin.sdk.PushManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.BitmapUtil;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TccBaseActivity extends FragmentActivity implements PermissionUtils.OnBooleanListener {

    protected SildingFinishLayout mParentFinishLayout;
    protected RelativeLayout mTopBarLayout;
    protected View mBackLayout;
    protected TextView mBackBtn;
    protected TextView mTitleView = null;
    protected TextView mCommitView = null;
    protected Button commitBtn;
    protected ImageView imageView;
    protected RelativeLayout mCommitLayout = null;
    protected RelativeLayout mCenterLayout = null;
    protected RelativeLayout mSearchLayout = null;
    protected boolean isRuning = false;
    PowerManager.WakeLock wakeLock = null;


    /**
     * Read once when the instance is constructed, before onCreate runs, and cast to
     * TccApplication.
     */
    protected TccApplication app = (TccApplication) TccApplication.getInstance();

    /**
     * checkPermissions passes the literal 1 to requestPermissions, which matches this value, so
     * onRequestPermissionsResult only reacts to that request.
     */
    protected static final int PERMISSON_REQUESTCODE = 1;
    // 必须要申请的权限
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // activity_base is the shell that every subclass shares. The lookups below need it in
        // place, and subclasses add their own layout into its content_Layout through
        // setBaseContentView.
        setContentView(R.layout.activity_base);
        mTopBarLayout = (RelativeLayout) findViewById(R.id.common_topbar_layout);
        initTapbarBackView();
        isRuning = true;
        initSildingLayout();
        // The same instance is later handed to popOneActivity from the top bar back button, the
        // back key and onDestroy.
        TccActivityManager.getInstance().pushOneActivity(this);
        initTitleView();
        openPowermanager();
        // GPS is checked only when neither location permission is missing. If permissions are
        // missing, onResume asks for them instead.
        if (findDeniedPermissions(needPermissions).size() == 0) {
            if (!PermissionUtils.getInstance().isGPSOpen(this)) {
                showPromptNoGps();
            }
        }
        PermissionUtils.getInstance().isGranRW(this);

        /*推送监测*/
        isPushConnect();
        // Has to run before any camera result arrives, because cameraResult reads the take-image
        // file from imagePicker.
        initEROS();
    }

    /**
     * Turns the PushManager service on if it is off, and resumes JPush if it was stopped. It is
     * protected, so a subclass can override it.
     */
    protected void isPushConnect(){
        if (!PushManager.getInstance().isPushTurnedOn(TccApplication.getInstance())) {
            PushManager.getInstance().turnOnPush(TccApplication.getInstance());
        }
        //Android平台上JPush推送服务提供了可暂停继续的功能
        if (JPushInterface.isPushStopped(TccApplication.getInstance())) {
            JPushInterface.resumePush(TccApplication.getInstance());
        }
    }

    /**
     * 保证不锁屏
     */
    private void openPowermanager() {
        PowerManager pm = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on; not reference counted, so the release in onPause
        // frees it whatever number of acquires came before.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.setReferenceCounted(false);
        // This first acquire happens in onCreate, and onResume acquires again. Because the lock is
        // not reference counted, the single release in onPause still frees it.
        wakeLock.acquire();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    private void initTapbarBackView() {
        mBackBtn = (TextView) findViewById(R.id.common_topbar_back_btn);
        mBackLayout = findViewById(R.id.common_topbar_back_layout);
        // The listener is set on the button and not on mBackLayout. Clicks are matched by the
        // button's id in onTopBarBtnClick.
        mBackBtn.setOnClickListener(topbarClick);
    }

    /**
     * 初始化滑动返回布局
     */
    private void initSildingLayout() {
        mParentFinishLayout = (SildingFinishLayout) findViewById(R.id.base_layout);
        // A completed swipe calls finish() directly. The manager is only updated later, from
        // onDestroy.
        mParentFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        finish();
                    }
                });
        // The container itself is registered as a touch view. Subclasses add more views through
        // setTouchView.
        setTouchView(mParentFinishLayout);
    }

    protected void setTouchView(View view) {
        mParentFinishLayout.addTouchView(view);
    }

    private void initTitleView() {
        mTitleView = (TextView) findViewById(R.id.title);
    }

    /**
     * Optional section that a subclass must call after onCreate. Clicks on the whole layout reach
     * onTopBarCommitViewClick through the id check in onTopBarBtnClick.
     */
    protected void initTopBarCommitView() {
        mCommitLayout = (RelativeLayout) findViewById(R.id.common_topbar_commit_layout);
        mCommitLayout.setVisibility(View.VISIBLE);
        mCommitView = (TextView) findViewById(R.id.common_topbar_commit_text);
        commitBtn = (Button) findViewById(R.id.common_tobar_commit_btn);
        imageView = (ImageView) findViewById(R.id.common_topbar_img_btn);
        mCommitLayout.setOnClickListener(topbarClick);
    }

    /**
     * The center layout takes the place of the title, which is set to GONE so the two don't
     * overlap.
     */
    protected void initTopBarCenterView() {
        mCenterLayout = (RelativeLayout) findViewById(R.id.common_topbar_center_layout);
        mCenterLayout.setVisibility(View.VISIBLE);
        setTopBarTitleVisibility(View.GONE);
    }

    /**
     * Works the same way as initTopBarCenterView, but for the search layout.
     */
    protected void initTopSearchCenterView() {
        mSearchLayout = (RelativeLayout) findViewById(R.id.common_search_center_layout);
        mSearchLayout.setVisibility(View.VISIBLE);
        setTopBarTitleVisibility(View.GONE);
    }

    /**
     * This overloads Activity.setTitle(CharSequence) for String arguments and writes to the top
     * bar view instead of the window title. A null or empty title becomes "", so the view is never
     * given null.
     */
    public void setTitle(String title) {
        String mTitle = "";
        if (!TextUtils.isEmpty(title))
            mTitle = title;
        mTitleView.setText(mTitle);
    }

    /**
     * Sets the resource's text on the top bar title. mTitleView is found in onCreate, so this
     * works only after that.
     */
    @Override
    public void setTitle(int title) {
        mTitleView.setText(title);
    }

    protected void setBackBtnvisibility(int visibility) {
        // This hides or shows the whole back layout, not just the button.
        mBackLayout.setVisibility(visibility);
    }

    protected void setTopBarTitleVisibility(int visibility) {
        mTitleView.setVisibility(visibility);
    }

    /**
     * Time of the last ACTION_DOWN that isFastDoubleClick accepted. Swallowed touches leave it
     * unchanged.
     */
    private long lastClickTime = 0L;

    private View.OnClickListener topbarClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onTopBarBtnClick(view);
        }
    };

    /**
     * Routes the click by view id. A click from any other id is ignored.
     */
    public void onTopBarBtnClick(View view) {
        if (view.getId() == R.id.common_topbar_back_btn) {
            onTopBarBackBtnClick(view);
        } else if (view.getId() == R.id.common_topbar_commit_layout) {
            onTopBarCommitViewClick(view);
        }
    }

    /**
     * Subclasses override this to change what back does. The back key and onDestroy make the same
     * popOneActivity call.
     */
    protected void onTopBarBackBtnClick(View view) {
        TccActivityManager.getInstance().popOneActivity(this);
    }

    /**
     * Empty by default. It is called for clicks on the commit layout once
     * initTopBarCommitViewClick's setup, initTopBarCommitView, has run.
     */
    protected void onTopBarCommitViewClick(View view) {

    }

    /**
     * Inflating with the parent but attachToRoot false gives the root view LayoutParams built for
     * content_Layout, which is a RelativeLayout. addView then attaches it with those params.
     */
    protected void setBaseContentView(int pLayoutResID) {
        RelativeLayout rl_ContentLayout = (RelativeLayout) findViewById(R.id.content_Layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vContentView = inflater.inflate(pLayoutResID, rl_ContentLayout,
                false);
        rl_ContentLayout.addView(vContentView);
    }

    /**
     * Set to false after a denial in onRequestPermissionsResult, so later onResume calls on this
     * instance stop asking for location again.
     */
    protected boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs first so that, when coming back from the background, notifications are cleared
        // before other work.
        updateAppState();
        MobclickAgent.onResume(this);
        wakeLock.acquire();
        // The Handler belongs to the main thread. The offline-message query runs 2000 ms later and
        // is not cancelled if the activity pauses or finishes in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                PushMessageModelDao.getInstance().queryOffLineMessage();
            }
        }, 2000);


        // The permission request happens only when the network is connected. Offline, only
        // onNotConnected runs.
        if (CommonUtils.isNetworkConnected(this)) {
            // Android 6.0动态授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                    && isNeedCheck) {
                checkPermissions(needPermissions);
            }
            connectedAction();
        } else {
            onNotConnected();
        }
        // Called on every resume, whichever branch ran above.
        isNotConnectedAction();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

    /**
     * Empty hooks for subclasses, called from onResume.
     */
    public void isNotConnectedAction() {
    }

    public void connectedAction() {
    }

    public void onNotConnected() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        wakeLock.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any activity reaching onStart marks the app as being in the foreground again.
        TccActivityManager.setBackgroudMode(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isRuning is cleared only when the whole app goes to the background, not when switching
        // between its own activities. The next onResume's updateAppState then sees false and
        // clears notifications.
        if (ZXBusUtil.isApplicationBroughtToBackground(this)) {
            isRuning = false;
            Log.e("zxbuslog", "应用从前台进入后台");
            TccActivityManager.setBackgroudMode(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TccActivityManager.getInstance().popOneActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 0 is KeyEvent.ACTION_DOWN. The method returns false for every key and never calls super,
        // so Activity's default onKeyDown handling is bypassed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
            TccActivityManager.getInstance().popOneActivity(this);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("zxbuslog", "横竖屏切换");
    }

    private void updateAppState() {
        // Runs only after onStop has marked the app as backgrounded. It clears three fixed
        // notification ids and resets the flag, so later resumes skip this block.
        if (!isRuning) {
            isRuning = true;
            //清除推送通知
            ZXBusUtil.clearAppNotifiCation(this, 1210124311);
            ZXBusUtil.clearAppNotifiCation(this, 1210124314);
            ZXBusUtil.clearAppNotifiCation(this, 1210124313);
            TccActivityManager.setBackgroudMode(false);
            Log.e("zxbuslog", "应用从后台唤醒，进入前台");
        }

    }


    protected void showToast(String content) {
        // Both overloads go through ZXBusToastUtil. The int overload first resolves the string
        // resource.
        ZXBusToastUtil.show(this, content);
    }

    protected void showToast(int contentId) {
        ZXBusToastUtil.show(this, getString(contentId));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 按下时若点击位置不在当前获得焦点的输入框内，则收起软键盘，再分发事件。
     */
    protected boolean onDispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the soft keyboard is hidden when the touch falls outside the focused
        // EditText, and then normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Coordinates are compared in window space, and the edges count as outside. Example: an
     * EditText at (100,200), 300 wide and 80 high. A touch at (150,250) returns false, while one
     * at (50,250) or exactly at x=100 returns true. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Posts on the default EventBus. Which subscribers receive it is decided outside this class.
     */
    public void deleteOrder(String orderId) {
        CBusDeleteOrderModer cBusDeleteOrderModer = new CBusDeleteOrderModer();
        cBusDeleteOrderModer.setJobOrderId(orderId);
        EventBus.getDefault().post(cBusDeleteOrderModer);
    }

    /**
     * Empty hook that runs when the user taps the acknowledge button on the cancel-order dialog.
     */
    public void cancelOrderTrue(PushTaxiCancelOrderModel pushTCancelOrderModel) {

    }


    /**
     * Under greenrobot EventBus's naming convention, this receives PushTaxiCancelOrderModel events
     * on the main thread once the instance is registered. The text has three lines: start address,
     * end address and time.
     */
    public void onEventMainThread(final PushTaxiCancelOrderModel pushTCancelOrderModel) {
        String startText = getResources().getString(R.string.start_addre) + ":" + pushTCancelOrderModel.getStartAddr();
        String endText = getResources().getString(R.string.end_addre) + ":" + pushTCancelOrderModel.getEndAddr();
        String timeText = getResources().getString(R.string.use_time) + ":" + pushTCancelOrderModel.getCreateTime();
        String text = startText + "\n" + endText + "\n" + timeText;
        // Each event builds a new dialog and stores it in dialogISee, which the click listener
        // then dismisses.
        dialogISee = new DialogISee(this);
        dialogISee.show();
        dialogISee.setTitel(getResources().getString(R.string.user_cencal_order));
        dialogISee.setContent(text);
        // The back key can close the dialog, but a touch outside it cannot.
        dialogISee.setCancelable(true);
        dialogISee.setCanceledOnTouchOutside(false);
        dialogISee.setIseeClick(new DialogISee.OnISeeClickListener() {
            @Override
            public void setISeeClickListener() {
                cancelOrderTrue(pushTCancelOrderModel);
                dialogISee.onDissmess();
            }
        });

    }

    protected DialogISee dialogISee;

    /**
     * 屏蔽快速重复点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Changes state as well as testing it. A false result stores the time, so calling this from
     * elsewhere shifts the touch filter's window. A negative gap, such as after the clock is set
     * back, counts as not fast.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //eros------------------
    private CommonLoadingView commonLoadingView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = this.getSupportFragmentManager();
        // Each non-null top-level fragment and, through handleResult, every nested child fragment
        // receives the result. The EROS handlers run after that.
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }

        onActivityResultToEROS(requestCode, resultCode, data);
    }

    /**
     * Recursion through depth first: the parent gets the result before its children. A null child
     * list ends that branch.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * The view is created only the first time and then reused. dismissCommmonLoading clears it, so
     * the next show builds a new one for the activity passed in.
     */
    public void showCommmonLoading(Activity activity) {
        if (commonLoadingView == null) {
            commonLoadingView = new CommonLoadingView(activity);
        }
        commonLoadingView.showCommonLoading();
    }

    public void dismissCommmonLoading() {
        if (commonLoadingView != null) {
            commonLoadingView.dismissCommonLoading();
            commonLoadingView = null;
        }
    }

    private ImagePicker imagePicker;

    private void initEROS() {
        imagePicker = ImagePicker.getInstance();
    }

    protected void onActivityResultToEROS(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that don't belong to its scan request, so
        // other request codes fall through to the checks below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            handleDecodeInternally(result.getContents());
        }

        // Contact pick. The first row of the returned contact gives its display name and id, and
        // the phone rows for that id are then queried.
        if (resultCode == Activity.RESULT_OK && requestCode == 3953) {

            String StrName = "";//姓名
            String strphone = "";//手机号
            ContentResolver cr = getContentResolver();

            //选择联系人后的返回
            Uri contractData = data.getData();
            Cursor cursor = managedQuery(contractData, null, null, null, null);
            cursor.moveToFirst();

            //取出姓名
            String name = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            StrName = name;


            //取出联系人的ID号
            String idContacts = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));

            //参数：URI 投影内容 条件(查询条件)
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                    + " = ?", new String[]{idContacts}, null);

            String phoneStr = "";
            // Each row overwrites the last, so a contact with three numbers yields the third. With
            // no numbers, phoneStr stays "".
            while (phone.moveToNext()) {
                phoneStr = phone.getString(phone
                        .getColumnIndex(Phone.NUMBER));
            }
            phone.close();
            strphone = phoneStr;

            String result_json = joinContractJson(StrName, strphone);
            AxiosResultBean resultBean = new AxiosResultBean();
            // Posted as an AxiosResultBean with status 0 and the name/phone JSON as data.
            resultBean.status = 0;
            resultBean.data = result_json;
            ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(resultBean);
        }

        // The early return skips the image checks and the final super call for this request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            cameraResult();
            return;
        }
        // Code 100 uploads the picked images through ImageManager, using the UploadImageBean
        // cached under "upload_image_bean". Code 101 only posts the local paths.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            //添加图片返回（圈子）
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            UpMultipleImageData(images);
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS
                && data != null && requestCode == 101) {
            //添加图片返回(驾驶证)
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            pickReturn(images);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回联系人名字和电话的JSON
     */
    private String joinContractJson(String StrName, String strphone) {
        // Android's JSONObject.put removes the key when the value is null. So a contact with no
        // display name produces JSON without a "name" field.
        JSONObject jsstr = new JSONObject();
        try {
            jsstr.put("name", StrName);
            jsstr.put("phone", strphone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsstr.toString();
    }

    /**
     * Paths keep the picker's order. Unlike cameraResult, resCode and msg are not set here.
     */
    private void pickReturn(ArrayList<ImageItem> images) {
        UploadResultBean resultBean = new UploadResultBean();
        List<String> imgsUrl = new ArrayList<>();
        for (ImageItem item : images) {
            imgsUrl.add(item.path);
        }
        resultBean.setData(imgsUrl);
        ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(resultBean);
    }

    private void UpMultipleImageData(ArrayList<ImageItem> images) {
        ManagerFactory.getManagerService(ImageManager.class).UpMultipleImageData(TccBaseActivity.this, images,
                ManagerFactory.getManagerService(PersistentManager.class).getCacheData("upload_image_bean", UploadImageBean.class));
    }

    /**
     * 相机
     */
    private void cameraResult() {
        // The gallery is told about the file before any rotation, so a rotated rewrite below
        // happens after the gallery was notified.
        ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
        String path = imagePicker.getTakeImageFile().getAbsolutePath();

        //简单的做旋转处理
        int degree = BitmapUtil.getBitmapDegree(path);
        // A non-zero EXIF degree, for example 90, makes the file be rewritten in place as a JPEG
        // at quality 100 using the rotated bitmap. If rotation returns null, the file is left as
        // it is.
        if (degree != 0) {
            Bitmap bitmap = BitmapUtil.rotateBitmapByDegree(path, degree);
            if (bitmap != null) {
                File file = new File(path);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 拍照返回
         */
        UploadResultBean resultBean = new UploadResultBean();
        // Posted with resCode 0 and exactly one path, the take-image file.
        resultBean.resCode = 0;
        resultBean.msg = "拍照成功";
        List<String> imgsUrl = new ArrayList<>();
        imgsUrl.add(path);
        resultBean.setData(imgsUrl);
        ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(resultBean);
    }

    /**
     * 扫码返回
     *
     * @param stringfy
     */
    private void handleDecodeInternally(String stringfy) {
        boolean isDynamic = false;
        String bundleUrl;
        // An empty string does nothing; nothing is posted.
        if (!TextUtils.isEmpty(stringfy)) {
            Log.d("handleDecodeInternally", " String code -> " + stringfy);
            Uri uri = Uri.parse(stringfy);
            boolean debuggable = isAppDebuggable();
            try {
                // The debug branches are tried only in debuggable builds, and && stops before
                // getQueryParameterNames otherwise. In a release build, a URL with a bundle
                // parameter falls through and is posted like any other code.
                if (debuggable && uri.getQueryParameterNames().contains("bundle")) {
                    isDynamic = uri.getBooleanQueryParameter("debug", false);
                    bundleUrl = uri.getQueryParameter("bundle");
                    WXEnvironment.sDynamicMode = isDynamic;
                    WXEnvironment.sDynamicUrl = bundleUrl;
                    // Switches the Weex dynamic mode and bundle URL, then finishes this activity.
                    Toast.makeText(this, WXEnvironment.sDynamicMode?"Has switched to Dynamic Mode":"Has switched to Normal Mode" ,Toast.LENGTH_SHORT).show();
                    finish();
                } else if (debuggable && uri.getQueryParameterNames().contains("_wx_devtool")) {
                    // Points Weex at the devtool proxy from the query, then reloads the engine.
                    WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
                    WXEnvironment.sDebugServerConnectable = true;
                    WXSDKEngine.reload();
                    Toast.makeText(this, "devtool", Toast.LENGTH_SHORT).show();
                } else {
                    if (stringfy.contains("_wx_debug")) {
                        Uri data = Uri.parse(stringfy);
                        data.getQueryParameter("_wx_debug");
                        finish();
                    } else {
                        postBusScanCode(stringfy);
                    }
                }
            } catch (Exception e) {
                // getQueryParameterNames throws for non-hierarchical URIs such as mailto: ones. In
                // that case the raw text is posted as a scan result.
                postBusScanCode(stringfy);
            }
        }
    }

    private boolean isAppDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void postBusScanCode(String stringfy) {
        CameraResultBean resultBean = new CameraResultBean();
        // text is never null, so an empty or null input is posted as "".
        if (!TextUtils.isEmpty(stringfy)) {
            resultBean.text = stringfy;
        } else {
            resultBean.text = "";
        }
        ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(resultBean);
    }

    /**
     * 判断是否缺少权限
     */
    protected List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissionList;
    }

    protected void showPromptNoGps() {
        //跳转到权限列表进行设置
        if (!PermissionUtils.getInstance().isGPSOpen(this)) {
            PermissionUtils.getInstance().goAppDetailSettingIntent(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // verifyPermissions returns true for an empty array, so a cancelled request with no
            // results takes the granted branch.
            if (!verifyPermissions(grantResults)) {
                // Only the first storage or location permission in request order gets a dialog.
                // isNeedCheck then stops later onResume requests.
                for (String permission : permissions) {
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showMissingPermissionDialog("为了提供数据缓存服务,通村村向您申请存储权限");
                        break;
                    } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                            || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        showMissingPermissionDialog(getResources().getString(R.string.notifyMsg));
                        break;
                    }
                }
                isNeedCheck = false;
                onClick(false);
            } else {
                if (PermissionUtils.getInstance().isGPSOpen(this)) {
                    // GPS is known to be on here, so onClick(true) opens nothing unless GPS is
                    // turned off in between.
                    onClick(true);
                } else {
                    showPromptNoGps();
                    onClick(false);
                }
            }
        }
    }

    protected boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 显示提示信息
     */
    protected void showMissingPermissionDialog(String msg) {
        // The dialog can't be cancelled and has only a settings button, so leaving it means going
        // to the app's settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(TccBaseActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(msg);

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    protected void checkPermissions(String... permissions) {
        try {
            // Android 6.0 以上版本 并且 API版本 >= android 6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    Method method = getClass()
                            .getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    // Request code 1 matches PERMISSON_REQUESTCODE. A reflection failure is
                    // swallowed, so no request is made and no callback follows.
                    method.invoke(this, array, 1);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(boolean isclick) {
        if (isclick && !PermissionUtils.getInstance().isGPSOpen(this)) {
            PermissionUtils.getInstance().goAppDetailSettingIntent(this);
        }
    }
}
