/*
 * Handles the reply to MainActivity's device-info config request by parsing the JSON result code;
 * only code 0 sets the flag, so failures and other codes leave it false and MainActivity.onCreate
 * sends the request again on the next launch.
 */
package com.ixrivo.szlife;

import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

class ConfigResultCallback extends ResponseCallback {
    final MainActivity activity;

    ConfigResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String responseBody) {
    }

    @Override
    public void onSuccess(String content) {
        // If config saved successfully, mark device info as sent
        if (JsonResponseParser.parseCodeResult(content).getCode() == 0) {
            activity.settings.setSendedDeviceInfo(true);
        }
    }

}
