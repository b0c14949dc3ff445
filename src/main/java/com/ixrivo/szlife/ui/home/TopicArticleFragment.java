/*
 * Shows the paged list of topic articles in a pull-to-refresh ListView, following the same flow as
 * CategoryNewsFragment. loadData always requests one fixed path in pages of 15 and passes the
 * results through TopicLoadCallback to handleResponse. handleResponse stores the parsed Detail
 * children directly and shows them with HotNewsAdapter. The inherited loading flag allows one
 * request at a time, and the views are built and wired once in onCreateView.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.DetailNode;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.ui.adapter.HotNewsAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.ArrayList;

/**
 * 专题文章Fragment
 */
public class TopicArticleFragment extends BaseListFragment {

    protected View     contentView;
    protected PullToRefreshListView pullList;
    protected ListView listView;
    protected View foorView;
    protected TextView footerText;
    protected ProgressBar footerProgress;

    ArrayList<Detail> articles;
    
    HotNewsAdapter adapter;
    protected LoadingLayout loadingView;
    
    public TopicArticleFragment(){
        
    }
    
    public static TopicArticleFragment newInstance(int categoryId) {
        TopicArticleFragment f = new TopicArticleFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        f.setArguments(bundle);

        return f;
    }
    
    
    private void initViews() {
        pullList = (PullToRefreshListView) contentView.findViewById(R.id.home_pull_list);

        loadingView = (LoadingLayout) contentView.findViewById(R.id.news_loading);

        foorView = getActivity().getLayoutInflater().inflate(R.layout.foot_view,
                null);
        footerText = (TextView) foorView.findViewById(R.id.foot_view_text);
        footerProgress = (ProgressBar) foorView
                .findViewById(R.id.foot_view_progress);
        // The footer starts hidden; TopicLastItemListener shows it, and TopicScrollListener hides
        // it again at the top of the list.
        foorView.setVisibility(View.GONE);

        listView = (ListView) pullList.getRefreshableView();
        // The footer is added before any adapter is set, as older ListView versions require, and
        // false keeps it unselectable.
        listView.addFooterView(foorView, null, false);

        loadingView.setLoadingState(LoadingState.LOADING);
    }

    @Override
    public void setListeners() {
        pullList.setOnRefreshListener(new TopicRefreshListener(this));
        
        pullList.setOnScrollListener(new TopicScrollListener(this));

        pullList.setOnLastItemVisibleListener(new TopicLastItemListener(this));

        loadingView.setClickListeners(null, new RetryClickListener4(this), new ReloadClickListener(this));

        pullList.setOnItemClickListener(new TopicItemClickListener(this));

    }

    @Override
    public void loadData(LoadType loadType) {
        // A detached fragment cannot load, so the call counts as a failure and clears the loading
        // flag.
        if (!isAdded()) {
            onLoadError(loadType);
            this.loading = false;
            return;
        }
        // A call made while the loading flag is set is ignored, so one request runs at a time.
        if (this.loading) {
            return;
        }
        this.loading = true;
        int currentPage = 1;
        if (loadType == LoadType.LOAD_MORE && this.articles != null) {
            // The next page follows from the loaded count at 15 items per page: 15 loaded give
            // page 2, and 45 give page 4. Other types request page 1.
            currentPage = this.articles.size() / 15 + 1;
        }

        String url2 = "内容/专题/掌苏专题/rest_empty/rest_empty/";
        String url = ApiRequests
                .pageListUrl(url2, currentPage, 15);
        ResponseCallback rp = new TopicLoadCallback(this, loadType);
        String spName = null;
        String key = null;
        // Only requests other than LOAD_MORE are cached. Their key is built from categoryId in the
        // same format CategoryNewsFragment uses.
        if (loadType != LoadType.LOAD_MORE) {
            spName = "json_data_pref";
            key = "main_act_lst_data_" + this.categoryId;
        }
        HttpClient2.request(url, null, new CachedJsonCallback(getActivity(), spName, key,
                true, rp, true));
    }

    @Override
    public void handleResponse(String data, LoadType loadType) {
        if (!isAdded()) {
            onLoadError(loadType);
            return;
        }

        DetailNode detailNode = JsonResponseParser.parseContentPage(data);
        // A page whose title field is not C0000 is treated as an error.
        if (!"C0000".equals(detailNode.getTitle())) {
            onLoadError(loadType);
            return;
        }
        totalCount = detailNode.getType();
        ArrayList<Detail> children = detailNode.getChildren();

        // An initial load or refresh with a zero total or no children shows NO_RESULT.
        if (loadType != LoadType.LOAD_MORE && (totalCount == 0 || children.size() == 0)) {
            this.loadingView.setLoadingState(LoadingState.NO_RESULT);
        } else {
            if (this.adapter != null && loadType == LoadType.LOAD_MORE) {
                // A load-more appends to the list in place; otherwise the parsed children list
                // itself becomes articles and gets a new adapter.
                this.articles.addAll(children);
                this.adapter.notifyDataSetChanged();
            } else {
                this.articles = children;
                this.adapter = new HotNewsAdapter(getActivity(),
                        this.articles);
                listView.setAdapter(this.adapter);
            }
            this.loadingView.setLoadingState(LoadingState.FINISH);
        }
    }

    @Override
    public void onLoadError(LoadType loadType) {
        // ERROR replaces the content only for a failure other than load-more while no rows are
        // shown.
        if (loadType != LoadType.LOAD_MORE
                && (this.adapter == null || this.adapter.getCount() == 0)) {
            this.loadingView.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    public void onFirstShow() {
        // The first load is posted on the list view to run 200 ms later, and shouldLoad is
        // cleared.
        this.pullList.postDelayed(new LoadInitRunnable(this), 200L);
        shouldLoad = false;
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The views are inflated and wired only once and are reused on later onCreateView calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_news, container, false);

            initViews();

            setListeners();
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A reused view may still sit in its old container, and Android will not add a view that
        // already has a parent, so it is removed first.
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn each time the fragment resumes.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
