/*
 * Handler that ignores each message's contents and requests a fixed URL through HttpClient2,
 * passing the reply to ItemsParseCallback, which stores channel paths in SessionData.
 */
package com.ixrivo.szlife;

import android.os.Handler;
import android.os.Message;

import com.ixrivo.szlife.request.HttpClient2;

class AdLoadHandler extends Handler {
    final MainActivity activity;
    String adUrl;

    AdLoadHandler(MainActivity activity) {
        this.adUrl = "http://manage.ads.example/index.php?r=api/adv/getclasspath&key=YOUR_API_KEY";
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        HttpClient2.get(adUrl, null, new ItemsParseCallback(this));
    }
}
