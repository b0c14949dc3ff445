/* Small replacement for the app's ZXing camera helpers (not served by any registry); the camera is a plain stand-in: it opens and closes but delivers no preview frames. */
package com.zxing.decoding;

import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.ixrivo.szlife.ui.activity.CaptureActivity;

import java.util.Vector;

/** Drives the scanning screen while the camera is open; the stand-in camera sends no frames to decode. */
public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> formats, String characterSet) {
        activity.drawViewfinder();
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
