/*
 * Each method is called once, and is not called again until the XListView's matching stop method
 * runs.
 */
package com.ixrivo.szlife.ui.view.waterfall;

/** What an XListView asks its owner for: a fresh first page, or the next page. */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
