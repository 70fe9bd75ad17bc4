/*
 * Shows the signed-in driver's profile in one of two layouts, chosen by the driver type held in
 * the DriverInfoDao singleton. onCreate reads that type first, because both initView and
 * queryInfomation switch on it to choose the bus or taxi views and request. queryInfomation shows
 * the loading dialog, builds a QueryDriverInfoInput with a callback, and hands it to the
 * application scheduler for the "Hera" module's "queryDriverInfo" call. Both callback paths close
 * the dialog, then either fill the views bound for the current layout or show the error text in a
 * toast.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverInfoCBBean;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverInfoInput;

public class UserInfomationActivity extends TccBaseActivity implements EcLoadingDialog.AppsLoadingDialogListener {
    private LinearLayout img_user_info_return;
    /**
     * Only tv_phone and tv_user_cer are bound in both layouts; the bus-only and taxi-only views
     * stay null in the other layout, so they may only be touched inside the matching driver-type
     * branch.
     */
    private TextView tv_phone, tv_user_bus_number, tv_user_driving, tv_user_plate, tv_user_cer, tv_user_operation, tv_user_bus_schedule,
            tv_taxi_user_driving;
    private ListView lv_taxiNo;
    private DriverInfoEnum.driverType driverType;
    private DriverInfoDao driverInfoDao;
    private EcLoadingDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverInfoDao = DriverInfoDao.getInstance();
        driverType = driverInfoDao.getDriverType();
        initView();
        // The dialog is created after initView, so the content view already exists when it is
        // built; this activity is passed as its listener for onCancelLoadingDialog.
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
        queryInfomation();
    }

    public void queryInfomation() {
        if (loginDialog != null) {
            //加载框
            loginDialog.loadingShow(DateUtils.getString(UserInfomationActivity.this, R.string.str_loading));
        }
        QueryDriverInfoInput queryDriverInfoInput = new QueryDriverInfoInput();
        // The order type sent depends on the driver type; a type that is neither bus nor taxi
        // leaves it unset.
        switch (driverType) {
            case DRIVER_BUS:
                queryDriverInfoInput.setOrderType("1");
                break;
            case DRIVER_TAXI:
                queryDriverInfoInput.setOrderType("3");
                break;
        }
        // The callback is attached before the input is dispatched below, so a reply always finds
        // it in place.
        queryDriverInfoInput.setCallback(new ModulesCallback<QueryDriverInfoCBBean>(QueryDriverInfoCBBean.class) {
            @Override
            public void onSuccess(QueryDriverInfoCBBean bean) {
                //关闭加载框
                onCancelLoadingDialog();
                // A non-zero rc, or a missing rm payload, ends the callback with nothing filled
                // in; the dialog is already closed, and no message is shown.
                if (bean.getRc() != 0) {
                    return;
                }
                if (bean.getRm() == null) {
                    return;
                }
                switch (driverType) {
                    case DRIVER_BUS:
                        // The phone number comes from the local DriverInfoDao rather than from the
                        // reply; every other field comes from rm.
                        tv_phone.setText(driverInfoDao.getDriverPhone());
                        tv_user_bus_number.setText(bean.getRm().getCarNo());
                        tv_user_driving.setText(bean.getRm().getDrivingLicenseType());
                        tv_user_plate.setText(bean.getRm().getDriveLicense());
                        String cer = bean.getRm().getDriveCert();
                        // An empty or null certificate value is replaced by the fixed placeholder
                        // text below, so the field is never left blank.
                        if (!CommonUtils.isEmptyOrNullString(cer)) {
                            tv_user_cer.setText(bean.getRm().getDriveCert());
                        } else {
                            tv_user_cer.setText("未知");
                        }
                        tv_user_operation.setText(bean.getRm().getRoadTransportCert());
                        tv_user_bus_schedule.setText(bean.getRm().getRoadName());
                        break;
                    case DRIVER_TAXI:
                        tv_phone.setText(driverInfoDao.getDriverPhone());
                        // The taxi list is built from a one-element array, so it always shows
                        // exactly one row holding the reply's car number.
                        String[] str = {bean.getRm().getCarNo()};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(UserInfomationActivity.this, R.layout.item_taxi_bus, R.id.tv_taxi_bus, str);
                        lv_taxiNo.setAdapter(adapter);
                        // This must run after setAdapter, because the helper measures rows through
                        // the list's current adapter.
                        setListViewHeightBasedOnChildren(lv_taxiNo);
                        tv_taxi_user_driving.setText(bean.getRm().getDrivingLicenseType());
                        String taxi_cer = bean.getRm().getDriveCert();
                        if (!CommonUtils.isEmptyOrNullString(taxi_cer)) {
                            tv_user_cer.setText(bean.getRm().getDriveCert());
                        } else {
                            tv_user_cer.setText("未知");
                        }
                        break;
                }
            }

            @Override
            public void onError(int errno, String strMsg) {
                //关闭加载框
                onCancelLoadingDialog();
                // The error text from the module is shown as given; the views keep whatever they
                // held before.
                Toast.makeText(UserInfomationActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryDriverInfo", queryDriverInfoInput);
    }

    /**
     * Called both by the callbacks above and by the loading dialog through its listener interface.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.loadingDismiss();
        }
    }

    /**
     * Each branch inflates its own layout and binds that layout's own view ids, including a
     * separate return button and password row. Both password rows open ChangePwdActivity.
     */
    public void initView() {
        switch (driverType) {
            case DRIVER_BUS:
                setContentView(R.layout.activity_user_info_view);
                tv_phone = findViewById(R.id.tv_user_info_phone);
                tv_user_bus_number = findViewById(R.id.tv_user_bus_number);
                tv_user_driving = findViewById(R.id.tv_user_driving);
                tv_user_plate = findViewById(R.id.tv_user_plate);
                img_user_info_return = findViewById(R.id.user_info_return);
                tv_user_cer = findViewById(R.id.tv_user_cer);
                tv_user_operation = findViewById(R.id.tv_user_operation);
                tv_user_bus_schedule = findViewById(R.id.tv_user_bus_schedule);
                RelativeLayout mRePwd = findViewById(R.id.re_bus_user_pwd);
                mRePwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                         * 修改密码
                         */
                        openActivity(ChangePwdActivity.class);
                    }
                });
                break;
            case DRIVER_TAXI:
                setContentView(R.layout.activity_taxi_user_info_view);
                tv_phone = findViewById(R.id.tv_taxt_user_info_phone);
                lv_taxiNo = findViewById(R.id.lv_bus);
                tv_taxi_user_driving = findViewById(R.id.tv_taxi_user_driving);
                img_user_info_return = findViewById(R.id.user_taxi_info_return);
                tv_user_cer = findViewById(R.id.tv_taxi_user_cer);
                RelativeLayout mRePwdTaxi = findViewById(R.id.re_taxi_user_pwd);
                mRePwdTaxi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                         * 修改密码
                         */
                        openActivity(ChangePwdActivity.class);
                    }
                });
                break;
        }
        // If the driver type matched neither case, no layout was set and no return button was
        // found, so no click handler is attached.
        if (img_user_info_return == null) {
            return;
        }
        img_user_info_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so the activity receives
        // EventBus events only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the list's height to the sum of all row heights plus the dividers between rows, so
     * every row is shown at once instead of scrolling.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs measures each row as UNSPECIFIED, so it reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With three rows of 50 px and a 2 px divider, the height is 150 + 2 × 2 = 154; with the
        // single taxi row it is just that row's height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
