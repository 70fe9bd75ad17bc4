/*
 * Drives the driver's paged school-bus order list. It loads pages for the logged-in driver's car,
 * keeps them in one accumulated list and hands that list to the ISchoolBus view; page 1 replaces
 * the cached list and later pages append to it. Marking a pickup complete edits the cached entry
 * in place and redraws. queryStudentIsOnBus only relays the server's answer, together with the
 * ids, back to the view. Registering with SchoolBusOrderRefreshSingle during construction lets
 * other screens force a reload from page 1 through refreshAll.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.order.interfaces.ISchoolBus;
import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderRefresh;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.schoolbus.ConfirmPickUpCompleteCBBean;
import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;
import raltalix.beans.callbackbeans.hera.schoolbus.QueryStudentIsOnBusCompeleteCBBean;
import raltalix.beans.inputbeans.hera.schoolbus.ConfirmPickUpCompleteInput;
import raltalix.beans.inputbeans.hera.schoolbus.PageSchoolOrderByDriverIdInput;
import raltalix.beans.inputbeans.hera.schoolbus.QueryStudentIsOnBusCompeleteInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:校车列表Presenter
 */

public class SchoolBusPresenter implements ISchoolBusOrderRefresh {

    /**
     * View receiving the list, the toasts and the all-aboard answer.
     */
    private ISchoolBus iSchoolBus;

    //校车订单列表
    private List<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean> schoolBusModel;

    /**
     * Source of the driver's car id used as the list filter.
     */
    private DriverInfoDao driverInfoDao;

    public SchoolBusPresenter(ISchoolBus iSchoolBus) {
        this.iSchoolBus = iSchoolBus;
        driverInfoDao = DriverInfoDao.getInstance();
        // Page 1 is requested before this presenter registers for refreshes; registering replaces
        // any earlier presenter as the refresh target.
        queryListOrder("1");
        SchoolBusOrderRefreshSingle.getInstance().initSchoolBusOrderRefresh(this);
    }

