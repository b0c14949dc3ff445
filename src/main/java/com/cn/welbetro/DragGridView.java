/*
 * Grid that lets the user long-press a cell and drag it to a new slot while the cells shift to
 * make room. A long click sets the dragged view and slot, then starts a lift animation. When that
 * animation ends, DragStartListener builds a slot map and a floating bitmap copy. Touch moves then
 * move the copy, animate the cells in between and update the map. On release, the copy is removed,
 * the adapter redraws, and the rearrange listener gets the start and end positions. Slot 0 never
 * accepts a drop, so the first entry stays in place.
 */
package com.cn.welbetro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView implements OnDragEventListener {
	View draggedItemView;
	private DragStartListener animationEndListener;
	/**
	 * Adapter position under the finger at ACTION_DOWN; it is the "from" value passed to the
	 * rearrange listener.
	 */
	private int dragStartPosition;
	private View dragView;
	Animation fadeOutAnimation;
	private boolean hasDragMoved = false;
	int downX;
	int downY;
	boolean dragMode = false;
	protected int dpi;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Slot the dragged cell occupies now, in the order kept by reorderingPositions.
	 */
	protected int lastDraggingPosition;
	/**
	 * True while swap animations run; onDragMove ignores touch moves until SwapAnimationListener
	 * clears it.
	 */
	protected boolean movingChildViews = false;
	protected OnRearrangeListener onRearrangeListener;
	/**
	 * Maps slots to original adapter positions; DragStartListener replaces it at the start of each
	 * drag.
	 */
	protected ReorderingPositions reorderingPositions;
	/**
	 * Screen minus view coordinates at ACTION_DOWN, used to turn view-local touch points into
	 * window positions for the floating copy.
	 */
	private int rawOffsetX;
	private int rawOffsetY;
	private int targetPosition;
	/**
	 * Finger offset inside the touched cell, so the floating copy keeps the same grip point under
	 * the finger.
	 */
	private int touchOffsetX;
	private int touchOffsetY;
	private int touchPosition;
	/**
	 * Listener supplied by the caller, called by DragLongClickListener after drag mode starts.
	 */
	AdapterView.OnItemLongClickListener userLongClickListener;

	private WindowManager windowManager;
	private AdapterView.OnItemLongClickListener longClickListener = new DragLongClickListener(this);

	private Category placeholderCategory = new Category();
	
	public DragGridView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);

		// The context must be an Activity, because it is cast to one to read the display density.
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity) paramContext).getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		this.dpi = localDisplayMetrics.densityDpi;
		this.animationEndListener = new DragStartListener(this);
		
		placeholderCategory.setId(-8);
		placeholderCategory.setName("");
		placeholderCategory.setParentId(-8);
	}

	/**
	 * Converts a slot to a visible child by taking the item originally in that slot. E.g. with map
	 * [0,2,3,1] and first visible 0, slot 3 returns the child of item 1.
	 */
	private View getChildViewAt(int paramInt) {
		return getChildAt(
				this.reorderingPositions.getPosition(paramInt)
						- getFirstVisiblePosition());
	}

	/**
	 * Slides the view in the first slot onto the second slot's bounds over 150 ms, and fill-after
	 * holds it there. SwapAnimationListener then lays it out at the second view's left and top and
	 * clears the animation.
	 */
	private void animateSwap(int paramInt1, int paramInt2) {
		if (this.dragMode) {
			View localView1 = getChildViewAt(paramInt1);
			View localView2 = getChildViewAt(paramInt2);
			Rect localRect1 = new Rect();
			getViewBounds(localView1, localRect1);
			Rect localRect2 = new Rect();
			getViewBounds(localView2, localRect2);
			TranslateAnimation localTranslateAnimation = new TranslateAnimation(
					0.0F, localRect2.left - localRect1.left, 0.0F,
					localRect2.top - localRect1.top);
			localTranslateAnimation.setDuration(150L);
			localTranslateAnimation.setFillEnabled(true);
			localTranslateAnimation.setFillBefore(true);
            localTranslateAnimation.setFillAfter(true);
			SwapAnimationListener localSwapAnimationListener = new SwapAnimationListener(this,
					localView1, localView2.getLeft(), localView2.getTop());
			localTranslateAnimation.setAnimationListener(localSwapAnimationListener);
			localView1.startAnimation(localTranslateAnimation);
		}
	}

	/**
	 * Fills the rect only in drag mode; otherwise it is left as passed in.
	 */
	private void getViewBounds(View paramView, Rect paramRect) {
		if (this.dragMode) {
			paramRect.set(paramView.getLeft(), paramView.getTop(),
					paramView.getRight(), paramView.getBottom());
		}
	}

	/**
	 * Grows the dragged cell from nothing to 1.4 times its size around its centre while fading it
	 * to half opacity over 250 ms. No fill is kept, so the cell snaps back, and DragStartListener
	 * takes over when the animation ends.
	 */
	protected void animateDragged() {

		AnimationSet localAnimationSet = new AnimationSet(true);
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.4F,
				0.0F, 1.4F, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(250L);
		
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.5F);
		localAlphaAnimation.setDuration(250L);
		localAnimationSet.addAnimation(localScaleAnimation);
		localAnimationSet.addAnimation(localAlphaAnimation);
		localAnimationSet.setFillAfter(false);
		localAnimationSet.setAnimationListener(this.animationEndListener);
		this.draggedItemView.clearAnimation();
		this.draggedItemView.startAnimation(localAnimationSet);
	}

	/**
	 * Returns the last attached child.
	 */
	public View getChildView2() {
		return getChildAt(getChildCount() - 1);
	}

	public boolean isDragMode() {
		return this.dragMode;
	}

	/**
	 * DragSrcollView calls this to decide whether to stop intercepting touches.
	 */
	public boolean onDragEvent() {
		return isDragMode();
	}

	public void onDragMove(int paramInt1, int paramInt2) {
		if (!this.movingChildViews) {
			if (this.dragView != null) {
				this.layoutParams.alpha = 0.8F;
				// The window position is the touch point minus the grip offset plus the screen
				// offset. E.g. down at (120,80) in a cell at (100,60) gives a grip of (20,20);
				// with a raw offset of (0,300), a move to (150,90) puts the copy at (130,370).
				this.layoutParams.x = (paramInt1 - this.touchOffsetX + this.rawOffsetX);
				this.layoutParams.y = (paramInt2 - this.touchOffsetY + this.rawOffsetY);
				this.windowManager.updateViewLayout(this.dragView, this.layoutParams);
			}
			// pointToPosition gives an original adapter position, and findIndex turns it into the
			// slot it now occupies.
			int i = pointToPosition(paramInt1, paramInt2);
			if (i == -1) {
				this.targetPosition = -1;
			} else {
				this.targetPosition = this.reorderingPositions
						.findIndex(i);
			}
			if ((-1 != this.targetPosition)
					&& (this.lastDraggingPosition != this.targetPosition)) {
				// Slot 0 is never a target, so nothing can displace the first cell.
				if (this.targetPosition != 0) {
					if (this.dragMode) {
						// The views must be moved before the map is updated, because reorderViews
						// finds its views through the current map.
						reorderViews(this.lastDraggingPosition,
								this.targetPosition);
						this.reorderingPositions.movePosition(
								this.lastDraggingPosition,
								this.targetPosition);
						this.lastDraggingPosition = this.targetPosition;
					}
				}
			}
		}
	}

	/**
	 * Ends a drag. The target is the last slot reached while moving, or the item under the finger
	 * if no move happened. The rearrange listener is only called when that differs from the start
	 * position and lies inside the adapter.
	 */
	public void onDrop(int paramInt1, int paramInt2) {
		int i;
		if (this.hasDragMoved)
			i = this.targetPosition;
		else
			i = pointToPosition(paramInt1, paramInt2);
		View localView1 = getChildViewAt(this.lastDraggingPosition);
		localView1.clearAnimation();
		DragGridAdapter localDragGridAdapter = (DragGridAdapter) getAdapter();
		// A drop outside any cell or on slot 0 leaves touchPosition at its ACTION_DOWN value,
		// which equals dragStartPosition, so no rearrange is reported.
		if ((i != -1) && (i != 0))
			this.touchPosition = i;
		// Redraws the cells from the adapter data, replacing the positions the swap animations
		// laid out. The data itself is not reordered here.
		localDragGridAdapter.notifyDataSetChanged();
		if ((this.touchPosition != this.dragStartPosition)
				&& (this.touchPosition >= 0)
				&& (this.touchPosition < getAdapter().getCount()) && (this.onRearrangeListener != null))
			this.onRearrangeListener.onRearrange(this.dragStartPosition,
					this.touchPosition);
	}


	public void onEvent(MotionEvent paramMotionEvent) {
		dispatchTouchEvent(paramMotionEvent);
	}

	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		boolean bool;
		// Action 0 is ACTION_DOWN. The down point, start position and offsets are recorded here,
		// and false is returned so the children still receive the touch.
		if (paramMotionEvent.getAction() == 0) {
			this.downX = ((int) paramMotionEvent.getX());
			this.downY = ((int) paramMotionEvent.getY());
			int i = pointToPosition(this.downX, this.downY);
			this.dragStartPosition = i;
			this.touchPosition = i;
			if (this.touchPosition == -1) {
				bool = super.onInterceptTouchEvent(paramMotionEvent);
			} else {
				// The item's root view must be a ViewGroup for this cast.
				ViewGroup localViewGroup = (ViewGroup) getChildAt(this.touchPosition - getFirstVisiblePosition());
				this.touchOffsetX = (this.downX - localViewGroup.getLeft());
				this.touchOffsetY = (this.downY - localViewGroup.getTop());
				this.rawOffsetX = ((int) (paramMotionEvent.getRawX() - this.downX));
				this.rawOffsetY = ((int) (paramMotionEvent.getRawY() - this.downY));
				bool = false;
			}
		} else {
			bool = super.onInterceptTouchEvent(paramMotionEvent);
		}
		return bool;
	}

	/**
	 * An AT_MOST spec with a very large height makes the grid measure its full content height, so
	 * an enclosing scroll view does the scrolling instead of the grid.
	 */
	public void onMeasure(int w, int h) {
		super.onMeasure(w, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean bool = true;
		// Events are handled here only while a floating copy exists and the touch began on an
		// item; true is returned to consume them.
		if ((this.dragView != null) && (this.touchPosition != -1)) {
			switch (paramMotionEvent.getAction()) {
			// Action 1 is ACTION_UP. The floating copy is removed before onDrop reads the target.
			case 1:
				int i = (int) paramMotionEvent.getX();
				int j = (int) paramMotionEvent.getY();
                if (dragMode)
                    dragMode = false;
                stopDrag();
				onDrop(i, j);
                hasDragMoved = false;
				this.movingChildViews = false;
				break;
			// Action 3 is ACTION_CANCEL. The drag ends and the cells redraw, but no rearrange is
			// reported.
			case 3:
				dragMode = false;
				stopDrag();
				((DragGridAdapter) getAdapter()).notifyDataSetChanged();
				hasDragMoved = false;
				this.movingChildViews = false;
				break;
			// Action 2 is ACTION_MOVE. hasDragMoved makes onDrop use the slot tracked while
			// moving.
			case 2:
					if (isDragMode()) {
						if (!this.hasDragMoved) {
                            hasDragMoved = true;
						}
						onDragMove((int) paramMotionEvent.getX(),
								(int) paramMotionEvent.getY());
				}
			}
		} else {
			bool = super.onTouchEvent(paramMotionEvent);
		}
		return bool;
	}

	/**
	 * Moves the dragged view to the target slot and shifts each view in between by one slot. E.g.
	 * from 2 to 4, the views in slots 4 and 3 animate to slots 3 and 2, and the dragged view is
	 * laid out at slot 4's earlier bounds.
	 */
	protected void reorderViews(int paramInt1, int paramInt2) {
		if (paramInt1 != paramInt2) {
            View i = getChildViewAt(paramInt1);
            View target = getChildViewAt(paramInt2);
            Rect rect = new Rect();
            int j;
            // Set before the animations start and cleared by the first SwapAnimationListener to
            // finish.
            movingChildViews = true;
			if (dragMode) {
                if(paramInt2 < paramInt1){
                    // Target bounds are read before any view moves, so the dragged view lands on
                    // the target's original place.
                    getViewBounds(target, rect);
                    for(j = paramInt2; j < paramInt1; j++) {
                        animateSwap(j, j + 1);
                    }
                    i.layout(rect.left, rect.top, rect.right, rect.bottom);
                }else{
                    getViewBounds(target, rect);
                    for(j = paramInt2; j > paramInt1; j--) {
                        animateSwap(j, j - 1);
                    }
                    i.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        }
    }

    public void setOnItemClickListener(
            AdapterView.OnItemClickListener paramOnItemClickListener) {
        super.setOnItemClickListener(paramOnItemClickListener);
    }

    /**
     * The caller's listener is stored and the internal one is installed instead, so a drag always
     * begins before the caller's listener runs.
     */
    public void setOnItemLongClickListener(
            AdapterView.OnItemLongClickListener paramOnItemLongClickListener) {

        this.userLongClickListener = paramOnItemLongClickListener;
        super.setOnItemLongClickListener(this.longClickListener);
    }

    public void setOnRearrangeListener(
            OnRearrangeListener paramOnRearrangeListener) {
        this.onRearrangeListener = paramOnRearrangeListener;
    }

    /**
     * Replaces any existing floating copy with a new window showing the bitmap at the
     * grip-adjusted position. Gravity 51 anchors x and y to the top-left, and -2 makes the window
     * wrap its content.
     */
    public void startDrag(Bitmap paramBitmap, int paramInt1, int paramInt2) {
        stopDrag();
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.gravity = 51;
        this.layoutParams.x = (paramInt1 - this.touchOffsetX + this.rawOffsetX);
        this.layoutParams.y = (paramInt2 - this.touchOffsetY + this.rawOffsetY);
        this.layoutParams.width = -2;
        this.layoutParams.height = -2;
        this.layoutParams.flags = 408;
        this.layoutParams.format = -3;
        this.layoutParams.windowAnimations = 0;
        ImageView localImageView = new ImageView(getContext());
        localImageView.setImageBitmap(paramBitmap);
        this.windowManager = ((WindowManager) getContext().getSystemService(
                "window"));
        this.windowManager.addView(localImageView, this.layoutParams);
        this.dragView = localImageView;
    }

    /**
     * The guard keeps the lift animation from restarting during a drag.
     */
    public void startDragMode() {
        if (!this.dragMode) {
            this.dragMode = true;
            animateDragged();
        }
    }

    /**
     * Does nothing when no floating copy exists, so repeated calls have no effect.
     */
    public void stopDrag() {
        if (this.dragView != null) {
            this.windowManager.removeView(this.dragView);
            this.dragView = null;
        }
    }
}
