/*
 * Screens implement this; WaterfallAdapterView wraps it in a platform OnItemClickListener and
 * passes itself as the parent.
 */
package com.ixrivo.szlife.ui.view.waterfall.lib.internal;

import android.view.View;

/** A tap on a row of a waterfall list; the position counts the list's header row. */
public interface OnWaterfallItemClickListener {

	void onItemClick(WaterfallAdapterView parent, View view, int position, long id);
}
