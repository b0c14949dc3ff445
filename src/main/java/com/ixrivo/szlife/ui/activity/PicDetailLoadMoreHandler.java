/*
 * Appends a fetched page of pictures to the end of PicDetailActivity's pager items without any id
 * check, so every returned picture becomes a page. Failure only re-reads currentIndex from the
 * pager. onFinish clears requesting so another load can start.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.PicData;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.picbrowser.BrowserItem;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;

import java.util.ArrayList;
import java.util.List;

class PicDetailLoadMoreHandler extends ResponseCallback {
	
	final PicDetailActivity activity;
	
	PicDetailLoadMoreHandler(PicDetailActivity a) {
		activity = a;
	}

	@Override
	public void onFailure(int responseCode, String body) {
		activity.currentIndex = activity.galleryPager.getCurrentItem();
	}

	@Override
	public void onSuccess(String body) {
		ArrayList<PicData> datas = JsonResponseParser.parsePictureResult(body).getPictures();

		int pageCount = datas.size();
		// Grows by the full response size because nothing is skipped; an id that is already shown
		// is added again.
		activity.itemCount = activity.itemCount + pageCount;

		List<WaterfallerItem> itemsList = new ArrayList<WaterfallerItem>();
		for (PicData entity : datas) {
			WaterfallerItem item = new WaterfallerItem();
			item.setId(new StringBuilder(String.valueOf(entity.getId())).toString());
			item.setTitle(entity.getTitle());
			item.setImageUrl(entity.getLargeImage());
			item.setLink("");

			// size is "width*height"; keep the height
			String tag = entity.getLargeImageSize();
			// Example: "600*800" gives height 800. Text without a '*' is parsed whole and throws
			// NumberFormatException unless it is a number.
			String temp = tag.substring(tag.indexOf("*") + 1);
			int height = Integer.parseInt(temp);
			item.setHeight(height);

			itemsList.add(item);
		}

		// Pictures are appended in response order with selection cleared.
		for (WaterfallerItem entity : itemsList) {
			BrowserItem item = new BrowserItem();
			item.setItem(entity);
			item.setSelected(false);
			activity.items.add(item);
		}

		activity.loadingLayout.setVisibility(View.GONE);
		activity.galleryPager.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.requesting = false;
	}

}
