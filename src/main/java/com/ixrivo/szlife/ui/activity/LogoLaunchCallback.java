/*
 * Handles the launch-data response. It caches the raw response under the launch data key, which
 * the splash handler reads on later starts. It then parses the splash ad entry and marks the ad as
 * ready when the ad's conditions hold. A failed request is ignored, and ready keeps its previous
 * value.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.SharedPreferences;

import com.ixrivo.szlife.model.Order;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.DateUtil;
import com.ixrivo.szlife.util.StorageUtil;

class LogoLaunchCallback extends ResponseCallback
{
    final LogoActivity logoActivity;

    LogoLaunchCallback(LogoActivity logoActivity1)
    {
        super();
        logoActivity = logoActivity1;
    }

    public void onFailure(int i, String s)
    {
    }

    public void onSuccess(String s)
    {
        SharedPreferences sharedpreferences = logoActivity.getSharedPreferences("json_data_pref", android.content.ContextWrapper.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        // The response is stored before parsing, so the cache is updated even when no ad
        // qualifies.
        editor.putString("launch_data", s);
        editor.commit();
        Order order = JsonResponseParser.parseLaunchImage(s);
        // The ad is used only when the date check passes, an image name (getRemark) exists and
        // external storage is mounted.
        if (DateUtil.isInRange(order.getAddress(), order.getCode()) && order.getRemark() != null && StorageUtil.isSdCardMounted())
        {
            logoActivity.adImageName = order.getRemark();
            logoActivity.splashVersion = order.getCount();
            logoActivity.ready = true;
        }
    }
}
