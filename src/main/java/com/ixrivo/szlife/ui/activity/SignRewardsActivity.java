/*
 * Shows the sign-in rewards list, fetched 15 per page through a cached JSON request into a
 * pull-to-refresh list. onCreate finds the views before initList, which starts the first load and
 * then wires pull-to-refresh, last-item load-more and the loading layout's retry slot to listener
 * classes holding this activity. loadRewards is guarded by the loading flag and passes its load
 * type to SignRewardsDataCallback. handleRewardsResult takes a response with its load type and
 * either replaces the list or appends to it.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.AwardListResult;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.DetailListAdapter;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.DateUtil;

import java.util.ArrayList;

/**
 * 
 * <p>
 * Description:签到奖励
 * </p>
 * 
 */
public class SignRewardsActivity extends GestureActivity {

  PullToRefreshListView pullList;

  private ListView rewardListView;

  ArrayList rewards;

  private DetailListAdapter rewardAdapter;

  protected LoadingLayout loadingLayout;

  protected View footerView;

  protected TextView footerText;

  protected ProgressBar footerProgress;

  /**
   * Total record count reported by the last successful response.
   */
  int totalCount = 0;

  /**
   * The page is worked out from the rows already held: INIT and other types use page 1, while
   * LOAD_MORE uses size / 15 + 1, so 30 rows give page 3. loading is set before the request, so
   * any call made while it is true does nothing.
   */
  final void loadRewards(LoadType loadType) {
    if (!loading) {
      loading = true;
      // 页码
      int pageIndex = 1;
      if (loadType == LoadType.LOAD_MORE && rewards != null) {
        pageIndex = rewards.size() / 15 + 1;
      }
      String url =
          ApiRequests.rewardsUrl(this, "rest_empty", DateUtil
              .getNowDateTime(), pageIndex, 15);
      SignRewardsDataCallback callback =
          new SignRewardsDataCallback(this, loadType);
      CachedJsonCallback actualCallBack =
          new CachedJsonCallback(this, null, null, true, callback, true);
      HttpClient2.request(url, null, actualCallBack);
    }
  }

  /**
   * Any code other than C0000 is a failure: D0017 means there are no rewards and shows NO_RESULT,
   * and every other code goes to showError. On success, a total of 15 or fewer fits on one page,
   * so the footer text is cleared.
   */
  void handleRewardsResult(String result, LoadType loadType) {
    AwardListResult awardListResult = JsonResponseParser.parseAwardList(result);
    if (!"C0000".equals(awardListResult.getReturnCode())) {
      if ("D0017".equals(awardListResult.getReturnCode())) {
        loadingLayout.setLoadingState(LoadingState.NO_RESULT);
      } else {
        showError(loadType);
      }
    } else {
      // 总记录数
      totalCount = awardListResult.getTotal();
      ArrayList list = awardListResult.getAwards();
      if (totalCount <= 15) {
        footerText.setText("");
      }
      // 如果返回的列表是空的
      if (AppUtils.isListEmpty(list)) {
        loadingLayout.setLoadingState(LoadingState.NO_RESULT);
      } else {
        // 如果返回的列表有数据
        if (rewardAdapter == null || loadType != LoadType.LOAD_MORE) {
          rewards = list;
          rewardAdapter = new DetailListAdapter(this, rewards);
          rewardListView.setAdapter(rewardAdapter);
        } else {
          rewards.addAll(list);
          rewardAdapter.notifyDataSetChanged();
        }
        loadingLayout.setLoadingState(LoadingState.FINISH);
      }
    }
  }

  /**
   * Shows the ERROR state only when the list is empty; if rows are already shown, a failed load
   * leaves them visible.
   */
  private void showError(LoadType loadType) {

    if (rewardAdapter == null || (rewardAdapter.getCount() == 0)) {
      loadingLayout.setLoadingState(LoadingState.ERROR);
    }
  }

  private void initList() {
    loadFirstPage();
    SignRewardsPullRefreshListener pullRefreshListener =
        new SignRewardsPullRefreshListener(this);
    pullList.setOnRefreshListener(pullRefreshListener);
    SignRewardsLoadMoreListener loadMoreListener =
        new SignRewardsLoadMoreListener(this);
    pullList.setOnLastItemVisibleListener(loadMoreListener);
    SignRewardsRetryClickListener retryClickListener =
        new SignRewardsRetryClickListener(this);
    loadingLayout.setClickListeners(null, retryClickListener, null);

  }

  private void loadFirstPage() {
    // Starts from a new empty list so that the INIT load asks for page 1.
    rewards = new ArrayList();
    rewards.clear();
    loadRewards(LoadType.INIT);
  }

  private void findViews() {
    titleWidget = (TitleWidget) findViewById(R.id.title_widget);
    titleWidget.setTitleButtonEvents(new SignRewardsTitleBarListener(this));
    pullList = (PullToRefreshListView) findViewById(R.id.svrData_refresh_listview);
    loadingLayout =
        ((LoadingLayout) findViewById(R.id.svrData_loading_layout));
    footerView = getLayoutInflater().inflate(R.layout.response_footer, null);
    footerText =
        ((TextView) footerView.findViewById(R.id.response_footer_text));
    footerProgress =
        (ProgressBar) footerView.findViewById(R.id.response_footer_progress);
    // The footer starts hidden and is added as a non-selectable footer before any load runs, and
    // the loading layout starts in LOADING.
    footerView.setVisibility(View.GONE);
    rewardListView = (ListView) pullList.getRefreshableView();
    rewardListView.addFooterView(footerView, null, false);
    loadingLayout.setLoadingState(LoadingState.LOADING);
  }

  @Override
  protected void onSwipeRight() {
    finish();
  }

  @Override
  protected void onSwipeLeft() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.svrdata_layout);
    // Views must be found first, because initList starts loading and uses pullList and
    // loadingLayout.
    findViews();
    initList();
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    StatService.onResume(this);
  }

  /**
   * Set by loadRewards before each request; while it is true, further load calls are ignored.
   */
  boolean loading = false;
}
