// Stand-in for the zxing scanner's CaptureActivity (camera QR/bar-code scanner). There is no camera: the
// "scanned" text is the starting Intent's "scan_text" extra or, if absent, the system property
// stub.scan.text. With a text the activity finishes RESULT_OK with the text in extra "result"; without one
// it finishes RESULT_CANCELED.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_TEXT = "scan_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text == null) text = System.getProperty("stub.scan.text");
        if (text != null) setResult(RESULT_OK, new Intent().putExtra("result", text));
        else setResult(RESULT_CANCELED);
        finish();
    }
}
