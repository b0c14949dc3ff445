/*
 * Has no layout: onCreate builds a WeChat API object, lets it dispatch the incoming intent to the
 * handler stored in AppConstants, and then closes the screen.
 */
package com.ixrivo.szlife.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixrivo.szlife.util.AppConstants;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with the result of a share (the SDK looks for it under
 * &lt;package&gt;.wxapi): hands the result to the handler of the screen that shared, then closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), AppConstants.wxHandler);
        // Finishing at once keeps this screen from showing over the screen that shared.
        finish();
    }
}
