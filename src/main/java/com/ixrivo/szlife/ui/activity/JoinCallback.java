/*
 * Interprets the join request's JSON returnCode for the event-detail screen. Codes 0000 and 0200
 * both disable the join button and give it the not-clickable background, but only 0000 records the
 * join. Toasts and the "已参加" text appear only when joinType is 1 or 4.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.R;

import org.json.JSONObject;

/**
 * 参加活动回调
 */
class JoinCallback extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String content) {
        try
        {
            // A body that cannot be parsed throws here, and the catch skips every button change.
            JSONObject contentObj = new JSONObject(content);
            String state = contentObj.getString("returnCode");

            if ("0000".equals(state))
            {
                // With joinType 2, for example, the button is greyed out and stops taking clicks,
                // but it keeps its text and no toast is shown.
                activity.joinButton.setBackgroundResource(R.drawable.info_join_not_clickable);
                activity.joinButton.setClickable(false);
                if(joinType == 1 || joinType == 4){
                    Toast.makeText(activity, "您已成功参加此活动", Toast.LENGTH_SHORT).show();
                    activity.joinButton.setText("已参加");
                }
                activity.recordJoin();

            }
            else if ("0200".equals(state))
            {
                activity.joinButton.setBackgroundResource(R.drawable.info_join_not_clickable);
                activity.joinButton.setClickable(false);
                if(joinType == 1 || joinType == 4){
                    Toast.makeText(activity , "您已经参加此活动！", Toast.LENGTH_SHORT).show();
                    activity.joinButton.setText("已参加");
                }
            }
            else
            {
                // Any other code leaves the button clickable so the user can try again.
                if(joinType == 1 || joinType == 4){
                    Toast.makeText(activity,"参加失败，请再试一次", Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e)
        {
        }

        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        super.onFailure(throwable, content);
        // A transport failure always shows a toast, whatever the joinType.
        Toast.makeText(activity, "活动参加失败", Toast.LENGTH_LONG).show();
    }

    JoinCallback(EventCenterDetailActivity activity, int joinType) {
        this.activity = activity;
        this.joinType = joinType;
    }

    final EventCenterDetailActivity activity;
    private final int joinType;
}
