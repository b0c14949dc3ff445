/*
 * Shows the paged article list of one news category inside a pull-to-refresh ListView.
 * onCreateView builds the views once and wires listener classes that call back into loadData with
 * INIT, REFRESH or LOAD_MORE. loadData turns the category id into a path prefix, requests pages of
 * 15 and passes the results through CategoryLoadCallback to handleResponse. handleResponse
 * converts each UrlDetail into an ArticleItem and either replaces or extends the list. The
 * inherited loading flag keeps one request in flight at a time, and selectedPosition links a row
 * tap to the comment count returned in onActivityResult.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.welbetro.Category;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.DetailNode;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.bean.UrlDetail;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.adapter.ArticleAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

/**
 * 新闻分类Fragment
 * 显示特定分类下的新闻列表
 */
public class CategoryNewsFragment extends BaseListFragment {

    /** 内容视图 */
    protected View     contentView;
    /** 下拉刷新列表控件 */
    protected PullToRefreshListView pullList;
    /** 新闻ListView */
    protected ListView listView;
    /** 列表底部视图 */
    protected View foorView;
    /** 底部加载文本 */
    protected TextView footerText;
    /** 底部加载进度条 */
    protected ProgressBar footerProgress;

    /** 文章数据列表 */
    ArrayList<ArticleItem> articles;
    
    /** 可见性变化监听器 */
    private OnVisibilityChangedListener listener;
    /** 新闻列表适配器 */
    ArticleAdapter   adapter;
    /** 加载状态布局 */
    protected LoadingLayout loadingView;
    int currentPage = 0;
    int lastPage = 0;
    boolean loading2 = false;
    /** 详情页请求码 */
    private final int requestCode             = 2;
    /** 选中的列表项位置 */
    int selectedPosition = 0;
    
    /**
     * 默认构造函数
     */
    public CategoryNewsFragment(){
        
    }
    
    /**
     * 创建新实例
     * @param categoryId 分类ID
     * @return CategoryNewsFragment实例
     */
    public static CategoryNewsFragment newInstance(int categoryId) {
        CategoryNewsFragment f = new CategoryNewsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        f.setArguments(bundle);

        return f;
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        // 获取下拉刷新列表控件
        pullList = (PullToRefreshListView) contentView.findViewById(R.id.home_pull_list);
        // 获取加载状态布局
        loadingView = (LoadingLayout) contentView.findViewById(R.id.news_loading);
        // 创建底部视图
        foorView = getActivity().getLayoutInflater().inflate(R.layout.foot_view,
                null);
        footerText = (TextView) foorView.findViewById(R.id.foot_view_text);
        footerProgress = (ProgressBar) foorView
                .findViewById(R.id.foot_view_progress);
        // The footer starts hidden; the scroll and last-item listeners show or hide it later.
        foorView.setVisibility(View.GONE);

        // 获取ListView并添加底部视图
        listView = (ListView) pullList.getRefreshableView();
        // The footer is added before any adapter is set, which ListView requires on older Android
        // versions. Passing false keeps the footer from being selectable.
        listView.addFooterView(foorView, null, false);

        // 设置初始加载状态
        loadingView.setLoadingState(LoadingState.LOADING);
    }

    /**
     * 设置各种监听器
     */
    @Override
    public void setListeners() {
        // 设置下拉刷新监听器
        pullList.setOnRefreshListener(new CategoryRefreshListener(this));
        
        // 设置滚动监听器
        pullList.setOnScrollListener(new CategoryScrollListener(this));

        // 设置底部加载更多监听器
        pullList.setOnLastItemVisibleListener(new CategoryLastItemListener(this));

        // 设置加载失败重试监听器
        loadingView.setClickListeners(null, new CategoryRetryListener(this), new CategoryErrorRetryListener(this));

        // 设置列表项点击监听器
        pullList.setOnItemClickListener(new CategoryItemClickListener2(this));

    }

