/*
 * Forwards clicks on the home title action text to the widget's HomeTitleButtonListener, looked up
 * at click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class HomeTitleTextClickListener implements View.OnClickListener{

	final HomeTitleWidget widget;
	HomeTitleTextClickListener(HomeTitleWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(View view) {
		widget.buttonListener.onButtonClick(view);
	}

}
