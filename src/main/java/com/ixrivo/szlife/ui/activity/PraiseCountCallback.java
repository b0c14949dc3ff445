/*
 * Loads the praise count for the event-detail screen and shows it with the same cap as the like
 * response. A non-C0000 response or a transport failure shows 0 and may ask DetailHandler, through
 * message 0, to load the count again. The pending flag keeps later failures from touching the
 * queue until it is cleared.
 */
package com.ixrivo.szlife.ui.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.CountResponse;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 点赞数目回调
 */
class PraiseCountCallback extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        CountResponse total = JsonResponseParser.parseCountResult(content);
        if ("C0000".equals(total.getReturnCode())) {
            int praiseCount = total.getTotal();
            // For example, 250 shows "250", 12000 shows "10000+" and -1 shows "0".
            if (praiseCount >= 0) {
                if (praiseCount <= 10000) {
                    activity.praiseCountView.setText("" + praiseCount);
                } else {
                    activity.praiseCountView.setText("10000+");
                }
            } else {
                activity.praiseCountView.setText("0");
            }
        } else {
            // 接口数据解析异常
            activity.praiseCountView.setText("0");
            // On the first failure, when pending is false, a queued message 0 is removed if one
            // exists; otherwise one is sent, and DetailHandler answers it by calling
            // loadPraiseCount.
            if (activity.pending == false) {
                if (activity.detailHandler.hasMessages(0)) {
                    activity.detailHandler.removeMessages(0);
                } else {
                    activity.detailHandler.sendEmptyMessage(0);
                }
            }
            // The flag is set after either branch, so later failures neither send nor remove
            // messages.
            activity.pending = true;
        }
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        super.onFailure(throwable, content);
        // A transport failure follows the same path as a bad return code.
        activity.praiseCountView.setText("0");
        if (activity.pending == false) {
            if (activity.detailHandler.hasMessages(0)) {
                activity.detailHandler.removeMessages(0);
            } else {
                activity.detailHandler.sendEmptyMessage(0);
            }
        }
        activity.pending = true;
    }

    PraiseCountCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
