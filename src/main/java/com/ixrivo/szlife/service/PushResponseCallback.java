/*
 * Handles the server reply to a push-message request for BaseInformationPushService. A failure is
 * only logged. A success is parsed, and only messages whose id is above the last shown id saved in
 * pushSettings are kept in service.pushMessages. When at least one newer message exists, the
 * highest id is saved as the new last shown id and the service is asked to send what 4, which
 * leads to the notifications being shown.
 */
package com.ixrivo.szlife.service;

import com.ixrivo.szlife.model.PushMessage;
import com.ixrivo.szlife.model.PushMessageData;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.Logger;

import java.util.ArrayList;

class PushResponseCallback extends ResponseCallback{

    final BaseInformationPushService service ;

	PushResponseCallback(BaseInformationPushService service) {


        this.service =  service;
	}



	/**
	 * Failures change no state, so the last shown id stays the same and the same messages can be
	 * fetched again on the next request.
	 */
	@Override
	public void onFailure(int returnCode, String message) {
		  service.logger.error(service.logTag, " post return with  onFailure    returnCode " + returnCode
	                        + " message  " + message);

	}
	
	
	  @Override
	public void onSuccess(String jsonString) {
		   PushMessageData pushMessgaeData = JsonResponseParser.parsePushMessages(jsonString);

	                    // A code of 0 counts as success; any other code only logs the message
	                    // returned by the server.
	                    if (0 == pushMessgaeData.getCode()) {
	                        ArrayList<PushMessage> pushmessagelist = pushMessgaeData
	                                .getMessages();

	                        // The list is replaced on every successful reply, so messages from an
	                        // earlier reply are dropped even when this reply has nothing new.
	                        service.pushMessages = new ArrayList<PushMessage>();
	                        // hght is the saved watermark. Only ids strictly above it are kept,
	                        // and hght_push tracks the largest of those. Example: saved 5 and ids
	                        // 3, 6, 8 keep 6 and 8 and give hght_push 8.
	                        int hght = service.pushSettings
                                .getLastShowMessageId();
	                        // Starting at 0 means hght_push stays 0 when no message is newer than
	                        // the watermark.
	                        int hght_push =0;

	                        for (int i = 0; i < pushmessagelist.size(); i++) {
	                            if (pushmessagelist.get(i).getId() > hght) {
	                            	PushMessage tepmsg = pushmessagelist.get(i);

	                                service.pushMessages.add(tepmsg);
	                                hght_push = hght_push < tepmsg.getId() ? tepmsg.getId() : hght_push;
	                                service.logger.verbose(service.logTag,"\n getActivityId    "+pushmessagelist.get(i).getActivityId());
	                                service.logger.verbose(service.logTag," \n getContent    "+pushmessagelist.get(i).getContent());
	                                service.logger.verbose(service.logTag,"\n getId    "+pushmessagelist.get(i).getId());
	                                service.logger.verbose(service.logTag,"\n getOutLink    "+pushmessagelist.get(i).getOutLink());
	                                service.logger.verbose(service.logTag,"\n getTitle    "+pushmessagelist.get(i).getTitle());
	                                service.logger.verbose(service.logTag,"\n PushType:" + pushmessagelist.get(i).getPushType());
                                }

	                        }
	                        // The new watermark is saved before message 4 is sent, so later
	                        // replies skip these ids even if showing them fails.
	                        if(hght < hght_push){
                                Logger.getInstance().verbose(service.logTag,"getLastShowPushMessageID " + service.pushSettings
                                        .getLastShowMessageId());
                                 service.pushSettings.setLastShowMessageId(hght_push);

                                     service.sendMessageWhat(4);
                                }
	                        else {
                                service.logger.debug(service.logTag,"return with no value PushMessage    "+pushMessgaeData.getMessage());
	                            }

                        }else {
                              service.logger.error(service.logTag,"return pushMessgaeData error    "+pushMessgaeData.getMessage());
	                    	}

	                }

}
