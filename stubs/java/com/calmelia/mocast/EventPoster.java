/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): hands an event to the listener of the view */
package com.calmelia.mocast;

class EventPoster implements Runnable {

    final IMochaAdView view;
    final IMochaEventCode code;

    EventPoster(IMochaAdView view, IMochaEventCode code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void run() {
        if (view.listener != null) {
            view.listener.onEvent(code);
        }
    }
}
