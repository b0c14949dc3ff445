/*
 * Reads the returnCode from the favorite request's JSON response and updates the favorite button
 * on the event-detail screen to match.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.R;

import org.json.JSONObject;

/**
 * 收藏回调
 */
class FavoriteCallback extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String content) {
        try {
            // A body that is not valid JSON, or that has no returnCode, throws here, and the catch
            // below skips every UI change.
            JSONObject contentObj = new JSONObject(content);
            String state = contentObj.getString("returnCode");

            // Code 0000 records the favorite and shows a success toast. Code 0200 only shows the
            // already-favorited toast. Both codes switch the button to its active icon and stop it
            // taking clicks, while any other code leaves it clickable so the user can try again.
            if ("0000".equals(state)) {
                activity.recordFavorite();
                Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                activity.favoriteButton.setImageResource(R.drawable.ic_nav_fav_active);
                activity.favoriteButton.setClickable(false);
            } else if ("0200".equals(state)) {
                Toast.makeText(activity, "已经收藏", Toast.LENGTH_SHORT).show();
                activity.favoriteButton.setImageResource(R.drawable.ic_nav_fav_active);
                activity.favoriteButton.setClickable(false);
            } else {
                Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        // The superclass handler runs after the UI work, even when parsing failed.
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        super.onFailure(throwable, content);
    }

    FavoriteCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
