/*
 * Receives the comment-list response and pushes its total into whichever of two activities built
 * this callback. Each constructor sets one activity field and leaves the other null, and onSuccess
 * picks the target by testing whether the first field is null.
 */
package com.ixrivo.szlife.ui.activity;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 评论计数
 */
class CommentCountCallback extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        PagedList pagedList = JsonResponseParser.parseCommentList(content);
        // The count is updated only for return code C0000 with a non-negative total. Any other
        // code, or a negative total, leaves the count already on screen unchanged.
        if ("C0000".equals(pagedList.getReturnCode())) {
            if (pagedList.getTotal() >= 0) {
                if (activity != null) {
                    // The field is set before updateCommentCount is called, so that the refresh
                    // reads the new total.
                    activity.commentCount = pagedList.getTotal();
                    activity.updateCommentCount();
                } else {
                    newsActivity.commentCount = pagedList.getTotal();
                    newsActivity.updateCommentCount();
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] responseHeaders, Throwable throwable,
            String content) {
        super.onFailure(statusCode, responseHeaders, throwable, content);
    }

    /**
     * This overrides onFinish without calling super, so nothing runs when the request finishes.
     */
    @Override
    public void onFinish() {
    }

    /**
     * This constructor makes onSuccess update the EventInformationActivity.
     */
    CommentCountCallback(EventInformationActivity activity) {
        this.activity = activity;
        this.newsActivity = null;
    }

    /**
     * With activity null, onSuccess updates this EventNewInformationActivity instead.
     */
    CommentCountCallback(EventNewInformationActivity newsActivity) {
        this.activity = null;
        this.newsActivity = newsActivity;
    }

    final EventInformationActivity activity;
    final EventNewInformationActivity newsActivity;
}
