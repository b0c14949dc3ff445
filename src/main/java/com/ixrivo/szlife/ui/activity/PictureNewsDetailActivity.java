/*
 * Shows a picture news item, passed as the "picture_news" extra, in a swipeable gallery with a
 * title bar, a comment bar and a share dialog. onCreate finds the views, then bindListeners builds
 * the image url list, or finishes at once when the item has no images. commentCount starts from
 * the "commentCount" extra and rises when a comment screen reports success. finishWithResult
 * returns it to the caller as "home_comments". toggleChrome hides and shows the title and bottom
 * bars together.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.picbrowser.widget.GalleryViewPager;
import com.ixrivo.szlife.ui.picbrowser.widget.PicPagerAdapter;
import com.ixrivo.szlife.ui.picbrowser.widget.TouchImageClickListener;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureNewsDetailActivity extends GestureActivity implements
		TouchImageClickListener {
	ScrollView contentScroll;
	ListDetail newsItem;
	TextView titleView;
	TextView sourceView;
	TextView dateView;
	Button commentInput;
	GalleryViewPager galleryPager;
	private Button commentCountButton;
	private LinearLayout bottomBar;
	private RelativeLayout shareBar;
	/**
	 * True while the title and bottom bars are visible; toggleChrome flips it after each change.
	 */
	private boolean mShowingStatusBar = true;
	private ShareGridView shareGrid;
	private ImageTextAdapter shareAdapter;
	ShareHelper shareHelper;
	List<ShareTarget> shareTargets;
	BottomDialog shareDialog = null;
	/**
	 * Shown on the count button and returned as "home_comments"; countNewComment adds one after
	 * each successful comment.
	 */
	int commentCount = 0;
	/**
	 * A right swipe finishes the screen only while this is zero.
	 */
	int pendingCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_detail);
		newsItem = (ListDetail) getIntent().getExtras().getSerializable(
				"picture_news");
		// Defaults to 0 when the caller passes no count.
		commentCount = getIntent().getIntExtra("commentCount", 0);
		galleryPager = (GalleryViewPager) findViewById(R.id.headline_gvp);
		bottomBar = ((LinearLayout) findViewById(R.id.headline_bottombar));
		shareBar = ((RelativeLayout) findViewById(R.id.headline_share_rl));
		titleView = ((TextView) findViewById(R.id.headline_tv));
		sourceView = ((TextView) findViewById(R.id.source_tv));
		dateView = ((TextView) findViewById(R.id.date_tv));
		contentScroll = ((ScrollView) findViewById(R.id.headline_content_svw));
		commentInput = ((Button) findViewById(R.id.chat_tv));
		commentCountButton = ((Button) findViewById(R.id.chat_count_btn));

		titleWidget = (TitleWidget) findViewById(R.id.title_bar);
		titleWidget.setTitleButtonEvents(new PictureNewsTitleListener(PictureNewsDetailActivity.this));
		titleWidget.setTopColor(R.color.red);
		bindListeners();

	}

	private void bindListeners() {
		commentInput.setOnClickListener(new PictureNewsCommentClickListener(PictureNewsDetailActivity.this));
		commentCountButton.setOnClickListener(new PictureNewsCommentsListClickListener(PictureNewsDetailActivity.this));
		shareBar.setOnClickListener(new PictureNewsNoOpListener(PictureNewsDetailActivity.this));
		// An item with no images, null image list or null item goes to the else branch and closes
		// the screen.
		if ((newsItem != null) && (newsItem.getItems() != null)
				&& (newsItem.getItems().size() > 0)) {
			List imageUrls = new ArrayList();
			Iterator it = newsItem.getItems().iterator();
			while(it.hasNext()) {
				KeyValue unit = (KeyValue) it.next();
				// relative image paths are prefixed with the session's base url
				if (newsItem.isChecked()) {
					imageUrls.add(unit.getUnit());
				} else {
					imageUrls.add(SessionData.getInstance().getImageHost()
							+ unit.getUnit());
				}
			}
			// The pager adapter gets the built url list. Taps on images are reported back to this
			// activity through setOnTouchImageClickListener.
			PicPagerAdapter picturePager = new PicPagerAdapter(
					PictureNewsDetailActivity.this, imageUrls);
			picturePager.setPageListener(new PictureNewsPageListener(PictureNewsDetailActivity.this));
			galleryPager.setOffscreenPageLimit(3);
			galleryPager.setAdapter(picturePager);
			galleryPager.setOnTouchImageClickListener(this);
			// The read record uses code 11 and the first image's name parsed as an int; a
			// non-numeric name throws NumberFormatException.
			recordNewsRead(11,Integer.parseInt(((KeyValue) newsItem.getItems()
					.get(0)).getName()));
		} else {
			finishWithResult();
		}
		// Runs in both branches, so the button text is set even after finishWithResult has been
		// called.
		updateCommentCount();
	}

	/**
	 * The trace text joins the title with the "categoryId" entry from splitCategoryId of the
	 * channel id. Both channelId and contentId must parse as ints.
	 */
	final void sendShareReport() {
		String info = "分享新闻:" + newsItem.getTitle() + ";新闻分类:"
				+ JsonResponseParser.splitCategoryId(Integer.parseInt(newsItem.getChannelId())).get("categoryId");
		HttpClient2.sendTrace("http://client.example/config/clientV1.req",
				ApiRequests.buildTrace(this, 15, Integer.parseInt(newsItem.getContentId()), null,info), null);
	}
			

	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("home_comments", commentCount);
		// -1 is Activity.RESULT_OK; the caller reads the updated count from "home_comments".
		setResult(-1, intent);
		finish();
	}
			

	/**
	 * Requests the first page of 10 comments for this content id, and hands the response to
	 * PictureNewsLoadHandler.
	 */
	private void reloadAfterReturn() {
		HttpClient2.request(ApiRequests.commentsLoopUrl(Integer.parseInt(newsItem.getContentId()), 1, 10),
				null, new PictureNewsLoadHandler(PictureNewsDetailActivity.this));
	}
			
	/**
	 * Counts of 1000 or more show whole thousands: 999 gives "999", 1000 gives "1K", and 2500
	 * gives "2K" because integer division truncates. A negative count keeps "0".
	 */
	final void updateCommentCount() {
		String str = "0";
		if (commentCount >= 1000) {
			str = commentCount / 1000 + "K";
		} else if (commentCount >= 0) {
			str = String.valueOf(commentCount);
		}
		commentCountButton.setText(str + " 评");
	}
	
	@Override
	protected void onSwipeRight() {
		if (pendingCount == 0) {
			finishWithResult();
		}
	}

	@Override
	protected void onSwipeLeft() {
	}
	
	
	 
		protected void showShareDialog() {

			// Does nothing while the dialog is showing. The dialog object is reused, and its
			// content and share targets are rebuilt each time.
			if (shareDialog == null || !shareDialog.isShowing()) {
				shareHelper = new ShareHelper(this);

				if (shareDialog == null) {
					shareDialog = new BottomDialog(this,R.style.transparentFrameWindowStyle);
				}

				View contentView = LayoutInflater.from(
						PictureNewsDetailActivity.this).inflate(
						R.layout.share_dialog_view, null);
				shareGrid = (ShareGridView) contentView
						.findViewById(R.id.share_gridview);
				// 获取分享目标
				shareTargets = shareHelper
						.getShareTargets(PictureNewsDetailActivity.this);
				shareAdapter = new ImageTextAdapter(
						PictureNewsDetailActivity.this, shareTargets);
				shareGrid.setAdapter(shareAdapter);
				shareDialog.setContentView(contentView);
				shareDialog.show();
				// 用户点击分享目标之后的回调
				shareGrid
						.setOnItemClickListener(new PictureNewsShareItemListener(PictureNewsDetailActivity.this));
			}
		}
		

	/**
	 * Also writes the new total into newsItem, so the item holds the same count as the button.
	 */
	public void countNewComment() {
		commentCount += 1;
		updateCommentCount();
		newsItem.setComments(commentCount);
	}


	@Override
	public void toggleChrome() {
		if (mShowingStatusBar) {
			bottomBar.setVisibility(View.GONE);
			titleWidget.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
			titleWidget.setVisibility(View.VISIBLE);
		}
		mShowingStatusBar = !mShowingStatusBar;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with RESULT_OK and data: the input shows the returned "review_tag" text,
		// or is cleared when it is null or empty. A true "review_success" counts one new comment.
		if ((1 == requestCode) && (resultCode == -1)
				&& (data != null)) {
			String str = data.getStringExtra("review_tag");
			boolean flag = data.getBooleanExtra(
					"review_success", false);
			if ((str == null) || (str.isEmpty())) {
				commentInput.setText("");
			} else {
				commentInput.setText(str);
			}
			if (flag) {
				countNewComment();
			}
		}
		// Request code 3 with RESULT_OK reloads the comments; it does not need data.
		if ((3 == requestCode) && (resultCode == -1)) {
			reloadAfterReturn();
		}
		super.onActivityResult(requestCode, resultCode, data);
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
