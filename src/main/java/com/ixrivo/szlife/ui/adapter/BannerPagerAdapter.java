/*
 * Pages a ViewPager through banner items, with one inflated view per item that loads an image from
 * the item's title field and opens the item on tap through BannerClickListener. instantiateItem
 * returns the page view itself as the page key, isViewFromObject compares it by identity, and
 * destroyItem removes it. The items list and context are package-visible so the click listener can
 * read them.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.IconPagerAdapter;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {
	
	protected Context context;
	ArrayList items;

	public BannerPagerAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getIconResId(int pos) {
		// Every page uses the same selector drawable for its indicator icon.
		return R.drawable.selector_banner_indicator;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
		AutoAdjustHeightImageView iview = (AutoAdjustHeightImageView)view.findViewById(R.id.banner_imageview);
		ContentItem item = (ContentItem)items.get(position);
		// Empty titles and the literal text "null" are skipped, so no image load is started for
		// them.
		if(!AppUtils.isStringEmpty(item.getTitle()) && !item.getTitle().equals("null")) {
		    DisplayImageOptions options = SessionData.getInstance().getImageOptions();
		    ImageLoader.getInstance().displayImage(item.getTitle(), iview, options);
		}
		view.setOnClickListener(new BannerClickListener(this , position));
		// Pages are added at index 0 and removed by destroyItem below.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPager pager = (ViewPager)container;
		View view = (View)object;
		pager.removeView(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View)object;
	}

	@Override
	public int getCount() {
		// The list must be non-null, and its size is read again on each call.
		return items.size();
	}

}
