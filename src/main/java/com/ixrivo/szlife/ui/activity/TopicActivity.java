/*
 * Shows a topic screen: a pull-to-refresh list with an inflated header (title, summary, image) and
 * a non-clickable footer, filled from a content-detail request keyed by the "activityId" intent
 * extra. onCreate builds the views and then reads the id; the first onResume schedules a delayed
 * load, and loadTopics sends the request through CachedJsonCallback. showTopicData turns a
 * response JSON into header text, a header image and the shared topics list, and sets the
 * LoadingLayout state to match. onActivityResult writes a returned comment count back into the
 * entry at selectedIndex, and onResume refreshes the adapter so the change shows.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.DetailWrapper;
import com.ixrivo.szlife.model.Program2;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.TaggedDetail;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.NewsListAdapter3;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class TopicActivity extends GestureActivity {
	private TextView headerTitleView;
	private TextView headerSummaryView;
	private ImageView headerImageView;
	private ListView listView;
    protected LoadingLayout loadingLayout;
    protected ProgressBar footerProgressBar; 
	protected TextView footerTextView;
	protected View footerView;
	protected PullToRefreshListView refreshListView;
	private View headerView;
	private NewsListAdapter3 adapter;
	/**
	 * Raw list shared with the adapter: showTopicData refills this same instance, so the adapter
	 * keeps working on it, and onActivityResult casts its entries to TaggedDetail.
	 */
	ArrayList topics;
	/**
	 * True until the first onResume schedules a load; scheduleRefresh clears it, so later resumes
	 * only refresh the adapter.
	 */
	protected boolean needsRefresh = true;
	/**
	 * Guards loadTopics against overlapping requests; it is set when a request starts.
	 */
	boolean loading = false;
	/**
	 * Both request codes are handled the same way in onActivityResult.
	 */
	private final int  requestCodeComments = 1;
	private final int requestCodeDetail =2;
	/**
	 * Index into topics whose comment count onActivityResult updates; it starts at 0.
	 */
	int selectedIndex = 0;
	int activityId ;
	private void initData() {
		// Defaults to 0 when the intent carries no "activityId" extra; the value goes into both
		// the request URL and the cache key.
		activityId =  getIntent().getIntExtra("activityId", 0);
		// Placeholder header image, kept until showTopicData loads a real one.
		headerImageView.setImageResource(R.drawable.subject_header);
		topics = new ArrayList();
		topics.clear();
	}

	private void initViews() {
		findViews();
		bindListeners();
	}

	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new TopicTitleBarListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.list);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.news_list_header, null);
		headerTitleView = (TextView) headerView
				.findViewById(R.id.header_title);
		headerSummaryView = (TextView) headerView
				.findViewById(R.id.header_summary);
		headerImageView = (ImageView) headerView.findViewById(R.id.header_img);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.newslist_listview_footer, null);
		footerTextView = (TextView) footerView
				.findViewById(R.id.footer_textView);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progressBar);
		footerView.setVisibility(View.GONE);
		listView = refreshListView.getRefreshableView();
		// List positions include this header row, so row positions and topics indexes differ by
		// one.
		listView.addHeaderView(headerView);
		// The footer is added as not selectable, so taps on it are not treated as item clicks.
		listView.addFooterView(footerView, null, false);
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		// Stays in LOADING until showTopicData or showLoadError sets another state.
		loadingLayout.setLoadingState(LoadingState.LOADING);
	}

	private void bindListeners() {
		loadingLayout.setClickListeners(null, new TopicRetryClickListener(this), null);
		TopicPullRefreshListener pullRefreshListener = new TopicPullRefreshListener(this);
		refreshListView.setOnRefreshListener(pullRefreshListener);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		refreshListView.setOnScrollListener(new TopicScrollListener(this));
		refreshListView.setOnLastItemVisibleListener(new TopicRefreshCallback(this));
	}

	private void scheduleRefresh() {
		// The load runs 200 ms later, but the flag is cleared at once, so a resume inside that
		// delay does not schedule a second load.
		refreshListView.postDelayed(new TopicInitRunnable(this),200L);
		needsRefresh = false;
		
	}


	@Override
	protected void onSwipeLeft() {
		
	}

	@Override
	protected void onSwipeRight() {
		finish();
		
	}

	/**
	 * Does nothing while a load is in progress. First loads and refreshes pass a cache location,
	 * e.g. activityId 7 gives key "main_topic_lst_data_7" in "json_data_pref"; LOAD_MORE passes
	 * null for both.
	 */
	public void loadTopics(LoadType loadType) {
        if (!loading) {
            loading = true;
            String url = ApiRequests.contentDetailUrl(String.valueOf(activityId));
            TopicLoadCallback callback = new TopicLoadCallback(this, loadType);
            String prefName = null;
            String cacheKey = null;
            if (loadType != LoadType.LOAD_MORE) {
                prefName = "json_data_pref";
                cacheKey = "main_topic_lst_data_" + activityId;
            }
            HttpClient2.send(url, null, new CachedJsonCallback(this, prefName, cacheKey, true, callback, true));
        }
    }
	
	protected void showTopicData(String json,LoadType loadType){
		DetailWrapper wrapper = JsonResponseParser.parseArticleDetail(json);
		// Only return code "C0000" counts as success; any other code goes to showLoadError.
		if("C0000".equals(wrapper.getReturnCode()) ){
			 Program2 item = wrapper.getInfo();
			    ArrayList episodes = item.getEpisodes();
	            // A null or empty episode list shows NO_RESULT and leaves the header and list as
	            // they were.
	            if (episodes == null || episodes.isEmpty()) {
	                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
	            } else {
	            	 int count = episodes.size();
	                 if (count == 0) {
	                     loadingLayout.setLoadingState(LoadingState.NO_RESULT);
	                 } else {
	                	 recordNewsRead(21, activityId);
	                	 // The header title comes from getScore, the summary from getActor and the
	                	 // image path from getYear.
	                	 headerTitleView.setText(item.getScore());
			    		headerSummaryView.setText(item.getActor());
			    		
			    		String imageStoreUrl = SessionData.getInstance()
								.getImageHost();
						String image = item.getYear();
						String imageUrl = imageStoreUrl + item.getYear();
						// The image loads only when both path and host are non-empty and the path
						// is not the literal "null"; otherwise the placeholder stays.
						if (!AppUtils.isStringEmpty(image)
								&& !AppUtils.isStringEmpty(imageStoreUrl)
								&& !image.equals("null")) {
							ImageLoader.getInstance().displayImage(imageUrl,
									headerImageView,
									SessionData.getInstance().getImageOptions());
						}
			    		topics.clear();
			    		topics.addAll(episodes);
			    		// The adapter is created on the first successful load and only notified
			    		// afterwards.
			    		if (adapter == null) {
			    			adapter = new NewsListAdapter3(this,topics);
			    			listView.setAdapter(adapter);
			    			
			    		} else {
			    			adapter.notifyDataSetChanged();
			    		}
			    		loadingLayout.setLoadingState(LoadingState.FINISH);
	                 }
	            }
		}else {
			showLoadError(loadType);
		}
	}

	protected void showLoadError(LoadType loadType) {
		// The error state shows only when nothing is listed; with items on screen they stay
		// visible, and loadType is not used.
		if (adapter == null || adapter.getCount() == 0) {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(requestCode == requestCodeComments && resultCode == RESULT_OK&&intent!=null){
			// If the "home_comments" extra is missing, the current count is the fallback, so the
			// entry stays unchanged.
			int counts = intent.getIntExtra("home_comments", ((TaggedDetail)topics.get(selectedIndex)).getComments());
			((TaggedDetail)topics.get(selectedIndex)).setComments(counts);
		}
		if(requestCode == requestCodeDetail && resultCode == RESULT_OK&&intent!=null){
			int counts = intent.getIntExtra("home_comments", ((TaggedDetail)topics.get(selectedIndex)).getComments());
			((TaggedDetail)topics.get(selectedIndex)).setComments(counts);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		initViews();
		// Runs after initViews because it needs headerImageView.
		initData();
	}
	

	@Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    
        if (needsRefresh) {
        	scheduleRefresh();
        }
        if (adapter != null) {
        	adapter.notifyDataSetChanged();
        }
        StatService.onResume(this);
    }
}
