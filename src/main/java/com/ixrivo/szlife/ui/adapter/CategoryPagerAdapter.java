/*
 * Backs a view pager whose pages are list fragments supplied up front, with tab titles read from a
 * parallel list of categories. Both lists are held by reference, so callers change them and then
 * notify the adapter to rebuild the pages.
 */
package com.ixrivo.szlife.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.ui.home.BaseListFragment;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Indexed in step with fragments, and getPageTitle reads the same position, so it must hold at
	 * least as many entries as fragments.
	 */
	ArrayList categories;
	ArrayList fragments;
	
	public CategoryPagerAdapter(FragmentManager fm, ArrayList categories, ArrayList fragments) {
		super(fm);
		this.categories = categories;
		this.fragments = fragments;
	}
	
	// Forces every page to be rebuilt when the data set changes
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		return obj;

	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = ((Category) categories.get(position)).getName();
		// Titles of one or two characters get a space on each side, so "AB" becomes " AB ".
		if (title.length() <= 2) {
			title = " " + title + " "; 
		}
		return title;
	}
	
	/**
	 * Returns null for an empty list or an index past the end, and getItem passes that null on
	 * unchanged.
	 */
	public BaseListFragment getFragment(int index) {
		if (!AppUtils.isListEmpty(fragments) &&
				index < fragments.size()) {
			return (BaseListFragment) this.fragments.get(index);
		} else {
			return null;
		}
	}
	

}
