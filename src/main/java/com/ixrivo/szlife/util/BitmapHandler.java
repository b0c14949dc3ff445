/*
 * Casts each message's obj to a Bitmap and passes it to onBitmapReceived, which does nothing until
 * a subclass overrides it.
 */
package com.ixrivo.szlife.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图像处理Handler
 */
public class BitmapHandler extends Handler {

	public void handleMessage(Message msg) {
		onBitmapReceived((Bitmap) msg.obj);
	}

	/**
	 * 接收到图像后被调用的目标方法
	 * 
	 * @param bitmap 位图数据
	 */
	public void onBitmapReceived(Bitmap bitmap) {
	}
}
