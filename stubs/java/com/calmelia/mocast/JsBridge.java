/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the object that the JavaScript of the landing page calls as jsinterface; it offers no calls here */
package com.calmelia.mocast;

class JsBridge {
}
