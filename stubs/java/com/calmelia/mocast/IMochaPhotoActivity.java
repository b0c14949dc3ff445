/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): picks a photo for the landing page; it closes at once here */
package com.calmelia.mocast;

import android.app.Activity;
import android.os.Bundle;

public class IMochaPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
