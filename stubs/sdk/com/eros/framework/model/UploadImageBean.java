// Stand-in for Eros's UploadImageBean: the upload settings a JS page caches (no member is used).
package com.eros.framework.model;

public class UploadImageBean {
}
