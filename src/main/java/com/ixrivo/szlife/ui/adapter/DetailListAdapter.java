/*
 * Shows AwardItem rows with the award name, the activity name, and a date and a time split out of
 * one date string, recycling row views through DetailViewHolder tags.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.AwardItem;

import java.util.ArrayList;

public class DetailListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Every element must be an AwardItem; getView casts each one.
	 */
	private ArrayList items;

	public DetailListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.point_prize_detail_item, null);
			holder = new DetailViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.prize_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.prize_destiny);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.prize_date);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}

		AwardItem item = (AwardItem) items.get(position);
		// getDate must contain a space: the text before the first space becomes the date and the
		// next piece the time, so "D T" shows "D" and "T"; with no space the index 1 lookup
		// throws.
		String date = item.getDate().split(" ")[0].trim(); // 截取时间
		String time = item.getDate().split(" ")[1].trim(); // 截取时间
		// Names are trimmed before display; a null award or activity name throws here.
		holder.titleView.setText(item.getAwardName().trim());
		holder.subtitleView.setText(item.getActivityName().trim());
		holder.dateView.setText(date);
		holder.timeView.setText(time);

		return convertView;
	}
}
