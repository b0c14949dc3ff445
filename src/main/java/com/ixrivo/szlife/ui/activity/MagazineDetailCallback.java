/*
 * Handles the article detail response. On success it stores the article, hides the loading view,
 * renders the article and records it as read under channel 12. A bad parse hides the content with
 * a toast. A failed request shows the footer and makes the loading view a retry button.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.Article;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

class MagazineDetailCallback extends ResponseCallback
{
    final MagazineArticleDetailActivity activity;

    MagazineDetailCallback(MagazineArticleDetailActivity magazinearticledetailactivity)
    {
        super();
        activity = magazinearticledetailactivity;
    }

    public void onFailure(int i, String s)
    {
        activity.contentLayout.setVisibility(8);
        activity.footerLayout.setVisibility(0);
        activity.loadingLayout.setOnClickListener(new MagazineDetailRetryListener(this));
    }

    public void onSuccess(String s)
    {
        Article result = JsonResponseParser.parseDetailResult(s);
        // As with the catalog, only an id of 0 with a non-null detail counts as success.
        if (result.getId() != 0 || result.getDetail() == null)
        {
            activity.contentLayout.setVisibility(8);
            Toast.makeText(activity, "\u89E3\u6790\u6570\u636E\u51FA\u9519", 0).show();
        } else
        {
            activity.article = result.getDetail();
            activity.loadingLayout.setVisibility(8);
            activity.loadArticle();
            // Marks the article read with key "NEWS12" followed by articleId, because the position
            // is empty.
            activity.recordNewsRead(12, activity.articleId);
        }
    }
}
