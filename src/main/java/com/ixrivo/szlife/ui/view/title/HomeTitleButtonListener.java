/*
 * Single callback for all home title clicks; implementers tell controls apart by the view passed.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

/**
 * 主页title当中,用于点击事件的回调接口
 *
 */
public interface HomeTitleButtonListener {
	public void onButtonClick(View v);
}
