/*
 * Receives the start position and drop position when a drag ends on a different valid slot.
 */
package com.cn.welbetro;

public abstract interface OnRearrangeListener
{
  public abstract void onRearrange(int paramInt1, int paramInt2);
}
