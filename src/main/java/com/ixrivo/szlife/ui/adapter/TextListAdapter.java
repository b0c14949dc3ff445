/*
 * Shows a list of strings as trimmed text rows, each with an image that appears on every row
 * except the last. Rows are recycled through an ItemHolder tag.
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

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	
	public TextListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;

	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.list_item_text_list, null, false);
			holder = new ItemHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// The last row hides its image
		if (position == this.items.size() - 1) {
			// With a single entry, position 0 is also the last row, so no image is shown at all.
			holder.image.setVisibility(View.GONE);
		} else {
			// Set again here because a recycled view may come from the former last row with its
			// image hidden.
			holder.image.setVisibility(View.VISIBLE);
		}
		// Each entry must be a String, and trim strips the whitespace around it before display.
		holder.title.setText(((String) this.items.get(position)).trim());
		return convertView;
	}
}
