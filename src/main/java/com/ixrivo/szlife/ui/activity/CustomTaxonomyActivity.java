/*
 * Shows the user's selected news categories in a draggable grid above a grid of further categories
 * that can be added, and saves the selection to CachePrefs as JSON. loadCategories fills
 * selectedCategories, a snapshot in originalCategories and recommendCategories, and both adapters
 * then wrap those same lists, so every later change is a list mutation followed by
 * notifyDataSetChanged. Picking a recommended category inserts a shared placeholder entry and
 * flies a bitmap of the tapped cell toward it; placePlaceholderCategory swaps the placeholder for
 * the real category. On a right swipe or the back key the selection is compared with the snapshot,
 * saved only if it differs, and reported in the result intent. On first use, guide images are laid
 * over the screen through the WindowManager or the root FrameLayout.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.welbetro.Category;
import com.cn.welbetro.DragGridAdapter;
import com.cn.welbetro.DragGridView;
import com.cn.welbetro.DragSrcollView;
import com.cn.welbetro.ViewMove;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.CategoryGridView;
import com.ixrivo.szlife.ui.view.OverlayLayout;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.ViewMarginUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制分类
 */
public class CustomTaxonomyActivity extends GestureActivity {
	/** 定制分类列表的适配器类型 */
	private final int adapterType = 2;
	/** 在定制分类页开启时，定制分类的初始列表 */
	private List originalCategories = new ArrayList(); 
	
	/**
	 * Copy of SessionData's categories made in loadCategories; findCategoryById searches it, and
	 * recommendCategories is filtered from it.
	 */
	private ArrayList allCategories=new ArrayList();
	/** 已定制的分类 */
	List<Category> selectedCategories = null;
	/** 可定制的分类 */
	List<Category> recommendCategories = null;

	DragGridView dragGridView;
	private CategoryAdapter categoryAdapter;
	DragGridAdapter gridAdapter = null;
	/**
	 * Blank entry (id -8) shown in the selected grid while an add animation runs;
	 * placePlaceholderCategory removes it with List.remove(Object), so this same instance must be
	 * the one inserted.
	 */
	private Category placeholderCategory = new Category();
	/**
	 * Set true in onCategoryItemSelected and false again in placePlaceholderCategory.
	 */
	boolean isDragging = false;
	CategoryGridView categoryGridView;
	private TitleWidget titleWidget2;
	private DragSrcollView dragScrollView;

	private OverlayLayout overlayView = null;

	private ImageView dragImage = null;
	private ImageView dragHintImage = null;
	private ImageView floatingImage = null;
	private ImageView floatingHintImage = null;
	Bitmap dragBitmap;
	ImageView editImage = null;
	private WindowManager windowManager;
	private WindowManager.LayoutParams overlayParams = null;
	FrameLayout rootLayout = null;
	private TextView infoCenterText;
	private WindowManager.LayoutParams floatingParams = new WindowManager.LayoutParams();
	private AdapterView.OnItemClickListener categoryItemClickListener = new TaxonomyItemClickListener(this);
	/**
	 * onResume posts message 0 here, with a 100 ms delay, when the guide is still pending.
	 */
	Handler delayHandler = new Handler(new TaxonomyHandlerCallback(this));