    /**
     * 加载数据
     * @param loadType 加载类型（初始加载或加载更多）
     */
    @Override
    public void loadData(LoadType loadType) {
        // A fragment no longer attached to its activity cannot load, so the request is treated as
        // failed and the loading flag is reset.
        if (!isAdded()) {
            onLoadError(loadType);
            this.loading = false;
        } else {
            // The flag is set here and cleared in CategoryLoadCallback.onFinish, so a second call
            // while a request is running is ignored.
            if (!this.loading) {
                this.loading = true;
                int pageNum = 1;
                // 判断是否加载更多
                if (loadType == LoadType.LOAD_MORE && this.articles != null) {
                    // Pages hold 15 items, so the next page follows from the number already
                    // loaded: 30 articles give 30 / 15 + 1 = 3. Any other type asks for page 1.
                    pageNum = this.articles.size() / 15 + 1;
                }
                // Each listed category id selects its own path prefix, and an id that is not
                // listed keeps the prefix it was initialised with.
                String prefix = "";
                // 根据分类ID设置API前缀
                switch (this.categoryId) {
                    case 188893:
                        prefix = "内容/资讯/城事/苏州/rest_empty/";
                        break;
                    case 388896:
                        prefix = "内容/资讯/城事/常熟/rest_empty/";
                        break;
                    case 588895:
                        prefix = "内容/资讯/城事/昆山/rest_empty/";
                        break;
                    case 788894:
                        prefix = "内容/资讯/城事/吴江/rest_empty/";
                        break;
                    case 288897:
                        prefix = "内容/资讯/城事/太仓/rest_empty/";
                        break;
                    case 488898:
                        prefix = "内容/资讯/城事/张家港/rest_empty/";
                        break;
                    case 188899:
                        prefix = "内容/资讯/国事/国内/rest_empty/";
                        break;
                    case 188900:
                        prefix = "内容/资讯/天下事/国际/rest_empty/";
                        break;
                }
                
                String url = ApiRequests
                        .pageListUrl(prefix, pageNum, 15);
                ResponseCallback callback = new CategoryLoadCallback(this, loadType);
                // Requests other than LOAD_MORE name a cache store and key, while LOAD_MORE passes
                // nulls so its page bypasses the cache. The key depends only on categoryId, so a
                // TopicArticleFragment with the same id shares the entry.
                String prefName = null;
                String cacheKey = null;
                // 非加载更多时使用缓存
                if (loadType != LoadType.LOAD_MORE) {
                    prefName = "json_data_pref";
                    cacheKey = "main_act_lst_data_" + this.categoryId;
                }
                HttpClient2.request(url, null, new CachedJsonCallback(
                        getActivity(), prefName, cacheKey,
                        true, callback, true));
            }
        }
    }

    /**
     * 处理API响应
     * @param result API返回结果
     * @param loadType 加载类型
     */
    @Override
    public void handleResponse(String result, LoadType loadType) {
        // A response that arrives after the fragment has left its activity is dropped and reported
        // as a failure.
        if (!isAdded()) {
            onLoadError(loadType);
            return;
        }

        DetailNode detailNode = JsonResponseParser.parseContentPage(result);
        // Only a page whose title field equals C0000 is accepted. The total count comes from its
        // type field, and any other page is handled as an error.
        if ("C0000".equals(detailNode.getTitle())) {
			totalCount = detailNode.getType();
            ArrayList<Detail> children = detailNode.getChildren();
            
            ArrayList<ArticleItem> result2 = new ArrayList<>();
            // 转换API数据为应用数据模型
            for (Detail detail : children) {
                // Every child is cast to UrlDetail, and a content id that is not a number makes
                // parseInt throw.
                UrlDetail urlDetail = (UrlDetail) detail;
                ArticleItem article = new ArticleItem();
                // 设置文章ID
                article.setId(Integer.parseInt(urlDetail.getContentId()));
                // 设置图片URL
                article.setThumb(urlDetail.getSmallLitImg());
                // 设置标题
                if (AppUtils.isStringEmpty(urlDetail.getFakeTitle())) {
                    // A non-empty fake title takes precedence over the real title.
                    article.setTitle(urlDetail.getTitle());
                } else {
                    article.setTitle(urlDetail.getFakeTitle());
                }
                // 设置分类ID
                article.setCategoryId(this.categoryId);
                // 设置评论数
                if(urlDetail.getComments() >= 0) {
                    // A negative comment count marks the article as having no comments and leaves
                    // its count unset.
                    article.setCommentCount(urlDetail.getComments());
                    // 设置评论可见性
                    article.setHasComments(true);
                } else {
                    article.setHasComments(false);
                }
                
                article.setSeq(urlDetail.getSeq());
                // 设置发布日期
                article.setTime(urlDetail.getPublishTime());
                // 设置文章URL
                if (!AppUtils.isStringEmpty(urlDetail.getExternalLink()) && !urlDetail.getExternalLink().equals("null")) {
                    // A non-empty link other than the text "null" is prefixed with the session's
                    // image host. Otherwise the raw value is stored, and the click listener opens
                    // the event detail screen for links that AppUtils.isStringEmpty reports as
                    // empty.
                    article.setLink(SessionData.getInstance().getImageHost() + urlDetail.getExternalLink());
                } else {
                    article.setLink(urlDetail.getExternalLink());
                }
                
                result2.add(article);
            }

            // 检查是否无数据
            if (loadType != LoadType.LOAD_MORE && (totalCount == 0 || result2.size() == 0)) {
                // An initial load or refresh with a zero total or no items shows NO_RESULT, while
                // an empty load-more page appends nothing.
                this.loadingView.setLoadingState(LoadingState.NO_RESULT);
            } else {
                // 更新列表数据
                if (this.adapter != null && loadType == LoadType.LOAD_MORE) {
                    // A load-more appends to the existing list in place. Every other case,
                    // including a load-more made before any adapter exists, replaces the list and
                    // sets a new adapter.
                    this.articles.addAll(result2);
                    this.adapter.notifyDataSetChanged();
                } else {
                    this.articles = result2;
                    this.adapter = new ArticleAdapter(getActivity(),
                            this.articles);
                    listView.setAdapter(this.adapter);
                }
                this.loadingView.setLoadingState(LoadingState.FINISH);
            }
        } else {
            onLoadError(loadType);
        }
    }

