/*
 * Base for the home list fragments: holds the shared load state and category id, and runs
 * onFirstShow once a page becomes visible. onCreate parses the categoryId argument; onResume and
 * onVisible call onFirstShow while shouldLoad is true, and subclasses clear it. The other hooks
 * are empty for subclasses to override.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseListFragment extends Fragment {
	/** 日志标签 */
	protected static final String TAG = BaseListFragment.class.getSimpleName();
	/** 是否应该加载 */
	protected boolean shouldLoad;
	/** 用户可见 */
	 protected boolean visibleToUser;
	 /** 请求类型 */
	 protected boolean requestType;
	 /** 正在加载中 */
	 protected boolean loading;
	 /** 当前加载的类别id */
	 protected int categoryId;
	 /** 记录总数 */
	 protected int totalCount;
	 /** 加载类型 */
	 protected LoadType loadType;

	 public BaseListFragment() {
		 // Defaults: load on first show, not yet visible, and category 1 until onCreate reads the
		 // argument.
		 shouldLoad = true;
		 visibleToUser = false;
		 requestType = false;
		 loading = false;
		 categoryId = 1;
		 totalCount = 0;
		 loadType = LoadType.INIT;
	 }

	/**
	 * 控件事件监听
	 */
	public void setListeners() {
	}

	/**
	 * 加载数据
	 * 
	 * @param loadType
	 *            加载类型
	 */
	public void loadData(LoadType loadType) {
	}

	/**
	 * 解析返回的json串
	 * 
	 * @param response
	 * @param loadType
	 *            加载类型
	 */
	public void handleResponse(String response, LoadType loadType) {
	}

	/**
	 * 设置显隐状态
	 * 
	 * @param visibleToUser
	 */
	public void setVisibleToUser(boolean visibleToUser) {
		this.visibleToUser = visibleToUser;
	}

	/**
	 * 请求失败
	 * 
	 * @param loadType
	 *            加载类型
	 */
	public void onLoadError(LoadType loadType) {
	}

	/**
	 * 第一次加载
	 */
	public void onFirstShow() {
	}

	/**
	 * 页面可见时开始加载数据
	 */
	public void onVisible() {
		// Called by PageSelectListener when this page is selected; it does nothing once the first
		// load has started.
		if (shouldLoad) {
			onFirstShow();
		}
	}

	/**
	 * 获取当前分类id
	 */
	public int getCategoryId() {
		return categoryId;
	}

	@Override public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	/**
	 * 返回result
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取布备参数
	 */
	@Override public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Missing arguments give category 0.
		categoryId = null != getArguments() ? getArguments().getInt("categoryId") : 0;
		// A negative id marks the other request type: -2 becomes category 2 with requestType true.
		if (categoryId >= 0) {
			requestType = false;
		} else {
			requestType = true;
			categoryId = Math.abs(categoryId);
		}
	}

	/**
	 * 页面可见时开始加载数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Covers a page that was already marked visible before it resumed.
		if (visibleToUser && shouldLoad) {
			onFirstShow();
		}
	}
}
