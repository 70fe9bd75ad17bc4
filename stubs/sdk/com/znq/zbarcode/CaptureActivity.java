// Stand-in for the zbar camera scanner screen (a camera device): it finishes at once with
// RESULT_OK and the text set by setScanResult under "extra_string", or RESULT_CANCELED when
// no text is set.
package com.znq.zbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_STRING = "extra_string";
    private static String scanResult;

    /** Test or start hook: the text every following scan returns (null: the scan is cancelled). */
    public static void setScanResult(String text) {
        scanResult = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scanResult == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_STRING, scanResult));
        }
        finish();
    }
}
