/*
 * Keeps its own list of items and turns each one into an ImageView row whose height comes from the
 * item. The fetcher loads the picture into that row. setItems and addItems change the list and
 * then notify the list view, so rows are built again.
 */
package com.ixrivo.szlife.ui.view.waterfall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrivo.szlife.ui.view.waterfall.bitmap.util.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a waterfall list, one full-width picture per row. */
public class WaterfallAdapter extends BaseAdapter {

	private final ImageFetcher fetcher;
	/**
	 * The adapter owns this list; getItems hands out this same list rather than a copy, so a
	 * change made through it shows only after notifyDataSetChanged.
	 */
	private final ArrayList<WaterfallerItem> items = new ArrayList<WaterfallerItem>();

	public WaterfallAdapter(ImageFetcher fetcher) {
		this.fetcher = fetcher;
	}

	/**
	 * Clears the list and then adds through addItems, so the list view is notified only once,
	 * after the new items are in.
	 */
	public void setItems(List<WaterfallerItem> list) {
		items.clear();
		addItems(list);
	}

	public void addItems(List<WaterfallerItem> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public ArrayList<WaterfallerItem> getItems() {
		return items;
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
		// The id is simply the position, so an id is not stable once items are added or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is always an ImageView, because this adapter builds no other kind of
		// view.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(parent.getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Row heights never go below 120 pixels: a height of 0 gives 120, and 300 stays 300.
		image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Math.max(items.get(position).getHeight(), 120)));
		// A recycled view is loaded again with this position's picture, which replaces the picture
		// of its earlier row.
		fetcher.loadImage(items.get(position).getImageUrl(), image);
		return image;
	}
}
