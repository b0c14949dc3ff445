/*
 * GridView that sets its own height from the item count, assuming three columns: two rows or fewer
 * wrap their content, and more rows get a fixed height.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ixrivo.szlife.util.DeviceUtil;

public class ShareGridView extends GridView {

	private Context context;

	public ShareGridView(Context context) {
		this(context, null);
	}

	public ShareGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	public ShareGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Rows round up, so 7 items give 2 full rows plus 1 partial row, which makes 3.
		int count = adapter.getCount();
		int rows = count / 3;
		int other = count % 3;
		if (other > 0) {
			rows += 1;
		}
		// The adapter must be non-null, and the view must already have layout params, such as
		// after inflation into a parent.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (rows <= 2) {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// For example, a screen width of 1080 and a fading edge of 0 give (1080 / 3) * 2 = 720
			// px.
			params.height = (DeviceUtil.getScreenWidth(context) - 4 * getVerticalFadingEdgeLength()) / 3 * 2;
		}
		this.setLayoutParams(params);
	}
}
