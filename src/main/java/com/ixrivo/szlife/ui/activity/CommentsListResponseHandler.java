/*
 * Turns a page of flat comment records into the grouped data that CommentsListActivity shows in
 * its expandable list. Records whose state equals their position become top-level groups, stored
 * as Product objects, and the records that filterChildren and collectChildren find for each group
 * become CommentChld replies. The handler then fills three parallel lists: topComments with the
 * groups, allComments with every reply per group, and childComments with a preview of at most two
 * replies per group. When a refresh yields no groups, onFailure and onFinish set the empty-state
 * text, and onFinish also ends the pull-to-refresh.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CommentChld;
import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.model.NewsArticle;
import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.model.Product;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

import org.apache.http.Header;

class CommentsListResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final CommentsListActivity activity;
    private final LoadMode loadType;

    CommentsListResponseHandler(final CommentsListActivity activity,
            final LoadMode loadType) {
        super();
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(final int statusCode, final String content) {
        super.onSuccess(statusCode, content);
        final PagedList pagedList = JsonResponseParser
                .parseCommentList(content);
        if (loadType == LoadMode.REFRESH) {
            activity.topComments.clear();
            activity.childComments.clear();
            activity.allComments.clear();
        }
        final ArrayList<NewsArticle> list = pagedList.getList();
        final ArrayList<Product> topComment = new ArrayList<Product>();

        for (final NewsArticle comment : list) {
            final Product pro = new Product();
            // A record is top-level when getState() equals getPosition(); the position also serves
            // as its comment id.
            if (comment.getState() == comment.getPosition()) {
                pro.setSize(comment.getTitle());
                pro.setColor(comment.getPosition() + "");
                pro.setBrand(comment.getAuthor());
                pro.setName(comment.getSummary());
                pro.setCode(comment.getDate());
                final ArrayList<NewsArticle> childrenList = activity
                        .filterChildren(comment.getPosition(), list);

                final ArrayList<CommentChld> chld = new ArrayList<CommentChld>();

                for (final NewsArticle news : childrenList) {
                    final CommentChld t = new CommentChld();
                    t.setContent(news.getTitle());
                    t.setDate(news.getDate());
                    t.setCommentId(news.getPosition() + "");
                    t.setAuthor(news.getAuthor());
                    // Reply info joins the reply's summary and the parent's summary using the a^
                    // and b^ markers.
                    t.setReplyInfo("a^" + news.getSummary() + "b^"
                            + comment.getSummary());
                    chld.add(t);
                    activity.collectChildren(chld, news, list);
                }

                AppUtils.sortItems(chld);

                pro.setQuantity(chld.size());
                pro.setItems(chld);
                topComment.add(pro);
            }
        }
        // Groups are sorted before they are appended, so the order within a page comes from
        // AppUtils.sortElements and not from the response.
        AppUtils.sortElements(topComment);

        activity.topComments.addAll(topComment);
        for (int i = 0; i < topComment.size(); i++) {
            activity.allComments.add(topComment.get(i).getItems());
            final ArrayList<CommentChld> chld = new ArrayList<CommentChld>();
            chld.clear();
            // A group with two or more replies previews the first two after sorting, so 5 replies
            // show 2; with 0 or 1 replies the whole list is copied.
            if (((Product) topComment.get(i)).getItems().size() > 1) {
                for (int n = 0; n < 2; n++) {
                    chld.add(((Product) topComment.get(i)).getItems().get(n));
                }
            } else {
                chld.addAll(((Product) topComment.get(i)).getItems());
            }
            activity.childComments.add(chld);

        }
        // Every group, old and new, is expanded again after the data changes.
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            activity.expandableList.expandGroup(i);
        }

        // Fewer than 10 groups in this page ends paging in the footer; CommentsScrollListener
        // makes a matching check against a page size of 10.
        if (topComment.size() < 10) {
            activity.footerText.setText(R.string.news_list_load_no_more);
            activity.footerProgress.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers,
            final Throwable e, final String content) {
        super.onFailure(statusCode, headers, e, content);
        if (loadType == LoadMode.REFRESH && activity.topComments.size() == 0) {
            activity.emptyText.setText("数据请求失败，请稍后重试");
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        // A refresh that leaves no groups shows the no-comments text and hides the progress bar.
        if (loadType == LoadMode.REFRESH && activity.topComments.size() == 0) {
            activity.emptyText.setText("暂无任何评论~");
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.refreshList.onRefreshComplete();
    }
}
