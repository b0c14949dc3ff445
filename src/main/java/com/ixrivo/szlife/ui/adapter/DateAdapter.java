/*
 * Lists DateItem entries in rows from R.layout.date_item, each showing a title and its log time
 * rewritten from dot-separated to dash-separated form. Rows are reused through a DateAdapterHolder
 * stored in the view tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.DateItem;

import java.util.ArrayList;

public class DateAdapter extends BaseAdapter {

	private ArrayList items = null;
	private Context context = null;

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DateAdapterHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.date_item, null, false);
			holder = new DateAdapterHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (DateAdapterHolder) convertView.getTag();
		}
		DateItem dateItem = (DateItem) this.items.get(position);
		String date = dateItem.getLogTime();

		// The dot is escaped because split takes a regex, and an unescaped dot matches every
		// character. Each of the first three parts is trimmed, so "x . y . z" becomes "x-y-z";
		// parts after the third are dropped, and fewer than three parts throw
		// ArrayIndexOutOfBoundsException.
		String[] s = date.split("\\.");
		holder.titleView.setText(dateItem.getTitle());
		date = String.format("%1$s-%2$s-%3$s", s[0].trim(), s[1].trim(),
				s[2].trim());
		date = date.trim();
		holder.dateView.setText(date);

		return convertView;
	}

	/**
	 * Keeps the caller's list; getView casts each element to DateItem.
	 */
	public DateAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

}
