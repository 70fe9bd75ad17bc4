package com.raltalix.cctsjd.idcardcamera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 保存图片
     *
     * @param bitmap 图片
     * @param path   保存路径
     * @param format 格式
     * @return true:成功 false:失败
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return save(bitmap, FileUtils.getFileByPath(path), format, false);
    }

    /**
     * 保存图片
     *
     * @param bitmap 图片
     * @param file   保存的文件
     * @param format 格式
     * @return true:成功 false:失败
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return save(bitmap, file, format, false);
    }

    /**
     * 保存图片
     *
     * @param bitmap    图片
     * @param path      保存路径
     * @param format    格式
     * @param isRecycle 是否需要回收
     * @return true:成功 false:失败
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean isRecycle) {
        return save(bitmap, FileUtils.getFileByPath(path), format, isRecycle);
    }

    /**
     * 保存图片
     *
     * @param bitmap    图片
     * @param file      保存的文件
     * @param format    格式
     * @param isRecycle 是否需要回收
     * @return true:成功 false:失败
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean isRecycle) {
        // Returns false without writing when the bitmap is null or has zero width or height, or
        // when FileUtils.createOrExistsFile reports failure.
        if (isEmptyBitmap(bitmap) || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());

        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest setting, and PNG ignores it. ret stays false if compress
            // fails or the file can't be opened.
            ret = bitmap.compress(format, 100, os);
            // The bitmap is recycled only after compress has returned, and only if no IOException
            // was thrown before that point.
            if (isRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs whether or not the write failed, and os is still null if the
            // FileOutputStream couldn't be opened.
            FileUtils.closeIO(os);
        }
        return ret;
    }


    /**
     * 是否为空图片
     *
     * @param src 源图片
     * @return true:是 false:否
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * yuv转换为bitmap
     *
     * @param data  数据
     * @param width 宽
     * @param heigh 高
     * @return bitmap
     */
    public static Bitmap getBitmapFromByte(byte[] data, int width, int heigh) {
        // data must be an NV21 frame of width x heigh, which is width*heigh*3/2 bytes. For
        // example, 640x480 needs 460800 bytes.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, heigh, null);
        // The capacity is only a size hint, and the buffer grows if the JPEG needs more room.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        // The whole frame is encoded at quality 100. If encoding fails, null is returned.
        if (!yuvImage.compressToJpeg(new Rect(0, 0, width, heigh), 100, stream)) {
            return null;
        }
        byte[] bytes = stream.toByteArray();
        // decodeByteArray returns null if the JPEG bytes can't be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
