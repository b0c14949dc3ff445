/*
 * Shows the detail of one item: title, a source and date line, an HTML body in a WebView, and
 * buttons for sharing, writing a comment and opening the comment list. onCreate binds views, then
 * readIntentAndLoad reads activityId, categoryId and commentCount from the intent and requests the
 * detail. renderNews fills the views from newsInfo and sends visit and click reports. The comment
 * count starts from the intent, rises after a successful comment returned by CommentInputActivity,
 * and goes back to the caller as "home_comments" when the screen is left by back. Sharing sends a
 * share report, then dispatches by the label of the tapped target.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.util.ShareHelper;
import com.ixrivo.szlife.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 市民活动中心详情
 *
 *
 */
public class EventNewInformationActivity extends BaseActivity implements View.OnClickListener {
	
	ImageButton backButton;
	//获取标题和日期
	TextView titleView;
	private TextView dateView;
	ImageButton shareButton;
	
	//详情内容
    WebView contentWebView;
    
    
    //底部回复按钮
    private HashMap extraMap = new HashMap();
    private Button reviewButton;
    private Button commentButton;
	
	//分享弹框
    GridView shareGrid;
    List<ShareTarget> shareItems;
    ImageTextAdapter imageAdapter;
    ShareHelper shareHelper;
    Dialog shareDialog;
	
	RelativeLayout rootLayout;
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;
	/**
	 * Replaced by the "activityId" extra in readIntentAndLoad, or 0 when it is missing.
	 */
	int activityId = 1;
	int categoryId = 0;
	/**
	 * Stays null until the detail response is handled; renderNews and the share handler check it.
	 */
	ListDetail newsInfo = null;
	int commentCount = 0;
	
	
	//上报数据
	private void reportClick(int clickId) {
		// Fire-and-forget GET with no response handler.
		String url = ApiRequests.viewUrl(clickId);
		HttpClient2.get(url, null, null);
	}
	
