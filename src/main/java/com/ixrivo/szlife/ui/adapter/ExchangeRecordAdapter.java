/*
 * Lists exchange records as a fixed text prefix plus each entry's subtitle, with a month-day date
 * taken from the entry's title. Rows are recycled through an ExchangeRecordHolder kept as the view
 * tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.TitledEntry;

import java.util.ArrayList;

public class ExchangeRecordAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;

	public ExchangeRecordAdapter(Context context, ArrayList items) {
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
		ExchangeRecordHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.list_item_exchange_record, null, false);
			holder = new ExchangeRecordHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.record);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeRecordHolder) convertView.getTag();
		}
		
		TitledEntry entry = (TitledEntry) this.items.get(position);
		// Keeps only the month and day of the "yyyy-MM-dd ..." value
		String title = entry.getTitle().split(" ")[0].trim();
		// The date part is split on dashes, so index 1 is the month and index 2 the day; a date
		// part with fewer than two dashes throws ArrayIndexOutOfBoundsException.
		String month = title.split("-")[1].trim();
		String day = title.split("-")[2].trim();
		String date = month + "-" + day;
		// The subtitle follows the fixed prefix with no separator.
		String record = "成功抢兑" + entry.getSubtitle();
		holder.title.setText(record);
		holder.time.setText(date);
		return convertView;
	}
}
