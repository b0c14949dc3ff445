/*
 * Async HTTP handler that parses a comment list reply and, when it is accepted, copies the total
 * into the activity's comment count and refreshes that display; finish and failure add nothing
 * beyond the base class.
 */
package com.ixrivo.szlife.ui.activity;

import org.apache.http.Header;
import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.json.JsonResponseParser;

class PictureNewsDetailHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PictureNewsDetailByIdActivity activity;

    PictureNewsDetailHandler(PictureNewsDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        PagedList pagedCommList = JsonResponseParser
                .parseCommentList(content);
        // Only a C0000 return code with a non-negative total is applied, e.g. a total of 12 sets
        // commentCount to 12 before updateCommentCount runs; otherwise the old count stays.
        if ("C0000"
                .equals(pagedCommList.getReturnCode())
                && pagedCommList.getTotal() >= 0) {
            activity.commentCount = pagedCommList.getTotal();
            activity.updateCommentCount();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
                          String content) {
        super.onFailure(statusCode, headers, error, content);
    }

}
