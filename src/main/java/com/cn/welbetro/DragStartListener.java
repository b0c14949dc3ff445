/*
 * Runs when the lift animation ends and turns the long-pressed cell into a live drag. It builds a
 * fresh slot map sized to the adapter, snapshots the cell into a bitmap, blanks the cell as an
 * "add" placeholder, and opens the floating copy at the ACTION_DOWN point.
 */
package com.cn.welbetro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

final class DragStartListener
  implements Animation.AnimationListener
{
  private DragGridView grid;

  DragStartListener(DragGridView paramDragGridView)
  {
    this.grid = paramDragGridView;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.grid.reorderingPositions = new ReorderingPositions(this.grid, this.grid.getAdapter().getCount());
    // The snapshot is taken before the cell is blanked, so the floating copy shows the original
    // text and background.
    Bitmap localBitmap = Bitmap.createBitmap(this.grid.draggedItemView.getWidth(), this.grid.draggedItemView.getHeight(), Bitmap.Config.ARGB_8888);
    this.grid.draggedItemView.draw(new Canvas(localBitmap));

    TextView textView = (TextView)grid.draggedItemView.findViewById(grid.getContext().getResources().getIdentifier("tv_drag_grid_item", "id", grid.getContext().getPackageName()));
    textView.setText("");
    textView.setBackgroundResource(grid.getContext().getResources().getIdentifier("btn_category_add", "drawable", grid.getContext().getPackageName()));

    // Uses the ACTION_DOWN coordinates, so the floating copy first appears over the pressed cell.
    this.grid.startDrag(localBitmap, this.grid.downX, this.grid.downY);
    // The fade-out animation is loaded once and kept on the grid for later drags.
    if (this.grid.fadeOutAnimation == null)
        this.grid.fadeOutAnimation = AnimationUtils.loadAnimation(this.grid.getContext(), grid.getContext().getResources().getIdentifier("fade_out", "anim", grid.getContext().getPackageName()));

  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
