/*
 * Tap handler for the cache list: only row 0, the row that shows the cache size, opens the
 * clear-cache confirmation; other rows do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        case 0:
            activity.confirmClearCache();
            break;
        }
    }
}
