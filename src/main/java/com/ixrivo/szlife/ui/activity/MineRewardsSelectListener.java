/*
 * Opens the shared option popup for the type filter. It sets selectorType to 1 so the dismiss
 * listener later restores typeArrowImage, and turns that arrow downward. It then refills the popup
 * with each trimmed monthLabels entry before dropping it down from the clicked view.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;

class MineRewardsSelectListener implements View.OnClickListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsSelectListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.selectorType = 1;

        activity.typeArrowImage
                .setImageResource(R.drawable.news_computer_filter_bottom);
        activity.optionPopup.clearItems();

        for (int i = 0; i < activity.monthLabels.length; i++) {
            activity.optionPopup.addItem(new ActionItem(
                    activity.monthLabels[i].trim()));
        }

        activity.optionPopup.showDropDown(view);
    }

}
