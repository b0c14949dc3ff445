/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the gateway address of the config */
package com.calmelia.mocast;

class Gateway {

    String url;
}
