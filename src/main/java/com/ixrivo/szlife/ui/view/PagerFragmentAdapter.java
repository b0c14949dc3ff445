package com.ixrivo.szlife.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.u;
import android.view.ViewGroup;

import com.ixrivo.szlife.ui.home.GridPageFragment;

/**
 * 自定义的Fragment适配器
 *
 * @file PagerFragmentAdapter.java
 *
 */
public class PagerFragmentAdapter extends u {

	/**
	 * 默认的构造函数
	 * 
	 * @param fragmentManager
	 */
	public PagerFragmentAdapter(n fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment a(int index) {
		// Every index gets a new GridPageFragment.
		return GridPageFragment.newInstance(index);
	}

	@Override
	public Object a(ViewGroup container, int position) {
		return instantiatePage(container, position);
	}

	@Override
	public int b() {
		// Fixed at Integer.MAX_VALUE. Indexes reaching a(int) are passed to newInstance unchanged.
		return Integer.MAX_VALUE;
	}
	
	public GridPageFragment instantiatePage(ViewGroup container, int position) {
		// Throws ClassCastException if super.a returns anything but a GridPageFragment; a(int)
		// here only creates that type.
		return (GridPageFragment) super.a(container, position);
	}
}
