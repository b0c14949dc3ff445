/*
 * Shows ShareTarget entries as rows of a drawable icon and a name, recycling row views through
 * ImageTextViewHolder tags.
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
import com.ixrivo.szlife.model.ShareTarget;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	/**
	 * An instance field, not a local: each getView call overwrites it with the holder of the row
	 * being bound, so it points at the most recently bound row.
	 */
	private ImageTextViewHolder holder;

	public ImageTextAdapter(Context context, List items) {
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
		// Returns the boxed position rather than the ShareTarget.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast runs before any view work, so a non-ShareTarget element throws before a row is
		// inflated.
		ShareTarget item = (ShareTarget) items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_list_cell2, null);
			holder = new ImageTextViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}
		holder.iconView.setImageDrawable(item.getIcon());
		holder.titleView.setText(item.getName());

		return convertView;
	}

}
