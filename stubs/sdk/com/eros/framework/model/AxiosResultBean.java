// Stand-in for Eros's AxiosResultBean: a result handed back to a JS page.
package com.eros.framework.model;

public class AxiosResultBean {
    public int status;
    public Object data;
}
