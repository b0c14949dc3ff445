/*
 * On its first start command, this service posts AntiHijackTipRunnable to run one second later on
 * its Handler and then immediately asks to stop. The started flag makes later start commands to
 * the same instance skip the post.
 */
package com.ixrivo.szlife.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class AntiHijackTipService extends Service {
	boolean started = false;

	Handler handler = new Handler();

	Runnable tipRunnable = new AntiHijackTipRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		if (!started) {
			started = true;
			handler.postDelayed(tipRunnable, 1000);
			stopSelf();
		}

		return START_STICKY;
	}
}
