/*
 * Handles the news-detail reply for the picture activity: an accepted reply stores the detail and
 * starts the gallery, while a rejected reply or a failed request hides the related title area and
 * shows the footer, which PictureNewsReloadListener reverses when it reloads.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import org.apache.http.Header;
import com.ixrivo.szlife.model.NewsDetailResult;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.AppUtils;

class PictureNewsInfoHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PictureNewsDetailByIdActivity activity;

    PictureNewsInfoHandler(PictureNewsDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        NewsDetailResult result = JsonResponseParser
                .parseNewsDetail(content);
        // Both a C0000 code and a non-null detail are required; a C0000 reply without a detail
        // takes the same path as a failure.
        if ("C0000".equals(result
                .getReturnCode()) && result.getDetail() != null) {
            activity.relatedLayout.setVisibility(View.GONE);
            activity.newsItem = result.getDetail();
            // The gallery base URL prefers getImgBaseUrl and falls back to getImgBaseWapUrl only
            // when the first is empty.
            String descText = result.getImgBaseUrl();
            if (AppUtils.isStringEmpty(descText)) {
                descText = result.getImgBaseWapUrl();
            }
            activity.commentCount = result.getDetail().getComments();
            activity.setupGallery(descText);
        } else {
            activity.relatedTitleLayout.setVisibility(View.GONE);
            activity.relatedFooterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
                          String content) {
        super.onFailure(statusCode, headers, error, content);
        activity.relatedTitleLayout.setVisibility(View.GONE);
        activity.relatedFooterLayout.setVisibility(View.VISIBLE);
    }

}
