/*
 * Home screen fragment: a pull-to-refresh news list whose header holds three category entries, a
 * category grid and a looping ad banner pager. The view is inflated and wired once and then kept,
 * since the fragment retains its instance; onCreateView only detaches it from an old parent,
 * resizes the banner and reloads ads. resetAndLoad copies the saved district into SessionData and
 * starts the news request, whose reply handleNewsResponse merges into newsItems. Banners come from
 * SessionData through refreshBanners, and auto-scrolling is queued in onResume until onStop clears
 * its handler.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.DetailNode;
import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.CachedXmlCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.activity.SelectDistActivity;
import com.ixrivo.szlife.ui.adapter.BannerPagerAdapter;
import com.ixrivo.szlife.ui.adapter.ImageTextListAdapter;
import com.ixrivo.szlife.ui.adapter.NewsListAdapter;
import com.ixrivo.szlife.ui.view.AdViewPager;
import com.ixrivo.szlife.ui.view.BannerPageIndicator;
import com.ixrivo.szlife.ui.view.FixedDurationScroller;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.HomeTitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class HomeFragment extends Fragment
{

    private LinearLayout entryLayout2;
    TextView entryText2;
    ImageView entryIcon2;
    private LinearLayout entryLayout3;
    TextView entryText3;
    ImageView entryIcon3;
    AdViewPager adPager;
    GridView entryGrid;
    ArrayList adItems;
    ImageTextListAdapter gridAdapter;
    private BannerPageIndicator bannerIndicator;
    private int bannerWidth;
    ArrayList banners;
    ArrayList bannerItems = null;
    private final int requestTypeRefresh = 1;
    private final int requestTypeMore = 2;
    /**
     * Index into newsItems that onActivityResult updates when a result for request 1 or 2 comes
     * back.
     */
    int currentPosition;
    Handler bannerHandler;
    private final int bannerDelayMs = 5000;
    boolean autoScroll;
    Handler autoScrollHandler;
    
    /**
     * Returns a new list with the contact whose email equals the fixed string moved to index 0 and
     * the rest in their original order, so [A, X, B] with X matching gives [X, A, B]. A null input
     * gives null, and if several contacts match, only the last match is kept and the earlier ones
     * are dropped.
     */
    ArrayList moveFirstItemToTop(ArrayList original) {
		ArrayList result = null;
		if (original != null) {
			result = new ArrayList();
			ContactInfo cInfo = null;
			Iterator localIterator = original.iterator();
			while (localIterator.hasNext()) {
				ContactInfo contactInfo = (ContactInfo) localIterator.next();
				if ("看资讯".equals(contactInfo.getEmail())) {
					cInfo = contactInfo;
				} else {
					result.add(contactInfo);
				}
			}
			if (cInfo != null) {
				result.add(0, cInfo);
			}
		}
		return result;
	}

	/**
	 * Looks up every view the fragment uses, inflating header and footer without a parent so the
	 * list can take them later. It must run before setupListView adds them and before
	 * bindClickListeners reads these fields.
	 */
	private void bindViews() {
		titleWidget = ((HomeTitleWidget) rootView
				.findViewById(R.id.layout_title));
		titleWidget.setTitleButtonEvents(new HomeTitleClickListener(this));
		distText = titleWidget.getDistTextView();
		refreshList = ((PullToRefreshListView) rootView
				.findViewById(R.id.main_content_list));
		headerView = ((LayoutInflater.from(activity)).inflate(
				R.layout.home_list_header, null));
		footerView = ((LayoutInflater.from(activity)).inflate(
				R.layout.home_list_bottom, null));
		moreLayout = ((RelativeLayout) footerView.findViewById(R.id.all_news));
		entryGrid = ((GridView) headerView.findViewById(R.id.category_grid));
		entryLayout1 = ((LinearLayout) headerView
				.findViewById(R.id.first_category));
		entryText1 = ((TextView) headerView
				.findViewById(R.id.first_category_text));
		entryIcon1 = ((ImageView) headerView
				.findViewById(R.id.first_category_icon));
		entryLayout2 = ((LinearLayout) headerView
				.findViewById(R.id.third_category));
		entryText2 = ((TextView) headerView
				.findViewById(R.id.third_category_text));
		entryIcon2 = ((ImageView) headerView
				.findViewById(R.id.third_category_icon));
		entryLayout3 = ((LinearLayout) headerView
				.findViewById(R.id.open_category));
		entryText3 = ((TextView) headerView
				.findViewById(R.id.open_category_text));
		entryIcon3 = ((ImageView) headerView
				.findViewById(R.id.open_category_icon));
		adPager = ((AdViewPager) headerView.findViewById(R.id.ad_viewpager));
		bannerIndicator = ((BannerPageIndicator) headerView
				.findViewById(R.id.banner_indicator));
		loadingLayout = ((LoadingLayout) rootView
				.findViewById(R.id.main_loading));
		contentLayout = ((RelativeLayout) rootView
				.findViewById(R.id.main_content));
		searchButton = ((ImageButton) rootView.findViewById(R.id.search));
		titleText = ((TextView) rootView.findViewById(R.id.text_dist));
	}

	/**
	 * Asks for page 1 with up to 30 items for a fixed path; LoadCallback is built with the mode,
	 * and CachedJsonCallback with a preferences file name and key.
	 */
	void loadNewsPage(LoadMode paramLoadMode) {
		String lUrl = ApiRequests.pageListUrl(
				"推送位/客户端/客户端首页/rest_empty/rest_empty/", 1, 30);
		LoadCallback lCallback = new LoadCallback(this, paramLoadMode);
		HttpClient2.get(
				lUrl,
				null,
				new CachedJsonCallback(getActivity(), "json_data_pref",
						"main_act_lst_data_home", true, lCallback, true));
	}

	/**
	 * Parses one news page and merges items into newsItems only when its title is C0000. Whatever
	 * the result, the loading view is finished and hidden and the list shown.
	 */
	final void handleNewsResponse(LoadMode paramLoadMode, String paramString) {
		DetailNode localESJsonResult = JsonResponseParser
				.parseContentPage(paramString);
		ArrayList localArrayList = localESJsonResult.getChildren();
		String str1 = localESJsonResult.getParentName();
		String str2 = localESJsonResult.getIcon();
		if ("C0000".equals(localESJsonResult.getTitle())) {
			// The icon becomes the image host unless it is empty or the literal text null, in
			// which case the parent name is used.
			if (!AppUtils.isStringEmpty(str2) && !"null".equals(str2))
				SessionData.getInstance().setImageHost(str2);
			else
				SessionData.getInstance().setImageHost(str1);
			if (paramLoadMode == LoadMode.REFRESH)
				this.newsItems.clear();
			ArrayList localArrayList1 = new ArrayList();
			Iterator localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				Detail localDetail = (Detail) localIterator.next();
				int i = localDetail.getContentTypeId();
				// Type 2 items are held aside, at most three; types 1 and 3 go into newsItems
				// until it holds nine, and other types are skipped. A list that was not cleared
				// and already holds nine items takes none.
				if (i == 2) {
					if (localArrayList1.size() != 3) {
						localArrayList1.add(localDetail);
					}
				} else {
					if ((i != 1) && (i != 3))
						continue;
					if (this.newsItems.size() != 9)
						this.newsItems.add(localDetail);
				}
			}
			// interleave up to three items of type 2 at fixed positions
			try {
				// With nine regular items and three held aside, inserting at 3 gives ten items, at
				// 7 eleven, and the last goes at the end for twelve. Fewer than three held-aside
				// items, or a list too short for index 3 or 7, throws; the catch keeps the inserts
				// made so far and skips the rest.
				this.newsItems.add(3, (Detail) localArrayList1.get(0));
				this.newsItems.add(7, (Detail) localArrayList1.get(1));
				this.newsItems.add(this.newsItems.size(),
						(Detail) localArrayList1.get(2));
			} catch (Exception localException) {
			}
		}
		this.loadingLayout.setLoadingState(LoadingState.FINISH);
		this.loadingLayout.setVisibility(View.GONE);
		this.refreshList.setVisibility(View.VISIBLE);
		this.newsAdapter.notifyDataSetChanged();
	}
    RelativeLayout contentLayout;

    private void adjustBannerHeight() {
		// Height is screen width divided by 2.6667 and truncated, so a 1080-pixel-wide screen
		// gives 404. bannerWidth holds this value, which becomes the pager's height.
		bannerWidth = (int) (getResources().getDisplayMetrics().widthPixels / 2.6667D);
        adPager.getLayoutParams().height = bannerWidth;
	}

	private View footerView;
	ImageButton searchButton;
    private HomeTitleWidget titleWidget;
    TextView titleText;
    String cityName;
    Activity activity;
    private View rootView;
    int selectedIndex;
    private ListView listView;
    LoadingLayout loadingLayout;
    PullToRefreshListView refreshList;
    private RelativeLayout moreLayout;
    private LinearLayout entryLayout1;
    TextView entryText1;
    ImageView entryIcon1;
    private View headerView;
	private TextView distText;

    /**
     * Both handlers use the no-argument Handler constructor, so they are bound to the looper of
     * the thread that constructs the fragment.
     */
    public HomeFragment()
    {
        currentPosition = 0;
        bannerHandler = new BannerHandler(this);
        autoScroll = true;
        autoScrollHandler = new BannerScrollHandler(this);
    }

	

    private void setupListView()
    {
        bindViews();
        // Header and footer are added here, before resetAndLoad sets the adapter, since older
        // ListView versions reject addHeaderView after setAdapter.
        listView = (ListView)refreshList.getRefreshableView();
        listView.addHeaderView(headerView, null, true);
        listView.addFooterView(footerView, null, true);
        bindClickListeners();
    }

    private void initView()
    {
        setupListView();
        resetAndLoad();
    }

    private void resetAndLoad()
    {
        // 0 and 8 are View.VISIBLE and View.GONE: the loading view shows and the list stays hidden
        // until handleNewsResponse swaps them back.
        loadingLayout.setVisibility(0);
        loadingLayout.setLoadingState(LoadingState.LOADING);
        refreshList.setVisibility(8);
        String temp = CachePrefs.getInstance(activity).getCurrentSelectedDistName();
        int mode = CachePrefs.getInstance(activity).getCurrentSelectedDistCode();
        // The saved district code and name are copied into SessionData and shown in the title.
        SessionData.getInstance().setAreaId(mode);
        SessionData.getInstance().setCity(temp);
        distText.setText(temp);
        // On first run the district picker opens with request code 1001, and the flag is cleared
        // at once, so the picker does not open by itself again even if the user backs out.
        if(CachePrefs.getInstance(activity).isFirstSelectDist())
        {
            startActivityForResult(new Intent(activity, SelectDistActivity.class), 1001);
            CachePrefs.getInstance(activity).setFirstSelectDist(false);
        }
        
        // A fresh list and adapter replace any old ones on each call, so the REFRESH load starts
        // empty.
        newsItems = new ArrayList<>();
        newsAdapter = new NewsListAdapter(activity, newsItems);
        listView.setAdapter(newsAdapter);
        loadNewsPage(LoadMode.REFRESH);
    }

    final void requestHomeConfig()
    {
        RequestParams params = ApiRequests.buildNotice(activity);
        HttpClient2.post("http://wap.service.example/shWordPowerConfig/newClientV1.req", params, new NoticeCallback(this));
    }

    private void bindClickListeners()
    {
        // Each listener is built with this fragment and reads its fields, so bindViews and the
        // listView lookup must be done first.
        moreLayout.setOnClickListener(new AllNewsClickListener(this));
        entryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
        entryLayout1.setOnClickListener(new FirstCategoryClickListener(this));
        entryLayout2.setOnClickListener(new ThirdCategoryClickListener(this));
        entryLayout3.setOnClickListener(new OpenCategoryClickListener(this));
        refreshList.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        titleText.setOnClickListener(new OpenUrlClickListener(this));
        searchButton.setOnClickListener(new DismissNoticeClickListener(this));
        loadingLayout.setClickListeners(null, new RetryClickListener(this), null);
    }

    private void loadHomeAds()
    {
        // bannerItems is replaced by a new empty list on each call, and onCreateView calls this
        // every time; the ad XML goes through CachedXmlCallback with ClientCallback as its
        // handler.
        bannerItems = new ArrayList<>();
        bannerItems.clear();
        String url = "http://ads.service.example/afp/door/;ap=YOUR_AD_POSITIONS;ct=xml;pu=YOUR_PUBLISHER_ID;/";
        ClientCallback respCb = new ClientCallback(this);
        CachedXmlCallback cb = new CachedXmlCallback(getActivity(), "xml_data_pref", "home_ads_data", false, respCb);
        HttpClient2.get(url, null, cb);
    }

    private void refreshBannerAdapter()
    {
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.notifyDataSetChanged();
    }

    final void refreshBanners()
    {
        banners = SessionData.getInstance().getBanners();
        if(bannerItems == null)
            bannerItems = new ArrayList<>();
        bannerItems.clear();
        // With more than one banner, the last is copied in front and the first behind, so [A, B,
        // C] becomes [C, A, B, C, A] and the pager starts at index 1, the real A. A single banner
        // is added unpadded.
        if(banners.size() >= 1)
        {
            // pad both ends with the opposite item so the pager can loop
            if(banners.size() > 1)
            {
                bannerItems.add((ContentItem)banners.get(banners.size() - 1));
                bannerItems.addAll(banners);
                bannerItems.add((ContentItem)banners.get(0));
            } else
            {
                bannerItems.addAll(banners);
            }
            // The adapter, click, touch and page-change listeners and the scroller swap are set up
            // only on the first non-empty call; later calls just notify the adapter and indicator.
            // An empty banner list never creates the adapter.
            if(bannerAdapter == null)  {
                bannerAdapter = new BannerPagerAdapter(getActivity(), bannerItems);
                adPager.setAdapter(bannerAdapter);
                adPager.setOnSingleClickListener(new BannerItemClickListener(this));
                bannerIndicator.setViewPager(adPager);
                adPager.setCurrentItem(1, false);
                bannerIndicator.setOnPageChangeListener(new BannerPageChangeListener(this));
                adPager.setOnTouchListener(new BannerTouchListener(this));
                replaceViewPagerScroller();
            }
            else
                refreshBannerAdapter();
        }
        else if(bannerAdapter != null)
            refreshBannerAdapter();
    }

    // swaps the pager's internal scroller field for one with a fixed duration
    private void replaceViewPagerScroller()
    {
        try
        {
            // The field is looked up by the name "mScroller". If it is missing or cannot be set, the
            // exception is swallowed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedDurationScroller fixeddurationscroller = new FixedDurationScroller(adPager.getContext());
            field.set(adPager, fixeddurationscroller);
            return;
        }
        catch(NoSuchFieldException nosuchfieldexception)
        {
            return;
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            return;
        }
        catch(IllegalAccessException illegalaccessexception) { }
    }

    /**
     * Both word-power requests post to the same endpoint and differ only in menu number 1 or 2 and
     * in the handler, ListCallback or AdCallback; CachedJsonCallback gets no preferences file or
     * key.
     */
    final void requestWordPowerFirst()
    {
        RequestParams params = ApiRequests.buildConfigMenu(activity, 1);
        ListCallback cb = new ListCallback(this);
        CachedJsonCallback jsonCb = new CachedJsonCallback(activity, null, null, cb);
        HttpClient2.post("http://wap.service.example/shWordPowerConfig/newClientV1.req", params, jsonCb);
    }

    final void requestWordPowerSecond()
    {
        RequestParams params = ApiRequests.buildConfigMenu(activity, 2);
        AdCallback cb = new AdCallback(this);
        CachedJsonCallback jsonCb = new CachedJsonCallback(activity, null, null, cb);
        HttpClient2.post("http://wap.service.example/shWordPowerConfig/newClientV1.req", params, jsonCb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The main-guide flag is cleared on any result, whatever the request code; -1 is
        // Activity.RESULT_OK.
        if(CachePrefs.getInstance(getActivity()).isFirstShowMainGuid())
            CachePrefs.getInstance(getActivity()).setFirstShowMainGuid(false);
        if(requestCode == 1001 && resultCode == -1)
        {
            String temp = SessionData.getInstance().getCity();
            distText.setText(temp);
        }
        // Requests 1 and 2 are handled alike: the home_comments extra, defaulting to the item's
        // current flag, is written to the item at currentPosition, which must be a valid index
        // into newsItems.
        if(requestCode == 1 && resultCode == -1 && data != null)
        {
            int flag = ((Detail)newsItems.get(currentPosition)).getFlag();
            flag = data.getIntExtra("home_comments", flag);
            ((Detail)newsItems.get(currentPosition)).setFlag(flag);
        }
        if(requestCode == 2 && resultCode == -1 && data != null)
        {
            int flag = ((Detail)newsItems.get(currentPosition)).getFlag();
            flag = data.getIntExtra("home_comments", flag);
            ((Detail)newsItems.get(currentPosition)).setFlag(flag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    ArrayList newsItems;
	private NewsListAdapter newsAdapter;
	
	@Override
	public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The fragment instance, with rootView, newsItems and the adapters, survives activity
        // recreation, which is why onCreateView reuses rootView.
        setRetainInstance(true);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // activity is refreshed here as well, since a retained fragment can be attached to a new
        // activity.
        activity = getActivity();
        // The layout is inflated and initView run only once; later calls reuse the kept view.
        if(rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.home_fragment, null);
            initView();
        }
        // A reused view may still sit in the previous container; it is removed because a View that
        // has a parent cannot be added again.
        viewgroup = (ViewGroup)rootView.getParent();
        if(viewgroup != null)
            viewgroup.removeView(rootView);
        adjustBannerHeight();
        loadHomeAds();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Queues message 0 for the auto-scroll handler after 5000 ms; onStop removes all its
        // messages, so nothing stays queued while the fragment is stopped.
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
        if(newsAdapter != null)
            newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop()
    {
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

	BannerPagerAdapter bannerAdapter;
}
