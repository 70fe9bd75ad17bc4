/*
 * Lists one riding direction's students for a school-bus order in an XListView, with
 * pull-to-refresh and load-more turned off. On creation it passes its arguments to
 * SchoolBusOrderStudentInfoPresenter, and it implements ISchoolBusOrderStudentInfo so the
 * presenter can deliver lists, messages and dialog dismissals. Each non-empty list is shown and
 * then forwarded to the host through the ISchoolBusOrderStudentData callback, which the host must
 * set before any list arrives. A boarding confirmation can start from a row's button or from the
 * host after a QR scan; both show a submitting dialog and call studentAffirmRide.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.XListView;
import com.raltalix.cctsjd.order.adapter.StudentListAdapter;
import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderStudentData;
import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderStudentInfo;
import com.raltalix.cctsjd.order.presenter.SchoolBusOrderStudentInfoPresenter;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校车乘坐的学生列表
 */

public class SchoolBusOrderStudentInfoFragment extends Fragment implements ISchoolBusOrderStudentInfo,
        EcLoadingDialog.AppsLoadingDialogListener {

    private View mView; // View布局
    private Context mContext; // Activity
    private XListView lv_list; // 学生列表listView
    private SchoolBusOrderStudentInfoPresenter studentPresenter;
    private StudentListAdapter orderStudentAdapter;
    private EcLoadingDialog loadingDialog; // 加载对话框
    private ISchoolBusOrderStudentData iSchoolBusOrderStudentData;
    /**
     * Public so the host activity can set it after a scan match and clear it once the QR screen
     * opens.
     */
    public boolean isQrCodeAction = false; // 是否是二维码扫描

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set before initView, because the loading dialog is built with it, and
        // that dialog is shown before initData starts loading.
        mView = inflater.inflate(R.layout.fragment_schoolbus_list, container, false);
        mContext = getActivity();
        initView();
        studentPresenter = new SchoolBusOrderStudentInfoPresenter(this);
        Bundle argumentsInfo = getArguments();
        // With no arguments, no data is requested and the loading dialog stays on screen.
        if (argumentsInfo != null)
            studentPresenter.initData(argumentsInfo.getString("orderId"), argumentsInfo.getString("riding"),
                    argumentsInfo.getString("schoolBusId"), argumentsInfo.getInt("orderStatus"), argumentsInfo
                            .getString("carId"), argumentsInfo.getString("getOffStationId"));
        return mView;
    }

    private void initView() {
        lv_list = (XListView) mView.findViewById(R.id.schoolbus_list_lv_list);
        lv_list.setPullLoadEnable(false);
        lv_list.setPullRefreshEnable(false);
        loadingDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog, this);
        if (loadingDialog != null)
            loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.str_loading));
    }

    @Override
    public void showStudentList(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> studentListBeen, String
            riding) {
        // An empty or null list clears the adapter and returns without calling the host, so the
        // host keeps the list it had before.
        onCancelLoadingDialog();
        if (studentListBeen == null || studentListBeen.size() == 0) {
            if (orderStudentAdapter != null)
                orderStudentAdapter.setCount(new ArrayList<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>());
            return;
        }
        // The adapter is created only once; later lists replace its contents through setCount,
        // which takes an ArrayList, so the cast throws if the presenter supplies another List
        // type.
        if (orderStudentAdapter == null) {
            orderStudentAdapter = new StudentListAdapter(studentListBeen, mContext, riding);
            lv_list.setAdapter(orderStudentAdapter);
            orderStudentAdapter.setOnClickItemStidentListener(new StudentListAdapter.IClickItemStudentList() {
                @Override
                public void onOnClickItemAboard(int position) {
                    if (loadingDialog != null)
                        loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.is_submiting));
                    // The student id is read from the adapter's current list at the clicked row,
                    // so it follows the latest setCount.
                    studentPresenter.studentAffirmRide(((PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean)
                            orderStudentAdapter.getlist().get(position)).getStudentId());
                }
            });
        } else {
            orderStudentAdapter.setCount((ArrayList<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>)
                    studentListBeen);
        }
        // The host callback must already be set, or this line throws a NullPointerException; the
        // activity sets it in initFragment before the pages are attached.
        iSchoolBusOrderStudentData.onSchoolBusStudentData(studentListBeen);
    }

    @Override
    public void showStudentToast(String msg) {
        onCancelLoadingDialog();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setIsQrCodeAction(boolean isQrCodeAction) {
        this.isQrCodeAction = isQrCodeAction;
    }


    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.loadingDismiss();
    }

    /**
     * 设置接口
     *
     * @param iSchoolBusOrderStudentData
     */
    public void setSchoolBusOrderStudentData(ISchoolBusOrderStudentData iSchoolBusOrderStudentData) {
        this.iSchoolBusOrderStudentData = iSchoolBusOrderStudentData;
    }

    /**
     * 二维码扫描成功后调用学生确认上车接口
     *
     * @param studentId
     */
    public void qRCodeStudentAffirmRide(String studentId) {
        // Shows the same submitting dialog as a row-button confirmation, then submits the scanned
        // id through the presenter.
        if (loadingDialog != null)
            loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.is_submiting));
        studentPresenter.studentAffirmRide(studentId);
    }

    /**
     * 刷新学生列表（保证数据及时）
     *
     * @param studentListBeen
     */
    public void refreshStudentList(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> studentListBeen) {
        // Hands the host's returned list to the presenter; the presenter decides what is then
        // shown.
        studentPresenter.setArrayList(studentListBeen);
    }
}
