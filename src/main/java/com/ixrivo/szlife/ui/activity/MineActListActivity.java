/*
 * Shows a pull-to-refresh list of activities under a header that reports how many there are and
 * how they split. onCreate finds the views and attaches the listeners, and the first onResume
 * posts a delayed initial load. requestPage sends a paged POST that carries a
 * MineActListLoadHandler. handleResponse and handleError receive the response body or the failure
 * together with the load type. Each successful page either replaces the item list and installs a
 * new adapter or is appended to the current list. In both cases reorderItems then moves unexpired
 * entries ahead of expired ones, and a LoadingLayout shows the loading, no-result, error or
 * finished state.
 */
package com.ixrivo.szlife.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.welbetro.Category;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.DateRangeNewsAdapter;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class MineActListActivity extends GestureActivity {
	
	// view
	protected PullToRefreshListView refreshListView;
	protected ListView listView;
	
	private View headerView;
	
	private TextView totalCountText;
	private TextView messageText;	
	
	// loading layout
	protected LoadingLayout loadingLayout;
	
	// loadmore control
	private final int offset = 0;
	/**
	 * Overall count from the last successful response; showCounts displays it and subtracts the
	 * page size from it to get the second figure in the header.
	 */
	protected int total = 0;
	/**
	 * Set by requestPage, which returns early while it is true, so calls that overlap an
	 * outstanding request are dropped.
	 */
	boolean loading = false;
	
	/**
	 * True until the first onResume schedules the initial load, so later resumes only redraw the
	 * list and do not reload it.
	 */
	protected boolean firstLoad = true;
	// footer
	protected View footerView;
	protected TextView footerText;
	protected ProgressBar footerProgress;
	
	/**
	 * Backing list shared with the adapter; handleResponse replaces or extends it, and
	 * reorderItems reorders it in place.
	 */
	ArrayList<ActivityItem> items;
	// adapter
	DateRangeNewsAdapter adapter;
	ArrayList<Category> categories;

	public Handler handler = new MineActHandler(this);

	// functions
	private void showCounts(int pageSize) {
		String text = this.getResources().getString(R.string.mine_act_header_txt, total);
		String countStr = String.valueOf(total);
		
		SpannableStringBuilder styledText = new SpannableStringBuilder(text);
		// The highlight runs from character 4 for as many characters as the count has digits, so
		// the formatted header string must place the count at index 4.
		styledText.setSpan(new ForegroundColorSpan(Color.rgb(231, 71, 71)), 4, 4 + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalCountText.setText(styledText);

		// For example, total 120 and pageSize 20 give loadsize 100; the first span then covers
		// characters 4 to 7, and the second starts at 4+5+3 = 12 and ends at 14.
		int loadsize = total-pageSize;
		text = this.getResources().getString(R.string.mine_act_msg_txt, loadsize,pageSize);
		String pageSizeStr = String.valueOf(pageSize);
		String loadSizeStr = String.valueOf(loadsize);
		
		styledText = new SpannableStringBuilder(text);
		styledText.setSpan(new ForegroundColorSpan(Color.rgb(231, 71, 71)), 4, 4 + loadSizeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new ForegroundColorSpan(Color.rgb(231, 71, 71)), 4+5+loadSizeStr.length(), 4+5+loadSizeStr.length() + pageSizeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageText.setText(styledText);
	}
	
	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.l_title);
		titleWidget.setTitleButtonEvents(new MineActTitleListener(this));
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
		
		headerView = LayoutInflater.from(this).inflate(R.layout.act_list_header, null);
		totalCountText = (TextView) headerView.findViewById(R.id.mine_act_num_txt);
		messageText = (TextView) headerView.findViewById(R.id.mine_act_msg_txt);
		
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		
		// install footer
		footerView = getLayoutInflater().inflate(R.layout.refresh_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.list_foot_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_foot_progress);
		footerView.setVisibility(View.GONE);
		
		listView = refreshListView.getRefreshableView();
		
		// The header and footer are added here, before handleResponse first calls setAdapter, as
		// older Android list views require; the footer is added as non-selectable and starts
		// hidden.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView, null, false);
		
		loadingLayout.setLoadingState(LoadingState.LOADING);
	}
	
	private void bindListeners() {
		// The categories are read before any listener can fire, so they are available when a list
		// item is clicked.
		categories = loadCategories();
		refreshListView.setOnRefreshListener(new MineActRefreshListener(this));	
		refreshListView.setOnLastItemVisibleListener(new MineActLoadMoreListener(this));	
		
		loadingLayout.setClickListeners(null, new MineActListRetryListener(this), null);
		
		listView.setOnItemClickListener(new MineActListItemClickListener(this));			
	}

	/**
	 * Prefers the categories already held in SessionData, keeping only those whose parent id is 1
	 * and putting the category with id 1 at the front. Otherwise it parses the cached JSON from
	 * CachePrefs and stores the result back in SessionData.
	 */
	private ArrayList loadCategories(){
		ArrayList ret = new ArrayList();
		// load from data
		if (SessionData.getInstance().getCategories() != null){
			ArrayList cats = SessionData.getInstance().getCategories();
			for (int i=0; i<cats.size(); i++){
				if (((Category)cats.get(i)).getParentId() == 1)
					ret.add((Category)cats.get(i));
				
				// Inserting at index 0 keeps the root category first, whatever its position in the
				// source list.
				if (((Category)cats.get(i)).getId() == 1)
					ret.add(0, (Category)cats.get(i));					
			}
			
			return ret;
		}
		
		// load from cache
		CachePrefs prefs = CachePrefs.getInstance(this);
		String json = prefs.getCategoryContent(); 
		
		if (json != null){
			JSONArray jarry;
			try {
				jarry = new JSONArray(json);
				JsonResponseParser.collectCategories(ret, jarry, 0);
			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse error the partly filled list is returned without being stored in
				// SessionData, so the next call reads the cache again.
				return ret;
			}
		}
		
		SessionData.getInstance().setCategories(ret);
		return ret;
	}
	
	private void scheduleRefresh(){
		// The initial load is posted 200 ms after the list view, not run directly inside onResume.
		refreshListView.postDelayed(new MineActListInitRunnable(this), 200);
		firstLoad = false;
	}
	
	Runnable refreshTask = new MineActDelayRunnable(this);
	
	
	/**
	 * Splits items into unexpired entries, which are moved to a separate list, and expired ones,
	 * which stay and are flagged. Each group is sorted by entry date, and the unexpired group is
	 * put back in front. For example, [A expired, B active, C expired] becomes [B, A, C], with the
	 * order within each group set by the sort.
	 */
	private void reorderItems(){
		ArrayList resList = new ArrayList();
		
		resList.clear();
		
		for (int i=0; i<items.size(); i++){
			ActivityItem ai = (ActivityItem) items.get(i);
			Date now = new Date();
			if (ai.getEndDate().before(now)){
				ai.setExpired(true);
			} else {
				ai.setExpired(false);
				resList.add(ai);
				items.remove(ai);
				// Removing the item shifts the next one down to index i, so the index is stepped
				// back to look at it instead of skipping it.
				i --;
			}
		}
		
		AppUtils.sortByEntryDate(items);
		AppUtils.sortByEntryDate(resList);
		items.addAll(0, resList);
		
	}
	
	@Override
	protected void onSwipeLeft() {
	}

	@Override
	protected void onSwipeRight() {
		finish();		
	}
	
	public void requestPage(LoadType type){
		if (loading) return;
		loading = true;
		
		int startIndex = 0;
		
		if (type == LoadType.LOAD_MORE){
			if (items != null){
				// Load-more continues from the current item count, so 30 items already shown
				// request items starting at index 30, 15 at a time.
				startIndex = items.size() + offset;
			}
		}
		com.loopj.android.http.RequestParams params = ApiRequests.buildKeywordSearch(this, startIndex, 15);
		
		MineActListLoadHandler handler = new MineActListLoadHandler(this, type);
		
		String key = null, value = null;
		// Only initial and refresh requests pass a cache key pair to CachedJsonCallback; load-more
		// requests pass null for both.
		if (type != LoadType.LOAD_MORE){
			key = "main_collect_lst_data";
			value = "json_data_pref";
		}
		
		HttpClient2.post("http://portal.example/shWordPowerConfig/newClientV1.req",
				params, new CachedJsonCallback(this, value, key, true, handler));		
	}
	
	public void handleResponse(String content, LoadType type){
		ActivityListResult pr = JsonResponseParser.parseActivityPage(content);
		
		// A non-zero return code is handled as an error. On success, the overall count is taken
		// from getTotal().
		if (pr.getReturnCode() != 0){
			handleError(type);
		} else {
			total = pr.getTotal();
			
			// The expired count serves as the page size in the header, and a count larger than the
			// total puts the layout into the error state.
			int pageSize = pr.getExpiredTotal();
			
			if (pageSize > total){
				loadingLayout.setLoadingState(LoadingState.ERROR);
			} else {
				showCounts(pageSize);
				ArrayList rec = pr.getActivities();
					
				// The no-result state applies only to initial or refresh loads; a load-more that
				// returns nothing leaves the rows already shown.
				if (type != LoadType.LOAD_MORE && (total == 0 ||
					AppUtils.isListEmpty(rec))) {
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				} else {
					if (adapter != null && type == LoadType.LOAD_MORE){
						items.addAll(rec);
						
						// Appended rows are reordered together with the existing ones, so
						// unexpired entries from any page go to the top.
						reorderItems();
						adapter.notifyDataSetChanged();
					} else {
						items = rec;
						
						reorderItems();
						
						adapter = new DateRangeNewsAdapter(this, items);
						listView.setAdapter(adapter);						
					}
						
					loadingLayout.setLoadingState(LoadingState.FINISH);
				}
					
			}
		}
	}
	
	public void handleError(LoadType type){
		// A failed load-more changes nothing on screen, and a failed refresh shows the error state
		// only when no rows are left to show.
		if (type != LoadType.LOAD_MORE){
			if (adapter == null || adapter.getCount() == 0){
				loadingLayout.setLoadingState(LoadingState.ERROR);
			}
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_list);

		findViews();
		
		bindListeners();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (firstLoad){
			scheduleRefresh();
		}	
		
		// Redrawing on every resume lets the adapter show the current data again after the user
		// returns.
		if (adapter != null) adapter.notifyDataSetChanged();
		
		StatService.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}	

}
