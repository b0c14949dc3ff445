/*
 * Receives the client activity list response for a refresh or a load-more request and merges it
 * into ClientActListActivity's comments list and views. On success it parses the page, and only
 * for result code C0000 does it set the session image host, replace or extend the list and report
 * when no more pages exist. On failure it shows the error state, and on finish it ends the
 * pull-to-refresh animation.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.DetailNode;
import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

class ClientActListResponseHandler extends ResponseCallback {
	final ClientActListActivity activity;
    /**
     * REFRESH makes onSuccess clear the existing rows first; any other mode appends.
     */
    private final LoadMode loadType;

	ClientActListResponseHandler(final ClientActListActivity activity, final LoadMode loadType) {
		super();
		this.activity = activity;
		this.loadType = loadType;
	}

	/**
	 * Cached content is ignored, so only a live response fills the list.
	 */
	@Override
	public void onCacheLoaded(final String content, final Date createTime) {

	}

	@Override
	public void onFailure(final int status, final String content) {
		activity.loadingLayout.setLoadingState(LoadingState.ERROR);
	}

	@Override
	public void onFinish() {
		
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onSuccess(final String content, final Date createTime) {

		final DetailNode node = JsonResponseParser.parseContentPage(content);
		final ArrayList<Detail> detail = node.getChildren();
		final String title = node.getParentName();
		final String image = node.getIcon();
		if ("C0000".equals(node.getTitle())) {
			// The icon becomes the image host unless it is empty or the literal text "null"; in
			// that case the parent name is used.
			if (!AppUtils.isStringEmpty(image) && !"null".equals(image)) {
				SessionData.getInstance().setImageHost(image);
			} else {
				SessionData.getInstance().setImageHost(title);
			}

			if (loadType == LoadMode.REFRESH) {
				activity.comments.clear();
			}
			for (final Detail comment : detail) {
				activity.comments.add(comment);
			}
			
	        // Fewer than 10 new rows means the last page was reached. For example, 7 rows switch
	        // the footer to the no-more text, hide its spinner and toast the same message.
	        if (detail.size() < 10) {
	        	activity.footerText.setText(R.string.news_list_load_no_more);
	        	activity.footerProgress.setVisibility(View.GONE);
	        	Toast.makeText(activity, R.string.news_list_load_no_more, Toast.LENGTH_LONG)
	        			.show();
	        }
			
			activity.adapter.notifyDataSetChanged();
		}
		// These steps run for any parsed response, even one whose code is not C0000, so the list
		// is shown either way.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		activity.refreshListView.setVisibility(View.VISIBLE);
	}

}
