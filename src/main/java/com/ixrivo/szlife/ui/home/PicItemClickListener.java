/*
 * Opens PicDetailActivity for a tapped picture. It passes the adapter's whole item list and the
 * index of the tapped item, so the detail screen can page through every picture that is loaded.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.activity.PicDetailActivity;
import com.ixrivo.szlife.ui.view.waterfall.lib.internal.OnWaterfallItemClickListener;
import com.ixrivo.szlife.ui.view.waterfall.lib.internal.WaterfallAdapterView;
import com.ixrivo.szlife.util.FlagConstants;

class PicItemClickListener implements OnWaterfallItemClickListener {
	PicItemClickListener(PicListFragment paramGiftDetailFragment) {
		this.fragment = paramGiftDetailFragment;
	}

	@Override
	public void onItemClick(WaterfallAdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		Intent intent = new Intent(fragment.activity, PicDetailActivity.class);

		intent.putExtra("pic_enter", FlagConstants.FLAG_ON);

		intent.putParcelableArrayListExtra("list", fragment.adapter.getItems());
		// The position is shifted down by one before it is sent, so a tap reported at position 3
		// sends curIndex 2 into the list.
		intent.putExtra("curIndex", paramInt - 1);
		fragment.startActivity(intent);
	}

	final PicListFragment fragment;
}
