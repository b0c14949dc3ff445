/*
 * Forwards clicks on the title bar shake button to the widget's TitleButtonListener, looked up at
 * click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class TitleShakeClickListener implements View.OnClickListener{

	final TitleWidget titleWidget;	
	TitleShakeClickListener(TitleWidget widget) {
		this.titleWidget = widget;
	}
	
	@Override
	public void onClick(View view) {
		titleWidget.buttonListener.onButtonClick(view);
	}

}
