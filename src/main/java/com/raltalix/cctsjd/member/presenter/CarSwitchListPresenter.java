/*
 * Fetches the cars linked to the driver and submits the driver's chosen car, passing results to
 * the car-switch view. Both requests are built as input objects with a callback attached first,
 * then handed to the application's Scheduler under the Hera service. The callbacks report back
 * only through the view interface. The car list is requested from the constructor, so the view
 * must already be able to handle its callbacks when the presenter is created.
 */
package com.raltalix.cctsjd.member.presenter;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.member.interfaces.ICarSwitchList_P;
import com.raltalix.cctsjd.member.interfaces.ICarSwitchList_V;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.DriverSelectUseCarCBBean;
import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;
import raltalix.beans.inputbeans.hera.driverinfo.DriverSelectUseCarInput;
import raltalix.beans.inputbeans.hera.driverinfo.QueryDriverRelCarListInput;

public class CarSwitchListPresenter implements ICarSwitchList_P{
    private ICarSwitchList_V iCarSwitchList_v;

    public CarSwitchListPresenter(ICarSwitchList_V iCarSwitchList_v){
        this.iCarSwitchList_v = iCarSwitchList_v;
        queryDriverCarList();
    }

    public void queryDriverCarList() {
        QueryDriverRelCarListInput queryDriverRelCarListInput = new QueryDriverRelCarListInput();
        // Only bus drivers query for cars; for every other driver type the loading dialog is
        // simply dismissed.
        if (DriverInfoDao.getInstance().getDriverType().equals(DriverInfoEnum.driverType.DRIVER_BUS)){
            queryDriverRelCarListInput.setOrderType("1");
            queryDriverRelCarListInput.setCallback(new ModulesCallback<QueryDriverRelCarListCBBean>(QueryDriverRelCarListCBBean.class) {
                    @Override
                    public void onSuccess(QueryDriverRelCarListCBBean body) {
                        iCarSwitchList_v.onCancelLoadingDialog();
                        // The list reaches the view only when rc is 0 and it has at least one
                        // entry. Otherwise, as on onError, only the loading dialog is closed and
                        // no message is shown.
                        if (body.getRc() == 0) {
                            if (body.getRl() != null && body.getRl().size() > 0) {
                                iCarSwitchList_v.showSelectCarList(body.getRl());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        iCarSwitchList_v.onCancelLoadingDialog();
                    }
                });
            TccApplication.getInstance().Scheduler("Hera", "queryDriverRelCarList", queryDriverRelCarListInput);
        }else{
            iCarSwitchList_v.onCancelLoadingDialog();
        }
    }

    @Override
    public void driverSelectCar(String carId, final String carNo) {
        DriverSelectUseCarInput input = new DriverSelectUseCarInput();
        // A null or empty carId is sent as an empty string.
        input.setCarId(CommonUtils.isEmptyOrNullString(carId) ? "" : carId);
        input.setCallback(new ModulesCallback<DriverSelectUseCarCBBean>(DriverSelectUseCarCBBean.class) {
            @Override
            public void onSuccess(DriverSelectUseCarCBBean body) {
                // carNo is captured from the call, so a success reports the number the caller
                // passed, not one from the response. Any nonzero rc shows the server's rmsg.
                if (body.getRc() == 0){
                        iCarSwitchList_v.onRequestSucceed(carNo);
                }else{
                    iCarSwitchList_v.showSelectCarToast(body.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                iCarSwitchList_v.showSelectCarToast(errorMsg);
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "driverSelectUseCar", input);
    }
}