	private void readIntentAndLoad() {
		Intent intent  = getIntent();
	    activityId = intent.getIntExtra("activityId", 0);
	    categoryId = intent.getIntExtra("categoryId", 0);
	    commentCount = intent.getIntExtra("commentCount", 0);
	    // Shows the count passed in by the caller before the detail arrives.
	    updateCommentCount();
	    loadDetail();
	    WebSettings settings = contentWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWebView.setWebViewClient(new NewsBrowserWebViewClient(this));
	    
	}
	
	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.layout_state);
		rootLayout.setVisibility(View.VISIBLE);
		// topLayout holds the loading sublayout and bottomLayout the error sublayout of the state
		// overlay, which is made visible here.
		topLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_loading);
        bottomLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_error);
        
        titleView = (TextView) findViewById(R.id.title_view);
        dateView = (TextView) findViewById(R.id.date_view);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		shareButton = (ImageButton) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		
		reviewButton = (Button) findViewById(R.id.review_view);
        reviewButton.setOnClickListener(this);
        commentButton = (Button)findViewById(R.id.comment_count_view);
        commentButton.setOnClickListener(this);
		
		
		contentWebView = (WebView) findViewById(R.id.holo_web_view);
	}
	
	private void reportVisit() {
        // Dereferences newsInfo without a check; it is called only from renderNews after its null
        // check.
        String sourceDetail = "访问新闻:"+newsInfo.getTitle()+";新闻分类:"+JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
        String url = "http://api.example/shWordPowerConfig/newClientV1.req";
        com.loopj.android.http.RequestParams params = ApiRequests.buildTrace(this, 11, activityId, null, sourceDetail);
        HttpClient2.post(url, params, null);
	}
	
	final void reportShare() {
		// Same request as reportVisit but with trace type 15; it is called only after the share
		// handler's null check.
		String sourceDetail = "分享新闻:"+newsInfo.getTitle()+";新闻分类:"+JsonResponseParser.splitCategoryId(categoryId).get("categoryId");
		String url = "http://api.example/shWordPowerConfig/newClientV1.req";
        com.loopj.android.http.RequestParams params = ApiRequests.buildTrace(this, 15, activityId, null, sourceDetail);
        HttpClient2.post(url, params, null);
	}
	

	/**
	 * A new ShareHelper, dialog and adapter are built on every tap of the share button.
	 */
	private void showShareDialog(){
		shareHelper = new ShareHelper(this);
	    shareDialog = new Dialog(this, R.style.share_dialog);
	    LayoutInflater mInflater = LayoutInflater.from(this);
	    View rootView = mInflater.inflate(R.layout.share_dialog, null);
	    shareGrid = (GridView)rootView.findViewById(R.id.share_grid);
	    shareItems = shareHelper.getShareTargets(this);
	    imageAdapter = new ImageTextAdapter(this, shareItems);
	    shareGrid.setAdapter(imageAdapter);
	    shareDialog.setContentView(rootView);
	    shareDialog.show();
	    shareGrid.setOnItemClickListener(new OnItemClickListener() {
		public void onItemClick(AdapterView adapterViewCompat, View view, int i,
				long l) {
			shareDialog.dismiss();
			if (newsInfo == null) {
				return;
			}
			reportShare();
			// The target is told by its label, as in the other share sheets.
			String link = "http://news.example/index.php?r=info/public/Jumptopage&id=" + newsInfo.getContentId();
			String name = shareItems.get(i).getName();
				if ("微信".equals(name)) {
					shareHelper.shareWebpageToWeChat(0, newsInfo.getTitle(), link, null, 1);
				} else if ("朋友圈".equals(name)) {
					shareHelper.shareWebpageToWeChat(1, newsInfo.getTitle(), link, null, 1);
				} else if ("发送给好友".equals(name)) {
					// Any label not matched above falls back to sending the title and link as text
					// to the chosen app.
					shareHelper.shareToQQ(1, null, link, newsInfo.getTitle());
				} else {
					shareHelper.shareTextToApp(shareItems.get(i), newsInfo.getTitle() + "：" + link);
				}
			}

		});
	    
	}

	final void loadDetail() {
		String url = ApiRequests.contentDetailByIdUrl(String.valueOf(activityId));
		NewsDetailCallback callback = new NewsDetailCallback(this);
        // No preference name or key is given, with the cache flag set to true.
        HttpClient2.get(url, null, new CachedJsonCallback(
                this, null, null, true, callback, true));
    	
	}

	final void renderNews() {
		if(newsInfo!= null){
			reportVisit();
			if(!AppUtils.isStringEmpty(newsInfo.getContentId())){
				// The content id is parsed as an int, so only numeric ids reach the click report.
				reportClick(Integer.parseInt(newsInfo.getContentId()));
			}
			titleView.setText(newsInfo.getTitle());
			String dateText =  "" ;
			String resourceName = "";
			if(!AppUtils.isStringEmpty(newsInfo.getSource())){
				resourceName = newsInfo.getSource();
			}
			if(!AppUtils.isStringEmpty(newsInfo.getPublishTime())){
				// The publish time is read as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd  HH:mm".
				// If parsing fails, the date part stays empty but the source is still prefixed, so
				// source "A" gives "A" plus five spaces.
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				try {
					Date date = fmt.parse(newsInfo.getPublishTime());
					fmt = new SimpleDateFormat("MM-dd  HH:mm");
					dateText = fmt.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(!AppUtils.isStringEmpty(resourceName)){
					dateText = resourceName + "     " + dateText;
				}
			}else{
				dateText = resourceName;
			}
			// The view is hidden only when there is neither a source nor a parsed date.
			if(AppUtils.isStringEmpty(dateText)){
				dateView.setVisibility(View.GONE);
			}else{
				dateView.setText(dateText);
				dateView.setVisibility(View.VISIBLE);
			}
			if(commentCount>=0){
				updateCommentCount();
			}else{
				commentButton.setText("0 评");
			}
			// Every "/content_manage/" in the HTML is replaced with the session image host before
			// loading, so image paths point at that host.
			final String body = newsInfo.getLabel().replaceAll("/content_manage/", SessionData.getInstance().getImageHost());
			contentWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
			
		}
	
	}

	
	@Override
	protected void onBackAction() {
		// Back goes through finishWithResult so the caller still receives the comment count.
		finishWithResult();
	}
	
	private void incrementCommentCount() {
		commentCount++;
		updateCommentCount();
		// Also writes the new count into newsInfo, so it requires the detail to have loaded.
		newsInfo.setComments(commentCount);
	}
	
	private void finishWithResult() {
		Intent result = new Intent();
		result.putExtra("home_comments", commentCount);
		setResult(RESULT_OK, result);
		finish();
	}
	
	private void refreshCommentCount() {
		// Prefers the loaded content id over activityId and requests the first page of 10
		// comments.
		int id = activityId;
        if (newsInfo != null && !AppUtils.isStringEmpty(newsInfo.getContentId())) {
        	id = Integer.parseInt(newsInfo.getContentId());
        }
        String url = ApiRequests.commentsLoopUrl(id, 1, 10);
		HttpClient2.get(url, null, new CommentCountCallback(
                EventNewInformationActivity.this));
		
	}
	
	/**
	 * Counts of 1000 or more show whole thousands with K, so 2350 becomes "2K". Counts from 0 to
	 * 999 show as is, and negative counts show "0"; " 评" is always appended.
	 */
	final void updateCommentCount() {
		String commentText = "0";
		if (commentCount >= 1000) {
			commentText = new StringBuilder().append(String.valueOf(commentCount / 1000)).append("K").toString();
		}else if (commentCount >= 0) {
			commentText = String.valueOf(commentCount);
		}
		commentButton.setText(new StringBuilder().append(commentText).append(" 评").toString());
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes back from CommentInputActivity. Its "review_tag" becomes the unsent
		// draft shown on the review button, and a true "review_success" adds one to the count.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String reviewText = data.getStringExtra("review_tag");
			boolean reviewSuccess = data.getBooleanExtra("review_success", false);
			if (reviewText != null && !reviewText.isEmpty()) {
				reviewButton.setText(reviewText);
			} else {
				reviewButton.setText("");
			}
			if (reviewSuccess) {
				incrementCommentCount();
			}
			
		}
		// Request 3 comes back from the comment list; the count is fetched again from the server.
		if (requestCode == 3 && resultCode == RESULT_OK){
			refreshCommentCount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	

	@Override
	public void onClick(View view) {
		// Both comment screens receive the loaded content id when it exists, otherwise activityId.
		String parentId = String.valueOf(activityId);
        if (newsInfo != null && !AppUtils.isStringEmpty(newsInfo.getContentId())) {
        	parentId = newsInfo.getContentId();
        }
		if (view == shareButton) {
			showShareDialog();
		} else if(view == backButton) {
			finishWithResult();
		} else if (view == reviewButton) {
			Intent intent = new Intent(this, CommentInputActivity.class);
			String reviewText = "";
			if (!TextUtils.isEmpty(reviewButton.getText())) {
				reviewText = reviewButton.getText().toString();
			}
			// The current draft text on the button is passed on, and the literal "rest_empty" is
			// sent as the parent id.
			intent.putExtra("review_content", reviewText);
			intent.putExtra("content_id", parentId);
			intent.putExtra("parent_id", "rest_empty");
			startActivityForResult(intent, 1);
		} else if (view == commentButton) {
			// The draft is cleared before the comment list opens, and the id is passed as an int.
			reviewButton.setText("");
			Intent intent = new Intent(this, CommentsListActivity.class);
			intent.putExtra("id", Integer.parseInt(parentId));
			startActivityForResult(intent, 3);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_event_inforamtion);
		bindViews();
		readIntentAndLoad();
	}
	
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
	
}
