/*
 * Long-click handler that DragGridView installs in place of the caller's. On an enabled grid that
 * is not already dragging, it records the pressed view and slot, starts drag mode, and then
 * forwards the click to the caller's listener.
 */
package com.cn.welbetro;

import android.view.View;
import android.widget.AdapterView;

final class DragLongClickListener implements AdapterView.OnItemLongClickListener
{
  private DragGridView grid;

  DragLongClickListener(DragGridView paramDragGridView)
  {
    this.grid = paramDragGridView;
  }

  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    boolean bool;
    if ((this.grid.isEnabled()) && (!this.grid.isDragMode()))
    {
      this.grid.draggedItemView = this.grid.getChildAt(paramInt);
      this.grid.lastDraggingPosition = paramInt;
      this.grid.startDragMode();
      if (this.grid.userLongClickListener != null)
        this.grid.userLongClickListener.onItemLongClick(paramAdapterView, paramView, paramInt, paramLong);
      // Returning true consumes the long click; false lets the platform treat it as unhandled.
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
