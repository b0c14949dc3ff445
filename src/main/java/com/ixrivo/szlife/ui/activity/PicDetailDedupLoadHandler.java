/*
 * Appends a fetched page of pictures to the end of PicDetailActivity's pager items. Any picture
 * whose id is already in pendingItems is skipped, and new ids are recorded there. Failure only
 * re-reads currentIndex from the pager, and onFinish clears requesting so the activity can send
 * another load.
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

class PicDetailDedupLoadHandler extends ResponseCallback {
	
	final PicDetailActivity activity;
	
	PicDetailDedupLoadHandler(PicDetailActivity a) {
		activity = a;
	}

	@Override
	public void onFailure(int responseCode, String body) {
		// Nothing is added on failure; currentIndex is synced to the page the pager really shows.
		activity.currentIndex = activity.galleryPager.getCurrentItem();
	}

	@Override
	public void onSuccess(String body) {
		ArrayList<PicData> datas = JsonResponseParser.parsePictureResult(body).getPictures();

		int pageCount = datas.size();
		// itemCount grows by the full response size; entries dropped below as duplicates are
		// taken back out.
		activity.itemCount = activity.itemCount + pageCount;

		List<WaterfallerItem> itemsList = new ArrayList<WaterfallerItem>();
		for (PicData entity : datas) {
			// Ids are compared as decimal strings, the same form that is stored in pendingItems
			// and set on each item.
			String itemId = new StringBuilder(String.valueOf(entity.getId()))
					.toString();
			if (activity.pendingItems.contains(itemId)) {
				activity.itemCount--;
				continue;
			} else {
				activity.pendingItems.add(new StringBuilder(String.valueOf(
						entity.getId())).toString());
			}

			WaterfallerItem item = new WaterfallerItem();
			item.setId(new StringBuilder(String.valueOf(entity.getId())).toString());
			item.setTitle(entity.getTitle());
			item.setImageUrl(entity.getLargeImage());
			item.setLink("");

			// size is "width*height"; keep the height
			String tag = entity.getLargeImageSize();
			// Example: "600*800" yields height 800. Without a '*', indexOf gives -1 and the whole
			// string is parsed, and non-numeric text throws NumberFormatException.
			String temp = tag.substring(tag.indexOf("*") + 1);
			int height = Integer.parseInt(temp);

			item.setHeight(height);

			itemsList.add(item);
		}

		// Items are wrapped and appended in response order with selection cleared.
		for (WaterfallerItem entity : itemsList) {
			BrowserItem item = new BrowserItem();
			item.setItem(entity);
			item.setSelected(false);
			activity.items.add(item);
		}

		// Hides the loading view and shows the pager before notifying the adapter of the new
		// pages.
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
