package com.raltalix.cctsjd.member.model;

/**
 * EventBus event: result of a verification-code request for the Weex login page
 * (0 sent, 1 refused, 2 no phone, -2 network error) with its message.
 */
public class QueryProgressCodeStatusModel {

    private int status;
    private String message;

    public QueryProgressCodeStatusModel(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
