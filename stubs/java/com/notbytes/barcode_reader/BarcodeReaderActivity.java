/*
 * Stand-in for the camera barcode reader, a device that is not rebuilt here. It scans nothing: it
 * closes at once with RESULT_CANCELED. A real reader hands back RESULT_OK with the Barcode under
 * KEY_CAPTURED_BARCODE.
 */
package com.notbytes.barcode_reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BarcodeReaderActivity extends Activity {
    public static final String KEY_CAPTURED_BARCODE = "key_captured_barcode";

    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash) {
        return new Intent(context, BarcodeReaderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
