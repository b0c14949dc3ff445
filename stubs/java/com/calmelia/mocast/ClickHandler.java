/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): what a click on the ad does, from the clk element of its config */
package com.calmelia.mocast;

import org.xml.sax.Attributes;

import java.lang.ref.WeakReference;

class ClickHandler {

    String url;

    /** A click that opens a local page when the config says "local", else a link. */
    static ClickHandler create(String cdata, Attributes attributes, WeakReference view) {
        return "local".equals(attributes.getValue("type")) ? new LocalClickHandler() : new ClickHandler();
    }

    void parse(String cdata, Attributes attributes) {
        if (attributes.getValue("url") != null) {
            url = attributes.getValue("url");
        }
    }

    void handleEvent(String cdata, String attributes) {
    }
}
