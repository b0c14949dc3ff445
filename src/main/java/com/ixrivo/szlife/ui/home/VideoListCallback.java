/*
 * Receives the result of one VideoListFragment request and updates that fragment's loading layout,
 * footer and pull-to-refresh label. Each instance is tied to the LoadType it was created with.
 * Cached JSON is rendered only for INIT, while network JSON goes to handleResponse for every load
 * type.
 */
package com.ixrivo.szlife.ui.home;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

class VideoListCallback extends ResponseCallback {
    VideoListFragment owner;

    private final LoadType loadType;

    VideoListCallback(VideoListFragment owner, LoadType loadType) {
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        // Only an initial load covers the screen with the loading state; every load sets the
        // footer to its loading text and spinner.
        if (loadType == LoadType.INIT) {
            owner.loadingLayout.setLoadingState(LoadingState.LOADING);
        }
        owner.footerText.setText(R.string.loading_data);
        owner.footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // onLoadError runs first, so the state set in the branch below overrides what it chose.
        owner.onLoadError(loadType);
        // A failed refresh or LOAD_MORE with a list already showing keeps the list and only resets
        // the footer. Every other failure shows the loading layout with an error or no-result state.
        if ((owner.adapter != null) && (loadType != LoadType.INIT)) {
            owner.refreshList.onRefreshComplete();
            owner.footerProgress.setVisibility(View.GONE);
            owner.footerText.setText(R.string.res_empty);
        } else {
            owner.loadingLayout.setVisibility(View.VISIBLE);
            if (code == 102 || code == 66) {
                owner.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            } else {
                owner.loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        }
    }

    @Override
    public void onCacheLoaded(String result, Date updateAt) {
        // The label shows the cache time as MM-dd HH:mm, for example 03-07 14:05; a null time
        // clears it.
        if (updateAt != null) {
            SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            owner.refreshList.getLoadingLayoutProxy()
                    .setLastUpdatedLabel("更新于：" + f.format(updateAt));
        } else {
            owner.refreshList.getLoadingLayoutProxy().setLastUpdatedLabel(null);
        }
        // REFRESH and LOAD_MORE ignore cached data, so a cached first page never replaces or
        // duplicates rows already listed.
        if (loadType == LoadType.INIT) {
            // 处理异步返回数据,显示列表
            owner.handleResponse(result, loadType);
        }
    }

    @Override
    public void onFinish() {
        // Clears the fragment's loading flag so loadData accepts the next request. The pull
        // animation is ended for INIT and REFRESH, and a LOAD_MORE leaves it alone.
        owner.loading = false;
        if (loadType != LoadType.LOAD_MORE) {
            owner.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String result, Date updateAt) {
        // Unlike onCacheLoaded, a null update time here leaves the label unchanged.
        owner.handleResponse(result, loadType);
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (updateAt != null) {
            owner.refreshList.getLoadingLayoutProxy()
                    .setLastUpdatedLabel("更新于：" + f.format(updateAt));
        }
    }
}
