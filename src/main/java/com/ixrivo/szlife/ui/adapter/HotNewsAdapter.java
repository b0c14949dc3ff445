/*
 * Binds hot-news items to rows from R.layout.hot_news_item, each with a title, summary, capped
 * comment count and picture. getView reuses rows through a HotNewsAdapterHolder in the view tag
 * and rewrites every field on each call, including the title's read color, which is looked up
 * through PrefsHelper. Pictures load asynchronously through ImageLoader from SessionData's image
 * host plus the item's small image path.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.bean.NoteDetail;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class HotNewsAdapter extends BaseAdapter {

	private ArrayList items = null;
	private Context context = null;
	/**
	 * Display options read once from SessionData at construction and shared by all rows.
	 */
	private DisplayImageOptions imageLoader;

	public HotNewsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		imageLoader = SessionData.getInstance().getImageOptions();
	}

	/**
	 * Returns the element cast to Detail, while getView casts the same elements to NoteDetail, so
	 * each element must be usable as both.
	 */
	public Detail getHotNews(int position) {
		return (Detail) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getHotNews(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		HotNewsAdapterHolder hotholder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.hot_news_item, null);

			hotholder = new HotNewsAdapterHolder();
			hotholder.titleView = (TextView) convertView
					.findViewById(R.id.hot_news_title);
			hotholder.imageView = (ImageView) convertView
					.findViewById(R.id.hot_news_picture);
			hotholder.summaryView = (TextView) convertView
					.findViewById(R.id.news_text);
			hotholder.commentCountView = (TextView) convertView
					.findViewById(R.id.hot_news_comment_number);
			convertView.setTag(hotholder);
		} else {
			hotholder = (HotNewsAdapterHolder) convertView.getTag();
		}
		NoteDetail item = (NoteDetail) items.get(position);
		hotholder.titleView.setText(item.getTitle());
		hotholder.summaryView.setText(item.getSummary());
		String commentCount = "";
		// Counts above 100000 show as "100000+ 评", while a count of 99 shows "99 评".
		if (item.getComments() > 100000) {
			commentCount = 100000 + "+";
		} else {
			commentCount = item.getComments() + "";
		}
		hotholder.commentCountView.setText(commentCount + " 评");
		// Plain concatenation: no separator is added between the host and the path.
		String imageUrl = SessionData.getInstance().getImageHost()
				+ item.getSmallLitImg();
		// The placeholder is set first, so the recycled row's old picture is not shown while the
		// new one loads.
		hotholder.imageView
				.setImageResource(R.drawable.loading_picture_rectangular);
		ImageLoader.getInstance().displayImage(imageUrl,
				hotholder.imageView, imageLoader);
		// The read key is "NEWS21" plus the content id; read titles turn grey, and unread ones are
		// reset to black for recycled rows.
		String readNews = "NEWS21" + item.getContentId();
		if (PrefsHelper.getBoolean2(context,
				"szlife_news_readed", readNews)) {
			hotholder.titleView.setTextColor(Color.rgb(154, 154, 154));
		} else {
			hotholder.titleView.setTextColor(Color.rgb(0, 0, 0));
		}
		return convertView;

	}
}
