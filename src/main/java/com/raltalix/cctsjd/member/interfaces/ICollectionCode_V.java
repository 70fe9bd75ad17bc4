/*
 * View side: shows messages and the QR bitmap, and provides the layout rendered when saving.
 */
package com.raltalix.cctsjd.member.interfaces;

import android.graphics.Bitmap;
import android.view.View;

public interface ICollectionCode_V {
    void showToast(String msg);
    View getSaveCollectionCodeXml();
    void showBitmap(Bitmap bitmap);
}
