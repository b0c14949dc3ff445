/*
 * Builds the home screen's tabbed pager: one list page per category, shown in a ViewPager under a
 * TabPageIndicator and sized to fit between the title bar and the bottom tab bar. onCreateView
 * inflates and sets up the view once, and the fragment is retained so the same view is reused
 * afterwards. setupPager first copies the selected area into SessionData. loadCategories then
 * reads the saved category set from CachePrefs or builds a default one, and createPages maps each
 * category to a page type by its id or parent id. When a result with request code 1000 and
 * RESULT_OK arrives, the categories are reloaded and buildPages rebuilds the page list, reusing
 * pages whose category id still matches.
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
import android.widget.ImageView;

import com.cn.welbetro.Category;
import com.viewpagerindicator.TabPageIndicator;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.ui.adapter.CategoryPagerAdapter;
import com.ixrivo.szlife.ui.view.ListScrollView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryPagerFragment extends Fragment {

	private TitleWidget titleWidget;
	private View rootView;
	private ViewPager viewPager;
	// 拖动listview
	private ListScrollView scrollView;
	// 点击箭头
	private ImageView arrowImage;
	private TabPageIndicator tabIndicator;
	CategoryPagerAdapter pagerAdapter;

	/**
	 * Page fragments in the same order as categories; this list object is passed to pagerAdapter
	 * and is refilled in place by onActivityResult.
	 */
	private ArrayList pages;
	/**
	 * Pixel heights measured in setupPager; pagerHeight is what remains for the pager after the
	 * status, title and bottom bars.
	 */
	private int titleBarHeight;
	private int bottomBarHeight;
	private int contentHeight;
	private int pagerHeight;
	/**
	 * Category list from loadCategories; buildPages clears and refills this same object instead of
	 * assigning a new one.
	 */
	private ArrayList categories;

	Activity activity;

	private boolean initialized = true;

	
	/**
	 * Registered on tabIndicator in setupPager.
	 */
	ViewPager.SimpleOnPageChangeListener pageChangeListener = new PageSelectListener2(this);
	
	/**
	 * 按分类生成页面，已有的页面直接复用
	 */
	private ArrayList buildPages(ArrayList categories) {
		ArrayList pages = new ArrayList();
		// Cleared and refilled rather than reassigned, so the list object given to
		// CategoryPagerAdapter in setupPager is the one that holds the new categories.
		this.categories.clear();
		this.categories.addAll(categories);
		for (Category category : (ArrayList<Category>) this.categories) {
			boolean added = false;
			// A page whose category id matches is reused so its loaded state survives, and old
			// pages whose category is gone are not carried over. Example: old pages for ids 3 and
			// 5 with new categories 5 and 7 give [old page 5, new page for 7].
			for (BaseListFragment page : (ArrayList<BaseListFragment>) this.pages) {
				if (page.getCategoryId() == category.getId()) {
					pages.add(page);
					added = true;
					break;
				}
			}
			if (!added) {
				
				// Same mapping as createPages. The checks run in order and the first match wins,
				// so id 788999 in the 88888 group gets a topic page and any other id in that group
				// gets a news page.
				if (category.getParentId() == 88888
						|| category.getId() == 88888) {
					if (category.getId() == 788999) {
						pages.add(TopicArticleFragment.newInstance(category
								.getId()));
					} else {
						pages.add(CategoryNewsFragment.newInstance(category
								.getId()));
					}
				} else if (category.getId() == 88891
						|| category.getParentId() == 88891) {
					pages.add(PicListFragment.newInstance(0));
				} else if (category.getId() == -10) {
					pages.add(BannerListFragment.newInstance(category.getId()));
				}

				else if (category.getId() == 88890
						|| category.getParentId() == 88890) {
					pages.add(MagazineListFragment.newInstance(category.getId()));
				} else if (category.getId() == 88889
						|| category.getParentId() == 88889) {
					pages.add(VideoListFragment.newInstance(category.getId()));
				} else {
					// As in createPages, a category matching no rule gets an event list.
					pages.add(ArticleListFragment.newInstance(category.getId()));
				}
			}
		}
		
		return pages;
	}

	private void initViews() {
		
		titleWidget = (TitleWidget) rootView.findViewById(R.id.wi_title_widget);
		titleWidget.setTitleButtonEvents(new TitleLeftListener(this));
		
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		scrollView = (ListScrollView) rootView.findViewById(R.id.list_scroll_view);
		arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
	}

	/**
	 * 设置pager的高度 添加箭头的点击事件 加载ViewPager
	 */
	private void setupPager() {

		// The selected district must reach SessionData before loadCategories runs, because the
		// default category list picks the category whose name equals SessionData's city.
		String cityName = CachePrefs.getInstance(activity)
				.getCurrentSelectedDistName();
		int mode = CachePrefs.getInstance(activity)
				.getCurrentSelectedDistCode();
		SessionData.getInstance().setAreaId(mode);
		SessionData.getInstance().setCity(cityName);
		int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
		// 获取屏幕的高度--除去状态栏的高度
		int resourceId = this.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when the platform has no status_bar_height dimen, and then the
		// full screen height is used.
		if (resourceId > 0) {
			int statusBarHeight = this.getResources().getDimensionPixelSize(
					resourceId);
			contentHeight = heightPixels - statusBarHeight;
		} else {
			contentHeight = heightPixels;
		}
		// 获取顶部导航栏的高度
		titleBarHeight = this.getResources().getDimensionPixelSize(
				R.dimen.title_bar_height);
		// 获取底部导航
		bottomBarHeight = this.getResources().getDimensionPixelSize(
				R.dimen.bottom_tab_height);
		// 获取pager的高度
		pagerHeight = contentHeight - titleBarHeight - bottomBarHeight;

		// 设置pager的高度
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		// Example: a 1920 px screen with a 72 px status bar, a 144 px title bar and a 150 px
		// bottom bar leaves 1920 - 72 - 144 - 150 = 1554 px for the pager.
		layoutParams.height = pagerHeight;
		viewPager.setLayoutParams(layoutParams);

		// Categories must be loaded first, because createPages walks the categories field; the
		// adapter then receives both lists in matching order.
		categories = loadCategories();
		pages = createPages();
		pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(),
				categories, pages);
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		tabIndicator.setViewPager(viewPager);
		// The first page is then marked visible directly, because the page shown at start gets no
		// page-selected event.
		tabIndicator.setOnPageChangeListener(pageChangeListener);
		((BaseListFragment) pagerAdapter.getFragment(0))
				.setVisibleToUser(true);
		//设置点击箭头添加任务
		arrowImage.setOnClickListener(new OpenTaxonomyListener(this));
		
	}

	/**
	 * Builds a new page for every category, with no reuse; setupPager calls it once, and later
	 * reloads go through buildPages instead.
	 */
	private ArrayList createPages() {
		// Creates pages in category order, one per category; a category matching no rule gets an
		// event list.
		ArrayList pages = new ArrayList();
		for (Category category : (ArrayList<Category>) categories) {
			// A category with id -10 is the default one that loadCategories creates when nothing
			// is saved.
			if (category.getParentId() == 88888
					|| category.getId() == 88888) {
				if (category.getId() == 788999) {
					pages.add(TopicArticleFragment.newInstance(category.getId()));
				} else {
					pages.add(CategoryNewsFragment.newInstance(category.getId()));
				}
			} else if (category.getId() == 88891
					|| category.getParentId() == 88891) {
				pages.add(PicListFragment.newInstance(0));
			} else if (category.getId() == -10) {
				pages.add(BannerListFragment.newInstance(category.getId()));
			}

			else if (category.getId() == 88890
					|| category.getParentId() == 88890) {
				pages.add(MagazineListFragment.newInstance(category.getId()));
			} else if (category.getId() == 88889
					|| category.getParentId() == 88889) {
				pages.add(VideoListFragment.newInstance(category.getId()));
			} else {
				pages.add(ArticleListFragment.newInstance(category.getId()));
			}
		}
		return pages;
	}

	/**
	 * Returns the categories to show: the saved JSON set from CachePrefs when one exists,
	 * otherwise a default set built from SessionData's category list.
	 */
	private ArrayList loadCategories() {
		// 加载分类
		boolean restored = false;
		String categoryString = CachePrefs.getInstance(activity)
				.getCurrentSelectedCategory();
		ArrayList categories = new ArrayList();
		// An empty value or the literal text null means nothing has been saved yet.
		if (AppUtils.isStringEmpty(categoryString)
				|| categoryString.equals("null")) {
			// The default category and any category named after the current city are both inserted
			// at index 0, so a city match ends up first and the -10 category second.
			Category allCategory = new Category();
			allCategory.setId(-10);
			allCategory.setName("杂谈");
			allCategory.setParentId(0);
			allCategory.setIsSelected(true);
			categories.add(0, allCategory);
			if (SessionData.getInstance().getCategories() != null) {
				ArrayList categorie = SessionData.getInstance().getCategories();
				// Categories with the listed names are appended in SessionData's order. A category
				// that matches both the city and a listed name is added twice.
				for (int i = 0; i < categorie.size(); i++) {
					if (((Category) categorie.get(i)).getName().equals(
							SessionData.getInstance().getCity())) {
						categories.add(0, (Category) categorie.get(i));
					}
					// 显示默认显示的分类
					if (((Category) categorie.get(i)).getName().equals("国内")
							|| ((Category) categorie.get(i)).getName().equals(
									"便民")
							|| ((Category) categorie.get(i)).getName().equals(
									"国际")
							|| ((Category) categorie.get(i)).getName().equals(
									"颜如玉")
							|| ((Category) categorie.get(i)).getName().equals(
									"视频")
							|| ((Category) categorie.get(i)).getName().equals(
									"杂志")) {
						categories.add((Category) categorie.get(i));
					}
				}
			}
		} else {
			try {
				JSONObject jsonObject = new JSONObject(categoryString);
				JSONArray jsonArray = jsonObject.getJSONArray("categories");
				SessionData.getInstance().fillCategories(categories, jsonArray);
				restored = true;
			} catch (JSONException e) {
				e.printStackTrace();
				restored = true;
			}
		}

		// 默认分类时将杂谈移到最后
		if (!restored && categories.size() >= 2
				&& "杂谈".equals(((Category) categories.get(1)).getName())) {
			// Example: a city match gives [city, -10 category, listed...], and the entry at index
			// 1 is appended at the end and then removed from index 1. Without a city match the -10
			// category sits at index 0 and is not moved.
			Category newsCategory = (Category) categories.get(1);
			categories.add(categories.size(), newsCategory);
			categories.remove(1);
		}
		// Only the restored path writes back. The default set is rebuilt on every load until
		// something has been saved.
		if (restored) {
			saveCategories(categories);
		}
		return categories;
	}

	// 转换json字符串
	public String categoriesToJson(List list) throws JSONException {
		// Output has the shape {categories:[{categoryId, categoryName, categoryParentId, areaId},
		// ...]}, and an empty list gives an empty array. loadCategories reads back the same
		// categories key.
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		for (int i = 0; i < list.size(); i++) {
			JSONObject obj = new JSONObject();
			obj.put("categoryId", ((Category) list.get(i)).getId());
			obj.put("categoryName", ((Category) list.get(i)).getName());
			obj.put("categoryParentId", ((Category) list.get(i)).getParentId());
			obj.put("areaId", ((Category) list.get(i)).getAreaId());
			jsonArray.put(obj);
		}
		jsonObject.put("categories", jsonArray);
		return jsonObject.toString();
	}

	/**
	 * 保存分类信息json
	 */
	public void saveCategories(List list) {
		// A JSON error is printed and swallowed, and the previously saved value stays in
		// CachePrefs.
		try {
			String categoryString = categoriesToJson(list);
			CachePrefs.getInstance(getActivity())
					.setCurrentSelectedCategory(categoryString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1000 with RESULT_OK reloads. The new pages replace the contents of the
		// pages list, then the adapter and the indicator are both notified so the tabs match the
		// pages.
		if ((requestCode == 1000)
				&& (resultCode == Activity.RESULT_OK)) {
			// 重新加载分类
			ArrayList newCategories = loadCategories();
			ArrayList newPages = buildPages(newCategories);
			pages.clear();
			pages.addAll(newPages);
			pagerAdapter.notifyDataSetChanged();// 界面刷新
			tabIndicator.notifyDataSetChanged();

			((BaseListFragment) pagerAdapter.getFragment(viewPager.getCurrentItem()))
					.setVisibleToUser(true);
		}
		// Every result, whatever its code, is also passed on to the current page when that page is
		// a CategoryNewsFragment.
		BaseListFragment currentPage = (BaseListFragment) pagerAdapter
				.getFragment(viewPager.getCurrentItem());
		if (currentPage instanceof CategoryNewsFragment) {
			((CategoryNewsFragment) currentPage).onActivityResult(requestCode,
					resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained so rootView and the pager survive activity re-creation; activity is cached here
		// and refreshed in onCreateView.
		setRetainInstance(true);
        activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// Inflated and set up only on the first call; later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.wi_pager_container, null);
			initViews();
			setupPager();
		}
		// A view can have only one parent, so the cached view is detached from its previous
		// container before it is returned.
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
