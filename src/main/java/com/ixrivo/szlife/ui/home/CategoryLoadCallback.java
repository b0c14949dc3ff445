/*
 * Receives the lifecycle callbacks of one CategoryNewsFragment request and mirrors them in the
 * fragment's loading layout, footer and pull-to-refresh list. The LoadType given at construction
 * decides which views react: INIT drives the full-screen state, and LOAD_MORE only the footer.
 * Cached data reaches handleResponse only for INIT, while network data reaches it for every type.
 * onFinish releases the loading flag that loadData sets.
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
 * 分类新闻加载回调处理类
 * 处理网络请求的各种状态回调
 */
class CategoryLoadCallback extends ResponseCallback {

    private final LoadType loadType;
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param categoryNewsFragment Fragment实例
     * @param loadType 加载类型
     */
    CategoryLoadCallback(CategoryNewsFragment categoryNewsFragment, LoadType loadType) {
        owner = categoryNewsFragment;
        this.loadType = loadType;
    }

    /**
     * 加载开始回调
     */
    @Override
    public void onStart() {
        // 初始加载时显示加载状态
        if (this.loadType == LoadType.INIT) {
            // Refresh and load-more keep the current list visible, so only INIT switches the
            // layout to LOADING.
            owner.loadingView.setLoadingState(LoadingState.LOADING);
        }
        // 显示加载中提示
        owner.footerText.setText(R.string.loading);
        owner.footerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 加载错误回调
     *
     * @param errorCode   错误码
     * @param errorMessage 错误消息
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // 触发错误处理
        owner.onLoadError(this.loadType);
        // 加载更多时错误处理
        if (owner.adapter != null && this.loadType == LoadType.LOAD_MORE) {
            // Failure of a load-more with an adapter in place keeps the list, stops the refresh
            // indicator and turns the footer back into its prompt.
            owner.pullList.onRefreshComplete();
            owner.footerProgress.setVisibility(View.GONE);
            owner.footerText.setText(R.string.press_to_load_more);
        } else {
            // 初始加载错误处理
            owner.loadingView.setVisibility(View.VISIBLE);
            // Any other failure, a REFRESH included, makes the loading layout visible. Codes C0002
            // and C0003 show NO_RESULT, every other code shows ERROR, and this replaces any state
            // onLoadError set just before.
            if (!"C0002".equals(errorCode) && !"C0003".equals(errorCode)) {
                owner.loadingView.setLoadingState(LoadingState.ERROR);
            } else {
                owner.loadingView.setLoadingState(LoadingState.NO_RESULT);
            }
        }
    }

    /**
     * 加载完成回调
     *
     * @param result    响应结果
     * @param responseTime 响应时间
     */
    @Override
    public void onCacheLoaded(String result, Date responseTime) {
        // The last-updated label uses a month-day hour:minute pattern and is cleared when the
        // cache carries no time.
        String timeStr = null;
        // 格式化更新时间
        if (responseTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            timeStr = "更新于：" + sdf.format(responseTime);
            owner.pullList.getLoadingLayoutProxy().setLastUpdatedLabel(timeStr);
        } else {
            owner.pullList.getLoadingLayoutProxy().setLastUpdatedLabel(null);
        }
        // 处理初始加载结果
        if (this.loadType == LoadType.INIT) {
            // Only an initial load renders cached content; for the other types the cache only
            // updates the label.
            owner.handleResponse(result, this.loadType);
        }
    }

    /**
     * 加载结束回调
     */
    @Override
    public void onFinish() {
        // 重置加载状态
        owner.loading = false;
        // 刷新视图
        if (this.loadType != LoadType.LOAD_MORE) {
            // Only requests other than LOAD_MORE end the pull-to-refresh indicator here.
            owner.pullList.onRefreshComplete();
        }
    }

    /**
     * 网络请求成功回调
     *
     * @param result    响应结果
     * @param responseTime 响应时间
     */
    @Override
    public void onSuccess(String result, Date responseTime) {
        // 处理响应结果
        owner.handleResponse(result, this.loadType);
        // 格式化更新时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        // handleResponse runs before the label update, and a missing response time leaves the
        // label unchanged.
        if (responseTime != null) {
            String timeStr = "更新于：" + sdf.format(responseTime);
            owner.pullList.getLoadingLayoutProxy().setLastUpdatedLabel(timeStr);
        }
    }
}
