/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the impression and click track URLs of the tracks element of the config */
package com.calmelia.mocast;

import org.xml.sax.Attributes;

import java.util.ArrayList;

class TrackHandler {

    final ArrayList clickUrls = new ArrayList();
    final ArrayList impressUrls = new ArrayList();

    void parse(String cdata, Attributes attributes) {
        String url = attributes.getValue("url");
        if (url != null) {
            ("clk".equals(cdata) ? clickUrls : impressUrls).add(url);
        }
    }

    void track(String cdata, String eventName, String attributes) {
    }
}
