/*
 * Declares an item count, an offset and a title for each position.
 */
package com.ixrivo.szlife.ui.adapter;

public interface ItemSource {
	public int getSize();
	public int getOffset();
	public String getTitleAt(int pos);
}
