/*
 * Fills the video detail screen from the detail response: the view count, like count and date go
 * to text views, and time, title and introduction are copied onto the activity's video. onFinish
 * then requests the share count for the same index, so that request follows success and failure
 * alike.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.VideoDetail2;
import com.ixrivo.szlife.json.JsonResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;

class VideoDetailCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final VideoDetailInformationActivity activity;
	private final int index;
	
	VideoDetailCallback(final VideoDetailInformationActivity activity, final int index){
		this.activity=activity;
		this.index=index;
	}

	@Override
	public void onSuccess(int statusCode, String json) {
		super.onSuccess(statusCode, json);
		VideoDetail2 videoDetail = JsonResponseParser.parseVideoDetailResult(json).getVideo();
		Date d = videoDetail.getTime();
		// The like count is shown in likeCountText and the view count in playCountText.
		int shareCount = videoDetail.getLikes();
		int playCount = videoDetail.getViews();
		activity.playCountText.setText(playCount+"");
		activity.likeCountText.setText(shareCount + "");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// The date is shown in scoreText with day precision, as yyyy-MM-dd.
		activity.scoreText.setText(df.format(d));
		activity.video.setTime(d);
		String title = videoDetail.getTitle();
		String description = videoDetail.getIntroduction();
		activity.video.setTitle(title);
		activity.video.setIntroduction(description);
	}
	
	@Override
	public void onFailure(int statusCode, Throwable e, String response) {
		super.onFailure(statusCode, e, response);
	}
	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish runs after either onSuccess or onFailure, so the share count is requested even
		// when the details failed to load.
		activity.requestShareCount(index);
	}
}
