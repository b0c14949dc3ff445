/*
 * Backs a list of activity rows, each showing an ActivityItem's title and an action button.
 * getView inflates the row layout only when no recycled view is passed, and caches the title and
 * button in an ActivityViewHolder2 stored as the view's tag. On every call it rebinds both views
 * for the given position. The button's ActivityClickListener reads this adapter's items and
 * context directly.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;

import java.util.ArrayList;

public class ActivityListAdapter extends BaseAdapter {

	/**
	 * Must hold ActivityItem objects only, because getView and the click listener cast each entry
	 * without checking.
	 */
	ArrayList items = null;
	Context context;

	public ActivityListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_item2,				
					null, false);

			holder = new ActivityViewHolder2(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.actionButton = (Button) convertView.findViewById(R.id.action);
			convertView.setTag(holder);
		}
		
		else {
			holder = (ActivityViewHolder2) convertView.getTag();
		}
		
		ActivityItem data = (ActivityItem) items.get(position);
		holder.titleView.setText(data.getTitle());
		// A new listener is made on each bind because a recycled row can move to another position,
		// and the old listener would open the wrong item.
		holder.actionButton.setOnClickListener(new ActivityClickListener(this,
				position));
		
		return convertView;
	}
}
