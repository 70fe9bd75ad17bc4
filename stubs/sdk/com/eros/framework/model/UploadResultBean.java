// Stand-in for Eros's UploadResultBean: image paths or urls handed back to a JS page.
package com.eros.framework.model;

import java.util.List;

public class UploadResultBean {
    public int resCode;
    public String msg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
