/*
 * Completes one cell's swap animation. It lays the cell out at the recorded left and top, keeping
 * its size, clears the held translation, and lets the grid accept touch moves again.
 */
package com.cn.welbetro;

import android.view.View;
import android.view.animation.Animation;

final class SwapAnimationListener
  implements Animation.AnimationListener
{
  private DragGridView grid;
  private int left;
  private int top;
  private View view;

  public SwapAnimationListener(DragGridView paramDragGridView, View paramView, int paramInt1, int paramInt2)
  {
    this.grid = paramDragGridView;
    this.view = paramView;
    this.left = paramInt1;
    this.top = paramInt2;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.view.layout(this.left, this.top, this.left + this.view.getWidth(), this.top + this.view.getHeight());
    // Clearing the animation here drops the fill-after translation, so the offset is not added on
    // top of the new layout.
    this.view.clearAnimation();
    this.grid.movingChildViews = false;
    // The adapter refreshes only if the drag has already ended, so cells laid out mid-drag are not
    // redrawn away.
    if (!this.grid.dragMode)
        ((DragGridAdapter) this.grid.getAdapter()).notifyDataSetChanged();
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
