/*
 * Puts the upward arrow back on whichever filter opened the shared popup when that popup closes.
 * selectorType 0 restores arrowImage and 1 restores typeArrowImage. Any other value changes
 * nothing.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.PopupWindow;

import com.ixrivo.szlife.R;

class MineRewardsPopupDismissListener implements PopupWindow.OnDismissListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsPopupDismissListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.selectorType == 0) {
            activity.arrowImage.setImageResource(R.drawable.news_computer_filter_top);
        } else if (activity.selectorType == 1) {
            activity.typeArrowImage.setImageResource(R.drawable.news_computer_filter_top);
        }
    }
}
