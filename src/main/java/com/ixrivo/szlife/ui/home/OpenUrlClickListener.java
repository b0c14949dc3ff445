/*
 * Opens the in-app browser at the link NoticeCallback stored in the fragment's cityName field,
 * marked as not coming from a client activity. Unlike banner taps, the URL is passed on without
 * any scheme check or validation.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.ui.activity.BrowserActivity;

class OpenUrlClickListener implements View.OnClickListener {

    final HomeFragment owner;

    OpenUrlClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, BrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", owner.cityName);
        bundle.putBoolean("is_client_activity", false);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
