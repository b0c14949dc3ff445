/*
 * Background thread that starts one version check. It marks the updater as checking, then sends
 * the update request built from the updater. VersionCheckCallback gets the reply and reaches the
 * updater through this thread.
 */
package com.ixrivo.szlife.service;

import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;

public class CheckUpdateThread extends Thread {
	final VersionUpdate updater;

	public CheckUpdateThread(VersionUpdate versionUpdate) {
		updater = versionUpdate;
	}

	@Override
	public void run() {
		updater.isChecking = true;

		HttpClient2.sendRequest("http://wap.update-server.example/shWordPowerConfig/newClientV1.req", ApiRequests.buildUpdateVersion(updater), 
					new CachedJsonCallback(
						updater,
						null,
						null,
						new VersionCheckCallback(this)));
	}
}
