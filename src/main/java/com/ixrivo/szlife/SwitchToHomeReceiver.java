/*
 * Receiver that MainActivity registers for its switch-to-home action; on any broadcast it selects
 * tab 0 of the static tabHost, which setupTabs must already have set.
 */
package com.ixrivo.szlife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SwitchToHomeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    SwitchToHomeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.tabHost.setCurrentTab(0);
    }
}
