/*
 * Lists ItemState entries as a label with an optional progress bar, reusing row views through
 * ProgressItemViewHolder tags.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.data.ItemState;

import java.util.ArrayList;

public class ProgressItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list is used directly; every element must be an ItemState for the casts in
	 * getEntryAt and getView.
	 */
	private ArrayList items;

	public ProgressItemAdapter(Activity context, ArrayList options) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = options;
	}

	public ItemState getEntryAt(int position) {
		return (ItemState) (items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntryAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.progress_list_item, null);
			holder = new ProgressItemViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.label);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (ProgressItemViewHolder) convertView.getTag();
		}
		ItemState item = (ItemState) items.get(position);
		holder.titleView.setText(item.getLabel());
		// Both branches set a colour, so a recycled view never keeps row 0's distinct colour.
		if (position == 0) {
			holder.titleView.setTextColor(Color.rgb(150, 0, 0));
		} else {
			holder.titleView.setTextColor(Color.rgb(92, 50, 50));
		}

		// Visibility is also set in both cases: isEnabled decides whether the bar shows, and GONE
		// also removes the space it takes in the layout.
		if (item.isEnabled()) {
			holder.progressBar.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
		}

		return convertView;
	}

}
