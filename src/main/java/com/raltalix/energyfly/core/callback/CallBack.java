/*
 * Single-method listener through which a ResultBean is handed back to its caller.
 */
package com.raltalix.energyfly.core.callback;

import com.raltalix.energyfly.core.Template.ResultBean;

public interface CallBack {
    void callBack(ResultBean resultBean);
}
