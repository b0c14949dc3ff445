/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the landing page settings of the config of an ad */
package com.calmelia.mocast;

class BrowserSettings {

    String backgroundColor;
    int externalOpen;
}
