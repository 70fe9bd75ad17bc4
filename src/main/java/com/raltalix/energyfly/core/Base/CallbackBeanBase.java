package com.raltalix.energyfly.core.Base;

/**
 * Envelope of every module result: rc 0 is success, rmsg the server's text.
 */
public class CallbackBeanBase {
    private int rc;
    private String rmsg;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getRmsg() {
        return rmsg;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }
}
