package com.ixrivo.szlife.ui.activity;

import android.app.Activity;

/**
 * Base of screens that set up their views and data in two steps and handle back in one place.
 */
public abstract class BaseActivity extends Activity {

	public void initViews() {
	}

	public void initData() {
	}

	/** The back key ends here; screens that return a result override it. */
	protected void onBackAction() {
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}
}
