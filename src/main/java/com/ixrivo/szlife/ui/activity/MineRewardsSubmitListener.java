/*
 * Opens the shared option popup for the other filter. selectorType 0 tells the dismiss listener to
 * restore arrowImage, and that arrow turns downward. The popup is then refilled from monthOptions,
 * each entry trimmed.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;

class MineRewardsSubmitListener implements View.OnClickListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsSubmitListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectorType = 0;

        activity.arrowImage.setImageResource(R.drawable.news_computer_filter_bottom);

        // Clearing first keeps the type filter's labels out of this list, since both listeners
        // fill the same optionPopup.
        activity.optionPopup.clearItems();
        for (int i = 0; i < activity.monthOptions.size(); i++) {

            activity.optionPopup.addItem(new ActionItem(activity.monthOptions
                    .get(i).trim()));
        }
        activity.optionPopup.showDropDown(view);
    }

}
