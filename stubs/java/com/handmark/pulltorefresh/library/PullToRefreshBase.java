/*
 * Small replacement for the pull-to-refresh library (not served as a jar): a vertical layout with a
 * label header above the refreshable view. Dragging down from the top past a threshold starts a
 * refresh and calls OnRefreshListener; onRefreshComplete() hides the header again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only pulls down from the top, with a plain text header; the library also has modes for pulling
 * from the end or both ends, an animated loading header and smooth scrolling.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The header's labels. */
    public class LoadingLayoutProxy {
        private CharSequence pullLabel = "下拉刷新", refreshingLabel = "正在刷新…", releaseLabel = "松开刷新";
        private CharSequence lastUpdated;

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
            showLabel(header.getText());
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        void showLabel(CharSequence label) {
            header.setText(lastUpdated == null ? label : label + "\n" + lastUpdated);
        }
    }

    /**
     * A fixed count of raw pixels; the library instead compares the pull with the height of its
     * header.
     */
    private static final int PULL_THRESHOLD = 80;

    private final T refreshableView;
    private final TextView header;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row from the top. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setPullLabel(CharSequence label) {
        proxy.setPullLabel(label);
    }

    public void setRefreshingLabel(CharSequence label) {
        proxy.setRefreshingLabel(label);
    }

    public void setReleaseLabel(CharSequence label) {
        proxy.setReleaseLabel(label);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header and calls the listener, as a pull would. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored here; in the library it decides whether the header is scrolled into
        // view.
        if (!refreshing) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            proxy.showLabel(proxy.refreshingLabel);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = isReadyForPull() && !refreshing ? ev.getY() : -1;
        }
        return downY >= 0 && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downY < 0) {
            return false;
        }
        float pulled = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(pulled > 0 ? VISIBLE : GONE);
                proxy.showLabel(pulled > PULL_THRESHOLD ? proxy.releaseLabel : proxy.pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
                downY = -1;
                if (pulled > PULL_THRESHOLD) {
                    setRefreshing(true);
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
