/*
 * Click handler that requests the news detail again and shows the related title area while hiding
 * the footer, undoing what PictureNewsInfoHandler sets after a rejected or failed load.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class PictureNewsReloadListener implements View.OnClickListener {
    final PictureNewsDetailByIdActivity activity;

    PictureNewsReloadListener(PictureNewsDetailByIdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadNewsById();
        activity.relatedTitleLayout.setVisibility(View.VISIBLE);
        activity.relatedFooterLayout.setVisibility(View.GONE);
    }
}
