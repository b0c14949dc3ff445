/*
 * Tab change listener attached in MainActivity.setupTabs; it takes no action when the tab changes.
 */
package com.ixrivo.szlife;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
    }
}
