/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the toolbar of the landing page, shown or hidden by the zoom button */
package com.calmelia.mocast;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

class ToolbarView extends LinearLayout {

    TouchListener touchListener;

    ToolbarView(Context context) {
        super(context);
    }

    void toggle() {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onUserTouch() {
        if (touchListener != null) {
            touchListener.onUserTouch();
        }
    }
}
