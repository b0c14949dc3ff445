/*
 * Forwards a tap on a day cell of this page's calendar grid to the parent SignInCalendarFragment,
 * passing the grid's current CalendarAdapter and the tapped position.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.ui.adapter.CalendarAdapter;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridPageFragment host;

    GridItemClickListener(GridPageFragment owner) {
        super();
        this.host = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        host.host.onDayClicked(
                (CalendarAdapter) host.gridView.getAdapter(), position);
    }
}
