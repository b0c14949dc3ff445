/*
 * Hides the notice panel and records the shown notice's id under "public_notice" in preferences.
 * NoticeCallback checks that same key and id, so the notice stays hidden on later loads.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.util.PrefsHelper;

class DismissNoticeClickListener implements View.OnClickListener  {
    
    final HomeFragment owner;
    
    DismissNoticeClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.contentLayout.setVisibility(View.GONE);
        PrefsHelper.putBoolean2(owner.activity, "public_notice", String.valueOf(owner.selectedIndex));
    }
    
}
