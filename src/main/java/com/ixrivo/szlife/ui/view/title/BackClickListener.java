/*
 * Forwards any click on the view it is set on to onBackClick of the widget's buttonEvents, which
 * is read at click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ShopTitleWidget titleWidget;
	BackClickListener(ShopTitleWidget widget) {
		this.titleWidget = widget;
	}

	@Override
	public void onClick(View view) {
		titleWidget.buttonEvents.onBackClick();
	}

}
