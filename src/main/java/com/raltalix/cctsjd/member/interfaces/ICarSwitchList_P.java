/*
 * Presenter call for picking a car by its id and number.
 */
package com.raltalix.cctsjd.member.interfaces;

public interface ICarSwitchList_P {
    void driverSelectCar(String carId, String carNo);
}
