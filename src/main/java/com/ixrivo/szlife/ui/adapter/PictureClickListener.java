/*
 * Opens the picture detail screen for one thumbnail. The captured ID and two strings are wrapped
 * in a WaterfallerItem of type 0 with an empty description, and it is sent as the "item" extra
 * with a "pic_enter" value of FlagConstants.FLAG_OFF.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.PicDetailActivity;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;
import com.ixrivo.szlife.util.FlagConstants;

class PictureClickListener implements View.OnClickListener{

	final NewsListAdapter2 adapter;
	private final int pictureId;
	private final String pictureUrl;
	private final String pictureTitle;
	
	PictureClickListener(NewsListAdapter2 adapter,int pictureId, String pictureUrl, String pictureTitle) {
		
		this.adapter = adapter;
		this.pictureId = pictureId;
		this.pictureUrl = pictureUrl;
		this.pictureTitle = pictureTitle;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this.adapter.context, PicDetailActivity.class);
		intent.putExtra("pic_enter", FlagConstants.FLAG_OFF);

		WaterfallerItem item = new WaterfallerItem();
		// The ID is sent as a string; for example 57 becomes "57".
		item.setId(this.pictureId + "");
		item.setType(0);
		item.setDescription("");
		// As called from NewsListAdapter2, the link receives the large-image value and the image
		// URL receives the thumbnail value.
		item.setLink(this.pictureUrl);
		item.setImageUrl(this.pictureTitle);

		intent.putExtra("item", item);
		this.adapter.context.startActivity(intent);

	}

}
