/*
 * Opens the detail screen for a tapped topic row, choosing the screen by the content type id of
 * the matching TaggedDetail in activity.topics. News opens NewsBrowserActivity with a numeric id.
 * Picture sets are copied into a ListDetail for PictureNewsDetailActivity. Videos are copied into
 * a VideoItem2 for VideoDetailInformationActivity. Other type ids do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.bean.TaggedDetail;
import com.ixrivo.szlife.util.AppUtils;

class TopicItemClickListener implements OnItemClickListener {
	final TopicActivity activity;

	TopicItemClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// the first two rows of the list are headers
		final int position = i - 2;
		// Header rows map to negative positions and are ignored. For example, tapping row 2 opens
		// topics[0].
		if (position < 0)
			return;
		final int type = ((TaggedDetail) activity.topics.get(position)).getContentTypeId();
		final String id = ((TaggedDetail) activity.topics.get(position)).getContentId();
		final String videoId = ((TaggedDetail) activity.topics.get(position)).getContentId();
		String ServiceUrl = SessionData.getInstance().getImageHost();
		int commentCount = ((TaggedDetail) activity.topics.get(position)).getComments();
		// The chosen index is recorded before any screen is started, including for types that open
		// nothing.
		activity.selectedIndex = position;
		switch (type) {
		case 1: {// 新闻
			Intent newsIntent = new Intent(activity,
					NewsBrowserActivity.class);
			Bundle newsBundle = new Bundle();
			// Integer.parseInt throws NumberFormatException if the content id is not a decimal
			// integer.
			newsBundle.putInt("newsId", Integer.parseInt(id));
			newsIntent.putExtras(newsBundle);
			activity.startActivityForResult(newsIntent, 2);
			break;
		}
		case 2: {// 图集
			// Copies the list fields one by one into a Serializable bean so the whole item can
			// travel in the intent extras under "picture_news". The comment count is also passed
			// on its own.
			ListDetail item = new ListDetail();
			TaggedDetail temp = (TaggedDetail) activity.topics.get(position);

			item.setItems(temp.getList());
			item.setChecked(false);
			item.setViewNum(((TaggedDetail) activity.topics
					.get(position)).getViewNum());
			item.setUrl(((TaggedDetail) activity.topics
					.get(position)).getUrl());
			item.setTitle(((TaggedDetail) activity.topics.get(position))
					.getTitle());
			// The keyword is filled with the content id, because videoId holds the same value as
			// id.
			item.setKeyword(videoId);
			item.setSubtitle(((TaggedDetail) activity.topics
					.get(position)).getSubtitle());
			item.setComments(commentCount);
			item.setContentId(id);
			item.setStatus(((TaggedDetail) activity.topics
					.get(position)).getStatus());
			item.setContentTypeId(type);
			item.setDate(((TaggedDetail) activity.topics.get(position))
					.getPublishTime());
			item.setTime(((TaggedDetail) activity.topics.get(position))
					.getTime());
			item.setAddress(((TaggedDetail) activity.topics
					.get(position)).getAddress());
			item.setContent(((TaggedDetail) activity.topics
					.get(position)).getContent());
			item.setSummary(((TaggedDetail) activity.topics
					.get(position)).getSummary());
			item.setCategory(((TaggedDetail) activity.topics
					.get(position)).getCategory());
			item.setSeq(((TaggedDetail) activity.topics.get(position))
					.getSeq());
			item.setAddress(((TaggedDetail) activity.topics
					.get(position)).getAddress());
			item.setLevel(((TaggedDetail) activity.topics.get(position))
					.getLevel());
			Intent pictureIntent = new Intent(activity, PictureNewsDetailActivity.class);
			Bundle videoBundle = new Bundle();
			videoBundle.putSerializable("picture_news", item);
			videoBundle.putInt("commentCount", commentCount);
			pictureIntent.putExtras(videoBundle);
			activity.startActivityForResult(pictureIntent, 1);
			break;
		}
		case 3: {// 视频
			com.ixrivo.szlife.model.VideoItem2 item = new com.ixrivo.szlife.model.VideoItem2();
			TaggedDetail temp = (TaggedDetail) activity.topics
					.get(position);

			// Like the news branch, this parses the content id, so a non-numeric id throws here.
			item.setId(Integer.parseInt(temp.getContentId()));
			item.setTitle(temp.getFakeTitle());
			item.setLargeImage(temp.getBigTitleImg());
			// The playable URL is built by plain concatenation of the session image host and the
			// memo field. No separator is added.
			String url = ServiceUrl + temp.getMemo();
			item.setContentUrl(url);
			item.setViews(0);
			// first non-empty text field becomes the description
			String description = "";
			if (!AppUtils.isStringEmpty(temp.getCategory())) {
				description = temp.getCategory();
			} else {
				if (!AppUtils.isStringEmpty(temp.getContent())) {
					description = temp.getContent();
				} else {
					if (!AppUtils.isStringEmpty(temp.getSummary())) {
						description = temp.getSummary();
					} else {
						if (!AppUtils.isStringEmpty(temp.getIntroduction())) {
							description = temp.getIntroduction();
						}
					}
				}
			}
			item.setIntroduction(description);
			Bundle videoBundle = new Bundle();
			videoBundle.putSerializable("video_detail", item);

			Intent videoIntent = new Intent(activity, VideoDetailInformationActivity.class);
			videoIntent.putExtras(videoBundle);
			// Unlike the other two branches, this uses startActivity, so no result comes back to
			// the activity.
			activity.startActivity(videoIntent);
			break;
		}

		default:
			break;
		}
	}
}
