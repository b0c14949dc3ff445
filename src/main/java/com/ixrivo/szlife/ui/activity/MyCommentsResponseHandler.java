/*
 * Turns one parsed page of comments into the two-level list shown by the comments screen. Each
 * top-level comment becomes a Product group, and its replies, found through filterByParent and
 * appendReplies, are sorted. allComments keeps each group's full reply list, while children keeps
 * at most the first two. On REFRESH all three lists are emptied before the page is added.
 * onFailure and onFinish show a message in the empty view when a refresh left no groups.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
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

/**
 * 评论列表数据请求 响应处理函数
 * 
 * 
 */
class MyCommentsResponseHandler extends AsyncHttpResponseHandler {
    final MyCommentsListActivity activity;
	private final LoadMode refreshType;
    MyCommentsResponseHandler(MyCommentsListActivity activity,LoadMode refreshType) {
    	 super();
         this.activity = activity;
         this.refreshType = refreshType;
    }
	@Override
	public void onSuccess(int statusCode, String response) {
		super.onSuccess(statusCode, response);

		PagedList comment = JsonResponseParser.parseCommentList(response);
		if(refreshType == LoadMode.REFRESH){
			activity.groups.clear();
			activity.children.clear();
			activity.allComments.clear();
		}
		ArrayList<NewsArticle> commentItems = comment.getList();
		ArrayList<Product> tmpValues = new ArrayList<Product>();
		for (NewsArticle item : commentItems) {
			Product product = new Product();
			// An item becomes a group only when getState() equals getPosition(). Other items
			// appear only when found as replies.
			int index = item.getState();
			if (index == item.getPosition()) {
				product.setSize(item.getTitle());
				product.setModel(item.getLink());
				product.setPrice(item.getViewCount());
				// price holds the commented content's id and stock its type.
				product.setStock(item.getReplyCount());
				// Color holds the comment's position as a string. The group click listener passes
				// it to the action popup.
				product.setColor(String.valueOf(item.getPosition()));
				product.setBrand(item.getAuthor());
				product.setName(item.getSummary());
				product.setCode(item.getDate());
				// 根据父级查找所有的子级
				ArrayList<NewsArticle> childArticles =activity.filterByParent(
								item.getPosition(), commentItems);
				ArrayList<CommentChld> children = new ArrayList<CommentChld>();
				for (NewsArticle itemChld : childArticles) {
					CommentChld child = new CommentChld();
					child.setContent(itemChld.getTitle());
					child.setDate(itemChld.getDate());
					child.setCommentId(String.valueOf(itemChld.getPosition()));
					child.setAuthor(itemChld.getAuthor());
					// The reply info joins the reply's summary and the parent's summary with the
					// markers a^ and b^. For example, summaries x and y give "a^xb^y".
					child.setReplyInfo("a^" + itemChld.getSummary() + "b^"
							+ item.getSummary());
					children.add(child);
                    // appendReplies receives the growing children list after each direct reply is
                    // added to it.
                    activity.appendReplies(children,itemChld,commentItems);
				}
				// Sorting happens before the count is taken, so quantity covers the direct replies
				// and all appended ones.
				AppUtils.sortItems(children);
				product.setQuantity(children.size());
				product.setItems(children);
				tmpValues.add(product);
			}
		}
		// Groups are sorted within this page only. On LOADMORE, groups from earlier pages stay
		// ahead of the new ones.
		AppUtils.sortElements(tmpValues);
		activity.groups.addAll(tmpValues);
		// For each new group, allComments receives the full reply list while children receives a
		// new list of at most two replies. A group with five replies shows two, and one with a
		// single reply shows one.
		for (int i = 0; i < tmpValues.size(); i++) {
			activity.allComments.add(tmpValues.get(i).getItems());
			ArrayList<CommentChld> values = new ArrayList<CommentChld>();
			values.clear();
			if(tmpValues.get(i).getItems().size() > 1){
			for (int y = 0; y < 2; y++) {
				values.add(tmpValues.get(i).getItems().get(y));
			}}
			else
				values.addAll(tmpValues.get(i).getItems());
			activity.children.add(values);
		}
		// Every group the adapter reports is expanded, including groups from earlier pages.
		for (int i = 0; i < activity.adapter.getGroupCount(); i++)
			activity.expandableList.expandGroup(i);
		// A page with fewer than 10 groups puts the no-more text in the footer and hides the
		// spinner. Ten or more leaves paging to the scroll listener.
		if(tmpValues.size() < 10){
			activity.footerText.setText(R.string.news_list_load_no_more);
			activity.footerProgress.setVisibility(View.GONE);
		}
		activity.adapter.notifyDataSetChanged();

	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, String responseString) {
		super.onFailure(statusCode, headers, error, responseString);
		// The failure text replaces the empty view only when a refresh has left no groups.
		if((refreshType == LoadMode.REFRESH) && activity.groups.size() ==0){
			activity.emptyText.setText("数据请求失败，请稍后重试");
			activity.loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish() {
		// When a refresh has left no groups, the empty view gets the no-comments text and the
		// progress bar is hidden.
		if((refreshType == LoadMode.REFRESH) && activity.groups.size() ==0){
			activity.emptyText.setText("暂无任何评论~");
			activity.loadingBar.setVisibility(View.GONE);
		}
		// The pull-to-refresh view is ended for every mode, LOADMORE included.
		activity.pullRefreshList.onRefreshComplete();
	}

}
