package com.raltalix.startpage.data;

import android.os.Environment;

import java.io.File;

public class Constant {
    /**
     * Folder of the downloaded splash image; ends with a separator, callers append the file name.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "TCCSJD" + File.separator + "startPage" + File.separator;
}
