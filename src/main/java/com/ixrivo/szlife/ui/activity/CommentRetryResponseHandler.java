/*
 * Handles a login request made before posting a comment. On success it stores the returned user id
 * and nick in CachePrefs and submits the saved comment text. On failure it retries login through
 * loginAndPost until the activity's commentCount reaches 2.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.VideoItem;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.json.JsonResponseParser;

class CommentRetryResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final CommentInputActivity activity;
    /**
     * The comment text to post once login succeeds; it is passed on to every retry.
     */
    private final String content;

    CommentRetryResponseHandler(final CommentInputActivity activity,
                                final String content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(final String content) {
        final VideoItem item = JsonResponseParser.parseLoginResult(content);
        final int resultCode = item.getId();
        // Only result code 0 counts as a login; any other code does nothing, with no toast and no
        // retry.
        if (resultCode == 0) {
            // 登录成功
            final String userId = item.getExtra();
            final CachePrefs pref = CachePrefs.getInstance(activity);
            pref.setUserId(userId);
            pref.setNick(item.getImage());
            activity.submitComment(this.content);
        }
    }

    @Override
    public void onFailure(final Throwable e, final String content) {
        // Starting from commentCount 0, the first two failures raise it to 1 and then 2 with a
        // retry each, and a third failure toasts and finishes. When the count is above 2, nothing
        // happens.
        if (activity.commentCount == 2) {
            Toast.makeText(activity, "网络异常，评论发布失败", Toast.LENGTH_SHORT).show();
            activity.finishWithResult(false, false);
        } else if (activity.commentCount < 2) {
            activity.commentCount++;
            activity.loginAndPost(this.content);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
