/*
 * Popup that shows ActionItem entries as either a grid or a list. The PopupStyle given at
 * construction picks both the inflated layout and the view that gets a click handler. Items can be
 * added or cleared at any time; a dirty flag records each change, and the adapter is rebuilt only
 * at the next show call. The package-private fields items, keyword, category and
 * itemSelectListener are read by the grid and list click listeners, which dismiss the popup and
 * forward the chosen item.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.ui.adapter.IconTextAdapter;
import com.ixrivo.szlife.ui.adapter.TextAdapter;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

/**
 * 自定义的PopupWindow
 *
 * @file DropDownPopup.java
 *
 */
public class DropDownPopup extends PopupWindow {

	private Context context;
	private GridView gridView;
	private ListView listView;
	/**
	 * Passed unchanged to showAtLocation; nothing in this class reassigns it from 0.
	 */
	private int gravity = 0;
	/**
	 * Reused by each showAtAnchor call to hold the anchor's screen bounds; only the top edge is
	 * used, as the popup's y.
	 */
	private Rect anchorRect = new Rect();
	private final int[] anchorLocation = new int[2];
	/**
	 * Set when items change and cleared by applyAdapter; it starts false, so a popup with no items
	 * added shows without an adapter.
	 */
	private boolean dirty;
	ArrayList items = new ArrayList();
	String keyword;
	String category;
	ItemSelectListener itemSelectListener;

	public DropDownPopup(Context context, int width, int height, PopupStyle popupStyle) {
		super(context);
		this.context = context;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);

		this.setWidth(width);
		this.setHeight(height);
		this.setBackgroundDrawable(new BitmapDrawable());
		if (popupStyle == PopupStyle.GRIDVIEW_STYLE) {
			this.setContentView(LayoutInflater.from(this.context).inflate(
					R.layout.popupwindow_main_item, null));
		} else {
			this.setContentView(LayoutInflater.from(this.context).inflate(
					R.layout.popupwindow_operation, null));
		}
		// Must follow setContentView, because setupViews looks up the grid or list inside that
		// content.
		setupViews(popupStyle);
	}

	private void setupViews(PopupStyle popupStyle) {
		if (popupStyle == PopupStyle.GRIDVIEW_STYLE) {
			gridView = (GridView) getContentView().findViewById(R.id.gridView);
			gridView.setOnItemClickListener(new GridItemClickListener(this));
		} else {
			listView = (ListView) getContentView().findViewById(R.id.listView);
			listView.setOnItemClickListener(new ListItemClickListener(this));
		}
	}

	private void applyAdapter(PopupStyle popupStyle) {
		// A fresh adapter is built on every call over the shared items list.
		dirty = false;
		if (PopupStyle.GRIDVIEW_STYLE == popupStyle) {
			IconTextAdapter adapter = new IconTextAdapter(this.context, items);
			gridView.setAdapter(adapter);
		} else {
			TextAdapter adapter = new TextAdapter(this.context, items);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 清除所有数据项
	 */
	public void clearItems() {
		// Clearing a list that is already empty leaves dirty unchanged.
		if (!AppUtils.isListEmpty(items)) {
			items.clear();
			dirty = true;
		}
	}

	/**
	 * 以下拉方式显示
	 * 
	 * @param anchor
	 */
	public void showDropDown(View anchor) {
		if (dirty) {
			// This always rebuilds as a list, so it fits only a popup built with LISTVIEW_STYLE,
			// where listView is set.
			applyAdapter(PopupStyle.LISTVIEW_STYLE);
		}
		
		showAsDropDown(anchor);
	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param anchor
	 *            锚点
	 * @param keyword
	 *            点击需要传递的关键字
	 * @param ref
	 *            点击需要传递的ref
	 * @param widths
	 *            第一个元素为显示位置的中心横坐标
	 */
	public void showAtAnchor(View anchor, String keyword, String ref,
			int[] widths) {
		// 获取View的位置坐标
		anchor.getLocationOnScreen(anchorLocation);
		// The rect holds the anchor's screen bounds; its top becomes the y of the popup.
		anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0]
				+ anchor.getWidth(), anchorLocation[1] + anchor.getHeight());
		this.keyword = keyword;
		this.category = ref;
		if (dirty) {
			// This always rebuilds as a grid, so it fits only a popup built with GRIDVIEW_STYLE.
			applyAdapter(PopupStyle.GRIDVIEW_STYLE);
		}
		// x is widths[0] minus half of navigation_item_size, which centres an item-sized box on
		// widths[0]; for example, widths[0] = 300 and a size of 120 px give x = 240.
		showAtLocation(anchor, gravity, (widths[0] - this.context
				.getResources().getDimensionPixelOffset(
						R.dimen.navigation_item_size) / 2), anchorRect.top);
	}

	/**
	 * 添加一个数据项
	 * 
	 * @param item
	 */
	public void addItem(ActionItem item) {
		// A null item is dropped and does not mark the popup dirty.
		if (item != null) {
			items.add(item);
			dirty = true;
		}
	}

	/**
	 * 设置数据项点击事件
	 * 
	 * @param itemSelectListener
	 */
	public void setItemSelectListener(ItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
	}
}
