/*
 * Callback interface through which a cropping step hands back its resulting Bitmap.
 */
package com.raltalix.cctsjd.idcardcamera.cropper;

import android.graphics.Bitmap;

public interface CropListener {
    void onFinish(Bitmap bitmap);
}
