/*
 * Routes title-bar clicks on the information screen. Back ends the activity through
 * finishWithResult, and share opens the share dialog only once the content has loaded.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题显示监听器
 */
class InformationTitleListener implements TitleButtonListener {

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.ui.view.title.TitleButtonListener#onButtonClick(android
     * .view.View)
     */
    @Override
    public void onButtonClick(View view) {
        // 根据所点击的按钮返回或分享
        switch (view.getId()) {
        case R.id.title_btn_back: {
            activity.finishWithResult();
        }
            break;
        case R.id.title_btn_share: {
            // Until loaded is true the share button does nothing, because the share listener reads
            // articleItem.
            if (activity.loaded == true) {
                activity.showShareDialog();
            }
        }
            break;

        default:
            break;
        }
    }

    InformationTitleListener(EventInformationActivity activity) {
        this.activity = activity;
    }

    final EventInformationActivity activity;
}
