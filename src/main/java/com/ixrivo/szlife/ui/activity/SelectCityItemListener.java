/*
 * Returns the tapped city to the caller: builds an Address from that city plus the activity's
 * province id and name, puts it in the "addressItem" extra with RESULT_OK, and finishes.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.ixrivo.szlife.model.Address;

class SelectCityItemListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    SelectCityItemListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Address addr = new Address();
        // position indexes activity.cities directly, so the adapter must list cities in the same
        // order.
        addr.setId(activity.cities.get(position).getId());
        addr.setName(activity.cities.get(position).getText());
        addr.setUpId(activity.provinceId);
        addr.setUpName(activity.provinceName);
        intent.putExtra("addressItem", addr);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
