/*
 * Shows the signed-in user's comments in a pull-to-refresh expandable list, with groups and their
 * child comments held in two lists handed to CommentAdapter. onCreate must run initViews before
 * initData, because initData attaches the adapter to the list that initViews finds and then asks
 * for the first page. loadComments derives the page from how many groups are already held and
 * hands the response to a handler together with the load mode. filterByParent and appendReplies
 * turn a flat list of NewsArticle items into a depth-first list of replies. Replies go through
 * CommentInputActivity, and its result can close this screen too.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.model.CommentChld;
import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.NewsArticle;
import com.ixrivo.szlife.model.Product;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.CommentAdapter;
import com.ixrivo.szlife.ui.view.DropDownPopup;
import com.ixrivo.szlife.ui.view.PopupStyle;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

/**
 * 我的评论列表页面
 */
public class MyCommentsListActivity extends GestureActivity {
	
	PullToRefreshExpandableListView pullRefreshList;
	ExpandableListView expandableList;
	CommentAdapter adapter;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	DropDownPopup actionPopup;
	private LinearLayout emptyView;
	TextView emptyText;
	ProgressBar loadingBar;
	
	// 组、子数据
	ArrayList<Product> groups = new ArrayList<Product>();
	ArrayList<ArrayList<CommentChld>> children = new ArrayList<ArrayList<CommentChld>>();
	
	/**
	 * 我的评论主体列表数据
	 */
	public ArrayList allComments = new ArrayList();
	
	/**
	 * 触摸位置坐标
	 */
	final int[] touchPosition = new int[2];
	
	/**
	 * 参照对象id
	 */
	public int commentId;

	/**
	 * Content of the tapped comment, where a reply goes
	 */
	public int contentId;
	
	public final int requestCode = 111;// 回复返回请求码

	/**
	 * 我的评论列表数据请求
	 * 
	 * @param mode 加载方式
	 */
	void loadComments(LoadMode mode) {
		// On REFRESH the offset is 0, so page 1 is asked for. Otherwise the page is groups.size()
		// / 10 + 1 in integer division: with 25 groups this gives 2 + 1 = page 3.
		int offset = 0;
		if (mode != LoadMode.REFRESH) {
			offset = groups.size();
		}
		String url = ApiRequests.commentsUrl(
				CachePrefs.getInstance(this).getUserId(), offset / 10 + 1, 10);
		HttpClient2.get(url, null,
				new MyCommentsResponseHandler(this, mode));
	}