    /**
     * 获取校车列表
     */
    public void queryListOrder(final String number) {
        if (driverInfoDao == null)
            driverInfoDao = DriverInfoDao.getInstance();
        PageSchoolOrderByDriverIdInput iPageSchoolOrderByDriverIdInput = new PageSchoolOrderByDriverIdInput();
        iPageSchoolOrderByDriverIdInput.setPageNumber(number);
        iPageSchoolOrderByDriverIdInput.setPageSize("10");
        iPageSchoolOrderByDriverIdInput.setDriverId(TccApplication.getInstance().getUserId_2());
        iPageSchoolOrderByDriverIdInput.setCarId(driverInfoDao.getDriverCarId());
        iPageSchoolOrderByDriverIdInput.setCallback(new ModulesCallback<PageSchoolOrderByDriverIdCBBean>(PageSchoolOrderByDriverIdCBBean.class) {

            @Override
            public void onSuccess(PageSchoolOrderByDriverIdCBBean iPageSchoolOrderByDriverIdCBBean) {
                // The list is created lazily on the first reply, so before any reply arrives
                // transfersToComplete finds nothing to update.
                if (schoolBusModel == null)
                    schoolBusModel = new ArrayList<>();
                // When the reply has no page or list, the cache is left unchanged but still sent
                // to the view, so the previous orders stay on screen.
                if (iPageSchoolOrderByDriverIdCBBean != null && iPageSchoolOrderByDriverIdCBBean.getPage() != null
                        && iPageSchoolOrderByDriverIdCBBean.getPage().getList() != null) {
                    // Page "1" or an empty number clears the cache first; any other page appends.
                    // For example, page 1 with 10 orders then page 2 with 4 leaves 14.
                    if (number.equals("1") || CommonUtils.isEmptyOrNullString(number)) {
                        schoolBusModel.clear();
                        schoolBusModel.addAll(iPageSchoolOrderByDriverIdCBBean.getPage().getList());
                    } else {
                        schoolBusModel.addAll(iPageSchoolOrderByDriverIdCBBean.getPage().getList());
                    }
                }
                // The cached list object itself is passed, not a copy.
                iSchoolBus.showOrderList((ArrayList<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean>) schoolBusModel);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iSchoolBus.showSchoolBusToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "pageSchoolOrderByDriverId", iPageSchoolOrderByDriverIdInput);
    }

    /**
     * 当前校车流程后续操作
     */
    public void transfersToComplete(final String orderSchoolId, final String carId, final String getOffStationId) {
        // Confirms pickup for one trip and drop-off station; success updates only the local cache
        // rather than reloading.
        ConfirmPickUpCompleteInput iConfirmPickUpCompleteInput = new ConfirmPickUpCompleteInput();
        iConfirmPickUpCompleteInput.setOrderSchoolId(orderSchoolId);
        iConfirmPickUpCompleteInput.setCarId(carId);
        iConfirmPickUpCompleteInput.setDriverId(TccApplication.getInstance().getUserId_2());
        iConfirmPickUpCompleteInput.setGetOffStationId(getOffStationId);
        iConfirmPickUpCompleteInput.setCallback(new ModulesCallback<ConfirmPickUpCompleteCBBean>(ConfirmPickUpCompleteCBBean.class) {

            @Override
            public void onSuccess(ConfirmPickUpCompleteCBBean iConfirmPickUpCompleteCBBean) {
                if (iConfirmPickUpCompleteCBBean.getRc() == 0) {
                    if (schoolBusModel != null) {
                        for (int i = 0; i < schoolBusModel.size(); i++) {
                            // A row matches only when both orderSchoolId and getOffStationId are
                            // equal; the first match gets pickUpStatus 2 and the loop stops.
                            if (schoolBusModel.get(i).getOrderSchoolId().equals(orderSchoolId)
                                    && schoolBusModel.get(i).getGetOffStationId().equals(getOffStationId)) {
                                schoolBusModel.get(i).setPickUpStatus(2);
                                break;
                            }
                        }
                    }
                    // On rc 0 the list is redrawn even if no row matched; any other rc toasts rmsg
                    // and leaves the list as it is.
                    iSchoolBus.showOrderList((ArrayList<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean>) schoolBusModel);
                } else {
                    iSchoolBus.showSchoolBusToast(iConfirmPickUpCompleteCBBean.getRmsg());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iSchoolBus.showSchoolBusToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "confirmPickUpComplete", iConfirmPickUpCompleteInput);
    }

    /**
     * 获取学生是否全部上车
     */
    public void queryStudentIsOnBus(final String orderSchoolId, final String carId, final String getOffStationId) {
        // Asks whether all students of a trip are aboard; only rc 0 forwards the answer, and any
        // other rc toasts rmsg.
        QueryStudentIsOnBusCompeleteInput iQueryStudentIsOnBusCompeleteInput = new QueryStudentIsOnBusCompeleteInput();
        iQueryStudentIsOnBusCompeleteInput.setCarId(carId);
        iQueryStudentIsOnBusCompeleteInput.setOrderSchoolId(orderSchoolId);
        iQueryStudentIsOnBusCompeleteInput.setDriverId(TccApplication.getInstance().getUserId_2());
        iQueryStudentIsOnBusCompeleteInput.setGetOffStationId(getOffStationId);
        iQueryStudentIsOnBusCompeleteInput.setCallback(new ModulesCallback<QueryStudentIsOnBusCompeleteCBBean>(QueryStudentIsOnBusCompeleteCBBean.class) {

            @Override
            public void onSuccess(QueryStudentIsOnBusCompeleteCBBean iQueryStudentIsOnBusCompeleteCBBean) {
                switch (iQueryStudentIsOnBusCompeleteCBBean.getRc()) {
                    case 0:
                        // The three ids are passed back with the flag, so the view receives the
                        // trip the answer belongs to.
                        iSchoolBus.requestIsOnBus(iQueryStudentIsOnBusCompeleteCBBean.getIsOnBusCompelete(), orderSchoolId, carId, getOffStationId);
                        break;
                    default:
                        iSchoolBus.showSchoolBusToast(iQueryStudentIsOnBusCompeleteCBBean.getRmsg());
                        break;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                iSchoolBus.showSchoolBusToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryStudentIsOnBusCompelete", iQueryStudentIsOnBusCompeleteInput);
    }


    @Override
    public void refreshAll() {
        // Resets the view's page number to 1 alongside the reload, keeping its paging in step with
        // the cleared cache.
        iSchoolBus.settingNumberPage(1);
        queryListOrder("1");
    }
}
