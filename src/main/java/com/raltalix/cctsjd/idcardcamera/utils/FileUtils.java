/*
 * Static file helpers for picking a root path, turning a path string into a File, making sure a
 * directory or file exists, and closing streams quietly. createOrExistsDir builds on
 * getFileByPath, so a blank path fails before any disk access.
 */
package com.raltalix.cctsjd.idcardcamera.utils;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 外部存储可用时为其根目录，否则为数据目录
     */
    public static String getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath();
    }

    public static File getFileByPath(String filePath) {
        // Null, empty or whitespace-only paths give null. trim is used only to test for blankness;
        // the File keeps the untrimmed path.
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }

    /**
     * 目录存在或创建成功时为true
     */
    public static boolean createOrExistsDir(String dirPath) {
        File file = getFileByPath(dirPath);
        // An existing plain file at the path returns false rather than being replaced by a
        // directory.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 文件存在或创建成功时为true
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Missing parent directories are created first, because createNewFile throws an
        // IOException when the parent does not exist.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // Returns false if the file appeared between the exists check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Close failures are logged and swallowed, so cleanup code never throws from here.
     */
    public static void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
