package com.raltalix.cctsjd.member.model;

/**
 * Result of a driver registration: data.rc is the result code ("0" registered), message its text.
 */
public class RegisterModel {

    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {

        private String rc;

        public String getRc() {
            return rc;
        }
    }
}
