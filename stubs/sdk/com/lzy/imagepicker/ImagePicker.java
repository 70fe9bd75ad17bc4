// Stand-in for the lzy ImagePicker (gallery and camera picker): the result contract of its
// screens and the file the camera photo goes to, which a test or the start sets with
// setTakeImageFile.
package com.lzy.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private File takeImageFile;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public void setTakeImageFile(File file) {
        takeImageFile = file;
    }

    /** Tells the media scanner about a new photo. */
    public static void galleryAddPic(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
