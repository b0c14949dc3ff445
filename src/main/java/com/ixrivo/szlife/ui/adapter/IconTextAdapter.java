/*
 * Binds ActionItem entries to rows of a title and an icon, inflating the row layout only for new
 * views and setting both fields again on each call.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;

import java.util.ArrayList;

/**
 * Rows with a title and a drawable resource icon. Elements must be ActionItem.
 */
public class IconTextAdapter extends BaseAdapter {
	
	/**
	 * Raw list; getView casts every element to ActionItem, so any other type throws
	 * ClassCastException when its row is displayed.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public IconTextAdapter(Context context, ArrayList items) {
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
		// Returns the position boxed as an Integer, not the ActionItem; callers that need the item
		// must look it up in the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_list_cell, null);
			holder = new IconTextViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.TextView01);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (IconTextViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((ActionItem) items.get(position)).getTitle());
		// getIconRes is used as a drawable resource id.
		holder.iconView.setImageResource(((ActionItem) items.get(position)).getIconRes());

		return convertView;
	}

}
