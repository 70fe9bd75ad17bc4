/*
 * Presenter calls to load version data and to start a download.
 */
package com.raltalix.cctsjd.member.interfaces;

import android.content.Context;

public interface IVersion_P {
    void initData();
    void openDowload(String verionUrl, String verionNumber, Context context);
}
