/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): a click that opens the unpacked local page of the ad */
package com.calmelia.mocast;

class LocalClickHandler extends ClickHandler {
}
