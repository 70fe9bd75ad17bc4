/*
 * Shows a school-bus order's students in two swipeable tabs, going home and back to school, each
 * backed by a SchoolBusOrderStudentInfoFragment built from this activity's intent extras plus a
 * riding code. Each fragment reports its loaded list back through an ISchoolBusOrderStudentData
 * callback, and the activity keeps the latest lists so it can check QR scans against them. The
 * scan button checks that the current tab has students and that the camera opens, then launches
 * CaptureActivity. A scanned id that matches a student makes the matching fragment confirm
 * boarding, and that fragment's next list callback opens QrCodeSucceedActivity. The shared refresh
 * singleton is set to 0 on create, and on destroy it refreshes all orders only if something has
 * set it to 1.
 */
package com.raltalix.cctsjd.order.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.MainFragmentManger;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderStudentData;
import com.raltalix.cctsjd.order.presenter.SchoolBusOrderRefreshSingle;
import com.znq.zbarcode.CaptureActivity;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the back and scan buttons itself; clicks on the tab headers go to
 * MyOnClickListener instances instead.
 */
public class SchoolBusOrderStudentActivity extends TccBaseActivity implements View.OnClickListener {

    private String orderId;
    private int orderStatus;
    private String schoolBusId;
    private String carId;
    private TextView tv_gohome, tv_toschool;
    private String getOffStationId; // 下车点id

    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;

    // 回家学生数据集合
    private List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> goHomeListBeen;

    // 返校学生数据集合
    private List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> toSchoolListBeen;

    private ViewPager vp_content; // viewpager
    private MyOnPageChangeListener myOnPageChangeListener;
    private ImageView img_cursor, img_richscan;
    /**
     * Cursor image width, set to half the display width so the cursor covers exactly one of the
     * two tab headers.
     */
    private int bmpW;
    /**
     * Selected tab: 0 is going home, 1 is back to school; the scan button and scan result both use
     * it to pick the list and fragment.
     */
    private int currIndex = 0; // viewpager初始化位置
    private int offset = 0;// 动画图片偏移量
    /**
     * X offset in pixels of the second tab's cursor position, equal to half the display width.
     */
    private int position_one;
    /**
     * Twice position_one, which is the full display width.
     */
    private int position_two;
    /**
     * Request code for CaptureActivity; its result is handled in the QR_CODE branch of
     * onActivityResult.
     */
    public static final int QR_CODE = 111;
    public static final int SCHOOL_STUDENT_QRCODE_SUCCEED = 112; // 扫描二维码成功后的返回码
    private SchoolBusOrderStudentInfoFragment goHomeFragment;
    private SchoolBusOrderStudentInfoFragment toSchoolFragment;
    /**
     * False until the going-home fragment has delivered its first list, so the initial load only
     * stores data and never opens the QR success screen.
     */
    private boolean isInitGoHomeData = false; // 回家学生列表数据是否初始化
    /**
     * Same role as isInitGoHomeData, for the back-to-school fragment's callback.
     */
    private boolean isToSchoolToSchool = false; // 返校学生列表数据是否初始化
    private String studentId;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0x1a; // 相机权限
    private boolean isOpenCamera = false; // 拍照权限

    /**
     * The extras must be read before initView, because initFragment copies them into both
     * fragments' arguments.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_student_list);
        orderId = getIntent().getStringExtra("orderId");
        schoolBusId = getIntent().getStringExtra("schoolBusId");
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        carId = getIntent().getStringExtra("carId");
        getOffStationId = getIntent().getStringExtra("getOffStationId");
        // initView builds the fragments and pager, so this call must come after all the extras are
        // read.
        initView();

        // 设置SchoolBus订单刷新接口为：不刷新
        SchoolBusOrderRefreshSingle.getInstance().setIsSchoolBusOrderRefresh(0);
    }

    /**
     * initFragment must run before initViewPager, because the pager adapter needs fragmentManager
     * and fragmentArrayList, and initFragment is what sets both.
     */
    private void initView() {
        ((ImageView) getView(R.id.order_student_img_return)).setOnClickListener(this);
        tv_gohome = (TextView) getView(R.id.order_student_tv_gohome);
        tv_gohome.setOnClickListener(new MyOnClickListener(0));
        tv_toschool = (TextView) getView(R.id.order_student_tv_toschool);
        tv_toschool.setOnClickListener(new MyOnClickListener(1));
        img_cursor = (ImageView) getView(R.id.order_student_img_cursor);
        vp_content = (ViewPager) getView(R.id.order_student_vp_content);
        initFragment();
        initViewPager();
        initCusor(new DisplayMetrics());
        img_richscan = (ImageView) getView(R.id.order_student_img_richscan);
        img_richscan.setOnClickListener(this);
    }

