/*
 * Click listener that opens the all-news screen. It builds the intent on the fragment's activity
 * and starts it through the fragment.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.AllNewsFragmentActivity;

class AllNewsClickListener implements View.OnClickListener {
    
    final HomeFragment owner;
    
    AllNewsClickListener(HomeFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, AllNewsFragmentActivity.class);
        owner.startActivity(intent);
    }
}
