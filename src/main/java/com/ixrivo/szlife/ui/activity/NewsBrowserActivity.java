/*
 * Shows one news article: onCreate finds the views, then initFromIntent reads the id, the origin
 * flag and perhaps a comment count, and starts the detail request. renderNews draws newsItem once
 * it is set: title, source and time line, comment count, and body HTML in the WebView. It also
 * fixes contentId and sends read and access reports. The comment button opens CommentInputActivity
 * under request 1. The count button and a left swipe open CommentsListActivity under request 3,
 * whose return reloads the count. A back press or right swipe returns the count to the caller as
 * "home_comments". The share dialog is built on demand from newsItem.
 */
package com.ixrivo.szlife.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.bean.NameHolder;
import com.ixrivo.szlife.model.Program2;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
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
import com.loopj.android.http.RequestParams;

/**
 * 新闻详情页面
 */
public class NewsBrowserActivity extends GestureActivity implements
		View.OnClickListener {

	int newsId = 1; // 新闻id
	/**
	 * Taken from newsItem.getUrl() as an int in renderNews, and sent as the target id to both
	 * comment screens. It stays 0 until then.
	 */
	private int contentId = 0; // 参照id值
	private int categoryId = 0; // 新闻分类值
	
	RelativeLayout topLayout; // 标题栏布局
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	private WebView webView; // 新闻主体内容展示
	private TextView titleText; // 标题名称
	private TextView dateText; // 日期显示
	private Button commentButton; // 评论按钮
	private Button commentCountButton; // 评论数显示按钮
	private ShareGridView shareGrid;
	private ImageTextAdapter shareAdapter; // 分享列表适配器
	List<ShareTarget> shareItems;

	BottomDialog shareDialog = null;
	ShareHelper shareHelper;
	/**
	 * A negative value is always shown as "0 评".
	 */
	int commentCount = 0; // 评论数量显示
	public Program2 newsItem; // 新闻条目

	// 截取新闻图片
	String imageUrl;
	
	// 是否来自我的评论页
	private boolean fromMyComments = false;

	/**
	 * 上报新闻访问
	 * 
	 * @param newsId
	 */
	private void reportNewsRead(int newsId) {
		// The request is sent with no handler, so its response is ignored.
		String url = ApiRequests.viewUrl(newsId);
		HttpClient2.get(url, null, null);
	}

	/**
	 * Takes the text after the last "src=" that comes before the first ".jpg", ending with ".jpg".
	 * For example, `<img src="a.png"><img src="b/c.jpg">` gives `b/c.jpg`. If there is no match,
	 * imageUrl keeps its old value.
	 */
	private void extractFirstImageUrl(String html) {
		int begin = html.indexOf("src=");
		int end = html.indexOf(".jpg");
		if (begin != -1 && end > begin) {
			// The offset of 5 skips the four characters of "src=" plus one quote character.
			String sub = html.substring(begin + 5, end + ".jpg".length());
			int l;
			while ((l = sub.indexOf("src=")) >= 0) {
				sub = sub.substring(l + 5);
			}
			imageUrl = sub;
		}
	}

	private void initFromIntent() {
		Intent intent = getIntent();
		newsId = intent.getIntExtra("newsId", 0);
		fromMyComments = intent.getBooleanExtra("isFromMyComments", false);
		
		// Only callers outside the my-comments screen pass a count. For the others, renderNews
		// takes it from newsItem.getLevel().
		if(!fromMyComments){
			commentCount = intent.getIntExtra("commentCount", 0);
			updateCommentCountText();
		}

		loadNewsDetail();
	    // 设置加载缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        
        // 单列布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
        webView.setWebViewClient(new NewsBrowserWebViewClient(this));
	}
	
	/**
	 * onCreate runs this before initFromIntent, which needs webView and commentCountButton to
	 * be found already.
	 */
	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
        titleWidget.setTitleButtonEvents(new NewsBrowserTitleListener(this));
		topLayout = (RelativeLayout)findViewById(R.id.main_top_layout);
		topLayout.setVisibility(View.VISIBLE);
		leftLayout = (RelativeLayout) topLayout.findViewById(R.id.top_leftButton);
		rightLayout = (RelativeLayout)topLayout.findViewById(R.id.top_rightButton);//右侧按钮布局
		titleText = (TextView) findViewById(R.id.newsbrowser_title);
		dateText = (TextView) findViewById(R.id.date);
		webView = (WebView) findViewById(R.id.webview);
		commentButton = (Button) findViewById(R.id.comment_edit);
		commentButton.setOnClickListener(this);
		commentCountButton = (Button) findViewById(R.id.comment_count);
		commentCountButton.setOnClickListener(this);
	}
	
	private void reportAccess() {
		// Access is logged as trace type 11 with the news title (getScore) and the category part
		// of categoryId. The post has no handler.
		Object cuid = JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
		String logStr = "访问新闻:" + newsItem.getScore() + ";新闻分类:" + cuid;
		String url = "http://wap.portal.example/shWordPowerConfig/newClientV1.req";
		RequestParams traceMap = ApiRequests.buildTrace(this, 11, newsId, null, logStr);
		HttpClient2.post(url, traceMap, null);
	}

	/**
	 * 分享传递
	 */
	final void reportShare() {
		Object cuid = JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
		String logStr = "分享新闻:" + newsItem.getScore() + ";新闻分类:" + cuid;
		String url = "http://wap.portal.example/shWordPowerConfig/newClientV1.req";
		// Shares use trace type 15, unlike access, which uses type 11.
		RequestParams traceMap = ApiRequests.buildTrace(this, 15, newsId, null, logStr);
		HttpClient2.post(url, traceMap, null);
	}

	/**
	 * 新闻分享图标界面显示
	 */
	final void showShareDialog() {	
		// The dialog is reused, but only rebuilt and shown when it is not already on screen. Its
		// share grid and adapter are inflated again each time.
		if (shareDialog == null || shareDialog.isShowing() == false) {
			shareHelper = new ShareHelper(this);			
			if (shareDialog == null) {
				shareDialog = new BottomDialog(this, R.style.dialog);
			}
			LayoutInflater inflater = LayoutInflater.from(this);
			View sharedView = inflater.inflate(R.layout.share, null);			
			shareGrid = (ShareGridView) sharedView.findViewById(R.id.shared_grid);
		    shareItems = shareHelper.getShareTargets(NewsBrowserActivity.this);
			shareAdapter = new ImageTextAdapter(this, shareItems);
			shareGrid.setAdapter(shareAdapter);
			shareDialog.setContentView(sharedView);
			shareDialog.show();
			
			// 内容分享回调
			String url = newsItem.getUrl();
			String region = newsItem.getAuthor();
			// Takes the first 10 characters of the time string, a "yyyy-MM-dd" date, and removes
			// the dashes to give "yyyyMMdd". The string must therefore have at least 10
			// characters.
			String date = newsItem.getRegion().substring(0, 10).replace("-", "");
			
			String host = SessionData.getInstance().getChannelPaths();
			// The class path is found from the session's channel paths using the item's author
			// field.
			NameHolder zsClassPath = JsonResponseParser.parseClassPath(host, region);
			shareGrid.setOnItemClickListener(new NewsBrowserShareItemListener(NewsBrowserActivity.this, zsClassPath, date, url));
		}
	}

	/**
	 * 加载新闻详情数据
	 */
	final void loadNewsDetail() {
		// Opened from my comments, the detail is fetched by a different by-id URL. The handler
		// gets this activity so it can fill newsItem.
		String url = fromMyComments ? ApiRequests.contentDetailByIdUrl(newsId + "") :ApiRequests.contentDetailUrl(newsId + "");
		HttpClient2.get(url, null, new NewsBrowserLoadHandler(this));
	}


	/**
	 * 新闻详情渲染过程
	 */
	@SuppressLint("SimpleDateFormat")
	final void renderNews() {
		// Does nothing until newsItem has been set.
		if (newsItem != null) {
			if (!AppUtils.isStringEmpty(newsItem.getUrl())) {
				// getUrl() carries a numeric id, so it must parse as an int. It feeds both the
				// read report and contentId.
				reportNewsRead(Integer.parseInt(newsItem.getUrl()));
			}

			// 设置参照内容id
			if (!AppUtils.isStringEmpty(newsItem.getUrl())) {
				contentId = Integer.parseInt(newsItem.getUrl());
			}
			// 获取新闻分类值
			categoryId = newsItem.getTotal();
			
			// 我的评论页面进来需要设置我的评论数量
			if(fromMyComments){
				commentCount = newsItem.getLevel();
				updateCommentCountText();
			}
			
			// 设置显示标题
			if (!AppUtils.isStringEmpty(newsItem.getDirector())) {
				// The title uses getDirector() when set, otherwise getScore().
				titleText.setText(newsItem.getDirector());
			} else {
				titleText.setText(newsItem.getScore());
			}

			// 设置来源
			String source = "";
			if(!AppUtils.isStringEmpty(newsItem.getGenre())) {
				source = newsItem.getGenre();
			}
			// 设置发布时间显示
			String preview = "";
			if(!AppUtils.isStringEmpty(newsItem.getRegion())){
				// Times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "MM-dd  HH:mm". If
				// parsing fails, the preview is just the source plus five spaces.
				SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date date = null;
				try {
					date = parser.parse(newsItem.getRegion());
					preview = new SimpleDateFormat("MM-dd  HH:mm").format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(!AppUtils.isStringEmpty(source)) {
					preview = source + "     " + preview;
				}
			} else {
				preview = source;
			}
			// With neither a source nor a time, the date line is hidden.
			if(AppUtils.isStringEmpty(preview)){
				dateText.setVisibility(View.GONE);
			}else{
				dateText.setText(preview);
				dateText.setVisibility(View.VISIBLE);
			}
			
			if(commentCount >= 0){
				updateCommentCountText();
			}else{
				commentCountButton.setText("0 评");
			}
			
			String html = newsItem.getSummary();
			// 参照图片文件路径中间段修改
			html = html.replaceAll("/content_manage/", SessionData.getInstance().getImageHost());
			// 参照对象设置
			webView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(html), "text/html",
					"utf-8", null);
			// 此新闻被阅读
			loaded = true;
			reportAccess();
			
			// 获取第一张图片链接
			extractFirstImageUrl(html);
		}
	}
	
	/**
	 * 在评论框输入评论成功后，更新评论数量
	 */
	private void incrementCommentCount() {
		// The new count is also written back into newsItem's level field, so newsItem must already
		// be set.
		commentCount++;
		updateCommentCountText();
		newsItem.setLevel(commentCount);
	}

	// 手势返回
	final void finishWithResult() {
		Intent intent = new Intent();
		// The caller reads the count that was shown under "home_comments".
		intent.putExtra("home_comments", commentCount);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 获取评论列表数量
	 */
	private void loadCommentList() {
		// Fetches page 1 of 10 comments for contentId, and NewsBrowserCountHandler updates the
		// count from the reply.
		String url = ApiRequests.commentsLoopUrl(contentId, 1, 10);
		HttpClient2.get(url, null,
				new NewsBrowserCountHandler(this));
	}

	// 更新评论数
	final void updateCommentCountText() {
		String t = "0";
		// From 1000 up, the count shows whole thousands with K, truncated: 1520 gives "1K".
		// Negative counts fall through to "0".
		if (commentCount >= 1000) {
			t = commentCount / 1000 + "";
			t += "K";
		} else {
			if (commentCount >= 0) {
				t = String.valueOf(commentCount);
			}
		}
		commentCountButton.setText(t + " 评");
	}

	// 左滑操作
	@Override
	protected void onSwipeLeft() {
		// The draft text is cleared before the comment list opens, just as the count button does.
		commentButton.setText("");
		Intent intent = new Intent(NewsBrowserActivity.this,
				CommentsListActivity.class);
		intent.putExtra("id", contentId);
		startActivityForResult(intent, 3);
	}

	// 右滑操作
	@Override
	protected void onSwipeRight() {
		finishWithResult();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The input screen hands back its unsent text, which is kept on the comment button as a
		// draft. A successful post adds one to the count.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String v = data.getStringExtra("review_tag");
			boolean success = data.getBooleanExtra("review_success", false);
			if (v == null || v.isEmpty()) {
				v = "";
			}
			commentButton.setText(v);
			if (success) {
				incrementCommentCount();
			}
		}
		// Coming back from the comment list reloads the count.
		if(requestCode == 3 && resultCode == RESULT_OK){
			loadCommentList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The result with the comment count is set before the default back handling runs.
		finishWithResult();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		if(v == commentButton){
			Intent intent = new Intent(this, CommentInputActivity.class);
			String content = "";
			if(!TextUtils.isEmpty(commentButton.getText())){
				content = commentButton.getText().toString();
			}
			intent.putExtra("review_content", content);
			intent.putExtra("content_id", contentId+"");
			// A new comment on the article passes the literal "rest_empty" as its parent id,
			// together with the current draft text.
			intent.putExtra("parent_id", "rest_empty");
			startActivityForResult(intent, 1);
		}else if(v == commentCountButton){
			// 重置Comment输入内容
			commentButton.setText("");
			
			// 启动评论页面
			Intent intent = new Intent(NewsBrowserActivity.this,
					CommentsListActivity.class);
			intent.putExtra("id", contentId);
			startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.newsbrowser);
		findViews();
		initFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// StatService pause and resume are called in pairs for page timing.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
}
