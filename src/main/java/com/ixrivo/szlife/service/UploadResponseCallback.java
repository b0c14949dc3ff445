/*
 * Handles the result of a traffic upload. Success clears the service's traffic stats. Failure
 * starts a new DataUploadThread after a growing delay, as long as the shared static pushCounter is
 * below the service's retryCount.
 */
package com.ixrivo.szlife.service;

import com.ixrivo.szlife.request.ResponseCallback;

/**
 * 流量数据上传失败时按重试次数重新上传，成功后清除本地流量统计。
 */
class UploadResponseCallback extends ResponseCallback {
	final DataUploadThread uploadThread;
	UploadResponseCallback(DataUploadThread thread) {
		uploadThread = thread;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {  
		if (BaseInformationPushService.pushCounter < uploadThread.mService.retryCount) {
			BaseInformationPushService.pushCounter++;
			try {
				// The delay grows linearly: 3 s after the first counted failure, 6 s after the
				// second, and so on.
				DataUploadThread.sleep(BaseInformationPushService.pushCounter * 3000);
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
			// 线程不能重复启动，重试时使用新的线程
			new DataUploadThread(uploadThread.mService).start();
		}
	}

	@Override
	public void onSuccess(String responseInfo) {
		uploadThread.mService.clearTrafficStats();
	}
}
