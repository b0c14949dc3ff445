/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): reports an impression or click by opening its track URL */
package com.calmelia.mocast;

import java.net.HttpURLConnection;
import java.net.URL;

class LogTask implements Runnable {

    final String url;

    LogTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
