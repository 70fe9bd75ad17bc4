// Stand-in for Weex's WXException (checked, thrown by WXSDKEngine).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
