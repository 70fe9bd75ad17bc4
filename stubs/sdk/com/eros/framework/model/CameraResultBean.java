// Stand-in for Eros's CameraResultBean: a scanned text handed back to a JS page.
package com.eros.framework.model;

public class CameraResultBean {
    public String text;
}
