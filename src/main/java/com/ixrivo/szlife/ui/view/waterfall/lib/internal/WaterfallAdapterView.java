/*
 * A ListView that lets callers take taps through OnWaterfallItemClickListener, so they get a
 * WaterfallAdapterView instead of a generic AdapterView.
 */
package com.ixrivo.szlife.ui.view.waterfall.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** The list under a waterfall view, reporting taps to an OnWaterfallItemClickListener. */
public class WaterfallAdapterView extends ListView {

	public WaterfallAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overloads rather than overrides the platform setter, because the parameter type differs. The
	 * wrapper passes position and id on unchanged, header rows included.
	 */
	public void setOnItemClickListener(final OnWaterfallItemClickListener listener) {
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(WaterfallAdapterView.this, view, position, id);
			}
		});
	}
}
