/*
 * Presenter calls to fetch QR code images by type or to save the share image.
 */
package com.raltalix.cctsjd.member.interfaces;

import android.content.Context;

import com.raltalix.cctsjd.member.common.EnumBaseThings;

public interface ICollectionCode_P {
    void saveQrCode(Context context);
    void queryQrCode(EnumBaseThings.downloadQRCode type);
}
