/*
 * Background thread that uploads the saved traffic totals and session times from the service's
 * pushSettings as one stat-flow request. The response goes to a CachedJsonCallback wrapping
 * UploadResponseCallback, which retries with a fresh thread on failure and clears the stats on
 * success.
 */
package com.ixrivo.szlife.service;

import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ApiRequests;

class DataUploadThread extends Thread {
	final BaseInformationPushService mService;
	DataUploadThread(BaseInformationPushService service) {
		mService = service;
	}
	@Override
	public void run() {
		long wap = mService.pushSettings.getCmwapTraffic();
		long net = mService.pushSettings.getCmnetTraffic();
		long wifi = mService.pushSettings.getWifiTraffic();
		String startTime = mService.pushSettings.getStartTime();
		String closedTime = mService.pushSettings.getClosedTime();
		// Values are read when the thread runs, so a retry thread reads whatever pushSettings
		// holds at that moment.
		com.loopj.android.http.RequestParams builStatFlow = ApiRequests.buildStatFlow(mService,startTime,closedTime,wap,net,wifi,"all");
		mService.logger.verbose(mService.logTag, "\u53d1\u9001\u6570\u636e    startTime: "+startTime+"closedTime:    "+closedTime+"    cmwap:   "+wap+"      cmnet:"+net+"    wifi:  "+wifi);
		HttpClient2.post("http://wap.service.example/shWordPowerConfig/newClientV1.req", 
				builStatFlow, 
				new CachedJsonCallback(mService, "json_data_pref", null,new UploadResponseCallback(this)));
	}
}
