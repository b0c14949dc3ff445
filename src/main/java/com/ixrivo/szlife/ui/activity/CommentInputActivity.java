/*
 * Collects a comment or reply text for the content_id and parent_id given in the launching intent.
 * sendComment validates the ids and the text and shows a wait dialog. It then posts at once when a
 * user id is cached, or otherwise goes through loginAndPost, whose CommentRetryResponseHandler
 * keeps the content. Back presses and touches above bottomMargin return the text and a success
 * flag through finishWithResult. initInput also starts a one-second timer that feeds
 * CommentInputHandler.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.view.ResizeLayout;
import com.ixrivo.szlife.ui.view.WaitDialogManager;
import com.ixrivo.szlife.util.AppUtils;

import java.util.Timer;

/**
 * 评论输入、评论回复
 */
public class CommentInputActivity extends GestureActivity {
	EditText inputEditText;
	private ResizeLayout resizeLayout;
	Button sendButton;
	private String contentId ;
	private String parentId;
	private boolean fromCommentActivity = false;
	private final int loginRequestCode = 6;
	int commentCount = 0;
	private int bottomMargin;
	/**
	 * Created in initInput. It first runs 10 ms after creation and then every 1000 ms.
	 */
	Timer countdownTimer; 
	
	/**
	 * The cached user id is sent as the phone-number argument of the comment body.
	 */
	void submitComment(String content){
		String requestUrl = ApiRequests.addCommentUrl(contentId,parentId);
		
		String phoneNumber = CachePrefs.getInstance(CommentInputActivity.this).getUserId();
		
		HttpClient2.post(requestUrl, ApiRequests.buildComment(CommentInputActivity.this, phoneNumber, content), new CommentPostResponseHandler(this));
	}

	/**
	 * 返回输入内容并关闭当前页面
	 */
	void finishWithResult(boolean reviewSuccess, boolean isClosePreActivity) {
		// An empty box yields "" so the "review_tag" extra is never null. "isClosePreActivity" is
		// added only when the launcher set "isFromCommentActivity", and CommentsListActivity reads
		// it back.
		String reviewStr = "";
		if(!TextUtils.isEmpty(inputEditText.getText())){
			reviewStr = inputEditText.getText().toString();
		}
		
		Intent intent = new Intent();
		intent.putExtra("review_tag", reviewStr);
		intent.putExtra("review_success", reviewSuccess);
		if(fromCommentActivity){
			intent.putExtra("isClosePreActivity", isClosePreActivity);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	void loginAndPost(final String content){
		// When the session is not enabled, nothing is posted.
		if(SessionData.getInstance().isEnabled()){
			String loginUrl = "http://wap.portal.example/shWordPowerConfig/newClientV1.req";
			HttpClient2.post(loginUrl, ApiRequests.buildUpdateUserInfo(CommentInputActivity.this, CachePrefs.getInstance(CommentInputActivity.this).getUserPhoneNum()), new CommentRetryResponseHandler(this, content));
		}
	}
	
	private void initInput() {
		CommentInputHandler handler = new CommentInputHandler(CommentInputActivity.this);

		// 第一个参数是循环任务的起始执行延时，第二个参数是每隔1000毫秒执行一次此循环任务。
		countdownTimer = new Timer();
		CommentInputTimerTask timerTask = new CommentInputTimerTask(CommentInputActivity.this, handler);
		countdownTimer.schedule(timerTask, 10, 1000);		
		
		
		resizeLayout.setOnKeyboardShowListener(new CommentInputViewListener(this));

		Bundle extras = getIntent().getExtras();
		// getExtras returns null for an intent without extras, so callers must always pass extras.
		String content = extras.getString("review_content");
		if (content != null) {
			inputEditText.setText(content);
		}
		contentId = extras.getString("content_id");
		parentId = extras.getString("parent_id");
		// Only the presence of the extra matters; its value is ignored.
		if(getIntent().hasExtra("isFromCommentActivity")){
			fromCommentActivity = true;
		}

		sendButton.setOnClickListener(new CommentSubmitClickListener(this));
		inputEditText.addTextChangedListener(textWatcher);
	}

	final void sendComment() {
		// A missing id on either side stops the send with a toast before any dialog or network
		// call.
		if (AppUtils.isStringEmpty(contentId) || AppUtils.isStringEmpty(parentId)) {
			Toast.makeText(CommentInputActivity.this, "获取服务器数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		} 

		// Every space is removed, not just the outer ones, so "a b" is sent as "ab". Input made
		// only of spaces returns silently.
		String content = inputEditText.getText().toString().replace(" ", "").trim();
		if(content.length() < 1){
			return;
		}
		WaitDialogManager.getInstance().show(this, "正在发表");
		// A cached user id means the comment can go out directly. Without one, a user-info request
		// runs first.
		if (CachePrefs.getInstance(CommentInputActivity.this).getUserId() != null) {
			submitComment(content);
		} else {
			loginAndPost(content);
		}
	}

	private void findViews() {
		inputEditText = (EditText) findViewById(R.id.text_input);
		resizeLayout = (ResizeLayout) findViewById(R.id.rl_root_layout);
		sendButton = (Button) findViewById(R.id.send_button);
	}

	/**
	 * 登陆
	 */
	final void launchLogin() {
		// When online, it opens BrowserActivity with "login_tag" 1 under request code 6. When
		// offline, it only shows a toast.
		if(AppUtils.isNetworkAvailable(CommentInputActivity.this)){
			Intent intent = new Intent();
			intent.setClass(CommentInputActivity.this, BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", "http://wap.portal.example/index?lanmu=000100150007&url=http://wap.portal.example/jsp/loginResult.jsp");
			bundle.putInt("login_tag", 1);
			intent.putExtras(bundle);
			startActivityForResult(intent, loginRequestCode);
		}else{
			Toast.makeText(CommentInputActivity.this, "网络 未连接", 2000).show();
		}
	}

	/**
	 * A field initialiser, so it is already non-null when initInput registers it.
	 */
	private final TextWatcher textWatcher = new CommentTextWatcher(this);

	@Override
	protected void onSwipeRight() {
		finish();
	}

	@Override
	protected void onSwipeLeft() {

	}

	@Override
	public void onBackPressed() {
		finishWithResult(false, false);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_input);
		findViews();
		initInput();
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
		// When enabled, the button reads as send and is pale red for an empty box or strong red
		// with text. Otherwise it reads as login.
		if(SessionData.getInstance().isEnabled()){
			if(TextUtils.isEmpty(inputEditText.getText())){
				sendButton.setTextColor(Color.rgb(242, 172, 172));
			}else{
				sendButton.setTextColor(Color.rgb(231, 71, 71));
			}
			sendButton.setText("发表");
		}else{
			sendButton.setText("登录");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchY = event.getY();
		int screenHeight = AppUtils.getScreenHeight(CommentInputActivity.this);
		// Touches above screenHeight - bottomMargin finish with a failure result. Every touch is
		// reported as consumed.
		boolean isBackEvent = touchY < screenHeight - bottomMargin;
		if(isBackEvent){
			finishWithResult(false, false);
		}
		return true;
	}
}
