/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): an ad download, which asks the controller of the view to load unless stopped */
package com.calmelia.mocast;

import java.lang.ref.WeakReference;

class DownloadTask implements Runnable {

    final WeakReference viewRef;
    boolean stopped;

    DownloadTask(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        IMochaAdView view = viewRef == null ? null : (IMochaAdView) viewRef.get();
        if (!stopped && view != null && view.adController != null) {
            view.adController.load(view);
        }
    }
}
