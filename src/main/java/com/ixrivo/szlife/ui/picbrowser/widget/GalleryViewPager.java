/*
 * A ViewPager that watches every touch for a confirmed single tap and passes it to a
 * TouchImageClickListener, while swipes still page as usual.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** A pager of pictures; currentImage is the page shown, and a tap goes to the touch listener. */
public class GalleryViewPager extends ViewPager {

    /**
     * Set by PicPagerAdapter.setPrimaryItem to the page now in front.
     */
    public UrlImageView currentImage;
    private TouchImageClickListener touchListener;
    private final GestureDetector tapDetector;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap waits out the double-tap timeout, so it fires only when no
                // second tap follows.
                if (touchListener != null) {
                    touchListener.toggleChrome();
                }
                return true;
            }
        });
    }

    public void setOnTouchImageClickListener(TouchImageClickListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed every event before normal dispatch, so taps are seen even when a page consumes the
        // touch; the detector's result is ignored.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
