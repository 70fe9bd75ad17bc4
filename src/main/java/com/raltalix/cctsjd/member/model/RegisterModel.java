package com.raltalix.cctsjd.member.model;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * Result of a driver registration (Hera driver_register): data.rc is the result code ("0"
 * registered), message its text.
 */
public class RegisterModel extends CallbackBeanBase {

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
