/*
 * Loads an article detail for the information screen. A successful parse is copied into a new
 * ArticleItem on the activity, bound to the screen and recorded as read. A failed request shows
 * the error view and attaches a retry listener built on this callback.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.DetailWrapper;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.AppUtils;

import java.util.Date;

/**
 * 资讯动态的正常的回调
 */
class InformationLoadCallback extends ResponseCallback {

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.request.ResponseCallback#onFailure(int,
     * java.lang.String)
     */
    @Override
    public void onFailure(int statusCode, String responseBody) {
        // 当出现问题的时候隐藏动态头部和加载项
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);

        // 重新尝试的监听器是即是默认的
        activity.retryView.setOnClickListener(new InformationRetryListener(this));
    }

    @Override
    public void onFinish() {
    }

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.request.ResponseCallback#onSuccess(java.lang.String,
     * java.util.Date)
     */
    @Override
    public void onSuccess(String body, Date date) {
       final DetailWrapper detail = JsonResponseParser.parseArticleDetail(body);
       // Only return code C0000 with non-null info is shown. Any other response is ignored here
       // and the views are left as they were.
       if ("C0000".equals(detail.getReturnCode()) && detail.getInfo() != null) {
           // 网络成功且解析正确显示
           activity.program = detail.getInfo();

           // A new ArticleItem is created on each success, so no fields carry over from an earlier
           // load.
           activity.articleItem = new ArticleItem();
           // This area id is replaced further down by the session's area id.
           activity.articleItem.setAreaId(1);
           activity.articleItem.setCategoryId(activity.categoryId); // 版块信息
           activity.articleItem.setCommentCount(activity.commentCount); // 评论数目
           activity.articleItem.setId(activity.activityId);
           // Fields are mapped by this code, not by matching names; for example, the info's
           // summary becomes the item content.
           activity.articleItem.setContent(detail.getInfo().getSummary());// 详细信息
           activity.articleItem.setPublishTime(detail.getInfo().getRegion());// 发表时间
           activity.articleItem.setChannelSrc(detail.getInfo().getAuthor()); // 作者
           activity.articleItem.setSource(detail.getInfo().getGenre()); // 来源
           activity.articleItem.setLink(detail.getInfo().getExtra()); // 新闻URL
           // The thumbnail comes from the info's year field.
           activity.articleItem.setThumb(detail.getInfo().getYear());
           final int mode = SessionData.getInstance().getAreaId();
           activity.articleItem.setAreaId(mode);

           // A non-empty director becomes the title, and otherwise score does. For example, an
           // empty director with score "Town fair" gives the title "Town fair".
           if (AppUtils.isStringEmpty(detail.getInfo().getDirector()) == false) {
               // 如果别名不为空则使用
               activity.articleItem.setTitle(detail.getInfo().getDirector());
           } else {
               activity.articleItem.setTitle(detail.getInfo().getScore());
           }
           // 动态标题的是否显示相关布局展示
           activity.retryView.setVisibility(View.GONE);

           // 展开内容
           activity.bindData();
           // The read is recorded with the activity's own id, after the content has been bound.
           activity.recordNewsRead(11, activity.activityId);
        }
    }

    InformationLoadCallback(EventInformationActivity activity) {
        this.activity = activity;
    }

    final EventInformationActivity activity;
}
