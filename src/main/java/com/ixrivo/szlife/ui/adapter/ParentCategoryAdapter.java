/*
 * Shows a raw list of Category objects as plain text rows and highlights the row last passed to
 * setSelectedPosition. Callers must call notifyDataSetChanged after changing the selection for the
 * colours to move.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.welbetro.Category;

import java.util.List;

/** Category names in a pop-up list; the selected one is highlighted. */
public class ParentCategoryAdapter extends BaseAdapter {

	private final Context context;
	private final List categories;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public ParentCategoryAdapter(Context context, List categories) {
		this.context = context;
		this.categories = categories;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are bare TextViews, so a recycled view can be cast back; its text, padding and
		// colours are reset every time.
		TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
		text.setPadding(24, 20, 24, 20);
		// Every element must be a Category, because the list is raw and cast here.
		text.setText(((Category) categories.get(position)).getName());
		text.setTextColor(position == selectedPosition ? Color.rgb(33, 150, 243) : Color.rgb(33, 33, 33));
		text.setBackgroundColor(position == selectedPosition ? Color.rgb(227, 242, 253) : Color.WHITE);
		return text;
	}
}
