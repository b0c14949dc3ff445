/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): loads an ad into a view */
package com.calmelia.mocast;

interface AdControl {

    void load(IMochaAdView view);

    void release();
}
