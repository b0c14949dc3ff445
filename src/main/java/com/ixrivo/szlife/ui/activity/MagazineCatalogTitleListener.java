/*
 * Title bar handler for the catalog page. Back finishes the activity. Share opens the share dialog
 * only once loaded2 is true. Any other button does nothing.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class MagazineCatalogTitleListener
    implements TitleButtonListener
{
    final MagazineCatalogActivity activity;

    MagazineCatalogTitleListener(MagazineCatalogActivity magazinecatalogactivity)
    {
        super();
        activity = magazinecatalogactivity;
    }

    public void onButtonClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.title_btn_back: 
            activity.finish();
            return;

        case R.id.title_btn_share: 
            break;
        }
        // A share tap before loading has finished is ignored.
        if (activity.loaded2)
        {
            activity.showShareDialog();
            return;
        }
    }
}
