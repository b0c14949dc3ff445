/*
 * Forwards any click on the view it is set on to onCartClick of the widget's buttonEvents, which
 * is read at click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class CartClickListener implements View.OnClickListener {

	final ShopTitleWidget titleWidget;
	CartClickListener(ShopTitleWidget widget) {
		this.titleWidget = widget;
	}

	@Override
	public void onClick(View view) {
		titleWidget.buttonEvents.onCartClick();
	}

}
