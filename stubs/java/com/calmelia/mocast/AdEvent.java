/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the progress of a download: status 2 is done */
package com.calmelia.mocast;

class AdEvent {

    int status;
    String url;

    AdEvent(int status, String url) {
        this.status = status;
        this.url = url;
    }
}
