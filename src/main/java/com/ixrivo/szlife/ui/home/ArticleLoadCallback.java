/*
 * Receives the lifecycle callbacks of one magazine list request and reflects them in the owning
 * MagazineListFragment's views. Each instance is bound to the LoadType of its request, and that
 * type decides whether the full-screen loading layout or only the list footer reacts. Cached data
 * is rendered only for an initial load, and the last-updated label comes from the cache or
 * response time. onFinish clears the owner's loading flag so that a later request can start.
 */
package com.ixrivo.szlife.ui.home;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

/**
 * 文章加载回调处理类
 * 处理网络请求的各种状态回调
 */
class ArticleLoadCallback extends ResponseCallback {

    private final LoadType loadType;
    final MagazineListFragment owner;

    /**
     * 构造函数
     *
     * @param fragment 所属Fragment实例
     * @param loadType 加载类型
     */
    ArticleLoadCallback(MagazineListFragment fragment, LoadType loadType) {
        owner = fragment;
        this.loadType = loadType;
    }

    /**
     * 加载开始回调
     * 显示加载状态
     */
    @Override
    public void onStart() {
        // Only an initial load covers the screen with the loading state; refreshes and load-more
        // requests show progress in the footer alone.
        if (this.loadType == LoadType.INIT) {
            owner.loadingLayout.setLoadingState(LoadingState.LOADING);
        }
        owner.footerText.setText(R.string.loading);
        owner.footerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 加载错误回调
     * 显示错误状态
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        owner.onLoadError(this.loadType);
        // A failed load-more with an adapter in place keeps the list and resets the footer to its
        // prompt. Every other failure, a refresh included, shows the loading layout.
        if (owner.adapter != null && this.loadType == LoadType.LOAD_MORE) {
            owner.pullListView.onRefreshComplete();
            owner.footerProgress.setVisibility(View.GONE);
            owner.footerText.setText(R.string.press_to_load_more);
        } else {
            owner.loadingLayout.setVisibility(View.VISIBLE);
            // Error codes 102 and 66 show NO_RESULT, and every other code shows ERROR.
            if (errorCode == 102 || errorCode == 66) {
                owner.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            } else {
                owner.loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        }
    }

    /**
     * 加载完成回调
     * 处理缓存数据
     */
    @Override
    public void onCacheLoaded(String responseData, Date cacheTime) {
        String timeStr = null;
        if (cacheTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.CHINA);
            timeStr = "更新于：" + sdf.format(cacheTime);
            owner.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(timeStr);
        } else {
            owner.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    null);
        }
        // Cached data is handed on only for INIT, so for the other types a cache hit just updates
        // the label.
        if (this.loadType == LoadType.INIT) {
            owner.handleResponse(responseData, this.loadType);
        }
    }

    /**
     * 加载结束回调
     * 重置加载状态
     */
    @Override
    public void onFinish() {
        owner.loading = false;
        // Only requests other than LOAD_MORE end the pull-to-refresh indicator here.
        if (this.loadType != LoadType.LOAD_MORE) {
            owner.pullListView.onRefreshComplete();
        }
    }

    /**
     * 网络请求成功回调
     * 处理响应数据
     */
    @Override
    public void onSuccess(String responseData, Date responseTime) {
        owner.handleResponse(responseData, this.loadType);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        if (responseTime != null) {
            String timeStr = "更新于：" + sdf.format(responseTime);
            owner.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(timeStr);
        }
    }
}
