/*
 * Forwards clicks on the home title icon to the widget's HomeTitleButtonListener, looked up at
 * click time.
 */
package com.ixrivo.szlife.ui.view.title;

import android.view.View;

class HomeTitleImageClickListener implements View.OnClickListener{

	final HomeTitleWidget widget;	
	HomeTitleImageClickListener(HomeTitleWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(View view) {
		widget.buttonListener.onButtonClick(view);
	}

}
