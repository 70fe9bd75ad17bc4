package com.raltalix.cctsjd.member.model;

/**
 * EventBus event: the Weex login page asks for a verification code for this phone.
 */
public class QueryProgressCodeModel {

    private String phone;

    public QueryProgressCodeModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
