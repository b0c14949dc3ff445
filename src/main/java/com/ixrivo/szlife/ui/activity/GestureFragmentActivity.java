/*
 * Fragment-activity counterpart of the gesture base class, with the same detector setup, the same
 * translucent status bar and the same timing rule on flings. Each event is passed to the
 * GestureDetector in dispatchTouchEvent. onDown records the press time, and onFling tests the
 * duration and the distance. Unlike the plain activity version, only one swipe callback exists.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class GestureFragmentActivity extends android.support.v4.app.FragmentActivity implements GestureDetector.OnGestureListener,
    View.OnTouchListener {

  private int swipeMinDistance = 150;
  private int swipeMaxDuration = 200;
  /**
   * Created in onCreate. Any touch dispatched before onCreate would reach a null detector.
   */
  private GestureDetector gestureDetector;
  protected boolean loaded = false;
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
    gestureDetector.onTouchEvent(ev);
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 向右滑动时回调。
   */
  protected abstract void onSwipeLeft();

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initGestureDetector();
    setupStatusBar();
  }

  private void setupStatusBar() {
    /*Build.VERSION_CODES.KITKAT:Android版本号 *手机版本大于等于4.4的情况下可以改变状态栏显示	 *version >= 4.4 return true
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
    tintManager.setStatusBarTintColor(0);
  }

  public boolean onDown(MotionEvent e) {
    // Start time for the 200 ms duration check in onFling.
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

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    long fDuration = System.currentTimeMillis() - this.lastDownTime;
    if (fDuration > swipeMaxDuration) {
      return false;
    }

    float swipeX = Math.abs(e1.getX() - e2.getX());
    float swipeY = Math.abs(e1.getY() - e2.getY());

    // A drag to the right by more than 150 pixels, for example from x=100 to x=300, calls
    // onSwipeLeft. Drags to the left trigger no callback here.
    if ((e2.getX() - e1.getX()) > swipeMinDistance && swipeX > swipeY) {
      onSwipeLeft();
    }
    return false;
  }

  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }
}
