/*
 * Forwards a tap in the province list to openCity with the tapped position; the activity decides
 * which province that index means.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectProvinceItemListener implements AdapterView.OnItemClickListener {
    final SelectProvinceActivity activity;

    SelectProvinceItemListener(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openCity(position);
    }
}
