/*
 * Lists Province entries by name in a one-line text row, reusing recycled views through
 * ItemTextViewHolder tags. getItem and getItemAt return the Province at a position, while
 * getItemId is just the position.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Province;

import java.util.ArrayList;

public class ItemTextAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list directly; every element must be a Province because getItemAt and
	 * getView cast without checking.
	 */
	private ArrayList items;

	public ItemTextAdapter(Activity activity, ArrayList chooseItems) {
		super();
		inflater = LayoutInflater.from(activity);
		this.items = chooseItems;
	}

	public Province getItemAt(int position) {
		return (Province) (items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemTextViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_list_item, null);
			holder = new ItemTextViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.TextView01);
			convertView.setTag(holder);
		} else {
			holder = (ItemTextViewHolder) convertView.getTag();
		}
		Province item = (Province) (items.get(position));
		// Only getName is shown; no other Province field affects the row.
		holder.titleView.setText(item.getName());

		return convertView;
	}

}
