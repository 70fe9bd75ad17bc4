/*
 * Immutable pair of an integer push type and a string payload, both set in the constructor and
 * exposed only through getters.
 */
package com.raltalix.cctsjd.event;

public class CommonPushNotificationEvent {

    private final int pushType;
    private final String data;

    public CommonPushNotificationEvent(int pushType, String data) {
        this.pushType = pushType;
        this.data = data;
    }

    public int getPushType() {
        return pushType;
    }

    public String getData() {
        return data;
    }
}
