/*
 * Shows a swipeable picture gallery and lets the user share or save the picture at currentIndex.
 * readIntent picks one of two entry modes from the "pic_enter" extra. With FLAG_OFF the pager
 * starts empty behind a loading layout and one picture is fetched by id. With FLAG_ON a passed
 * list of WaterfallerItem is wrapped in BrowserItem entries and the pager opens at "curIndex".
 * Responses go to handler objects built with this activity, and the requesting flag gates
 * loadComments and loadMoreComments so neither sends while it is set.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.picbrowser.BrowserItem;
import com.ixrivo.szlife.ui.picbrowser.widget.GalleryViewPager;
import com.ixrivo.szlife.ui.picbrowser.widget.PicGalleryAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.FileUtil;
import com.ixrivo.szlife.util.FlagConstants;
import com.ixrivo.szlife.util.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicDetailActivity extends GestureActivity {

	private ImageButton shareButton; 
	LoadingLayout loadingLayout;
	GalleryViewPager galleryPager; 
    PicGalleryAdapter adapter; 
    /**
     * Holds the "pic_enter" extra, or -1 when it is absent; readIntent compares it with
     * FlagConstants FLAG_OFF and FLAG_ON, and any other value sets up nothing.
     */
    int sourceType; 
    /**
     * Index into items of the picture that save, share and right swipe act on; in list mode it
     * starts from the "curIndex" extra.
     */
    int currentIndex;
    ArrayList<BrowserItem> items; 
    /**
     * Size of the passed list, set only in list mode, where it decides whether to fetch more
     * pictures on entry.
     */
    int itemCount;
    int lastIndex = -1;
    ArrayList pendingItems = new ArrayList();
    BottomDialog shareDialog = null;
    ShareHelper shareHelper; 
    List<ShareTarget> shareTargets;
    /**
     * Set to true just before loadComments or loadMoreComments sends; while it is true both return
     * without sending, so a pending call of one also blocks the other.
     */
    boolean requesting = false; 
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_picdetail);
        // initViews finds the views, and readIntent and bindListeners dereference them, so
        // this order must hold.
        initViews();
        readIntent();
        bindListeners();
 
    }

	private void reportVisit(int id) {
		HttpClient2.sendTrace("http://client.example/config/clientV1.req",
				ApiRequests.buildTrace(this, 14, id, null,
						"访问颜如玉: ;颜如玉:88891"), null);
	}

	;

	/**
	 * Both load types request pictures for the same id and differ only in the first count
	 * argument, 9 for LoadMidData and 0 for LoadFooterData. The handler receives loadType and id
	 * so it can tell which request answered. Unlike loadComments, this ignores the requesting
	 * flag.
	 */
	void loadData(int id, PicDetailLoadType loadType) {
		com.loopj.android.http.RequestParams request = null;
		switch (loadType) {
		case LoadMidData:
			request = ApiRequests.buildPictureById(this, 9, 10, null, null, id);
			break;
			
		case LoadFooterData:
			request = ApiRequests.buildPictureById(this, 0, 10, null, null, id);
			break;
		}
		HttpClient2.request("http://client.example/config/clientV1.req", request, new CachedJsonCallback(
				PicDetailActivity.this, null, null, new PicDetailRefreshHandler(
						PicDetailActivity.this, loadType, id)));
	}

	;
 
    final void reportShare(int id) {
		HttpClient2.sendTrace("http://client.example/config/clientV1.req",
				ApiRequests.buildTrace(this, 16, id, null,
						"分享颜如玉: ;颜如玉:88891"), null);
	}

	;

	/**
	 * Sends through the same requesting flag as loadMoreComments, and hands the response to
	 * PicDetailDedupLoadHandler.
	 */
	private void loadComments(int id) {
		// only one request in flight at a time
		if (!requesting) {
			requesting = true;
			HttpClient2.request("http://client.example/config/clientV1.req",
					ApiRequests.buildPictureById(this, 0, 10, null, null, id),
					new CachedJsonCallback(PicDetailActivity.this, null, null,
							new PicDetailDedupLoadHandler(PicDetailActivity.this)));
		}
	}

	;
		
	
	private void initViews() {
		findViews();
	}
	
    private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_bar);
		titleWidget.setTitleButtonEvents(new PicDetailTitleListener(PicDetailActivity.this));
		galleryPager = (GalleryViewPager) findViewById(R.id.gallery_viewpager);
		shareButton = (ImageButton) findViewById(R.id.fgm_pic_detail_share);
		loadingLayout = (LoadingLayout) findViewById(R.id.gallery_loading_layout);
	}

    private void bindListeners() {
		shareButton.setOnClickListener(new PicDetailClickListener(PicDetailActivity.this));
		galleryPager.setOnPageChangeListener(new PicDetailPageChangeListener(PicDetailActivity.this));
	}
  
    private void readIntent() {
		Intent intent = getIntent();
		sourceType = intent.getIntExtra("pic_enter", -1);
		// Single-item mode: the pager is hidden behind the loading layout and gets an empty items
		// list that the handlers fill later. loadComments sets requesting before loadData runs,
		// and loadData still sends because it does not check the flag.
		if (sourceType == FlagConstants.FLAG_OFF) {
			loadingLayout.setLoadingState(LoadingState.LOADING);
			loadingLayout.setVisibility(View.VISIBLE);
			galleryPager.setVisibility(View.GONE);
			WaterfallerItem item = (WaterfallerItem) intent.getParcelableExtra("item");
			items = new ArrayList<BrowserItem>();
			adapter = new PicGalleryAdapter(this, items);
			galleryPager.setAdapter(adapter);
			// The id string is parsed as an int, so a non-numeric id throws NumberFormatException
			// before any request goes out.
			int id = Integer.parseInt(item.getId());
			reportVisit(id);
			loadComments(id);
			loadData(id, PicDetailLoadType.LoadMidData);
			recordNewsRead(14,Integer.parseInt(item.getId()));			
		} else if (sourceType == FlagConstants.FLAG_ON) {
			ArrayList list = (ArrayList) intent.getSerializableExtra("list"); 
			itemCount = list.size();
			currentIndex = intent.getIntExtra("curIndex", 0);  
			items = new ArrayList<BrowserItem>();
			Iterator it = list.iterator(); 
			while (it.hasNext()) {
				BrowserItem browserItem = new BrowserItem();
				WaterfallerItem wfItem = (WaterfallerItem) it.next();
				browserItem.setItem(wfItem);
				browserItem.setLoaded(false);
				items.add(browserItem);
			}
			adapter = new PicGalleryAdapter(this, items);
			galleryPager.setAdapter(adapter);
			galleryPager.setCurrentItem(currentIndex);
			// Fetches more when opening on one of the last two pictures: with 10 items, curIndex 8
			// or 9 calls loadMoreComments, and curIndex 7 does not.
			if (currentIndex >= itemCount - 2) {
				loadMoreComments();
			}
			// A curIndex outside 0 to itemCount-1 throws IndexOutOfBoundsException here.
			reportVisit(Integer.parseInt(((BrowserItem) items.get(currentIndex)).getItem().getId()));
		} 
	};
		
    final void saveImageToSd() {
		// Three outcomes: a short toast when external storage is not writable, a long toast while
		// the current picture is not loaded, and otherwise a copy of the cached image.
		if (!AppUtils.isExternalStorageWritable()) {
			Toast.makeText(this, "下载失败，SD卡不存在", 0).show();
		} else if (!((BrowserItem) items.get(currentIndex)).isLoaded()) {
			Toast.makeText(this, "下载失败，图片正在加载", 1).show();
		} else if (((BrowserItem) items.get(currentIndex)).isLoaded()) {
			String url = ((BrowserItem) items.get(currentIndex)).getItem().getImageUrl();
			// the image is taken from the image loader's disk cache
			File file1 = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
			try {
				// If the cache has no file for the url, nothing is saved and no message is shown.
				if (file1.exists()) {
					FileUtil fileUtil = new FileUtil();
					File file2 = null;
					// The file name is the url's hashCode plus ".jpg" under the FileUtil base
					// path. A url whose hashCode is -12345 saves as base + "-12345.jpg", so saving
					// the same url again targets the same file.
					String nameString = String.valueOf(url.hashCode());
					StringBuilder builder = new StringBuilder(String.valueOf(fileUtil.getBasePath()));
					file2 = new File(builder.append(nameString).append(".jpg").toString());
					// The cached file is decoded and written as a bitmap, then recycled to free
					// its pixel memory. Any exception is only printed, and no toast appears.
					Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
					fileUtil.saveBitmap(file2, bitmap);
					bitmap.recycle();
					Toast.makeText(this, "已保存至sd卡根目录", 1).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

    /**
     * Sharing waits until the current picture is loaded; until then only a long toast is shown.
     */
    final void onShareClick() {
		if (!((BrowserItem) items.get(currentIndex)).isLoaded()) {
			Toast.makeText(this, "请稍等，图片正在加载", 1).show();
		}else{
			showShareDialog();
		}
	} 

	final void onBackClick() {
		finish();
	};
	
    private void showShareDialog() {
		// Does nothing while the dialog is showing. The BottomDialog is created once and reused,
		// but its content view, ShareHelper and targets are rebuilt on each opening.
		if (shareDialog == null || !shareDialog.isShowing()) {
			shareHelper = new ShareHelper(this);
			if (shareDialog == null) {
			   shareDialog = new BottomDialog(this, R.style.transparentFrameWindowStyle);
			}
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.share_dialog_view, null);
			ShareGridView shareGrid = (ShareGridView) contentView
					.findViewById(R.id.share_gridview);
			WaterfallerItem item = ((BrowserItem) items.get(currentIndex)).getItem();
			shareTargets = shareHelper.getShareTargets(this);
			shareGrid.setAdapter(new ImageTextAdapter(PicDetailActivity.this,shareTargets));
			shareDialog.setContentView(contentView);
			shareDialog.show();
			// The listener captures the item that was current when the dialog opened, so paging
			// afterwards does not change what is shared.
			shareGrid.setOnItemClickListener(new PicDetailShareItemListener(PicDetailActivity.this,item));
		}
	}

	/**
	 * Asks for 20 more pictures after the adapter's last id; PicDetailLoadMoreHandler receives the
	 * response.
	 */
	final void loadMoreComments() {
		if(!requesting){
			requesting = true;
			HttpClient2.request("http://client.example/config/clientV1.req",
					ApiRequests.buildPictureList(this, adapter.getLastId(),20, null, null, null, -1, -1),
					new CachedJsonCallback(PicDetailActivity.this, null, null,
							new PicDetailLoadMoreHandler(PicDetailActivity.this)));	 
		};
		
	};
		

    @Override
    protected void onSwipeRight() {
		// A right swipe closes the screen only on the first picture; on any other index it does
		// nothing here.
		if (currentIndex == 0) {
			finish();
		}
	} 
    
    @Override
    protected void onSwipeLeft() {
	}  

	@Override
	protected void onPause() {
		super.onPause();
		// StatService pause and resume calls are paired across onPause and onResume for page
		// statistics.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
