/*
 * Handles the event-detail request. On success it stores the parsed activity, binds it to the
 * screen, records the read and sends a trace request. On failure it replaces the loading view with
 * the error view and attaches a retry listener, which reaches the activity back through this
 * callback.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.model.ActivityDetailResult;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 详情页面加载内容的回调
 */
class DetailLoadCallback extends ResponseCallback {

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.request.ResponseCallback#onFailure(int,
     * java.lang.String)
     */
    @Override
    public void onFailure(int statusCode, String body) {
        // 页面出错
        activity.loadingView.setVisibility(View.GONE);
        // The retry listener is attached fresh on each failure, and the listener it builds holds
        // this callback.
        activity.errorView.setVisibility(View.VISIBLE);

        // 重试的监听器
        activity.retryView.setOnClickListener(new DetailRetryListener(this));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String body) {
        ActivityDetailResult result = JsonResponseParser.parseActivityDetail(body);
        // The return code must be 0 and the activity body must be present. A code of 0 with no
        // activity body goes to the else branch.
        if (result.getReturnCode() == 0 && result.getActivity() != null) {
            // 网络成功且解析正确则显示
            activity.activityItem = result.getActivity();
            activity.retryView.setVisibility(View.GONE);

            // 显示内容和隐藏加载项
            activity.bindData();
            // The id is taken from the activity rather than the response, and the same id is used
            // for both the read record and the trace.
            final int tid = activity.activityId;

            activity.recordNewsRead(7, tid);

            // The trace text joins the title and the category id. For example, title "Run" and
            // category 3 give "查看活动详情:Run;活动分类:3".
            String pcontent = "查看活动详情:" + activity.activityItem.getTitle() + ";活动分类:"
                    + activity.activityItem.getCategoryId();

            HttpClient2.send("http://wap.portal.example/shWordPowerConfig/newClientV1.req",
                    ApiRequests.buildTrace(activity, 7, tid, "", pcontent),
                    null);

        } else {
            // When the parse fails, only the loading view is hidden and a toast is shown. The
            // error view and the retry listener are left untouched.
            activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, "解析数据出错", Toast.LENGTH_SHORT).show();
        }
    }

    DetailLoadCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
