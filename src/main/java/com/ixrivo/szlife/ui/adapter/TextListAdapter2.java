/*
 * Shows a list of maps as title and content rows, reading the "text" and "content" entries of each
 * map, and hides the divider under the last row. Row views are inflated once, and their children
 * are cached in a TextListHolder2 tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.autotext.AutofitTextView;

import java.util.ArrayList;
import java.util.Map;

public class TextListAdapter2 extends BaseAdapter {
	private Context context;
	private ArrayList items;
	public TextListAdapter2(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		TextListHolder2 holder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_text_list2, null, false);
			holder = new TextListHolder2(this);
			holder.titleView = (TextView) view.findViewById(R.id.listitem_textlist2_title);
			holder.dividerView = (ImageView) view.findViewById(R.id.listitem_textlist2_divider);
			holder.contentView  = (AutofitTextView) view.findViewById(R.id.listitem_textlist2_autofittextview);
			// Below API level 11 the content view is limited to two lines.
			if(android.os.Build.VERSION.SDK_INT < 11) {
				holder.contentView.setMaxLines(2);
			}
			view.setTag(holder);
		}else{
			holder = (TextListHolder2)view.getTag();
		}
		// Only the last position hides the divider, and every other row shows it again, since a
		// recycled row may have been the last one.
		if(pos == items.size()-1){
			holder.dividerView.setVisibility(View.GONE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// Both entries must be non-null Strings, since they are cast and trimmed.
		holder.titleView.setText(((String)((Map)items.get(pos)).get("text")).trim());
		holder.contentView.setText(((String)((Map)items.get(pos)).get("content")).trim());
		return view;
	}
}
