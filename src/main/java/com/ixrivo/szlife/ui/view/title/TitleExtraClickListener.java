/*
 * Forwards clicks on the title bar extra text to the widget's TitleButtonListener, looked up at
 * click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class TitleExtraClickListener implements View.OnClickListener{

	final TitleWidget titleWidget;	
	TitleExtraClickListener(TitleWidget widget) {
		this.titleWidget = widget;
	}
	
	@Override
	public void onClick(View view) {
		titleWidget.buttonListener.onButtonClick(view);
	}

}