	  /**
	   * The view must already be laid out: Bitmap.createBitmap throws for a zero width or height.
	   */
	  private Bitmap captureViewBitmap(View view)
	  {
	    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
	        view.getHeight(), Bitmap.Config.ARGB_8888);
	    view.draw(new Canvas(bitmap));
	    return bitmap;
	  }

	/**
	 * A new ViewMove is built for each animation; the category id and target index travel with it
	 * to TaxonomyMoveListener.
	 */
	private void startViewMove(Bitmap bitmap, int x, int y, int endX,
			int endY, int width, int height, int endWidth, int endHeight,
			int category, int forDragToWhere) {
		TaxonomyMoveListener moveListener = new TaxonomyMoveListener(this);
		ViewMove disapperMove = new ViewMove(this);
		disapperMove.setOnViewMoveChangeListener(moveListener);
		disapperMove.start(bitmap, x, y, endX, endY, width, height, endWidth,
				endHeight, category, forDragToWhere);
	}

	/**
	 * Works out where the flying bitmap lands. where is -1 to aim at the last cell, otherwise cell
	 * where-1. When the child count is a multiple of 4, the end is the grid's left edge one row
	 * below that cell; otherwise it is just right of the cell. Example: a cell at x=300, width
	 * 100, with 6 children ends at x=400 on the same row; with 8 children it ends at the grid's
	 * left edge, y plus one cell height.
	 */
	private void startMoveAnimation(View view, int categoryId, int index,
			int where) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int moveX = location[0];
		int moveY = location[1];
		View position;
		if (where == -1)
			position = this.dragGridView.getChildAt(this.dragGridView
					.getChildCount() - 1);
		else {
			// where is 1 when the item goes to index 1, so child 0 is the reference and the bitmap
			// lands to its right.
			position = this.dragGridView.getChildAt(where - 1);
		}
		int width = position.getWidth();
		int height = position.getHeight();

		int endX = this.dragGridView.getLeft();		
		// The location array is reused here; the start point was already copied into moveX and
		// moveY.
		position.getLocationOnScreen(location);
		int afterPosX = location[0];
		int afterPosY = location[1];
		if (this.dragGridView.getChildCount() % 4 == 0) {
			afterPosY += height;
		} else {
			endX = afterPosX + width;
		}
		Bitmap bitmap = captureViewBitmap(view);
		startViewMove(bitmap, moveX, moveY, endX, afterPosY, view.getWidth(),
				view.getHeight(), position.getWidth(),
				position.getHeight(), categoryId, where);
	}

	/**
	 * The argument is used as an index into selectedCategories. The category named 杂谈 cannot be
	 * removed and is left in place.
	 */
	void removeCategory(int selectedCategoryId) {
		String categoryName = ((Category) this.selectedCategories.get(selectedCategoryId)).getName().trim();
		if ("杂谈".equals(categoryName)) {
			return;
		}

		Category categories = (Category) this.selectedCategories.remove(selectedCategoryId);
		this.gridAdapter.notifyDataSetChanged();
		categories.setIsSelected(false);
		// Clears the flag on the matching recommended entry, matched by id, so it can be picked
		// again.
		for (int i = 0; i < this.recommendCategories.size(); i++) {
			if (((Category) this.recommendCategories.get(i)).getId() != categories
					.getId())
				continue;
			((Category) this.recommendCategories.get(i)).setIsSelected(false);
			break;
		}
		// Same guide rule as in loadCategories: when 苏州 heads the recommended list it is moved.
		// Example: [苏州, A, B] becomes [苏州, A, 苏州, B] after add(2, …) and [A, 苏州, B] after
		// remove(0), so it ends at index 1.
		boolean isNeedGuid = CachePrefs.getInstance(this).isNeedGuid();
		if ((!isNeedGuid)
				|| (this.selectedCategories.size() <= 1)
				|| (this.recommendCategories.size() <= 1)
				|| (!"苏州".equals(((Category) this.recommendCategories
						.get(0)).getName().trim()))) {
			this.categoryAdapter.notifyDataSetChanged();
			return;
		}		
		Category category = (Category) this.recommendCategories.get(0);
		this.recommendCategories.add(2, category);
		this.recommendCategories.remove(0);
		this.categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes the first placeholder, then inserts the category with the given id at
	 * dropToPosition, or appends it when dropToPosition is -1. The index applies to the list after
	 * the placeholder is gone.
	 */
	final void placePlaceholderCategory(int currentClickedCategoryId,
			int dropToPosition) {
		isDragging = false;
		Category currentClickedCategory = new Category();
		currentClickedCategory = findCategoryById(currentClickedCategoryId);
		this.selectedCategories.remove(this.placeholderCategory);
		if (dropToPosition == -1) {
			this.selectedCategories.add(currentClickedCategory);
		} else {
			this.selectedCategories.add(dropToPosition,
					currentClickedCategory);
		}
		this.gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Linear search; returns the first category with the id, or null when there is none or
	 * allCategories is null.
	 */
	private Category findCategoryById(int id) {
		if (allCategories != null) {
			Iterator<Category> iterator = allCategories.iterator();
			while (iterator.hasNext()) {
				Category category = iterator.next();
				if (category.getId() == id) {
					return category;
				}
			}
		}
		return null;
	}
	
	/**
	 * Nulling overlayView after removal keeps later calls, from onKeyUp and then onDestroy, from
	 * removing the same window twice.
	 */
	final void removeOverlayViews() {
		if (this.overlayView != null) {
			this.windowManager.removeView(this.overlayView);
			this.overlayView = null;
		}
		if ((this.rootLayout == null) || (this.editImage == null))
			return;
		this.rootLayout.removeView(this.editImage);
	}

	/**
	 * 根据当前的列表类型，取出相关的适配器
	 * 
	 * @param listType
	 *            列表类型
	 * @return 列表适配器对象
	 */
	public CategoryAdapter getCategoryAdapter(int listType) {
		// Only list type 2 maps to an adapter; any other type returns null.
		CategoryAdapter categoryAdapter = null;
		switch (listType) {
		case 2:
			categoryAdapter = this.categoryAdapter;
			break;
		}
		return categoryAdapter;
	}
	
	/**
	 * 向右滑动事件响应，返回结果
	 */
	@Override
	protected void onSwipeRight() {
		// Result code -1 is RESULT_OK. The flag is true only when the selection differed and was
		// saved.
		boolean isCategoryChanged = false;
		if (isCategoryChanged()) {
			saveCategories(this.selectedCategories);
			isCategoryChanged = true;
		}
		Intent intent = new Intent();
		intent.putExtra("is_category_changed", isCategoryChanged);// 是否需要重设分类
		setResult(-1, intent);
		finish();
	}
	
	@Override
	protected void onSwipeLeft() {
	}
	
	/**
	 * Requires overlayView created by showDragGuide; showEditGuide and removeOverlayViews
	 * set it back to null.
	 */
	public void showFloatingImage(Bitmap bitmap) {
		// Needs overlayView from showDragGuide and reuses the type, format and gravity that
		// showDragGuide set on floatingParams. Clears the drag guide and puts the bitmap over the
		// first recommended cell, raised by three quarters of its height: a cell at y=400 with
		// height 80 gives a top of 340. The hint sits 80 px right of the cell at a fixed top of
		// 160.
		this.overlayView.removeAllViews();
		this.floatingImage = new ImageView(this);
		this.floatingHintImage = new ImageView(this);
		this.floatingHintImage.setImageResource(R.drawable.bg_guide2);
		this.floatingImage.setImageBitmap(bitmap);
		this.floatingImage.setOnClickListener(new TaxonomyAddAllClickListener(
				this));
		int[] location = new int[2];
		this.categoryGridView.getChildAt(0).getLocationInWindow(location);
		this.floatingParams.width = this.categoryGridView.getChildAt(0)
				.getWidth();
		this.floatingParams.height = this.categoryGridView.getChildAt(0)
				.getHeight();
		this.floatingParams.alpha = 1.0F;
		this.overlayView.addView(this.floatingImage, this.floatingParams);
		ViewMarginUtil.setViewMarginsTopLeft(this.floatingImage,
				location[0],
				location[1] - this.floatingParams.height * 3 / 4);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				-2, -2);
		layoutParams.leftMargin = (80 + location[0]);
		layoutParams.topMargin = 160;
		this.overlayView.addView(this.floatingHintImage, layoutParams);
	}
	
	/**
	 * 选中分类，插入占位分类并播放移动动画
	 * 
	 * @param view 被点击的视图
	 * @param listType 列表类型
	 * @param position 分类在列表中的位置
	 * @param categories 分类列表
	 * @param insertAtSecond 是否插入到第二个位置
	 */
	public void onCategoryItemSelected(View view, int listType,
			int position, List categories, boolean insertAtSecond) {
		// Marks the tapped category selected so its cell redraws before the animation starts.
		this.isDragging = true;
		((Category) categories.get(position)).setIsSelected(true);
		getCategoryAdapter(listType).notifyDataSetChanged();
		// Only the first item of the type-2 list can go to index 1 (insertAtSecond), and it
		// animates toward target 1. Every other pick appends the placeholder and animates toward
		// the last cell (-1).
		if ((listType == 2) && (position == 0)) {
			if (insertAtSecond) {
				this.selectedCategories.add(1, this.placeholderCategory);
			} else {
				this.selectedCategories.add(this.placeholderCategory);
			}
			this.gridAdapter.notifyDataSetChanged();
			startMoveAnimation(view, ((Category) categories.get(position))
					.getId(), 0, 1);
		} else {
			this.selectedCategories.add(this.placeholderCategory);
			this.gridAdapter.notifyDataSetChanged();
			startMoveAnimation(view, ((Category) categories.get(position))
					.getId(), 0, -1);
		}
	}
	
	/**
	 * 保存当前分类列表
	 */
	public void saveCategories(List category) {
		// A JSONException is only printed, and the stored selection is left as it was.
		try {
			String json=categoriesToJson(category);
            CachePrefs.getInstance(this).setCurrentSelectedCategory(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 将分类列表对象转化为JSON字符串
	 * @param categories - 分类列表
	 * @return JSON字符串
	 * @throws JSONException
	 */
	public String categoriesToJson(List categories) throws JSONException {
		// Builds {"categories":[{categoryId, categoryName, categoryParentId, areaId}, …]}, the
		// shape buildCategoryList reads back through the "categories" key. An empty list gives an
		// empty array.
		JSONArray jsonArray = new JSONArray();
		JSONObject container = new JSONObject();
		JSONObject jsonObject;
		for (int i = 0; i < categories.size(); i++) {
			jsonObject = new JSONObject();
			jsonObject.put("categoryId",((Category)categories.get(i)).getId());
			jsonObject.put("categoryName",((Category)categories.get(i)).getName());
			jsonObject.put("categoryParentId",((Category)categories.get(i)).getParentId());
			jsonObject.put("areaId", ((Category)categories.get(i)).getAreaId());
			jsonArray.put(jsonObject);
		}
		container.put("categories", jsonArray);
		return container.toString();
	}
	
	  public void showDragGuide()
	  {
	    // Adds a full-screen overlay window, then copies the second cell (child 1) of the selected
	    // grid into an image on it; that cell must exist and be laid out.
	    this.overlayView = new OverlayLayout(this);
	    Rect rect = new Rect();
	    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
	    WindowManager manager = getWindowManager();
	    this.overlayParams = new WindowManager.LayoutParams();
	    this.overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
	    this.overlayParams.width = -1;
	    this.overlayParams.height = -1;
	    this.overlayParams.alpha = 70.0F;
	    this.overlayParams.gravity = 51;
	    this.overlayParams.x = 0;
	    this.overlayParams.y = 0;
	    manager.addView(this.overlayView, this.overlayParams);
	    this.dragImage = new ImageView(this);
	    this.dragHintImage = new ImageView(this);
	    this.dragHintImage.setImageResource(R.drawable.bg_guide1);
	    this.dragBitmap = captureViewBitmap(this.dragGridView.getChildAt(1));
	    this.dragImage.setImageBitmap(this.dragBitmap);
	    this.dragImage.setOnClickListener(new TaxonomyButtonClickListener(this));
	    // floatingParams is shared with showFloatingImage, which changes only the size, alpha and
	    // position.
	    this.floatingParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
	    this.floatingParams.format = 1;
	    this.floatingParams.alpha = 1.0F;
	    this.floatingParams.gravity = 51;
	    this.floatingParams.width = this.dragGridView.getChildAt(1).getWidth();
	    this.floatingParams.height = this.dragGridView.getChildAt(1).getHeight();
	    this.overlayView.addView(this.dragImage, this.floatingParams);
	    int[] location = new int[2];
	    this.dragGridView.getChildAt(1).getLocationInWindow(location);
	    // The copy is raised by three quarters of the cell height. The hint is 5 px to the right
	    // and 60 px below that raised top.
	    ViewMarginUtil.setViewMargins(this.dragImage, location[0], location[1] - this.floatingParams.height * 3 / 4);
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
	    layoutParams.leftMargin = (5 + location[0]);
	    layoutParams.topMargin = 60 + (location[1] - this.floatingParams.height * 3 / 4);
	    this.overlayView.addView(this.dragHintImage, layoutParams);
	    this.overlayView.setClickable(true);
	    // Back key events that reach the overlay window go to TaxonomyKeyListener.
	    this.overlayView.setOnKeyListener(new TaxonomyKeyListener(this));
	  }

	  /**
	   * Drops the drag-guide window, then adds the edit hint to the FrameLayout that holds
	   * fl_center_main. Its top margin is 1.5 times the grid's bottom, e.g. a bottom of 200 gives
	   * 300. If that parent is not a FrameLayout, nothing is shown.
	   */
	  public void showEditGuide()
	  {
	    if (this.overlayView != null)
	    {
	      this.windowManager.removeView(this.overlayView);
	      this.overlayView = null;
	    }
	    ViewParent parent = getWindow().getDecorView().findViewById(R.id.fl_center_main).getParent();
	    if ((parent instanceof FrameLayout))
	    {
	      this.rootLayout = ((FrameLayout)parent);
	      this.editImage = new ImageView(this);
	      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
	      this.editImage.setImageResource(R.drawable.bg_guide3);
	      layoutParams.gravity = 51;
	      layoutParams.leftMargin = 50;
	      layoutParams.topMargin = (3 * this.dragGridView.getBottom() / 2);
	      this.editImage.setScaleType(ImageView.ScaleType.FIT_XY);
	      this.editImage.setLayoutParams(layoutParams);
	      this.editImage.setOnClickListener(new TaxonomyRemoveViewListener(this));
	      this.rootLayout.addView(this.editImage);
	    }
	  }
	/**
	 * 填充本地分类列表
	 */
	public void loadCategories() {
		placeholderCategory.setId(-8);
		placeholderCategory.setName("");
		placeholderCategory.setParentId(-8);
		Iterator iterator = SessionData.getInstance().getCategories().iterator();
		while (iterator.hasNext()) {
			Category category = (Category) iterator.next();
				allCategories.add(category);
		}
		// buildCategoryList also writes the list it returns back to CachePrefs.
		selectedCategories = buildCategoryList();		
		// The snapshot holds the same objects in the same order; isCategoryChanged compares it by
		// position.
		Iterator iterator1 = selectedCategories.iterator();
		while (iterator1.hasNext()) {
			Category category = (Category) iterator1.next();
				originalCategories.add(category);
		}
		recommendCategories = new ArrayList();
		// Clears the flag on ids of 10000 and up, then sets it again on each id that is in the
		// selection, so the flags match the current selection.
		Iterator iterator2 = allCategories.iterator();
		while (iterator2.hasNext()) {
			Category category = (Category) iterator2.next();
			if (category.getId() >= 10000)
				category.setIsSelected(false);
		}
		Iterator iterator3 = selectedCategories.iterator();
		while (iterator3.hasNext()) {
			Category category1 = (Category) iterator3.next();
			Iterator iterator4 = allCategories.iterator();
			while (iterator4.hasNext()) {
				Category category3 = (Category) iterator4.next();
				if (category1.getId() != category3.getId())
					continue;
				category3.setIsSelected(true);
				break;
			}
		}
		// Recommended entries are ids of 10000 and up other than 88888, already-selected ones
		// included; their flag marks them.
		for (int i = 0; i < allCategories.size(); i++) {
			if ((((Category) allCategories.get(i)).getId() < 10000)
					|| (((Category) allCategories.get(i)).getId() == 88888))
				continue;
			recommendCategories.add((Category) allCategories.get(i));
		}
		if ((CachePrefs.getInstance(this).isNeedGuid())
				&& (selectedCategories.size() > 1)
				&& (recommendCategories.size() > 1)
				&& ("苏州".equals(((Category) this.recommendCategories.get(0))
						.getName().trim()))) {
			Category category = (Category) this.recommendCategories.get(0);
			this.recommendCategories.add(2, category);
			this.recommendCategories.remove(0);
		}
	}
 
	/**
	 * Order matters: the same ids in a new order, such as [A, B] against [A's snapshot B, A],
	 * count as a change, and so does any size difference.
	 */
	public boolean isCategoryChanged() {
		int j = this.selectedCategories.size();

		if (j == this.originalCategories.size()) {
			for (int i = 0;; i++) {
				if (i >= j) {
					return false;
				}
				if (((Category) this.selectedCategories.get(i)).getId() != ((Category) this.originalCategories
						.get(i)).getId()) {
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * 获取当前已定制的分类
	 * @return 已定制的分类列表
	 */
	public List buildCategoryList() {
		// mark is set on both JSON paths, so the reordering below applies only to a freshly built
		// default list.
		boolean mark = false;
		List categoryList = new ArrayList();
		String currentCategoryString = CachePrefs.getInstance(this).getCurrentSelectedCategory();
		// With no saved string, or the literal "null", a default is built: 杂谈 (id -10), the
		// current city's category put in front of it, and the named categories appended in session
		// order.
		if (AppUtils.isStringEmpty(currentCategoryString) || currentCategoryString.equals("null")) {
			Category category = new Category();
			category.setId(-10);
			category.setName("杂谈");
			category.setParentId(-10);
			category.setIsSelected(true);
			categoryList.add(0, category);
			if (SessionData.getInstance().getCategories() != null) {
				ArrayList allCategory = SessionData.getInstance().getCategories();
				for (int i = 0; i < allCategory.size(); i++) {
					if (((Category) allCategory.get(i)).getName().equals(SessionData.getInstance().getCity())) {
						categoryList.add(0, allCategory.get(i));
					}
					if (((Category) allCategory.get(i)).getName().equals("国内")
							|| ((Category) allCategory.get(i)).getName().equals("国际")
							|| ((Category) allCategory.get(i)).getName().equals("颜如玉")
							|| ((Category) allCategory.get(i)).getName().equals("视频")
							|| ((Category) allCategory.get(i)).getName().equals("杂志")) {
						categoryList.add((Category) allCategory.get(i));
					}
				}
			}

		} else {
			JSONArray categoryString = null;
			try {
				JSONObject json = new JSONObject(currentCategoryString);
				categoryString = json.getJSONArray("categories");
				// SessionData.fillCategories fills categoryList from the parsed array.
				SessionData.getInstance().fillCategories(categoryList, categoryString);
				mark = true;
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure still skips the reordering and saves whatever categoryList holds
				// at that point.
				mark = true;
			}
		}
		// In a default list with the city found, 杂谈 sits at index 1 and is moved to the end: [苏州,
		// 杂谈, 国内, 视频] becomes [苏州, 国内, 视频, 杂谈].
		if ((!mark) && (categoryList.size() >= 2)
				&& ("杂谈".equals(((Category) categoryList.get(1)).getName()))) {
			Category category = (Category) categoryList.get(1);
			categoryList.add(categoryList.size(), category);
			categoryList.remove(1);
		}
		// Saving here persists the default list the first time it is built.
		saveCategories(categoryList);
		return categoryList;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_taxonomy);
		windowManager = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Must run before the adapters are built, because they wrap selectedCategories and
		// recommendCategories directly.
		loadCategories();
		titleWidget2 = (TitleWidget)findViewById(R.id.title2);
		dragGridView = (DragGridView) findViewById(R.id.main_drag_gridview);
		gridAdapter = new DragGridAdapter(this, selectedCategories);
		gridAdapter.setCategoryName("杂谈");
		dragGridView.setAdapter(gridAdapter);
		titleWidget2.setTitleButtonEvents(new TaxonomyTitleListener(this));
		dragScrollView = (DragSrcollView) findViewById(R.id.main_scrollview);
		dragScrollView.setOnTouchListener(new TaxonomyDragTouchListener(this));
		infoCenterText = ((TextView) findViewById(R.id.tv_datacenter_title));
		infoCenterText.setText("资讯中心");
		categoryGridView = (CategoryGridView) findViewById(R.id.cgv_datacenter_item);	
		// A transparent selector hides the default press highlight on both grids.
		ColorDrawable colordrawable = new ColorDrawable(0);
		categoryAdapter = new CategoryAdapter(this, this, recommendCategories,
				adapterType);
		categoryGridView.setAdapter(categoryAdapter);
		categoryGridView.setOnItemClickListener(categoryItemClickListener);
		dragGridView.setFocusable(true);
		dragGridView.setSelector(colordrawable);
		categoryGridView.setSelector(colordrawable);
		dragGridView.setOnRearrangeListener(new TaxonomyRearrangeListener(this));
		dragGridView.setOnItemClickListener(new TaxonomyItemSelectListener(this));
		dragGridView.setOnItemLongClickListener(new TaxonomyItemLongClickListener(this));
		// The scroll view forwards drag events to the grid.
		dragScrollView.setOnDragingEventListener(dragGridView);
	}
	@Override
	protected void onDestroy() {
		// Removes overlays still attached so the added window does not outlive the activity.
		removeOverlayViews();
		super.onDestroy();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		removeOverlayViews();
		// Key code 4 is the back key. Overlays are removed on every key release, and only back
		// saves and finishes.
		if (keyCode == 4) {
			boolean isChanged = false;
			if (isCategoryChanged()) {
				saveCategories(this.selectedCategories);
				isChanged = true;
			}
			Intent intent = new Intent();
			//是否需要重设分类
			intent.putExtra("is_category_changed", isChanged);
			setResult(-1, intent);
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// StatService.onPause pairs with the StatService.onResume call in onResume.
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The guide flag is cleared before the message is posted, so the guide is scheduled at
		// most once, and only when more than one category is selected.
		if ((CachePrefs.getInstance(this).isNeedGuid())
				&& (this.selectedCategories.size() > 1)) {
			CachePrefs.getInstance(this).setNeedGuid(false);
			this.delayHandler.sendEmptyMessageDelayed(0, 100L);
		}
		StatService.onResume(this);
	}
	
	
}
