/*
 * Starts playback of the current video in MediaPlayerActivity when the play image is tapped, after
 * checking that a network is available; clicks on any other view id are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.mediaplayer.MediaPlayerActivity;
import com.ixrivo.szlife.util.AppUtils;

class VideoPlayClickListener implements View.OnClickListener {

	final VideoDetailInformationActivity activity;
	VideoPlayClickListener(final VideoDetailInformationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_detail_play_img:
			boolean isOpenFlow = AppUtils
					.isNetworkAvailable(activity);
			// Without a network only a short toast is shown and no activity starts.
			if (!isOpenFlow) {
				Toast.makeText(activity, "未连接网络暂时无法播放视频", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent1 = new Intent(activity,
						MediaPlayerActivity.class);
				// The player receives the URL from getSdVideoUrl under the extra key video_path.
				intent1.putExtra("video_path",
						activity.video.getSdVideoUrl());
				activity.startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}
}
