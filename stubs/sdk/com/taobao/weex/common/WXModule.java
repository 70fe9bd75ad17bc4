// Stand-in for Weex's WXModule: base of the native modules that JS pages call.
package com.taobao.weex.common;

public abstract class WXModule {
}
