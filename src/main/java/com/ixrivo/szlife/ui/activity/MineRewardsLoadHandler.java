/*
 * Callback for one rewards list request made with a given load type. Responses, fresh or cached,
 * go to handleRewardResponse on the rewards activity. onStart puts the loading text in the footer,
 * and a failure switches the list's loading view to ERROR. onFinish clears the activity's loading
 * flag and, for any type but LOAD_MORE, ends the pull-to-refresh.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表请求回调处理器
 * 
 * 
 */
class MineRewardsLoadHandler extends ResponseCallback {

    final MineRewardsRecodeActivity activity;
    private final LoadType loadType;

    MineRewardsLoadHandler(MineRewardsRecodeActivity activity, LoadType loadType) {
        super();
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        activity.footerText.setText(R.string.news_list_loading);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Only the list's loading view changes on failure. The footer text and the loading flag
        // are not touched here.
        activity.listLoading.setLoadingState(LoadingState.ERROR);
    }
    @Override
    public void onSuccess(String content,Date lastRefreshTime) {
        // Fresh content is shown like cached content; a null time clears the label.
        activity.handleRewardResponse(content,loadType);
        if (lastRefreshTime != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    "更新于：" + format.format(lastRefreshTime));
        } else {
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(null);
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        // A LOAD_MORE request leaves the pull-to-refresh view as it is.
        if (loadType != LoadType.LOAD_MORE) {
            activity.refreshListView.onRefreshComplete();
        }
    }
    @Override
    public void onCacheLoaded(String content,Date lastRefreshTime) {
        // Cached content goes through the same handler as fresh content. A null time keeps the
        // current label instead of clearing it.
        activity.handleRewardResponse(content,loadType);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (lastRefreshTime != null) {
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    "更新于：" + format.format(lastRefreshTime));
        }
    }
}