    /**
     * Sizes the cursor from the display width, e.g. on a 1080-pixel-wide screen bmpW is 540,
     * position_one is 540 and position_two is 1080.
     */
    private void initCusor(DisplayMetrics dm) {
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        bmpW = (int) displayWidth / 2;
        setBmpW(img_cursor, bmpW);
        offset = 0;
        position_one = (int) (displayWidth / 2.0);
        position_two = position_one * 2;
    }

    /**
     * Binds both fragments through MainFragmentManger and starts on the going-home tab with that
     * header highlighted.
     */
    private void initViewPager() {
        vp_content.setAdapter(new MainFragmentManger(fragmentManager, fragmentArrayList));
        // With only two pages, a limit of 2 keeps both fragments alive, so both load and report
        // their student lists without the user visiting the second tab.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setCurrentItem(0); // 初始化显示第一个页页卡
        resetTextViewTextColor();
        tv_gohome.setTextColor(getResources().getColor(R.color.color_but_green));
        myOnPageChangeListener = new MyOnPageChangeListener();
        vp_content.setOnPageChangeListener(myOnPageChangeListener);
    }

    private void resetTextViewTextColor() {
        tv_gohome.setTextColor(getResources().getColor(R.color.color_edt_grey));
        tv_toschool.setTextColor(getResources().getColor(R.color.color_edt_grey));
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0f, 0f, 0f);
                        resetTextViewTextColor();
                        tv_gohome.setTextColor(getResources().getColor(R.color.color_font_green));
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0f, 0f);
                        resetTextViewTextColor();
                        tv_toschool.setTextColor(getResources().getColor(R.color.color_font_green));
                    }
                    break;
            }
            // currIndex is updated before the animation starts, so scan handling sees the new tab
            // right away.
            currIndex = position;
            animation.setFillAfter(true); // 动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(300); // 动画时间
            img_cursor.startAnimation(animation); // 是用imageview来显示动画
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Both fragments get the same order extras and differ only in the riding value, "2" for going
     * home and "3" for back to school.
     */
    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        goHomeFragment = new SchoolBusOrderStudentInfoFragment();
        Bundle goHomeBundle = new Bundle();
        goHomeBundle.putString("riding", "2");
        goHomeBundle.putString("orderId", orderId);
        goHomeBundle.putString("schoolBusId", schoolBusId);
        goHomeBundle.putInt("orderStatus", orderStatus);
        goHomeBundle.putString("carId", carId);
        goHomeBundle.putString("getOffStationId", getOffStationId);
        goHomeFragment.setArguments(goHomeBundle);
        fragmentArrayList.add(goHomeFragment);
        toSchoolFragment = new SchoolBusOrderStudentInfoFragment();
        Bundle toSchoolBundle = new Bundle();
        toSchoolBundle.putString("riding", "3");
        toSchoolBundle.putString("orderId", orderId);
        toSchoolBundle.putString("schoolBusId", schoolBusId);
        toSchoolBundle.putInt("orderStatus", orderStatus);
        toSchoolBundle.putString("carId", carId);
        toSchoolBundle.putString("getOffStationId", getOffStationId);
        toSchoolFragment.setArguments(toSchoolBundle);
        fragmentArrayList.add(toSchoolFragment);
        fragmentManager = getSupportFragmentManager();

        // 设置回家学生数据返回
        goHomeFragment.setSchoolBusOrderStudentData(new ISchoolBusOrderStudentData() {
            @Override
            public void onSchoolBusStudentData(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>
                                                       studentListBeen) {
                if (goHomeListBeen == null) {
                    goHomeListBeen = new ArrayList<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>();
                }
                // Keeps the fragment's own list reference, which is later searched for scanned ids
                // and passed as the QR screen's "qrBeans" extra.
                goHomeListBeen = studentListBeen;
                if (isInitGoHomeData && goHomeFragment.isQrCodeAction) {
                    Intent qrCodeIntent = new Intent(SchoolBusOrderStudentActivity.this, QrCodeSucceedActivity.class);
                    qrCodeIntent.putExtra("qrBeans", (Serializable) goHomeListBeen);
                    qrCodeIntent.putExtra("currIndex", currIndex);
                    qrCodeIntent.putExtra("schoolBusId", schoolBusId);
                    qrCodeIntent.putExtra("carId", carId);
                    qrCodeIntent.putExtra("studentId", studentId); // 学生id
                    startActivityForResult(qrCodeIntent, SCHOOL_STUDENT_QRCODE_SUCCEED);
                    // Clearing the flag makes later refreshes of this list store the data only,
                    // without opening the QR screen again.
                    goHomeFragment.isQrCodeAction = false;
                }
                isInitGoHomeData = true;
            }
        });

        // 设置返校学生数据返回
        toSchoolFragment.setSchoolBusOrderStudentData(new ISchoolBusOrderStudentData() {
            @Override
            public void onSchoolBusStudentData(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>
                                                       studentListBeen) {
                if (toSchoolListBeen == null) {
                    toSchoolListBeen = new ArrayList<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>();
                }
                toSchoolListBeen = studentListBeen;
                // The pending-scan flag is read from goHomeFragment for both tabs, because
                // onActivityResult sets it on goHomeFragment for either tab as well.
                if (isToSchoolToSchool && goHomeFragment.isQrCodeAction) {
                    Intent qrCodeIntent = new Intent(SchoolBusOrderStudentActivity.this, QrCodeSucceedActivity.class);
                    qrCodeIntent.putExtra("qrBeans", (Serializable) toSchoolListBeen);
                    qrCodeIntent.putExtra("currIndex", currIndex);
                    qrCodeIntent.putExtra("schoolBusId", schoolBusId);
                    qrCodeIntent.putExtra("carId", carId);
                    qrCodeIntent.putExtra("studentId", studentId); // 学生id
                    startActivityForResult(qrCodeIntent, SCHOOL_STUDENT_QRCODE_SUCCEED);
                    goHomeFragment.isQrCodeAction = false;
                }
                isToSchoolToSchool = true;
            }
        });
    }

    /**
     * Tab-header tap handler; it only changes the page, and MyOnPageChangeListener then runs the
     * cursor animation and header colours.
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
     * Changes the view's existing layout params in place, so the view must already have params
     * from its inflated layout.
     */
    private void setBmpW(ImageView iv, int BmpWidth) {
        ViewGroup.LayoutParams para;
        para = iv.getLayoutParams();
        para.width = BmpWidth;
        iv.setLayoutParams(para);
    }

    /**
     * Back finishes the activity. Scan refuses to start when the current tab's list is null or
     * empty, because a scanned id could not match anyone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_student_img_return: // 返回
                finish();
                break;
            case R.id.order_student_img_richscan: // 扫描二维码
                switch (currIndex) {
                    case 0:
                        if (goHomeListBeen == null || goHomeListBeen.size() == 0) {
                            Toast.makeText(this, "回家没有学生，不能进行扫描", Toast.LENGTH_LONG).show();
                            return;
                        }
                        break;
                    case 1:
                        if (toSchoolListBeen == null || toSchoolListBeen.size() == 0) {
                            Toast.makeText(this, "返校没有学生，不能进行扫描", Toast.LENGTH_LONG).show();
                            return;
                        }
                        break;
                }
                // cameraIsCanUse opens the camera to test it. If that fails, the permission path
                // runs instead, and a grant starts the scanner from onRequestPermissionsResult.
                if (!cameraIsCanUse()) {
                    checkPermissionCamera();
                    return;
                }
                Intent intent = new Intent(SchoolBusOrderStudentActivity.this, CaptureActivity.class);
                // The "cartureType" key and the "SchoolBus" value are passed to CaptureActivity
                // exactly as written.
                intent.putExtra("cartureType", "SchoolBus");
                startActivityForResult(intent, QR_CODE);
                break;
        }
    }

    /**
     * 页面销毁时按需刷新订单列表
     */
    @Override
    protected void onDestroy() {
        // The order list is refreshed only when the singleton holds 1; onCreate set it to 0, so it
        // is skipped unless something changed it while this screen was open.
        super.onDestroy();
        if (SchoolBusOrderRefreshSingle.getInstance().getIsSchoolBusOrderRefresh() == 1) {
            SchoolBusOrderRefreshSingle.getInstance().orderRefreshAll();
        }
    }

    /**
     * 回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a scan result, the string under "extra_string" is compared with each student id in
        // the current tab's list. For example, scanning "S1" while the going-home list holds S1
        // calls goHomeFragment.qRCodeStudentAffirmRide("S1").
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_CODE) {
            if (data == null) {
                Toast.makeText(SchoolBusOrderStudentActivity.this, "二维码没有扫描到学生", Toast.LENGTH_LONG).show();
                return;
            }
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("extra_string");
            if (CommonUtils.isEmptyOrNullString(scanResult)) {
                Toast.makeText(SchoolBusOrderStudentActivity.this, "二维码没有扫描到学生", Toast.LENGTH_LONG).show();
                return;
            }
            switch (currIndex) {
                case 0:
                    if (goHomeListBeen != null) {
                        for (PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean student : goHomeListBeen) {
                            // The first match wins; it saves studentId for the QR success screen
                            // and sets the pending-scan flag before the fragment submits.
                            if (student.getStudentId().equals(scanResult)) {
                                studentId = student.getStudentId();
                                goHomeFragment.isQrCodeAction = true;
                                goHomeFragment.qRCodeStudentAffirmRide(student.getStudentId());
                                return;
                            }
                        }
                        // Reached only when the list is non-null and no id matched; a null list
                        // ends the branch with no message.
                        Toast.makeText(SchoolBusOrderStudentActivity.this, "该二维码不是当前订单的回家学生",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    if (toSchoolListBeen != null) {
                        for (PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean student : toSchoolListBeen) {
                            if (student.getStudentId().equals(scanResult)) {
                                studentId = student.getStudentId();
                                goHomeFragment.isQrCodeAction = true;
                                toSchoolFragment.qRCodeStudentAffirmRide(student.getStudentId());
                                return;
                            }
                        }
                        Toast.makeText(SchoolBusOrderStudentActivity.this, "该二维码不是当前订单的返校学生",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } else if (requestCode == SCHOOL_STUDENT_QRCODE_SUCCEED) { // 二维码确认上车后从新赋值数组
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // This local currIndex hides the field and holds the value returned by
            // QrCodeSucceedActivity.
            int currIndex = bundle.getInt("currIndex");
            List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> qrStudentList =
                    (List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>) bundle.getSerializable
                            ("qrBeans");
            switch (currIndex) {
                case 2:
                    // Resetting the init flag means the list callback triggered by this refresh
                    // only stores data and does not reopen the QR screen.
                    isInitGoHomeData = false;
                    goHomeListBeen = qrStudentList;
                    goHomeFragment.refreshStudentList(goHomeListBeen);
                    break;
                case 3:
                    isToSchoolToSchool = false;
                    toSchoolListBeen = qrStudentList;
                    toSchoolFragment.refreshStudentList(toSchoolListBeen);
                    break;
            }
        }
    }

    /**
     * 查看相机是否可以使用
     */
    public boolean cameraIsCanUse() {
        // Tests the camera by opening it and writing its parameters back, returning false if any
        // step throws; the camera is released afterwards so the scanner can open it again.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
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
     * On Android M and above, requests the runtime CAMERA permission if it is missing. Below M,
     * checkPermission consults AppOps, and MODE_IGNORED shows the permission dialog.
     */
    private void checkPermissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                isOpenCamera = true;
            }
        } else {
            int checkResult = checkPermission(MY_PERMISSIONS_REQUEST_CAMERA);
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                isOpenCamera = true;
            } else if (checkResult == AppOpsManager.MODE_IGNORED) {
                isOpenCamera = false;
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private int checkPermission(int permsRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?>[] mParams = {int.class, int.class, String.class};
                Object[] params = {permsRequestCode, Binder.getCallingUid(), getPackageName()};
                Method op = appOpsManager.getClass().getDeclaredMethod("noteOp", mParams);
                op.setAccessible(true);
                Object result = op.invoke(appOpsManager, params);
                if (result instanceof Integer) {
                    return (Integer) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Shows a dialog with the permission message; its button and cancel handlers only dismiss it
     * and do nothing else.
     */
    private void displayFrameworkBugMessageAndExit() {
        String message = getString(R.string.permission);
        String str = getString(R.string.low_permission, getString(R.string.camera));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.qr_name));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.show();
    }

    /**
     * On a grant, the scanner starts directly with the same extras as onClick. On a denial, the
     * camera is probed again and the toast appears only if it is still unusable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(SchoolBusOrderStudentActivity.this, CaptureActivity.class);
                intent.putExtra("cartureType", "SchoolBus");
                startActivityForResult(intent, QR_CODE);
            } else {
                if (!cameraIsCanUse()) {
                    Toast.makeText(SchoolBusOrderStudentActivity.this, "您已拒绝了相机权限，请至手机“设置”中打开！", Toast
                            .LENGTH_LONG).show();
                }
            }
        } else {
            // Results for any other request code go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
