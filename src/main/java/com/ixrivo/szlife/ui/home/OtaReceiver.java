/*
 * Maps update-check broadcasts to notices in the mine fragment: no update shows the already-latest
 * notice, and a failed download shows the download-failed notice. Check completion and any other
 * action do nothing.
 */
package com.ixrivo.szlife.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收更新结果通知
 */
class OtaReceiver extends BroadcastReceiver {

    final MineFragment owner;

    OtaReceiver(MineFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.ixrivo.szlife.broadcast.OTA.noUpdate")) {
            owner.showAlreadyLatest();
        } else if (action.equals("com.ixrivo.szlife.broadcast.OTA.Checkfinish")) {
            // 检查完成时不做处理
        } else if (action.equals("com.ixrivo.szlife.broadcast.OTA.downloadFailure")) {
            owner.showDownloadFailed();
        }
    }

}
