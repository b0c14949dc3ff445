/*
 * Handles title bar button taps for the rewards screen. Only the back button, R.id.title_btn_back,
 * acts, and it finishes the activity. Other ids are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题栏监听
 * 
 * 
 */
class MineRewardsTitleListener implements TitleButtonListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsTitleListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
