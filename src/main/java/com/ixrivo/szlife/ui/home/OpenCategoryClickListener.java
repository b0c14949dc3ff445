/*
 * Opens the category activity with "category_id" set to 2, the extra name CategoryFragment reads
 * from its host activity's intent.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.ActCateFragmentActivity;

class OpenCategoryClickListener implements View.OnClickListener {

    final HomeFragment owner;

    OpenCategoryClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ActCateFragmentActivity.class);
        intent.putExtra("category_id", 2);
        owner.startActivity(intent);

    }
}
