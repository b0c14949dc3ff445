/*
 * Share button handler: until hasLotteryChance is true it only shows a toast saying the lottery
 * chance is being fetched; afterwards it calls shareToWeChat.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

class ShakeLotteryClickListener implements View.OnClickListener {
    final ShakeLotteryActivity activity;

    ShakeLotteryClickListener(ShakeLotteryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!activity.hasLotteryChance) {
            Toast.makeText(activity, "正在获取抽奖机会...", Toast.LENGTH_LONG).show();
            return;
        }

        activity.shareToWeChat();
    }
}
