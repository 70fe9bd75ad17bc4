// Stand-in for Getui's command-result message.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    public GTCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
    }
}
