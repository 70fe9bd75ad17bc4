// Stand-in for Eros's ImageManager. The upload target comes from a JS page's settings, which are not
// in the project, so the images handed for upload are only kept.
package com.eros.framework.manager.impl;

import android.app.Activity;

import com.eros.framework.model.UploadImageBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageManager {
    private ArrayList<ImageItem> mImages;

    public void UpMultipleImageData(Activity activity, ArrayList<ImageItem> images, UploadImageBean bean) {
        mImages = images;
    }

    public ArrayList<ImageItem> getImages() {
        return mImages;
    }
}
