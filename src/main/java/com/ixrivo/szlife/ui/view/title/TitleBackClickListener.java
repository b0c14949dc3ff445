/*
 * Forwards clicks on the title bar back button to the widget's TitleButtonListener, looked up at
 * click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

	final TitleWidget titleWidget;
	TitleBackClickListener(TitleWidget widget) {
		this.titleWidget = widget;
	}
	
	@Override
	public void onClick(View view) {
		titleWidget.buttonListener.onButtonClick(view);
	}

}
