/*
 * Handles the praise response. On C0000 it shows the returned total with a display cap, shows a
 * success toast and saves a praise record. Any other code shows a failure toast and leaves the
 * count unchanged.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.CountedText;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 点赞回调
 */
class LikeCallback extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        CountedText countedText = JsonResponseParser.parseTotalResult(content);
        if ("C0000".equals(countedText.getReturnCode())) {
            int praiseCount = countedText.getTotal();
            // Negative totals show 0, totals from 0 to 10000 show the number, and anything above
            // shows "10000+". For example, 10001 shows "10000+".
            if (praiseCount >= 0) {
                if (praiseCount <= 10000) {
                    activity.praiseCountView.setText("" + praiseCount);
                } else {
                    activity.praiseCountView.setText("10000+");
                }
            } else {
                activity.praiseCountView.setText("0");
            }
            Toast.makeText(activity, "点赞成功",Toast.LENGTH_SHORT).show();
            // The praise record is saved only for the C0000 code.
            activity.savePraiseRecord();
        } else {
            Toast.makeText(activity, "点赞失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        super.onFailure(throwable, content);
    }

    LikeCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
