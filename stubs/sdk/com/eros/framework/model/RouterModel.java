// Stand-in for Eros's RouterModel: the page a router opens ("ROUTERPARAMS" extra), also read back from JSON.
package com.eros.framework.model;

import java.io.Serializable;

public class RouterModel implements Serializable {
    public String url;
    public String type;
    public Object params;
    public String title;
    public boolean navShow;
    public String statusBarStyle;
    public boolean canBack;

    public RouterModel() {
    }

    public RouterModel(String url, String type, Object params, String title, boolean navShow,
                       String statusBarStyle, boolean canBack) {
        this.url = url;
        this.type = type;
        this.params = params;
        this.title = title;
        this.navShow = navShow;
        this.statusBarStyle = statusBarStyle;
        this.canBack = canBack;
    }
}
