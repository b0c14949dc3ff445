/*
 * Shows the comments for the "id" extra in a pull-to-refresh expandable list, with top comments as
 * groups and replies as children through CommentsAdapter. loadComments requests pages of 10 for
 * CommentsListResponseHandler. filterChildren and collectChildren turn the flat article list into
 * a depth-first reply list. openReplyInput opens CommentInputActivity. When that screen returns
 * isClosePreActivity true, this screen passes the flag up and finishes too.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.ClipboardManager;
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
import com.ixrivo.szlife.model.NewsArticle;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.CommentsAdapter;
import com.ixrivo.szlife.ui.view.DropDownPopup;
import com.ixrivo.szlife.ui.view.PopupStyle;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 评论列表
 */
public class CommentsListActivity extends GestureActivity {
	/**
	 * Content id read from the "id" extra, defaulting to 0. It is used both for page URLs and as
	 * the reply's content_id.
	 */
	public int commentId;

	PullToRefreshExpandableListView refreshList;
	ExpandableListView expandableList;
	CommentsAdapter adapter;

	View footerView;
	ProgressBar footerProgress;
	TextView footerText;

	DropDownPopup popupMenu;

	private LinearLayout emptyView;
	TextView emptyText;
	ProgressBar progressBar;

	/**
	 * loadInitialData swaps these for new lists before building the adapter. The adapter holds
	 * those newer instances, not the ones created here.
	 */
	ArrayList topComments = new ArrayList();
	ArrayList childComments = new ArrayList();
	public ArrayList allComments = new ArrayList();
	/**
	 * Holds the x and y of the latest touch, overwritten on every dispatch.
	 */
	final int[] touchPoint = new int[2];

	/**
	 * Request code that onActivityResult matches to recognise replies.
	 */
	public final int replyRequestCode = 111;

	/**
	 * Keeps articles whose state equals the given value and differs from their own position. An
	 * article at position 7 with state 3 is a child of 3, while one with position 5 and state 5 is
	 * never returned. Skipping these self-references stops collectChildren recursing on an article
	 * as its own child.
	 */
	ArrayList filterChildren(int state, ArrayList lst) {
		ArrayList retVal = new ArrayList();
		Iterator i = lst.iterator();
		while (i.hasNext()) {
			NewsArticle article = (NewsArticle) i.next();
			if ((article.getState() != article.getPosition()) && (article.getState() == state)) {
				retVal.add(article);
			}
		}
		return retVal;
	}

	/**
	 * A refresh starts at offset 0. Other modes use the number of top comments, and the page is
	 * offset / 10 + 1, so 0 gives 1, 10 gives 2 and 15 also gives 2.
	 */
	void loadComments(LoadMode loadMode) {
		int offset = 0;
		if (loadMode != LoadMode.REFRESH) {
			offset = topComments.size();
		}

		String pageUrl = ApiRequests.commentsLoopUrl(commentId, offset / 10 + 1, 10);

		HttpClient2.get(pageUrl, null, 
				new CommentsListResponseHandler(CommentsListActivity.this, loadMode));
	}

