package com.raltalix.cctsjd.member.model;

/**
 * EventBus event: the Weex login page asks to open the native login screen for this phone.
 */
public class IntentDriverLoginModel {

    private String phone;

    public IntentDriverLoginModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
