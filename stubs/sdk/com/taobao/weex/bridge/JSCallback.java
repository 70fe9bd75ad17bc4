// Stand-in for Weex's JSCallback: the page's callback handed to a module method.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
