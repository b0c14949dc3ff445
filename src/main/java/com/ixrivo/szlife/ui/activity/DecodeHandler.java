/*
 * Decodes an image the user picked for scanning. Each message carries a content Uri in obj, which
 * is opened through the activity's content resolver, decoded at reduced size and handed to the
 * activity.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

class DecodeHandler extends Handler {

	final CaptureActivity activity;

	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		ContentResolver resolver = activity.getContentResolver();
		InputStream is;
		Bitmap srcBitmap;
		try {
			BitmapFactory.Options op = new BitmapFactory.Options();
			// A sample size of 2 makes the decoder return half the width and height, a quarter of
			// the pixels.
			op.inSampleSize = 2;
			Uri mImageUri = (Uri) message.obj;
			is = resolver.openInputStream(mImageUri);
			srcBitmap = BitmapFactory.decodeStream(is, null, op);
			activity.decodeBitmap(srcBitmap);// 解析图片
		} catch (Exception e) {
			// Any exception reports a scan failure instead, including an obj that is not a Uri or
			// a stream that cannot be opened.
			activity.showScanFailure();
		}

	}
}
