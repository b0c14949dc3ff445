/*
 * Shows a chosen category and its subcategories as swipeable tabs of article lists. On the first
 * onCreateView, it binds the title bar, pager and tab indicator and stores the selected district
 * in the session. It then sizes the pager to fit between the status bar, header and footer, and
 * loads the categories from the session list or from the cached JSON. Each category gets one
 * article-list page in the same order, and the built view is reused by later onCreateView calls.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.CategoryPagerAdapter;
import com.ixrivo.szlife.ui.view.FragmentTabPageIndicator;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryFragment extends Fragment {

	Activity activity;
	/**
	 * Tabs in order: the selected category first, then its direct children.
	 */
	private ArrayList categories;
	/**
	 * One ArticleListFragment per entry of categories, at the same index, so the adapter pairs tab
	 * names with pages.
	 */
	private ArrayList pages;
	CategoryPagerAdapter adapter;
	/**
	 * Stays -1 until setupPager reads it from the host activity's intent.
	 */
	private int categoryId = -1;

	private FragmentTabPageIndicator tabIndicator;
	private ViewPager viewPager;
	ViewPager.SimpleOnPageChangeListener pageChangeListener = new PageSelectListener(this);
	private View rootView;
	private TitleWidget titleWidget;
	private int pagerHeight;
	private int pageHeight;
	private int headerHeight;
	private int footerHeight;
	private TextView titleView;

	/**
	 * Returns a copy of the selected category at index 0, followed by every session category whose
	 * parent id equals categoryId, in session order.
	 */
	private ArrayList loadCategories(int categoryId) {
		ArrayList items = new ArrayList();
		if (SessionData.getInstance().getCategories() != null) {
			ArrayList categories = SessionData.getInstance().getCategories();
			for (int i = 0; i < categories.size(); i++) {
				// Both checks run on every entry, so children found before the selected category
				// stay behind it once it is inserted at index 0.
				if (((Category) categories.get(i)).getParentId() == categoryId) {
					items.add((Category) categories.get(i));
				}
				if (((Category) categories.get(i)).getId() == categoryId) {
					// Index 0 puts the selected category on the first tab; a copy, since its tab
					// is renamed.
					Category first = new Category();
					first.setId(categoryId);
					first.setName(((Category) categories.get(i)).getName());
					first.setParentId(((Category) categories.get(i)).getParentId());
					items.add(0, first);
				}
			}
		} else {
			// With no session categories, the cached JSON is parsed into the list. The list is
			// stored in the session and then filtered as above.
			String body = CachePrefs.getInstance(getActivity())
					.getCategoryContent();
			// Without cached JSON, an empty list is stored. The recursive call then relies on the
			// session returning a non-null list.
			if (body != null) {
				try {
					JSONArray literals = new JSONArray(body);
					JsonResponseParser.collectCategories(items, literals, 0);
				} catch (JSONException e) {
					e.printStackTrace();
					// On malformed JSON, whatever was collected so far is returned unfiltered and
					// is not stored in the session.
					return items;
				}
			}
			// Here items holds the full category list. The recursive call filters it into a new
			// list.
			SessionData.getInstance().setCategories(items);
			return loadCategories(categoryId);
		}
		return items;
	}

	/**
	 * Must run before setupPager, because setupPager uses viewPager and tabIndicator, and
	 * buildPages writes to titleView.
	 */
	private void bindViews() {
		titleWidget = (TitleWidget) rootView.findViewById(R.id.title_bar);
		titleWidget
				.setTitleButtonEvents(new BackButtonListener(CategoryFragment.this));
		titleView = titleWidget.getTitleView();
		viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
		this.tabIndicator = ((FragmentTabPageIndicator) this.rootView
				.findViewById(R.id.tabs_indicator));
	}

	private void setupPager() {
		String currentCity = CachePrefs.getInstance(activity)
				.getCurrentSelectedDistName();
		int curDistCode = CachePrefs.getInstance(activity)
				.getCurrentSelectedDistCode();
		SessionData.getInstance().setAreaId(curDistCode);
		SessionData.getInstance().setCity(currentCity);
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The status bar height comes from a platform dimen. If the id is not found (0), the full
		// screen height is used.
		int resourceId = getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		this.pageHeight = (resourceId > 0 ? screenHeight
				- getResources()
						.getDimensionPixelSize(resourceId) : screenHeight);
		this.headerHeight = getResources().getDimensionPixelSize(
				R.dimen.home_page_header);
		this.footerHeight = getResources().getDimensionPixelSize(
				R.dimen.home_page_footer);
		// Example: a screen of 1920 px with a 75 px status bar gives a page height of 1845. A 144
		// px header and 120 px footer leave 1845 - 144 - 120 = 1581 px for the pager.
		this.pagerHeight = (this.pageHeight - this.headerHeight - this.footerHeight);
		android.view.ViewGroup.LayoutParams layoutParams = this.viewPager
				.getLayoutParams();
		layoutParams.height = this.pagerHeight;
		this.viewPager.setLayoutParams(layoutParams);
		// Defaults to 0 when the intent has no "category_id" extra.
		this.categoryId = getActivity().getIntent().getIntExtra("category_id",
				0);
		categories = loadCategories(this.categoryId);
		// With no categories to show, the host activity is finished.
		if (AppUtils.isListEmpty((List) categories)) {
			activity.finish();
		} else {
			this.pages = buildPages();
			adapter = new CategoryPagerAdapter(getChildFragmentManager(),
					categories, pages);
			viewPager.setAdapter(adapter);
			viewPager.setOffscreenPageLimit(1);
			this.tabIndicator.setViewPager(viewPager);
			this.tabIndicator.setOnPageChangeListener(pageChangeListener);
			// The first page is marked visible here because ViewPager fires no page-selected event
			// for the initial page. If there is no first fragment, the activity is finished.
			if (adapter.getFragment(0) != null) {
				adapter.getFragment(0).setVisibleToUser(true);
			} else {
				activity.finish();
			}
		}
	}

	private ArrayList buildPages() {
		ArrayList items = new ArrayList();
		for (Category category : (ArrayList<Category>)categories) {
			if (category.getId() == categoryId) {
				// Categories 1, 2 and 3 get fixed title texts. Any other category is titled with
				// its own name.
				if (categoryId == 1) {
					titleView.setText("移动活动");
				} else if (categoryId == 2) {
					titleView.setText("网站活动");
				} else if(categoryId == 3) {
					titleView.setText("苏州优惠");
				} else {
					titleView.setText(category.getName());
				}
				// The tab of the selected category (a copy of the session's) reads 全部.
				category.setName("全部");
			}
			// Under category 1, every page receives the negated id, so child id 12 is passed as
			// -12.
			if (categoryId == 1) {
				items.add(ArticleListFragment.newInstance(-1
						* category.getId()));
			} else {
				items.add(ArticleListFragment.newInstance(category.getId()));
			}
		}
		return items;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps rootView and the lists across configuration changes. That
		// is why onCreateView can reuse rootView.
		setRetainInstance(true);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are inflated and the pager is set up only once per fragment instance.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.category_layout, null);
			bindViews();
			setupPager();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
