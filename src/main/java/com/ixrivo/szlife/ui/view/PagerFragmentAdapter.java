package com.ixrivo.szlife.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixrivo.szlife.ui.home.GridPageFragment;

/**
 * 自定义的Fragment适配器
 *
 * @file PagerFragmentAdapter.java
 *
 */
public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

	/**
	 * 默认的构造函数
	 * 
	 * @param fragmentManager
	 */
	public PagerFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {
		// Every index gets a new GridPageFragment.
		return GridPageFragment.newInstance(index);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiatePage(container, position);
	}

	@Override
	public int getCount() {
		// Fixed at Integer.MAX_VALUE. Indexes reaching getItem(int) are passed to newInstance unchanged.
		return Integer.MAX_VALUE;
	}
	
	public GridPageFragment instantiatePage(ViewGroup container, int position) {
		// Throws ClassCastException if super.instantiateItem returns anything but a GridPageFragment; getItem(int)
		// here only creates that type.
		return (GridPageFragment) super.instantiateItem(container, position);
	}
}
