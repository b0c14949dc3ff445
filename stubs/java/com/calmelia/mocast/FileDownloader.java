/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): downloads a file that the landing page links to and tells its observers when done */
package com.calmelia.mocast;

import android.app.Activity;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Observable;

class FileDownloader extends Observable {

    final Activity activity;
    final URL url;
    final Handler handler;

    FileDownloader(Activity activity, URL url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(activity.getCacheDir(), new File(url.getPath()).getName());
                try (InputStream in = url.openStream(); FileOutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setChanged();
                notifyObservers(new AdEvent(2, url.toString()));
            }
        }).start();
    }
}
