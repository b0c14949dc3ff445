/*
 * Binds a list of ConfigItem rows into a title with either a checkbox image or a value text, and
 * reuses recycled row views through CheckableItemViewHolder tags. getView inflates the row layout
 * only for a new view, caches its three children in a holder stored as the view's tag, and on
 * reuse only rebinds data, so the tag must be set before any row can come back as convertView.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.data.CheckType;
import com.ixrivo.szlife.model.data.ConfigItem;

import java.util.ArrayList;

public class CheckableItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list from the caller; every element must be a ConfigItem, since getOptionAt and getView
	 * cast without checking.
	 */
	private ArrayList items;

	public CheckableItemAdapter(Activity activity, ArrayList items) {
		super();
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	public ConfigItem getOptionAt(int position) {
		return (ConfigItem) (this.items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOptionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_list_item_2, null);
			holder = new CheckableItemViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.TextView01);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.CheckIcon);
			holder.valueView = (TextView) convertView.findViewById(R.id.TV);
			convertView.setTag(holder);
		} else {
			holder = (CheckableItemViewHolder) convertView.getTag();
		}
		ConfigItem item = (ConfigItem) items.get(position);
		holder.titleView.setText(item.getName());
		CheckType type = item.getType();
		// CHK rows hide the value text and choose the filled or empty checkbox drawable from
		// isActive; TV rows hide the icon and show getExtra instead.
		if (type == CheckType.CHK) {
			holder.valueView.setVisibility(View.GONE);
			holder.checkIcon.setVisibility(View.VISIBLE);
			if (item.isActive()) {
				holder.checkIcon.setImageResource(R.drawable.cbox_on_bg);
			} else {
				holder.checkIcon.setImageResource(R.drawable.cbox_bg);
			}

		} else if (type == CheckType.TV) {
			holder.valueView.setVisibility(View.VISIBLE);
			holder.checkIcon.setVisibility(View.GONE);
			holder.valueView.setText(item.getExtra());
		}

		return convertView;
	}

}
