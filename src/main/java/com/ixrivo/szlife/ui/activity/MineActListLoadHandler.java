/*
 * Callback for one my-activities list request. It is built with the load type that started the
 * request and drives the activity's loading layout, footer and pull-to-refresh view through the
 * request's lifecycle. onStart shows the full-screen loading state only for INIT and the footer
 * spinner only for LOAD_MORE. onFailure picks an empty or error state, and onSuccess and
 * onCacheLoaded pass content to handleResponse and set the last-updated label. onFinish clears the
 * activity's loading flag.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我的活动列表请求响应处理
 *
 */
class MineActListLoadHandler extends ResponseCallback {
    final MineActListActivity activity;
    private final LoadType loadType;

    MineActListLoadHandler(MineActListActivity activity, LoadType loadType) {
        super();
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        if (loadType == LoadType.INIT) {
            activity.loadingLayout.setLoadingState(LoadingState.LOADING);
        }
        // Any type other than LOAD_MORE hides the footer, so INIT and REFRESH requests show no
        // footer spinner.
        if (loadType == LoadType.LOAD_MORE) {
            activity.footerText.setText(R.string.news_list_loading);
            activity.footerProgress.setVisibility(View.VISIBLE);
        }else{
        	activity.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.handleError(loadType);
        // A full-screen state is used when there is no adapter yet or the request is not
        // LOAD_MORE. Only a failed LOAD_MORE with an adapter keeps the list, ends the refresh and
        // changes the footer to the no-more text.
        if (activity.adapter == null || loadType != LoadType.LOAD_MORE) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // Codes 102 and 66 show the empty-result state. Every other code shows the error
            // state.
            if((errorCode == 102) || (errorCode == 66)){
            	activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            }else{
            	activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        } else {
            activity.refreshListView.onRefreshComplete();
            activity.footerProgress.setVisibility(View.GONE);
            activity.footerText.setText(R.string.news_list_load_no_more);
        }
    }
    @Override
    public void onSuccess(String content,Date lastRefreshTime) {
        if (lastRefreshTime != null) {
            // The time is shown as month-day and hour:minute after the 更新于： prefix. A null time
            // clears the label.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    "更新于：" + format.format(lastRefreshTime));
        } else {
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(null);
        }

		// Network content is handed on for every load type, as kept content is in onCacheLoaded.
		activity.handleResponse(content,loadType);
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        // Only non-LOAD_MORE requests end the pull-to-refresh view here. A failed LOAD_MORE with
        // an adapter ends it in onFailure.
        if (loadType != LoadType.LOAD_MORE) {
            activity.refreshListView.onRefreshComplete();
        }
    }
    
    @Override
    public void onCacheLoaded(String content,Date lastRefreshTime) {
        // Cached content is handed on before the label is set. A null time leaves the current
        // label in place, where onSuccess would clear it.
        activity.handleResponse(content,loadType);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (lastRefreshTime != null) {
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    "更新于：" + format.format(lastRefreshTime));
        }
    }
    
}
