/*
 * Base activity that detects quick horizontal flings and turns them into onSwipeLeft and
 * onSwipeRight calls for subclasses. Each touch event passes through dispatchTouchEvent into a
 * GestureDetector before normal dispatch. onDown stores the press time, and onFling checks both
 * the time elapsed and the distance moved. onCreate builds the detector, which must happen before
 * any touch arrives, and also makes the status bar translucent. The class also keeps a capped
 * record of which news items have been read.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.PrefsHelper;

public abstract class GestureActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Minimum horizontal travel, in pixels, before a fling counts as a swipe.
	 */
	private int swipeMinDistance = 150;
	/**
	 * Maximum time, in milliseconds, from the last down event to the fling.
	 */
	private int swipeMaxDuration = 200;
	private GestureDetector gestureDetector;
	protected boolean loaded = false;
	protected TitleWidget titleWidget;
	// 最近一次按下的时间，用于判断滑动时长
	private long lastDownTime;

	/**
	 * 初始化手势监听器。
	 */
	private void initGestureDetector() {
		this.gestureDetector = new GestureDetector(this, this, null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeding the detector here, before the views get the event, lets swipes be seen even when
		// a child view consumes the touch.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 向右滑动。
	 */
	protected abstract void onSwipeRight();

	public void recordNewsRead(int channelId, final int newsId) {
		recordNewsRead("", channelId, newsId);
	}

	// 记录已读新闻，记录数超过1000时清空
	public void recordNewsRead(String position, final int channelId, final int newsId) {
		if (!PrefsHelper.getBoolean2(this, "szlife_news_readed",
				"NEWS" + position + channelId + newsId)) {
			int totalCount = SessionData.getInstance().getTotalCount();
			if (totalCount > 1000) {
				totalCount = 0;
				PrefsHelper.clearPrefs(this, "szlife_news_readed");
			}
			PrefsHelper.putBoolean2(this, "szlife_news_readed", "NEWS" + position + channelId
					+ newsId);
			// The new count goes both to the in-memory session and to a separate preferences file,
			// so clearing the read flags never erases the counter.
			SessionData.getInstance().setTotalCount(++totalCount);
			PrefsHelper.putInt2(this, "szlife_news_readed_num", "news_readed_num_data", totalCount);
		}
	}

	/**
	 * 向左滑动。
	 */
	protected abstract void onSwipeLeft();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGestureDetector();
		setupStatusBar();
	}

	private void setupStatusBar() {
		/*Build.VERSION_CODES.KITKAT:Android版本号 *手机版本大于等于4.4的情况下可以改变状态栏显示 *version >= 4.4 return
		 * true
		 */
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			WindowManager.LayoutParams wattrs = window.getAttributes();
			// 设置状态栏透明
			wattrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(wattrs);
		}
		com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		// 激活状态栏
		tintManager.setStatusBarTintEnabled(true);
		// Tint colour 0 is fully transparent as an ARGB int.
		tintManager.setStatusBarTintColor(0);
	}

	public boolean onDown(MotionEvent e) {
		// This timestamp is what onFling measures the fling duration from.
		this.lastDownTime = System.currentTimeMillis();
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Worked example: a down at x=400 and a fling ending at x=200 within 200 ms moves 200 pixels,
	 * which is more than 150. If the vertical movement is smaller, that calls onSwipeLeft. The
	 * same fling taking 250 ms is ignored. The method always returns false, so the event is never
	 * marked consumed.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		long fDuration = System.currentTimeMillis() - this.lastDownTime;
		if (fDuration > swipeMaxDuration) {
			return false;
		}

		float swipeX = Math.abs(e1.getX() - e2.getX());
		float swipeY = Math.abs(e1.getY() - e2.getY());

		// The horizontal movement must also be greater than the vertical movement, so diagonal or
		// mostly vertical flings are not treated as swipes.
		if ((e1.getX() - e2.getX()) > swipeMinDistance && swipeX > swipeY) {
			onSwipeLeft();
		} else if ((e2.getX() - e1.getX()) > swipeMinDistance && swipeX > swipeY) {
			onSwipeRight();
		}

		return false;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
