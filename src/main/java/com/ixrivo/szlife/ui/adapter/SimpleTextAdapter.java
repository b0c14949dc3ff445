/*
 * Shows Category2 options as single text rows, each labelled with the option's name and recycled
 * through a SimpleTextHolder tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Category2;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseAdapter {
	
	private ArrayList items;
	private Context context;

	public SimpleTextAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Casts the entry at the position, so the list must hold only Category2 objects.
	 */
	public Category2 getOption(int position) {
		return (Category2) this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	/**
	 * The row id is the option's own id rather than its position, so AdapterView click callbacks
	 * receive the category id.
	 */
	@Override
	public long getItemId(int position) {
		return ((Category2) this.items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleTextHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.list_item_simple_text, null);
			holder = new SimpleTextHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (SimpleTextHolder) convertView.getTag();
		}
		holder.text.setText(((Category2) this.items.get(position)).getName());
		return convertView;
	}
}
