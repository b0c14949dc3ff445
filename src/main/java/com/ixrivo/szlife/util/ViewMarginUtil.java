/*
 * Repositions a view by replacing its layout params with RelativeLayout params that carry the old
 * size and new margins.
 */
package com.ixrivo.szlife.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * view工具
 */
public class ViewMarginUtil {

	public static void setViewMargins(View v, int startX, int startY) {
		ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
				v.getLayoutParams());
		// The right and bottom margins are the start plus the size: startX 10 with width 100 gives
		// a right margin of 110.
		mlp.setMargins(startX, startY, startX + mlp.width, startY + mlp.height);
		// Building from MarginLayoutParams copies the size and margins but no RelativeLayout
		// rules, so any alignment rules on the view are dropped.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mlp);
		v.setLayoutParams(lp);
	}

	public static void setViewMarginsTopLeft(View v, int leftMargin,
			int topMargin) {
		ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
				v.getLayoutParams());
		mlp.setMargins(leftMargin, topMargin, 0, 0);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mlp);
		v.setLayoutParams(lp);
	}

}
