/*
 * Shows one category's activity list with pull-to-refresh and 15-row paging, plus an
 * auto-scrolling banner header for categories 1 to 3. onCreateView builds the views once and wires
 * package-private helper listeners that read and write this fragment's fields. List data flows
 * from loadData through CachedJsonCallback and LoadCallback2 into handleResponse, which replaces
 * or appends articles. Banner data flows from loadAds through CacheCallback and loadHandler into
 * bindAds, which builds the padded adPageItems list; adScrollHandler ticks from onResume until
 * onStop. The loading flag allows one list request at a time.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.CachedXmlCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.BannerPagerAdapter;
import com.ixrivo.szlife.ui.adapter.DateRangeNewsAdapter;
import com.ixrivo.szlife.ui.view.AdViewPager;
import com.ixrivo.szlife.ui.view.BannerPageIndicator;
import com.ixrivo.szlife.ui.view.FixedDurationScroller;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ArticleListFragment extends BaseListFragment {
	/**
	 * Host activity, cast in onAttach; it is told of visibility changes only for categories 1 to
	 * 3.
	 */
	private OnVisibilityChangedListener selectedListener;
	protected View rootView;
	 protected LoadingLayout loadingLayout;
	 protected PullToRefreshListView refreshListView;
	 protected ListView listView;
	 protected View footerView;
	 protected TextView footerText;
	 protected ProgressBar footerProgress;
	 private View headerView;
	 /**
	  * Package-visible so the banner handler and listeners can drive it.
	  */
	 AdViewPager adPager;
	 private BannerPageIndicator bannerIndicator;
	 /**
	  * Set true in onCreateView for categories 1 to 3, the only ones with an ad slot.
	  */
	 private boolean hasAds = false;
	 private BannerPagerAdapter adPagerAdapter;
	 /**
	  * Banners as read from SessionData in bindAds, without wrap copies.
	  */
	 ArrayList<ContentItem> adItems;
	 
	/**
	 * Delay in milliseconds before the first auto-scroll tick in onResume; later ticks use the
	 * handler's own 5 s.
	 */
	private final int scrollDelay;
	/**
	 * Cleared by AdTouchListener during a touch and read by AdAutoScrollHandler on each tick.
	 */
	boolean autoScroll;
	/**
	 * Rows on screen, null before the first response; replaced on INIT and REFRESH and appended on
	 * LOAD_MORE, and its size is the next page offset.
	 */
	ArrayList<ActivityItem> articles;
	/**
	 * Receives CacheCallback's signal and runs bindAds on this handler's thread.
	 */
	Handler loadHandler;
	DateRangeNewsAdapter adapter;
	Handler adScrollHandler;
	/**
	 * Message 1 ends the pull-to-refresh animation.
	 */
	public Handler stopRefreshHandler;
	/**
	 * Banner height in pixels, set by setPagerHeight.
	 */
	private int pagerHeight;
	/**
	 * Banners with wrap copies: for n > 1 banners it is [last, all banners, first], n + 2 entries,
	 * so a swipe past either end lands on a copy.
	 */
	ArrayList<ContentItem> adPageItems;
	Runnable delayedRefreshTask;

	

	/**
	 * A Handler built with no Looper binds to the constructing thread's looper, so the fragment
	 * has to be created on the main thread for these handlers to touch views.
	 */
	public ArticleListFragment () {
		// Stays null until setListeners creates the list.
		adPageItems = null;
		hasAds = false;
		scrollDelay = 5000;
		autoScroll = true;
	
		loadHandler = new DelayedLoadHandler(this);
		adScrollHandler = new AdAutoScrollHandler(this);
	
		stopRefreshHandler = new LoadingHandler(this);
		delayedRefreshTask = new DelayedRefreshTask(this);
	}

	/**
	 * 创建一个实例
	 * 
	 * @param categoryId
	 *            栏目id
	 */
	public static ArticleListFragment newInstance(int categoryId) {
		// The id is stored as an argument so it survives recreation; BaseListFragment.onCreate
		// reads it back and turns a negative value into requestType true.
		ArticleListFragment fragment = new ArticleListFragment();
		Bundle args = new Bundle();
		args.putInt("categoryId", categoryId);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * 加载广告数据
	 * 
	 * @param categoryId
	 *            分类id
	 */
	private void loadAds(int categoryId) {
		CacheCallback callback = new CacheCallback(this);
		String url = "";
		String key = "";
		// Each of categories 1 to 3 has its own cache key and ad slot; any other id leaves both
		// strings empty, and onCreateView only calls this for 1 to 3.
		switch (categoryId) {
		case 1:
			key = "activity_ads_data";
			url = "http://adserver.example/afp/door/;ap=ACTIVITY_AD_SLOT_ID;ct=xml;pu=PUBLISHER_ID;/?";
			break;
		case 2:
			key = "member_ads_data";
			url = "http://adserver.example/afp/door/;ap=MEMBER_AD_SLOT_ID;ct=xml;pu=PUBLISHER_ID;/?";
			break;
		case 3:
			key = "favor_ads_data";
			url = "http://adserver.example/afp/door/;ap=FAVOR_AD_SLOT_ID;ct=xml;pu=PUBLISHER_ID;/?";
			break;
		}
		// The XML is cached under the key in xml_data_pref; CacheCallback receives both cached and
		// fresh content, and each leads to bindAds.
		HttpClient2.get(url, null, new CachedXmlCallback(getActivity(),
				"xml_data_pref", key, false, callback));
	}

	/**
	 * 绑定空间
	 */
	private void findViews() {
		
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_lv);
		loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);

		// 创建footerView
		footerView = getActivity().getLayoutInflater().inflate(R.layout.list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		// The footer stays hidden until a load-more starts or the end of the list is reached.
		footerView.setVisibility(View.GONE);

		// 获取ListView,向其中添加footerView
		listView = refreshListView.getRefreshableView();
		// Header and footer are added here, before handleResponse sets an adapter, which ListView
		// requires on older Android versions; false keeps them from being selectable.
		listView.addFooterView(footerView, null, false);
		
		// The full-screen loading state stays until the first response or error.
		loadingLayout.setLoadingState(LoadingState.LOADING);
		// 为ViewPager和指示view添加headerView
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_pager_container, null);
		adPager = (AdViewPager) headerView.findViewById(R.id.banner_pager);
		bannerIndicator = (BannerPageIndicator) headerView.findViewById(R.id.banner_indicator);
		listView.addHeaderView(headerView, null, false);
	}

	/**
	 * 更新视图
	 */
	private void updateAdViews() {
		adPagerAdapter.notifyDataSetChanged();
		bannerIndicator.notifyDataSetChanged();
	}

	/**
	 * 设置滚动器
	 */
	private void setFixedScroller()
	{
	try {
			// Replaces ViewPager's private scroller through reflection so animated page changes
			// run with FixedDurationScroller's timing; if the field is missing or cannot be set,
			// the exception is swallowed and the default scroller stays.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			FixedDurationScroller durationScroller = new FixedDurationScroller(adPager.getContext());
			scroller.set(adPager, durationScroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}
	
	/**
	 * 设置banner高度
	 */
	private void setPagerHeight() {
		// The height is the screen width divided by 2.6667, about 3:8; a 1080 px wide screen gives
		// 404.99, truncated to 404.
		pagerHeight = (int) (getResources().getDisplayMetrics().widthPixels/2.6667);
		adPager.getLayoutParams().height = pagerHeight;
	}

	/**
	* 控件事件监听
	*/
	@Override public void setListeners() {
		visibleToUser = true;
		//刷新监听
		refreshListView.setOnRefreshListener(new RefreshListener2(this));
		refreshListView.setOnScrollListener(new ListScrollListener(this));
		
		// 添加页面加载到底部时的监听事件
		refreshListView.setOnLastItemVisibleListener(new LoadMoreListener(this));
		// 点击重新加载时的监听事件
		loadingLayout.setClickListeners(null, new RetryClickListener2(this), null);
		// 点击列表项的监听事件
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		// adPageItems starts empty here so auto-scroll ticks and bindAds have a list before any
		// banner arrives.
		adPageItems = new ArrayList<ContentItem>();
	}

	/**
	 * 加载数据
	 * 
	 * @param loadType
	 *            加载类型
	 */
	@Override
	public void loadData(LoadType loadType) {
		// A fragment not attached to an activity cannot build requests, so the call goes straight
		// to the error path.
		if (!isAdded()) {
			onLoadError(loadType);
			loading = false;
			return;
		}
		// Only one request runs at a time; LoadCallback2.onFinish clears the flag, so a refresh or
		// load-more during a request is dropped.
		if (!loading) {
			loading = true;
			int offset = 0;
			// Load-more starts after the rows already shown: with 30 rows the request asks for 15
			// rows from offset 30.
			if (loadType == LoadType.LOAD_MORE && null != articles) {
				offset += articles.size();
			}
			RequestParams params = null;
			// Category -10 uses the code-based list query instead of the category and area query.
			if (-10 == categoryId) {
				params = ApiRequests.buildContentListWithCode(getActivity(), offset, 15);
			} else {
				params = ApiRequests.buildContentQuery(getActivity(), categoryId, offset, 15, SessionData.getInstance().getAreaId());
			}
			String prefFile = null;
			String prefKey = null;
			// 加载更多时不使用缓存
			if (loadType != LoadType.LOAD_MORE) {
				// One cache key per category, e.g. main_act_lst_data_2 for category 2.
				prefFile = "json_data_pref";
				prefKey = "main_act_lst_data_" + categoryId;
			}
			// The load type travels with LoadCallback2 so its lifecycle methods know which UI to
			// update.
			CachedJsonCallback callback = new CachedJsonCallback(getActivity(), prefFile, prefKey, true, new LoadCallback2(this, loadType));
			HttpClient2.post("http://wap.service.example/shWordPowerConfig/newClientV1.req", params, callback);
		}
	}

	/**
	 * 解析返回的json串
	 * 
	 * @param response
	 * @param loadType
	 *            加载类型
	 */
	@Override
	public void handleResponse(String response, LoadType loadType) {
		// A response arriving after detachment is treated as a failed load.
		if (!isAdded()) {
			onLoadError(loadType);
			return;
		}
		ActivityListResult pages = JsonResponseParser.parseActivityPage(response);
		ArrayList<ActivityItem> items = null;
		// A nonzero return code marks a failed response; the overall record count comes from
		// getTotal().
		if (pages.getReturnCode() != 0) {
			onLoadError(loadType);
			return;
		} else {
			totalCount = pages.getTotal();
			items = pages.getActivities();
		}
		// An empty result shows NO_RESULT only for INIT and REFRESH; an empty load-more page
		// leaves the list as it is.
		if (loadType != LoadType.LOAD_MORE && (0 == totalCount || AppUtils.isListEmpty(items))) {
			loadingLayout.setLoadingState(LoadingState.NO_RESULT);
		} else {
			// Load-more appends to the existing list; any other case, or a load-more before an
			// adapter exists, replaces articles and creates a new adapter.
			if (null != adapter && loadType == LoadType.LOAD_MORE) {
				articles.addAll(items);
				adapter.notifyDataSetChanged();
			} else {
				articles = items;
				adapter = new DateRangeNewsAdapter(getActivity(), articles);
				listView.setAdapter(adapter);
			}
			loadingLayout.setLoadingState(LoadingState.FINISH);
		}
	}

	/**
	 * 绑定广告数据
	 */
	protected void bindAds() {
		// Reads banners from SessionData on each call; adPageItems is cleared and refilled in
		// place, then the existing adapter is notified.
		adItems = SessionData.getInstance().getBanners();
		if (null == adPageItems) {
			adPageItems = new ArrayList<ContentItem>();
		}
		adPageItems.clear();
		// With no banners the page list stays empty and any existing pager and indicator are
		// refreshed.
		if (adItems.size() < 1) {
			if (null != adPagerAdapter) {
				updateAdViews();
			}
			return;
		}
		if (adItems.size() > 1) {
			// With banners A, B, C the list becomes [C,A,B,C,A]; a single banner gets no copies.
			adPageItems.add(adItems.get(adItems.size() - 1));
			adPageItems.addAll(adItems);
			adPageItems.add(adItems.get(0));
		} else {
			adPageItems.addAll(adItems);
		}
		// The first binding creates the adapter, sets the click, page-change and touch listeners,
		// starts at index 1 (the first real banner when padded) and installs the fixed scroller;
		// later bindings only notify.
		if (null == adPagerAdapter) {
			adPagerAdapter = new BannerPagerAdapter(getActivity(), adPageItems);
			adPager.setAdapter(adPagerAdapter);
			adPager.setOnSingleClickListener(new AdClickListener(this));
			bannerIndicator.setViewPager(adPager);
			adPager.setCurrentItem(1, false);
			bannerIndicator.setOnPageChangeListener(new AdPageChangeListener(this));
			adPager.setOnTouchListener(new AdTouchListener(this));
			setFixedScroller();
		} else {
			updateAdViews();
		}
	}

	/**
	 * 请求失败时调用，根据不同情况添加重试view或提示加载更多
	 * 
	 * @param loadType
	 *            加载类型
	 */
	@Override
	public void onLoadError(LoadType loadType) {
		// 若适配器items为0，初始加载失败时，替换成重试的view
		if (loadType != LoadType.LOAD_MORE
				&& (null == adapter || adapter.getCount() == 0)) {
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	/**
	 * 第一次加载,延时执行请求
	 */
	@Override
	public void onFirstShow() {
		// Posts the INIT load 200 ms later on the list's view queue and clears shouldLoad so
		// onVisible and onResume do not start it again.
		refreshListView.postDelayed(new InitLoadTask(this), 200);
		shouldLoad = false;
	}

	/**
	 * onAttach中更改显隐监听器
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement OnVisibilityChangedListener fails attachment with a
			// ClassCastException.
			selectedListener = (OnVisibilityChangedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	/**
	* 获取view，以及初始化一些参数,控件事件监听
	*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so views, listeners and the ad request are set
		// up only once per fragment instance.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_content_article_list, container, false);
			// 绑定空间
			findViews();
			// 控件事件监听
			setListeners();
			int categoryId = getCategoryId();
			if (1 == categoryId
					|| 2 == categoryId
					|| 3 == categoryId) {
				hasAds = true;
			}
			if (hasAds) {
				// 设置广告高度
				setPagerHeight();
				loadAds(categoryId);
			}
		}
		// 删除先前已存在的根view
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// The reused view may still be attached to its old container; a view can have only one
		// parent, so it is detached before being returned.
		if (null != parent) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 页面可见时启动广告自动滚动，并刷新列表
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Handler用于处理自动滚动消息
		adScrollHandler.sendEmptyMessageDelayed(0, scrollDelay);
		if (null != adapter) {
			// Rebinds the visible rows after returning from another screen.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 页面不可见时，去掉所有消息和任务
	 */
	@Override
	public void onStop() {
		adScrollHandler.removeCallbacksAndMessages(null);
		super.onStop();
	}
	
	/**
	 * 可见状态改变
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onAttach or onCreate; selectedListener is null then and
		// categoryId still holds the constructor default, so only attached fragments for
		// categories 1 to 3 notify the host.
		int categoryID = getCategoryId();
		boolean selected = (1 == categoryID
				|| 2 == categoryID
				|| 3 == categoryID);
		if (null != selectedListener && selected) {
			selectedListener.onVisibilityChanged(isVisibleToUser);
		}
	}
}
