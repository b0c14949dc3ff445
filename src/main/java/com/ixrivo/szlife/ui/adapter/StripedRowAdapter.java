/*
 * Shows KeyValueItem rows as three text columns for name, value and description, with two
 * background colours that alternate by position. The inflater is taken once from the activity in
 * the constructor, and rows are recycled through a StripedRowHolder tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.data.KeyValueItem;

import java.util.ArrayList;

public class StripedRowAdapter extends BaseAdapter {
	
	private ArrayList items;
	private LayoutInflater inflater;
 
	public StripedRowAdapter(Activity activity, ArrayList items) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	public KeyValueItem getRowItem(int position) {
		return (KeyValueItem) items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRowItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StripedRowHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the layout parameters on the root element of the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.list_item_striped_row, null);
			holder = new StripedRowHolder(this);
			holder.row = (RelativeLayout) convertView.findViewById(R.id.row);
			holder.first = (TextView) convertView.findViewById(R.id.first);
			holder.second = (TextView) convertView.findViewById(R.id.second);
			holder.third = (TextView) convertView.findViewById(R.id.third);
			convertView.setTag(holder);
		} else {
			holder = (StripedRowHolder) convertView.getTag();
		}
		// The colour is set on every bind, not only at inflation, because a recycled row may move
		// from an odd to an even position; positions 0, 2 and 4 get the first colour and 1, 3 and
		// 5 the second.
		if (position % 2 == 0) {
			holder.row.setBackgroundColor(Color.parseColor("#ece9e5"));
		} else {
			holder.row.setBackgroundColor(Color.parseColor("#f9f5ee"));
		}
		holder.first.setText(((KeyValueItem) this.items.get(position)).getName());
		holder.second.setText(((KeyValueItem) this.items.get(position)).getValue());
		holder.third.setText(((KeyValueItem) this.items.get(position)).getDescription());
		return convertView;
	}
}
