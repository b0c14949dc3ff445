/*
 * onPostCreate runs after onCreate and onStart, so initData and then initListeners see the views
 * set up in onCreate.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of screens that set their layout in onCreate, then load their data and wire their
 * listeners once the views exist.
 */
public abstract class TitleBaseActivity extends Activity {

	protected abstract void initData();

	protected abstract void initListeners();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		initData();
		initListeners();
	}
}
