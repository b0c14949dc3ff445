/*
 * Shows a pull-to-refresh news list whose header is an auto-scrolling banner pager. onCreateView
 * builds the views once, adds the listeners, sizes the banner and requests the ads; the ad reply
 * leads to loadBannerAds, which fills loopList from the session's banners and then builds or
 * refreshes the pager. List pages come from loadData, and ListRequestCallback passes each reply to
 * handleResponse or reports it to onLoadError. The loading flag blocks overlapping requests,
 * pageIndex tracks the load-more position in steps of 3, and autoScrollHandler moves the banners
 * between onResume and onStop.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.BaseEntry;
import com.ixrivo.szlife.model.ItemGroup;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.CachedXmlCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.BannerPagerAdapter;
import com.ixrivo.szlife.ui.adapter.NewsListAdapter2;
import com.ixrivo.szlife.ui.view.AdViewPager;
import com.ixrivo.szlife.ui.view.BannerPageIndicator;
import com.ixrivo.szlife.ui.view.FixedDurationScroller;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BannerListFragment extends BaseListFragment {

    protected View rootView;
    protected ListView listView;
    protected PullToRefreshListView pullListView;
    protected LoadingLayout loadingLayout;
    protected View footerView;
    protected TextView footerText;
    protected ProgressBar footerProgress;

    /**
     * Rows on screen: a first load or refresh replaces the list, and load-more appends to it.
     */
    ArrayList items;
    private NewsListAdapter2 adapter;
    private View headerView;
    AdViewPager bannerPager;
    private BannerPageIndicator bannerIndicator;
    private int bannerHeight;
    /**
     * Banners exactly as read from SessionData, without the wrap-around padding.
     */
    ArrayList adList;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Start index of the latest load-more request; it rises by 3 for each request and steps back
     * by 3 when a request fails or comes back empty.
     */
    int pageIndex = 0;
    /**
     * Set when a load-more reply is empty; it stops PullUpLoadMoreListener, and any request that
     * is not load-more clears it.
     */
    boolean noMoreData = false;
    /**
     * The pager's list. With two or more banners it holds the last banner, then all of them, then
     * the first: [A,B,C] becomes [C,A,B,C,A], so index 1 is the first real page and indexes 0 and
     * size-1 are wrap-around copies.
     */
    ArrayList loopList = null;

    public static BannerListFragment newInstance(int categoryId) {
        BannerListFragment fragment = new BannerListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Receives the signal from AdRequestCallback to rebuild the banners.
     */
    Handler adRefreshHandler = new AdRefreshHandler(this);

    private void adjustBannerHeight() {
        DisplayMetrics displayMetrics = this.getResources()
                .getDisplayMetrics();
        // The height is the screen width divided by 2.6667, about 3:8; a 1080 px wide screen gives
        // (int) 404.99 = 404 px.
        bannerHeight = (int) (displayMetrics.widthPixels / 2.6667);
        bannerPager.getLayoutParams().height = bannerHeight;
    }

    /**
     * Must run before setListeners, adjustBannerHeight and loadBannerAds, because they all use the
     * views found here.
     */
    private void initViews() {
        pullListView = (PullToRefreshListView) rootView
                .findViewById(R.id.list_data);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.state);
        footerView = getActivity().getLayoutInflater().inflate(
                R.layout.pull_to_refresh_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.more_text);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.progress_bar);
        listView = pullListView.getRefreshableView();
        // The footer and the banner header are added as list items that cannot be selected, before
        // any adapter is set.
        listView.addFooterView(footerView, null, false);
        loadingLayout.setLoadingState(LoadingState.LOADING);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.fragment_slide, null);
        bannerPager = (AdViewPager) headerView.findViewById(R.id.banner_pager);
        bannerIndicator = (BannerPageIndicator) headerView
                .findViewById(R.id.banner_indicator);
        listView.addHeaderView(headerView, null, false);
    }

    private void refreshBannerAdapter() {
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.notifyDataSetChanged();
    }

    /**
     * Rebuilds loopList from the session's banners. The first call that finds banners creates the
     * adapter and adds the pager's click, page-change and touch listeners plus the custom
     * scroller; later calls only refresh the pager and indicator.
     */
    final void loadBannerAds() {
        adList = SessionData.getInstance().getBanners();

        if (loopList == null) {
            loopList = new ArrayList();
        }
        loopList.clear();
        // With no ads, loopList is left empty and any existing pager and indicator are refreshed.
        if (adList.size() < 1) {
            if (bannerAdapter != null) {
                refreshBannerAdapter();
            }
            return;
        } else if (adList.size() > 1) {
            loopList.add(adList.get(adList.size() - 1));
            loopList.addAll(adList);
            loopList.add(adList.get(0));
        } else {
            // A single banner is not padded, so the pager holds just one page.
            loopList.addAll(adList);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(getActivity(), loopList);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager
                    .setOnSingleClickListener(new BannerItemClickListener2(this));
            bannerIndicator.setViewPager(bannerPager);
            // With padding, index 1 is the first real banner, which skips the leading copy.
            bannerPager.setCurrentItem(1, false);
            bannerIndicator
                    .setOnPageChangeListener(new BannerPageChangeListener2(this));
            bannerPager.setOnTouchListener(new BannerTouchListener2(this));
            replaceViewPagerScroller();
        } else {
            refreshBannerAdapter();
        }
    }

    // 控制广告切换时长
    private void replaceViewPagerScroller() {
        // Puts a FixedDurationScroller into the ViewPager field named "mScroller" through reflection. If
        // that field cannot be found or set, the pager keeps its own scroller and the exception is
        // dropped.
        try {
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            FixedDurationScroller mScroller = new FixedDurationScroller(
                    bannerPager.getContext());
            mScrollerField.set(bannerPager, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Fetches the ad XML through CachedXmlCallback, cached under the xml_data_pref / hot_ads_data
     * keys. AdRequestCallback then leads to loadBannerAds whether the request succeeds or fails.
     */
    private void requestBannerAds() {
        AdRequestCallback responseCallback = new AdRequestCallback(this);
        HttpClient2.get(
                "http://ads.example/afp/door/;ap=AD_PLACEMENT_ID;ct=xml;pu=PUBLISHER_ID;/?",
                null, new CachedXmlCallback(getActivity(),
                        "xml_data_pref", "hot_ads_data", false,
                        responseCallback));
    }

    /**
     * Pull-down refreshes, reaching the last row loads more, and the retry click on the error view
     * reloads. PauseOnScrollListener is given false, true, so image loading pauses only during a
     * fling.
     */
    @Override
    public void setListeners() {
        OnRefreshListener pullDownListener = new PullDownRefreshListener(this);
        pullListView.setOnRefreshListener(pullDownListener);
        pullListView.setOnLastItemVisibleListener(new PullUpLoadMoreListener(
                this));
        PauseOnScrollListener onScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true);
        pullListView.setOnScrollListener(onScrollListener);
        loadingLayout.setClickListeners(null, new RetryClickListener3(this), null);
        // Sets loopList to an empty list before any ads arrive, so the pager listeners and
        // auto-scroll never see null.
        loopList = new ArrayList();
    }

    /**
     * BannerTouchListener2 sets this to false while a finger is down; BannerAutoScrollHandler
     * moves the pager only while it is true.
     */
    boolean autoScrollEnabled = true;
    private final int autoScrollInterval = 5000;
    Handler autoScrollHandler = new BannerAutoScrollHandler(this);

    /**
     * Starts one list request. A call made while loading is true is dropped, and
     * ListRequestCallback.onFinish clears the flag. A fragment that is not added reports an error
     * and clears the flag instead.
     */
    @Override
    public void loadData(LoadType loadType) {
        if (!isAdded()) {
            onLoadError(loadType);
            loading = false;
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        int requestIndex;
        // Load-more moves pageIndex forward by 3 before the request, so it goes 0, 3, 6. Init and
        // refresh ask from index 0, and handleResponse resets pageIndex once their reply holds
        // rows.
        if (loadType == LoadType.LOAD_MORE && items != null) {
            int increaseCount = 3;
            pageIndex += increaseCount;
            requestIndex = pageIndex;
        } else {
            requestIndex = 0;
        }
        // Any request that is not load-more lets paging run again.
        if (loadType != LoadType.LOAD_MORE) {
            noMoreData = false;
        }

        // requestIndex and 3, the same step pageIndex moves by, are passed together with the
        // session's area id.
        com.loopj.android.http.RequestParams params = ApiRequests.buildHotList(getActivity(), requestIndex,
                3, null, "refresh", "time", 0,
                SessionData.getInstance().getAreaId());

        ResponseCallback responseCallback = new ListRequestCallback(this, loadType);
        String cacheCategory = null, cacheKey = null;
        // Only init and refresh replies are cached, keyed by category id; load-more requests pass
        // null keys.
        if (loadType != LoadType.LOAD_MORE) {
            cacheCategory = "json_data_pref";
            cacheKey = "main_act_lst_data_" + categoryId;
        }

        HttpClient2.post("http://api.example/shWordPowerConfig/newClientV1.req", params, new CachedJsonCallback(
                getActivity(), cacheCategory, cacheKey, true, responseCallback));
    }

    /**
     * Parses the reply and treats a non-zero group id as an error. Entries of type "activity" are
     * removed, then the new rows are either appended (load-more with an existing adapter) or
     * replace the list and adapter.
     */
    @Override
    public void handleResponse(String jsonRes, LoadType loadType) {
        if (!isAdded()) {
            onLoadError(loadType);
            return;
        }
        ItemGroup contents = JsonResponseParser.parseSearchWords(jsonRes);

        if (contents.getId() != 0) {
            onLoadError(loadType);
            return;
        }
        ArrayList list = contents.getItems();
        if (!AppUtils.isListEmpty(list)) {
            // 过滤掉活动相关的数据
            ArrayList toRemove = new ArrayList();
            toRemove.clear();
            // Matches are collected first and removed after the loop, so the list is never changed
            // while it is being iterated.
            for (BaseEntry entry : (ArrayList<BaseEntry>) list) {
                if ("activity".equals(entry.getType())) {
                    toRemove.add(entry);
                }
            }
            list.removeAll(toRemove);

            if (adapter != null && loadType == LoadType.LOAD_MORE) {
                items.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // A fresh list resets pageIndex so the next load-more asks from 3.
                pageIndex = 0;
                items = list;
                adapter = new NewsListAdapter2(getActivity(), items);
                listView.setAdapter(adapter);
            }
            loadingLayout.setLoadingState(LoadingState.FINISH);
        } else {
            // An empty load-more reply undoes its step of 3 and sets noMoreData, so onLoadError
            // shows the end-of-data footer.
            if (loadType == LoadType.LOAD_MORE && pageIndex > 0) {
                pageIndex -= 3;
            }
            if (loadType != LoadType.LOAD_MORE) {
                // An empty first page or refresh shows the no-result view.
                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            } else {
                noMoreData = true;
                onLoadError(loadType);
            }
        }
    }

    /**
     * For init and refresh, the error view appears only when no rows are on screen, so a failed
     * refresh keeps the old rows. For load-more, the footer shows either end-of-data or a retry
     * hint, and its progress bar is hidden.
     */
    @Override
    public void onLoadError(LoadType loadType) {
        if (loadType != LoadType.LOAD_MORE) {
            if (adapter == null || adapter.getCount() == 0) {
                pageIndex = 0;
                loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        } else {
            if (noMoreData) {
                footerText.setText(R.string.str_no_more_data);
                footerProgress
                        .setVisibility(View.GONE);
            } else {
                if (pageIndex > 0) {
                    pageIndex -= 3;
                }
                // noMoreData stays false here, so reaching the last row again sends a new request.
                footerText.setText(R.string.str_retry_tips);
                footerProgress
                        .setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs InitialLoadTask 200 ms later on the list view's queue and clears shouldLoad.
     */
    @Override
    public void onFirstShow() {
        pullListView.postDelayed(new InitialLoadTask(this), 200);
        shouldLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is built only once; setListeners and adjustBannerHeight need the views
        // that initViews found.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_list, container,
                    false);
            initViews();
            setListeners();
            adjustBannerHeight();
            requestBannerAds();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root is detached from its old parent so it can be returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStop() {
        // Stops the auto-scroll chain; onResume restarts it after 5000 ms.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
