/*
 * Handles the category screen's title bar back button by saving changed categories and finishing
 * with a result.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class TaxonomyTitleListener implements TitleButtonListener {
    final CustomTaxonomyActivity activity;

    TaxonomyTitleListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onButtonClick(final View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			boolean isChanged = false;
			// Categories are saved only when isCategoryChanged reports a change, and the flag
			// records whether that happened.
			if (activity.isCategoryChanged()) {
				activity.saveCategories(activity.selectedCategories);
				isChanged = true;
			}

			// The result is RESULT_OK even when nothing changed, so callers read
			// is_category_changed to tell the two cases apart.
			activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra(
					"is_category_changed", isChanged));
			activity.finish();
			break;
		}
	}
}
