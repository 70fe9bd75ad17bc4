/*
 * Plain Dialog subclass with only the default constructor and no content of its own.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;

/**
 * 下载进度对话框（页面只声明了该字段）
 */
public class DownloadDialog extends Dialog {

    public DownloadDialog(Context context) {
        super(context);
    }
}
