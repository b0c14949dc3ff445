/*
 * When a media player finishes playing, rewinds it to the start so the same sound can play again.
 */
package com.ixrivo.szlife.ui.activity;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    ReplayOnCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }

}
