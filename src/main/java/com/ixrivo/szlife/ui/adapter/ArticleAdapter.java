/*
 * Binds a list of ArticleItem objects to rows inflated from R.layout.article_item. getView
 * inflates a row only when no recycled view is given, keeps its views in an ArticleAdapterHolder
 * stored as the view tag, and then rewrites the text, comment count, read color and thumbnail on
 * every call, since a recycled row still carries the previous item's state. Read state is looked
 * up through PrefsHelper under the "szlife_news_readed" group, and thumbnails load through the
 * shared ImageLoader with options taken from SessionData.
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
import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements must be ArticleItem; the adapter keeps the caller's reference, and
	 * getCount reads its size on every call.
	 */
	private ArrayList items = null;
	private Context context = null;
	/**
	 * Display options, not a loader: read once from SessionData at construction and reused for
	 * every thumbnail.
	 */
	private DisplayImageOptions imageLoader;

	public ArticleAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		imageLoader = SessionData.getInstance().getImageOptions();
	}

	public ArticleItem getArticle(int position) {
		return (ArticleItem) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getArticle(position);
	}

	/**
	 * The position serves as the id, so an item's id changes when items before it are inserted or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ArticleAdapterHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.article_item, null);

			holder = new ArticleAdapterHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.news_summary);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.news_comment_number);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.news_picture);
			convertView.setTag(holder);
		} else {
			holder = (ArticleAdapterHolder) convertView.getTag();
		}
		// Reset to visible first because a recycled row may have been hidden by an earlier item
		// that had no thumbnail.
		holder.imageView.setVisibility(View.VISIBLE);
		ArticleItem article = (ArticleItem) items.get(position);
		holder.summaryView.setText(article.getIntroduction());
		holder.titleView.setText(article.getTitle());
		if (article.isHasComments()) {
			holder.commentCountView.setVisibility(View.VISIBLE);
			String commentCount = "";
			// Counts above 100000 are capped, so 123456 shows "100000+ 评", while exactly 100000
			// shows "100000 评" and 42 shows "42 评".
			if (article.getCommentCount() > 100000) {
				commentCount = 100000 + "+";
			} else {
				commentCount = article.getCommentCount() + "";
			}
			holder.commentCountView.setText(commentCount + " 评");
		} else {
			holder.commentCountView.setVisibility(View.GONE);
		}
		// 判断是否已读
		String readNews = "NEWS11" + article.getId();
		// The read key is "NEWS11" plus the article id; a true flag turns the summary grey
		// (154,154,154), otherwise it is reset to black so a recycled row does not keep the grey.
		if (PrefsHelper.getBoolean2(context,
				"szlife_news_readed", readNews)) {
			holder.summaryView.setTextColor(Color.rgb(154, 154, 154));
		} else {
			holder.summaryView.setTextColor(Color.rgb(0, 0, 0));
		}
		// A null, empty or literal "null" thumb hides the image; otherwise the placeholder is set
		// before the asynchronous load, so the row does not show a recycled row's picture in the
		// meantime.
		if (article.getThumb() != null && !article.getThumb().equals("")
				&& !article.getThumb().equals("null")) {
			holder.imageView
					.setImageResource(R.drawable.loading_picture_rectangular);
			ImageLoader.getInstance().displayImage(article.getThumb(), holder.imageView, imageLoader);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;

	}

}
