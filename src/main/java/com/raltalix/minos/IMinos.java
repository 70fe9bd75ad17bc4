/*
 * Declares the GPS and token requests that Minos sends to the server. Each call returns nothing
 * and delivers its result later through a ModulesCallback, either the one carried by the input
 * bean or the one passed in directly.
 */
package com.raltalix.minos;

import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.inputbeans.minos.CancelDriverTokenInput;
import raltalix.beans.inputbeans.minos.QueryCarGpsInput;
import raltalix.beans.inputbeans.minos.QueryUserGpsInput;
import raltalix.beans.inputbeans.minos.RangeCarGpsInput;
import raltalix.beans.inputbeans.minos.RangeCarInput;
import raltalix.beans.inputbeans.minos.RegisterDriverTokenInput;
import raltalix.beans.inputbeans.minos.UpdateCarGpsInput;
import raltalix.beans.inputbeans.minos.UpdateUserGpsInput;

public interface IMinos {
    void registerDriverToken(RegisterDriverTokenInput input);

    void cancelDriverToken(CancelDriverTokenInput input);

    void updateCarGps(UpdateCarGpsInput input);

    void queryUserGps(QueryUserGpsInput input);

    /**
     * This call and cancelUserToken take no input bean, so only the session fields set by
     * Minos.setBaseInfo are sent.
     */
    void registerUserToken(ModulesCallback callback);

    void cancelUserToken(ModulesCallback callback);

    void updateUserGps(UpdateUserGpsInput input);

    void queryCarGps(QueryCarGpsInput input);

    void rangeCar(RangeCarInput input);

    void rangeCarGps(RangeCarGpsInput input);
}
