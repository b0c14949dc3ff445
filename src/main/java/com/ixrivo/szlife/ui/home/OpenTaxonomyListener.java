/*
 * Click handler that opens the custom taxonomy screen from the category pager fragment, with
 * request code 1000 so that the result comes back to that fragment.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.CustomTaxonomyActivity;

class OpenTaxonomyListener implements View.OnClickListener {

    final CategoryPagerFragment owner;

    OpenTaxonomyListener(CategoryPagerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(owner.activity, CustomTaxonomyActivity.class);
        owner.startActivityForResult(intent,
                1000);
    }

}