	@SuppressWarnings("deprecation")
	void copyText(String str) {
		// API 11 and above use android.content.ClipboardManager, and older versions use the text
		// version. Both put plain text on the clipboard before the toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(str);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(str);
		}
		Toast.makeText(CommentsListActivity.this, "已复制到粘贴板", Toast.LENGTH_LONG).show();
	}

	/**
	 * The reply opens with an empty box and parent_id set to the group id. The
	 * "isFromCommentActivity" flag makes the input screen return isClosePreActivity.
	 */
	void openReplyInput(String groupId, String content) {
		Intent intent = new Intent(CommentsListActivity.this, CommentInputActivity.class);
		intent.putExtra("review_content", "");
		intent.putExtra("content_id", String.valueOf(commentId));
		intent.putExtra("parent_id", groupId);
		intent.putExtra("isFromCommentActivity", true);
		startActivityForResult(intent, replyRequestCode);
	}

	/**
	 * Walks the tree depth-first from article, appending each reply before its own replies. If
	 * root 1 has A (position 2, state 1) and A has B (position 3, state 2), the list gets A then
	 * B. Each level rescans all of newsArticles. The reply info joins "a^", the child summary,
	 * "b^" and the parent summary.
	 */
	void collectChildren(ArrayList list, NewsArticle article, final ArrayList newsArticles) {
		final ArrayList childList = filterChildren(article.getPosition(), newsArticles);
		final Iterator i = childList.iterator();
		while (i.hasNext()) {
			final NewsArticle article2 = (NewsArticle) i.next();
			final CommentChld comment = new CommentChld();
			comment.setContent(article2.getTitle());
			comment.setDate(article2.getDate());
			comment.setCommentId(article2.getPosition() + "");
			comment.setAuthor(article2.getAuthor());
			comment.setReplyInfo("a^" + article2.getSummary() + "b^" + article.getSummary());
			list.add(comment);
			collectChildren(list, article2, newsArticles);
		}
	}

	private void initViews() {
		findViews();
		setupListeners();

		// The footer is added after the listeners are set and before the adapter is attached in
		// loadInitialData.
		expandableList.addFooterView(footerView);
		emptyView.setVisibility(View.GONE);
	}

	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new CommentsListTitleListener(CommentsListActivity.this));
		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.comments_expandable);
		expandableList = refreshList.getRefreshableView();
		// The popup sizes to its content and lays out its actions as a grid.
		popupMenu = new DropDownPopup(CommentsListActivity.this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, PopupStyle.GRIDVIEW_STYLE);
		footerView = LayoutInflater.from(CommentsListActivity.this).inflate(R.layout.list_footer_view, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.no_data_text);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// The list shows emptyView when the adapter is empty; initViews then hides it at
		// startup.
		expandableList.setEmptyView(emptyView);
	}

	private void setupListeners() {
		// Actions are added in a fixed order: reply first, then copy.
		ActionItem actionItem = new ActionItem("评一下", R.drawable.rv_btn);
		popupMenu.addItem(actionItem);
		ActionItem actionItem2 = new ActionItem("复制", R.drawable.copy);
		popupMenu.addItem(actionItem2);

		expandableList.setOnGroupClickListener(new CommentsGroupClickListener(CommentsListActivity.this));
		expandableList.setOnChildClickListener(new CommentsChildClickListener(CommentsListActivity.this));
		popupMenu.setItemSelectListener(new CommentsActionListener(CommentsListActivity.this));
		refreshList.setOnRefreshListener(new CommentsRefreshListener(CommentsListActivity.this));
		expandableList.setOnScrollListener(new CommentsScrollListener(CommentsListActivity.this));
	}

	private void loadInitialData() {
		Intent intent = getIntent();
		// A missing "id" extra gives 0, which is still used to request page 1.
		commentId = intent.getIntExtra("id", 0);
		topComments = new ArrayList();
		childComments = new ArrayList();
		allComments = new ArrayList();
		adapter = new CommentsAdapter(CommentsListActivity.this, topComments, childComments);
		expandableList.setAdapter(adapter);
		loadComments(LoadMode.REFRESH);
	}

	/**
	 * Returns RESULT_OK with an intent that has no extras.
	 */
	final void closeWithResult() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onSwipeRight() {
		finish();
	}

	@Override
	protected void onSwipeLeft() {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The point is stored before super dispatches the event, so listeners run during dispatch
		// see the current touch.
		touchPoint[0] = (int) event.getX();
		touchPoint[1] = (int) event.getY();
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the reply screen asks for it, the flag is passed one level up and this screen
		// finishes as well.
		if (requestCode == replyRequestCode) {
			if (resultCode == RESULT_OK) {
				boolean isClosePreActivity = data.getBooleanExtra("isClosePreActivity", false);
				if (isClosePreActivity) {
					Intent intent = new Intent();
					intent.putExtra("isClosePreActivity", isClosePreActivity);
					setResult(RESULT_OK, intent);
					this.finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments_list);
		// initViews must run first, because loadInitialData attaches the adapter to
		// expandableList.
		initViews();
		loadInitialData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
