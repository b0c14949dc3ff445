/*
 * Title bar handler for the activity list page. The back button finishes the activity, and every
 * other button id is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class MineActTitleListener
    implements TitleButtonListener
{
    final MineActListActivity activity;

    MineActTitleListener(MineActListActivity mineactlistactivity)
    {
        super();
        activity = mineactlistactivity;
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
