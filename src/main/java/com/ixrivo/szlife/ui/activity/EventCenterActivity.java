/*
 * Shows a paged list of items for one category, with a pull-to-refresh list, a state overlay for
 * loading, error and empty results, and a popup for choosing a category. onCreate binds views,
 * shows the loading overlay, starts CategoryLoadTask and requests the first page. loadNews posts a
 * query for 15 items at an offset through CachedJsonCallback and EventListCallback.
 * handleNewsResponse and handleError take the outcome and its LoadType to replace or extend the
 * list or change the overlay. The popup is built on the first tap of the category button once
 * categories is non-empty, and a tap on a child category sets categoryId and reloads from the
 * first item.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.welbetro.Category;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ChildCategoryAdapter;
import com.ixrivo.szlife.ui.adapter.DateRangeNewsAdapter;
import com.ixrivo.szlife.ui.adapter.ParentCategoryAdapter;

import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * 市民活动中心
 * 
 *
 */
public class EventCenterActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Flat list of every Category; children point to their parent through parentId.
	 */
	ArrayList categories = new ArrayList();
	/**
	 * Position of the last chosen child category; -1 until one is chosen.
	 */
	int selectedIndex = -1;
	
	ListView parentList;
	List parentCategories;
	ParentCategoryAdapter parentAdapter;
	
	ListView childList;
	List childCategories;
	ChildCategoryAdapter childAdapter;
	PopupWindow categoryPopup;
	View popupContentView;
	
	ImageButton backButton;
	TextView categoryButton;
	
	
	
	/**
	 * Points to the most recently created instance.
	 */
	private static EventCenterActivity instance = null;
	
	/**
	 * 上拉刷新控件
	 */
    PullToRefreshListView refreshListView = null;
    
    /**
	 * 新闻列表
	 */
    private ListView listView = null;
    
    
    /**
	 * 列表适配器
	 */
    private DateRangeNewsAdapter newsAdapter = null;
    
    
    /**
	 * 列表底部视图
	 */
    View footerView = null;
	
	/**
	 * 列表底部文本
	 */
	TextView footerText = null;
	
	/**
	 * 列表底部进度
	 */
	ProgressBar footerProgress = null;
	
	/**
	 * 是否正在加载
	 */
	boolean loading = false;
		
	/**
	 * 新闻列表数据集
	 */
	ArrayList newsList = null;

	String cacheKey = null;
	
	/**
	 * 当前栏目
	 */
	int categoryId = 11;
	
	/**
	 * 新闻总数
	 */
	int totalCount = 0;
	
	private RelativeLayout stateLayout = null;
	RelativeLayout loadingLayout = null;
	RelativeLayout errorLayout = null;
	private RelativeLayout emptyLayout = null;
	
	/**
	 * For a positive catId, builds a list whose first entry is a synthetic category with the
	 * parent's own id and the name "全部" plus catName. Every category whose parentId equals catId
	 * follows as a copy. Example: parent 5 named "X" with children 7 and 8 gives [5 "全部X", 7, 8].
	 * For catId 0 or below, buildCategoryList supplies the list instead. The entry whose name
	 * equals child_name is then highlighted; if several match, the last one stays selected.
	 */
	private void showChildCategories(int catId, final String catName) {
		if (catId > 0) {
			childCategories = new ArrayList();
			Category nimble = new Category();
			nimble.setId(catId);
			nimble.setName("全部" + catName);
			childCategories.add(nimble);
		
			for (int i = 0; i < categories.size(); i++) {
				Category category = new Category();
				if (((Category) categories.get(i)).getParentId() == catId) {
					category.setId(((Category) categories.get(i)).getId());
					category.setName(((Category) categories.get(i)).getName());
					category.setParentId(((Category) categories.get(i))
							.getParentId());
					childCategories.add(category);
				}
			}
		} else {
			buildCategoryList();

		}
		childAdapter = new ChildCategoryAdapter(this, childCategories);
		childList.setAdapter(childAdapter);

		for (int i = 0; i < childCategories.size(); i++) {
			if (((Category) childCategories.get(i)).getName().equals(child_name)) {
				childList.setSelection(i);
				childAdapter.setSelectedPosition(i);
				childAdapter.notifyDataSetInvalidated();
			}
		}

		childList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView adapterViewCompat, View view,
					int i, long l) {
				// The chosen name goes into both categoryName and child_name, so the next popup
				// opening highlights this parent and child again. The list then reloads from the
				// start for the new categoryId.
				categoryButton.setText(((Category) childCategories.get(i))
						.getName());
				categoryName = categoryButton.getText().toString();
				child_name = categoryName;
				selectedIndex = i;
				categoryId = ((Category) childCategories.get(i)).getId();
				updateViewState(LoadingState.LOADING);
				loadNews(LoadType.INIT);

				categoryPopup.dismiss();
			}
		});
	}

	/**
	 * Only ERROR makes the overlay clickable to retry; LOADING and NO_RESULT remove the listener
	 * so taps do nothing. Any other state leaves every view unchanged.
	 */
	void updateViewState(LoadingState state) {
		switch (state) {
		case LOADING:
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			stateLayout.setOnClickListener(null);
			stateLayout.setVisibility(View.VISIBLE);
			break;
		case ERROR:
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			stateLayout.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View view) {
					updateViewState(LoadingState.LOADING);
					loadNews(LoadType.INIT);
				}
			});
			stateLayout.setVisibility(View.VISIBLE);
			break;
		case NO_RESULT:
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			stateLayout.setOnClickListener(null);
			stateLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * A nonzero return code goes to handleError. On a LOADMORE response the page is appended, the
	 * existing adapter is notified and the footer is hidden. On any other type the page replaces
	 * newsList under a new adapter, which also drops earlier pages.
	 */
	void handleNewsResponse(String responseText, LoadType requestType) {
		ActivityListResult listData = JsonResponseParser.parseActivityPage(responseText);
		if (listData.getReturnCode() != 0) {
			handleError(requestType);
			return;
		}
		totalCount = listData.getTotal();
		ArrayList results = listData.getActivities();

		// Only a first-page request treats a zero total or an empty page as no result; an empty
		// LOADMORE page falls through and just refreshes the list.
		if ((requestType != LoadType.LOADMORE && (totalCount == 0 || results.size() == 0))) {
			updateViewState(LoadingState.NO_RESULT);
			return;
		}

		if (requestType == LoadType.LOADMORE) {
			newsList.addAll(results);
		}

		if (newsAdapter != null && requestType == LoadType.LOADMORE) {
			newsAdapter.notifyDataSetChanged();
			footerView.setVisibility(View.GONE);
		} else {
			newsList = results;
			newsAdapter = new DateRangeNewsAdapter(this, newsList);
			listView.setAdapter(newsAdapter);
		}
		stateLayout.setVisibility(View.GONE);

	}

	/**
	 * A failed first page shows the retryable error overlay. A failed LOADMORE keeps the list and
	 * only turns the footer into the no_more text without its progress bar.
	 */
	final void handleError(LoadType requestType) {
		if (requestType != LoadType.LOADMORE) {
			updateViewState(LoadingState.ERROR);
		} else {
			footerText.setText(R.string.no_more);
			footerProgress.setVisibility(View.GONE);
		}
	}

	CategoryLoadTask loadTask;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_event_center);
		instance = this;
		// bindViews must run first, because initData calls updateViewState, which uses the overlay
		// layouts it looks up.
		bindViews();
		initData();
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		categoryButton = (TextView) findViewById(R.id.event_category_view);
		categoryButton.setOnClickListener(this);
		
		
		stateLayout = (RelativeLayout) findViewById(R.id.layout_state);
		loadingLayout = (RelativeLayout) stateLayout
				.findViewById(R.id.layout_loading);
		errorLayout = (RelativeLayout) stateLayout
				.findViewById(R.id.layout_error);
		emptyLayout = (RelativeLayout) stateLayout
				.findViewById(R.id.layout_empty);
		
		initNewsList();
	}

	private void initData() {
		categoryId = getIntent().getIntExtra("categoryId", 0);
		
		updateViewState(LoadingState.LOADING);
		loadTask = new CategoryLoadTask(this);
		// The category task and the first page request run at the same time; the popup cannot open
		// until categories has been filled.
		loadTask.execute(new String[0]);

		loadNews(LoadType.INIT);
	}
	
	/**
	 * Linear scan by id; returns null when no category matches or the list is null.
	 */
	public Category findCategoryById(int catId) {
		if (categories != null) {
			for (Category category : (List<Category>) categories) {
				if (category.getId() == catId) {
					return category;
				}
			}
		}
		return null;
	}

	/**
	 * The parent whose name equals categoryName is preselected and its children are shown. A
	 * parent tap rebuilds the child list and highlights the child named like the category button's
	 * current text.
	 */
	private void setupCategoryList() {
		parentAdapter = new ParentCategoryAdapter(this, parentCategories);
		parentList.setAdapter(parentAdapter);

		for (int i = 0; i < parentCategories.size(); i++) {
			if (((Category)parentCategories.get(i)).getName().equals(categoryName)) {
				selectedIndex = i;
				parentAdapter.setSelectedPosition(i);
				parentAdapter.notifyDataSetInvalidated();
				showChildCategories(
						((Category)parentCategories.get(i)).getId(), categoryName);
			}
		}

		parentList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView adapterViewCompat, View view,
					int i, long l) {
				showChildCategories(((Category)parentCategories.get(i)).getId(),
						((Category) parentCategories.get(i)).getName().toString());
				for(int j= 0; j<childCategories.size(); j++){
					if(((Category) childCategories.get(j)).getName().equals(categoryButton.getText().toString())){
						childList.setSelection(j);
						childAdapter.setSelectedPosition(j);
						childAdapter.notifyDataSetInvalidated();
					}
				}
				
				parentAdapter.setSelectedPosition(i);
				parentAdapter.notifyDataSetInvalidated();

			}
		});
	}

	void initNewsList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.event_newlist);
		
		footerView = getLayoutInflater().inflate(R.layout.list_item_tail, null);
		footerView.setVisibility(View.GONE);
		footerText = (TextView) footerView.findViewById(R.id.tail_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.tail_progress);
		
		listView = (ListView) refreshListView.getRefreshableView();
		// The footer is added as not selectable, so taps on it are not passed to the item click
		// listener; it starts hidden.
		listView.addFooterView(footerView, null, false);
		EventRefreshListener refreshListener = new EventRefreshListener(this);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnLastItemVisibleListener(new EventLastItemListener(this));
		listView.setOnItemClickListener(new EventItemClickListener(this));
	}

	/**
	 * The loading flag drops any call made while it is set. INIT starts at offset 0, while
	 * LOADMORE starts after the items already held; with 30 loaded, the next request asks for 15
	 * items from offset 30. Only non-LOADMORE requests may use the cached response, stored per
	 * category under "act_lst_data_" plus categoryId in "json_data_pref".
	 */
	public void loadNews(LoadType requestType) {
		if (!loading) {
			loading = true;
			int startIndex = 0; 
			if (requestType == LoadType.LOADMORE && newsList != null) {
				startIndex += newsList.size();
			}
			com.loopj.android.http.RequestParams params = ApiRequests.buildContentQuery(this, categoryId, startIndex, 15, SessionData.getInstance().getAreaId());
			boolean useCache = requestType == LoadType.LOADMORE ? false : true;
			EventListCallback callback = new EventListCallback(this, requestType);
			String url = "http://api.example/shWordPowerConfig/newClientV1.req";
			HttpClient2.post(url, params, new CachedJsonCallback(
					this, "json_data_pref", "act_lst_data_" + categoryId, useCache, callback));

		}
	}
	
	
	/**
	 * The popup and its lists are created once, so setupCategoryList runs only on the first
	 * opening; later openings reuse the same views.
	 */
	void showCategoryPopup() {
		if (categoryPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupContentView = inflater.inflate(R.layout.fragment_list_rule,
					null);
			parentList = (ListView) popupContentView.findViewById(R.id.list_rule_pop_parent);
			childList = (ListView) popupContentView.findViewById(R.id.list_rule_pop_child);
			
			setupCategoryList();

			categoryPopup = new PopupWindow(popupContentView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			categoryPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		categoryPopup.setFocusable(true);
		categoryPopup.setOutsideTouchable(true);
		categoryPopup.showAsDropDown(findViewById(R.id.dropDownFrame));
	}
	
	
	
	/**
	 * Keeps categories whose parentId is positive or -1, except parent id 88888. A category named
	 * "全部分类" is inserted at index 0, so if several have that name, the last one found ends up
	 * first.
	 */
	void buildCategoryList() {
		childCategories = new ArrayList();
		for (int i = 0; i < categories.size(); i++) {
			Category category = new Category();
			if ((((Category) categories.get(i)).getParentId() > 0 || ((Category) categories
					.get(i)).getParentId() == -1)
					&& ((Category) categories.get(i)).getParentId() != 88888) {
				if (((Category) categories.get(i)).getName()
						.equals("全部分类")) {
					category.setId(((Category) categories.get(i)).getId());
					category.setName(((Category) categories.get(i)).getName());
					category.setParentId(((Category) categories.get(i))
							.getParentId());
					childCategories.add(0, category);
				} else {
					category.setId(((Category) categories.get(i)).getId());
					category.setName(((Category) categories.get(i)).getName());
					category.setParentId(((Category) categories.get(i))
							.getParentId());
					childCategories.add(category);
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		if(view == categoryButton){
			// The popup opens only after categories has entries.
			if(categories.size()>0){
				showCategoryPopup();
			}
		}else if(view == backButton){
			finish();
		}
	}
	
	/**
	 * Names of the chosen parent and child categories, used to find rows to highlight; null until
	 * a child is tapped.
	 */
	String categoryName;
	String child_name;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on return from another screen.
		if (newsAdapter != null) {
			newsAdapter.notifyDataSetChanged();
		}
		StatService.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		// A category task that is still running is cancelled with interruption so it does not
		// outlive the activity.
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

	
	
}
