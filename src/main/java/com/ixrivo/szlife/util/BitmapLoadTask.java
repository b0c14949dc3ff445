/*
 * Loads a bitmap from a BitmapProvider on the timer thread and posts it, as message 0, to a
 * BitmapHandler that hands it to onBitmapReceived on the handler's thread. setHandler must come
 * before run, or the result is dropped.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixrivo.szlife.ui.view.BitmapProvider;

import java.util.TimerTask;

/**
 * 位图加载任务
 */
public class BitmapLoadTask extends TimerTask {

	private boolean cancelled = false;
	private BitmapProvider loader;
	private BitmapHandler handler;
	private Context context;
	
	public BitmapLoadTask( Context context, BitmapProvider loader ) {
		this.loader = loader;
		this.context = context;
	}

	public void sendBitmap(Bitmap bitmap) {
		if (handler != null && !cancelled) {
			handler.sendMessage(handler.obtainMessage(0, bitmap));
		}
	}

	public void setHandler(BitmapHandler handler) {
		this.handler = handler;
	}

	public void run() {
		if (loader != null) {
			sendBitmap( loader.provideBitmap(context) );
			// The context reference is released after the load, so a later run would pass null to
			// the provider.
			context = null;
		}
	}

}
