/*
 * Binds ServiceEntry items to rows from R.layout.item_layout, each with a title, an icon taken
 * from the entry's code as a drawable resource id, and a trailing area whose look depends on the
 * entry's ChannelType. getView reuses rows through a CategoryAdapterHolder kept in the view tag,
 * so the IV, TV and NONE branches each set the visibility of all three of the subtitle, arrow and
 * status views.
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
import com.ixrivo.szlife.model.data.ChannelType;
import com.ixrivo.szlife.model.data.ServiceEntry;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private ArrayList items = null;
	/**
	 * Created once from the activity passed in and reused for every row, rather than created per
	 * row.
	 */
	private LayoutInflater inflater = null;

	public CategoryAdapter(Activity context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public ServiceEntry getCategory(int position) {
		return (ServiceEntry) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getCategory(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryAdapterHolder catholder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_layout, null);

			catholder = new CategoryAdapterHolder();
			catholder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			catholder.iconView = (ImageView) convertView
					.findViewById(R.id.item_icon);
			catholder.arrowView = (ImageView) convertView
					.findViewById(R.id.arrow);
			catholder.statusView = (ImageView) convertView
					.findViewById(R.id.item_status);
			catholder.subtitleView = (TextView) convertView
					.findViewById(R.id.item_sub_info);
			convertView.setTag(catholder);
		} else {
			catholder = (CategoryAdapterHolder) convertView.getTag();
		}
		ServiceEntry item = (ServiceEntry) items.get(position);
		catholder.titleView.setText(item.getText());
		// getCode() must be a drawable resource id, because it is passed straight to
		// setImageResource.
		catholder.iconView.setImageResource(item.getCode());
		ChannelType t = item.getChannel();
		// IV rows show only the status icon, using message_message_secrecy, and hide both the
		// subtitle and the arrow.
		if (t == ChannelType.IV) {
			catholder.subtitleView.setVisibility(View.GONE);
			catholder.arrowView.setVisibility(View.GONE);
			catholder.statusView.setVisibility(View.VISIBLE);
			catholder.statusView
					.setImageResource(R.drawable.message_message_secrecy);
		} else if (t == ChannelType.TV) {
			// TV rows show the entry's extra text as the subtitle, show the arrow, and show the
			// message_message status icon.
			catholder.subtitleView.setText(item.getExtra());
			catholder.arrowView.setVisibility(View.VISIBLE);
			catholder.subtitleView.setVisibility(View.VISIBLE);
			catholder.statusView.setVisibility(View.VISIBLE);
			catholder.statusView.setImageResource(R.drawable.message_message);
		} else if (t == ChannelType.NONE) {
			// This branch hides the status view. Types other than IV, TV and
			// NONE leave these views as the recycled row had them.
			catholder.arrowView.setVisibility(View.GONE);
			catholder.subtitleView.setVisibility(View.GONE);
			catholder.statusView.setVisibility(View.GONE);
		}
		return convertView;

	}

}
