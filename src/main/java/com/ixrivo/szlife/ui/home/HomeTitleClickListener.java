/*
 * Routes home title-bar clicks: the menu button opens district selection for a result, and the
 * image button opens the capture screen.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.activity.CaptureActivity;
import com.ixrivo.szlife.ui.activity.SelectDistActivity;
import com.ixrivo.szlife.ui.view.title.HomeTitleButtonListener;

class HomeTitleClickListener implements HomeTitleButtonListener {

    final HomeFragment owner;

    HomeTitleClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onButtonClick(View v) {
        Intent intent;
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
        case R.id.menu_back:
            intent = new Intent(owner.activity, SelectDistActivity.class);
            // Request code 1001 marks the district-selection result when it comes back to the
            // fragment's onActivityResult.
            owner.startActivityForResult(intent, 1001);
            break;
        case R.id.imageView1:
            intent = new Intent(owner.activity, CaptureActivity.class);
            owner.startActivity(intent);
            break;
        }
    }
}
