/*
 * Shows a static award explanation page whose title bar back button is wired to the activity
 * through TitleBackListener; the data and listener hooks inherited from TitleBaseActivity are left
 * empty.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

public class AwardExplanationActivity extends TitleBaseActivity {
	private TitleWidget titleWidget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award_explanation);
		// The layout must be set first, because initTitle looks up the title widget by id in it.
		initTitle();
	}
	
	private void initTitle() {
		titleWidget = (TitleWidget) findViewById(R.id.award_title_widget);
		titleWidget.setTitleButtonEvents(new TitleBackListener(this));
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
