/* Plain stand-in for the QQ open SDK (not served by any registry): just what the app calls; no QQ app is reached. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** Every share handed to QQ, in order; QQ never answers, so no listener is called. */
    public static final List<Bundle> shared = new ArrayList<Bundle>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared.add(params);
    }
}
