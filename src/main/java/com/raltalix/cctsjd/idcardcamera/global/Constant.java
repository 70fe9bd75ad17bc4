/*
 * Holds the app name and the directory paths derived from it.
 */
package com.raltalix.cctsjd.idcardcamera.global;

import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;

import java.io.File;

public class Constant {
    public final static String APP_NAME = "TCCSJD";
    public final static String BASE_DIR = APP_NAME + File.separator;
    /**
     * Computed once, when the class loads, from the current root path.
     */
    public final static String DIR_ROOT = FileUtils.getRootPath() + File.separator + BASE_DIR;
}
