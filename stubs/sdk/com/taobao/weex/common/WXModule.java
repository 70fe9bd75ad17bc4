// Stand-in for Weex's WXModule: base of the native modules that JS pages call.
package com.taobao.weex.common;

public abstract class WXModule {

    /**
     * Weex calls this when the page's activity is destroyed. The stand-in's module objects belong
     * to no page, so nothing calls it here.
     */
    public void onActivityDestroy() {
    }
}
