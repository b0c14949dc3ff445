/*
 * Binds VideoItem2 items to rows from R.layout.video_item, each showing a title, the introduction
 * as source text, a capped comment count and a thumbnail. getView reuses rows through a
 * VideoAdapterHolder in the view tag and rewrites each field on every call, hiding the count when
 * the item has no comments. The read flag is keyed by a video id that NewsListAdapter.parseVideoId
 * derives from the content URL.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	private ArrayList items = null;
	private Context context = null;

	public VideoAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public VideoItem2 getVideo(int position) {
		return (VideoItem2) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getVideo(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		VideoAdapterHolder videoholder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.video_item, null);

			videoholder = new VideoAdapterHolder();
			videoholder.sourceView = (TextView) convertView
					.findViewById(R.id.news_source);
			videoholder.titleView = (TextView) convertView
					.findViewById(R.id.video_title);
			videoholder.commentCountView = (TextView) convertView
					.findViewById(R.id.comment_count);
			videoholder.imageView = (ImageView) convertView
					.findViewById(R.id.video_picture);
			convertView.setTag(videoholder);
		} else {
			videoholder = (VideoAdapterHolder) convertView.getTag();
		}
		VideoItem2 item = (VideoItem2) this.items.get(position);
		videoholder.titleView.setText(item.getTitle());
		videoholder.sourceView.setText(item.getIntroduction());
		// Visibility is set in both branches because a recycled row may have had its count hidden
		// or shown.
		if (item.isHasComments()) {
			videoholder.commentCountView.setVisibility(View.VISIBLE);
			String commentCount = "";
			// Counts above 100000 show "100000+ 评", while exactly 100000 shows "100000 评".
			if (item.getCommentCount() > 100000) {
				commentCount = 100000 + "+";
			} else {
				commentCount = item.getCommentCount() + "";
			}
			videoholder.commentCountView.setText(commentCount + " 评");
		} else {
			videoholder.commentCountView.setVisibility(View.GONE);
		}
		// 判断是否已读
		String url = item.getContentUrl();
		// 先通过字符串url获取视频的ID
		int v_id = NewsListAdapter.parseVideoId(url);
		// The key is "NEWS13" plus the parsed id; the title is grey when the flag is true and
		// black otherwise.
		String readNews = "NEWS13" + v_id;
		if (PrefsHelper.getBoolean2(context,
				"szlife_news_readed", readNews)) {
			videoholder.titleView.setTextColor(Color.rgb(154, 154, 154));
		} else {
			videoholder.titleView.setTextColor(Color.rgb(0, 0, 0));
		}
		String imageUrl = item.getThumb();
		// The placeholder is set before the asynchronous load; the options come from SessionData
		// on every bind.
		videoholder.imageView
				.setImageResource(R.drawable.loading_picture_rectangular);
		ImageLoader.getInstance().displayImage(imageUrl,
				videoholder.imageView, SessionData
						.getInstance().getImageOptions());
		return convertView;

	}

}
