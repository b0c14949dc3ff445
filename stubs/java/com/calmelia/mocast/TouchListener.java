/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): told when the user touches the landing page */
package com.calmelia.mocast;

interface TouchListener {

    void onUserTouch();
}
