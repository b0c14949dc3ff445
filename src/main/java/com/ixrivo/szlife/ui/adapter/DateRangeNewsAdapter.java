/*
 * Fills a list of ActivityItem rows, each showing title, introduction, a start-to-end date range,
 * an image and an expired badge. getView recycles rows through a DateRangeNewsHolder kept as the
 * view tag, then sets every view again from the item so nothing carries over between recycled
 * rows. Whether an item was read comes from a boolean preference keyed by its activity id.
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
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DateRangeNewsAdapter extends BaseAdapter {

	private Context context;
	
	private ArrayList items = null;

	public DateRangeNewsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public ActivityItem getEvent(int position) {
		return (ActivityItem) this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateRangeNewsHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_daterange_news, null);
			holder = new DateRangeNewsHolder();
			holder.title = (TextView) convertView.findViewById(R.id.event_title);
			holder.date = (TextView) convertView.findViewById(R.id.event_date);
			holder.badge = (TextView) convertView.findViewById(R.id.event_badge);
			holder.image = (AutoAdjustHeightImageView) convertView.findViewById(R.id.event_image);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);
			convertView.setTag(holder);
		} else {
			holder = (DateRangeNewsHolder) convertView.getTag();
		}
		ActivityItem item = (ActivityItem) this.items.get(position);
		// The title goes into the date view and the introduction into the title view, and the read
		// colour below is applied to the view that shows the title.
		holder.date.setText(item.getTitle());
		holder.title.setText(item.getIntroduction());
		
		// Both dates use the dotted year.month.day pattern and are joined with " - " into one
		// badge text; a new formatter is built on each call.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
		String startTime = sdf.format(item.getBeginDate());
		String endTime = sdf.format(item.getEndDate());
		
		holder.badge.setText(startTime + " - " + endTime);
		String imageUrl = item.getListModeImgUrl();
		// The placeholder is set before any load, so a recycled row never keeps the previous
		// item's picture; if neither URL is usable, the placeholder stays.
		holder.image.setImageResource(R.drawable.default_news_image);
		
		// The key is a fixed prefix followed by the activity id, looked up in the
		// "szlife_news_readed" preference group.
		String key = "NEWS7" + item.getActivityId();
		boolean readed = PrefsHelper.getBoolean2(this.context, "szlife_news_readed", key);
		if (readed) {
			holder.date.setTextColor(Color.rgb(154, 154, 154));
		} else {
			holder.date.setTextColor(Color.rgb(0, 0, 0));
		}
		boolean isBadge = item.isExpired();
		if (isBadge == true) {
			holder.badgeImage.setVisibility(View.VISIBLE);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
		}
		// An empty string and the literal text "null" both count as missing, and the second list
		// image URL is then tried instead.
		if (AppUtils.isStringEmpty(imageUrl) || imageUrl.equals("null")) {
			imageUrl = item.getListModeImgUrl1();
		}
		if (!AppUtils.isStringEmpty(imageUrl) && !imageUrl.equals("null")) {
			ImageLoader.getInstance().displayImage(imageUrl, holder.image, 
					SessionData.getInstance().getImageOptions());
		}
		return convertView;
	}
}
