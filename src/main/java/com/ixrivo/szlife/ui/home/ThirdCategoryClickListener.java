/*
 * Opens ActCateFragmentActivity with category_id 3 when the view in HomeFragment is clicked; it
 * matches FirstCategoryClickListener except for the id.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.ActCateFragmentActivity;

class ThirdCategoryClickListener implements View.OnClickListener {
    final HomeFragment owner;

    ThirdCategoryClickListener(HomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, ActCateFragmentActivity.class);
        intent.putExtra("category_id", 3);
        owner.startActivity(intent);
    }
}
