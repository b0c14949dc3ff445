/*
 * Shows a pull-to-refresh list of magazine articles. onCreateView builds the views and listeners
 * once. loadData asks for articles starting at an offset equal to the number of rows already
 * shown, and ArticleLoadCallback passes the replies to handleResponse or onLoadError. The footer
 * stays hidden until MagazinePullUpListener reveals it, and the totalCount from each reply decides
 * when loading more stops.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Catalog;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.NewsAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.ArrayList;

/**
 * 杂志列表
 */
public class MagazineListFragment extends BaseListFragment {

    protected View rootView;
    protected LoadingLayout loadingLayout;
    protected PullToRefreshListView pullListView;
    protected ListView listView;
    protected View footerView;
    protected ProgressBar footerProgress;
    protected TextView footerText;

    /**
     * Rows on screen: a first load or refresh replaces the list, and load-more appends to it.
     */
    ArrayList items;

    NewsAdapter adapter;

    public static MagazineListFragment newInstance(int categoryId) {
        MagazineListFragment fragment = new MagazineListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Receives message 1 from delayedRefreshTask and ends the refresh animation.
     */
    public Handler magazineHandler = new MagazineHandler(this);
    Runnable delayedRefreshTask = new DelayedRefreshTask2(this);

    private void initViews() {
        pullListView = (PullToRefreshListView) rootView
                .findViewById(R.id.list_data);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.state);
        footerView = getActivity().getLayoutInflater().inflate(
                R.layout.pull_to_refresh_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.more_text);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.progress_bar);
        // The footer starts hidden; MagazinePullUpListener shows it and MagazineScrollListener
        // hides it again when the list is back at its top.
        footerView.setVisibility(View.GONE);
        listView = pullListView.getRefreshableView();
        listView.addFooterView(footerView, null, false);
        loadingLayout.setLoadingState(LoadingState.LOADING);
    }

    @Override
    public void setListeners() {
        OnRefreshListener pullDownListener = new MagazinePullDownListener(
                this);
        pullListView.setOnRefreshListener(pullDownListener);
        pullListView.setOnScrollListener(new MagazineScrollListener(this));
        pullListView.setOnLastItemVisibleListener(new MagazinePullUpListener(
                this));
        loadingLayout.setClickListeners(null, new MagazineRetryClickListener(this), null);
        listView.setOnItemClickListener(new ArticleItemClickListener2(this));
    }

    /**
     * A category id that loadData changes to 0 before it sends a request.
     */
    protected static final int LYFB = 88890;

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

        int offset = 0;
        // The load-more offset is the number of rows already held, so 15 rows give offset 15; init
        // and refresh start at 0.
        if (loadType == LoadType.LOAD_MORE && items != null) {
            offset += items.size();
        }
        // The new value is stored in categoryId itself, so later requests and the cache key use 0
        // as well.
        if (categoryId == LYFB) {
            categoryId = 0;
        }

        com.loopj.android.http.RequestParams params = ApiRequests.buildMagazineArticle(getActivity(),
                offset, 15, null,
                "refresh", "time", categoryId);

        ResponseCallback responseCallback = new ArticleLoadCallback(this, loadType);
        String cacheCategory = null, cacheKey = null;
        // Only init and refresh replies are cached, keyed by category id.
        if (loadType != LoadType.LOAD_MORE) {
            cacheCategory = "json_data_pref";
            cacheKey = "main_magazine_lst_data_" + categoryId;
        }

        HttpClient2.get("http://api.example/shWordPowerConfig/newClientV1.req", params, new CachedJsonCallback(
                getActivity(), cacheCategory, cacheKey, true, responseCallback));
    }

    /**
     * Parses the catalog and treats a non-zero id as an error. Every successful reply updates
     * totalCount, which MagazinePullUpListener compares with the number of rows shown.
     */
    @Override
    public void handleResponse(String jsonRes, LoadType loadType) {
        if (!isAdded()) {
            onLoadError(loadType);
            return;
        }
        Catalog catalog = JsonResponseParser.parseMagazineList(jsonRes);

        if (catalog.getId() != 0) {
            onLoadError(loadType);
            return;
        } else {
            totalCount = catalog.getCount();
            ArrayList list = catalog.getList();

            // An empty first page or refresh shows the no-result view; an empty load-more reply
            // falls through and appends nothing.
            if (loadType != LoadType.LOAD_MORE
                    && (totalCount == 0 || list.size() == 0)) {
                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            } else {
                if (adapter != null && loadType == LoadType.LOAD_MORE) {
                    items.addAll(list);
                    // A load-more page with fewer than 10 rows marks the end in the footer: 15
                    // rows plus 7 more give 22 rows and the footer reads no-more-data.
                    if (list.size() < 10) {
                        footerProgress.setVisibility(View.GONE);
                        footerText.setText(R.string.str_no_more_data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A fresh list gets a new adapter instead of a notify on the old one.
                    items = list;
                    adapter = new NewsAdapter(getActivity(), items);
                    listView.setAdapter(adapter);
                }
                loadingLayout.setLoadingState(LoadingState.FINISH);
            }
        }
    }

    /**
     * Only init and refresh failures act here, and only when no rows are shown; a load-more
     * failure changes nothing.
     */
    @Override
    public void onLoadError(LoadType loadType) {
        if (loadType != LoadType.LOAD_MORE) {
            if (adapter == null || adapter.getCount() == 0) {
                loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        }
    }

    @Override
    public void onFirstShow() {
        // Runs ArticleInitRunnable 200 ms later on the list view's queue and clears shouldLoad.
        pullListView.postDelayed(new ArticleInitRunnable(this), 200);
        shouldLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is built only once; a reused root is detached from its old parent before
        // it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_refresh_list,
                    container, false);
            initViews();
            setListeners();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
