/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): a touch keeps the toolbar of the landing page shown */
package com.calmelia.mocast;

class TouchListenerImpl implements TouchListener {

    final IMochaBrowserActivity activity;

    TouchListenerImpl(IMochaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserTouch() {
    }
}
