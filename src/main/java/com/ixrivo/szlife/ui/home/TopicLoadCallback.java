/*
 * Receives the result of one TopicArticleFragment request and updates that fragment's loading
 * view, footer and pull-to-refresh label. Each instance is fixed to the LoadType it was created
 * with. It mirrors VideoListCallback, except that a failure keeps the list only for LOAD_MORE and
 * the no-result codes are the strings C0002 and C0003.
 */
package com.ixrivo.szlife.ui.home;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

class TopicLoadCallback extends ResponseCallback {
    TopicArticleFragment owner;

    private final LoadType loadType;

    TopicLoadCallback(TopicArticleFragment owner, LoadType loadType) {
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        // Only an initial load covers the screen with the loading state; every load sets the
        // footer to its loading text and spinner.
        if (loadType == LoadType.INIT) {
            owner.loadingView.setLoadingState(LoadingState.LOADING);
        }
        owner.footerText.setText(R.string.loading_data);
        owner.footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // onLoadError runs first, and the branch below may then replace the state it set. Only a
        // LOAD_MORE with an adapter keeps the list and resets the footer; INIT and REFRESH
        // failures show the loading view even over an existing list.
        owner.onLoadError(loadType);
        if ((owner.adapter != null) && (loadType == LoadType.LOAD_MORE)) {
            owner.pullList.onRefreshComplete();
            owner.footerProgress.setVisibility(View.GONE);
            owner.footerText.setText(R.string.res_empty);
        } else {
            owner.loadingView.setVisibility(View.VISIBLE);
            if ("C0002".equals(errorCode) || "C0003".equals(errorCode)) {
                owner.loadingView.setLoadingState(LoadingState.NO_RESULT);
            } else {
                owner.loadingView.setLoadingState(LoadingState.ERROR);
            }
        }
    }

    @Override
    public void onCacheLoaded(String response, Date updateAt) {
        // The label shows the cache time as MM-dd HH:mm, for example 03-07 14:05; a null time
        // clears it.
        if (updateAt != null) {
            SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            owner.pullList.getLoadingLayoutProxy()
                    .setLastUpdatedLabel("更新于：" + f.format(updateAt));
        } else {
            owner.pullList.getLoadingLayoutProxy().setLastUpdatedLabel(null);
        }
        // Cached data is rendered only for INIT, so it never replaces or duplicates rows during a
        // refresh or a page append.
        if (loadType == LoadType.INIT) {
            owner.handleResponse(response, loadType);
        }
    }

    @Override
    public void onFinish() {
        // Clears the loading flag so the next request is accepted; the pull animation is ended for
        // INIT and REFRESH but not for LOAD_MORE.
        owner.loading = false;
        if (loadType != LoadType.LOAD_MORE) {
            owner.pullList.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String response, Date updateAt) {
        // Unlike onCacheLoaded, a null update time here leaves the label unchanged.
        owner.handleResponse(response, loadType);
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (updateAt != null) {
            owner.pullList.getLoadingLayoutProxy()
                    .setLastUpdatedLabel("更新于：" + f.format(updateAt));
        }
    }
}
