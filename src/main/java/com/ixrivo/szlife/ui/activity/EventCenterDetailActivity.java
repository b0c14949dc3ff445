/*
 * Shows the detail screen for one activity. initData reads the activity id from the intent and
 * requests the detail; the response fills activityItem and calls bindData, which renders the
 * title, dates, tag, cover image and HTML description. Clicks handle favoriting, joining, dialing
 * and a once-a-day like. When the session is not verified or enabled, BrowserActivity is opened to
 * log in, and the login result returns through onActivityResult to resume a join. Several actions
 * also post trace records to the same request endpoint, each with a numeric type and a description
 * string.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.HtmlUtils;
import com.ixrivo.szlife.util.PrefsHelper;
import com.ixrivo.szlife.util.ShareHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventCenterDetailActivity extends GestureActivity implements
		View.OnClickListener {
	ImageButton favoriteButton;
	private ImageButton praiseButton;
	private Button dialButton;
	Button joinButton;
	private RelativeLayout joinLayout;
	private ImageView coverImage;
	TextView titleText;
	private TextView timeText;
	private TextView organizerText;
	private TextView tagText;
	TextView statusText;
	private WebView webView;
	private WebSettings webSettings;
	/**
	 * Copied from the intent. When the join type is neither 1 nor 4, this flag alone decides
	 * whether the dial button is shown.
	 */
	private boolean requestType;
	/**
	 * Today's date as yyyyMMdd, set in initData. It is part of the like key, so likes reset each
	 * calendar day.
	 */
	private String dateString;
	RelativeLayout contentLayout;
	View loadingView;
	View errorView;
	View retryView;
	TextView praiseCountView;
	RelativeLayout innerLayout;
	RelativeLayout bottomLayout;
	int activityId;
	/**
	 * Stays null until a detail response sets it; bindData does nothing while it is null.
	 */
	ActivityItem activityItem = null;
	/**
	 * Created on the first share and reused afterwards; its content view is replaced each time it
	 * opens.
	 */
	BottomDialog shareDialog = null;
	private ShareGridView shareGrid;
	private ImageTextAdapter shareAdapter;
	ShareHelper shareHelper;
	List<ShareTarget> shareItems;
	boolean pending = false;
	String shareText;

	Handler detailHandler = new DetailHandler(this);

	/**
	 * Posts a join request for activityId. categoryId is not sent; it is handed to JoinCallback
	 * along with this activity.
	 */
	private void requestJoin(int categoryId) {

		HttpClient2.post("http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildJoinActivity(this, activityId),
				new JoinCallback(this,categoryId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery_details);
		// initViews must run first, because initData uses webView and the requests it starts fill
		// the views found here.
		initViews();
		initData();
	}

	private void initViews() {

		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new DetailTitleListener(this));

		contentLayout = (RelativeLayout) findViewById(R.id.common_content_layout);
		contentLayout.setVisibility(View.VISIBLE);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		retryView = findViewById(R.id.retry_view);
		praiseCountView = (TextView) findViewById(R.id.tv_praise_count);
		innerLayout = (RelativeLayout) contentLayout
				.findViewById(R.id.rl_body);
		bottomLayout = (RelativeLayout) contentLayout
				.findViewById(R.id.bottom_layout);

		titleText = (TextView) findViewById(R.id.tv_title);
		timeText = (TextView) findViewById(R.id.tv_time);
		organizerText = (TextView) findViewById(R.id.tv_organizer);
		tagText = (TextView) findViewById(R.id.tv_tag);
		webView = (WebView) findViewById(R.id.wv_body);

		coverImage = (ImageView) findViewById(R.id.iv_cover);

		favoriteButton = (ImageButton) findViewById(R.id.ib_favorite);
		favoriteButton.setOnClickListener(this);

		joinButton = (Button) findViewById(R.id.btn_join);
		joinButton.setOnClickListener(this);
		dialButton = (Button) findViewById(R.id.btn_call);
		dialButton.setOnClickListener(this);

		joinLayout = (RelativeLayout) findViewById(R.id.join_btn_layout);
		// Join controls start hidden; bindData reveals them only for join types 1 and 4.
		joinLayout.setVisibility(View.GONE);

		praiseButton = (ImageButton) findViewById(R.id.ib_praise);
		praiseButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.tv_status);
	}

	private void initData() {
		activityId = getIntent().getIntExtra("activityId", 0);
		requestType = getIntent().getBooleanExtra("requestType", false);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		dateString = sdf.format(new Date());

		loadPraiseCount();

		// Only the presence of this extra matters, not its value.
		if (getIntent().hasExtra("isFromLottery")) {
			Toast.makeText(
					this,
					"恭喜你成功领取摇一摇奖励，来福币立即到账，话费下月到账",
					Toast.LENGTH_LONG).show();
		}

		loadDetail();

		webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new DetailWebViewClient(this));
	}

	final void bindData() {
		if (activityItem != null) {
			// A category unknown to SessionData hides both the dial and join controls, whatever
			// the join type.
			if (SessionData.getInstance().findCategoryById(activityItem.getCategoryId()) != null) {
				// Join types 1 and 4 join inside the app, so the join button replaces the dial
				// button. The button is shown as joined and made unclickable only when the session
				// is verified and the item is marked joined.
				if (activityItem.getJoinType() == 1 || activityItem.getJoinType() == 4) {
					dialButton.setVisibility(View.GONE);
					joinLayout.setVisibility(View.VISIBLE);
					if (SessionData.getInstance().isVerified()
							&& activityItem.isJoined()) {
						joinButton.setBackgroundResource(R.drawable.joined_btn_bg);
						joinButton.setClickable(false);
						joinButton.setText("已参加");
					}
				}

				else {
					if (requestType) {
						dialButton.setVisibility(View.VISIBLE);
					} else {
						dialButton.setVisibility(View.GONE);
					}
					joinLayout.setVisibility(View.GONE);
				}
			} else {
				dialButton.setVisibility(View.GONE);
				joinLayout.setVisibility(View.GONE);
			}

			// Once favorited, the star stays pressed and unclickable; this class has no path that
			// removes the favorite.
			if (activityItem.isFavorite()) {
				favoriteButton.setImageResource(R.drawable.favorite_star_pressed);
				favoriteButton.setClickable(false);
			}
			// Share text is the title, a full-width colon, then a detail-page link ending in the
			// activity id.
			shareText = activityItem.getTitle() + "："
					+ "http://wap.citylife.example/jsp/activityCenter/detail.jsp?id="
					+ activityItem.getActivityId();
			titleText.setText(activityItem.getTitle());
			// Both dates use yyyy.MM.dd; a one-day activity therefore shows the same date on both
			// sides of the dash.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd",
					Locale.CHINA);
			String beginTime = sdf.format(activityItem.getBeginDate());
			String endTime = sdf.format(activityItem.getEndDate());
			String timeStr = beginTime + " - " + endTime;
			timeText.setText(timeStr);
			organizerText.setText(activityItem.getParticipate());
			// The literal text null counts as missing, just like a null or empty value.
			if (activityItem.getCatName() == null
					|| activityItem.getCatName().equals("")
					|| activityItem.getCatName().equals("null")) {
				tagText.setVisibility(View.GONE);
			} else {
				tagText.setText(activityItem.getCatName());
			}
			String imageUrl = activityItem.getScrollModeImgUrl();
			if (!AppUtils.isStringEmpty(imageUrl) && !imageUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(imageUrl, coverImage,
						SessionData.getInstance().getImageOptions());
			}
			// The description is wrapped by HtmlUtils and loaded inline, with null for both the
			// base URL and the history URL.
			webView.loadDataWithBaseURL(null,
					HtmlUtils.wrapHtml(activityItem.getDescription()),
					"text/html", "utf-8", null);
			// Marks the screen loaded; loadDetail resets this to false before each request.
			loaded = true;
		}
	}

	/**
	 * Login runs in BrowserActivity with login_tag 1 under request code 2, which onActivityResult
	 * uses to continue a join. With no network, only a toast is shown.
	 */
	private void openLogin() {
		if (AppUtils.isNetworkAvailable(this)) {
			Intent intent = new Intent();
			intent.setClass(this, BrowserActivity.class);
			Bundle data = new Bundle();
			data.putString("url",
					"http://wap.citylife.example/index?lanmu=000100150007&url=http://wap.citylife.example/jsp/loginResult.jsp");
			data.putInt("login_tag", 1);
			intent.putExtras(data);
			startActivityForResult(intent, 2);
		} else {
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts with type argument 2 and no callback, so the reply is ignored.
	 */
	final void addSharesAndLikes() {
		HttpClient2.post(
				"http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildAddSharesAndLikes(this, 2, activityId),
				null);
	}

	/**
	 * Posts a type 8 trace describing the shared activity by title and category id; it reads
	 * activityItem, so the detail must be loaded.
	 */
	final void shareActivity() {
		HttpClient2.post(
				"http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildTrace(this, 8, activityId, "",
						"分享活动:" + activityItem.getTitle() + ";活动分类:"
								+ activityItem.getCategoryId()), null);
	}

	/**
	 * Does nothing while the dialog is showing. Otherwise it builds a new ShareHelper, layout and
	 * adapter each time but keeps the dialog object, and attaches the item listener after show.
	 */
	final void showShareDialog() {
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

			shareGrid.setOnItemClickListener(new DetailShareListener(this));
		}
	}

	/**
	 * Requests the like count for activityId; PraiseCountCallback receives the reply.
	 */
	final void loadPraiseCount() {
		HttpClient2.get(ApiRequests.favorNumUrl(activityId),
				null, new PraiseCountCallback(this));
	}

	private void praiseActivity() {
		HttpClient2.get(ApiRequests.favorUrl(activityId),
				null,
				new LikeCallback(this));
	}

	/**
	 * Stores the like flag under the key isPraised reads: ACTIVITY, today's eight date digits, the
	 * phone number when verified (empty otherwise), a fixed label, then the id. For example, a
	 * guest liking id 42 gets a key ending in the label and 42. Nothing is written if the flag is
	 * already set.
	 */
	final void savePraiseRecord() {
		String account = "";

		if (SessionData.getInstance().isVerified()) {
			account = CachePrefs.getInstance(this).getUserPhoneNum();
		}

		if (!isPraised()) {
			PrefsHelper.putBoolean2(
					EventCenterDetailActivity.this,
					"praise_info",
					"ACTIVITY" + dateString + account + "查看活动详情:"
							+ activityId);
		}
	}

	/**
	 * A guest and a verified user get different keys, so after logging in the same day, liking is
	 * allowed again.
	 */
	private boolean isPraised() {

		String account = "";

		if (SessionData.getInstance().isVerified()) {
			account = CachePrefs.getInstance(this).getUserPhoneNum();
		}

		boolean praised = PrefsHelper.getBoolean2(this, "praise_info",
				"ACTIVITY" + dateString + account + "查看活动详情:" + activityId);

		return praised;
	}

	@Override
	protected void onSwipeLeft() {
	}

	@Override
	protected void onSwipeRight() {
		finish();
	}

	/**
	 * Clears the loaded flag, then posts the detail request. The reply passes through
	 * CachedJsonCallback to DetailLoadCallback. This is also called after login returns for join
	 * type 1.
	 */
	public void loadDetail() {
		loaded = false;

		final String url = "http://wap.citylife.example/shWordPowerConfig/newClientV1.req";

		HttpClient2.post(url, ApiRequests.buildActivityDetail(this, activityId),
				new CachedJsonCallback(this, null, null,
						new DetailLoadCallback(this)));
	}

	/**
	 * Posts a type 19 trace whose third text argument is null, whereas the share and join traces
	 * pass an empty string.
	 */
	public void recordFavorite() {
		String s1 = "收藏活动:" + activityItem.getTitle() + ";活动分类:"
				+ activityItem.getCategoryId();

		HttpClient2.post(
				"http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildTrace(this, 19, activityId, null, s1),
				null);
	}

	@Override
	public void onClick(View v) {
		if (v == favoriteButton) {
			// Favoriting checks isEnabled while joining checks isVerified; both fall back to the
			// login page.
			if (!SessionData.getInstance().isEnabled()) {
				openLogin();
			} else {
				HttpClient2.post("http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
						ApiRequests.buildAddToFavorites(this, activityId),
						new FavoriteCallback(this));
			}
		} else if (v == dialButton) {
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			final Uri uri = Uri.parse("tel:5550100");
			final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		} else if (v == joinButton) {
			if (!SessionData.getInstance().isVerified()) {
				openLogin();
			} else if (activityItem != null) {
				// joinActivity is posted before the join type is examined, so it runs for every
				// type once the item is loaded.
				joinActivity();
				int categoryId = activityItem.getJoinType();
				// For types 1 and 4, a null or space-only step-in URL means an in-app join through
				// requestJoin. Otherwise the URL is opened in BrowserActivity and a join trace is
				// posted.
				if (categoryId == 1 || categoryId == 4) {
					String url = activityItem.getStepInUrl();
					if (url == null) {
						requestJoin(categoryId);
					} else {
						if ((url.replace(" ", "").length() == 0)) {
							requestJoin(categoryId);
						} else {
							// 判断是否是有效的url地址
							try {
								// Building a URL only checks its form. A malformed value ends the
								// click silently, with no join request and no trace.
								new URL(activityItem.getStepInUrl());
							} catch (MalformedURLException e) {
								return;
							}
							final Intent intent = new Intent();
							intent.setClass(this, BrowserActivity.class);
							final Bundle data = new Bundle();
							data.putString("url",
									activityItem.getStepInUrl());
							intent.putExtras(data);
							startActivity(intent);
							recordJoin();
						}
					}
				}
			}

		} else if (v == praiseButton) {
			// The check uses the per-day, per-account key that isPraised builds.
			if (!isPraised()) {
				praiseActivity();
			} else {
				Toast.makeText(this, "您今天已点赞过了", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Posts to a separate endpoint using the item's own activity id rather than the intent's
	 * activityId; EmptyCallback receives the reply.
	 */
	public void joinActivity() {
		HttpClient2.post("http://wap.citylife.example/userJoinOper.req",
				ApiRequests.buildJoinIn(this, activityItem.getActivityId()),
				new EmptyCallback(this));
	}

	/**
	 * Posts a type 9 trace, sent after the step-in page has been opened.
	 */
	public void recordJoin() {

		HttpClient2.post("http://wap.citylife.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildTrace(this, 9, activityId, "",
						"参加活动:" + activityItem.getTitle() + ";活动分类:"
								+ activityItem.getCategoryId()), null);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 2 is the login page started by openLogin. Only join type 1 continues here: the
		// detail is reloaded to refresh its joined state, and a non-blank, well-formed step-in URL
		// is opened.
		if (requestCode == 2) {

			if (SessionData.getInstance().isVerified() && activityItem != null) {
				String url = activityItem.getStepInUrl();
				if (url != null) {
					url = url.replace(" ", "");
				}
				int categoryId = activityItem.getJoinType();
				if (categoryId == 1) {
					loadDetail();
					if (url != null && url.length() > 0) {
						// 判断是否是有效的url地址
						try {
							new URL(activityItem.getStepInUrl());
						} catch (MalformedURLException e) {
							return;
						}
						final Intent intent1 = new Intent();
						intent1.setClass(this, BrowserActivity.class);
						final Bundle data1 = new Bundle();
						data1.putString("url",
								activityItem.getStepInUrl());
						intent1.putExtras(data1);
						startActivity(intent1);
						recordJoin();
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume in onResume.
		StatService.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
