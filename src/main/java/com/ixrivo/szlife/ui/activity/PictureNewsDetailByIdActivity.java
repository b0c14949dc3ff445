/*
 * Shows a picture news item given only a "newsId" extra, using the same layout as the picture news
 * detail screen. It starts with an empty ListDetail, requests the content by id through
 * loadNewsById, and builds the gallery in setupGallery with the supplied image domain. It also
 * shows a clickable related-news layout. commentCount rises when a comment screen reports success,
 * and finishWithResult returns it as "home_comments". toggleChrome hides and shows the title and
 * bottom bars together.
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

public class PictureNewsDetailByIdActivity extends GestureActivity implements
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
	 * Starts at 0, since this screen receives no count extra; countNewComment raises it.
	 */
	int commentCount = 0;
	/**
	 * A right swipe finishes the screen only while this is zero.
	 */
	int pendingCount;

	RelativeLayout relatedLayout;

	RelativeLayout relatedTitleLayout;

	RelativeLayout relatedFooterLayout;
	/**
	 * Null until the first setupGallery call with images; later calls refresh it instead of
	 * building a new one.
	 */
	private PicPagerAdapter galleryAdapter = null;

	/**
	 * Content id from the "newsId" extra, or 0 when the extra is absent; it forms the detail
	 * request url.
	 */
	private int newsId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_detail);
		galleryPager = (GalleryViewPager) findViewById(R.id.headline_gvp);
		bottomBar = (LinearLayout) findViewById(R.id.headline_bottombar);
		shareBar = (RelativeLayout) findViewById(R.id.headline_share_rl);
		titleView = (TextView) findViewById(R.id.headline_tv);
		sourceView = (TextView) findViewById(R.id.source_tv);
		dateView = (TextView) findViewById(R.id.date_tv);
		contentScroll = (ScrollView) findViewById(R.id.headline_content_svw);
		commentInput = (Button) findViewById(R.id.chat_tv);
		commentCountButton = (Button) findViewById(R.id.chat_count_btn);

		titleWidget = (TitleWidget) findViewById(R.id.title_bar);
		titleWidget.setTitleButtonEvents(new PictureNewsByIdTitleListener(PictureNewsDetailByIdActivity.this));
		titleWidget.setTopColor(R.color.red);

		relatedLayout = (RelativeLayout) findViewById(R.id.fgm_picture_news_detail_see_related_news);
		// The related-news block is made visible on this screen, and bindListeners gives it a
		// click listener.
		relatedLayout.setVisibility(View.VISIBLE);
		relatedTitleLayout = (RelativeLayout) relatedLayout
				.findViewById(R.id.related_news_title_layout);
		relatedFooterLayout = (RelativeLayout) relatedLayout
				.findViewById(R.id.related_news_footer_layout);

		bindListeners();
	}

	private void bindListeners() {
		// A missing extra leaves newsId at 0, and the request is still sent for id "0".
		newsId = getIntent().getIntExtra("newsId", 0);
		// An empty ListDetail stands in until the content response arrives. countNewComment and
		// sendShareReport read it, so calling them before the load uses its empty fields.
		newsItem = new ListDetail();
		commentInput.setOnClickListener(new PictureNewsByIdCommentClickListener(PictureNewsDetailByIdActivity.this));
		commentCountButton.setOnClickListener(new PictureNewsByIdCommentsListListener(PictureNewsDetailByIdActivity.this));
		shareBar.setOnClickListener(new PictureNewsByIdNoOpListener(PictureNewsDetailByIdActivity.this));
		relatedLayout.setOnClickListener(new PictureNewsReloadListener(PictureNewsDetailByIdActivity.this));
		galleryPager.setOnTouchImageClickListener(this);
		// Sent last, after every listener is in place, so the response can use the views and
		// listeners.
		loadNewsById();
	}

	/**
	 * The trace text joins the title with the "categoryId" entry from splitCategoryId of the
	 * channel id. Both ids are parsed as ints, so this needs the loaded content.
	 */
	final void sendShareReport() {
		String info = "分享新闻:" + newsItem.getTitle() + ";新闻分类:"
				+ JsonResponseParser.splitCategoryId(Integer.parseInt(newsItem.getChannelId()))
						.get("categoryId");
		HttpClient2.sendTrace("http://client.example/config/clientV1.req",
				ApiRequests.buildTrace(this, 15,
						Integer.parseInt(newsItem.getContentId()), null, info), null);
	}
			

	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("home_comments", commentCount);
		// -1 is Activity.RESULT_OK; the caller reads the count from "home_comments".
		setResult(-1, intent);
		finish();
	}
		

	/**
	 * Requests the first page of 10 comments for the loaded content id, and hands the response to
	 * PictureNewsDetailHandler.
	 */
	private void reloadAfterReturn() {
		HttpClient2.request(ApiRequests.commentsLoopUrl(
				Integer.parseInt(newsItem.getContentId()), 1, 10), null,
				new PictureNewsDetailHandler(PictureNewsDetailByIdActivity.this));
				
	}
		
	/**
	 * Counts of 1000 or more show whole thousands: 1999 gives "1K" and 999 gives "999". A negative
	 * count keeps "0".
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

	final void loadNewsById() {
		// PictureNewsInfoHandler receives the content response for newsId.
		HttpClient2.request(ApiRequests.contentDetailByIdUrl(String
				.valueOf(newsId)), null,
				new PictureNewsInfoHandler(PictureNewsDetailByIdActivity.this));
	}

	@Override
	protected void onSwipeRight() {
		if (pendingCount == 0) {
			finishWithResult();
		}
	}

	protected void setupGallery(String imageDomain) {
		if ((newsItem != null) && (newsItem.getItems() != null)
				&& (newsItem.getItems().size() > 0)) {
			List imageUrls = new ArrayList();
			Iterator iterator = newsItem.getItems().iterator();
			while (iterator.hasNext()) {
				KeyValue unit = (KeyValue) iterator.next();
				if (newsItem.isChecked()) {
					imageUrls.add(unit.getUnit());
				} else {
					imageUrls.add(imageDomain + unit.getUnit());
				}
			}
			// the adapter is created once and only refreshed on later loads
			if (galleryAdapter == null) {
				galleryAdapter = new PicPagerAdapter(
						PictureNewsDetailByIdActivity.this, imageUrls);
				galleryAdapter
						.setPageListener(new PictureBrowserPageListener(PictureNewsDetailByIdActivity.this));
				galleryPager.setOffscreenPageLimit(3);
				galleryPager.setAdapter(galleryAdapter);
			} else {
				galleryAdapter.refresh();
			}
			// The read record uses code 11 and the first image's name parsed as an int.
			recordNewsRead(11,Integer.parseInt(((KeyValue) newsItem.getItems()
					.get(0)).getName()
					));
		} else {
			// An item with no images closes the screen and returns the current count.
			finishWithResult();
		}
		updateCommentCount();
	}

	@Override
	protected void onSwipeLeft() {
	}

	protected void showShareDialog() {
		// Does nothing while the dialog is showing. The dialog object is reused, and its content
		// and share targets are rebuilt each time.
		if (shareDialog == null || !shareDialog.isShowing()) {
			shareHelper = new ShareHelper(
					PictureNewsDetailByIdActivity.this);
			if (shareDialog == null) {
				shareDialog = new BottomDialog(
						PictureNewsDetailByIdActivity.this,
						R.style.transparentFrameWindowStyle);
			}
			View contentView = LayoutInflater
					.from(PictureNewsDetailByIdActivity.this).inflate(
							R.layout.share_dialog_view, null);
			shareGrid = (ShareGridView) contentView
					.findViewById(R.id.share_gridview);

			// 获取分享目标
			shareTargets = shareHelper
					.getShareTargets(PictureNewsDetailByIdActivity.this);

			shareAdapter = new ImageTextAdapter(
					PictureNewsDetailByIdActivity.this, shareTargets);

			shareGrid.setAdapter(shareAdapter);

			shareDialog.setContentView(contentView);
			shareDialog.show();
			// 用户点击分享目标之后的回调
			shareGrid
					.setOnItemClickListener(new ShareItemClickListener(PictureNewsDetailByIdActivity.this));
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
		// or is cleared when it is empty. A true "review_success" counts one comment.
		if (1 == requestCode && resultCode == -1
				&& data != null) {
			String returnTag = data.getStringExtra("review_tag");
			boolean commentFlag = data.getBooleanExtra("review_success", false);
			if (returnTag == null || returnTag.isEmpty()) {
				commentInput.setText("");
			} else {
				commentInput.setText(returnTag);
			}
			if (commentFlag) {
				countNewComment();
			}
		}
		// Request code 3 with RESULT_OK reloads the comments for the current content id.
		if (3 == requestCode && resultCode == -1) {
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
