/*
 * Permission name constants for this app package, grouped in the nested permission class for
 * lookup from code.
 */
package com.raltalix.cctsjd;

public final class Manifest {

  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.raltalix.cctsjd.permission.JPUSH_MESSAGE";
    public static final java.lang.String cctsjd = "getui.permission.GetuiService.com.raltalix.cctsjd";
  }
}
