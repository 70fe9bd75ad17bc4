/*
 * Sends one position sample of the driver's car to the server through the application's scheduler.
 */
package com.raltalix.cctsjd.location.manger;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.UpdateCarGpsCBBean;
import raltalix.beans.inputbeans.minos.UpdateCarGpsInput;

public class DriverSubmitGps {
    public static DriverSubmitGps sInstance;

    public DriverSubmitGps() {
    }

    public static DriverSubmitGps getInstance() {
        if (sInstance == null) sInstance = new DriverSubmitGps();
        return sInstance;
    }


    /**
     * Coordinates and time become strings by concatenation, so a latitude of 30.5 is sent as
     * "30.5" and a time of 1000 as "1000".
     */
    public void submitUserGps(double latitude, double longitude, long time) {
        UpdateCarGpsInput updateCarGpsInput = new UpdateCarGpsInput();
        updateCarGpsInput.setLongitude(longitude+"");
        updateCarGpsInput.setLatitude(latitude+"");
        updateCarGpsInput.setTime(time+"");
        updateCarGpsInput.setCallBack(new ModulesCallback<UpdateCarGpsCBBean>(UpdateCarGpsCBBean.class) {
            @Override
            public void onError(int status, String msg) {
            }

            @Override
            public void onSuccess(UpdateCarGpsCBBean response) {
            }
        });
        // Dispatches the request to the "Minos" module's "updateCarGps" action; the reply goes to
        // the callback set above.
        TccApplication.getInstance().Scheduler("Minos", "updateCarGps", updateCarGpsInput);
    }
}
