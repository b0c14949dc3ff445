/*
 * Tracks which original adapter item sits in each slot during a drag. It starts as the identity
 * map, and DragGridView moves entries as cells shift and looks them up in both directions.
 */
package com.cn.welbetro;

final class ReorderingPositions
{
  private int[] positions;

  public ReorderingPositions(DragGridView paramDragGridView, int paramInt)
  {
    int[] arrayOfInt = new int[paramInt];
    for (int i = 0; i < paramInt; i++)
      arrayOfInt[i] = i;
    this.positions = arrayOfInt;
  }

  public final int getPosition(int paramInt)
  {
    return this.positions[paramInt];
  }

  /**
   * Removes the entry at the first index and reinserts it at the second, shifting the entries
   * between by one. E.g. [0,1,2,3] after movePosition(1,3) becomes [0,2,3,1].
   */
  public final void movePosition(int paramInt1, int paramInt2)
  {
    if (paramInt1 != paramInt2)
    {
      int[] arrayOfInt = this.positions;
      if (paramInt1 < paramInt2)
      {
        int i = arrayOfInt[paramInt1];
        int n = paramInt1;
        while (n < paramInt2)
        {
          arrayOfInt[n] = arrayOfInt[(n + 1)];
          n++;
        }
        arrayOfInt[paramInt2] = i;
      }
      else
      {
        int j = arrayOfInt[paramInt1];
        int m = paramInt1;
        while (m > paramInt2)
        {
          arrayOfInt[m] = arrayOfInt[(m - 1)];
          m--;
        }
        arrayOfInt[paramInt2] = j;
      }
    }
  }

  /**
   * Reverse lookup by linear scan. E.g. in [0,2,3,1], item 1 is at slot 3; -1 means the item is
   * not in the map.
   */
  public final int findIndex(int paramInt)
  {
	    int[] arrayOfInt = this.positions;
	    int j = arrayOfInt.length;
    for (int i = 0; i < j; i++)
    {
      if (paramInt == arrayOfInt[i])
        return i;
    }
    
    return -1;
  }
}
