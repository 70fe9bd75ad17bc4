/*
 * Immutable holder of one car number string, set once in the constructor.
 */
package com.raltalix.cctsjd.event;

public class SelectedCarEvent {

    private final String carNo;

    public SelectedCarEvent(String carNo) {

        this.carNo = carNo;
    }

    public String getCarNo() {
        return carNo;
    }
}
