/*
 * Retry handler for the article page. It requests the article again and shows the content area
 * while hiding the error footer, which undoes what the failure callback did.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class MagazineDetailRetryListener
    implements android.view.View.OnClickListener
{
    final MagazineDetailCallback callback;

    MagazineDetailRetryListener(MagazineDetailCallback magazinedetailcallback)
    {
        super();
        callback = magazinedetailcallback;
    }

    public void onClick(View view)
    {
        callback.activity.requestArticle();
        callback.activity.contentLayout.setVisibility(0);
        callback.activity.footerLayout.setVisibility(8);
    }
}
