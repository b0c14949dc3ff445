/*
 * Shows each ActionItem's title in a one-line row, inflating the row layout once per new view and
 * setting only the text again on reuse.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;

import java.util.ArrayList;

/**
 * Title-only rows. Elements must be ActionItem, and only the title is shown.
 */
public class TextAdapter extends BaseAdapter {

	/**
	 * Raw list from the caller; getView casts every element to ActionItem.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public TextAdapter(Context context, ArrayList items) {
		super();
		this.items = items;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the ActionItem itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions as well, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleTextViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tariff_list_item, null);
			holder = new SimpleTextViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.TextView01);
			convertView.setTag(holder);
		} else {
			holder = (SimpleTextViewHolder) convertView.getTag();
		}
		// The cast runs on each bind, so an element that is not an ActionItem fails only when its
		// row is displayed.
		holder.titleView.setText(((ActionItem) items
				.get(position)).getTitle());

		return convertView;
	}

}
