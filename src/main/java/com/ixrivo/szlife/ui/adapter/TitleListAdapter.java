/*
 * Lists Review objects as one-line rows, each showing the review's text. getView inflates the row
 * layout only when no recycled view is passed, caches its text view in a TitleViewHolder tag, and
 * on every call rebinds the text for the given position.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Review;

import java.util.ArrayList;

/** The adapter class of the list. */
public class TitleListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	public TitleListAdapter(Activity activity, ArrayList items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}
	
	/**
	 * Casts without checking, so the list must hold only Review objects; getItem returns this same
	 * object.
	 */
	public Review getItemAt(int position) {
		return (Review) items.get(position);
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
		// The id is the position, so it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TitleViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.title_item_main, null);

			//setup custom UI components
			holder = new TitleViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.text);			
			
			//cache the custom view holde
			convertView.setTag(holder);
		} else {
			//recycle existing const view
			holder = (TitleViewHolder) convertView.getTag();
		}
		//Bind view with data
		holder.titleView.setText(((Review) items.get(position)).getText());

		return convertView;
	}
}
