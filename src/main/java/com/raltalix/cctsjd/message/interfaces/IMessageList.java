/*
 * View callbacks a presenter uses to show a message list, a toast text, or a request failure.
 */
package com.raltalix.cctsjd.message.interfaces;

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;

import java.util.ArrayList;

public interface IMessageList {

    void showMessList(ArrayList<DriverQueryMessageListCBBean> objects);
    void messageListToast(String msg);
    void requestErroe();
}
