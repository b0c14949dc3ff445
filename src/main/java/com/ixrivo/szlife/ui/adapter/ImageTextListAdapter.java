/*
 * Lists ContactInfo entries as rows with a circular avatar and one line of text. getView inflates
 * the row layout only when no recycled view is given, keeps the row's views in an ImageTextHolder
 * tag, and then binds the entry at that position.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.CircleImageView;

import java.util.ArrayList;

public class ImageTextListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public ImageTextListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the entry; getView reads the entry from the list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.android_friend_list_item,
					null);

			// setup custom UI components
			holder = new ImageTextHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.icon);

			// cache the custom view holde
			convertView.setTag(holder);
		} else {
			// recycle existing const view
			holder = (ImageTextHolder) convertView.getTag();
		}
		// Bind view with data
		ContactInfo contactInfo = (ContactInfo) items.get(position);
		// The contact's name field is passed to the image loader as the avatar URL, and the email
		// field becomes the row text.
		ImageLoader.getInstance().displayImage(
				contactInfo.getName(), holder.avatarView, SessionData
						.getInstance().getImageOptions());
		holder.titleView.setText(contactInfo.getEmail());

		return convertView;
	}
}
