/*
 * Places a fetched page of pictures in PicDetailActivity according to the load type given at
 * construction. Ids already in pendingItems are skipped. LoadFooterData appends the rest, while
 * LoadMidData inserts them at the front and moves the pager to the page whose id equals targetId.
 * Unlike the other picture handlers, it leaves requesting unchanged.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.model.PicData;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.picbrowser.BrowserItem;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;

import java.util.ArrayList;
import java.util.List;

class PicDetailRefreshHandler extends ResponseCallback {
	
	final PicDetailActivity activity;
	private final PicDetailLoadType loadType;
	/**
	 * Only LoadMidData reads this, to find the page to show after insertion.
	 */
	private final int targetId;
	
	PicDetailRefreshHandler(PicDetailActivity a, PicDetailLoadType type, int id) {
		activity = a;
		loadType = type;
		targetId = id;
	}

	@Override
	public void onFailure(int responseCode, String body) {
		// Only footer loads tell the user about a failure; mid loads just leave the loading state.
		switch (loadType) {
		case LoadFooterData:
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
			break;
		case LoadMidData:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.galleryPager.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String body) {
		ArrayList<PicData> datas = JsonResponseParser.parsePictureResult(body).getPictures();

		int pageCount = datas.size();
		activity.itemCount = activity.itemCount + pageCount;

		List<WaterfallerItem> itemsList = new ArrayList<WaterfallerItem>();
		for (PicData entity : datas) {
			String itemId = new StringBuilder(String.valueOf(entity.getId()))
					.toString();
			// Ids already in pendingItems are skipped and taken back out of itemCount.
			if (activity.pendingItems.contains(itemId)) {
				activity.itemCount--;
				continue;
			} else {
				activity.pendingItems.add(itemId);
			}

			WaterfallerItem item = new WaterfallerItem();
			item.setId(new StringBuilder(String.valueOf(entity.getId())).toString());
			item.setTitle(entity.getTitle());
			item.setImageUrl(entity.getLargeImage());
			item.setLink("");

			// size is "width*height"; keep the height
			String tag = entity.getLargeImageSize();
			// Example: "600*800" gives height 800; a size without a '*' is parsed whole.
			String temp = tag.substring(tag.indexOf("*") + 1);
			int height = Integer.parseInt(temp);

			item.setHeight(height);

			itemsList.add(item);
		}

		switch (loadType) {
		case LoadMidData:

			// Inserting each at index 0 reverses response order, so A, B, C end up as C, B, A
			// ahead of the old items.
			for (WaterfallerItem entity : itemsList) {
				BrowserItem item = new BrowserItem();
				item.setItem(entity);
				item.setSelected(false);
				activity.items.add(0, item);
			}

			int total = activity.items.size();
			// With no match, toPos stays 0, the first page. The loop does not stop at a match, so
			// with repeated ids the last match wins.
			int toPos = 0;
			for (int i = 0; i < total; i++) {
				BrowserItem item = activity.items.get(i);
				String id = item.getItem().getId();
				// targetId is compared as its decimal string, matching how item ids are built
				// above.
				if (id.equals(new StringBuilder().append(targetId).toString())) {
					toPos = i;
				}
			}

			// The pager must know the new pages before it moves to one of them.
			activity.adapter.notifyDataSetChanged();
			activity.galleryPager.setCurrentItem(toPos);

			activity.loadingLayout.setVisibility(View.GONE);
			activity.galleryPager.setVisibility(View.VISIBLE);

			break;

		case LoadFooterData:

			for (WaterfallerItem entity : itemsList) {
				BrowserItem item = new BrowserItem();
				item.setItem(entity);
				item.setSelected(false);
				activity.items.add(item);
			}

			break;

		default:
			break;
		}

		// Runs for both types, so LoadMidData notifies the adapter twice.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
