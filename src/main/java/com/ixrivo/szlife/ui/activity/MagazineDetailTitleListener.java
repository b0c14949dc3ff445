/*
 * Title bar handler for the article page. Only the back button is handled: it finishes the
 * activity, and every other button id is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class MagazineDetailTitleListener
    implements TitleButtonListener
{
    final MagazineArticleDetailActivity activity;

    MagazineDetailTitleListener(MagazineArticleDetailActivity magazinearticledetailactivity)
    {
        super();
        activity = magazinearticledetailactivity;
    }

    public void onButtonClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.title_btn_back: 
            activity.finish();
            break;
        }
    }
}
