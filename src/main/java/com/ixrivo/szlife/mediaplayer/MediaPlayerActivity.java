/*
 * Builds a VideoView in code as the whole content view, attaches a MediaController for the play
 * controls, then points it at the intent's URI and starts playback as soon as the activity is
 * created.
 */
package com.ixrivo.szlife.mediaplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the video at the "video_path" extra full screen, with the system's play controls. */
public class MediaPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on a null string, so the launching intent must carry the video_path
        // extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_path")));
        videoView.start();
    }
}
