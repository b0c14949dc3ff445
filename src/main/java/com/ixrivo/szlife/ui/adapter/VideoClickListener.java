/*
 * Opens the video detail screen for a clicked video row, passing the whole video entry.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.ui.activity.VideoDetailInformationActivity;

class VideoClickListener implements View.OnClickListener {


	private final VideoItem2 video;
	final NewsListAdapter2 adapter;


	VideoClickListener(NewsListAdapter2 adapter, VideoItem2 video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();

		// The captured VideoItem2 is sent as a Serializable under "video_detail".
		bundle.putSerializable("video_detail", video);

		Intent intent = new Intent(this.adapter.context, VideoDetailInformationActivity.class);
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}

}
