/*
 * Routes title-bar clicks on the event-detail screen. Back finishes the activity, and share opens
 * the share dialog once the content has loaded.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题栏的监听器
 */
class DetailTitleListener implements TitleButtonListener {

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.ui.view.title.TitleButtonListener#onButtonClick(android
     * .view.View)
     */
    @Override
    public void onButtonClick(View view) {
        // 根据所点击的元素决定返回和分享菜单跳转
        switch (view.getId()) {
        case R.id.title_btn_back: {
            activity.finish();
        }
            break;
        case R.id.title_btn_share: {
            // Share clicks are ignored until loaded is true, because the share dialog's item
            // handler reads activityItem.
            if (activity.loaded == true) {
                activity.showShareDialog();
            }
        }
            break;

        default:
            break;
        }
    }

    DetailTitleListener(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
