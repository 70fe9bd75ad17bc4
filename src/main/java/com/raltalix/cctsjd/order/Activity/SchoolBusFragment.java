/*
 * Shows a driver's school-bus orders as a paged pull-to-refresh list and lets the driver mark an
 * order as completed. Each list request passes the page number in `startNumber` to
 * `SchoolBusPresenter.queryListOrder`, and the presenter answers through the `ISchoolBus`
 * callbacks `showOrderList`, `settingNumberPage` and `showSchoolBusToast`. Completing an order
 * takes two steps: `queryStudentIsOnBus` runs first, then `requestIsOnBus` either submits
 * `transfersToComplete` directly or asks the driver to confirm. The loading dialog is shown before
 * each submit request and hidden by the callbacks that end it.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.DateTimePickDialogUtil;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.XListView;
import com.raltalix.cctsjd.order.adapter.SchoolBusListAdaoter;
import com.raltalix.cctsjd.order.customview.DialogSchoolBusCommon;
import com.raltalix.cctsjd.order.interfaces.ISchoolBus;
import com.raltalix.cctsjd.order.presenter.SchoolBusPresenter;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;

import java.util.ArrayList;

public class SchoolBusFragment extends Fragment implements XListView.IXListViewListener,
        ISchoolBus, EcLoadingDialog.AppsLoadingDialogListener{
    private View mView;
    private Context mContext;
    private XListView lv_content;
    private AppsEmptyView emv_content;
    private Handler mHandler;
    /**
     * One-based page number of the next list request. It is reset to 1 on refresh or when the
     * fragment becomes visible, incremented on load-more, and can be overwritten by the presenter
     * through `settingNumberPage`.
     */
    private int startNumber = 1;
    private SchoolBusListAdaoter schoolBusListAdaoter;
    private EcLoadingDialog loadingDialog;//加载等待缓白dailog
    private SchoolBusPresenter schoolBusPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_charteredbus_list, container, false);
        mContext = getActivity();
        initView();
        mHandler = new Handler();
        schoolBusPresenter = new SchoolBusPresenter(this);
        // `setUserVisibleHint` can arrive before the presenter exists, in which case its null
        // check skips the query, so the first page is requested here when the fragment is already
        // visible.
        if (getUserVisibleHint()){
            startNumber = 1;
            schoolBusPresenter.queryListOrder(startNumber + "");
        }
        return mView;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        lv_content = (XListView) mView.findViewById(R.id.charteredbus_lv_content);
        emv_content = (AppsEmptyView) mView.findViewById(R.id.charteredbus_emv_content);
        lv_content.setXListViewListener(this);
        // Load-more stays off until `showOrderList` receives a full page of 10 or more items.
        lv_content.setPullLoadEnable(false);
        lv_content.setEmptyView(emv_content);
        loadingDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog, this);
    }

    //fragment加载时（可见）在实现网络请求
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && schoolBusPresenter != null){
            startNumber = 1;
            schoolBusPresenter.queryListOrder(startNumber + "");
        }
    }

    /***************************************刷新***************************************/
    @Override
    public void onRefresh() {
        // After 1500 ms the first page is requested again and the header is stopped at once by
        // `onLoad`, without waiting for the presenter's answer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNumber = 1;
                schoolBusPresenter.queryListOrder(startNumber + "");
                lv_content.setSelection(0);
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               // Moves to the next page before querying; for example, page 1 becomes 2. If that
               // page comes back empty, `showOrderList` returns early and the counter stays
               // advanced.
               startNumber++;
                schoolBusPresenter.queryListOrder(startNumber + "");
                onLoad();
            }
        }, 1500);
    }

    private void onLoad() {
        lv_content.stopRefresh();
        lv_content.stopLoadMore();
        lv_content.setRefreshTime(DateTimePickDialogUtil.currentDate());
    }

    @Override
    public synchronized void showOrderList(ArrayList<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean> listbean) {
        onCancelLoadingDialog();
        if (schoolBusListAdaoter == null){
            schoolBusListAdaoter = new SchoolBusListAdaoter(listbean, mContext);
            lv_content.setAdapter(schoolBusListAdaoter);
            schoolBusListAdaoter.setSchoolBusListListener(new SchoolBusListAdaoter.ISchoolBusList() {

                @Override
                public void onClickStudentInfo(int position) {
                    Intent intent=new Intent(mContext, SchoolBusOrderStudentActivity.class);
                    intent.putExtra("orderId", schoolBusListAdaoter.getlist().get(position).getId());
                    intent.putExtra("schoolBusId", schoolBusListAdaoter.getlist().get(position).getOrderSchoolId());
                    intent.putExtra("orderStatus", schoolBusListAdaoter.getlist().get(position).getPickUpStatus());
                    intent.putExtra("carId", schoolBusListAdaoter.getlist().get(position).getCarId());
                    intent.putExtra("getOffStationId",schoolBusListAdaoter.getlist().get(position).getGetOffStationId());
                    startActivity(intent);
                }

                @Override
                public void onClickTransfersToComplete(int position) {
                    if (loadingDialog != null){
                        // The dialog stays up through `queryStudentIsOnBus`, and for `isOpen` 1
                        // also through the submit. It is dismissed by `onCancelLoadingDialog`,
                        // `showSchoolBusToast`, or the `isOpen` 0 branch of `requestIsOnBus`.
                        loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.is_submiting));
                    }
                    schoolBusPresenter.queryStudentIsOnBus(schoolBusListAdaoter.getlist().get(position).getOrderSchoolId(),
                            schoolBusListAdaoter.getlist().get(position).getCarId(), schoolBusListAdaoter.getlist().get(position)
                            .getGetOffStationId());
                }
            });
        }
        // Pages are assumed to hold 10 rows. With 7 rows, load-more is turned off. On page 1, 25
        // rows keep it on. On page 3, 25 rows give 25 % 10 = 5, so it is turned off. On page 2,
        // exactly 10 rows give 0, so it stays on.
        if (listbean.size() > 0){
            if (listbean.size() < 10){
                lv_content.setPullLoadEnable(false);
                emv_content.setVisibility(View.VISIBLE);
            }else if (startNumber > 1 && listbean.size()%10 > 0){
                lv_content.setPullLoadEnable(false);
            }else {
                lv_content.setPullLoadEnable(true);
            }
            schoolBusListAdaoter.setCount(listbean);
        }else {
            // An empty page after the first keeps the rows already shown and leaves load-more
            // unchanged. Only an empty first page clears the list and shows the "暂无订单"
            // placeholder.
            if (startNumber > 1){
                return;
            }
            schoolBusListAdaoter.setCount(listbean);
            lv_content.setPullLoadEnable(false);
            lv_content.setEmptyView(emv_content);
            emv_content.setVisibility(View.VISIBLE);
            emv_content.setEmptyContentShow("暂无订单");
        }
    }

    @Override
    public void settingNumberPage(int startNumber) {
        // Lets the presenter set the page counter, for example to roll it back after a failed
        // request.
        this.startNumber = startNumber;
    }

    @Override
    public void showSchoolBusToast(String toast) {
        onCancelLoadingDialog();
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestIsOnBus(int isOpen, final String orderSchoolId, final String carId, final String getOffStationId) {
        // An `isOpen` of 0 means some students are not yet on the bus, so the loading dialog is
        // hidden and the driver must confirm. An `isOpen` of 1 submits at once and leaves the
        // loading dialog showing until the presenter reports back.
        switch (isOpen){
            case 0: //提示返回
                onCancelLoadingDialog();
                showRemindDialog(orderSchoolId, carId, getOffStationId);
                break;

            case 1://直接提交接送完成
                schoolBusPresenter.transfersToComplete(orderSchoolId, carId, getOffStationId);
                break;

            default:
                break;
        }
    }

    private void showRemindDialog(final String orderSchoolId, final String carId, final String getOffStationId) {
        final DialogSchoolBusCommon dialogSchoolBusCommon = new DialogSchoolBusCommon(mContext);
        dialogSchoolBusCommon.setCancelable(true);
        dialogSchoolBusCommon.showSchoolBusDialog();
        dialogSchoolBusCommon.setTitleText("提示");
        dialogSchoolBusCommon.setContentTextDialog("还有学生未上车，是否确定接送完成");
        dialogSchoolBusCommon.setCancelText("取消");
        dialogSchoolBusCommon.setLookText("确定");
        // Cancel only closes the dialog and sends nothing. Confirm submits the completion with the
        // same order, car and station ids that the presenter passed to `requestIsOnBus`.
        dialogSchoolBusCommon.setSchoolBusDialogListener(new DialogSchoolBusCommon.ISchoolBusCommonDialog() {
            @Override
            public void onClickCancelDailog() {
                dialogSchoolBusCommon.dismissSchoolDialog();
            }

            @Override
            public void onClickLookDialog() {
                submitTransfersToComplete(orderSchoolId, carId, getOffStationId);
                dialogSchoolBusCommon.dismissSchoolDialog();
            }
        });
    }

    /**
     * 提交接送完成状态
     */
    private void submitTransfersToComplete(final String orderSchoolId, final String carId, final String getOffStationId) {

        // The loading dialog is shown again here because the `isOpen` 0 branch dismissed it before
        // showing the confirmation.
        if (loadingDialog != null){
            loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.is_submiting));
        }
        schoolBusPresenter.transfersToComplete(orderSchoolId, carId, getOffStationId);
    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check covers calls that could come before `initView` has created the dialog.
        if (loadingDialog != null){
            loadingDialog.loadingDismiss();
        }
    }
}
