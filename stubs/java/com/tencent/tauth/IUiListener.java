/* Plain stand-in for the QQ open SDK (not served by any registry): just what the app calls; no QQ app is reached. */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
