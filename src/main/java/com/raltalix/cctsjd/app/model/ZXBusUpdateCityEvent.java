/*
 * Event subclass carrying a status, a return code, a version number and a download URL string.
 * Status is a field inherited from ZXBusBaseEvent and is assigned here only by the four-argument
 * constructor; the no-argument form leaves all four at their defaults for the setters to fill.
 */
package com.raltalix.cctsjd.app.model;

import com.raltalix.cctsjd.app.base.ZXBusBaseEvent;

public class ZXBusUpdateCityEvent extends ZXBusBaseEvent {
    private int returnCode;
    private int version;
    private String dowUrl;

    public ZXBusUpdateCityEvent() {
    }

    /**
     * The URL comes before the version in this argument list, unlike the field order, so callers
     * must pass them in that sequence.
     */
    public ZXBusUpdateCityEvent(int status, int returnCode, String dowUrl, int version) {
        this.status = status;
        this.returnCode = returnCode;
        this.version = version;
        this.dowUrl = dowUrl;

    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDowUrl() {
        return dowUrl;
    }

    public void setDowUrl(String dowUrl) {
        this.dowUrl = dowUrl;
    }
}
