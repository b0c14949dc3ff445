/*
 * Shows a list of ItemRecord rows, each with a summary text and an icon. getView reuses a recycled
 * row through the IconTextHolder in its tag, sets the summary, and fills the icon from one of two
 * sources chosen by the record's owner.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SourceType;
import com.ixrivo.szlife.model.data.ItemRecord;

import java.util.ArrayList;

public class IconTextListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	public IconTextListAdapter(Activity activity, ArrayList items) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	/**
	 * Casts without checking, so the list must hold only ItemRecord objects; getItem returns this
	 * same object.
	 */
	public ItemRecord getItemAt(int position) {
		return (ItemRecord) items.get(position);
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

		IconTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_item_category42, null);

			//setup custom UI components
			holder = new IconTextHolder(this);

			holder.textView = (TextView) convertView.findViewById(R.id.text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			
			//cache the custom view holde
			convertView.setTag(holder);
		} else {
			//recycle existing const view
			holder = (IconTextHolder) convertView.getTag();
		}
		//Bind view with data
		holder.textView.setText(((ItemRecord) items.get(position)).getSummary());
		SourceType sourceType = ((ItemRecord) items.get(position)).getOwner();
		// For LOCAL records the type code is a drawable resource id, and it is set straight on the
		// icon.
		if (sourceType == SourceType.LOCAL) {
			holder.iconView.setImageResource(((ItemRecord) items.get(position))
					.getTypeCode());
		} else if (sourceType == SourceType.SERVER) {
			String url = ((ItemRecord) items.get(position)).getTitle();
			ImageLoader.getInstance().displayImage(url, holder.iconView,
					SessionData.getInstance().getImageOptions());
		}

		return convertView;
	}
}
