/*
 * Handles title-bar clicks for CategoryFragment: the back button finishes the host's activity, and
 * clicks from any other view id are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class BackButtonListener implements TitleButtonListener {
	final CategoryFragment host;

	BackButtonListener(CategoryFragment host) {
		this.host = host;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			host.activity.finish();
			break;
		default:
			break;
		}
	}
}
