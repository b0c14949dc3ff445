/*
 * Timer task that asks the service for its push configuration on each run, only while
 * isNetworkAvailable reports a network; otherwise it only logs.
 */
package com.ixrivo.szlife.service;

import java.util.TimerTask;

public class ConnectionCheckTask extends TimerTask{
	
	final BaseInformationPushService mService;

	public ConnectionCheckTask(BaseInformationPushService service) {
		mService = service;
	}

	@Override
	public void run() {
		if (mService.isNetworkAvailable()) {
			mService.logger.error("TAG","isEthConnected is true");
			mService.requestPushConfig();
		} else {
			mService.logger.error("TAG","isEthConnected is false");
		}
		
	}

}
