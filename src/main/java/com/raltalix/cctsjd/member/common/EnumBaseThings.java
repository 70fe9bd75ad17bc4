/*
 * Two enums: the stages of a download notification, and which QR code images to fetch, one or
 * both.
 */
package com.raltalix.cctsjd.member.common;

public class EnumBaseThings {

    public enum downloadNotifiStatus {
        START_DOWNLOAD,
        DOWNLOAD_COMPLETE,
        DOWNLOADING,
        DOWNLOAD_ERROR,
    }

    public enum downloadQRCode{
        ALL_DOWNLOAD,
        DOWNLOAD_QRCODE,
        DOWNLOAD_SHARECODE,
    }
}
