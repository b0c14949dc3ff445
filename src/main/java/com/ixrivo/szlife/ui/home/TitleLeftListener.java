/*
 * Title bar handler for the category pager: the back button finishes the host activity, and any
 * other button id is ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class TitleLeftListener implements TitleButtonListener {

    final CategoryPagerFragment owner;

    TitleLeftListener(CategoryPagerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onButtonClick(View id) {
        switch (id.getId()) {
            case R.id.title_btn_back:
                owner.activity.finish();
                break;
            default:
                break;
        }
    }
}
