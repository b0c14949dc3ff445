/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): a toolbar button of the landing page */
package com.calmelia.mocast;

import android.content.Context;
import android.widget.ImageButton;

class StateButton extends ImageButton {

    String[] images;

    StateButton(Context context) {
        super(context);
    }

    void setImages(String[] images) {
        this.images = images;
    }
}
