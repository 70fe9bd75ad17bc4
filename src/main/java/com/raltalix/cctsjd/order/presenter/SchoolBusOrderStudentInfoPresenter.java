/*
 * Loads and updates the student roster of one school-bus trip for an ISchoolBusOrderStudentInfo
 * view. initData must run first: it stores the order, trip type, school-bus id, car and drop-off
 * station that both requests send, then loads the roster. studentAffirmRide confirms one student's
 * boarding with the server and, on success, marks that student in the cached arrayList and redraws
 * without reloading. After a confirmation it sets the shared SchoolBusOrderRefreshSingle flag to
 * 1, leaving a marker other screens can read.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderStudentInfo;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.ConfirmStudentOnBusCBBean;
import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;
import raltalix.beans.inputbeans.hera.schoolbus.ConfirmStudentOnBusInput;
import raltalix.beans.inputbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdInput;

import java.util.ArrayList;
import java.util.List;

public class SchoolBusOrderStudentInfoPresenter {

    private ISchoolBusOrderStudentInfo iSchoolBusOrderStudentInfo;

    /**
     * Trip context copied in by initData; useType selects which boarding field studentAffirmRide
     * marks ("2" or "3").
     */
    private String orderId, useType, schoolBusId, carId, getOffStationId;

    private int orderStatus; //订单状态

    /**
     * Cached roster from the last successful load or setArrayList call; studentAffirmRide edits
     * these rows in place.
     */
    public List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> arrayList;

    public SchoolBusOrderStudentInfoPresenter(ISchoolBusOrderStudentInfo iSchoolBusOrderStudentInfo) {
        this.iSchoolBusOrderStudentInfo = iSchoolBusOrderStudentInfo;
    }

    /**
     * Must be called before studentAffirmRide, which calls useType.equals without a null check.
     */
    public void initData(String orderId, String useType, String schoolBusId, int orderStatus, String carId, String getOffStationId) {
        this.orderId = orderId;
        this.useType = useType;
        this.schoolBusId = schoolBusId;
        this.orderStatus = orderStatus;
        this.carId = carId;
        this.getOffStationId = getOffStationId;
        queryOrderList();
    }

    /**
     * 查询学生信息
     */
    public void queryOrderList() {
        PageSchoolOrderDetailByDriverIdInput iPageSchoolOrderDetailByDriverIdInput = new PageSchoolOrderDetailByDriverIdInput();
        // The driver id comes from the logged-in user; the other filters are the trip context from
        // initData, so they are null if initData has not run.
        iPageSchoolOrderDetailByDriverIdInput.setDriverId(TccApplication.getInstance().getUserId_2());
        iPageSchoolOrderDetailByDriverIdInput.setCarId(carId);
        iPageSchoolOrderDetailByDriverIdInput.setUseType(useType);
        iPageSchoolOrderDetailByDriverIdInput.setOrderSchoolId(schoolBusId);
        iPageSchoolOrderDetailByDriverIdInput.setGetOffStationId(getOffStationId);
        iPageSchoolOrderDetailByDriverIdInput.setCallback(new ModulesCallback<PageSchoolOrderDetailByDriverIdCBBean>(PageSchoolOrderDetailByDriverIdCBBean.class) {

            @Override
            public void onSuccess(PageSchoolOrderDetailByDriverIdCBBean iPageSchoolOrderDetailByDriverIdCBBean) {
                // Only rc 0 with a non-null page and list replaces the roster. rc 0 with either
                // one null does nothing, and any other rc toasts rmsg.
                switch (iPageSchoolOrderDetailByDriverIdCBBean.getRc()) {
                    case 0:
                        if (iPageSchoolOrderDetailByDriverIdCBBean.getPage() != null && iPageSchoolOrderDetailByDriverIdCBBean.getPage().getList() != null) {
                            if (arrayList == null)
                                arrayList = new ArrayList<>();
                            // The cached list becomes the server's list object itself, and that
                            // same object is passed to the view, so later in-place edits touch the
                            // rows the view was given.
                            arrayList = iPageSchoolOrderDetailByDriverIdCBBean.getPage().getList();
                            for (int i = 0; i < arrayList.size(); i++) {
                                // Every row gets the status passed to initData, whatever the
                                // server sent; for example, initData(..., 3, ...) makes all rows
                                // report 3.
                                arrayList.get(i).setOrderStatus(orderStatus);
                            }
                            iSchoolBusOrderStudentInfo.showStudentList(arrayList, useType);
                        }
                        break;
                    default:
                        iSchoolBusOrderStudentInfo.showStudentToast(iPageSchoolOrderDetailByDriverIdCBBean.getRmsg());
                        break;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iSchoolBusOrderStudentInfo.showStudentToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "pageSchoolOrderDetailByDriverId", iPageSchoolOrderDetailByDriverIdInput);
    }

    /**
     * 校车学生乘车确认接口
     */
    public void studentAffirmRide(final String studentId) {
        ConfirmStudentOnBusInput iConfirmStudentOnBusInput = new ConfirmStudentOnBusInput();
        iConfirmStudentOnBusInput.setStudentId(studentId);
        iConfirmStudentOnBusInput.setOrderSchoolId(schoolBusId);
        iConfirmStudentOnBusInput.setUseType(useType);
        iConfirmStudentOnBusInput.setCarId(carId);
        iConfirmStudentOnBusInput.setCallback(new ModulesCallback<ConfirmStudentOnBusCBBean>(ConfirmStudentOnBusCBBean.class) {

            @Override
            public void onSuccess(ConfirmStudentOnBusCBBean iConfirmStudentOnBusCBBean) {
                // On rc 0 only the first row with the matching studentId is marked. useType "2"
                // sets its return-home boarding time to "1" and "3" sets its return-school time;
                // any other useType changes no row but still redraws and raises the flag.
                switch (iConfirmStudentOnBusCBBean.getRc()) {
                    case 0:
                        if (arrayList != null) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (arrayList.get(i).getStudentId().equals(studentId)) {
                                    if (useType.equals("2"))
                                        arrayList.get(i).setReturnHomeOnBusTime("1");
                                    else if (useType.equals("3"))
                                        arrayList.get(i).setReturnSchoolOnBusTime("1");
                                    break;
                                }
                            }
                            //哪个界面设置 哪个界面刷新
                            iSchoolBusOrderStudentInfo.showStudentList(arrayList, useType);
                            SchoolBusOrderRefreshSingle.getInstance().setIsSchoolBusOrderRefresh(1);
                        }
                        // The completion toast appears on rc 0 even when no roster has been
                        // loaded.
                        iSchoolBusOrderStudentInfo.showStudentToast("操作完成");
                        break;
                    default:
                        // Both failure paths reset the view's QR-code action flag to false before
                        // toasting; success leaves it as it is.
                        iSchoolBusOrderStudentInfo.setIsQrCodeAction(false);
                        iSchoolBusOrderStudentInfo.showStudentToast(iConfirmStudentOnBusCBBean.getRmsg());
                        break;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iSchoolBusOrderStudentInfo.setIsQrCodeAction(false);
                iSchoolBusOrderStudentInfo.showStudentToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "confirmStudentOnBus", iConfirmStudentOnBusInput);
    }

    public void setArrayList(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> arrayList) {
        // Replaces the cache with a list supplied by the caller and redraws at once using the
        // current useType.
        this.arrayList = arrayList;
        iSchoolBusOrderStudentInfo.showStudentList(arrayList, useType);
    }
}
