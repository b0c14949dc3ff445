/*
 * Binds VideoDetail items to rows from R.layout.news_item, mapping fields by the code rather than
 * by their names: getName() gives the title, getTitle() the summary, getUrl() the time, and
 * getBrief() the image URL. Rows are reused through a NewsAdapterHolder in the view tag, and each
 * bind rewrites the text, read color and image.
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
import com.ixrivo.szlife.model.VideoDetail;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private ArrayList items = null;
	private Context context = null;

	public NewsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		
	}

	public VideoDetail getNewsItem(int position) {
		return (VideoDetail) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getNewsItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		NewsAdapterHolder newsholder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.news_item, null);

			newsholder = new NewsAdapterHolder();
			newsholder.titleView = (TextView) convertView
					.findViewById(R.id.news_subtitle);
			newsholder.summaryView = (TextView) convertView
					.findViewById(R.id.summary);
			newsholder.timeView = (TextView) convertView
					.findViewById(R.id.news_time);
			newsholder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_news_image);
			convertView.setTag(newsholder);
		} else {
			newsholder = (NewsAdapterHolder) convertView.getTag();
		}
		VideoDetail item = (VideoDetail) this.items.get(position);
		newsholder.titleView.setText(item.getName());
		// The summary keeps at most six characters, so a ten-character value shows its first six,
		// and values of six or fewer show unchanged.
		if (item.getTitle().length() > 6) {
			newsholder.summaryView
					.setText(item.getTitle().substring(0, 6));
		} else {
			newsholder.summaryView.setText(item.getTitle());
		}

		// The time view keeps at most eight characters of getUrl(); for example, a
		// twelve-character value shows its first eight.
		if (item.getUrl().length() > 8) {
			newsholder.timeView.setText(item.getUrl().substring(0, 8));
		} else {
			newsholder.timeView.setText(item.getUrl());
		}
		//判断是否已读
		String readNews = "NEWS12" + item.getId();
		// The read key is "NEWS12" plus the item id; the title goes grey when the flag is true and
		// back to black otherwise.
		if (PrefsHelper.getBoolean2(context,
				"szlife_news_readed", readNews)) {
			newsholder.titleView.setTextColor(Color.rgb(154, 154, 154));
		} else {
			newsholder.titleView.setTextColor(Color.rgb(0, 0, 0));
		}
		String imageUrl = item.getBrief();
		// default_pic shows until the load finishes; the display options are fetched from
		// SessionData on each bind rather than cached in a field.
		newsholder.imageView
				.setImageResource(R.drawable.default_pic);
		ImageLoader.getInstance().displayImage(imageUrl,
				newsholder.imageView, SessionData
						.getInstance().getImageOptions());
		return convertView;

	}

}
