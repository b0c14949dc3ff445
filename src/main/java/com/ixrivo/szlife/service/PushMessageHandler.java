/*
 * Runs push-related work on the Handler's thread, choosing by msg.what. Message 0 appends the
 * service's current pushText as a line to debug.txt. Message 3 starts a DataUploadThread when the
 * service says traffic must be sent. Message 4 shows the pending push notifications. Message 1
 * reports a login-off AppEvent to the network monitor. Each case reads or writes fields of the
 * shared BaseInformationPushService, so the service must have set pushText or pushMessages before
 * posting 0 or 4.
 */
package com.ixrivo.szlife.service;

import android.os.Handler;
import android.os.Message;

import com.ixrivo.szlife.event.AppEvent;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@SuppressWarnings("HandlerLeak")
class PushMessageHandler extends Handler {

    final BaseInformationPushService service ;

	PushMessageHandler(BaseInformationPushService service) {


        this.service =  service ;
	}


    @Override
    public void handleMessage(Message msg) {
        // Nothing is dispatched once the handling thread is interrupted, but the superclass call
        // below still runs.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {

                case 0:{
                    RandomAccessFile file = null;
                    try {
                        String path = StoragePaths.filesDir + File.separator + "debug.txt";
                        File rtcDump = new File(path);
                        // Creates the app directories before creating the file, so a missing
                        // debug.txt is created on first use and reused afterwards.
                        if (!rtcDump.exists()) {
                            AppUtils.ensureAppDirs(false);
                            rtcDump.createNewFile();
                        }
                        file = new RandomAccessFile(path, "rw");
                        //初始化时从文件末尾开始写
                        file.seek(file.length());
                        // 追加一行推送内容
                        file.write((service.pushText + "\r\n").getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The file is closed on every path, and an error during close is ignored
                        // so it cannot hide the write result.
                        if (file != null) {
                            try {
                                file.close();
                            } catch (IOException e) {

                            }
                        }
                    }
                    break ;
                }
                // The traffic upload runs on its own thread so the network work stays off the
                // handler's thread, and it is skipped entirely when needSendTraffic returns false.
                case 3:

                    if(service.needSendTraffic()) {
                        service.logger.verbose(service.logTag, "SendMsg 。。。。。   trafficStatistics  " );
                               new DataUploadThread(service).start();


                    }
                    break;

                // PushResponseCallback posts what 4 through sendMessageWhat after it has stored
                // new messages in service.pushMessages.
                case 4:
                            service.showPushNotifications();

                    break;
                // Both the event type and the AppEvent are kept on the service before being passed
                // to networkMonitor.onEvent.
                case 1:
                    service.eventType = EventType.EVENT_TYPE_APP_LOGIN_OFF;
                    service.requestListener = new AppEvent(service.eventType);
                    service.networkMonitor.onEvent(service.requestListener);

                    break;

                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
