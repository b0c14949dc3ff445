/*
 * A Dialog that, on every show(), pins its window to the bottom-left edge at full width with zero
 * offset, and lets a touch outside the window cancel it.
 */
package com.ixrivo.szlife.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 位于屏幕底部的全宽Dialog
 *
 * @file BottomDialog.java
 *
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context, int theme) {
		super(context,theme);
	}

	/**
	 * 设置Dialog的布局格式，使其位于屏幕底部，宽度撑满整个屏幕
	 */
	private void applyWindowParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.x = 0;
		params.y = 0;
		getWindow().setAttributes(params);
		setCanceledOnTouchOutside(true);
	}
	
	@Override
	public void show() {
		// Window attributes are applied before super.show(), so the dialog first appears already
		// placed at the bottom.
		applyWindowParams();
		super.show();
	}

}
