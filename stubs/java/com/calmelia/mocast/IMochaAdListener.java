/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): told of the events of an ad view */
package com.calmelia.mocast;

public interface IMochaAdListener {

    void onEvent(IMochaEventCode code);
}
