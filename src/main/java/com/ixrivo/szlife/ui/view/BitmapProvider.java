/*
 * Declares one method that returns a Bitmap built with a given Context.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 创建Bitmap的接口类
 *
 * @file BitmapProvider.java
 *
 */
public interface BitmapProvider {
	
	public Bitmap provideBitmap(Context context);

}
