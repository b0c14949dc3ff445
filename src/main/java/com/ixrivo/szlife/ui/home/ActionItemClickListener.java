/*
 * Routes taps on the DiscoverFragment's action list. Entries whose owner is LOCAL are dispatched
 * by their position to the lottery, capture or client-activity screens, and the lottery screen is
 * guarded by a login check. SERVER entries open BrowserActivity on the URL carried in the entry's
 * subtitle. The listener reads the fragment's items, activity, queryCode and addCode fields
 * directly.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SourceType;
import com.ixrivo.szlife.model.data.ItemRecord;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.CaptureActivity;
import com.ixrivo.szlife.ui.activity.ClientActListActivity;
import com.ixrivo.szlife.ui.activity.ShakeLotteryActivity;

class ActionItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverFragment owner;

    ActionItemClickListener(DiscoverFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        if (((ItemRecord) owner.items.get(position)).getOwner() == SourceType.LOCAL) {

            // The switch relies on the three local entries sitting at positions 0, 1 and 2, in the
            // order buildMenu adds them; a LOCAL entry at any other position does nothing.
            switch (position) {
                case 0:
                    // An enabled session goes straight to the lottery screen with the fragment's
                    // current query and add codes; otherwise the login page opens for result with
                    // request code 111.
                    if (SessionData.getInstance()
                            .isEnabled()) {
                        owner.startActivity(new Intent(
                                owner.activity,
                                ShakeLotteryActivity.class)
                                .putExtra(
                                        "lotteryNum_code",
                                        owner.queryCode)
                                .putExtra(
                                        "addlottery_code",
                                        owner.addCode));
                    } else {
                        owner.openLogin(111);
                    }
                    break;
                case 1:
                    owner.startActivity(new Intent(
                            owner.activity,
                            CaptureActivity.class));
                    break;
                case 2:
                    owner.startActivity(new Intent(
                            owner.activity,
                            ClientActListActivity.class));
                    break;
            }

        } else if (((ItemRecord) owner.items.get(position)).getOwner() == SourceType.SERVER) {
            Intent intent = new Intent();
            intent.setClass(owner.activity, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", ((ItemRecord) owner.items.get(position)).getSubtitle());
            bundle.putBoolean("is_client_activity", false);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }

    }
}
