// Stand-in for the kaola qrcodescanner's QrCodeActivity (camera QR scanner). It scans like the zxing
// stand-in it extends: text from the "scan_text" extra or the stub.scan.text property, returned as
// extra "result" with RESULT_OK, or RESULT_CANCELED when there is none.
package com.kaola.qrcodescanner.qrcode;

import com.zxing.activity.CaptureActivity;

public class QrCodeActivity extends CaptureActivity {
}
