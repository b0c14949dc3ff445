/*
 * Toggles the three switch rows of the settings list: each tap flips the row's active flag and the
 * matching activity field, writes that field to SettingsPrefs, and redraws the list.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;

class SettingItemToggleListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0, 1 and 2 map to sound, vibration and background message receipt; the stored
        // preference always equals the row's new state, e.g. an active row 1 becomes inactive and
        // stores false for vibration.
        switch (position) {
        case 0:
            if (activity.items.get(0).isActive()) {
                activity.items.get(0).setActive(false);
                activity.soundOn = false;
            } else {
                activity.items.get(0).setActive(true);
                activity.soundOn = true;

            }
            SettingsPrefs.getInstance(activity).setVoiceSelected(activity.soundOn);
            break;

        case 1:
            if (activity.items.get(1).isActive()) {
                activity.items.get(1).setActive(false);
                activity.vibrateOn = false;
            } else {
                activity.items.get(1).setActive(true);
                activity.vibrateOn = true;

            }
            SettingsPrefs.getInstance(activity).setVibrateSelected(activity.vibrateOn);
            break;

        case 2:
            if (activity.items.get(2).isActive()) {
                activity.items.get(2).setActive(false);
                activity.backgroundReceive = false;
            } else {
                activity.items.get(2).setActive(true);
                activity.backgroundReceive = true;
            }
            SettingsPrefs.getInstance(activity).setReceiveMsgSelected(activity.backgroundReceive);
            break;
        }

        // Runs for every position, including ones without a toggle, so such taps only redraw.
        activity.listAdapter.notifyDataSetChanged();
    }
}
