/*
 * Shows one student's details from the driver's cached school-bus order list and confirms that
 * student's boarding with the Hera module through TccApplication's Scheduler. Callers should hand
 * over the list with setListBeen before initData, because initData looks the student up in it at
 * once. A confirmed boarding marks the cached entry, raises the shared refresh flag on
 * SchoolBusOrderRefreshSingle and shows the confirmed student.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.order.interfaces.IQrCodeSucceed;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.ConfirmStudentOnBusCBBean;
import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;
import raltalix.beans.inputbeans.hera.schoolbus.ConfirmStudentOnBusInput;

import java.util.ArrayList;
import java.util.List;

public class QrCodeSucceedPresenter {

    private IQrCodeSucceed iQrCodeSucceed;
    /**
     * Holds 2 or 3, which is sent as the use type and decides which boarding time gets marked; it
     * stays 0 if initData receives anything other than 0 or 1.
     */
    private int studentType;
    /**
     * The list is kept by reference and changed in place when a boarding is confirmed.
     */
    private List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> listBeen;
    private String schoolBusId;
    private String carId;
    private String showStudentId;//本次显示的学生ID


    public QrCodeSucceedPresenter(IQrCodeSucceed iQrCodeSucceed) {

        this.iQrCodeSucceed = iQrCodeSucceed;

    }

    /**
     * Creates and keeps an empty list on the first call, so callers can fill that instance in
     * place and showOrderStudentInfo will search it.
     */
    public List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> getListBeen() {
        if (listBeen == null) {
            listBeen = new ArrayList<>();
        }
        return listBeen;
    }

    public void setListBeen(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> listBeen) {
        this.listBeen = listBeen;
    }

    public int getStudentType() {
        return studentType;
    }

    // 0 -> 2 (return home), 1 -> 3 (return to school)
    public void initData(int studentTypeTemp, String schoolBusId, String carId, String showStudentId) {

        if (studentTypeTemp == 0) {

            studentType = 2;

        } else if (studentTypeTemp == 1) {

            studentType = 3;

        }

        this.schoolBusId = schoolBusId;

        this.carId = carId;


        this.showStudentId = showStudentId;

        // Runs last, so the order ID, car ID and type are set before anything is shown.
        showOrderStudentInfo();

    }

    /**
     * Shows the first entry whose student ID equals showStudentId, with the stop name and address
     * behind their labels. It does nothing when the list is missing or empty, when the ID is
     * blank, or when no entry matches.
     */
    private void showOrderStudentInfo() {

        if (listBeen == null || listBeen.size() < 1 || CommonUtils.isEmptyOrNullString(showStudentId)) {
            return;
        }

        for (PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean listBean : listBeen) {

            if (listBean.getStudentId().equals(showStudentId)) {

                iQrCodeSucceed.showStudentInfo(listBean.getStudentName(), "上下车点：" + listBean.getGetOffStationName(), "具体地址：" + listBean.getAddr());

                break;
            }

        }


    }


    /**
     * Sends the confirmation using the order ID, car ID and type stored by initData, so initData
     * must run first; for example, studentType 2 is sent as the string "2".
     */
    public void studentAffirmRide(final String studentId) {

        ConfirmStudentOnBusInput affirmInput = new ConfirmStudentOnBusInput();

        affirmInput.setStudentId(studentId);

        affirmInput.setOrderSchoolId(schoolBusId);

        affirmInput.setUseType(studentType + "");

        affirmInput.setCarId(carId);

        affirmInput.setCallback(new ModulesCallback<ConfirmStudentOnBusCBBean>(ConfirmStudentOnBusCBBean.class) {
            @Override
            public void onSuccess(ConfirmStudentOnBusCBBean schoolBusCBBean) {

                // A non-zero rc only shows the server message and leaves the cache untouched.
                if (schoolBusCBBean.getRc() != 0) {

                    iQrCodeSucceed.showStudentToast(schoolBusCBBean.getRmsg());

                } else {

//                    本地缓存修改
                    if (listBeen != null) {

                        for (int i = 0; i < listBeen.size(); i++) {

                            if (listBeen.get(i).getStudentId().equals(studentId)) {

                                // Type 2 sets the return-home boarding time and type 3 the
                                // return-to-school one, each to "1"; only the first matching
                                // student is changed.
                                if (studentType == 2) {

                                    listBeen.get(i).setReturnHomeOnBusTime("1");

                                } else if (studentType == 3) {

                                    listBeen.get(i).setReturnSchoolOnBusTime("1");

                                }

                                break;

                            }
                        }

                        // Runs only when a list was set, after the cached entry has been updated.
                        SchoolBusOrderRefreshSingle.getInstance().setIsSchoolBusOrderRefresh(1);
                    }

                    // The confirmed student becomes the displayed one, even if a different student
                    // was shown before.
                    showStudentId = studentId;

                    showOrderStudentInfo();

                    iQrCodeSucceed.showStudentToast("操作完成");
                }

            }

            @Override
            public void onError(int i, String s) {
                // Every error code shows the same timed-out text.
                iQrCodeSucceed.showStudentToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });

        TccApplication.getInstance().Scheduler("Hera", "confirmStudentOnBus", affirmInput);
    }

}