	// 手势返回
	final void finishWithResult() {
		// Callers always get RESULT_OK with an empty Intent, so no extras come back on a swipe.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	// 左滑操作
	@Override
	protected void onSwipeLeft() {
	
	}

	// 右滑操作
	@Override
	protected void onSwipeRight() {
		finishWithResult();
	}
	
	/**
	 * Records the position of every touch as truncated ints before normal dispatch, so
	 * touchPosition always holds the last point the user touched.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchPosition[0] = (int) ev.getX();
		touchPosition[1] = (int) ev.getY();
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 复制
	 */
	void copyToClipboard(String content){
		// From API 11 (HONEYCOMB) up, the android.content ClipboardManager is used. Older devices
		// only have the android.text one under the same service name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(content);
		} else {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(content);
		}
		Toast.makeText(MyCommentsListActivity.this, "已复制到粘贴板", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 评价
	 */
	void openCommentInput(String parentId, String content){
		Intent intent = new Intent(MyCommentsListActivity.this,CommentInputActivity.class);
		// The draft text is always empty here, so the input screen opens blank.
		intent.putExtra("review_content", "");
		// The target is the content of the tapped comment.
		intent.putExtra("content_id", contentId+"");
		// parentId is the id of the comment being replied to, unlike a new top-level comment.
		intent.putExtra("parent_id", parentId);
		intent.putExtra("isFromCommentActivity", true);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for this screen's own request code 111 with RESULT_OK are handled.
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			boolean success = data.getBooleanExtra("isClosePreActivity", false);
			// When the input screen asks for the previous screen to close, the flag is passed up
			// with RESULT_OK and this screen finishes as well.
			if(success){
				Intent intent = new Intent();
				intent.putExtra("isClosePreActivity", success);
				setResult(RESULT_OK, intent);
				this.finish();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comments_list);

		initViews();

		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// StatService pause and resume are called in pairs so the statistics library can time the
		// page.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	/**
	 * 过滤出父id为指定值的评论
	 * 
	 * @param curPosition
	 *            父评论id
	 * @param array
	 *            全部评论
	 * @return 符合条件的评论
	 */
	ArrayList filterByParent(int curPosition, ArrayList array) {
		// Keeps items whose parent id (getState) equals curPosition, skipping items that point to
		// themselves (state equal to position). For example, with curPosition 7, an item with
		// position 9 and state 7 is kept, and an item with position 7 and state 7 is not.
		ArrayList parents = new ArrayList();
		for (Object comment : array) {
			NewsArticle c = (NewsArticle) comment;
			if (c.getState() != c.getPosition()
					&& c.getState() == curPosition) {
				parents.add(c);
			}
		}
		return parents;
	}
	
	/**
	 * 递归添加回复
	 */
	void appendReplies(ArrayList children, NewsArticle c,
			ArrayList all) {
		ArrayList array;
		// Walks replies depth-first: each direct reply is added and then its own replies are
		// appended before the next sibling. For a chain 7 → 9 → 12, the list gets 9 and then 12.
		array = filterByParent(c.getPosition(), all);
		for (Object item : array) {
			NewsArticle it = (NewsArticle) item;
			CommentChld comChild = new CommentChld();
			comChild.setContent(it.getTitle());
			comChild.setDate(it.getDate());
			comChild.setCommentId(it.getPosition()+"");
			comChild.setAuthor(it.getAuthor());
			// The reply info joins the reply's summary and its parent's summary, each after a
			// marker ("a^" before the reply, "b^" before the parent), so one string carries both.
			String appends = "a^"+it.getSummary()+"b^"+c.getSummary();
			comChild.setReplyInfo(appends);
			children.add(comChild);
			appendReplies(children, it, all);
		}
	}

	/**
	 * The footer is only added after findViews has inflated it. The empty view starts hidden even
	 * though it is registered with the list.
	 */
	private void initViews() {

		// findViews creates the list and the popup, so it must come before setupListeners.
		findViews();
		setupListeners();

    	// 添加底部状态提示View
        expandableList.addFooterView(footerView);
        
        // 空视图
		emptyView.setVisibility(View.GONE);
	}
	
	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
        titleWidget.setTitleButtonEvents(new MyCommentsTitleListener(this));

        pullRefreshList = (PullToRefreshExpandableListView) findViewById(R.id.comments_list_root);
        // The inner ExpandableListView is the one that gets the adapter, the footer and every item
        // and scroll listener.
        expandableList = pullRefreshList.getRefreshableView();

        // 初始化操作下拉菜单
        actionPopup = new DropDownPopup(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, PopupStyle.GRIDVIEW_STYLE);
		
        // 底部拉动到底刷新自定样式View
        footerView = LayoutInflater.from(this).inflate(R.layout.fragment_loading_item, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.more_progress_small);
        footerText = (TextView) footerView.findViewById(R.id.more_text);
        
        // 数据空视图
		emptyView = (LinearLayout) findViewById(R.id.data_empty_view);
		emptyText = (TextView) findViewById(R.id.data_empty_text);
		loadingBar = (ProgressBar) findViewById(R.id.connect_loading);
		// The list shows emptyView by itself whenever the adapter has no groups.
		expandableList.setEmptyView(emptyView);
	}

	private void setupListeners() {
		// Items keep the order they are added in, so "评一下" comes first in the popup and "复制"
		// second.
		ActionItem pingyiping = new ActionItem("评一下", R.drawable.comment_pingyi);
		actionPopup.addItem(pingyiping);
		ActionItem fuzhi = new ActionItem("复制", R.drawable.comment_fuzhi);
		actionPopup.addItem(fuzhi);
		
		// 组和子节点点击事件
		expandableList.setOnGroupClickListener(new MyCommentsGroupClickListener(this));
		expandableList.setOnChildClickListener(new MyCommentsChildClickListener(this));
		
		// 操作弹窗点击监听
		actionPopup.setItemSelectListener(new MyCommentsActionListener(this));
		
		// 滚动监听
		expandableList.setOnScrollListener(new MyCommentsScrollListener(this));
		
		// 下拉刷新和上拉加载更多事件监听
	    pullRefreshList.setOnRefreshListener(new MyCommentsRefreshListener(this));
	}
	
	/**
	 * 数据初始化
	 */
	private void initData() {
		Intent intent = getIntent();
    	// commentId falls back to 0 when the caller passes no "id".
    	commentId = intent.getIntExtra("id", 0);
		groups = new ArrayList();
        children = new ArrayList();
        allComments = new ArrayList();
    	// The adapter gets the same group and child lists that were just created here.
    	adapter = new CommentAdapter(this, groups, children);
    	expandableList.setAdapter(adapter);
    	
    	// The first load is a REFRESH, so it asks for page 1 of 10.
    	loadComments(LoadMode.REFRESH);
	}
}