    /**
     * 加载错误处理
     * @param loadType 加载类型
     */
    @Override
    public void onLoadError(LoadType loadType) {
        if (loadType != LoadType.LOAD_MORE
                && (this.adapter == null || this.adapter.getCount() == 0)) {
            // An error screen replaces the content here only when nothing is listed yet, so a
            // failed load-more or refresh over existing rows leaves the list visible.
            this.loadingView.setLoadingState(LoadingState.ERROR);
        }
    }

    /**
     * 首次显示时的处理
     */
    @Override
    public void onFirstShow() {
        // The first load runs 200 ms later through CategoryInitRunnable posted on the list view,
        // and shouldLoad is cleared.
        this.pullList.postDelayed(new CategoryInitRunnable(this), 200L);
        shouldLoad = false;
    }
    
    /**
     * Activity返回结果处理
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes from the event detail screen opened by CategoryItemClickListener2.
        // Its home_comments extra, which defaults to the current count, updates the row stored in
        // selectedPosition, and onResume then redraws the list.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            int commentCount = data.getIntExtra("home_comments", this.articles.get(this.selectedPosition).getCommentCount());
            
            this.articles.get(this.selectedPosition).setCommentCount(commentCount);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 附加到Activity
     * @param activity 所属Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnVisibilityChangedListener; otherwise attaching fails
        // with a ClassCastException.
        try {
            this.listener = (OnVisibilityChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + "must implement OnArticleSelectedListener");
        }
    }
    
    /**
     * 创建视图
     * @param inflater 布局加载器
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     * @return 视图对象
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The content view is inflated and wired only once and is kept across view recreations, so
        // the loaded list survives them.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_news, container, false);

            initViews();

            setListeners();
        }
        
        // 处理父视图冲突
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A reused view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so the view is detached first.
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }
    
    /**
     * 恢复时刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Existing rows are redrawn on resume, which shows comment counts changed in
        // onActivityResult.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置用户可见性提示
     * @param isVisibleToUser 用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // The category is looked up by id and counts as found only when its trimmed name equals
        // the trimmed session city.
        SessionData sessData = SessionData.getInstance();
        Category category = sessData.findCategoryById(getCategoryId());

        boolean foundCategory = false;
        // 检查分类是否匹配当前城市
        if (category != null) {
            String sessionCity = sessData.getCity().trim();
            String categoryName = category.getName().trim();
            if (sessionCity.equals(categoryName)) {
                foundCategory = true;
            }
        }
        // 通知可见性变化
        if (this.listener != null && foundCategory) {
            // The listener hears of visibility changes only for that city category, and it stays
            // null until onAttach has run.
            this.listener.onVisibilityChanged(isVisibleToUser);
        }
    }
}
