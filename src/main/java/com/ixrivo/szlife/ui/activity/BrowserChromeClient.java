/*
 * Connects the WebView's chrome events to the activity: page titles go to titleView, load progress
 * goes to updateProgress, and full-screen custom views are swapped into the WebView's parent in
 * place of the WebView. The activity fields customView and customViewCallback hold the one custom
 * view being shown, and onHideCustomView undoes what onShowCustomView set up.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	
	final BrowserActivity activity;
	ViewGroup contentContainer;
	BrowserChromeClient(final BrowserActivity activity){
		this.activity=activity;
		// The container is read once here, so the WebView must already be attached to its parent
		// when this client is constructed.
		this.contentContainer=(ViewGroup) activity.webView.getParent();
	}

	@Override
	public void onHideCustomView() {
		// The view is detached and the field is cleared before the callback runs and the WebView
		// is shown again; when no custom view is held the call does nothing.
		if (activity.customView != null) {
			activity.customView.setVisibility(View.GONE);
			contentContainer.removeView(activity.customView);
			activity.customView = null;
			activity.customViewCallback.onCustomViewHidden();
			activity.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onProgressChanged(WebView wv, int progress) {
		super.onProgressChanged(wv, progress);
		// The toolbar is hidden on progress unless customViewShown is set, which
		// BrowserWebViewClient.onReceivedError does, so after a load error the toolbar stays
		// visible until a new navigation or refresh clears the flag.
		if (!activity.customViewShown && activity.toolbar.getVisibility() == View.VISIBLE) {
			activity.toolbar.setVisibility(View.GONE);
		}
		activity.updateProgress(progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleView.setText(title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		activity.webView.setVisibility(View.GONE);
		// Only one custom view is kept at a time; a second request is answered by telling its
		// callback at once that it is hidden.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
		} else {
			contentContainer.addView(view);
			activity.customView = view;
			activity.customViewCallback = callback;
			contentContainer.setVisibility(View.VISIBLE);
		}
	}

}
