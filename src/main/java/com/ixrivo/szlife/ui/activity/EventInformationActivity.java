/*
 * Shows one article or event in a WebView with comment and share actions. onCreate finds the
 * views, then setup reads the intent extras, shows the starting comment count and requests the
 * article; bindData fills the title, source/time line and HTML body once articleItem is set. The
 * comment count starts from the intent, goes up after a successful comment post and is returned to
 * the caller as "home_comments" when the screen finishes. Request code 1 (comment input) and 3
 * (comment list) tie onClick and the swipes to onActivityResult.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.Program2;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.NameHolder;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.HtmlUtils;
import com.ixrivo.szlife.util.ShareHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventInformationActivity extends GestureActivity implements
		View.OnClickListener {
	RelativeLayout contentLayout;
	View loadingView;
	View errorView;
	View retryView;
	RelativeLayout innerLayout;
	RelativeLayout bottomLayout;
	TextView titleText;
	WebView webView;
	private TextView infoText;
	private TextView titleView;
	private FrameLayout sourceLayout;
	private View divider;
	public Program2 program;
	private ShareGridView shareGrid;
	private ImageTextAdapter shareAdapter;
	ShareHelper shareHelper;
	List<ShareTarget> shareItems;
	/**
	 * Set again in setup from the "activityId" extra, which falls back to 0, so the initial 1 is
	 * overwritten before any request uses it.
	 */
	int activityId = 1;
	int categoryId = 0;

	private Button commentCountButton;
	private Button inputButton;
	private boolean fromClientActivity = false;

	/**
	 * Stays null until an article is set; several methods fall back to activityId while it is
	 * null.
	 */
	ArticleItem articleItem = null;
	BottomDialog shareDialog = null;
	int commentCount = 0;

	/**
	 * Fire-and-forget view count request; passing a null callback means the response is ignored.
	 */
	private void recordView(int activityId) {
		HttpClient2.get(
				ApiRequests.viewUrl(activityId),
				null, null);
	}

	private void setup() {

		final Intent intent = getIntent();

		// setup must run after findViews, because updateCommentCount and the visibility changes
		// below use views found there.
		fromClientActivity = intent.getBooleanExtra("isFromClientAct", false);
		activityId = intent.getIntExtra("activityId", 0);
		categoryId = intent.getIntExtra("categoryId", 0);
		commentCount = intent.getIntExtra("commentCount", 0);
		updateCommentCount();
		loadArticle();

		// Fit the page to the screen width and reflow the text into one column.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new InformationWebViewClient(this));

		// When opened from the client screen, the title is replaced and the source row and its
		// divider are hidden.
		if (fromClientActivity) {
			titleView.setText("活动");
			sourceLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new InformationTitleListener(this));
		contentLayout = (RelativeLayout) findViewById(R.id.common_content_layout);
		contentLayout.setVisibility(View.VISIBLE);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		retryView = findViewById(R.id.retry_view);
		innerLayout = (RelativeLayout) contentLayout
				.findViewById(R.id.rl_body);
		bottomLayout = (RelativeLayout) contentLayout
				.findViewById(R.id.bottom_layout);
		titleText = (TextView) findViewById(R.id.tv_title);
		infoText = (TextView) findViewById(R.id.tv_info);
		titleView = titleWidget.getTitleView();
		sourceLayout = (FrameLayout) findViewById(R.id.fl_source);
		divider = findViewById(R.id.v_divider);
		inputButton = (Button) findViewById(R.id.btn_input);
		inputButton.setOnClickListener(this);
		commentCountButton = (Button) findViewById(R.id.btn_comments);
		commentCountButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv_body);
	}

	/**
	 * Posts a read trace whose text joins the article title with the category id taken from
	 * splitCategoryId; it needs articleItem to be non-null.
	 */
	private void recordRead() {
		String s1 = "访问新闻:" + articleItem.getTitle() + ";新闻分类:"
				+ JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
		HttpClient2.post(
				"http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildTrace(this, 11, activityId, null, s1),
				null);
	}

	final void recordShare() {
		String s1 = "分享新闻:" + articleItem.getTitle() + ";新闻分类:"
				+ JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
		HttpClient2.post(
				"http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildTrace(this, 15, activityId, null, s1),
				null);
	}

	final void showShareDialog() {
		// A dialog is built or shown again only when none is currently visible; the dialog object
		// is reused, but the helper, grid, adapter and targets are rebuilt on each call.
		if (shareDialog == null || !shareDialog.isShowing()) {
			shareHelper = new ShareHelper(this);
			if (shareDialog == null) {
				shareDialog = new BottomDialog(this, R.style.dialog_untran);
			}

			View view = LayoutInflater.from(this).inflate(
					R.layout.share_popup, null);
			shareGrid = (ShareGridView) view.findViewById(R.id.share_gridview);

			shareItems = shareHelper.getShareTargets(this);
			shareAdapter = new ImageTextAdapter(this, shareItems);
			shareGrid.setAdapter(shareAdapter);

			shareDialog.setContentView(view);
			shareDialog.show();

			final String source = program.getGenre();
			final String className = program.getAuthor();
			// Keeps the first ten characters and drops hyphens, so a value shaped "yyyy-MM-dd..."
			// becomes "yyyyMMdd"; a value shorter than ten characters makes substring throw.
			final String timeStr = program.getRegion().substring(0, 10)
					.replace("-", "");
			NameHolder nameHolder = JsonResponseParser.parseClassPath(
					SessionData.getInstance().getChannelPaths(), className);

			shareGrid.setOnItemClickListener(new InformationShareListener(this,
					nameHolder, timeStr, source));
		}
	}

	final void loadArticle() {
		final String url = ApiRequests.contentDetailUrl(String.valueOf(activityId));

		InformationLoadCallback cb = new InformationLoadCallback(this);

		// The callback gets this activity so the loaded result can be handed back to it.
		HttpClient2.get(url, null, new CachedJsonCallback(this, null, null,
				true, cb, true));
	}

	/**
	 * Does nothing while articleItem is null, so it is safe to call before the request finishes.
	 */
	final void bindData() {
		if (articleItem != null) {
			recordRead();
			if (!AppUtils.isStringEmpty(String.valueOf(articleItem.getId()))) {
				recordView(Integer.parseInt(String.valueOf(articleItem.getId())));
			}
			titleText.setText(articleItem.getTitle());

			String info = "";

			String source = "";

			if (!AppUtils.isStringEmpty(articleItem.getSource())) {
				source = articleItem.getSource();
				info = source;
			}

			String dateTime = "";

			// The time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd  HH:mm"; on a parse
			// error dateTime stays empty.
			if (!AppUtils.isStringEmpty(articleItem.getPublishTime())) {
				SimpleDateFormat sourceFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				try {
					Date date = sourceFormat.parse(articleItem.getPublishTime());
					SimpleDateFormat format = new SimpleDateFormat(
							"MM-dd  HH:mm");
					dateTime = format.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// With a source the line reads "source     time", otherwise only the time; if
				// parsing failed it may be just the source plus spaces.
				if (!AppUtils.isStringEmpty(source)) {
					info = source + "     " + dateTime;
				} else {
					info = dateTime;
				}
			}
			// An empty info string hides the row completely instead of leaving a blank line.
			if (AppUtils.isStringEmpty(info)) {
				infoText.setVisibility(View.GONE);
			} else {
				infoText.setText(info);
				infoText.setVisibility(View.VISIBLE);
			}
			if (commentCount >= 0) {
				updateCommentCount();
			} else {
				commentCountButton.setText("0 评");
			}

			// Relative image paths are rewritten to the image host; since replaceAll is used, the
			// host acts as a regex replacement, so a "$" or "\" in it would be read specially.
			String content = articleItem
					.getContent()
					.replaceAll("/content_manage/", 
							SessionData.getInstance().getImageHost());

			webView.loadDataWithBaseURL(null,
					HtmlUtils.wrapHtml(content),
					"text/html", "utf-8", null);
			// Marks the inherited loaded flag once content has been bound.
			loaded = true;
		}
	}

	/**
	 * Keeps the field, the button label and the article's own count in step; it needs articleItem
	 * to be non-null.
	 */
	private void incrementComments() {
		commentCount++;
		updateCommentCount();
		articleItem.setCommentCount(commentCount);
	}

	/**
	 * Returns the current comment count to the calling screen before closing.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("home_comments", commentCount);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Uses the article id when the article has loaded and activityId otherwise; the first page of
	 * ten comments is requested, and CommentCountCallback handles the reply.
	 */
	private void loadComments() {
		int cid = activityId;

		if (articleItem != null) {
			cid = Integer.parseInt(String.valueOf(articleItem.getId()));
		}

		HttpClient2.get(
				ApiRequests.commentsLoopUrl(cid, 1, 10),
				null, new CommentCountCallback(this));
	}

	/**
	 * Counts of 1000 and above are truncated to thousands: 2500 / 1000 = 2 gives "2K 评"; 999 gives
	 * "999 评"; a negative count shows "0 评".
	 */
	final void updateCommentCount() {
		String count = "0";

		if (commentCount >= 1000) {
			count = String.valueOf(commentCount / 1000) + "K";
		} else if (commentCount >= 0) {
			count = String.valueOf(commentCount);
		}

		commentCountButton.setText(count + " 评");
	}

	/**
	 * Opens the comment list under request code 3 and clears the draft text in the input button.
	 */
	@Override
	protected void onSwipeLeft() {
		String cid = String.valueOf(activityId);

		if (articleItem != null) {
			cid = String.valueOf(articleItem.getId());
		}

		inputButton.setText("");
		Intent intent = new Intent(this, CommentsListActivity.class);
		intent.putExtra("id", Integer.parseInt(cid));
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onSwipeRight() {
		finishWithResult();
	}

	/**
	 * Request 1 comes back from comment input: the draft text is restored to the button, and a
	 * successful post adds one to the count. Request 3 comes back from the comment list and
	 * reloads the count from the server.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

			final String content = data.getStringExtra("review_tag");
			final boolean success = data.getBooleanExtra("review_success",
					false);
			if (content != null && !content.isEmpty()) {
				inputButton.setText(content);
			} else {
				inputButton.setText("");
			}

			if (success) {
				incrementComments();
			}
		}

		// Any RESULT_OK from the list triggers a fresh count, since comments may have been posted
		// there.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			loadComments();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The result must be set before the default back handling closes the screen, otherwise the
		// caller gets no count.
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The id is sent as text to the input screen and as an int to the list screen, so it has
		// to parse as an integer.
		String cid = String.valueOf(activityId);

		if (articleItem != null) {
			cid = String.valueOf(articleItem.getId());
		}

		if (v == inputButton) {
			final Intent intent = new Intent(this, CommentInputActivity.class);
			intent.putExtra(
					"review_content",
					TextUtils.isEmpty(inputButton.getText()) ? ""
							: inputButton.getText().toString());
			intent.putExtra("content_id", cid + "");
			// "rest_empty" is sent as the parent id for a top-level comment.
			intent.putExtra("parent_id", "rest_empty");
			startActivityForResult(intent, 1);
		} else if (v == commentCountButton) {
			inputButton.setText("");
			Intent intent = new Intent(this, CommentsListActivity.class);
			intent.putExtra("id", Integer.parseInt(cid));
			startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery_information);

		// Views must be found before setup, which reads and updates them.
		findViews();

		setup();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Page statistics are paused and resumed together with the activity lifecycle.
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
